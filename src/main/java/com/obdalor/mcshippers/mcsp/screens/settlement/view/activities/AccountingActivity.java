/*
 * Hosts the accounting screens in a navigation graph under a toolbar with an up arrow and the
 * accounting title. It exposes two navigation calls that child fragments use to move between the
 * deposit request list and the entry form. Setup failures in onCreate are printed and reported to
 * Crashlytics, and the activity stays open.
 */
package com.obdalor.mcshippers.mcsp.screens.settlement.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.screens.settlement.service.model.depositRequest.DepositRequestDto;

public class AccountingActivity extends FullScreenActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_accounting);

            swipeLayout = findViewById(R.id.swipeLayout);
            // Pull-to-refresh is switched off on this screen: the listener is cleared and the
            // layout is disabled.
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            Fragment navHost = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // If the container is missing or is not a NavHostFragment, the exception is caught
            // below and navController is not set here.
            navController = ((NavHostFragment) navHost).getNavController();

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.accounting);

        } catch (Exception ex)  {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    public void showDepositRequestsList() throws Exception  {
        getNavController().navigate(R.id.depositRequestsFragment);
    }

    public void showDepositRequestEntryView(DepositRequestDto depositRequestDto) throws Exception  {
        Bundle bundle = new Bundle();
        // The key must match the one DepositRequestEntryFragment reads in onCreate.
        bundle.putSerializable("depositRequest", depositRequestDto);
        getNavController().navigate(R.id.depositRequestEntryFragment, bundle);
    }

}
