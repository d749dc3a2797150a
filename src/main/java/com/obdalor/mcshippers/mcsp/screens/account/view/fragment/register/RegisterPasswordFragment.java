/*
 * Checks the password pair against the pattern and match rules, stores both in the shared register
 * request, then starts the register call through AccountViewModel and observes its result. The
 * fields are prefilled from the request in onCreateView, and the view model is created in
 * onViewCreated, before any click can use it.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.event.MessageEvent;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

/**
 * Last registration step: the password and its confirmation, then the register call. On success
 * the register screen closes and a MessageEvent hands the new credentials to the login screen,
 * which signs in with them (and so leads on to the email or phone step).
 */
public class RegisterPasswordFragment extends BaseRegisterFragment {

    TextInputEditText passwordEditText;
    TextInputEditText confirmPasswordEditText;
    private AccountViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_password, container, false);
        ButterKnife.bind(this, view);
        // These two fields carry no bind annotation, so they are looked up here directly.
        passwordEditText = view.findViewById(R.id.password);
        confirmPasswordEditText = view.findViewById(R.id.confirmPassword);
        // Prefilled from the shared request, so coming back to this step shows what was typed; a
        // null value leaves the field empty.
        passwordEditText.setText(mRegisterRequest.getPassword());
        confirmPasswordEditText.setText(mRegisterRequest.getConfirmPassword());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model lasts as long as this step does.
        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
    }

    @Override
    protected void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
        passwordEditText.setError(null);
        confirmPasswordEditText.setError(null);
        // Not trimmed, unlike the info step, so spaces count as part of the password.
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        // The same rules as the reset-password screen.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.error_field_required));
            return;
        }
        // The pattern comes from a string resource and is compiled on each click; matches()
        // requires the whole password to fit it.
        if (!Pattern.compile(getString(R.string.password_pattern)).matcher(password).matches()) {
            passwordEditText.setError(getString(R.string.error_invalid_password_pattern));
            return;
        }
        // Each check returns on failure, so at most one error shows at a time.
        if (!password.equals(confirmPassword)) {
            confirmPasswordEditText.setError(getString(R.string.pas_not_matched));
            return;
        }
        // Stored before the call, so the values stay in the request even if registering fails.
        mRegisterRequest.setPassword(password);
        mRegisterRequest.setConfirmPassword(confirmPassword);
        updateRegisterRequest();
        try {
            // If this throws, the error is printed and neither the progress nor the observer is
            // set up, so the button can be pressed again.
            viewModel.setRegisterObservable(mRegisterRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgress();
        // Bound to the view lifecycle, so no result is delivered to a destroyed view.
        viewModel.getRegisterObservable().observe(getViewLifecycleOwner(), result -> {
            hideProgress();
            // hideProgress runs first, so the progress closes on both the error and the success
            // path.
            if (result.isError()) {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                return;
            }
            ((RegisterActivity) getActivity()).updateStepper(5);
            Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
            LoginModel loginModel = new LoginModel();
            // getEmailOrPhone gives the phone when the email was left empty, so phone-only
            // accounts sign in with their phone; the password is sent without its confirmation.
            loginModel.setEmail(mRegisterRequest.getEmailOrPhone());
            loginModel.setPassword(password);
            // Posted before finish; the login screen signs in with these credentials.
            EventBus.getDefault().post(new MessageEvent(loginModel));
            getActivity().finish();
        });
    }

    @Override
    protected void onBackButtonClick() {
        // Going back shows the info step again, so the stepper returns to 3, the value it had
        // before the info step moved it to 4.
        super.onBackButtonClick();
        ((RegisterActivity) getActivity()).updateStepper(3);
    }
}
