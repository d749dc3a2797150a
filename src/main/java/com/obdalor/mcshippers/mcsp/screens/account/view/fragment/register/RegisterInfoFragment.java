package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.CountryDialog;
import com.obdalor.mcshippers.mcsp.helpers.utils.CommonUtils;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.CountryModel;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;

/**
 * Registration step for the personal info: email, first and last name, and the phone with the
 * country code picked from the flag. The values go into the shared RegisterRequest; the password
 * step follows.
 */
public class RegisterInfoFragment extends BaseRegisterFragment {
    @BindView(R.id.email)
    TextInputEditText emailAutoCompleteTextView;
    @BindView(R.id.firstName)
    TextInputEditText firstNameAutoCompleteTextView;
    @BindView(R.id.lastName)
    TextInputEditText lastNameAutoCompleteTextView;
    @BindView(R.id.phone)
    TextInputEditText phoneAutoCompleteTextView;
    @BindView(R.id.countryFlagImg)
    ImageView countryFlagImg;
    @BindView(R.id.arrow)
    ImageView arrowImage;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout emailTextInputLayout;

    /**
     * The phone's country; starts as the first entry of the country list (the logged country).
     * Null when the logged country is none of ca, eg or us (see CountryDialog).
     */
    private CountryModel selectedCountryModel;

    public RegisterInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_info, container, false);
        // As in the MC step, a binding or initView failure is printed and the view still returned.
        try {
            ButterKnife.bind(this, view);
            initView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        if (selectedCountryModel == null)
            selectedCountryModel = CountryDialog.INSTANCE.getCountriesArray()[0];
        if (selectedCountryModel != null)
            countryFlagImg.setBackgroundResource(selectedCountryModel.getCountryFlagImg());
        // The flag and the arrow open the same country list.
        countryFlagImg.setOnClickListener(v -> showCountriesDialog());
        arrowImage.setOnClickListener(v -> showCountriesDialog());

        // Prefilled from the shared request, so coming back to this step shows what was entered.
        emailAutoCompleteTextView.setText(mRegisterRequest.getEmail());
        firstNameAutoCompleteTextView.setText(mRegisterRequest.getFirstName());
        lastNameAutoCompleteTextView.setText(mRegisterRequest.getLastName());
        // The request holds the code and the digits together; the field shows the digits only.
        String phone = mRegisterRequest.getPhone();
        if (phone != null && selectedCountryModel != null && phone.startsWith(selectedCountryModel.getCountryCode()))
            phone = phone.substring(selectedCountryModel.getCountryCode().length());
        phoneAutoCompleteTextView.setText(phone);
    }

    private void showCountriesDialog() {
        CountryDialog.INSTANCE.show(requireActivity(), countryModel -> {
            selectedCountryModel = countryModel;
            countryFlagImg.setBackgroundResource(countryModel.getCountryFlagImg());
            return null;
        });
    }

    @Override
    protected void onNextButtonClick(View view) {
        super.onNextButtonClick(view);
        emailAutoCompleteTextView.setError(null);
        firstNameAutoCompleteTextView.setError(null);
        lastNameAutoCompleteTextView.setError(null);
        phoneAutoCompleteTextView.setError(null);

        String email = emailAutoCompleteTextView.getText().toString().trim();
        String firstName = firstNameAutoCompleteTextView.getText().toString().trim();
        String lastName = lastNameAutoCompleteTextView.getText().toString().trim();
        String phone = phoneAutoCompleteTextView.getText().toString().trim();
        // In Egypt the account may sign in with its phone, so the email may stay empty there
        // (RegisterRequest.getEmailOrPhone then gives the phone).
        boolean emailOptional = "eg".equalsIgnoreCase(((RegisterActivity) getActivity()).getLoggedCountry());

        // All fields are checked before deciding, so every error shows at once.
        boolean cancel = false;
        if (TextUtils.isEmpty(email)) {
            if (!emailOptional) {
                emailAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            }
        } else if (!CommonUtils.isEmailValid(email)) {
            emailAutoCompleteTextView.setError(getString(R.string.error_invalid_email));
            cancel = true;
        }
        if (TextUtils.isEmpty(firstName)) {
            firstNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(lastName)) {
            lastNameAutoCompleteTextView.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        if (TextUtils.isEmpty(phone)) {
            phoneAutoCompleteTextView.setError(getString(R.string.error_field_required));
            cancel = true;
        } else if (phone.length() < 10) {
            phoneAutoCompleteTextView.setError(getString(R.string.error_phone_low_10_digits_message));
            cancel = true;
        }
        if (cancel) {
            return;
        }

        mRegisterRequest.setEmail(email);
        mRegisterRequest.setFirstName(firstName);
        mRegisterRequest.setLastName(lastName);
        // Code and digits are joined with no separator, e.g. "+1" and "2025550123".
        mRegisterRequest.setPhone((selectedCountryModel != null ? selectedCountryModel.getCountryCode() : "") + phone);
        mRegisterRequest.setLoginWithPhone(TextUtils.isEmpty(email));
        updateRegisterRequest();
        ((RegisterActivity) getActivity()).updateStepper(4);
        navigate(view, R.id.registerPasswordFragment);
    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
        // The stepper follows the step that is shown again: the company step (2), the MC check (1)
        // or the DOT check (0). When this was the first step the activity is finishing anyway.
        NavDestination current = Navigation.findNavController(getActivity(), R.id.register_nav_host_fragment).getCurrentDestination();
        int step = 0;
        if (current != null && current.getId() == R.id.registerCompanyFragment)
            step = 2;
        else if (current != null && current.getId() == R.id.registerMCCheckFragment)
            step = 1;
        ((RegisterActivity) getActivity()).updateStepper(step);
    }
}
