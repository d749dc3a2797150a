/*
 * Shows and edits a carrier's basic company details. After the view is built, a
 * CompanyProfileViewModel is obtained and its basic-info observable is started; each successful
 * result replaces mBasicInfo and refills the text fields and radio buttons through updateUI.
 * Pressing the update button copies every input back into mBasicInfo and checks the required ones.
 * Only when all checks pass is the object handed to the view model's save observable, and a
 * successful save result navigates back. mBasicInfo is the state shared by loading, display and
 * saving, and exceptions at each stage are printed and recorded with Crashlytics instead of being
 * rethrown.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info.CarrierBasicInfo;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;

import java.util.ArrayList;

public class CompanyBasicInfoFragment extends BaseFragment {
    private CompanyProfileViewModel viewModel;
    @BindView(R.id.carrierName) TextInputEditText carrierNameTextView;
    @BindView(R.id.DBA) TextInputEditText DBATextView;
    @BindView(R.id.foundedYear) TextInputEditText foundedYearTextView;
    @BindView(R.id.dotNumber) TextInputEditText dotNumberTextView;
    @BindView(R.id.MCNumber) TextInputEditText MCNumberTextView;
    @BindView(R.id.FEIN) TextInputEditText FEINTextView;
    @BindView(R.id.NMFTANumber) TextInputEditText NMFTANumberTextView;


    @BindView(R.id.hazMatButton) RadioButton hazMatButton;
    @BindView(R.id.noHazMatButton) RadioButton noHazMatButton;

    @BindView(R.id.yesHaulMore26k) RadioButton yesHaulMore26k;
    @BindView(R.id.noHaulMore26k) RadioButton noHaulMore26k;
    @BindView(R.id.haulToggle) RadioGroup haulToggle;

    /**
     * Last loaded or edited carrier info. It is null until the first successful load, or until the
     * first update press, when attemptUpdate creates an empty one.
     */
    private CarrierBasicInfo mBasicInfo;

    /**
     * Takes no arguments; all data arrives later through the view model.
     */
    public static CompanyBasicInfoFragment newInstance() {

        CompanyBasicInfoFragment fragment = new CompanyBasicInfoFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View root = inflater.inflate(R.layout.fragment_company_basic_info, container, false);
            ButterKnife.bind(this, root);
            // updateUI runs right after binding because it needs the bound views. On a first
            // creation mBasicInfo is still null, so nothing is filled. If the fragment instance
            // outlives its view, the held data is shown again.
            updateUI();
            return root;
        }

        catch (Exception ex){
            ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // Reached only when inflation, binding or updateUI threw, leaving the fragment with no
        // view.
        return null;
    }

    @OnCheckedChanged(R.id.hazMatButton)
    public void OnCheckedChanged(CompoundButton button, boolean isChecked){

    }

    private void updateUI() throws Exception {
        if (mBasicInfo != null){
            carrierNameTextView.setText(mBasicInfo.getLegalName());
            DBATextView.setText(mBasicInfo.getBusinessName());
            foundedYearTextView.setText(mBasicInfo.getCompanyFounded());
            dotNumberTextView.setText(mBasicInfo.getUsdotNumber());
            MCNumberTextView.setText(mBasicInfo.getMcNumber());
            FEINTextView.setText(mBasicInfo.getFein());
            NMFTANumberTextView.setText(mBasicInfo.getNmftascac());

            // Both hazmat buttons are set as opposites so exactly one is checked; a hazmat carrier
            // checks hazMatButton and clears noHazMatButton.
            hazMatButton.setChecked(mBasicInfo.getIsHazMatCarrier());
            noHazMatButton.setChecked(!(mBasicInfo.getIsHazMatCarrier()));


            // The haul group is set by id, picking the yes button when isHaulMore62k is true and
            // the no button otherwise.
            haulToggle.check(mBasicInfo.isHaulMore62k() ? R.id.yesHaulMore26k : R.id.noHaulMore26k );

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment. setBasicInfoObservable is called before
            // observeBasicInfo subscribes to getBasicInfoObservable.
            viewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
            viewModel.setBasicInfoObservable();
            observeBasicInfo();
        }
        catch (Exception ex){
            ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    private void observeBasicInfo() {
        // The progress shown here is hidden at the start of each result, on both the success and
        // the error path.
        showProgress();
        // The observer is tied to the view's lifecycle owner rather than the fragment's, matching
        // the lifetime of the views it fills.
        viewModel.getBasicInfoObservable().observe(getViewLifecycleOwner(), (result) -> {
            try {
                hideProgress();
                if (!result.isError()){
                    mBasicInfo = result.getServerParams().getBasicInfo();
                    // On success the server's message is toasted before the fields are refilled
                    // from the new basic info.
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    updateUI();
                }
                else {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            }
            catch (Exception ex){
                ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
            }

        });
    }
    private void observeSaveBasicInfo() {
        showProgress();
        // The result is passed to the hosting activity's getSingleMessageResponse, which requires
        // the host to be a FullScreenActivity or the cast throws. On success back() leaves the
        // screen.
        viewModel.getSaveCompanyInfoObservable().observe(getViewLifecycleOwner(), (result) -> {
            ((FullScreenActivity)getActivity()).getSingleMessageResponse(result);
            if (!result.isError()) {
                back();
            }

        });
    }

    @OnClick(R.id.update_button)
    public void updateUserInfo(View v){
        try {
            attemptUpdate();
        }
        catch (Exception ex){
            ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
    private void attemptUpdate() {
        try {
            // Earlier errors are cleared first so only problems from this attempt stay shown; the
            // NMFTA field is never validated, so it has no error to clear.
            carrierNameTextView.setError(null);
            DBATextView.setError(null);
            foundedYearTextView.setError(null);
            dotNumberTextView.setError(null);
            MCNumberTextView.setError(null);
            FEINTextView.setError(null);


            // With no loaded data yet, an empty CarrierBasicInfo receives the form so an update
            // can still be sent.
            if (mBasicInfo == null){
                mBasicInfo = new CarrierBasicInfo();
            }

            // All inputs are copied before validation, so mBasicInfo holds the typed values even
            // when the save is cancelled.
            mBasicInfo.setLegalName(carrierNameTextView.getText().toString());
            mBasicInfo.setBusinessName(DBATextView.getText().toString());
            mBasicInfo.setCompanyFounded(foundedYearTextView.getText().toString());
            mBasicInfo.setUsdotNumber(dotNumberTextView.getText().toString());
            mBasicInfo.setMcNumber(MCNumberTextView.getText().toString());
            mBasicInfo.setNmftascac(NMFTANumberTextView.getText().toString());

            mBasicInfo.setFein(FEINTextView.getText().toString());

            // Only the yes buttons are read, so if neither hazmat button is checked the carrier is
            // saved as not hazmat; the haul flag works the same way.
            mBasicInfo.setIsHazMatCarrier(hazMatButton.isChecked());

            mBasicInfo.setHaulMore62k(yesHaulMore26k.isChecked());

            // Services and transportation modes are not edited here. Empty lists replace nulls so
            // the saved object carries lists.
            if (mBasicInfo.getServices() == null){
                mBasicInfo.setServices(new ArrayList<>());
            }
            if (mBasicInfo.getTransportationModes() == null){
                mBasicInfo.setTransportationModes(new ArrayList<>());
            }

            // Every check runs even after one fails, so all missing fields are marked at once; for
            // example, an empty name and an empty FEIN both get an error.
            boolean cancel = false;

            if (TextUtils.isEmpty(mBasicInfo.getLegalName())) {
                carrierNameTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(mBasicInfo.getBusinessName())) {
                DBATextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            if (TextUtils.isEmpty(mBasicInfo.getCompanyFounded())) {
                foundedYearTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }


            if (TextUtils.isEmpty(mBasicInfo.getUsdotNumber())) {
                dotNumberTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
            // The MC number is only required for carriers hauling more than the weight limit
            if (mBasicInfo.isHaulMore62k() && TextUtils.isEmpty(mBasicInfo.getMcNumber())) {
                MCNumberTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }

            if (TextUtils.isEmpty(mBasicInfo.getFein())) {
                FEINTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }


            // Only a form with no failed check is saved: the object goes to
            // setSaveCompanyInfoObservable, and then the save result is observed.
            if (!cancel) {
                try {
                    viewModel.setSaveCompanyInfoObservable(mBasicInfo);
                    observeSaveBasicInfo();

                }
                catch (Exception ex){
                    ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(ex);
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
