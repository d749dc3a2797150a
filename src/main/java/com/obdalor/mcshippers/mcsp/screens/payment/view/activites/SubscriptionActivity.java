/*
 * Hosts the subscription flow: sets up the layout, a navigation host and a toolbar with an up
 * button, and offers two helpers that move to the accept-payment or the payment-profiles screen
 * carrying the chosen plan id.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.activites;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;

public class SubscriptionActivity extends FullScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any failure during setup is printed and recorded in Crashlytics, and the activity stays
        // on screen in whatever state setup reached.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_subscription);

            // swipeLayout and navController are fields inherited from FullScreenActivity;
            // pull-to-refresh is switched off on this screen.
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.subscription_title);


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showAcceptPaymentView(String planID) throws Exception {
        Bundle bundle = new Bundle();
        // The plan id travels in the bundle under the key "planID", and both helpers use that same
        // key.
        bundle.putString("planID", planID);
        getNavController().navigate(R.id.acceptPaymentFragment,bundle);
    }

    public void showPaymentProfilesView(String planID) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("planID", planID);
        getNavController().navigate(R.id.paymentProfilesFragment,bundle);
    }
}
