/*
 * Runs each account job from the login screen to its outcome against the local backend: sign-in,
 * the country and language choice, password reset, email and phone verification, and registration.
 * The ui helper keeps the login activity and its controller. Its static helpers set backend state,
 * look up the last code sent to an address or number, and count the outbox. The outbox count is
 * compared before and after a resend to know that a new message went out. Each test resets the
 * backend state and the device first.
 */
package com.obdalor.mcshippers.mcsp.screens.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.obdalor.mcshippers.mcsp.AppHost;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;
import com.obdalor.mcshippers.mcsp.screens.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the launcher to its result, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private Application app;
    /**
     * Fresh per test, as JUnit builds a new instance of the class for each test method.
     */
    private final AccountScreens ui = new AccountScreens();

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend();
        app = AppHost.prepareDevice();
    }

    /**
     * Takes the next started intent off the queue, so it is called once, after waiting for the
     * login screen to finish.
     */
    private void assertMainStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ui.login.isFinishing());
    }

    /** A carrier signs in with email and password and goes on to the main screen. */
    @Test
    public void signInGoesToMain() throws Exception {
        ui.launch();
        ui.signIn("dispatcher@blueroad.test", AppHost.PASSWORD);
        AppHost.waitFor(() -> ui.login.isFinishing());
        assertMainStarted();
        assertEquals("Dana Dispatcher", PrefData.authToken.getFullName());
    }

    /** The login screen asks for the country; in Egypt it offers the language link. */
    @Test
    public void countryShowsLanguageLinkInEgypt() throws Exception {
        // Backend state is set before launch so the login screen picks up Egypt, and with it
        // kilometres as the distance unit.
        AccountScreens.backendState("country", "eg");
        ui.launch();
        assertEquals("eg", PrefData.LoggedCountry);
        assertEquals("km", PrefData.DistanceUnit);
        assertEquals(View.VISIBLE, ui.screen().findViewById(R.id.language_link).getVisibility());
    }

    /** The language list, a choice saved, the login screen started again. */
    @Test
    public void changeLanguageRestartsLogin() throws Exception {
        AccountScreens.backendState("country", "eg");
        ui.launch();
        ui.click(R.id.language_link);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second list entry is the Arabic one. Clicking it saves both the language tag and the
        // short language code, and starts the login screen again.
        assertEquals("العربية", list.getListView().getAdapter().getItem(1).toString());
        list.getListView().performItemClick(null, 1, 1);
        assertEquals("ar-EG", PrefData.language);
        assertEquals("ar", app.getSharedPreferences("private", 0).getString("langCode", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ui.login.isFinishing());
    }

    /** Forgot password, a new code sent, reset with it, then signed in with the new password. */
    @Test
    public void forgotAndResetPassword() throws Exception {
        ui.launch();
        ui.click(R.id.forgetPassword_link);
        // The forgot-password link opens an input dialog; confirming it with an address leads to
        // the reset step.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getInputEditText().setText("dispatcher@blueroad.test");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ui.waitForDestination(R.id.resetPasswordFragment);
        assertEquals("dispatcher@blueroad.test", ((TextView) ui.screen().findViewById(R.id.emailTextview)).getText().toString());
        // The first code is kept to check that the initial request sent one. The outbox count
        // taken before the resend lets the wait detect the new message, whose code is then used
        // for the reset.
        String first = AccountScreens.lastCode("dispatcher@blueroad.test");
        int sent = AccountScreens.outboxSize();
        ui.click(R.id.resendCodeTextview);
        AppHost.waitFor(() -> sentMore(sent));
        String code = AccountScreens.lastCode("dispatcher@blueroad.test");
        ui.type(R.id.pinCodeView, code);
        ui.type(R.id.newPasswordACTV, "N3w-Passw0rd");
        ui.type(R.id.confirmNewPasswordACTV, "N3w-Passw0rd");
        // A successful reset signs in and hands on to the main screen.
        ui.click(R.id.submit_button);
        AppHost.waitFor(() -> ui.login.isFinishing());
        assertMainStarted();
        assertNotEquals(null, first);
    }

    /**
     * Wraps the checked exception of the outbox count, since a BooleanSupplier lambda cannot throw
     * one.
     */
    private static boolean sentMore(int before) {
        try {
            return AccountScreens.outboxSize() > before;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An unconfirmed account signs in and is led to the email step (activation required). */
    private void signInUnconfirmed() throws Exception {
        // This account is not yet confirmed, so sign-in stops at the email step instead of the
        // main screen.
        ui.launch();
        ui.signIn("new@blueroad.test", AppHost.PASSWORD);
        ui.waitForDestination(R.id.authEmailVerifiyFragment);
    }

    /** The emailed code (resent once) typed in the pin confirms the email; the phone step follows. */
    @Test
    public void emailVerification() throws Exception {
        signInUnconfirmed();
        assertEquals("new@blueroad.test", ((TextView) ui.screen().findViewById(R.id.emailTextview)).getText().toString());
        int sent = AccountScreens.outboxSize();
        ui.click(R.id.resendCodeTextview);
        AppHost.waitFor(() -> sentMore(sent));
        // Typing the full pin confirms with no submit tap, and the phone step follows.
        ui.type(R.id.pinCodeView, AccountScreens.lastCode("new@blueroad.test"));
        ui.waitForDestination(R.id.authPhoneVerifiyFragment);
        assertTrue(PrefData.authToken.isEmailConfirmed());
    }

    /** Phone step: a new number, a resent code, and the code taken from the SMS consent flow. */
    @Test
    public void phoneVerification() throws Exception {
        signInUnconfirmed();
        ui.type(R.id.pinCodeView, AccountScreens.lastCode("new@blueroad.test"));
        ui.waitForDestination(R.id.authPhoneVerifiyFragment);

        // The number is entered without a country code and shown with +1 in front, as the wait
        // expects.
        ui.click(R.id.editPhoneNumberBtn);
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.phone)).setText("2025550199");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "+12025550199".equals(((TextView) ui.screen().findViewById(R.id.phoneNumberTextview)).getText().toString()));
        int sent = AccountScreens.outboxSize();
        ui.click(R.id.resendCodeTextview);
        AppHost.waitFor(() -> sentMore(sent));

        // The SMS arrives: Play services' broadcast, the consent prompt, its answer with the text.
        Intent consent = new Intent("consent.prompt");
        // The broadcast carries a success status and the consent intent; the app starts that
        // intent for a result from the login screen.
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        AppHost.waitFor(() -> true);
        Intent prompt = shadowOf(ui.login).getNextStartedActivityForResult().intent;
        assertEquals("consent.prompt", prompt.getAction());
        // The result holds the whole SMS text. The app takes the code out of it, confirms the
        // phone and goes on to the main screen.
        shadowOf(ui.login).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your MCS code is " + AccountScreens.lastCode("+12025550199")));
        AppHost.waitFor(() -> ui.login.isFinishing());
        assertMainStarted();
        assertEquals("+12025550199", PrefData.authToken.getPhone());
        assertTrue(PrefData.authToken.isPhoneConfirmed());
    }

    /** Register through DOT, MC, company, info and password; the login screen then signs in. */
    @Test
    public void register() throws Exception {
        ui.launch();
        ui.click(R.id.register_link);
        Intent start = shadowOf(app).getNextStartedActivity();
        // No country was set on the backend here, and the register intent carries the login
        // screen's us.
        assertEquals("us", start.getStringExtra("country"));
        // The login screen is paused while the register screen runs and resumed after it finishes,
        // as the system would when one screen covers another. On resume it moves to the email step
        // for the new account.
        ui.controller.pause();
        ActivityController<RegisterActivity> reg = Robolectric.buildActivity(RegisterActivity.class, start).setup();
        RegisterSteps steps = new RegisterSteps(reg.get());
        // No DOT goes straight to the personal info, and the stepper shows that step.
        steps.view(R.id.noButton).performClick();
        // Answering no skips the DOT, MC and company steps and lands on the personal info step;
        // the stepper then reads 60.
        steps.next(R.id.registerInfo1Fragment);
        assertEquals(60, ((android.widget.ProgressBar) reg.get().findViewById(R.id.Stepper)).getProgress());
        // Back returns to the DOT question. The wait also needs the fragment's view, which exists
        // only once the new step has been created.
        reg.get().getOnBackPressedDispatcher().onBackPressed();
        AppHost.waitFor(() -> steps.host().getNavController().getCurrentDestination().getId() == R.id.registerDotCheckFragment
                && steps.host().getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        steps.view(R.id.yesButton).performClick();
        steps.type(R.id.dotNumberTextView, "3456789");
        steps.next(R.id.registerMCCheckFragment);
        steps.type(R.id.MCNumberTextView, "MC345678");
        steps.next(R.id.registerCompanyFragment);
        steps.type(R.id.companyNameTextView, "Green Line Freight");
        steps.next(R.id.registerInfo1Fragment);
        steps.type(R.id.email, "owner@greenline.test");
        steps.type(R.id.firstName, "Gale");
        steps.type(R.id.lastName, "Green");
        steps.type(R.id.phone, "2025550177");
        steps.next(R.id.registerPasswordFragment);
        steps.type(R.id.password, "Gr33n-Line");
        steps.type(R.id.confirmPassword, "Gr33n-Line");
        // The password step is the last one; submitting it finishes the register screen.
        steps.view(R.id.next_button).performClick();
        AppHost.waitFor(() -> reg.get().isFinishing());
        ui.controller.resume();
        ui.waitForDestination(R.id.authEmailVerifiyFragment);
        assertEquals("owner@greenline.test", ((TextView) ui.screen().findViewById(R.id.emailTextview)).getText().toString());
        // Both codes are looked up, for the email and the phone entered at registration.
        AccountScreens.lastCode("owner@greenline.test");
        AccountScreens.lastCode("+12025550177");
    }

    /** The register screen's steps. */
    static final class RegisterSteps {
        final RegisterActivity activity;

        RegisterSteps(RegisterActivity activity) {
            this.activity = activity;
        }

        /**
         * The steps are fragments inside the register screen's nav host.
         */
        NavHostFragment host() {
            return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.register_nav_host_fragment);
        }

        View view(int id) {
            // Views are found in the host's primary navigation fragment, so an id resolves only on
            // the step now shown.
            return host().getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(id);
        }

        void type(int id, String text) {
            ((EditText) view(id)).setText(text);
        }

        /**
         * Taps next and waits until the nav controller reaches the destination and its fragment
         * view has been created, so the next lookup finds the new step's fields.
         */
        void next(int destination) throws InterruptedException {
            view(R.id.next_button).performClick();
            AppHost.waitFor(() -> host().getNavController().getCurrentDestination().getId() == destination
                    && host().getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        }
    }
}
