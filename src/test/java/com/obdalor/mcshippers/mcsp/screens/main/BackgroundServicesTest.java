/*
 * Runs the tracking service and the push message service under Robolectric against a freshly
 * started backend for each test. In the tracking test, a signed-in start queues a TrackerService
 * intent. The test runs that service by hand, feeds it simulated GPS fixes and reads the realtime
 * database to see them written. It then stops the service by broadcast and checks that later fixes
 * are ignored. The push tests build RemoteMessage objects and pass them straight to
 * onMessageReceived. They then read the posted notification, its actions and their wrapped intents
 * from the shadow NotificationManager.
 */
package com.obdalor.mcshippers.mcsp.screens.main;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.RemoteMessage;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.firebase.MCShippersFirebaseMessagingService;
import com.obdalor.mcshippers.mcsp.helpers.utils.TrackingUtils;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tracking service and the push message service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    /**
     * Reassigned in setUp, so each test works with the application of its own prepared device.
     */
    private Application app;
    private NotificationManager notifications;

    /**
     * Runs before every test so that no backend or device state carries over; the
     * NotificationManager is read from the new application each time.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void trackingNotifiesWritesTheLocationAndStopsOnItsBroadcast() throws Exception {
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        // Robolectric records started services instead of running them, so the test waits for the
        // intent the sign-in queued and builds TrackerService from that same intent; create
        // followed by startCommand(0, 1) acts as the system's first start.
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<TrackerService> controller = Robolectric.buildService(TrackerService.class, start).create().startCommand(0, 1);
        // The notification is expected under id 7001, the same number as the shipment it names.
        Notification shown = shadowOf(notifications).getNotification(7001);
        assertEquals("Tracking shipment SHP-7001", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(TrackerService.isLive(7001));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.4676);
        fix.setLongitude(-97.5164);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        // The database write happens asynchronously, so the test waits for the latitude to appear
        // before comparing the longitude.
        AppHost.waitFor(() -> ShellHost.rtdb("users/103/location/latitude") != null);
        assertEquals(-97.5164, ((Number) ShellHost.rtdb("users/103/location/longitude")).doubleValue(), 1e-9);

        // Stopping by broadcast must clear the live flag, cancel notification 7001 and make the
        // service stop itself, and all three are checked.
        TrackingUtils.stopTrackingService(main, 7001);
        AppHost.waitFor(() -> !TrackerService.isLive(7001));
        assertNull(shadowOf(notifications).getNotification(7001));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // stopped: a later fix (past the 5 s timer) is not written any more
        controller.destroy();
        // This second fix is stamped 6000 ms after the first, one second past the 5 s timer, so
        // only the stop can keep it out of the database.
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(36.1540);
        later.setLongitude(-95.9928);
        later.setTime(fix.getTime() + 6000);
        shadowOf(locations).simulateLocation(later);
        // Spins for about 6 s of wall time, sleeping 50 ms per pass and letting queued work run
        // through waitFor with an always-true condition, so any late write would have landed
        // before the check below.
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            AppHost.waitFor(() -> true);
        }
        // The stored longitude is still the first fix's -97.5164, not the later -95.9928.
        assertEquals(-97.5164, ((Number) ShellHost.rtdb("users/103/location/longitude")).doubleValue(), 1e-9);
    }

    /**
     * Wraps a data map in a RemoteMessage for a fixed sender address; the service under test sees
     * only this map.
     */
    private static RemoteMessage push(Map<String, String> data) {
        return new RemoteMessage.Builder("mcsp@gcm.googleapis.com").setData(data).build();
    }

    /**
     * Puts "gcm.n.e" = "1" beside the gcm.notification keys, which is how a RemoteMessage carries
     * a notification part inside its data; click_action names the intent action that a tap should
     * use.
     */
    private static Map<String, String> notice(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("gcm.n.e", "1");
        data.put("gcm.notification.title", title);
        data.put("gcm.notification.body", body);
        data.put("gcm.notification.click_action", "com.obdalor.mcshippers.mcsp.OPEN_MAIN");
        return data;
    }

    /**
     * The confirmNotification flag and the id are added on top of a plain notice; the result is
     * expected under notification id 1410 with two actions.
     */
    @Test
    public void aConfirmPushOffersYesAndNoAndItsTapReachesTheMainScreen() throws Exception {
        Map<String, String> data = notice("Delivered?", "Did shipment SHP-7001 reach its receiver?");
        data.put("confirmNotification", "true");
        data.put("id", "7001");
        MCShippersFirebaseMessagingService service = Robolectric.buildService(MCShippersFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push(data));

        Notification shown = shadowOf(notifications).getNotification(1410);
        assertEquals("Delivered?", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, shown.actions.length);
        assertEquals("Yes", shown.actions[0].title.toString());
        // getSavedIntent returns the intent inside the PendingIntent, and resolving it through the
        // package manager checks that the click action really lands on MainActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("7001", tap.getStringExtra("id"));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Intent yes = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        // The Yes action is told apart by its int extra "action" of 200; the default of 0 would
        // mean the extra is missing.
        assertEquals(200, yes.getIntExtra("action", 0));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(yes, 0).activityInfo.name);

        // "No" opens the notification activity, which removes the notification.
        Intent no = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
        // Unlike the tap and Yes, No names its activity explicitly, so the component is checked
        // directly.
        assertEquals(NotificationActivity.class.getName(), no.getComponent().getClassName());
        Robolectric.buildActivity(NotificationActivity.class, no).create();
        assertNull(shadowOf(notifications).getNotification(1410));
    }

    /**
     * The data-only push has no gcm.n.e marker or title, and nothing is posted; the plain notice
     * that follows reuses id 1410 and has a null actions array.
     */
    @Test
    public void aPlainPushHasNoActionsAndADataOnlyPushShowsNothing() throws Exception {
        MCShippersFirebaseMessagingService service = Robolectric.buildService(MCShippersFirebaseMessagingService.class).create().get();
        Map<String, String> dataOnly = new HashMap<>();
        dataOnly.put("id", "7001");
        service.onMessageReceived(push(dataOnly));
        assertNull(shadowOf(notifications).getNotification(1410));

        service.onMessageReceived(push(notice("New load", "A load near you was posted.")));
        Notification shown = shadowOf(notifications).getNotification(1410);
        assertEquals("A load near you was posted.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertNull(shown.actions);
    }
}
