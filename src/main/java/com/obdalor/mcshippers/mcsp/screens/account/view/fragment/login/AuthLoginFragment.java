/*
 * Runs the login screen: it checks the typed email and password, hands a LoginModel to the
 * inherited view model and observes the result to decide where the user goes next. A successful
 * carrier login saves the token and opens the main activity once the phone is confirmed; otherwise
 * it switches the host LoginActivity to email or phone verification. Side flows follow the same
 * pattern of setting a request on the view model and then observing its result: a forgot-password
 * dialog, a country lookup on start and refresh that can reveal the language link, and a language
 * chooser that restarts LoginActivity. An EventBus MessageEvent also replays a login with supplied
 * credentials. The fragment registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.event.MessageEvent;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.helpers.Utils;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ForgetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the profile-email cursor loader callback and as the swipe refresh listener that
 * onViewCreated hands to the host activity.
 */
public class AuthLoginFragment extends BaseAuthFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

    //*************************************************************************
    //Component Members
    //*************************************************************************

    @BindView(R.id.email) TextInputEditText emailAutoCompleteTextView;
    /**
     * Its text is read both when building the LoginModel and again when the login result is stored
     * in mLoginRequestDto.
     */
    @BindView(R.id.password) TextInputEditText passwordAutoCompleteTextView;
    /**
     * Only made visible by observeUserCountry, when the country code is "eg"; no code path hides
     * it again.
     */
    @BindView(R.id.language_link) TextView mLanguageTextView;

    // *************************************************************************
    // *                               Events                                  *
    // *************************************************************************

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Marks step 0 of the inherited stepper each time the fragment resumes; any failure is
            // only printed.
            updateStepper(0);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = null;
        try
        {
            // If inflation or binding throws, the exception is printed and null is returned as the
            // view.
            view = inflater.inflate(R.layout.fragment_auth_login, container, false);
            // Fills the @BindView fields, so it must run before initView and before anything reads
            // those fields.
            ButterKnife.bind(this, view);
            this.initView();

            PrefData.loadPref(getActivity());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy, not onDestroyView, so onMessageEvent can arrive
        // while the fragment has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        try
        {
            // The host activity must be a FullScreenActivity; otherwise the cast fails inside this
            // try and the country lookup below never starts.
            super.onViewCreated(view, savedInstanceState);

            // Turn off swipe layout for login page
            ((FullScreenActivity) getActivity()).setswipeLayout(false);

            // Setup refresh listener which triggers new data loading
            ((FullScreenActivity) getActivity()).setRefreshListener(this);

            // Get user country
            this.viewModel.setUserCountryObservable();

            // The request is set on the view model first and then its observable is watched, the
            // same order used by every flow in this fragment.
            this.observeUserCountry();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSubmitButtonClick(View view)
    {
        try
        {
            // The base handling runs before validation and the login request.
            super.onSubmitButtonClick(view);
            this.attemptLogin();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.forgetPassword_link, R.id.language_link, R.id.register_link})
    public void onClickButtons(View view) {
        try
        {
            // Each case is one of the three ids in the @OnClick list; any other id does nothing.
            switch (view.getId()) {
                case R.id.forgetPassword_link: {
                    this.forgetPasswordRequest();
                    break;
                }
                case R.id.language_link: {

                    // Each tap on the link issues a new language request and observes it again.
                    this.viewModel.setAvailableLanguageObservable();

                    this.observeAvailableLanguage();

                    break;
                }
                case R.id.register_link: {
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    // loggedCountry is still null here if the country lookup has not succeeded
                    // yet.
                    intent.putExtra("country", loggedCountry);
                    startActivity(intent);
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // *************************************************************************
    // *                         Component Event Handlers                      *
    // *************************************************************************

    @Override
    protected void onBackButtonClick()
    {
        super.onBackButtonClick();
    }

    private void addEmailsToAutoComplete(List<String> emailAddressCollection) {

        // The adapter is created but not attached to any view.
        new ArrayAdapter<>( getActivity(),
                android.R.layout.simple_dropdown_item_1line, emailAddressCollection);
    }

    // *************************************************************************
    // *                            Service Calling                            *
    // *************************************************************************

    private void attemptLogin()
    {
        try
        {
            // Reset errors.
            emailAutoCompleteTextView.setError(null);
            // Errors from the previous attempt are cleared first so only the current problems
            // show.
            passwordAutoCompleteTextView.setError(null);

            // Initialize the Login Model
            LoginModel loginModel = new LoginModel();
            loginModel.setEmail(emailAutoCompleteTextView.getText().toString());
            loginModel.setPassword(passwordAutoCompleteTextView.getText().toString());

            // Both fields are checked before returning, so both errors can be shown at once.
            boolean cancel = false;

            // Check that a password was entered.
            if (TextUtils.isEmpty(loginModel.getPassword()))
            {
                // Only emptiness is checked for the password, even though the message shown is the
                // invalid-password one.
                passwordAutoCompleteTextView.setError(getString(R.string.error_invalid_password));
                cancel = true;
            }

            // Check for a valid email address.
            if (TextUtils.isEmpty(loginModel.getEmail()))
            {
                emailAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            else if (loginModel.getEmail().contains("@") && !CommonUtils.isEmailValid(loginModel.getEmail()))
            {
                emailAutoCompleteTextView.setError(getString(R.string.error_invalid_email));
                cancel = true;
            }


            // On a validation error, don't attempt login.
            if (!cancel)
            {
                // Reached only when every check above passed.
                this.viewModel.setLoginObservable(loginModel);

                this.observeLogin();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Failures are printed and also sent to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Start of Observables

    private void observeLogin() throws Exception
    {
        //start loader
        showProgress();

        // Observed with the fragment itself as lifecycle owner. The progress shown above stays up
        // on the verification branches and is hidden only on the main-activity, non-carrier and
        // error branches.
        this.viewModel.getLoginObservable().observe(this, result ->
        {
            try
            {
                if (!result.isError())
                {
                    AuthToken authToken = result.getServerParams();
                    // A successful login by an account that is not a carrier saves nothing and
                    // only shows the install_mcs message.
                    if (authToken.isCarrier())
                    {
                        // The token is kept in PrefData and saved before any navigation, and the
                        // email becomes the Crashlytics user id.
                        PrefData.authToken = authToken;
                        PrefData.saveAuthToken(getActivity());

                        FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getEmail());

                        // The typed credentials and confirmation flags are copied into the shared
                        // mLoginRequestDto for the verification step that follows.
                        mLoginRequestDto.setEmail(emailAutoCompleteTextView.getText().toString());
                        mLoginRequestDto.setPassword(passwordAutoCompleteTextView.getText().toString());
                        mLoginRequestDto.setEmailConfirmed(PrefData.authToken.isEmailConfirmed());
                        mLoginRequestDto.setPhoneConfirmed(PrefData.authToken.isPhoneConfirmed());

                        // Phone confirmed: go to the main activity. Only email confirmed: send the
                        // auth request, then show phone verification. Neither confirmed: send it,
                        // then show email verification.
                        if (PrefData.authToken.isEmailConfirmed() || PrefData.authToken.isPhoneConfirmed())
                        {
                            if (!PrefData.authToken.isPhoneConfirmed())
                            {
                                // Send Auth Request
                                this.updateAuthRequest();

                                ((LoginActivity) getActivity()).showPhoneVerificationView();
                            }
                            else
                            {
                                // Hide ProgressBar
                                this.hideProgress();

                                // Start Main Activity
                                this.startMainActivity();
                            }
                        }
                        else
                        {
                            // Send Auth Request
                            this.updateAuthRequest();

                            ((LoginActivity) getActivity()).showEmailVerificationView();
                        }
                    }
                    else
                    {
                        this.hideProgress();
                        MessageDialog.getInstance(getActivity(), getResources().getString(R.string.confirmation_title), getResources().getString(R.string.install_mcs), getResources().getString(R.string.ok), null);
                    }

                }
                else
                {
                    // Hide ProgressBar
                    this.hideProgress();

                    // Toast Error
                    Toast.makeText(getActivity(), result.getErrorMessage(), Toast.LENGTH_LONG).show();

                    // Even a failed login can carry server params. When activation is required, an
                    // unconfirmed email is handled before an unconfirmed phone, so one account
                    // missing both gets the email verification view.
                    if (result.getServerParams() != null && result.getServerParams().isActivationRequired())
                    {
                        if (!result.getServerParams().isEmailConfirmed())
                        {
                            mLoginRequestDto.setEmail(emailAutoCompleteTextView.getText().toString());
                            mLoginRequestDto.setPassword(passwordAutoCompleteTextView.getText().toString());
                            // Send Auth Request
                            this.updateAuthRequest();

                            ((LoginActivity) getActivity()).showEmailVerificationView();
                        }
                        else if (!result.getServerParams().isPhoneConfirmed())
                        {
                            mLoginRequestDto.setEmail(emailAutoCompleteTextView.getText().toString());
                            mLoginRequestDto.setPassword(passwordAutoCompleteTextView.getText().toString());
                            // Send Auth Request
                            this.updateAuthRequest();

                            ((LoginActivity) getActivity()).showPhoneVerificationView();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Holds the address from the dialog so the forgot-password observer can pass it to the
     * reset-password view.
     */
    private String forgetPasswordEmail;

    private void forgetPasswordRequest()
    {
        try
        {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.forget_pas_title)
                    .content(R.string.enter_your_email)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .input("", "", (dialog, input) -> {
                        // Nothing
                    })
                    .onPositive((dialog, which) -> {
                        try
                        {
                            // The input field belongs to the dialog built by the .input call
                            // above.
                            forgetPasswordEmail = dialog.getInputEditText().getText().toString();

                            if (TextUtils.isEmpty(forgetPasswordEmail))
                            {
                                Toast.makeText(getActivity(), getString(R.string.error_field_required), Toast.LENGTH_LONG).show();
                                // An empty or invalid address shows a toast and returns before any
                                // request is made.
                                return;
                            }
                            else if (!CommonUtils.isEmailValid(forgetPasswordEmail))
                            {
                                Toast.makeText(getActivity(), getString(R.string.error_invalid_email), Toast.LENGTH_LONG).show();
                                return;
                            }

                            // The dialog closes only after validation passed, just before the
                            // request is sent.
                            dialog.dismiss();

                            ForgetPasswordModel model = new ForgetPasswordModel();
                            model.setEmail(forgetPasswordEmail);

                            this.viewModel.setForgetPasswordObservable(model);

                            this.observeForgetPassword();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    }).onNegative((dialog, which) -> dialog.dismiss()).show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void observeForgetPassword() throws Exception
    {
        // Uses the view lifecycle owner, so the observer stops when the fragment's view is
        // destroyed.
        showProgress();

        this.viewModel.getForgetPasswordObservable().observe(getViewLifecycleOwner(), result ->
        {
            try
            {
                // Hide ProgressBar
                this.hideProgress();

                if (!result.isError())
                {
                    // Show Message
                    MessageDialog.getInstance(getActivity(), getString(R.string.confirmation_title), result.getServerParams().getMessage(), getString(R.string.ok), null);

                    // Show Reset Password View
                    ((LoginActivity) getActivity()).showResetPasswordView(forgetPasswordEmail);
                }
                else
                {
                    // Toast Error
                    Toast.makeText(getActivity(), result.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Null until the first successful country response; then it is sent to RegisterActivity and
     * stored in PrefData.
     */
    private String loggedCountry;

    private void observeUserCountry() throws Exception
    {
        showProgress();

        // Called on first view creation and on each refresh, each time observing the latest
        // request.
        this.viewModel.getUserCountryObservable().observe(getViewLifecycleOwner(), result ->
        {
            try
            {
                // Hide ProgressBar
                this.hideProgress();

                // On an error response nothing changes and the link keeps its current visibility.
                if (!result.isError())
                {
                    loggedCountry = result.getServerParams().getLoggedCountry();

                    PrefData.setLoggedCountry(loggedCountry);

                    // Update View Based on Country
                    if (loggedCountry.equalsIgnoreCase("eg"))
                    {
                        mLanguageTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeAvailableLanguage() throws Exception
    {
        showProgress();

        // Observed with the fragment itself as lifecycle owner, not the view owner used for the
        // country and forgot-password flows.
        this.viewModel.getAvailableLanguageObservable().observe(this, result ->
        {
            try
            {
                // Hide ProgressBar
                this.hideProgress();

                if (!result.isError())
                {
                    //Create and show dialog to choose language
                    Utils.showLanguagesList(getActivity(), result.getServerParams().getLanguages(), () -> {
                        try
                        {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        });
    }

    // End of Observables

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
    {
        try
        {
            // Queries the data rows of the device owner's profile contact, keeps only rows whose
            // MIME type is the email item type and lists primary addresses first.
            return new CursorLoader(getActivity(),
                    // Retrieve data rows for the device user's 'profile' contact.
                    Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY), ProfileQuery.PROJECTION,
                    // Select only email addresses.
                    ContactsContract.Contacts.Data.MIMETYPE + " = ?", new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}, "is_primary DESC");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Reached only when building the loader threw.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor)
    {
        // An empty cursor gives moveToFirst false and isAfterLast true, so the loop is skipped and
        // an empty list is passed on.
        List<String> emails = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            // ProfileQuery.ADDRESS is 0, the first column in PROJECTION, which is the email
            // address.
            emails.add(cursor.getString(ProfileQuery.ADDRESS));
            cursor.moveToNext();
        }

        addEmailsToAutoComplete(emails);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }

    /**
     * Swipe-to-refresh repeats the same country lookup that onViewCreated starts.
     */
    @Override
    public void onRefresh()
    {
        try
        {
            // Get user country
            this.viewModel.setUserCountryObservable();

            this.observeUserCountry();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        try
        {
            // The event's credentials are shown in the fields but sent directly, without the
            // checks in attemptLogin.
            emailAutoCompleteTextView.setText(event.getLoginModel().getEmail());
            passwordAutoCompleteTextView.setText(event.getLoginModel().getPassword());

            this.viewModel.setLoginObservable(event.getLoginModel());

            this.observeLogin();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Column list and indices for the profile-email query; each index must match its position in
     * PROJECTION.
     */
    private interface ProfileQuery
    {
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
        };

        int ADDRESS = 0;
        int IS_PRIMARY = 1;
    }
}
