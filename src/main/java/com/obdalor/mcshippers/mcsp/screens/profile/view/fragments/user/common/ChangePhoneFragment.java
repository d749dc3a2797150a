/*
 * Lets a user replace the phone number on the account. Each of the two numbers has a country
 * picker: its flag or arrow opens one shared country dialog, and the choice is kept in that
 * number's field and shown as its flag. The change button checks both typed numbers, asks for
 * confirmation, and then sends the numbers, each with its country code in front, through the
 * profile view model. On success the stored auth token is removed, the login screen is opened and
 * the current activity finishes. On failure the error is shown.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.user.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.CountryDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.helpers.PrefData;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.CountryModel;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.UserProfileViewModel;

public class ChangePhoneFragment extends BaseFragment {

    @BindView(R.id.currentPhone)
    TextInputEditText currentPhoneAutoCompleteTextView;

    @BindView(R.id.newPhone)
    TextInputEditText newPhoneAutoCompleteTextView;


    @BindView(R.id.countryFlagImgOldPhone)
    ImageView countryFlagImgOldPhone;

    @BindView(R.id.arrowOldPhone)
    ImageView arrowOldPhone;

    @BindView(R.id.countryFlagImgNewPhone)
    ImageView countryFlagImgNewPhone;

    @BindView(R.id.arrowNewPhone)
    ImageView arrowNewPhone;

    /**
     * Both pickers start on the first entry of the country dialog's list; it is read when the
     * fragment object is built, so that list must not be empty by then.
     */
    private CountryModel selectedCountryModelOldPhone = CountryDialog.INSTANCE.getCountriesArray()[0];
    private CountryModel selectedCountryModelNewPhone = CountryDialog.INSTANCE.getCountriesArray()[0];

    /**
     * Kept as fields because the confirmation callback runs later and sends the values built in
     * attemptUpdate.
     */
    private String currentPhone = "";
    private String newPhone = "";

    private UserProfileViewModel viewModel;

    public ChangePhoneFragment() {
        // Required empty public constructor
    }


    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_user_change_phone_info, container, false);
            ButterKnife.bind(this, view);
            // show the flags of the selected countries
            countryFlagImgOldPhone.setBackgroundResource(selectedCountryModelOldPhone.getCountryFlagImg());
            countryFlagImgNewPhone.setBackgroundResource(selectedCountryModelNewPhone.getCountryFlagImg());
            // The flag and the arrow of one number both open the picker for that same number.
            arrowOldPhone.setOnClickListener(v -> showCountriesDialog(PhoneType.OLD_PHONE));
            countryFlagImgOldPhone.setOnClickListener(v -> showCountriesDialog(PhoneType.OLD_PHONE));

            arrowNewPhone.setOnClickListener(v -> showCountriesDialog(PhoneType.NEW_PHONE));
            countryFlagImgNewPhone.setOnClickListener(v -> showCountriesDialog(PhoneType.NEW_PHONE));
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }


    /**
     * Stores the chosen country for the number named by type and redraws that number's flag. Any
     * value other than OLD_PHONE, even a constant of another enum, updates the new number. The
     * callback returns null because it must return a value.
     */
    private void showCountriesDialog(Enum type) {
        CountryDialog.INSTANCE.show(requireActivity(), selectedCountryModel -> {
            // Works because PhoneType does not override toString, so name() and toString() give
            // the same text.
            if (type.name().equals(PhoneType.OLD_PHONE.toString())) {
                selectedCountryModelOldPhone = selectedCountryModel;
                countryFlagImgOldPhone.setBackgroundResource(selectedCountryModel.getCountryFlagImg());
            } else {
                selectedCountryModelNewPhone = selectedCountryModel;
                countryFlagImgNewPhone.setBackgroundResource(selectedCountryModel.getCountryFlagImg());
            }
            return null;
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The view model is scoped to this fragment and is set only once the view exists; the
            // submit path uses it.
            viewModel = ViewModelProviders.of(this).get(UserProfileViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows progress, then observes the phone-change result for this fragment's lifecycle. On
     * success it toasts the server message, clears the auth token, opens LoginActivity and
     * finishes the host activity, so the user has to sign in again. On error it passes the message
     * and code to the base fragment.
     */
    private void observeViewModel() {
        showProgress();
        viewModel.getPhoneChangeObservable().observe(this, result -> {
            try {
                hideProgress();
                if (!result.isError()) {
                    Toast.makeText(getActivity(), result.getServerParams().getMessage(), Toast.LENGTH_LONG).show();
                    PrefData.removeAuthToken(getActivity());
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Finishing removes this activity from the back stack, so Back from the login
                    // screen does not return here.
                    getActivity().finish();
                    return;
                }
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

    }


    @OnClick(R.id.change_phone_button)
    public void updateUserInfo(View view) {
        try {
            attemptUpdate();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void attemptUpdate() {
        try {
            // Reset errors.
            newPhoneAutoCompleteTextView.setError(null);
            currentPhoneAutoCompleteTextView.setError(null);

            boolean cancel = false;
            // The stored numbers are the country code followed by the typed text. Only the typed
            // text is checked below.
            currentPhone = selectedCountryModelOldPhone.getCountryCode() + currentPhoneAutoCompleteTextView.getText().toString();
            newPhone = selectedCountryModelNewPhone.getCountryCode() + newPhoneAutoCompleteTextView.getText().toString();
            // Check for a valid current phone.
            if (TextUtils.isEmpty(currentPhoneAutoCompleteTextView.getText().toString())) {
                currentPhoneAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            } else if (currentPhoneAutoCompleteTextView.getText().toString().length() < 10) {
                currentPhoneAutoCompleteTextView.setError(getString(R.string.error_phone_low_10_digits_message));
                cancel = true;
            }
            // Check for a valid new phone.
            if (TextUtils.isEmpty(newPhoneAutoCompleteTextView.getText().toString())) {
                newPhoneAutoCompleteTextView.setError(getString(R.string.error_field_required));
                cancel = true;
            } else if (newPhoneAutoCompleteTextView.getText().toString().length() < 10) {
                newPhoneAutoCompleteTextView.setError(getString(R.string.error_phone_low_10_digits_message));
                cancel = true;
            }


            if (cancel) {
                // There was an error; don't attempt the phone change.
            } else {
                // ask for confirmation, then update
                try {
                    // Nothing is sent until the dialog's confirm action runs; that action sends
                    // the two built numbers and then starts observing the result.
                    ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.change_phone_confirmation_message, R.string.cancel, R.string.confirm, () -> {
                        try {
                            viewModel.setPhoneChangeObservable(currentPhone, newPhone);
                            observeViewModel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, null);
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


    /**
     * Names the two numbers so one dialog method can serve both pickers.
     */
    enum PhoneType {
        OLD_PHONE,
        NEW_PHONE
    }

}
