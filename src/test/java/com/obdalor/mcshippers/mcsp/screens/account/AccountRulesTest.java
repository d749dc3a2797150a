/*
 * Robolectric tests that drive the login, code-check, reset-password and register steps against a
 * local backend, checking field errors, toasts, the navigation destination and whether
 * PrefData.authToken gets set. Each test starts the backend and prepares the device in setUp, then
 * launches the login screen through AccountScreens and waits for it before typing. Field errors
 * are compared with app string resources, while server answers are compared as the literal texts
 * the backend sends back in toasts. Outbox size and the next started activity show whether a
 * refused attempt still sent a code or left the screen.
 */
package com.obdalor.mcshippers.mcsp.screens.account;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account jobs rest on: fields, roles, confirmed flags, passwords and codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private Application app;
    /**
     * Holds the launched LoginActivity between calls: launch must run before error, signIn, type
     * or click, since they all read its login field.
     */
    private final AccountScreens ui = new AccountScreens();

    @Before
    public void setUp() throws Exception {
        // Runs before prepareDevice on every test; the Application returned is used for string
        // resources and for the shadow's queue of started activities.
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    private CharSequence error(int id) {
        // Reads the error of an EditText on the step now shown; a missing view gives a
        // NullPointerException rather than a null error.
        return ((EditText) ui.screen().findViewById(id)).getError();
    }

    @Test
    public void signInChecksItsFieldsBeforeAsking() throws Exception {
        ui.launch();
        // Checked right after launch, before any input, while the login step is shown.
        assertEquals(View.GONE, ui.screen().findViewById(R.id.language_link).getVisibility());
        // Both fields empty gives two errors at once, required on the email and invalid password
        // on the password, so every field is checked on one click.
        ui.signIn("", "");
        assertEquals(app.getString(R.string.error_field_required), error(R.id.email).toString());
        assertEquals(app.getString(R.string.error_invalid_password), error(R.id.password).toString());
        // An address with nothing after the host part is refused on the device even with the right
        // password.
        ui.signIn("dispatcher@blueroad", AppHost.PASSWORD);
        assertEquals(app.getString(R.string.error_invalid_email), error(R.id.email).toString());
        // No toast means neither attempt produced a server answer, since server answers appear as
        // toasts in the other tests.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefusedAndAPhoneNumberSignsIn() throws Exception {
        ui.launch();
        ui.signIn("dispatcher@blueroad.test", "wrong");
        // Waits for any toast, then compares the server's wording, so a different first toast
        // would fail the equality below.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the login step shown and saves no token.
        assertEquals(R.id.authLoginFragment, ui.destination());
        assertNull(PrefData.authToken);

        // A ten-digit phone number typed in the email field is accepted as the user; success
        // finishes the login screen and starts MainActivity.
        ui.signIn("2025550103", AppHost.PASSWORD);
        AppHost.waitFor(() -> ui.login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefData.authToken.isMcsp());
    }

    @Test
    public void aNonCarrierGetsTheInstallDialogAndNoSession() throws Exception {
        ui.launch();
        ui.signIn("shipper@goods.test", AppHost.PASSWORD);
        // The instanceof check skips other dialogs, such as the progress dialog checked below,
        // that ShadowDialog may report as latest.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.install_mcs), message.getText().toString());
        // The progress dialog is read by reflection and must be hidden once the refusal is shown.
        assertFalse(AccountScreens.progressShown(ui.login));
        assertNull(PrefData.authToken);
        // No next activity and no token: the refused role stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        ui.launch();
        ui.signIn("new@blueroad.test", AppHost.PASSWORD);
        // An unconfirmed account's sign-in goes to the code step instead of the main screen.
        ui.waitForDestination(R.id.authEmailVerifiyFragment);
        // Picks a code sure to differ from the one sent: if the last sent code is 000000 it types
        // 111111, otherwise 000000.
        String wrong = AccountScreens.lastCode("new@blueroad.test").equals("000000") ? "111111" : "000000";
        // No click follows: typing into the pin view alone is expected to submit the code.
        ui.type(R.id.pinCodeView, wrong);
        AppHost.waitFor(() -> "The code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.authEmailVerifiyFragment, ui.destination());
        assertNull(PrefData.authToken);

        // Opens the reset step directly for another address, without going through the login form.
        ui.login.showResetPasswordView("dispatcher@blueroad.test");
        ui.waitForDestination(R.id.resetPasswordFragment);
        ui.type(R.id.pinCodeView, "123456");
        ui.type(R.id.newPasswordACTV, "N3w-Passw0rd");
        ui.type(R.id.confirmNewPasswordACTV, "N3w-Passw0rd");
        // The code step above already left the same toast text, so resetting makes the wait below
        // prove a new toast.
        ShadowToast.reset();
        ui.click(R.id.submit_button);
        AppHost.waitFor(() -> "The code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.resetPasswordFragment, ui.destination());
    }

    @Test
    public void resetPasswordChecksCodeAndPasswords() throws Exception {
        ui.launch();
        ui.login.showResetPasswordView("dispatcher@blueroad.test");
        ui.waitForDestination(R.id.resetPasswordFragment);
        // The outbox line count taken now must be unchanged at the end, showing that the invalid
        // submits sent nothing.
        int sent = AccountScreens.outboxSize();
        ui.type(R.id.newPasswordACTV, "password1");
        ui.type(R.id.confirmNewPasswordACTV, "password2");
        ui.click(R.id.submit_button);
        // One click shows all three errors: the weak new password, the mismatched confirmation and
        // the empty code.
        assertEquals(app.getString(R.string.error_invalid_password_pattern), error(R.id.newPasswordACTV).toString());
        assertEquals(app.getString(R.string.pas_not_matched), error(R.id.confirmNewPasswordACTV).toString());
        assertEquals(app.getString(R.string.error_field_required), error(R.id.pinCodeView).toString());
        // An empty password gets the required error instead of the pattern error.
        ui.type(R.id.newPasswordACTV, "");
        ui.type(R.id.confirmNewPasswordACTV, "");
        ui.click(R.id.submit_button);
        assertEquals(app.getString(R.string.error_field_required), error(R.id.newPasswordACTV).toString());
        // A wait whose condition is always true only drains pending work once, so a late toast
        // would be seen before the null check.
        AppHost.waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AccountScreens.outboxSize());
    }

    /** In Egypt the register screen opens on the personal info; the country list sets the phone code. */
    @Test
    public void registerChecksPasswordsAndTheServerRefusesAUsedEmail() throws Exception {
        // Set before launch so the login screen's country answer comes from this value.
        AccountScreens.backendState("country", "eg");
        ui.launch();
        ui.click(R.id.register_link);
        // Clicking the register link only queues the intent; the test builds RegisterActivity from
        // it by hand.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AccountJobsTest.RegisterSteps steps = new AccountJobsTest.RegisterSteps(activity);
        AppHost.waitFor(() -> steps.host().getNavController().getCurrentDestination().getId() == R.id.registerInfo1Fragment);
        steps.view(R.id.countryFlagImg).performClick();
        ListView countries = ShadowDialog.getLatestDialog().findViewById(R.id.countriesList);
        // Three countries are listed; the first shows +20 and the second row is picked, which
        // gives the +1 prefix seen below.
        AppHost.waitFor(() -> countries.getChildCount() == 3);
        assertEquals("+20", ((TextView) countries.getChildAt(0).findViewById(R.id.countryCode)).getText().toString());
        countries.getChildAt(1).performClick();
        steps.type(R.id.email, "dispatcher@blueroad.test");
        steps.type(R.id.firstName, "Dana");
        steps.type(R.id.lastName, "Again");
        steps.type(R.id.phone, "2025550188");
        steps.next(R.id.registerPasswordFragment);
        // The request phone is the picked code plus the typed digits: +1 and 2025550188 give
        // +12025550188.
        assertEquals("+12025550188", activity.getRegisterRequest().getPhone());
        // Back to the info step and on again keeps the picked country: the phone has one code.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.waitFor(() -> steps.host().getNavController().getCurrentDestination().getId() == R.id.registerInfo1Fragment);
        steps.next(R.id.registerPasswordFragment);
        assertEquals("+12025550188", activity.getRegisterRequest().getPhone());

        // The lowercase-only password is refused with the pattern error before the confirmation is
        // checked.
        steps.type(R.id.password, "weakpass");
        steps.view(R.id.next_button).performClick();
        assertEquals(app.getString(R.string.error_invalid_password_pattern), ((EditText) steps.view(R.id.password)).getError().toString());
        steps.type(R.id.password, "Str0ng-Pass");
        // The confirmation lacks the last character, so only the mismatch error is expected.
        steps.type(R.id.confirmPassword, "Str0ng-Pas");
        // Lets queued main-looper work run after typing, before the click reads the fields.
        AppHost.waitFor(() -> true);
        steps.view(R.id.next_button).performClick();
        assertEquals(app.getString(R.string.pas_not_matched), ((EditText) steps.view(R.id.confirmPassword)).getError().toString());
        steps.type(R.id.confirmPassword, "Str0ng-Pass");
        AppHost.waitFor(() -> true);
        steps.view(R.id.next_button).performClick();
        // Valid passwords send the request, and the server's refusal of the used email arrives as
        // a toast while the screen stays open.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An account with this email or phone already exists.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Back from the password step, then from the first step, closes the register screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.waitFor(() -> steps.host().getNavController().getCurrentDestination().getId() == R.id.registerInfo1Fragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
