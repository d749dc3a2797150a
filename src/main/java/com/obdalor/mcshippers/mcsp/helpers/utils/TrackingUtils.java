/*
 * Checks that the device is ready for location tracking and starts or stops TrackerService for a
 * shipment. initGPSTracker returns true only when GPS is on and fine location is granted;
 * otherwise it opens settings or requests permission and returns false until the user acts and it
 * is called again. Starting passes the shipment as JSON in an intent, while stopping sends a
 * broadcast carrying the shipment ID.
 */
package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

public class TrackingUtils {

    // Request Codes
    public static final int PERMISSIONS_REQUEST = 10;

    // Intent data
    private static final String ID_EXTRA = "shipmentID";

    public static boolean isTrackingServiceRunning(Context activity) throws Exception {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE keeps the list from being cut short; a match is made on
        // TrackerService's class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TrackerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean initGPSTracker(Activity activity) throws Exception {
        // Check GPS is enabled
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(activity, "Please enable location services", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

            return false;
        }

        // Check location permission is granted - if it is, return true,
        // otherwise request the permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The answer arrives in the activity's permission callback with PERMISSIONS_REQUEST
            // (10), so false here means wait for it.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST);
            return false;
        }
    }

    public static void startTrackingService(Activity activity, long shipmentID, String shipmentNumber) throws Exception {
        // Start the TrackerService
        Intent intent = new Intent(activity, TrackerService.class);

        // Pass shipment ID and number to the service
        TrackerService.CheckPoint cp = new TrackerService.CheckPoint();
        cp.id = shipmentID;
        cp.number = shipmentNumber;
        // The service has to read the same "shipment" key and parse the JSON back into a
        // CheckPoint.
        intent.putExtra("shipment", new Gson().toJson(cp));
        activity.startService(intent);
    }

    public static void stopTrackingService(Activity activity, long shipmentID) throws Exception {
        // Stop the TrackerService by broadcasting to it
        Intent intent = new Intent("TACKING_STOP_SERVICE");
        intent.putExtra(ID_EXTRA, "" + shipmentID);
        activity.sendBroadcast(intent);
    }

}
