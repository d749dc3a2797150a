/*
 * Robolectric tests for an individual carrier's profile, signed in as that carrier and opened from
 * the drawer's my account item. The overview lists each section with a completed or required
 * subtitle. Tests open a section, fill it, save, and then check both the overview and the data the
 * backend returns through ProfileFlow.api. Pictures arrive through ProfileFlow.answer as activity
 * results, and dates through the latest DatePickerDialog. Direct ProfileFlow.post calls fill
 * sections without the UI where only the final submit matters. text, type and click act on
 * whatever fragment ProfileFlow.screen reports as current.
 */
package com.obdalor.mcshippers.mcsp.screens.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.helpers.FBHelper;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.main.ShellHost;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.adapter.ProfileMenuAdapter;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.AddressFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.BankingInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.DocumentFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.LegalDocumentsFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.TruckFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp.McspProfileFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp.UpdateMcspUserInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MCSP profile, signed in as the MCSP carrier, from the drawer's "my account". */
@RunWith(RobolectricTestRunner.class)
public class McspProfileTest {

    private McspProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        // Opens the profile from the drawer and takes the activity that item starts.
        activity = ProfileFlow.openFromDrawer(main, R.string.my_account, McspProfileActivity.class);
        overview();
    }

    /** The overview, once its summary has arrived. */
    private ListView overview() throws Exception {
        McspProfileFragment overview = ProfileFlow.waitForScreen(activity, McspProfileFragment.class);
        // The fragment can be shown before the summary arrives, so readiness is a non-empty user
        // name.
        AppHost.waitFor(() -> text(R.id.usernameTextview).length() > 0);
        return overview.getView().findViewById(R.id.userProfileMenuList);
    }

    private String text(int id) {
        // Reads the current screen, so it must follow a wait for the expected fragment.
        return ((TextView) ProfileFlow.screen(activity).getView().findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) ProfileFlow.screen(activity).getView().findViewById(id)).setText(value);
    }

    private void click(int id) throws Exception {
        ProfileFlow.click(ProfileFlow.screen(activity).getView().findViewById(id));
    }

    private static void pickDate(int year, int month, int day) throws Exception {
        // Works on the most recently shown dialog, so it must come right after the click that
        // opened the picker. Months are zero-based as in DatePicker: month 0 comes back as month
        // 01 in the stored timestamp.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
    }

    /** The gallery hands over a picture through the upload button's chooser. */
    private void attachPicture() throws Exception {
        click(R.id.uploadDocButton);
        // The picture comes back as an OK result whose data is ProfileFlow.picture().
        ProfileFlow.pickChoice(1);
        ProfileFlow.answer(activity, Activity.RESULT_OK, new Intent().setData(ProfileFlow.picture()));
    }

    @Test
    public void overviewShowsTheSummaryAndEachSection() throws Exception {
        ListView menu = overview();
        // The summary shows name, phone and an incomplete status.
        assertEquals("Sam Solo", text(R.id.usernameTextview));
        assertEquals("+12025550103", text(R.id.userPhoneTextview));
        assertEquals("Status: Incomplete", text(R.id.statusTextview));
        // The address and truck sections are missing, so their rows say they are required.
        assertEquals(activity.getString(R.string.address_required), ProfileFlow.rowText(menu, R.string.personal_address));
        // A missing section's subtitle is red.
        ProfileMenuAdapter rows = (ProfileMenuAdapter) menu.getAdapter();
        // Rows are matched by name resource rather than position. A fresh view is built for the
        // address row to read its subtitle color.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getNameRes(i) == R.string.personal_address) {
                TextView subtitle = rows.getView(i, null, menu).findViewById(R.id.item_subTitle);
                assertEquals(activity.getColor(R.color.red), subtitle.getCurrentTextColor());
            }
        }
        assertEquals(activity.getString(R.string.truck_info_required), ProfileFlow.rowText(menu, R.string.current_truck));
        // Banking and basic info are already complete for this carrier.
        assertEquals(activity.getString(R.string.completed), ProfileFlow.rowText(menu, R.string.banking_info));
        assertEquals(activity.getString(R.string.completed), ProfileFlow.rowText(menu, R.string.profile_basic_info_item_title));
    }

    @Test
    public void changesTheProfilePhotoThroughGalleryAndCrop() throws Exception {
        // Tapping the photo opens a chooser. Choice 0, then a picture returned as an OK result,
        // leads to the crop screen.
        ProfileFlow.click(ProfileFlow.screen(activity).getView().findViewById(R.id.userProfileImageView));
        ProfileFlow.pickChoice(0);
        ProfileFlow.answer(activity, Activity.RESULT_OK, new Intent().setData(ProfileFlow.picture()));
        // The crop screen gets the picked image and hands back the cropped one.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The app's next activity started for a result must be the crop screen.
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        // The backend refuses the photo: its answer is the only result, no success before it.
        ShellHost.setState("users/2", "accessToken", "expired");
        // The crop result is delivered after the token is set to expire, so the upload that
        // follows meets that token.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        List<AjaxResult<SingleMessage>> results = new ArrayList<>();
        // results collects every answer the save-photo observable reports, and the first one must
        // be an error.
        ViewModelProviders.of(ProfileFlow.screen(activity)).get(McspViewModel.class).getSaveProfilePhotoObservable().observeForever(results::add);
        AppHost.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0).isError());
        // Even though the backend refused, the signed-in user's photo URL ends in a path under the
        // user's uid, and the file there is non-empty.
        AppHost.waitFor(() -> FBHelper.Auth().getCurrentUser().getPhotoUrl() != null);
        Uri photo = FBHelper.Auth().getCurrentUser().getPhotoUrl();
        assertTrue(photo.getPath().endsWith("users/" + FBHelper.Auth().getCurrentUser().getUid() + "/profilePhoto"));
        assertTrue(new File(photo.getPath()).length() > 0);
    }

    @Test
    public void editsTheBasicInfo() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.profile_basic_info_item_title);
        ProfileFlow.waitForScreen(activity, UpdateMcspUserInfoFragment.class);
        // Editing waits until the form has been filled from the backend.
        AppHost.waitFor(() -> text(R.id.firstName).equals("Sam"));
        type(R.id.lastName, "Solomon");
        type(R.id.altEmail, "sam@home.test");
        click(R.id.update_button);
        overview();
        // Back on the overview, the summary shows the new last name, and the backend stores the
        // alternate email.
        AppHost.waitFor(() -> text(R.id.usernameTextview).equals("Sam Solomon"));
        JsonObject info = ProfileFlow.api("MCPower/Profile/GetBasicInfo").getAsJsonObject("BasicInfo");
        assertEquals("sam@home.test", info.get("altEmail").getAsString());
    }

    @Test
    public void savesTheHomeAddressPickedOnTheMap() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.personal_address);
        ProfileFlow.waitForScreen(activity, AddressFragment.class);
        click(R.id.pickAddressButton);
        GenericAddress picked = new GenericAddress();
        picked.setStreetAddress("12 Elm St");
        picked.setCityName("Lincoln");
        picked.setStateName("Nebraska");
        picked.setZipCode("68508");
        picked.setCountryIso("US");
        picked.setFormattedAddress("12 Elm St, Lincoln, NE 68508");
        // The map picker's answer arrives under request code 300 with the address as an extra, and
        // the form then shows its street line.
        ProfileFlow.answer(activity, 300, new Intent().putExtra("address", picked));
        assertEquals("12 Elm St", text(R.id.addressLineACTV));
        click(R.id.saveButton);
        ListView menu = overview();
        // The subtitle turns completed only after the overview reloads, so it is polled.
        AppHost.waitFor(() -> ProfileFlow.rowText(menu, R.string.personal_address).equals(activity.getString(R.string.completed)));
        JsonObject address = ProfileFlow.api("MCPower/Profile/GetHomeAddress").getAsJsonObject("Address");
        assertEquals("Lincoln", address.get("CityName").getAsString());
        // The backend stores it with address type 1005.
        assertEquals(1005, address.get("AddressType").getAsInt());
    }

    @Test
    public void uploadsARequiredDocument() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.legal_documents);
        LegalDocumentsFragment list = ProfileFlow.waitForScreen(activity, LegalDocumentsFragment.class);
        ListView rows = list.getView().findViewById(R.id.documentsList);
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 4);
        ProfileFlow.tapPosition(rows, 1); // DOT physical form: its reference is the DOT number
        ProfileFlow.waitForScreen(activity, DocumentFragment.class);
        // The reference number is prefilled for this document, and the issued-by part is hidden.
        assertEquals("7654321", text(R.id.referenceNoACTV));
        assertEquals(View.GONE, ProfileFlow.screen(activity).getView().findViewById(R.id.issuedByLayout).getVisibility());
        // Each date button opens a picker that pickDate then answers.
        click(R.id.issuedDatetButton);
        pickDate(2024, 0, 15);
        click(R.id.expireDatetButton);
        pickDate(2026, 0, 15);
        attachPicture();
        click(R.id.save_button);
        ProfileFlow.waitForScreen(activity, LegalDocumentsFragment.class);
        // The saved document is found under type 1018 with the prefilled reference, the picked
        // expiry and status 1.
        JsonObject doc = document(1018);
        assertEquals("7654321", doc.get("referenceNo").getAsString());
        assertEquals("2026-01-15T00:00:00", doc.get("expireAt").getAsString());
        assertEquals(1, doc.get("docStatus").getAsInt());
    }

    @Test
    public void editsAStoredDocumentKeepingTypedTextOverADatePick() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.legal_documents);
        LegalDocumentsFragment list = ProfileFlow.waitForScreen(activity, LegalDocumentsFragment.class);
        ListView rows = list.getView().findViewById(R.id.documentsList);
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 4);
        ProfileFlow.tapPosition(rows, 0); // driver license, stored
        ProfileFlow.waitForScreen(activity, DocumentFragment.class);
        // Waits for both the stored reference and the view-document control, so the stored
        // document has fully loaded before any edit.
        AppHost.waitFor(() -> text(R.id.referenceNoACTV).equals("D1234567")
                && ProfileFlow.screen(activity).getView().findViewById(R.id.viewDocument).getVisibility() == View.VISIBLE);
        type(R.id.referenceNoACTV, "D7654321");
        click(R.id.expireDatetButton);
        pickDate(2030, 5, 1);
        // The typed reference must survive the date pick that follows it.
        assertEquals("D7654321", text(R.id.referenceNoACTV));
        click(R.id.save_button);
        ProfileFlow.waitForScreen(activity, LegalDocumentsFragment.class);
        // The stored document of type 1020 now carries the typed reference.
        assertEquals("D7654321", document(1020).get("referenceNo").getAsString());
    }

    private static JsonObject document(int type) throws Exception {
        // Returns the first document of the given type, or fails the test if there is none.
        for (JsonElement d : ProfileFlow.api("MCPower/Profile/GetDocumentList").getAsJsonArray("Documents")) {
            if (d.getAsJsonObject().get("docType").getAsInt() == type) return d.getAsJsonObject();
        }
        throw new AssertionError("no document " + type);
    }

    @Test
    public void addsTheCurrentTruckOnce() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.current_truck);
        ProfileFlow.waitForScreen(activity, TruckFragment.class);
        ProfileFlow.settle();
        type(R.id.platesNumberACTV, "NE-100");
        type(R.id.makeACTV, "Ford");
        type(R.id.modelACTV, "Transit");
        type(R.id.colorACTV, "Blue");
        click(R.id.typeButton);
        // Choice 1 of the type list sets the button's text, and the backend later stores it as
        // type 2.
        ProfileFlow.pickChoice(1);
        assertEquals("Cargo van (CV)", text(R.id.typeButton));
        attachPicture();
        click(R.id.save_button);
        ListView menu = overview();
        AppHost.waitFor(() -> ProfileFlow.rowText(menu, R.string.current_truck).equals(activity.getString(R.string.completed)));
        // The summary's CurrentTruckID points at the new truck, which is then read back by id.
        long id = ProfileFlow.api("MCPower/Profile/GetSummaryMV").get("CurrentTruckID").getAsLong();
        JsonObject truck = ProfileFlow.api("MCPower/Profile/GetTruckInfo", "id", "" + id).getAsJsonObject("Truck");
        assertEquals("Transit", truck.get("model").getAsString());
        assertEquals(2, truck.get("type").getAsInt());
        // One tap on save stores one truck: no other truck was made before or after it.
        assertEquals("The truck was not found.", ProfileFlow.apiError("MCPower/Profile/GetTruckInfo", "id", "" + (id - 1)));
        assertEquals("The truck was not found.", ProfileFlow.apiError("MCPower/Profile/GetTruckInfo", "id", "" + (id + 1)));
    }

    @Test
    public void editsTheBankingInfo() throws Exception {
        ProfileFlow.tapRow(overview(), R.string.banking_info);
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE); // the info message
        ProfileFlow.waitForScreen(activity, BankingInfoFragment.class);
        AppHost.waitFor(() -> text(R.id.bankNameACTV).equals("First Plains Bank"));
        // The banking fields start read-only until the edit control unlocks them.
        assertTrue(!ProfileFlow.screen(activity).getView().findViewById(R.id.bankNameACTV).isEnabled());
        click(R.id.enableEditTextView);
        // After unlocking, the account number field is empty even though banking info counts as
        // complete.
        assertEquals("", text(R.id.bankAccountACTV));
        type(R.id.bankNameACTV, "River Bank");
        type(R.id.bankAccountACTV, "99887766");
        type(R.id.routingNumberACTV, "104000029");
        click(R.id.saveButton);
        overview();
        // The backend stores the new bank name and account number.
        JsonObject banking = ProfileFlow.api("MCPower/Profile/GetBankingInfo").getAsJsonObject("BankingInfo");
        assertEquals("River Bank", banking.get("bankName").getAsString());
        assertEquals("99887766", banking.get("accountNumber").getAsString());
    }

    @Test
    public void submitsForApprovalOnceEverySectionIsComplete() throws Exception {
        ListView menu = overview();
        // Row 5 of the menu holds the submit button, which stays hidden while sections are
        // missing.
        View submit = menu.getAdapter().getView(5, null, menu).findViewById(R.id.submitButton);
        assertEquals(View.GONE, submit.getVisibility());
        // The address, a truck and three documents are posted straight to the backend, completing
        // the missing sections without the UI.
        ProfileFlow.post("MCPower/Profile/SaveAddress", "{\"StreetAddress\":\"1 Main St\",\"CityName\":\"Lincoln\",\"StateName\":\"Nebraska\"}");
        ProfileFlow.post("MCPower/Profile/SaveTruck", "{\"id\":0,\"truckNumber\":\"NE-1\",\"make\":\"Ford\",\"model\":\"Transit\",\"color\":\"Red\"}");
        for (int type : new int[]{1017, 1018, 1023}) {
            ProfileFlow.post("MCPower/Profile/SaveDocument", "{\"docType\":" + type + ",\"docBase64\":\"data:image/jpeg;base64,AA\",\"expireAt\":\"2030-01-01T00:00:00\"}");
        }
        // Back from a section, the overview asks for the summary again.
        ProfileFlow.tapRow(menu, R.string.profile_basic_info_item_title);
        ProfileFlow.waitForScreen(activity, UpdateMcspUserInfoFragment.class);
        activity.onBackPressed();
        ListView fresh = overview();
        // The reloaded summary reports the profile as ready for approval, and row 5 now shows the
        // submit button.
        AppHost.waitFor(() -> text(R.id.statusTextview).equals("Status: Ready for approval"));
        View ready = fresh.getAdapter().getView(5, null, fresh).findViewById(R.id.submitButton);
        assertEquals(View.VISIBLE, ready.getVisibility());
        ready.performClick();
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE); // confirm
        // Waits for the result dialog while the activity is still open, so the second positive
        // press answers it, and only then does the activity finish.
        AppHost.waitFor(() -> ProfileFlow.alert().isShowing() && !activity.isFinishing());
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE); // "sent for approval"
        assertTrue(activity.isFinishing());
        // After submitting, the summary's ProfileStatus becomes 2.
        assertEquals(2, ProfileFlow.api("MCPower/Profile/GetSummaryMV").get("ProfileStatus").getAsInt());
    }
}
