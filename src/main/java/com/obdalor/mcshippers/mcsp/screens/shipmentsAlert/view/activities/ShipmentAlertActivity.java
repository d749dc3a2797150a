/*
 * Android activity hosting the shipment alert screens through a navigation host fragment. onCreate
 * inflates the layout, disables pull-to-refresh, stores the nav controller and sets up the toolbar
 * with an up button and title. The two showShipmentAlertView methods then navigate to the alert
 * fragment, either empty or carrying one alert as JSON.
 */
package com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.screens.shipmentsAlert.service.model.ShipmentAlertDto;

/**
 * ShipmentAlertActivity hosts the shipment alert screens
 */
public class ShipmentAlertActivity extends FullScreenActivity {

    @Override
    public void onCreate(Bundle savedInstance) {
        // Any setup failure is printed and reported to Crashlytics instead of crashing, leaving
        // the activity open with whatever steps had finished.
        try {
            super.onCreate(savedInstance);
            setContentView(R.layout.activity_shipment_alert);

            //disable swipeLayout
            swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
            // swipeLayout is a field inherited from FullScreenActivity; clearing its listener and
            // disabling it turns off pull-to-refresh for this screen.
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // Stored in the inherited navController field, which getNavController later returns
            // for the show methods below.
            navController = navHostFragment.getNavController();

            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);

            // getSupportActionBar is non-null here only because setSupportActionBar ran just
            // before.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle(R.string.shipments_alerts);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens the alert fragment with no arguments.
     */
    public void showShipmentAlertView() throws Exception {
        getNavController().navigate(R.id.shipmentAlertFragment);
    }

    public void showShipmentAlertView(ShipmentAlertDto shipmentAlertDto) throws Exception {
        Bundle args = new Bundle();
        // The alert travels as a JSON string under the key "shipmentAlert"; the destination must
        // read that same key and parse it back into a ShipmentAlertDto.
        args.putString("shipmentAlert", new Gson().toJson(shipmentAlertDto));
        getNavController().navigate(R.id.shipmentAlertFragment, args);
    }
}
