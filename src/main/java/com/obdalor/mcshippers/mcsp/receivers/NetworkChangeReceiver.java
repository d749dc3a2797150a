/*
 * Tells the user about connectivity each time the receiver fires: it asks NetworkUtil for the
 * current status, shows a long toast for Wi-Fi or mobile data, and opens a full alert activity
 * when there is no connection. Any exception is printed and reported to Crashlytics, so it never
 * escapes onReceive.
 */
package com.obdalor.mcshippers.mcsp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.common.activities.AlertDialogActivity;
import com.obdalor.mcshippers.mcsp.helpers.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // Only the three NetworkUtil constants are handled; any other status value does
            // nothing.
            int status = NetworkUtil.getConnectivityStatus(context);
            if (status == NetworkUtil.TYPE_WIFI) {
                Toast.makeText(context, "Wifi enabled.", Toast.LENGTH_LONG).show();
            } else if (status == NetworkUtil.TYPE_MOBILE) {
                Toast.makeText(context, "Mobile data enabled.", Toast.LENGTH_LONG).show();
            } else if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                Intent alertIntent = new Intent(Intent.ACTION_MAIN);
                alertIntent.setClass(context, AlertDialogActivity.class);
                // The dialog text travels as the "title" and "message" extras of the intent.
                alertIntent.putExtra("title", "Connectivity Alert");
                alertIntent.putExtra("message", "Not connected to internet, please check your connection.");
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK; without the flag startActivity can throw.
                alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alertIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
