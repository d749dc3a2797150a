/*
 * Lets the user view and edit one address: the home address for an MCSP account, otherwise the
 * headquarter address, chosen each time from PrefData.authToken.isMcsp(). onViewCreated picks the
 * matching view model, starts the load and observes it, and the result fills mGenericAddress and
 * the form through updateUI. The pick button opens AddressPickerActivity, whose returned address
 * replaces mGenericAddress but keeps the loaded id. The save button validates the form, sets the
 * address type code, sends the address through the same view model and goes back when the save
 * succeeds.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common;

import android.content.Intent;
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
import com.obdalor.mcshippers.mcsp.common.activities.AddressPickerActivity;
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.profile.service.model.common.AddressData;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.CompanyProfileViewModel;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.McspViewModel;

public class AddressFragment extends BaseFragment {

    @BindView(R.id.pickAddressButton)
    Button pickAddressButton;
    @BindView(R.id.addressTitle)
    TextView addressTitle;
    @BindView(R.id.addressLineACTV)
    TextInputEditText addressLineACTV;
    @BindView(R.id.stateACTV)
    TextInputEditText stateACTV;
    @BindView(R.id.cityACTV)
    TextInputEditText cityACTV;
    @BindView(R.id.zipCodeACTV)
    TextInputEditText zipCodeACTV;
    /**
     * Kept across onCreateView calls, so a recreated view reuses the layout that was already
     * inflated and bound instead of inflating it again.
     */
    private View rootView;
    private McspViewModel mcspViewModel;
    /**
     * The address being edited. It is null until the load returns or the picker delivers one. At
     * save time, street and zip are read back from the text fields, while state and city come only
     * from this object.
     */
    private GenericAddress mGenericAddress;
    /**
     * Id of the loaded address. It is copied onto any address returned by the picker, so the saved
     * address carries the same id as the loaded one.
     */
    private long id;
    /**
     * Type codes set on the address just before saving: 1005 for the MCSP home address, 1001 for
     * the headquarter address.
     */
    private static final int HOME_ADDRESS_TYPE = 1005;
    private static final int HEAD_QUARTER_TYPE = 1001;
    private CompanyProfileViewModel companyProfileViewModel;

    public static AddressFragment newInstance() {
        AddressFragment fragment = new AddressFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_user_address, container, false);
                ButterKnife.bind(this, rootView);
            }

            // Runs on every view creation, so a kept rootView shows the latest mGenericAddress.
            updateUI();

            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only when inflation, binding or updateUI threw.
        return null;
    }

    private void updateUI() throws Exception {
        if (PrefData.authToken.isMcsp()) {
            addressTitle.setText(R.string.your_address);
        } else {
            addressTitle.setText(R.string.headquarter_address);
        }

        // When no address is known yet, the fields keep whatever they already show.
        if (mGenericAddress != null) {
            pickAddressButton.setText(mGenericAddress.getFormattedAddress());

            addressLineACTV.setText(mGenericAddress.getStreetAddress());
            stateACTV.setText(mGenericAddress.getStateName());
            cityACTV.setText(mGenericAddress.getCityName());
            zipCodeACTV.setText(mGenericAddress.getZipCode());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Only one of the two view models is created here. attemptSaveAddress repeats the same
            // isMcsp check, so it only touches the one that exists.
            if (PrefData.authToken.isMcsp()) {
                mcspViewModel = ViewModelProviders.of(this).get(McspViewModel.class);
                // Sets up the home address request and then observes it. The observer is tied to
                // the view lifecycle, so it stops when the view is destroyed.
                mcspViewModel.setHomeAddressObservable();
                observeMcspHomeAddress();
            } else {
                companyProfileViewModel = ViewModelProviders.of(this).get(CompanyProfileViewModel.class);
                companyProfileViewModel.setMainAddressObservable();
                observeCarrierMainAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.pickAddressButton, R.id.saveButton})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.pickAddressButton:
                    Intent intent = new Intent(getActivity(), AddressPickerActivity.class);
                    // The picker receives 300 under "OK_RESULT", and onActivityResult accepts only
                    // resultCode 300, so these values must change together.
                    intent.putExtra("OK_RESULT", 300);
                    startActivityForResult(intent, 300);
                    break;
                case R.id.saveButton:
                    attemptSaveAddress();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void attemptSaveAddress() throws Exception {
        // Clears earlier errors, so only the fields that fail this attempt are marked.
        addressLineACTV.setError(null);
        stateACTV.setError(null);
        cityACTV.setError(null);
        zipCodeACTV.setError(null);
        boolean cancel = false;

        // Creates an address when none was loaded or picked, so the checks below still run against
        // an object.
        if (mGenericAddress == null)
            mGenericAddress = new GenericAddress();

        mGenericAddress.setStreetAddress(addressLineACTV.getText().toString());
        mGenericAddress.setZipCode(zipCodeACTV.getText().toString());

        // Every check runs even after one fails, so all missing fields show their errors at once.
        // For example, an empty street and a missing city mark two fields and cancel the save.
        if (TextUtils.isEmpty(mGenericAddress.getStreetAddress())) {
            addressLineACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // State and city are checked on mGenericAddress, not on the text fields, so typing into
        // those two fields alone does not pass the check.
        if (TextUtils.isEmpty(mGenericAddress.getStateName())) {
            stateACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(mGenericAddress.getCityName())) {
            cityACTV.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // Zip code is not required for Egyptian addresses
        if (!mGenericAddress.getCountryIso().equalsIgnoreCase("eg"))
            if (TextUtils.isEmpty(mGenericAddress.getZipCode())) {
                zipCodeACTV.setError(getString(R.string.error_field_required));
                cancel = true;
            }

        // Saves only when every check passed; otherwise the field errors stay on screen and
        // nothing is sent.
        if (!cancel) {
            try {
                if(PrefData.authToken.isMcsp()) {
                    // The type is set at save time, so any type that came with a picked address is
                    // overwritten.
                    mGenericAddress.setAddressType(HOME_ADDRESS_TYPE);
                    mcspViewModel.setSaveAddressObservable(mGenericAddress);
                    observeSaveMcspHomeAddress();
                } else {
                    mGenericAddress.setAddressType(HEAD_QUARTER_TYPE);
                    companyProfileViewModel.setSaveAddressObservable(mGenericAddress);
                    observeSaveCarrierMainAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void observeMcspHomeAddress() throws Exception {
        showProgress();
        mcspViewModel.getHomeAddressObservable().observe(getViewLifecycleOwner(), this::getAddressResponse);
    }

    private void observeCarrierMainAddress() throws Exception {
        showProgress();
        companyProfileViewModel.getMainAddressObservable().observe(getViewLifecycleOwner(), this::getAddressResponse);
    }

    /**
     * On success, replaces mGenericAddress, remembers its id for later picks and refreshes the
     * form. On error, shows the server message and code and leaves the form unchanged.
     */
    private void getAddressResponse(AjaxResult<AddressData> addressDataAjaxResult) {
        try {
            hideProgress();
            if (!addressDataAjaxResult.isError()) {
                mGenericAddress = addressDataAjaxResult.getServerParams().getGenericAddress();
                id = mGenericAddress.getID();
                updateUI();
            } else {
                showErrorMessage(addressDataAjaxResult.getErrorMessage(), addressDataAjaxResult.getErrorCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void observeSaveMcspHomeAddress() throws Exception {
        showProgress();
        // getSingleMessageResponse on the host activity handles the reply message. The fragment
        // leaves only on success, so an error keeps the form open for correction. The host must be
        // a FullScreenActivity, or the cast throws.
        mcspViewModel.getSaveAddressObservable().observe(getViewLifecycleOwner(), responseMessageAjaxResult -> {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(responseMessageAjaxResult);
            if (!responseMessageAjaxResult.isError()) {
                back();
            }
        });
    }

    private void observeSaveCarrierMainAddress() throws Exception {
        showProgress();
        // Same flow as the MCSP save, but for the headquarter address through the company profile
        // view model.
        companyProfileViewModel.getSaveAddressObservable().observe(getViewLifecycleOwner(), responseMessageAjaxResult -> {
            ((FullScreenActivity) getActivity()).getSingleMessageResponse(responseMessageAjaxResult);
            if (!responseMessageAjaxResult.isError()) {
                back();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Any other result code, or a null intent, leaves the current address untouched.
            if (resultCode == 300) {
                if (data != null) {
                    mGenericAddress = (GenericAddress) data.getSerializableExtra("address");
                    // Restores the id from the loaded address, because the picked address does not
                    // carry it.
                    mGenericAddress.setID(id);
                    updateUI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
