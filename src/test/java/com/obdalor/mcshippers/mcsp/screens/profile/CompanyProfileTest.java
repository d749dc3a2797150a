/*
 * Robolectric tests for the company profile that an admin reaches from the dashboard's profile
 * button: the overview and logo upload, basic info and contacts, insurance, trucks, and signing a
 * legal document. Each test starts on the overview fragment and taps a menu row through
 * ProfileFlow. It then works in the fragment that comes up and checks both the screen and what the
 * backend returns through ProfileFlow.api. The helpers text, type and click act on whichever
 * fragment ProfileFlow.screen reports as current. They must therefore be called only after waiting
 * for the expected screen.
 */
package com.obdalor.mcshippers.mcsp.screens.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.CompanyProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.DigitalSignatureFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.LegalDocumentsFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.CompanyBasicInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.CompanyInsuranceInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.CompanyProfileFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.ContactFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.ContactsListFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company.TrucksListFragment;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company profile (and, as an admin, the legal documents, signature and trucks), from the dashboard's profile button. */
@RunWith(RobolectricTestRunner.class)
public class CompanyProfileTest {

    private CompanyProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("admin@blueroad.test");
        AppHost.waitFor(() -> main.findViewById(R.id.profile_btn) != null);
        main.findViewById(R.id.profile_btn).performClick();
        activity = ProfileFlow.startNext(CompanyProfileActivity.class);
        // Every test begins once the overview has loaded its data.
        overview();
    }

    private ListView overview() throws Exception {
        CompanyProfileFragment overview = ProfileFlow.waitForScreen(activity, CompanyProfileFragment.class);
        // The fragment can be shown before its data arrives, so the overview counts as ready only
        // when the business name is non-empty. The menu list is returned for row taps.
        AppHost.waitFor(() -> text(R.id.businessNameTextview).length() > 0);
        return overview.getView().findViewById(R.id.companyProfileMenuList);
    }

    private String text(int id) {
        // Reads from the current screen rather than a fixed fragment, so a call made before the
        // next screen appears reads the old one.
        return ((TextView) ProfileFlow.screen(activity).getView().findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) ProfileFlow.screen(activity).getView().findViewById(id)).setText(value);
    }

    private void click(int id) throws Exception {
        ProfileFlow.click(ProfileFlow.screen(activity).getView().findViewById(id));
    }

    @Test
    public void overviewAndLogoUpload() throws Exception {
        ListView menu = overview();
        assertEquals("Blue Road Trucking", text(R.id.businessNameTextview));
        // The company's status summary, and the insurance row's subtitle showing it complete.
        assertEquals("Status: Incomplete", text(R.id.statusTextview));
        assertEquals(activity.getString(R.string.completed), ProfileFlow.rowText(menu, R.string.company_insurance_info_item_title));
        // Storage access was granted before; the crop's file goes to the app's own folder.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the logo opens a chooser. Choice 0, then a picture returned as an OK activity
        // result, starts the crop step.
        ProfileFlow.click(ProfileFlow.screen(activity).getView().findViewById(R.id.companyLogoImageView));
        ProfileFlow.pickChoice(0);
        ProfileFlow.answer(activity, Activity.RESULT_OK, new Intent().setData(ProfileFlow.picture()));
        // The crop activity is built from the intent the app started, and its own result is handed
        // back to the app as if the crop had finished.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // The upload runs asynchronously, so the backend is polled until the logo is no longer
        // JSON null. Any failure of the api call is rethrown as an AssertionError so the lambda
        // throws only an unchecked error.
        AppHost.waitFor(() -> {
            try {
                return !ProfileFlow.api("Carrier/Profile/GetCompanyLogo").get("Logo").isJsonNull();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The stored logo is a JPEG data URI.
        assertTrue(ProfileFlow.api("Carrier/Profile/GetCompanyLogo").get("Logo").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void basicInfoDecidesTheHazmatContact() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.company_business_contacts_item_title);
        ContactsListFragment contacts = ProfileFlow.waitForScreen(activity, ContactsListFragment.class);
        ListView rows = contacts.getView().findViewById(R.id.contactsList);
        // Three business contacts before basic info changes.
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        activity.onBackPressed();
        ProfileFlow.tapRow(overview(), R.string.company_basic_info_item_title);
        ProfileFlow.waitForScreen(activity, CompanyBasicInfoFragment.class);
        AppHost.waitFor(() -> text(R.id.carrierName).equals("Blue Road Trucking LLC"));
        type(R.id.DBA, "Blue Road");
        // Answering no to hazmat and updating brings the contact list from 3 rows to 2, so one
        // contact depends on this answer.
        click(R.id.noHazMatButton);
        click(R.id.update_button);
        ProfileFlow.tapRow(overview(), R.string.company_business_contacts_item_title);
        ListView fewer = ProfileFlow.waitForScreen(activity, ContactsListFragment.class).getView().findViewById(R.id.contactsList);
        AppHost.waitFor(() -> fewer.getAdapter() != null && fewer.getAdapter().getCount() == 2);
        // The backend stores both the new DBA as businessName and the hazmat answer.
        JsonObject info = ProfileFlow.api("Carrier/Profile/GetBasicInfo").getAsJsonObject("Result");
        assertEquals("Blue Road", info.get("businessName").getAsString());
        assertEquals(false, info.get("isHazMatCarrier").getAsBoolean());
    }

    @Test
    public void savesTheSafetyContact() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.company_business_contacts_item_title);
        ContactsListFragment contacts = ProfileFlow.waitForScreen(activity, ContactsListFragment.class);
        ListView rows = contacts.getView().findViewById(R.id.contactsList);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        ProfileFlow.settle();
        // Row 1 of the contact list opens the contact form this test fills.
        ProfileFlow.tapPosition(rows, 1);
        ProfileFlow.waitForScreen(activity, ContactFragment.class);
        type(R.id.contactName, "Sue Safety");
        type(R.id.contactTitle, "Safety manager");
        type(R.id.contactEmail, "safety@blueroad.test");
        type(R.id.contactPhoneNumber, "+12025550155");
        click(R.id.save_button);
        // Saving returns to the contact list once the backend accepts it.
        AppHost.waitFor(() -> ProfileFlow.screen(activity) instanceof ContactsListFragment);
        JsonObject safety = null;
        for (JsonElement c : ProfileFlow.api("Carrier/Profile/GetContactList").getAsJsonArray("ContactsList")) {
            // The saved contact is found by type code 1005. If several entries share that type,
            // the last one is checked.
            if (c.getAsJsonObject().get("type").getAsInt() == 1005) safety = c.getAsJsonObject();
        }
        assertNotNull(safety);
        assertEquals("Sue Safety", safety.get("name").getAsString());
    }

    @Test
    public void insuranceShowsWhatWasSavedAndSavesEdits() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.company_insurance_info_item_title);
        ProfileFlow.waitForScreen(activity, CompanyInsuranceInfoFragment.class);
        AppHost.waitFor(() -> text(R.id.insuranceName).equals("Prairie Mutual"));
        // The expiry button shows the saved date in day, short month, year form, while the API
        // keeps a midnight ISO timestamp.
        assertEquals("30 Jun 2027", text(R.id.insuranceExpireDatetButton));
        type(R.id.insuranceName, "Plains Casualty");
        click(R.id.save_button);
        AppHost.waitFor(() -> ProfileFlow.screen(activity) instanceof CompanyProfileFragment);
        JsonObject insurance = ProfileFlow.api("Carrier/Profile/GetInsuranceInfo").getAsJsonObject("InsuranceInfo");
        assertEquals("Plains Casualty", insurance.getAsJsonObject("info").get("insuranceName").getAsString());
        assertEquals("2027-06-30T00:00:00", insurance.getAsJsonObject("info").get("policyExpirationDate").getAsString());
        // Editing the insurer's name leaves the stored insurance contact unchanged.
        assertEquals("Prairie Insurance Agency", insurance.getAsJsonObject("contact").get("name").getAsString());
    }

    @Test
    public void removesATruck() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.company_equipment_item_title);
        TrucksListFragment trucks = ProfileFlow.waitForScreen(activity, TrucksListFragment.class);
        ListView rows = trucks.getView().findViewById(R.id.trucksList);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The row is built straight from the adapter with a null convertView, which gives a fresh
        // view for item 0 whose remove button can be clicked.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.removeTruckButton).performClick();
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 0);
        // The backend's equipment info has no trucks left.
        assertEquals(0, ProfileFlow.api("Carrier/Profile/GetEquipmentInfo").getAsJsonObject("EquipmentInfo").getAsJsonArray("trucks").size());
    }

    @Test
    public void signsTheCompanyDocument() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.legal_documents);
        LegalDocumentsFragment list = ProfileFlow.waitForScreen(activity, LegalDocumentsFragment.class);
        ListView rows = list.getView().findViewById(R.id.documentsList);
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 3);
        // Of the three documents, position 2 is the company document to sign, and its issuer is
        // prefilled.
        ProfileFlow.tapPosition(rows, 2);
        ProfileFlow.waitForScreen(activity, DigitalSignatureFragment.class);
        assertEquals("Alex Admin", text(R.id.issuedByACTV));
        View pad = ProfileFlow.screen(activity).getView().findViewById(R.id.signature_view);
        // a signature drawn and then cleared is not saved: the screen stays and asks for one
        long c = android.os.SystemClock.uptimeMillis();
        // A short stroke: down, one move, then up, all sharing the same down time c.
        pad.dispatchTouchEvent(MotionEvent.obtain(c, c, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(c, c + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(c, c + 40, MotionEvent.ACTION_UP, 110, 70, 0));
        // The stroke is cleared before saving, so nothing gets stored.
        click(R.id.clearBtn);
        click(R.id.save_button);
        ProfileFlow.settle();
        assertTrue(ProfileFlow.screen(activity) instanceof DigitalSignatureFragment);
        // No document of type 1005 exists yet.
        for (JsonElement d : ProfileFlow.api("Carrier/Profile/GetDocumentsBasicInfo").getAsJsonArray("Documents")) {
            assertNotEquals(1005, d.getAsJsonObject().get("docType").getAsInt());
        }
        // Dismisses that prompt so the pad can be drawn on again.
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, each 15 px right and 8 px down. The stroke goes from (10,
            // 10) to (160, 90), where the up event lands at t + 300.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 160, 90, 0));
        click(R.id.save_button);
        // A real signature is saved and the screen returns to the document list.
        AppHost.waitFor(() -> ProfileFlow.screen(activity) instanceof LegalDocumentsFragment);
        boolean signed = false;
        for (JsonElement d : ProfileFlow.api("Carrier/Profile/GetDocumentsBasicInfo").getAsJsonArray("Documents")) {
            // Any document of type 1005 counts as the signed one.
            signed |= d.getAsJsonObject().get("docType").getAsInt() == 1005;
        }
        assertTrue(signed);
    }
}
