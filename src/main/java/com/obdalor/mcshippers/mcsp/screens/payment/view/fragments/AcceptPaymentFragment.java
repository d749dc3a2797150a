/*
 * Takes card details through the base Accept fragment and turns the encrypted result into a
 * subscription request for the plan id read from the arguments. Once encryption succeeds,
 * onEncryptionFinished asks the user to confirm. On confirm it builds a SubscribeWithNonceToken
 * from the billing fields held by the base fragment plus the opaque descriptor and value, hands it
 * to SubscriptionViewModel and starts observing the reply. A successful reply shows the server
 * message and, after OK, finishes the host activity with result code 2010. A failed reply goes to
 * the host FullScreenActivity's error display, and encryption errors show a toast with the first
 * error's code and text.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.view.fragments;

import android.content.Intent;
import android.os.Bundle;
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
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity;
import com.obdalor.mcshippers.mcsp.common.dailogs.ConfirmationDialog;
import com.obdalor.mcshippers.mcsp.common.dailogs.MessageDialog;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseAcceptFragment;
import com.obdalor.mcshippers.mcsp.common.model.payment.OpaqueData;
import com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription.SubscribeWithNonceToken;
import com.obdalor.mcshippers.mcsp.screens.payment.viewModel.SubscriptionViewModel;

import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

/**
 * Collects card details and subscribes to a plan using the encrypted Accept SDK payment data.
 */
public class AcceptPaymentFragment extends BaseAcceptFragment implements EncryptTransactionCallback {
    private SubscriptionViewModel subscriptionViewModel;
    /**
     * Plan id read from the "planID" argument in onCreate. It stays null when the fragment has no
     * arguments and is then sent as null in the request.
     */
    private String mNewPlanID;

    /**
     * Instantiates a new Accept payment fragment.
     */
    public AcceptPaymentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNewPlanID = getArguments().getString("planID");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to this fragment rather than the activity. It must be set before encryption
            // finishes, because the confirm action in onEncryptionFinished uses it without a null
            // check.
            subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_payment_accept, container, false);
            ButterKnife.bind(this, view);
            // The card input set-up comes from the base fragment and runs on each view creation,
            // after the views are bound.
            setUpCreditCardEditText();
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Returning null leaves the fragment without a view; the failure is only printed and
            // reported to Crashlytics.
            return null;
        }
    }

    private void observeSubscribeFromNonceTokenViewModel() throws Exception {
        // Progress is shown before observing and hidden when the first result arrives, whether it
        // is a success or an error.
        showProgress();
        // The fragment itself is the lifecycle owner here, not its view. The lambda runs for each
        // result the LiveData delivers while the fragment is at least started.
        subscriptionViewModel.getSubscribeFromNonceTokenObservable().observe(AcceptPaymentFragment.this, genericResponseAjaxResult -> {
            try {
                hideProgress();
                if (!genericResponseAjaxResult.isError()) {
                    MessageDialog.getInstance(getActivity(),

                            getString(R.string.confirmation_title),
                            genericResponseAjaxResult.getServerParams().getMessage(),
                            getString(R.string.ok), () -> {
                                //Close the activity after user acknowledgement
                                try {
                                    Intent resultIntent = new Intent();
                                    // Result code 2010 with an empty intent is set only on the
                                    // success path, just before the activity closes.
                                    getActivity().setResult(2010, resultIntent);
                                    getActivity().finish();
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            });
                } else {
                    ((FullScreenActivity) getActivity()).showErrorMessage(genericResponseAjaxResult.getErrorMessage(),
                            genericResponseAjaxResult.getErrorCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    @Override
    public void onEncryptionFinished(final EncryptTransactionResponse transactionResponse) {
        try {
            // The base fragment handles the response first. firstName, lastName, address and the
            // other billing values used below are its fields.
            super.onEncryptionFinished(transactionResponse);
            // Nothing is sent until the user confirms. Cancel passes a null action, so the
            // encrypted data is simply left unused.
            ConfirmationDialog.getInstance(getActivity(), R.string.confirmation_title, R.string.confirm_payment_message,
                    R.string.cancel, R.string.confirm, () -> {
                        try {
                            SubscribeWithNonceToken nonceTokenModel = new SubscribeWithNonceToken();
                            nonceTokenModel.setFirstName(firstName);
                            nonceTokenModel.setLastName(lastName);
                            nonceTokenModel.setNewPlanId(mNewPlanID);
                            nonceTokenModel.setAddress(address);
                            nonceTokenModel.setState(state);
                            nonceTokenModel.setCity(city);
                            nonceTokenModel.setZipCode(zipCode);
                            nonceTokenModel.setPhoneNumber(phoneNumber);
                            // The descriptor and value from the encryption response are wrapped in
                            // OpaqueData and stand in for the card in the request.
                            nonceTokenModel.setOpaqueData(new OpaqueData(transactionResponse.getDataDescriptor(),transactionResponse.getDataValue()));

                            // The request is set on the view model before observing, so the
                            // observer sees this request's result.
                            subscriptionViewModel.setSubscribeFromNonceTokenObservable(nonceTokenModel);
                            observeSubscribeFromNonceTokenViewModel();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }, null);
        } catch (Exception exp) {
            exp.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exp);
        }
    }

    @Override
    public void onErrorReceived(final ErrorTransactionResponse transactionResponse) {
        try {
            hideSoftKeyboard();

            // The progress dialog may already be hidden, so it is dismissed only while it is
            // showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            final Message errorMessage = transactionResponse.getFirstErrorMessage();
            // Builds two lines: the code label and the message code, a newline, then the message
            // label and the message text.
            String result = getString(R.string.code) + errorMessage.getMessageCode() + "\n" +
                    getString(R.string.message) + errorMessage.getMessageText();
            Toast.makeText(getContext(), result, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
