package com.obdalor.mcshippers.mcsp.screens.profile;

import android.widget.ListView;
import android.widget.TextView;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp.McspProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** MCSP profile (J46-J52), signed in as the MCSP carrier, from the drawer's "my account". */
@RunWith(RobolectricTestRunner.class)
public class McspProfileTest {

    private McspProfileActivity activity;
    private ListView menu;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        activity = ProfileFlow.openFromDrawer(main, R.string.my_account, McspProfileActivity.class);
        McspProfileFragment overview = ProfileFlow.waitForScreen(activity, McspProfileFragment.class);
        menu = overview.getView().findViewById(R.id.userProfileMenuList);
        AppHost.waitFor(() -> ((TextView) activity.findViewById(R.id.usernameTextview)).getText().length() > 0);
    }

    @Test
    public void overviewShowsTheSummary() throws Exception {
        assertEquals("Sam Solo", ((TextView) activity.findViewById(R.id.usernameTextview)).getText().toString());
        assertEquals("Status: Incomplete", ((TextView) activity.findViewById(R.id.statusTextview)).getText().toString());
        assertEquals(activity.getString(R.string.address_required), ProfileFlow.rowText(menu, R.string.personal_address));
        assertEquals(activity.getString(R.string.completed), ProfileFlow.rowText(menu, R.string.banking_info));
    }
}
