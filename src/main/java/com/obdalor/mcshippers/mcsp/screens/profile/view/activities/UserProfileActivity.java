/*
 * Hosts the account screens for a plain user. onCreate installs the user-profile layout, turns
 * pull-to-refresh off, sets up the toolbar with the my_account title and takes the controller from
 * the host fragment. It records any failure to Crashlytics instead of throwing. The show methods
 * then navigate to one fragment each.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.UserInfo;

public class UserProfileActivity extends FullScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_user_profile);

            swipeLayout = findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.my_account);
        } catch (Exception ex) {
            // Because the exception is swallowed, a failure partway through leaves the later steps
            // undone, such as setting the title or the controller.
            ex.printStackTrace();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(ex);
        }
    }

    /**
     * UserInfo must be Serializable for putSerializable; the edit destination receives the current
     * UserInfo under the key "userInfo".
     */
    public void showUserInfoView(UserInfo userInfo) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userInfo);
        getNavController().navigate(R.id.updateUserInfoFragment, bundle);
    }

    public void showChangePhoneView() throws Exception {
        getNavController().navigate(R.id.changePhoneFragment);
    }

    public void showChangePasswordView() throws Exception {
        getNavController().navigate(R.id.changePasswordFragment);
    }

    public void showPaymentProfilesView() throws Exception {
        getNavController().navigate(R.id.paymentProfilesFragment);
    }
}
