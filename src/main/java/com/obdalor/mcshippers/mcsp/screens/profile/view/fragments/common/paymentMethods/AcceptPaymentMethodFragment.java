/*
 * Adds a new stored credit card or edits an existing one. The card to edit arrives as a serialized
 * "PAYMENT_ACCOUNT" argument, and an empty customer payment profile id means add mode; otherwise
 * the form is prefilled. The base accept fragment encrypts the card and calls
 * onEncryptionFinished. That method builds an InAppPaymentProfile from the encrypted opaque data
 * plus the form values, asks PaymentViewModel to create or update it depending on that id, and
 * observes the result. Success shows a confirmation dialog that goes back, and a failure shows the
 * server error; encryption errors arrive in onErrorReceived and appear as a toast.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.view.fragments.common.paymentMethods;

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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseAcceptFragment;
import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;
import com.obdalor.mcshippers.mcsp.common.model.payment.OpaqueData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.CreditCardPaymentProfile;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.InAppPaymentProfile;
import com.obdalor.mcshippers.mcsp.screens.profile.viewModel.PaymentViewModel;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

public class AcceptPaymentMethodFragment extends BaseAcceptFragment implements EncryptTransactionCallback {

    private PaymentViewModel paymentViewModel;
    /**
     * Used when the fragment has no arguments, so the form opens in add mode.
     */
    private CreditCardPaymentProfile paymentProfile = new CreditCardPaymentProfile();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentProfile = (CreditCardPaymentProfile) getArguments().getSerializable("PAYMENT_ACCOUNT");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to this fragment, so the create and update observables belong to this screen
            // only.
            paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
            // TextUtils.isEmpty is true for both null and "", so either value selects add mode; an
            // id such as "123" selects update mode and fills the fields from the stored profile.
            if (TextUtils.isEmpty(paymentProfile.getCustomerPaymentProfileId())) {
                acceptFragmentTitle.setText("Add New Card");
            } else {
                acceptFragmentTitle.setText("Update Card");
                firstNameView.setText(paymentProfile.getFirstName());
                lastNameView.setText(paymentProfile.getLastName());
                addressView.setText(paymentProfile.getAddress());
                stateView.setText(paymentProfile.getState());
                cityView.setText(paymentProfile.getCity());
                zipCodeView.setText(paymentProfile.getZipCode());
                phoneView.setText(paymentProfile.getPhoneNumber());
            }
            // The button reads Save in both modes; which server call it leads to is decided later,
            // in onEncryptionFinished.
            checkoutButton.setText("Save");
            setUpCreditCardEditText();
            TextUtils.isEmpty(paymentProfile.getCustomerPaymentProfileId());
        } catch (Exception ex) {
            // Setup failures are printed and reported to Crashlytics instead of crashing, so the
            // form may be left partly filled.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Views must be bound here before setUpCreditCardEditText or onViewCreated touch them.
            View rootView = inflater.inflate(R.layout.fragment_payment_accept, container, false);
            ButterKnife.bind(this, rootView);
            setUpCreditCardEditText();
            return rootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // Null is reached only when inflation or binding threw, leaving the fragment without a
        // view.
        return null;
    }

    private void observeGetPaymentProfile() {
        showProgress();
        paymentViewModel.getPaymentProfileByIdObservable().observe(getViewLifecycleOwner(), result -> {
            try {
                hideProgress();
                if (result.isError()) {
                    showErrorMessage(result.getErrorMessage(), result.getErrorCode());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        });
    }

    /**
     * The progress shown here is hidden in getSaveResponse once the LiveData delivers; the
     * observer is tied to the view lifecycle, so it stops when the view is destroyed.
     */
    private void observeCreatePaymentMethod() throws Exception {
        showProgress();
        paymentViewModel.getCreatePaymentProfileObservable().observe(getViewLifecycleOwner(), result -> getSaveResponse(result));
    }

    private void observeUpdatePaymentMethod() throws Exception {
        showProgress();
        paymentViewModel.getUpdatePaymentProfileObservable().observe(getViewLifecycleOwner(), result -> getSaveResponse(result));
    }

    /**
     * Shared by the create and update observers, so both paths report success and errors the same
     * way.
     */
    private void getSaveResponse(AjaxResult<SingleMessage> result) {
        try {
            hideProgress();
            if (!result.isError()) {
                // back runs only when the user dismisses the dialog with OK, not as soon as the
                // save succeeds.
                MessageDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.save_paymethod_success, R.string.ok, () -> {
                    try {
                        back();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            } else {
                showErrorMessage(result.getErrorMessage(), result.getErrorCode());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onEncryptionFinished(EncryptTransactionResponse response) {

        try {
            super.onEncryptionFinished(response);
            InAppPaymentProfile newPaymentProfile = new InAppPaymentProfile();
            // The profile carries the encrypted descriptor and value from the SDK response; none
            // of the raw card fields are copied into it.
            newPaymentProfile.setOpaqueData(new OpaqueData(response.getDataDescriptor(), response.getDataValue()));
            newPaymentProfile.setFirstName(firstName);
            newPaymentProfile.setLastName(lastName);
            newPaymentProfile.setAddress(address);
            newPaymentProfile.setState(state);
            newPaymentProfile.setCity(city);
            newPaymentProfile.setZipCode(zipCode);
            newPaymentProfile.setPhoneNumber(phoneNumber);
            // Copying the original id decides the call below: an empty id creates a new profile,
            // and a non-empty one updates that stored profile.
            newPaymentProfile.setPaymentProfileID(paymentProfile.getCustomerPaymentProfileId());
            if (TextUtils.isEmpty(newPaymentProfile.getPaymentProfileID())) {
                paymentViewModel.setCreatePaymentProfileObservable(newPaymentProfile);
                observeCreatePaymentMethod();
            } else {
                paymentViewModel.setUpdatePaymentProfileObservable(newPaymentProfile);
                observeUpdatePaymentMethod();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    @Override
    public void onErrorReceived(ErrorTransactionResponse error) {
        try {
            hideSoftKeyboard();
            // The dialog is dismissed only if it is showing, because no server call follows an
            // encryption error to hide it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            String errorCode;
            String errorMessage;

            // Only the first error in the response is shown; for code X and text Y the toast reads
            // the code label, X, a newline, the message label, then Y.
            Message message = error.getFirstErrorMessage();
            errorCode = message.getMessageCode();
            errorMessage = message.getMessageText();

            String msg = getString(R.string.code) + errorCode + "\n" + getString(R.string.message) + errorMessage;
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
