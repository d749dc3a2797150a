/*
 * Screen for editing the carrier's basic information: first name, last name, email, alternate
 * email and job title. Once the view is created, the fragment loads the current info from
 * McspViewModel and fills the fields. The done button copies the fields into the same
 * McspBasicInfo object and checks them. If they pass, it saves them and observes the save result.
 * On success it returns to the previous view through McspProfileActivity and shows the server's
 * message.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.mcsp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base.McspBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.view.activities.McspProfileActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

public class UpdateMcspUserInfoFragment extends BaseFragment {

    @BindView(R.id.email)
    TextInputEditText emailAutoCompleteTextView;
    @BindView(R.id.firstName)
    TextInputEditText firstNameAutoCompleteTextView;
    @BindView(R.id.lastName)
    TextInputEditText lastNameAutoCompleteTextView;
    @BindView(R.id.altEmail)
    TextInputEditText altEmailAutoCompleteTextView;
    @BindView(R.id.jobTitle)
    TextInputEditText jobTitleAutoCompleteTextView;

    private McspViewModel viewModel;
    /**
     * Holds the info object that is loaded from the server and later sent back when saving.
     * attemptUpdate writes the field values into it before it checks them.
     */
    private McspBasicInfo mUserInfo;

    public static UpdateMcspUserInfoFragment newInstance() {
        return new UpdateMcspUserInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            root = inflater.inflate(R.layout.fragment_update_mcsp_info, container, false);
            ButterKnife.bind(this, root);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            viewModel = ViewModelProviders.of(this).get(McspViewModel.class);
            // The request has to be set up on the view model before observeBasicInfo reads
            // getBasicInfoObservable.
            viewModel.setBasicInfoObservable();
            observeBasicInfo();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows progress while the basic info loads. On an error result it shows the server's message
     * and code and leaves mUserInfo unchanged.
     */
    private void observeBasicInfo() {
        showProgress();
        viewModel.getBasicInfoObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if(!result.isError()) {
                    // If the server returns no basic info, mUserInfo starts empty and the fields
                    // stay empty.
                    mUserInfo = result.getServerParams().getBasicInfo();
                    if(mUserInfo == null) {
                        mUserInfo = new McspBasicInfo();
                    } else {
                        firstNameAutoCompleteTextView.setText(mUserInfo.getFirstName());
                        lastNameAutoCompleteTextView.setText(mUserInfo.getLastName());
                        emailAutoCompleteTextView.setText(mUserInfo.getEmail());
                        altEmailAutoCompleteTextView.setText(mUserInfo.getAltEmail());
                        jobTitleAutoCompleteTextView.setText(mUserInfo.getJobTitle());
                    }
                } else{
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Observes the save for as long as the view exists. On success it calls back() first and then
     * shows the server's message as a long toast.
     */
    private void observeSaveBasicInfo() {
        showProgress();
        viewModel.getSaveInfoObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if(!result.isError()) {
                    ((McspProfileActivity) getActivity()).back();

                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                } else{
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
    /**
     * Bound to the done button. It only forwards to attemptUpdate, and any exception is recorded
     * to Crashlytics.
     */
    @OnClick(R.id.done)
    public void updateUserInfo(View view) {
        try {
            attemptUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only first name, last name and email get their errors reset and their values checked.
     * Alternate email and job title are saved as typed, even when empty.
     */
    private void attemptUpdate() {
        try {
            // Reset errors.
            emailAutoCompleteTextView.setError(null);
            firstNameAutoCompleteTextView.setError(null);
            lastNameAutoCompleteTextView.setError(null);

            // All five fields are copied into mUserInfo before any check. A failed check therefore
            // still leaves the edited values in mUserInfo.
            mUserInfo.setEmail(emailAutoCompleteTextView.getText().toString());
            mUserInfo.setFirstName(firstNameAutoCompleteTextView.getText().toString());
            mUserInfo.setLastName(lastNameAutoCompleteTextView.getText().toString());
            mUserInfo.setJobTitle(jobTitleAutoCompleteTextView.getText().toString());
            mUserInfo.setAltEmail(altEmailAutoCompleteTextView.getText().toString());

            // The checks do not stop at the first failure, so every invalid field shows its error
            // together. For example, an empty first name and the email "abc" mark both fields
            // before the method returns.
            boolean cancel = false;
            if (TextUtils.isEmpty(mUserInfo.getFirstName())) {
                firstNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            if (TextUtils.isEmpty(mUserInfo.getLastName())) {
                lastNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            // Check for a valid email address.
            if (TextUtils.isEmpty(mUserInfo.getEmail())) {
                emailAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            } else if (!CommonUtils.isEmailValid(mUserInfo.getEmail())) {
                emailAutoCompleteTextView.setError(getString(R.string.error_invalid_email));
                cancel = true;
            }

            if(cancel) {
                return;
            }
            try {
                // The save request has to be set on the view model before observeSaveBasicInfo
                // reads getSaveInfoObservable. Exceptions here are only printed.
                viewModel.setSaveInfoObservable(mUserInfo);
                observeSaveBasicInfo();

            } catch (Exception e) {
                e.printStackTrace();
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
