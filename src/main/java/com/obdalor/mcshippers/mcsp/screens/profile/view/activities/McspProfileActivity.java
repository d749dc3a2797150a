/*
 * Hosts the account screens for this user type. It uses the same setup as the other profile
 * activities, but with its own layout and the my_account title. Each show method makes a single
 * navigate call to one fragment and bundles arguments only where the destination needs an item or
 * an identifier. Any failure during onCreate is printed and recorded to Crashlytics, not rethrown.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Document;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.RequiredDocument;

public class McspProfileActivity extends FullScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_mcsp_profile);

            // Pull-to-refresh is switched off by clearing the listener and disabling the inherited
            // swipe layout.
            swipeLayout = findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            // A failed cast, or a missing host fragment, throws here or on the next line. The
            // catch below absorbs it, so navController is not assigned from this host.
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.my_account);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(ex);
        }
    }

    public void showBasicInfoView() throws Exception {
        getNavController().navigate(R.id.updateMcspUserInfoFragment);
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

    /**
     * The "dotNumber" key and the legalDocumentsFragment destination match those used on the
     * company screen, so the destination gets the same argument from either activity.
     */
    public void showLegalDocumentsView(String dotNumber) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("dotNumber", dotNumber);
        getNavController().navigate(R.id.legalDocumentsFragment, bundle);
    }

    /**
     * Both items must be Serializable, as putSerializable requires; the signature destination
     * below takes the same two keys.
     */
    public void showDocumentView(Document userDocument, RequiredDocument documentRequiredItem) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("document", userDocument);
        bundle.putSerializable("documentRequiredItem", documentRequiredItem);
        getNavController().navigate(R.id.documentFragment, bundle);
    }

    public void showDigitalSignatureView(Document userDocument, RequiredDocument documentRequiredItem) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("document", userDocument);
        bundle.putSerializable("documentRequiredItem", documentRequiredItem);
        getNavController().navigate(R.id.digitalSignatureFragment, bundle);
    }

    public void showAddressView() throws Exception {
        getNavController().navigate(R.id.addressFragment);
    }

    /**
     * Only the numeric id goes, under "truckId". The company screen sends a whole Truck under
     * "truck" to the same truckFragment destination, so that fragment receives different arguments
     * depending on which activity hosts it.
     */
    public void showTruckView(long truckId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putLong("truckId", truckId);
        getNavController().navigate(R.id.truckFragment, bundle);
    }

    /**
     * Uses the same bankingInfoFragment destination as the company screen's banking view.
     */
    public void showMcspBankingInfoView() throws Exception {
        getNavController().navigate(R.id.bankingInfoFragment);
    }
}
