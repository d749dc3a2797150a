/*
 * Drives the phone-code verification step of the login flow: it shows the number being verified
 * and takes a six-digit code, either typed into the PinView or read from an SMS through the SMS
 * user-consent API. It sends that code for confirmation through the AccountViewModel. When the
 * server confirms it, the code and a confirmed flag are stored in the login DTO, and goNextStep
 * logs in with the stored email and password; a carrier login then saves the token and opens the
 * main activity. The number is read from PrefData.authToken when that is set, and otherwise from
 * the DTO's email value. The resend, change-number and confirm requests all use that same source.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.CountryDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.receiver.SmsBroadcastReceiver;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.CountryModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.ConfirmPhoneData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.PhoneChangeData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification.RequestCodeData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the refresh listener only to stop the host activity's refresh spinner at once;
 * swipe-to-refresh is also switched off while this screen is up.
 */
public class AuthPhoneVerifiyFragment extends BaseAuthFragment implements SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.phoneNumberTextview)
    TextView phoneNumberTextview;

    @BindView(R.id.pinCodeView)
    PinView pinCodeView;

    /**
     * Created and registered in onStart and unregistered in onStop; the field keeps the instance
     * so onStop removes the same receiver it registered.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;
    /**
     * Country code plus typed digits from the change dialog, kept so the change-phone observer can
     * show and store it once the server accepts it.
     */
    private String newPhoneNumber = "";
    /**
     * Starts as the first country in the list; showChangePhoneDialog resets it and the country
     * picker replaces it.
     */
    private CountryModel selectedCountryModel = CountryDialog.INSTANCE.getCountriesArray()[0];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_auth_phone_verification, container, false);
        try {
            // Binding must come before initView and the listener, which both use bound views; if
            // anything here throws, the rest is skipped but the inflated view is still returned.
            ButterKnife.bind(this, view);
            initView();
            pinCodeView.addTextChangedListener(textWatcher);
            // Starts listening for a consent SMS; the receiver registered in onStart picks up the
            // resulting broadcast.
            startSmsUserConsent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    protected void initView() {
        try {
            super.initView();
            ((FullScreenActivity)getActivity()).setswipeLayout(false);
            ((FullScreenActivity)getActivity()).setRefreshListener(this);

            // Shows the token's phone when a token exists, otherwise the DTO's email value, the
            // same choice every request below makes.
            if (PrefData.authToken != null) {
                phoneNumberTextview.setText(PrefData.authToken.getPhone());
            }else {
                phoneNumberTextview.setText(mLoginRequestDto.getEmail());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSubmitButtonClick(View view) {
        try {
            super.onSubmitButtonClick(view);
            attemptSubmit();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // On return to an already confirmed step, the saved code is restored with the watcher
            // detached, since six characters would otherwise trigger attemptSubmit and a second
            // login; the pin is then locked and the button reads finish.
            if (mLoginRequestDto.isPhoneConfirmed()){
                pinCodeView.removeTextChangedListener(textWatcher);
                pinCodeView.setText(mLoginRequestDto.getPhoneCode());
                pinCodeView.addTextChangedListener(textWatcher);
                pinCodeView.setEnabled(false);
                submitButton.setText(R.string.finish);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
    }

    private void attemptSubmit() throws Exception{
        // Already confirmed: skip the confirm request and log in directly.
        if (mLoginRequestDto.isPhoneConfirmed()){
            goNextStep();
            return;
        }
        // From the submit button the pin is sent as typed, at any length; only the watcher waits
        // for six characters.
        String pinCode = pinCodeView.getText().toString();
        String phoneNumber = "";
        if (PrefData.authToken != null) {
            phoneNumber = PrefData.authToken.getPhone();
        }else {
            phoneNumber = mLoginRequestDto.getEmail();
        }
        // The request is set first so the observer registered next receives its response;
        // observeConfirmPhone also shows the progress indicator.
        viewModel.setConfirmPhoneObservable(phoneNumber,pinCode);
        observeConfirmPhone();
    }

    /**
     * One handler for both buttons; exceptions are logged and reported to Crashlytics instead of
     * propagating.
     */
    @OnClick({R.id.editPhoneNumberBtn, R.id.resendCodeTextview})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.editPhoneNumberBtn:
                    showChangePhoneDialog();
                    break;
                case R.id.resendCodeTextview:
                    // A resend goes to the same number source the label and confirm request use.
                    if (PrefData.authToken != null) {
                        viewModel.setRequestPhoneCodeObservable(PrefData.authToken.getPhone());
                    }else {
                        viewModel.setRequestPhoneCodeObservable(mLoginRequestDto.getEmail());
                    }
                    observeRequestPhoneCode();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showChangePhoneDialog() throws Exception{
        // Reset on every opening so a country picked in an earlier dialog does not carry over.
        selectedCountryModel = CountryDialog.INSTANCE.getCountriesArray()[0];
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getResources().getString(R.string.change_phone));
        alertDialogBuilder.setMessage(getResources().getString(R.string.new_phone));
        alertDialogBuilder.setIcon(R.drawable.ic_phone_black_24dp);
        final View  view = getLayoutInflater().inflate(R.layout.change_phone_dialog_layout, null);
        alertDialogBuilder.setView(view);
        EditText phone = view.findViewById(R.id.phone);
        ImageView flag = view.findViewById(R.id.countryFlagImg);

        flag.setBackgroundResource(selectedCountryModel.getCountryFlagImg());

        // The flag and the arrow both open the country picker, which updates the flag image and
        // selectedCountryModel.
        flag.setOnClickListener(v -> showCountriesDialog(flag));
        view.findViewById(R.id.arrow).setOnClickListener(v -> showCountriesDialog(flag));

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            try {
                String phoneNumber = "";
                if (PrefData.authToken != null) {
                    phoneNumber = PrefData.authToken.getPhone();
                }else {
                    phoneNumber = mLoginRequestDto.getEmail();
                }

                // Rejects empty input and input equal, ignoring case, to the current number; the
                // toast is shown and no request is sent, though the positive button still closes
                // the dialog.
                if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().equalsIgnoreCase(phoneNumber)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.new_phone_input_msg), Toast.LENGTH_LONG).show();
                    return;
                }

                // The length check counts only the typed part, before the country code is added;
                // "0123456789" has ten characters and passes, while nine characters are rejected.
                if (phone.getText().toString().length() < 10) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.phone_10_digit_message), Toast.LENGTH_LONG).show();
                    return;
                }
                // The country code string is prefixed directly to the typed digits with no
                // separator.
                newPhoneNumber = selectedCountryModel.getCountryCode()+phone.getText().toString();
                // Sends the current number and the new one; the stored number only changes after
                // the server succeeds.
                viewModel.setChangePhoneObservable(phoneNumber, newPhoneNumber);
                observeChangePhone();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        alertDialogBuilder.show();
    }

    private void showCountriesDialog(ImageView flag){
        // The chosen country replaces both the flag image and selectedCountryModel, which the
        // confirm button reads when building the new number.
        CountryDialog.INSTANCE.show(requireActivity(), countryModel -> {
            flag.setBackgroundResource(countryModel.getCountryFlagImg());
            selectedCountryModel = countryModel;
            return null;
        });
    }

    private void observeRequestPhoneCode() throws Exception {
        // Progress is shown before observing, and the observer hides it first on both success and
        // error.
        showProgress();
        viewModel.getRequestPhoneCodeObservable().observe(this, response -> {
            try {
                hideProgress();
                if (response.isError()) {
                    showErrorMessage(response.getErrorMessage(),response.getErrorCode());
                } else {

                    RequestCodeData result = response.getServerParams();

                    // Shows the server's message in a confirmation dialog with a single OK button.
                    MessageDialog.getInstance(getActivity(),
                            getResources().getString(R.string.confirmation_title),
                            result.getMessage(),
                            getString(R.string.ok), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeChangePhone() throws Exception {
        showProgress();
        viewModel.getChangePhoneObservable().observe(this, response -> {
            try {
                hideProgress();
                if (response.isError()) {
                    showErrorMessage(response.getErrorMessage(),response.getErrorCode());
                } else {
                    PhoneChangeData result = response.getServerParams();
                    // Updates the label and whichever source the number is read from, so later
                    // resend and confirm requests use the new number.
                    phoneNumberTextview.setText(newPhoneNumber);
                    if (PrefData.authToken != null) {
                        PrefData.authToken.setPhone(newPhoneNumber);
                    }else {
                        mLoginRequestDto.setEmail(newPhoneNumber);
                    }
                    MessageDialog.getInstance(getActivity(),
                            getResources().getString(R.string.confirmation_title),
                            result.getMessage(),
                            "OK", null);

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeConfirmPhone() throws Exception {
        showProgress();
        viewModel.getConfirmPhoneObservable().observe(this, response -> {
            try {
                hideProgress();
                if (response.isError()) {
                    showErrorMessage(response.getErrorMessage(),response.getErrorCode());
                } else {

                    ConfirmPhoneData result = response.getServerParams();
                    Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_LONG).show();
                    // The code and flag are stored before goNextStep, so onResume and
                    // attemptSubmit take the confirmed path if this step is shown again.
                    mLoginRequestDto.setPhoneCode(pinCodeView.getText().toString());
                    mLoginRequestDto.setPhoneConfirmed(true);
                    goNextStep();

                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeLogin() throws Exception {
        showProgress();
        viewModel.getLoginObservable().observe(this, response -> {
            try {
                hideProgress();
                if (response.isError()) {
                    showErrorMessage(response.getErrorMessage(),response.getErrorCode());
                } else {

                    AuthToken authToken = response.getServerParams();

                    // A non-carrier account gets the install message and nothing is saved; an
                    // unconfirmed phone returns silently, also without saving the token.
                    if (!authToken.isCarrier()) {
                        MessageDialog.getInstance(getActivity(),
                                getResources().getString(R.string.confirmation_title),
                                getResources().getString(R.string.install_mcs),
                                getResources().getString(R.string.ok), null);
                        return;
                    }else if (!authToken.isPhoneConfirmed()) {
                        return;
                    }

                    // The token is kept in memory and persisted before the main activity starts,
                    // so later screens can read it.
                    PrefData.authToken = authToken;
                    PrefData.saveAuthToken(getActivity());

                    // Crash reports are keyed to the email, or to the phone when the email is
                    // empty.
                    if(!TextUtils.isEmpty(PrefData.authToken.getEmail())){
                        FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getEmail());
                    }else {
                        FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getPhone());
                    }

                    startMainActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }


    private void goNextStep() throws Exception {
        // Marks step 3 in the LoginActivity stepper before sending the login request.
        updateStepper(3);
        LoginModel loginModel = new LoginModel();
        // Login uses the email and password collected by earlier steps and held in the DTO.
        loginModel.setEmail(mLoginRequestDto.getEmail());
        loginModel.setPassword(mLoginRequestDto.getPassword());
        viewModel.setLoginObservable(loginModel);
        observeLogin();
    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        // A null sender asks the consent API to accept a one-time-code SMS from any sender.
        client.startSmsUserConsent(null);
    }


    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
       try {
           super.onActivityResult(requestCode, resultCode, data);
           // 200 matches the request code the receiver listener uses with startActivityForResult;
           // RESULT_OK means the user allowed the message to be read.
           if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
               if (data != null){
                   // The intent carries the whole SMS text; the code is extracted with a regex
                   String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);

                   Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                   getOtpFromMessage(message);
               }
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    private void getOtpFromMessage(String message) throws Exception {
        // Finds the first run of six digits in the SMS: in "Your code is 482913." it yields
        // "482913", and in a longer run such as "12345678" it takes "123456".
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            // The watcher is detached while setting the text because this method submits itself;
            // otherwise reaching six characters would fire a second confirm request.
            pinCodeView.removeTextChangedListener(textWatcher);
            pinCodeView.setText(matcher.group(0));
            pinCodeView.addTextChangedListener(textWatcher);

            String pinCode = pinCodeView.getText().toString();
            String phoneNumber = "";
            if (PrefData.authToken != null) {
                phoneNumber = PrefData.authToken.getPhone();
            }else {
                phoneNumber = mLoginRequestDto.getEmail();
            }
            viewModel.setConfirmPhoneObservable(phoneNumber,pinCode);

            observeConfirmPhone();
        }
    }

    /**
     * The listener forwards the consent intent from the receiver to the consent screen under
     * request code 200; onFailure does nothing.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();

        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 200);
            }

            @Override
            public void onFailure() {
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registered on the host activity, so onStop must unregister it from that same activity.
        getActivity().registerReceiver(smsBroadcastReceiver, intentFilter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart builds and registers a new receiver, paired with the unregister in onStop.
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FullScreenActivity)getActivity()).setswipeLayout(true);
    }

    /**
     * Auto-submits once the PinView holds exactly six characters; code that sets the pin text
     * detaches this watcher first to avoid duplicate submissions.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (pinCodeView.getText().toString().length() == 6){
                try
                {
                    attemptSubmit();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        ((FullScreenActivity) (getActivity())).setRefreshing(false);
    }



}
