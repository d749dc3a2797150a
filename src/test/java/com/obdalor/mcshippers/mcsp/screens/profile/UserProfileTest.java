/*
 * Robolectric tests that drive the profile and settings screens as a signed-in user against a
 * backend started before each test, checking what the screens show and what the backend then
 * reports or accepts. Each test signs in through AppHost, opens an activity from the main drawer
 * with ProfileFlow, waits for the navigation host's fragment, then types and clicks through small
 * helpers that resolve view ids against whichever fragment is shown at that moment. The activity
 * field must be set, by openUserProfile or by the test itself, before text, type or click are
 * used. Explicit waits are needed because screens fill in and move on only after asynchronous
 * answers.
 */
package com.obdalor.mcshippers.mcsp.screens.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.UserSettingsActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common.ChangePasswordFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common.ChangePhoneFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.profile.UpdateUserInfoFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.profile.UserProfileFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.settings.UserSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** User profile and phone, password, language, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * Activity opened from the drawer in the running test; text, type and click look up views in
     * its currently shown fragment.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        AppHost.prepareDevice();
    }

    /**
     * Signs in as the dispatcher account, opens My account from the drawer and returns the profile
     * menu list. It waits for a non-empty name header, since the header can still be blank when
     * the fragment first appears.
     */
    private ListView openUserProfile() throws Exception {
        MainActivity main = AppHost.startSignedIn("dispatcher@blueroad.test");
        activity = ProfileFlow.openFromDrawer(main, R.string.my_account, UserProfileActivity.class);
        UserProfileFragment overview = ProfileFlow.waitForScreen(activity, UserProfileFragment.class);
        AppHost.waitFor(() -> text(R.id.usernameTextview).length() > 0);
        return overview.getView().findViewById(R.id.userProfileMenuList);
    }

    /**
     * Resolves the id in the fragment shown now, not a stored one, so after navigation it reads
     * the new screen; an id missing from that screen fails with a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) ProfileFlow.screen(activity).getView().findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) ProfileFlow.screen(activity).getView().findViewById(id)).setText(value);
    }

    /**
     * Goes through ProfileFlow.click so the frame runs after the click before the test continues.
     */
    private void click(int id) throws Exception {
        ProfileFlow.click(ProfileFlow.screen(activity).getView().findViewById(id));
    }

    @Test
    public void showsAndEditsTheUserInfo() throws Exception {
        ListView menu = openUserProfile();
        assertEquals("Dana Dispatcher", text(R.id.usernameTextview));
        assertEquals("+12025550101", text(R.id.userPhoneTextview));
        ProfileFlow.tapRow(menu, R.string.profile_basic_info_item_title);
        ProfileFlow.waitForScreen(activity, UpdateUserInfoFragment.class);
        assertEquals("dispatcher@blueroad.test", text(R.id.email));
        type(R.id.lastName, "Dawson");
        type(R.id.jobTitle, "Lead dispatcher");
        click(R.id.update_button);
        ProfileFlow.waitForScreen(activity, UserProfileFragment.class);
        // Only the last name was changed, so the header becomes the kept first name plus "Dawson"
        // once the profile screen reloads.
        AppHost.waitFor(() -> text(R.id.usernameTextview).equals("Dana Dawson"));
        // Reads the job title back from the backend so the test proves the update was stored, not
        // just shown.
        assertEquals("Lead dispatcher", ProfileFlow.api("Identity/UserProfile/GetUserInfo")
                .getAsJsonObject("userInfo").get("jobTitle").getAsString());
    }

    @Test
    public void changesThePasswordCheckingTheCurrentOneAndTheRules() throws Exception {
        ProfileFlow.tapRow(openUserProfile(), R.string.profile_change_password_item_title);
        ProfileFlow.waitForScreen(activity, ChangePasswordFragment.class);
        // A new password without a symbol breaks R.string.password_pattern: nothing is sent.
        type(R.id.oldPasswordACTV, AppHost.PASSWORD);
        type(R.id.newPasswordACTV, "Passw0rdd");
        type(R.id.confirmNewPasswordACTV, "Passw0rdd");
        click(R.id.update_button);
        // The pattern check sets the field error at once, with no request, so no wait is needed
        // before reading it.
        assertNotNull(((EditText) ProfileFlow.screen(activity).getView().findViewById(R.id.newPasswordACTV)).getError());
        // A wrong current password is refused by the server.
        type(R.id.oldPasswordACTV, "Wrong#123");
        type(R.id.newPasswordACTV, "N3w#Passw0rd");
        type(R.id.confirmNewPasswordACTV, "N3w#Passw0rd");
        click(R.id.update_button);
        // String.valueOf turns a missing toast into "null", so the comparison stays false instead
        // of throwing while no toast has appeared yet.
        AppHost.waitFor(() -> "The current password is not correct.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only the current password is retyped; the new and confirm fields still hold
        // "N3w#Passw0rd" from the previous attempt.
        type(R.id.oldPasswordACTV, AppHost.PASSWORD);
        click(R.id.update_button);
        ProfileFlow.waitForScreen(activity, UserProfileFragment.class);
        // The next sign-in takes the new password.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                com.obdalor.mcshippers.mcsp.helpers.Constants.ApiBaseUrl() + "Identity/Account/login").openConnection();
        // A login POST with no Authorization header, so only the email and the new password decide
        // the answer.
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write("{\"Email\":\"dispatcher@blueroad.test\",\"Password\":\"N3w#Passw0rd\"}".getBytes("UTF-8"));
        String answer = new String(http.getInputStream().readAllBytes(), "UTF-8");
        // The whole answer is the assertion message, so a failure shows what the server said.
        assertTrue(answer, answer.contains("\"isError\":false"));
    }

    @Test
    public void changingThePhoneSignsOut() throws Exception {
        ProfileFlow.tapRow(openUserProfile(), R.string.profile_change_phone_item_title);
        ProfileFlow.waitForScreen(activity, ChangePhoneFragment.class);
        // An 8-digit new number is refused on the screen: the country code does not count.
        type(R.id.currentPhone, "2025550101");
        // Eight digits, two short of the ten the screen requires.
        type(R.id.newPhone, "20255501");
        click(R.id.change_phone_button);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_phone_low_10_digits_message),
                String.valueOf(((EditText) ProfileFlow.screen(activity).getView().findViewById(R.id.newPhone)).getError()));
        // A refused number opens neither the confirmation alert nor any progress dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        type(R.id.currentPhone, "2025550101");
        type(R.id.newPhone, "2025550199");
        click(R.id.change_phone_button);
        // Confirming the alert sends the change; the app then asks for the login screen, which is
        // awaited but not started.
        ProfileFlow.dialogButton(DialogInterface.BUTTON_POSITIVE);
        ProfileFlow.startNextLater(LoginActivity.class);
        // The saved auth token is gone from the "private" preferences after the change.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("private", Context.MODE_PRIVATE).getString("authToken", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesTheLanguageFromTheSettings() throws Exception {
        MainActivity main = AppHost.startSignedIn("driver@solohaul.test");
        activity = ProfileFlow.openFromDrawer(main, R.string.account_setting, UserSettingsActivity.class);
        UserSettingsFragment settings = ProfileFlow.waitForScreen(activity, UserSettingsFragment.class);
        ProfileFlow.tapRow(settings.getView().findViewById(R.id.userSettingsMenuList), R.string.language_title);
        // alert throws AssertionError while no alert is showing, so that case counts as not yet
        // and the wait goes on.
        AppHost.waitFor(() -> {
            try {
                return ProfileFlow.alert().getListView() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        ProfileFlow.pickChoice(1); // ar-EG
        // Only the language part of the picked entry is stored.
        assertEquals("ar", PrefData.languageCode);
        // Changing the language asks for a new MainActivity and finishes the settings activity.
        ProfileFlow.startNextLater(MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
