/*
 * Tests the main screen after a signed-in start. Each test restarts the backend and device,
 * optionally sets up backend or database state first, and then signs in through AppHost. Effects
 * are read from Robolectric's records of started activities and services, from shown dialogs and
 * notifications, and from ShellHost's views of the backend state, its notifyHub and the realtime
 * database. Several tests drain the started-activity queue just before an action so that only the
 * intents caused by that action are checked. The areas covered are session bootstrap,
 * account-status and version dialogs, chat badges and notifications, online availability, drawer
 * navigation by role, logout and connectivity alerts.
 */
package com.obdalor.mcshippers.mcsp.screens.main;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.AlertDialogActivity;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.about.AboutAppActivity;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.feedback.view.FeedbackActivity;
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.view.InviteAFriendActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserSettingsActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.view.activities.AccountingActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities.ShipmentAlertActivity;
import com.obdalor.mcshippers.mcsp.services.TrackerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Set fresh in setUp; the queues of started activities and services are read from this
     * application.
     */
    private Application app;

    /**
     * Runs before every test, so each test starts from a restarted backend and device and from
     * whatever state that test writes before signing in.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    /**
     * Drains Robolectric's queue of started activity intents until getNextStartedActivity returns
     * null. Calling it and discarding the result clears earlier starts, so a later call sees only
     * what the next action started.
     */
    private List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        return started;
    }

    /**
     * Matches on the component's class name, so implicit intents without a component (such as the
     * ACTION_VIEW store link) never count as a match.
     */
    private static boolean startedClass(List<Intent> intents, Class<?> type) {
        for (Intent i : intents) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the next recorded service start, or returns null when none is queued.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void sessionBootstrapSignsInToFirebaseAndTracksEnRouteShipments() throws Exception {
        AppHost.startSignedIn("driver@solohaul.test");
        // Firebase sign-in completes asynchronously after the app's own sign-in, so the test waits
        // for a current user before reading its uid of "103".
        AppHost.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("103", FirebaseAuth.getInstance().getCurrentUser().getUid());
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent tracking = nextService();
        assertEquals(TrackerService.class.getName(), tracking.getComponent().getClassName());
        // The shipment extra is JSON text, so the test looks for the id inside it rather than
        // parsing it.
        assertTrue(tracking.getStringExtra("shipment").contains("\"id\":7001"));
        assertEquals(Boolean.TRUE, ShellHost.rtdb("users/103/isMCSP"));
        // No Play services here: the FCM token request fails and nothing is sent to the backend.
        assertNull(ShellHost.state("mainFcmTokens"));
    }

    /**
     * An en-route shipment is written under user 101 before sign-in, so the only thing that keeps
     * tracking from starting is the role check; isMCSP reads false and no service is queued.
     */
    @Test
    public void onlyMcspOrSelfDriversTrackTheirEnRouteShipments() throws Exception {
        Map<String, Object> shipment = new HashMap<>();
        shipment.put("id", 7002L);
        shipment.put("number", "SHP-7002");
        FirebaseDatabase.getInstance().getReference("users/101/enRoutShipments/-a").setValue(shipment);
        AppHost.startSignedIn("dispatcher@blueroad.test");
        AppHost.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals(Boolean.FALSE, ShellHost.rtdb("users/101/isMCSP"));
        assertNull(nextService());
    }

    @Test
    public void anIncompleteProfileOffersToCompleteIt() throws Exception {
        // Writes status 0 into the backend's account status before sign-in, so the startup check
        // sees an incomplete profile.
        ShellHost.setState("mainAccountStatus/1", "status", 0);
        AppHost.startSignedIn("admin@blueroad.test");
        AppHost.waitFor(() -> ShellHost.alert() != null);
        assertEquals(app.getString(R.string.incomplete_profile_message), ShellHost.alertMessage());
        // Clears the activities started by sign-in, so the check below sees only what the positive
        // button opened.
        startedActivities();
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(startedClass(startedActivities(), CompanyProfileActivity.class));
    }

    @Test
    public void profileStatusesPickTheirDialog() throws Exception {
        // 3 (approved) is quiet; 5 (refused) only informs, and its OK closes the main screen.
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // A live hub connection for user 101 is used as the sign that startup has run, so the
        // absence of an alert for status 3 is checked after the fact and not too early.
        AppHost.waitFor(() -> ShellHost.hubOnline(101));
        assertNull(ShellHost.alert());
        ShellHost.setState("mainAccountStatus/1", "status", 5);
        // The status is read at sign-in, so a second signed-in start is needed for status 5 to
        // take effect.
        main = AppHost.startSignedIn("dispatcher@blueroad.test");
        AppHost.waitFor(() -> ShellHost.alert() != null);
        assertEquals(app.getString(R.string.refused_profile_message), ShellHost.alertMessage());
        // The refused dialog hides its neutral button, which leaves OK as the only choice.
        assertEquals(android.view.View.GONE, ShellHost.alert().getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerConfiguredVersionAsksToUpdate() throws Exception {
        // Version 2 is written to the configuration before sign-in, so the check at startup finds
        // it.
        FirebaseDatabase.getInstance().getReference("appConfiguration/mcsp/version/android").setValue(2);
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        AppHost.waitFor(() -> ShellHost.alert() != null);
        assertEquals(app.getString(R.string.check_last_update_message), ShellHost.alertMessage());
        startedActivities();
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page built from the app's own package name, and the
        // main screen stays open.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theSameVersionAsksNothingAndCancellingAnUpdateCloses() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // Until the value below is written, startup shows no alert; writing 3 while the screen
        // runs brings the update dialog up, so the app reacts to changes of this value and not
        // only at start.
        AppHost.waitFor(() -> ShellHost.hubOnline(101));
        assertNull(ShellHost.alert());
        FirebaseDatabase.getInstance().getReference("appConfiguration/mcsp/version/android").setValue(3);
        AppHost.waitFor(() -> ShellHost.alert() != null);
        // The neutral button is the cancel choice here, and it finishes the main screen.
        ShellHost.press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(main.isFinishing());
    }

    @Test
    public void chatMessagesFromTheNotifyHubNotifyAndCountOnTheChatTab() throws Exception {
        // Of these two entries only the one with messagestatus 1 is counted, which is why the
        // badge is expected to read 1.
        ShellHost.putState("", "chatMessages", "[{\"chatid\":1,\"senderid\":104,\"receiverid\":101,\"messagestatus\":1},"
                + "{\"chatid\":2,\"senderid\":104,\"receiverid\":101,\"messagestatus\":2}]");
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        // every tab shows its word, not only the selected one
        assertEquals(com.google.android.material.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED, tabs.getLabelVisibilityMode());
        BadgeDrawable badge = tabs.getBadge(R.id.chatListFragment);
        // The count comes from the backend asynchronously, so the test waits for the badge to
        // become visible before reading its number.
        AppHost.waitFor(() -> badge.isVisible());
        assertEquals(1, badge.getNumber());

        // The note's id, 3, becomes the notification id, and senderName and message become its
        // title and text.
        Map<String, Object> note = new HashMap<>();
        note.put("id", 3);
        note.put("senderName", "Sid Shipper");
        note.put("senderId", 104);
        note.put("message", "Load is ready");
        // A new message comes in: the app asks for the count again and the backend answers 2.
        ShellHost.putState("", "chatMessages", "[{\"chatid\":1,\"senderid\":104,\"receiverid\":101,\"messagestatus\":1},"
                + "{\"chatid\":3,\"senderid\":104,\"receiverid\":101,\"messagestatus\":1}]");
        // Replacing the list first means that when the hub message makes the app fetch the count
        // again, it finds two entries with status 1 and the badge reads 2.
        ShellHost.sendToUser("notifyHub", 101, "NotifyMessage", note);
        AppHost.waitFor(() -> badge.getNumber() == 2);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppHost.waitFor(() -> shadowOf(manager).getNotification(3) != null);
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("Sid Shipper", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Load is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        // The chat notification is expected on channel "1200".
        assertEquals("1200", notification.getChannelId());

        ShellHost.putState("", "chatMessages", "[]");
        // With an empty list and a NotificationsCount of 0, the badge hides instead of showing
        // zero.
        ShellHost.sendToUser("notifyHub", 101, "NotificationsCount", 0);
        AppHost.waitFor(() -> !badge.isVisible());
    }

    @Test
    public void goingOnlineSendsLocationsAndGoingOfflineStops() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        AppHost.waitFor(() -> ShellHost.hubOnline(101));
        // The first click goes online without a confirmation and sets isOnline to true in the
        // database.
        shadowOf(main).clickMenuItem(R.id.action_beOnline);
        AppHost.waitFor(() -> Boolean.TRUE.equals(ShellHost.rtdb("users/101/isOnline")));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.2565);
        fix.setLongitude(-95.9345);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        // Each fix while online is sent to the backend's availability record as online plus
        // coordinates, and is also written under the user's location in the database.
        AppHost.waitFor(() -> ShellHost.state("mainAvailability/101") != null);
        assertEquals("{\"online\":true,\"latitude\":41.2565,\"longitude\":-95.9345}", ShellHost.state("mainAvailability/101").toString());
        assertEquals(41.2565, ((Number) ShellHost.rtdb("users/101/location/latitude")).doubleValue(), 1e-9);

        // A second click on the same item asks for confirmation; only the positive button sets
        // isOnline to false, marks the availability offline and removes every location listener.
        shadowOf(main).clickMenuItem(R.id.action_beOnline);
        AppHost.waitFor(() -> ShellHost.alert() != null);
        assertEquals(app.getString(R.string.be_offline_confirm_message), ShellHost.alertMessage());
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> Boolean.FALSE.equals(ShellHost.rtdb("users/101/isOnline")));
        AppHost.waitFor(() -> ShellHost.state("mainAvailability/101/online").toString().equals("false"));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theDrawerOpensEachScreenAndLogsOut() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // Position 2 has no activity to check, so the loop skips it while keeping positions
        // aligned with the adapter.
        ListView drawer = main.findViewById(R.id.nav_view_list);
        // The news item (null here) opens the feed inside the main screen: NewsFeedTest follows it.
        Class<?>[] screens = {UserProfileActivity.class, ShipmentAlertActivity.class, null, AboutAppActivity.class,
                FeedbackActivity.class, InviteAFriendActivity.class};
        // The adapter holds one item more than the screens array; that last item is logout.
        assertEquals(screens.length + 1, drawer.getAdapter().getCount());
        startedActivities();
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) {
                continue;
            }
            // Clicks with a null view, using the position and the adapter's item id just as a tap
            // would.
            drawer.performItemClick(null, i, drawer.getAdapter().getItemId(i));
            assertTrue(screens[i].getSimpleName(), startedClass(startedActivities(), screens[i]));
        }
        drawer.performItemClick(null, screens.length, drawer.getAdapter().getItemId(screens.length));
        assertEquals(app.getString(R.string.logout_confirm_message), ShellHost.alertMessage());
        // Confirming logout starts the login screen, finishes the main screen, signs out of
        // Firebase and clears authToken from the "private" preferences.
        ShellHost.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(startedClass(startedActivities(), LoginActivity.class));
        assertTrue(main.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(app.getSharedPreferences("private", Context.MODE_PRIVATE).getString("authToken", null));
    }

    @Test
    public void theDrawerFollowsTheRoles() throws Exception {
        // A company admin also gets accounting; an MCSP gets account settings and the MCSP profile.
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        ListView drawer = main.findViewById(R.id.nav_view_list);
        // Drawer item ids are the string resource ids of their names, so position 1 is identified
        // by R.string.accounting.
        assertEquals(R.string.accounting, drawer.getAdapter().getItemId(1));
        startedActivities();
        drawer.performItemClick(null, 1, R.string.accounting);
        assertTrue(startedClass(startedActivities(), AccountingActivity.class));

        main = AppHost.startSignedIn("driver@solohaul.test");
        drawer = main.findViewById(R.id.nav_view_list);
        assertEquals(R.string.account_setting, drawer.getAdapter().getItemId(1));
        startedActivities();
        // Both items are clicked before the queue is drained, so the one list must hold both the
        // MCSP profile and the settings start.
        drawer.performItemClick(null, 0, R.string.my_account);
        drawer.performItemClick(null, 1, R.string.account_setting);
        List<Intent> started = startedActivities();
        assertTrue(startedClass(started, McspProfileActivity.class));
        assertTrue(startedClass(started, UserSettingsActivity.class));
    }

    @Test
    public void losingTheConnectionShowsAnAlertAndWifiAToast() throws Exception {
        AppHost.startSignedIn("dispatcher@blueroad.test");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow reports a disconnected Wi-Fi network as active, and
        // the broadcast below makes the app check it again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        startedActivities();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The app shows the loss through a started AlertDialogActivity rather than a dialog in the
        // main screen, so the test builds that activity from the intent to see its message.
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertDialogActivity.class.getName(), alert.getComponent().getClassName());
        org.robolectric.Robolectric.buildActivity(AlertDialogActivity.class, alert).setup();
        assertEquals("Not connected to internet, please check your connection.", ShellHost.alertMessage());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reconnecting on Wi-Fi gives a toast rather than a dialog, and it arrives asynchronously,
        // so the test waits for its text.
        AppHost.waitFor(() -> "Wifi enabled.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
