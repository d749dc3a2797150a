/*
 * Robolectric tests that sign a user in against the backend started by AppHost.startBackend, drive
 * the dashboard in MainActivity, change backend records through ShellHost, and check what the
 * screen shows, which activities get started and which toasts appear. Each test starts the backend
 * and prepares the device in setUp before anything else runs. started() drains Robolectric's
 * record of started activities, so each call both reads and clears it. Tests call it once to throw
 * away earlier launches, and again to see only the launches their own steps caused. click() pairs
 * a click with idling the main looper, so work posted by the click has run before the next
 * assertion.
 */
package com.obdalor.mcshippers.mcsp.screens.dashboard;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.dashboard.fragments.DashboardFragment;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ShellHost;
import com.obdalor.mcshippers.mcsp.screens.payment.view.activites.SubscriptionActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard and the routing of the backend's 401, 402 and 406 answers. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The application returned by prepareDevice. started() reads the activity launches recorded on
     * it, and the expired-session test reads its shared preferences.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    /**
     * Empties Robolectric's queue of started activities and returns their class names in launch
     * order, skipping intents that carry no component. Because the queue is drained, a second call
     * returns only the launches made after the first.
     */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes and returns the oldest recorded intent and gives null
        // once none is left, which ends the loop.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }

    /**
     * performClick runs the listener at once, but anything the listener posts to the main looper
     * would still be pending. Idling the looper runs that work so the caller can assert on its
     * effect.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDashboardShowsCountsProfileAndMembershipAndOpensTheirScreens() throws Exception {
        // Company 1's shipments: 1002 quoted, 1005 on the road and waiting at a stop.
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        TextView quoted = main.findViewById(R.id.quoted_notification_txt);
        // The badge turns visible only after the dashboard data arrive, so the test waits on its
        // visibility before reading any counts or texts.
        AppHost.waitFor(() -> quoted.getVisibility() == View.VISIBLE);
        assertEquals("1", quoted.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.immediateAction_notification_txt)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.enroute_notification_txt)).getText().toString());
        // A state with nothing in it hides its badge instead of showing a zero.
        assertEquals(View.GONE, main.findViewById(R.id.haveProblem_notification_txt).getVisibility());
        assertEquals("ALEX ADMIN", ((TextView) main.findViewById(R.id.username_txt)).getText().toString());
        assertEquals("Profile: Company profile Approved", ((Button) main.findViewById(R.id.profile_btn)).getText().toString());
        assertEquals("Membership: Basic - 2027-06-30", ((Button) main.findViewById(R.id.membership_btn)).getText().toString());

        // 1002 is cancelled, so the quoted count drops to 0; a refresh hides its badge.
        ShellHost.setState("shipments/1", "status", 11);
        // The expiry is changed in the same step so there is a visible text change to wait for
        // once the refresh has loaded.
        ShellHost.setState("mainSubscriptions/1", "expireAt", "2027-07-31");
        // The dashboard is the primary navigation fragment in the NavHostFragment's child manager,
        // and onRefresh is called on it directly to reload without a swipe.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        ((DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onRefresh();
        Button membership = main.findViewById(R.id.membership_btn);
        // Waiting on the membership text ensures the refreshed data are on screen before the
        // quoted badge is checked; otherwise the check could run against the old count.
        AppHost.waitFor(() -> membership.getText().toString().endsWith("2027-07-31"));
        assertEquals(View.GONE, quoted.getVisibility());

        // Discards the launches made so far, so the list below holds only what the two clicks
        // opened.
        started();
        click(main.findViewById(R.id.membership_btn));
        click(main.findViewById(R.id.profile_btn));
        List<String> opened = started();
        assertTrue(opened.contains(SubscriptionActivity.class.getName()));
        assertTrue(opened.contains(CompanyProfileActivity.class.getName()));

        // The listener records every destination together with its callType argument, using -1
        // when there are no arguments, so the two lists stay aligned index by index.
        List<Integer> visited = new ArrayList<>();
        List<Integer> callTypes = new ArrayList<>();
        Navigation.findNavController(main, R.id.nav_host_fragment).addOnDestinationChangedListener((c, d, args) -> {
            visited.add(d.getId());
            callTypes.add(args == null ? -1 : args.getInt("callType"));
        });
        click(main.findViewById(R.id.quoted_btn));
        assertTrue(visited.contains(R.id.ShipmentManagerFragment));
        // indexOf finds the first visit to the shipment manager, and the quoted button must have
        // sent callType 2 there.
        assertEquals(Integer.valueOf(2), callTypes.get(visited.indexOf(R.id.ShipmentManagerFragment)));
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        // The token is spoiled only after this condition holds, so the expiry is hit by the
        // refresh below and not during sign-in.
        AppHost.waitFor(() -> ShellHost.hubOnline(101));
        // Clears the launches from sign-in, so the LoginActivity check below sees only the launch
        // caused by the expired session.
        started();
        ShellHost.setState("users/0", "accessToken", "expired");
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        ((DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onRefresh();
        // On the 401 the activity must finish, show the re-login toast, start LoginActivity and
        // drop authToken from the "private" preferences; all four are checked below.
        AppHost.waitFor(() -> main.isFinishing());
        assertEquals("Fail to complete action. Please re-login", ShadowToast.getTextOfLatestToast());
        assertTrue(started().contains(LoginActivity.class.getName()));
        assertNull(app.getSharedPreferences("private", Context.MODE_PRIVATE).getString("authToken", null));
    }

    @Test
    public void unpaidAndUnapprovedCompaniesAreSentToPayOrToTheirProfile() throws Exception {
        // 402: only a company admin is sent to the subscription screen.
        ShellHost.setState("companies/0", "isActive", false);
        AppHost.startSignedIn("dispatcher@blueroad.test");
        // The wait accepts any toast, and the exact text is checked next.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your company's subscription is not active.", ShadowToast.getTextOfLatestToast());
        assertFalse(started().contains(SubscriptionActivity.class.getName()));
        AppHost.startSignedIn("admin@blueroad.test");
        // Each poll drains the launch queue, so the subscription launch is caught on the first
        // poll after it happens.
        AppHost.waitFor(() -> started().contains(SubscriptionActivity.class.getName()));

        // 406: the company admin to the company profile, an MCSP to the MCSP profile.
        ShellHost.setState("companies/0", "isActive", true);
        // Company 0 is active again, so its admin's sign-in now fails on approval rather than on
        // the subscription; company 1 is made unapproved for the second sign-in.
        ShellHost.setState("companies/0", "isApproved", false);
        ShellHost.setState("companies/1", "isApproved", false);
        AppHost.startSignedIn("admin@blueroad.test");
        AppHost.waitFor(() -> started().contains(CompanyProfileActivity.class.getName()));
        AppHost.startSignedIn("driver@solohaul.test");
        AppHost.waitFor(() -> started().contains(McspProfileActivity.class.getName()));
    }
}
