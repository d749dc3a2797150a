package com.obdalor.mcshippers.mcsp.screens.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Target of the "No" action on a delivery-confirmation notification: it removes the notification
 * and finishes at once, showing nothing.
 */
public class NotificationActivity extends Activity {

    /**
     * The id MCShippersFirebaseMessagingService posts every notification with.
     */
    private static final int NOTIFICATION_ID = 1410;
    private static final String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";

    /**
     * The pending intent for the "No" action. The shipment id is the request code, so the intents
     * of different shipments stay apart.
     */
    public static PendingIntent getDismissIntent(int shipmentId, Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.putExtra(EXTRA_NOTIFICATION_ID, NOTIFICATION_ID);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivity(context, shipmentId, intent, flags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(getIntent().getIntExtra(EXTRA_NOTIFICATION_ID, NOTIFICATION_ID));
        finish();
    }
}
