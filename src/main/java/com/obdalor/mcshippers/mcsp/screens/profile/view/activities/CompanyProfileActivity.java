/*
 * Hosts the company profile screens. onCreate sets up the layout, a disabled swipe layout, the
 * toolbar and the navigation controller. Each show method then moves to one destination fragment
 * and packs any item it needs into a Bundle. Items travel as Serializable values under fixed
 * string keys, so the receiving fragment must read the same keys. Setup failures are recorded
 * rather than thrown, so the activity may stay open with only part of its setup done.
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
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.Truck;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.contact.Contact;

public class CompanyProfileActivity extends FullScreenActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_carrier_profile);

            // swipeLayout is an inherited field; clearing its listener and disabling it turns
            // pull-to-refresh off on these screens.
            swipeLayout = findViewById(R.id.swipeLayout);
            swipeLayout.setOnRefreshListener(null);
            swipeLayout.setEnabled(false);

            // The cast fails if the fragment at R.id.nav_host_fragment is not a NavHostFragment,
            // and a missing fragment yields null, which throws on the next line. Either case ends
            // in the catch below, and navController is then not assigned from this host.
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            navController = navHostFragment.getNavController();
            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            // getSupportActionBar is backed by the toolbar installed just above; the arrow enabled
            // here is the Up button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.compay_profile_title);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(ex);
        }
    }

    public void showCompanyBasicInfoView() throws Exception {
        getNavController().navigate(R.id.companyBasicInfoFragment);
    }

    public void showInsuranceInfoView() throws Exception {
        getNavController().navigate(R.id.companyInsuranceInfoFragment);
    }

    public void showLegalDocumentsView(String dotNumber) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("dotNumber", dotNumber);
        getNavController().navigate(R.id.legalDocumentsFragment, bundle);
    }

    /**
     * The flag travels under the key "IsHazmet", so whatever reads it must use exactly that
     * spelling.
     */
    public void showContactsView(boolean isHazmat) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsHazmet", isHazmat);
        getNavController().navigate(R.id.contactsListFragment, bundle);
    }

    public void showContactView(Contact companyContactItem) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", companyContactItem);
        getNavController().navigate(R.id.contactFragment, bundle);
    }

    /**
     * The user's document and its required-document entry both go along; the digital signature
     * destination below receives the same two keys.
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

    public void showTrucksView() throws Exception {
        getNavController().navigate(R.id.trucksListFragment);
    }

    /**
     * The whole Truck object is passed under "truck", not just an identifier.
     */
    public void showTruckView(Truck truck) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("truck", truck);
        getNavController().navigate(R.id.truckFragment, bundle);
    }

    public void showBankingInfoView() throws Exception {
        getNavController().navigate(R.id.bankingInfoFragment);
    }
}
