/*
 * Runs the password-reset screen of the login flow: it shows the email passed in the fragment
 * arguments, checks the emailed code and the new password, and sends the reset through viewModel.
 * On success it logs straight in with the same email and new password. It then stores the token
 * and moves on to phone verification or the main screen. mLoginRequestDto is the shared state
 * along this chain: onCreate fills its email, and a valid submit fills its password just before
 * the reset call, so the later login can read both. The resend-code link sends a forget-password
 * request for the same email, and the host's swipe-to-refresh stays off until this fragment is
 * destroyed.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ForgetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResetPasswordModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;

import java.util.regex.Pattern;

/**
 * mLoginRequestDto, viewModel and the progress and error helpers are used here but not declared,
 * so they come from BaseAuthFragment; the refresh listener only stops the host's spinner.
 */
public class ResetPasswordFragment extends BaseAuthFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.emailTextview)
    TextView emailTextview;
    @BindView(R.id.pinCodeView)
    PinView pinCodeView;
    @BindView(R.id.confirmNewPasswordACTV)
    TextInputEditText confirmNewPasswordACTV;
    @BindView(R.id.newPasswordACTV)
    TextInputEditText newPasswordACTV;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "EMAIL" key gives an empty string, while no arguments at all leaves the DTO's
        // email as it was; this runs before onCreateView, which displays it.
        if (getArguments() != null)
            mLoginRequestDto.setEmail(getArguments().getString("EMAIL", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_auth_reset_password, container, false);

        // Any failure in binding or in the casts to FullScreenActivity is printed and swallowed,
        // so the inflated view is still returned. In that case unbinder stays null.
        try {
            unbinder = ButterKnife.bind(this, view);
            ((FullScreenActivity) getActivity()).setswipeLayout(false);
            ((FullScreenActivity) getActivity()).setRefreshListener(this);
            emailTextview.setText(mLoginRequestDto.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        try {
            // Exceptions thrown by the base class's onResume are printed, not rethrown.
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onSubmitButtonClick(View view) {
        try {
            super.onSubmitButtonClick(view);

            // Errors are cleared first so fields corrected since the last attempt lose their old
            // messages.
            newPasswordACTV.setError(null);
            confirmNewPasswordACTV.setError(null);
            pinCodeView.setError(null);

            ResetPasswordModel resetPasswordDto = new ResetPasswordModel();

            resetPasswordDto.setEmail(mLoginRequestDto.getEmail());
            resetPasswordDto.setToken(pinCodeView.getText().toString());
            resetPasswordDto.setNewPassword(newPasswordACTV.getText().toString());


            // cancel gathers every failure instead of returning early, so all invalid fields show
            // their errors in one pass.
            boolean cancel = false;

            if (TextUtils.isEmpty(resetPasswordDto.getNewPassword())) {
                newPasswordACTV.setError(getString(R.string.error_field_required));
                cancel = true;
            } else {

                // The pattern is read from a string resource and compiled on each submit;
                // matches() requires the whole password to fit it, not just a part.
                Pattern pattern = Pattern.compile(getString(R.string.password_pattern));
                if (!pattern.matcher(resetPasswordDto.getNewPassword()).matches()) {
                    newPasswordACTV.setError(getString(R.string.error_invalid_password_pattern));
                    cancel = true;
                }
            }

            // The comparison is exact and case-sensitive and runs even when the new password is
            // empty; empty new and confirm fields pass here but fail the required check above.
            if (!resetPasswordDto.getNewPassword().equals(confirmNewPasswordACTV.getText().toString())) {
                confirmNewPasswordACTV.setError(getString(R.string.pas_not_matched));
                cancel = true;
            }

            // Only emptiness is checked for the code; its length is left to the PinView and the
            // server.
            if (TextUtils.isEmpty(resetPasswordDto.getToken())) {
                pinCodeView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            if (cancel) {
                return;
            }

            // The password is kept in mLoginRequestDto because the reset response carries no
            // credentials, and observeResetPassword logs in with this value.
            mLoginRequestDto.setPassword(resetPasswordDto.getNewPassword());
            // The request is handed to viewModel before observing, so the observer registered next
            // receives this reset's result.
            viewModel.setResetPasswordObservable(resetPasswordDto);
            observeResetPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
    }

    @OnClick({R.id.resendCodeTextview})
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.resendCodeTextview) {
                // Resending reuses the forget-password request with the email this screen was
                // opened with.
                ForgetPasswordModel forgetPasswordDto = new ForgetPasswordModel();
                forgetPasswordDto.setEmail(mLoginRequestDto.getEmail());
                viewModel.setForgetPasswordObservable(forgetPasswordDto);
                observeForgetResetPasswordEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeForgetResetPasswordEmail() throws Exception {
        // Progress is shown before observing, and each result handler hides it first, whatever the
        // outcome.
        showProgress();

        viewModel.getForgetPasswordObservable().observe(this, result -> {
            try {
                hideProgress();

                if (!result.isError()) {
                    // Success only shows the server's message in a dialog; the user stays here to
                    // enter the new code.
                    MessageDialog.getInstance(getActivity(),
                            getResources().getString(R.string.confirmation_title),
                            result.getServerParams().getMessage(),
                            getString(R.string.ok), null);
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeResetPassword() throws Exception {
        showProgress();

        viewModel.getResetPasswordObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    // A successful reset starts the login with the stored email and password, and
                    // observeLogin takes over the progress display.
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    final LoginModel loginDto = new LoginModel();
                    loginDto.setEmail(mLoginRequestDto.getEmail());
                    loginDto.setPassword(mLoginRequestDto.getPassword());
                    viewModel.setLoginObservable(loginDto);
                    observeLogin();
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    private void observeLogin() throws Exception {

        showProgress();

        viewModel.getLoginObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    AuthToken authTokenDto = result.getServerParams();
                    // A non-carrier account gets the install_mcs dialog, and its token is neither
                    // stored nor used.
                    if (!authTokenDto.isCarrier()) {
                        MessageDialog.getInstance(getActivity(),
                                getResources().getString(R.string.confirmation_title),
                                getResources().getString(R.string.install_mcs),
                                getResources().getString(R.string.ok), null);
                    } else {
                        // The token is assigned to the static PrefData and persisted, and
                        // Crashlytics is tagged with its email, all before navigating away.
                        PrefData.authToken = authTokenDto;
                        PrefData.saveAuthToken(getActivity());
                        FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getEmail());
                        // This cast requires the host to be LoginActivity; it holds the
                        // phone-verification step.
                        if (!PrefData.authToken.isPhoneConfirmed())
                            ((LoginActivity) getActivity()).showPhoneVerificationView();
                        else
                            startMainActivity();
                    }
                } else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if binding failed in onCreateView, and setting it to null prevents a
        // second unbind, which the binding class rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FullScreenActivity) getActivity()).setswipeLayout(true);
    }

    @Override
    public void onRefresh() {
        ((FullScreenActivity) getActivity()).setRefreshing(false);
    }
}
