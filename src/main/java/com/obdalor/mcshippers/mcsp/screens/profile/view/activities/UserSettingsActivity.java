/*
 * Hosts the account settings screens. onCreate sets up the settings layout, a disabled swipe
 * layout, the toolbar titled account_setting and the navigation controller, recording any failure
 * to Crashlytics instead of throwing. The three show methods navigate to the phone, password and
 * payment profile fragments without arguments.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;

public class UserSettingsActivity extends FullScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_user_settings);

            // If the layout lacks R.id.swipeLayout, the null throws here and every later setup
            // step in the try is skipped.
            swipeLayout = findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.account_setting);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(ex);
        }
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
