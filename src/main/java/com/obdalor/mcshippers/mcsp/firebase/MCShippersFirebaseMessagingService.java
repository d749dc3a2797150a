/*
 * Turns Firebase Cloud Messaging pushes that carry a notification part into a system notification.
 * onMessageReceived copies the data payload into extras of an Intent whose action is the push's
 * click action, wraps it in a PendingIntent and builds the notification, adding Yes and No buttons
 * for marking a shipment delivered when the data flag confirmNotification is true. On Android O
 * and later a channel is created before posting, and any exception is printed and reported to
 * Crashlytics instead of propagating.
 */
package com.obdalor.mcshippers.mcsp.firebase;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.Args;
import com.obdalor.mcshippers.mcsp.screens.main.NotificationActivity;

import java.util.Map;

public class MCShippersFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    /**
     * Serves as the notification id, as the channel id in its string form "1410", and as the
     * request code of the tap PendingIntent.
     */
    private static final int channelID = 1410;

    @Override
    public void onNewToken(@NonNull String s) {
        // The new registration token is only passed to the base class; nothing here stores or
        // sends it.
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + (remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody() : null));

        try {
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            }
            // Only pushes with a notification part get a visible notification; data-only pushes
            // end after logging.
            if (remoteMessage.getNotification() != null) {
                Intent intent = new Intent(remoteMessage.getNotification().getClickAction());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                boolean confirm = false;
                // Keys are compared ignoring case; the two confirm keys are consumed here and not
                // copied, while every other pair becomes a string extra on the intent.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {

                    if (entry.getKey().toString().equalsIgnoreCase("confirmNotification")) {
                        confirm = Boolean.parseBoolean(entry.getValue().toString());
                        continue;
                    }
                    if (entry.getKey().toString().equalsIgnoreCase("confirmAction")) {
                        String confirmAction = entry.getValue().toString();
                        continue;
                    }
                    intent.putExtra(entry.getKey().toString(), entry.getValue().toString());
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(this, channelID, intent,
                        PendingIntent.FLAG_ONE_SHOT);

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID + "");
                notificationBuilder.setSmallIcon(R.drawable.mc_notification_icon);
                notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
                notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                if (confirm) {
                    // The confirm path reuses the same intent with an action extra added, under
                    // request code 0 with FLAG_UPDATE_CURRENT, so an earlier pending intent with
                    // that code has its extras replaced.
                    intent.putExtra(Args.ARG_ACTION, Args.ACTION_SET_AS_DELIVERED);
                    PendingIntent confirmIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // The No button needs the shipment id under the "id" data key as a number; a
                    // missing or non-numeric value makes parseInt throw, the catch below records
                    // it, and no notification is posted.
                    PendingIntent denyIntent = NotificationActivity.getDismissIntent(Integer.parseInt(intent.getStringExtra(Args.SHIPMENT_ID_KRY)), this);

                    notificationBuilder.addAction(R.drawable.check_mark, "Yes", confirmIntent);
                    notificationBuilder.addAction(android.R.drawable.ic_delete, "No", denyIntent);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel takes the push title as its name and the body as its
                    // description; creating an already existing channel id on Android updates
                    // those texts.
                    createChannel(notificationManager, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                }
                // Posting under a fixed id replaces any notification this service showed earlier
                // rather than adding another.
                notificationManager.notify(channelID, notificationBuilder.build());
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    @TargetApi(26)
    private void createChannel(NotificationManager notificationManager, String notificationTitle, String notificationDescription) {
        try {
            String description = notificationDescription;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(channelID + "", notificationTitle, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(mChannel);
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);

        }
    }

    private long[] getNotificationVibrate() {
        return new long[]{1000, 1000, 1000, 1000, 1000};


    }

}
