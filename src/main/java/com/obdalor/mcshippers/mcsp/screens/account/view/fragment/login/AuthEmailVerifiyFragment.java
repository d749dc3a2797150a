/*
 * Email code step of the login flow. It shows the address from the login request and takes a
 * six-digit code, sent by the button or automatically when the sixth digit is typed. An
 * unconfirmed code first goes to the email confirmation call; on success, the stored email and
 * password are used to log in. Once the email is marked confirmed, submitting logs in directly. A
 * successful carrier login saves the auth token and moves on to phone verification or the main
 * screen. The resend link asks for a new code, and each request shows progress and reports errors
 * through inherited helpers.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.chaos.view.PinView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ConfirmEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.ResendEmailModel;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.response.AuthToken;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;

public class AuthEmailVerifiyFragment extends BaseAuthFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.emailTextview)
	TextView emailTextview;
	@BindView(R.id.pinCodeView)
	PinView pinCodeView;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auth_email_verification,
				container, false);
		try {
			ButterKnife.bind(this, view);
			emailTextview.setText(mLoginRequestDto.getEmail());
			((FullScreenActivity) getActivity()).setswipeLayout(false);
			((FullScreenActivity) getActivity()).setRefreshListener(this);
			// The watcher stays attached apart from a brief detach in onResume, so each edit that
			// leaves six characters triggers a submit.
			pinCodeView.addTextChangedListener(textWatcher);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			// Runs on every resume, so coming back to this step after confirmation shows the saved
			// code, locks the field and relabels the button.
			if (mLoginRequestDto.isEmailConfirmed()) {
				// Detaching around setText keeps the restored code from triggering an automatic
				// submit.
				pinCodeView.removeTextChangedListener(textWatcher);
				pinCodeView.setText(mLoginRequestDto.getEmailCode());
				pinCodeView.addTextChangedListener(textWatcher);
				pinCodeView.setEnabled(false);
				submitButton.setText(R.string.next);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onViewCreated(
			@NonNull View view,
			@Nullable Bundle savedInstanceState) {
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
			attemptSubmit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void attemptSubmit() throws Exception {
		// After confirmation the code is not sent again; the same button just repeats the login.
		if (mLoginRequestDto.isEmailConfirmed()) {
			LoginModel loginModel = new LoginModel();
			loginModel.setEmail(mLoginRequestDto.getEmail());
			loginModel.setPassword(mLoginRequestDto.getPassword());
			viewModel.setLoginObservable(loginModel);
			observeLogin();
		} else {
			String code = pinCodeView.getText().toString();
			ConfirmEmailModel confirmEmailModel = new ConfirmEmailModel();
			confirmEmailModel.setEmail(mLoginRequestDto.getEmail());
			confirmEmailModel.setPlatformType(1);
			confirmEmailModel.setToken(code);
			viewModel.setConfirmEmailObservable(confirmEmailModel);
			observeConfirmEmail();
		}
	}

	@Override
	protected void onBackButtonClick() {
		super.onBackButtonClick();
	}

	/**
	 *
	 * onClick request the activation code via email
	 **/
	@OnClick(R.id.resendCodeTextview)
	public void onClick(View clickedView) {
		try {
			// Only the resend view is handled; any other id does nothing.
			switch (clickedView.getId()) {
				case R.id.resendCodeTextview:
					ResendEmailModel resendEmailModel = new ResendEmailModel();
					resendEmailModel.setEmail(mLoginRequestDto.getEmail());
					viewModel.setResendActivationEmailObservable(resendEmailModel);
					observeRequestActivationEmail();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	private void observeRequestActivationEmail() throws Exception {
		// Each call registers an observer tied to this fragment's lifecycle; progress is hidden as
		// soon as a result arrives, whether success or error.
		showProgress();
		viewModel.getResendActivationEmailObservable().observe(this,
				serverResult -> {
					try {
						hideProgress();
						if (!serverResult.isError()) {
							// On success the server's message is shown in a dialog titled with the
							// confirmation string.
							MessageDialog.getInstance(
									getActivity(),
									getResources().getString(
											R.string.confirmation_title),
									serverResult.getServerParams()
											.getMessage(),
									getString(R.string.ok), null);
						} else {
							showErrorMessage(serverResult.getErrorMessage(),
									serverResult.getErrorCode());
						}
					} catch (Exception e) {
						e.printStackTrace();
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				});
	}

	private void observeConfirmEmail() throws Exception {
		showProgress();
		viewModel.getConfirmEmailObservable().observe(
				this,
				confirmEmailModelServerResult -> {
					try {
						hideProgress();
						if (!confirmEmailModelServerResult.isError()) {
							Toast.makeText(getActivity(),
									confirmEmailModelServerResult
											.getServerParams().getMessage(),
									Toast.LENGTH_LONG).show();
							// Saving the code and the flag lets onResume and attemptSubmit skip
							// confirmation next time.
							mLoginRequestDto.setEmailCode(pinCodeView.getText().toString());
							mLoginRequestDto.setEmailConfirmed(true);

							// Login follows at once with the stored credentials, so the user does
							// not submit a second time.
							LoginModel loginModel = new LoginModel();
							loginModel.setEmail(mLoginRequestDto.getEmail());
							loginModel.setPassword(mLoginRequestDto.getPassword());
							viewModel.setLoginObservable(loginModel);
							observeLogin();
						} else {
							showErrorMessage(
									confirmEmailModelServerResult
											.getErrorMessage(),
									confirmEmailModelServerResult
											.getErrorCode());
						}
					} catch (Exception e) {
						e.printStackTrace();
						FirebaseCrashlytics.getInstance().recordException(e);
					}
				});
	}

	private void observeLogin() throws Exception {
		showProgress();
		viewModel.getLoginObservable().observe(
				this,
				serverResult -> {
					try {
						hideProgress();
						if (!serverResult.isError()) {
							AuthToken mAuthToken = serverResult.getServerParams();
							// A non-carrier account gets the install_mcs message and nothing is
							// saved, so the user stays on this step.
							if (!mAuthToken.isCarrier()) {
								MessageDialog.getInstance(
										getActivity(),
										getResources()
												.getString(
														R.string.confirmation_title),
										getResources().getString(
												R.string.install_mcs),
										getResources().getString(R.string.ok),
										null);
							} else {
								/** Save AuthToken in Prefrences **/
								PrefData.authToken = mAuthToken;
								// The token is set on PrefData and persisted before branching, so
								// LoginActivity.configure finds it on a later launch.
								PrefData.saveAuthToken(getActivity());
								FirebaseCrashlytics.getInstance().setUserId(PrefData.authToken.getEmail());
								// With the phone still unconfirmed, showPhoneVerificationView
								// navigates to the phone step and sets the stepper to 2.
								if (!PrefData.authToken.isPhoneConfirmed()) {
									((LoginActivity) getActivity()).showPhoneVerificationView();
								} else {
									startMainActivity();
								}

							}
						} else {
							showErrorMessage(serverResult.getErrorMessage(),
									serverResult.getErrorCode());
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						FirebaseCrashlytics.getInstance().recordException(ex);
					}
				});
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

	// submits automatically once the full 6-digit code is entered
	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable currentText) {
			// Fires on every edit that leaves exactly six characters. onResume restores a
			// confirmed code without it.
			if (pinCodeView.getText().toString().length() == 6) {
				try {
					attemptSubmit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void beforeTextChanged(
				CharSequence s,
				int start,
				int count,
				int after) {
		}

		@Override
		public void onTextChanged(
				CharSequence s,
				int start,
				int before,
				int count) {
		}
	};
}
