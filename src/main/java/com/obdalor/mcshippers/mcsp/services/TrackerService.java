/*
 * Runs a started service that reports the device location to the signed-in user's Firebase
 * Realtime Database node while one or more shipments are live. Each start intent carries a JSON
 * CheckPoint, which is added to a static map keyed by shipment id and gets its own notification. A
 * Timer started in onCreate fires every 5 seconds and posts getLocation to the handler.
 * getLocation reads the last known network and GPS fixes and passes each one to
 * updateRemoteCurrentLocation, which throttles the writes. A stop broadcast removes a shipment,
 * and the service stops itself once the map is empty. The static map and the last fix can be
 * queried through isLive and getCurrentLocation.
 */
package com.obdalor.mcshippers.mcsp.services;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TrackerService extends Service implements LocationListener {
    private static final String TAG = TrackerService.class.getSimpleName();

    private static final int arrivalRaduis = 50;
    /**
     * The minimum time between two database writes, also used as the network provider's minimum
     * update interval.
     */
    public static long minTimeWindow = 5 * 1000; /* 5 secs */

    public static String str_receiver = "servicetutorial.service.receiver";

    /**
     * The action the stop receiver listens for. It expects the shipment id as a String extra named
     * "shipmentID".
     */
    public static final String TACKING_STOP_SERVICE_REQUEST = "TACKING_STOP_SERVICE";

    /**
     * The map is static, so isLive can answer without a bound service instance. Its contents last
     * as long as the process, not just one service instance.
     */
    private static HashMap<Long, CheckPoint> liveShipments = new HashMap<>();

    /**
     * currentLocation is the newest fix seen while signed in. lastLocation is the fix from the
     * last write, and it is the reference point for throttling.
     */
    private static Location lastLocation = null, currentLocation = null;

    private String channelID;
    private NotificationManager notificationManager;
    private int notificationID;
    private CheckPoint shipmentCheckPoint;

    LocationManager locationManager;
    Location location;
    boolean isGPSEnable = false;
    boolean isNetworkEnable = false;
    /**
     * The Handler is created in the field initializer, so it posts to the looper of the thread
     * that constructs the service.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    long notify_interval = 5000;

    public TrackerService() {
    }

    @Override
    public void onCreate() {

        try {

            super.onCreate();

            mTimer = new Timer();

            // schedule task
            mTimer.schedule(new TimerTaskToGetLocation(), 5, notify_interval);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            Gson gson = new Gson();

            // If the shipment id is already live, the map keeps its first CheckPoint. The
            // notification is still rebuilt from this newer one. If the intent or its extra is
            // missing, the exception is caught and recorded and nothing is added, but START_STICKY
            // is still returned.
            shipmentCheckPoint = gson.fromJson(intent.getStringExtra("shipment"), CheckPoint.class);

            if (liveShipments == null)
                liveShipments = new HashMap<>();

            if (!liveShipments.containsKey(shipmentCheckPoint.id))
                liveShipments.put(shipmentCheckPoint.id, shipmentCheckPoint);

            buildTrackingNotification();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return START_STICKY;
    }

    private void buildTrackingNotification() throws Exception {

        // RECEIVER_NOT_EXPORTED limits the stop broadcast to senders inside this app.
        ContextCompat.registerReceiver(this, stopReceiver, new IntentFilter(TACKING_STOP_SERVICE_REQUEST),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        Intent intent1 = new Intent(TrackerService.this, MainActivity.class);

        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent1.putExtra("shipmentID", shipmentCheckPoint.id);

        // Using the shipment id as the request code gives each shipment its own PendingIntent, so
        // FLAG_UPDATE_CURRENT refreshes only that shipment's extra. FLAG_IMMUTABLE is required for
        // PendingIntents from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(TrackerService.this, (int) shipmentCheckPoint.id, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String name = getString(R.string.app_name);
        String description = String.format(getString(R.string.notification_text), shipmentCheckPoint.number);

        // Each shipment gets its own channel and notification id. The long id is cast to int, so
        // ids that differ only above the low 32 bits would share a notification slot.
        channelID = shipmentCheckPoint.id + "";
        notificationID = (int) shipmentCheckPoint.id;

        // Notification channels exist only from API 26 on. Before that, the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(notificationManager, name, description);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(TrackerService.this, channelID);

        notificationBuilder.setContentTitle(name)
                .setContentText(description)
                .setOngoing(false)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_delivery_truck);

        notificationManager.notify(notificationID, notificationBuilder.build());
    }

    @TargetApi(26)
    private void createChannel(NotificationManager notificationManager, String name, String description)
            throws Exception {

        try {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // create android channel
            NotificationChannel mChannel = new NotificationChannel(channelID, name, importance);

            // Set the description. This will show up in the Settings for the channel as the second line
            mChannel.setDescription(description);

            // Set whether notifications posted to this channel should display notification lights
            mChannel.enableLights(true);

            // Set the notification light color for posted notifications in this channel.
            mChannel.setLightColor(Color.BLUE);

            //creating the notification channel
            notificationManager.createNotificationChannel(mChannel);

        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    protected BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                Log.d(TAG, "received stop broadcast");

                // A missing extra makes parseLong throw. The exception is caught below, so no
                // shipment is removed.
                long shipmentID = Long.parseLong(intent.getStringExtra("shipmentID"));

                notificationManager.cancel((int) shipmentID);

                liveShipments.remove(shipmentID);

                // Stop the service when we are finished

                if (liveShipments.size() == 0) {
                    unregisterReceiver(stopReceiver);
                    stopSelf();
                }

            } catch (Exception e) {
                e.printStackTrace();

                FirebaseCrashlytics.getInstance().recordException(e);

            }
        }
    };

    public static boolean isLive(long shipmentID) {

        return liveShipments.containsKey(shipmentID);
    }

    public static class CheckPoint {

        public long id;
        public String number;
    }

    @Override
    public void onDestroy() {
        // Nothing is written once the service stops: the timer, its pending lookups and the
        // location updates end with it.
        mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        // getLocation registers this service for updates on every tick, so the registration is
        // removed here.
        if (locationManager != null)
            locationManager.removeUpdates(this);
        try {
            unregisterReceiver(stopReceiver);
        } catch (IllegalArgumentException e) {
            // already unregistered
        }
        super.onDestroy();
    }

    /**
     * Timer runs this on its own background thread, so the lookup is posted to the Handler's
     * thread instead of running here.
     */
    private class TimerTaskToGetLocation extends TimerTask {
        @Override
        public void run() {

            // hand the location lookup over to the service's handler
            mHandler.post(() -> {
                getLocation();
            });
        }
    }
    /**
     * Runs on each timer tick. The network provider is handled first, then GPS, and when both are
     * enabled both fixes are offered for writing, subject to the throttle. onLocationChanged is
     * empty, so the requested updates never deliver fixes to this code directly. Reported
     * positions come only from getLastKnownLocation.
     */
    private void getLocation() {
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);

        // getting GPS status
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isNetworkEnable) {
            location = null;
            // If neither fine nor coarse location permission is granted, the tick ends here, and
            // that check also skips the GPS branch.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Requesting again with the same listener replaces the earlier request, so repeated
            // ticks do not pile up registrations.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,minTimeWindow, 50, this);
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    Log.e("latitude", location.getLatitude() + "");
                    Log.e("longitude", location.getLongitude() + "");
                    updateRemoteCurrentLocation(location);
                }
            }
        }
        if (isGPSEnable) {
            location = null;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    Log.e("latitude", location.getLatitude() + "");
                    Log.e("longitude", location.getLongitude() + "");
                    updateRemoteCurrentLocation(location);
                }
            }
        }
    }

    /**
     * Nothing is stored or written while no Firebase user is signed in. currentLocation is updated
     * before the throttle, so getCurrentLocation reflects every accepted fix even when the write
     * is skipped.
     */
    private void updateRemoteCurrentLocation(Location location) {
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
            currentLocation = location;

            // The first write always happens. After that, a fix is written only when at least
            // minTimeWindow has passed and the device has moved at least 50 m. For example, with
            // the last write at time 10000 ms, a fix at 13000 ms is dropped because 3000 < 5000. A
            // fix at 16000 ms that is 30 m away is also dropped, while one 80 m away is written.
            if (lastLocation != null) {

                if (location.getTime() - lastLocation.getTime() < minTimeWindow)
                    return;

                if (location.distanceTo(lastLocation) < 50)
                    return;
            }

            // The path depends on PrefData.authToken. If that token is null, the exception is
            // caught and recorded and no write happens.
            String path = "users/" + PrefData.authToken.getUID() + "/location";

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference(path);

            HashMap<String, Object> position = new HashMap<>();
            position.put("altitude", location.getAltitude());
            position.put("longitude", location.getLongitude());
            position.put("latitude", location.getLatitude());
            position.put("accuracy", location.getAccuracy());
            position.put("bearing", location.getBearing());
            position.put("speed", location.getSpeed());
            position.put("time", location.getTime());

            // setValue overwrites the whole location node, so it holds only the latest position
            // and not a history.
            reference.setValue(position);

            // lastLocation advances only after a write is issued, so dropped fixes do not move the
            // throttling reference point.
            lastLocation = location;

        } catch (Exception e) {
            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Returns null until a fix has been accepted while a user was signed in.
     */
    public static Location getCurrentLocation() {
        return currentLocation;
    }
}
