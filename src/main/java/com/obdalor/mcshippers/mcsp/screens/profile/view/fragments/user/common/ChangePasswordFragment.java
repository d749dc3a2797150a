/*
 * Lets a user change a password from a three-field form. The update button runs the checks on the
 * fields and sends a valid form to the profile view model. The result is then observed: on success
 * the fragment leaves the screen and shows the server's message, and on failure it shows the
 * error. One request model is shared across attempts and refilled from the fields each time. The
 * view model is only set in onActivityCreated, so the submit path relies on that step having run
 * first.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common.ChangePasswordModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.UserProfileViewModel;

import java.util.regex.Pattern;

public class ChangePasswordFragment extends BaseFragment {


    @BindView(R.id.oldPasswordACTV)
    TextInputEditText oldPasswordACTV;

    @BindView(R.id.newPasswordACTV)
    TextInputEditText newPasswordACTV;

    @BindView(R.id.confirmNewPasswordACTV)
    TextInputEditText confirmNewPasswordACTV;

    private UserProfileViewModel viewModel;
    /**
     * Request object refilled from the three fields on every attempt; newInstance sets it, and
     * attemptUpdate creates one when the fragment was built through the empty constructor instead.
     */
    private ChangePasswordModel mChangePassword;

    public ChangePasswordFragment() {
    }

    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        // Only this factory fills the model in; a fragment created through the plain constructor,
        // as Android does when it recreates fragments, starts with it null.
        fragment.mChangePassword = new ChangePasswordModel();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On any failure the error is logged and sent to Crashlytics and null is returned, so the
        // fragment is left without a view.
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_user_change_password, container, false);
            ButterKnife.bind(this, view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // The fragment is the owner, so this view model and its LiveData are scoped to this
            // fragment rather than shared with the activity.
            viewModel = ViewModelProviders.of(ChangePasswordFragment.this).get(UserProfileViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows progress, then waits on the view model's LiveData, bound to this fragment's lifecycle.
     * A success result leaves the screen and toasts the message from the server params. An error
     * result passes its message and code to the base fragment's error display.
     */
    private void observeChangePassword() {
        showProgress();
        viewModel.getChangePasswordObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    back();
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }


    @OnClick(R.id.update_button)
    public void updateUserInfo(View view) {
        try {
            attemptUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Copies the fields into the request model and runs every check before deciding, so all faulty
     * fields show their error at once. It sends the request only if no check set cancel.
     */
    private void attemptUpdate() {
        try {
            // Reset errors.
            oldPasswordACTV.setError(null);
            newPasswordACTV.setError(null);
            confirmNewPasswordACTV.setError(null);
            // Covers a fragment that did not come through newInstance.
            if (mChangePassword == null){
                mChangePassword = new ChangePasswordModel();
            }
            mChangePassword.setCurrentPassword(oldPasswordACTV.getText().toString());
            mChangePassword.setNewPassword(newPasswordACTV.getText().toString());
            mChangePassword.setConfirmNewPassword(confirmNewPasswordACTV.getText().toString());

            boolean cancel = false;
            // current password empty check
            if (TextUtils.isEmpty(mChangePassword.getCurrentPassword())) {
                oldPasswordACTV.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            // new password empty check
            if (TextUtils.isEmpty(mChangePassword.getNewPassword())) {
                newPasswordACTV.setError(getString(R.string.error_field_required));
                cancel = true;
            }


            // The regex is read from a string resource and must match the whole new password,
            // because matches() is used rather than find(). It also runs on an empty field, so if
            // the pattern rejects an empty string its message replaces the required-field one set
            // just above.
            Pattern pattern = Pattern.compile(getString(R.string.password_pattern));
            if (!pattern.matcher(mChangePassword.getNewPassword()).matches()) {
                newPasswordACTV.setError(getString(R.string.error_invalid_password_pattern));
                cancel = true;
            }

            // confirm password empty check
            if (TextUtils.isEmpty(mChangePassword.getConfirmNewPassword())) {
                confirmNewPasswordACTV.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            // Exact, case-sensitive comparison: "Abc123" against "abc123" fails and flags the
            // confirm field.
            if (!mChangePassword.getNewPassword().equals(mChangePassword.getConfirmNewPassword())) {
                confirmNewPasswordACTV.setError(getString(R.string.pas_not_matched));
                cancel = true;
            }


            if (cancel) {
                // There was an error; don't attempt the password change.
            } else {
                // change password
                try {
                    // Failures while sending are logged here, so they do not reach the outer
                    // handler.
                    viewModel.setChangePasswordObservable(mChangePassword);
                    observeChangePassword();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

}
