/*
 * Shows a screen for viewing and editing a company's bank details: bank name, phone, address,
 * account number and routing number. When the view is created, it picks one of two view models
 * from PrefData.authToken.isMcsp(), asks it to load the stored banking info, and observes the
 * result into mBankingInfo and the fields. Loaded data puts the form in read-only mode. Tapping
 * the edit label unlocks it, and Save validates the fields, copies them into mBankingInfo and
 * sends it through the same view model. A successful save hands the response to the host
 * FullScreenActivity and navigates back.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.BankingInfoData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.base.BankingInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

public class BankingInfoFragment extends BaseFragment {

    @BindView(R.id.bankNameACTV)
    TextInputEditText bankNameACTV;

    @BindView(R.id.bankPhoneACTV)
    TextInputEditText bankPhoneACTV;

    @BindView(R.id.bankAddressACTV)
    TextInputEditText bankAddressACTV;

    @BindView(R.id.bankAccountACTV)
    TextInputEditText bankAccountACTV;

    @BindView(R.id.routingNumberACTV)
    TextInputEditText routingNumberACTV;

    @BindView(R.id.enableEditTextView)
    TextView enableEditTextView;

    @BindView(R.id.saveButton)
    Button saveButton;

    /**
     * Only one of these two view models is set, chosen in onViewCreated by isMcsp(); the load and
     * save paths must use the same one.
     */
    private CompanyProfileViewModel companViewModel;
    private McspViewModel mcspViewModel;

    /**
     * Holds the info loaded from the server, or the info built on the first save. It is null until
     * one of these happens, and null selects edit mode in updateUI.
     */
    private BankingInfo mBankingInfo;

    public BankingInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Caches the inflated layout so that a later onCreateView reuses it and binds ButterKnife only
     * once.
     */
    private View rootView;

    public static BankingInfoFragment newInstance() {
        return new BankingInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_banking_info, container, false);
                ButterKnife.bind(this, rootView);
            }

            // The routing number applies only when the logged country is not "eg" (compared
            // ignoring case); attemptSaveInformation skips its check under the same test.
            routingNumberACTV.setVisibility(PrefData.LoggedCountry.equalsIgnoreCase("eg") ? View.GONE :
                    View.VISIBLE);

            // On first creation mBankingInfo is still null, so this opens the form in edit mode
            // until the load result arrives.
            updateUI();

            // Requests a MessageDialog with the banking-info message on every view creation,
            // including when the cached root view is reused.
            MessageDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.banking_info_message,
                    R.string.ok, null);

            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Copies every field of mBankingInfo into the inputs and locks them. With no info it unlocks
     * the form for first entry.
     */
    private void updateUI() throws Exception {

        if(mBankingInfo != null) {
            bankNameACTV.setText(mBankingInfo.getBankName());
            bankPhoneACTV.setText(mBankingInfo.getBankPhone());
            bankAddressACTV.setText(mBankingInfo.getBankAddress());
            bankAccountACTV.setText(mBankingInfo.getAccountNumber());
            routingNumberACTV.setText(mBankingInfo.getRoutingNumber());

            enableEdit(false);
        }
        else {
            enableEdit(true);
        }
    }

    /**
     * Switches between read-only mode (edit label shown, Save hidden) and edit mode (edit label
     * hidden, Save shown).
     */
    private void enableEdit(boolean status) throws Exception
    {
        bankNameACTV.setEnabled(status);
        bankAddressACTV.setEnabled(status);
        bankPhoneACTV.setEnabled(status);
        bankAccountACTV.setEnabled(status);
        routingNumberACTV.setEnabled(status);

        // Entering edit mode blanks the account and routing numbers, so the user must type them
        // again before saving; the other fields keep their values.
        if(status) {
            bankAccountACTV.setText("");
            routingNumberACTV.setText("");
        }

        enableEditTextView.setVisibility(status ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            // The view model must be obtained here before any save, because attemptSaveInformation
            // calls it without a null check.
            if(PrefData.authToken.isMcsp())
            {
                mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);

                mcspViewModel.setBankingInfoObservable();
                observeMcspBankingInfo();
            }
            else {
                companViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);

                companViewModel.setBankingInfoObservable();
                observeCarrierBankingInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.enableEditTextView, R.id.saveButton})
    public void onClick(View view) {
        try {
            // Clicks arrive debounced through BankingInfoFragment_ViewBinding; any exception from
            // either action is logged to Crashlytics rather than thrown.
            switch (view.getId()) {
                case R.id.enableEditTextView:
                    enableEdit(true);
                    break;
                case R.id.saveButton:
                    attemptSaveInformation();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clears earlier errors, then writes the field values into mBankingInfo before validating. The
     * typed values therefore stay on the object even when validation fails and nothing is sent.
     */
    private void attemptSaveInformation() throws Exception
    {
        bankNameACTV.setError(null);
        bankAccountACTV.setError(null);
        routingNumberACTV.setError(null);

        boolean isError = false;

        if(mBankingInfo == null)
        {
            mBankingInfo = new BankingInfo();
        }

        mBankingInfo.setBankName(bankNameACTV.getText().toString());
        mBankingInfo.setBankAddress(bankAddressACTV.getText().toString());
        mBankingInfo.setBankPhone(bankPhoneACTV.getText().toString());
        mBankingInfo.setAccountNumber(bankAccountACTV.getText().toString());
        mBankingInfo.setRoutingNumber(routingNumberACTV.getText().toString());

        if(TextUtils.isEmpty(mBankingInfo.getBankName()))
        {
            bankNameACTV.setError(getString(R.string.error_field_required));
            isError = true;
        }

        if(TextUtils.isEmpty(mBankingInfo.getAccountNumber()))
        {
            bankAccountACTV.setError(getString(R.string.error_field_required));
            isError = true;
        }

        // Example: with country "EG", an empty routing number raises no error, because the test
        // ignores case and the field is hidden.
        if(!PrefData.LoggedCountry.equalsIgnoreCase("eg") && TextUtils.isEmpty(mBankingInfo.getRoutingNumber()))
        {
            routingNumberACTV.setError(getString(R.string.error_field_required));
            isError = true;
        }

        // Every failing field has already been marked, so the user sees all errors at once before
        // this return.
        if(isError)
        {
            return;
        }

        try {
            // The confirm fields are filled from the same inputs, so they always match the entered
            // account and routing numbers.
            mBankingInfo.setConfirmAccountNumber(mBankingInfo.getAccountNumber());
            mBankingInfo.setConfirmRoutingNumber(mBankingInfo.getRoutingNumber());


            if (PrefData.authToken.isMcsp()) {
                mcspViewModel.setSaveBankingInfoObservable(mBankingInfo);
                observeMcspSaveBankingInfo();
            } else {
                companViewModel.setSaveBankingInfoObservable(mBankingInfo);
                observeCarrierSaveBankingInfo();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Shows progress until getBankingInfo hides it. The observer is tied to the view lifecycle, so
     * it stops when the view is destroyed.
     */
    private void observeMcspBankingInfo() throws Exception {
        showProgress();

        mcspViewModel.getBankingInfoObservable().observe(getViewLifecycleOwner(), result ->
        {
            getBankingInfo(result);
        });
    }

    private void observeCarrierBankingInfo() throws Exception {
        showProgress();

        companViewModel.getBankingInfoObservable().observe(getViewLifecycleOwner(), result ->
        {
            getBankingInfo(result);
        });
    }

    /**
     * Shared handler for both load paths. On success it replaces mBankingInfo with the server copy
     * and refreshes the form; otherwise it shows the server's error message and code.
     */
    private void getBankingInfo(AjaxResult<BankingInfoData> result)
    {
        try {
            hideProgress();

            if (!result.isError()) {

                mBankingInfo = result.getServerParams().getBankingInfo();
                updateUI();
            } else {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The callback needs the host to be a FullScreenActivity; otherwise the cast throws inside the
     * observer.
     */
    private void observeMcspSaveBankingInfo() throws Exception {
        showProgress();

        mcspViewModel.getSaveBankingInfoObservable().observe(getViewLifecycleOwner(), result ->
        {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);

            // The screen closes only on success; on error it stays open with the user's input
            // still in the fields.
            if (!result.isError()) {
                back();
            }
        });
    }

    private void observeCarrierSaveBankingInfo() throws Exception {
        showProgress();

        companViewModel.getSaveBankingInfoObservable().observe(getViewLifecycleOwner(), result ->
        {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(result);

            if (!result.isError()) {
                back();
            }
        });
    }
}
