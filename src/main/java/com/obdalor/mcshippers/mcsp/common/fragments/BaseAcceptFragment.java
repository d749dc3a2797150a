/*
 * Collects billing and card details from a payment form, validates them and turns the card data
 * into a token through the Authorize.Net Accept SDK. onCreate builds the API client, and
 * onCreateView inflates and binds the form and attaches a formatter that groups card digits in
 * fours. A checkout click runs areFormDetailsValid, which copies every input into the shared
 * string fields. prepareTransactionObject then reads those fields to build the encryption request,
 * and the reply reaches onEncryptionFinished or onErrorReceived, which dismiss the progress dialog
 * the click opened. The location button opens an address picker, and onActivityResult copies the
 * returned address into the form.
 */
package com.obdalor.mcshippers.mcsp.common.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.activities.AddressPickerActivity;
import com.obdalor.mcshippers.mcsp.common.model.shipment.GenericAddress;
import com.obdalor.mcshippers.mcsp.helpers.Constants;

import net.authorize.acceptsdk.AcceptSDKApiClient;
import net.authorize.acceptsdk.datamodel.common.Message;
import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;
import net.authorize.acceptsdk.datamodel.transaction.CardData;
import net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionObject;
import net.authorize.acceptsdk.datamodel.transaction.TransactionType;
import net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback;
import net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse;
import net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse;

@SuppressLint("ValidFragment")
public class BaseAcceptFragment extends BaseFragment
        implements EncryptTransactionCallback {

    public static final String TAG = "WebCheckoutFragment";
    //Transaction info
    protected AcceptSDKApiClient apiClient;
    /**
     * Read from Constants once per instance and paired in prepareTransactionObject as the merchant
     * authentication sent with each token request.
     */
    protected final String CLIENT_KEY = Constants.AuthorizeNetClientKey();
    protected final String API_LOGIN_ID = Constants.AuthorizeNetLoginID();
    /**
     * Lower bounds used by validateFields; the card length is counted after spaces are stripped,
     * so the grouping spaces added by the watcher never count toward the 13.
     */
    protected final int MIN_CARD_NUMBER_LENGTH = 13;
    /**
     * Compared against year after YEAR_PREFIX has been prepended, so the check needs 2 + 2 = 4
     * characters, meaning two typed digits.
     */
    protected final int MIN_YEAR_LENGTH = 2;
    protected final int MIN_CVV_LENGTH = 3;
    protected final int MIN_ZIP_LENGTH = 5;
    /**
     * Created on each checkout click and dismissed by either SDK callback, or by the catch in
     * onClick when the request cannot be built.
     */
    protected ProgressDialog progressDialog;
    /**
     * Prepended to the typed two-digit year, so "27" becomes "2027" before it is checked and sent.
     */
    protected final String YEAR_PREFIX = "20";
    @BindView(R.id.acceptFragmentTitle)
    protected
    TextView acceptFragmentTitle;
    @BindView(R.id.first_name_view)
    protected
    TextInputEditText firstNameView;
    @BindView(R.id.last_name_view)
    protected TextInputEditText lastNameView;
    //Customer details
    protected String address, state, city, phoneNumber, zipCode, firstName, lastName;
    @BindView(R.id.card_number_view)
    protected TextInputEditText cardNumberView;
    //Credit card details
    protected String cardNumber, month, cvv, year;
    @BindView(R.id.date_month_view)
    protected TextInputEditText monthView;
    @BindView(R.id.date_year_view)
    protected
    TextInputEditText yearView;
    @BindView(R.id.security_code_view)
    protected
    TextInputEditText cvvView;
    @BindView(R.id.address_view)
    protected
    TextInputEditText addressView;
    @BindView(R.id.state_view)
    protected
    TextInputEditText stateView;
    @BindView(R.id.city_view)
    protected
    TextInputEditText cityView;
    @BindView(R.id.zip_code_view)
    protected
    TextInputEditText zipCodeView;
    @BindView(R.id.phone_view)
    protected TextInputEditText phoneView;
    @BindView(R.id.pickLocationButton)
    protected ImageButton pickLocationButton;
    @BindView(R.id.button_checkout_order)
    protected
    Button checkoutButton;

    @SuppressLint("ValidFragment")
    public BaseAcceptFragment() {
    }


    /**
     * Builds the Accept client with a 4000 ms connection timeout for the environment from
     * Constants; a NullPointerException here is only printed, leaving apiClient null, so the
     * checkout click then hits the NullPointerException catch and shows its message in a toast.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            //Create api client object for the configured environment
            apiClient = new AcceptSDKApiClient.Builder(getActivity(), Constants.AuthorizeNetEnvironment())
                    //Set the connection timeout
                    .connectionTimeout(4000)
                    .build();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to the superclass and prints any exception instead of letting it propagate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binding must come before setUpCreditCardEditText, because the watcher is attached to the
     * bound cardNumberView; on any exception the trace is printed and null is returned, so the
     * fragment shows no view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(R.layout.fragment_payment_accept, container,
                    false);
            ButterKnife.bind(this, rootView);
            setUpCreditCardEditText();
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Dispatches on view ID for both bound buttons; a failed validation returns silently here
     * because validation already showed its own error, focus and shake.
     */
    @OnClick({R.id.button_checkout_order, R.id.pickLocationButton})
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.button_checkout_order) {
                if (!areFormDetailsValid()) {
                    return;
                }

                // Indeterminate dialog shown until one of the SDK callbacks, or the catch below,
                // dismisses it.
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.progress_title),
                        getString(R.string.progress_message), true);


                try {
                    // The request is asynchronous with this fragment as the callback, so the
                    // result arrives later in onEncryptionFinished or onErrorReceived.
                    EncryptTransactionObject transactionObject = prepareTransactionObject();
                    //Obtain token from api for the given transaction object
                    apiClient.getTokenWithRequest(transactionObject, this);
                } catch (NullPointerException e) {

                    // No callback will come after this failure, so the dialog has to be dismissed
                    // here or it would stay on screen.
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    e.printStackTrace();
                }
            } else if (view.getId()==R.id.pickLocationButton)
            {
                // Request code 1007 is also passed as the "OK_RESULT" extra; onActivityResult
                // accepts the reply when its result code equals 1007.
                Intent intent=new Intent(getActivity(), AddressPickerActivity.class);
                intent.putExtra("OK_RESULT",1007);
                startActivityForResult(intent,1007);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the card fields set by areFormDetailsValid, so it must run only after that returns
     * true; otherwise the card data holds null or earlier values.
     */
    protected EncryptTransactionObject prepareTransactionObject() {

        //Set merchant authentication details
        ClientKeyBasedMerchantAuthentication merchantAuthentication = ClientKeyBasedMerchantAuthentication.
                createMerchantAuthentication(API_LOGIN_ID, CLIENT_KEY);

        //Build the transaction object with card data
        //obtained from the input fields
        EncryptTransactionObject transactionObject = TransactionObject.createTransactionObject(
                TransactionType.SDK_TRANSACTION_ENCRYPTION) // Required
                .cardData(prepareCardDataFromFields()) //Required
                .merchantAuthentication(merchantAuthentication) //Required
                .build();
        return transactionObject;
    }


    /**
     * Only hides the keyboard and dismisses the dialog; the response and its token are not read
     * here, so a subclass has to override this to use them.
     */
    @Override
    public void onEncryptionFinished(EncryptTransactionResponse encryptTransactionResponse) {
        try {
            hideSoftKeyboard();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first error as two lines: the code label followed by the code, then the message
     * label followed by the text.
     */
    @Override
    public void onErrorReceived(ErrorTransactionResponse errorTransactionResponse) {
        hideSoftKeyboard();
        if (progressDialog.isShowing())
            progressDialog.dismiss();


        Message message = errorTransactionResponse.getFirstErrorMessage();
        String errorMessage = getString(R.string.code) + message.getMessageCode()
                +"\n"+
                 getString(R.string.message)+ message.getMessageText();
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();


    }

    /**
     * Acts only when the fragment is attached and the activity has a focused view, because the
     * input manager needs that view's window token; otherwise it does nothing.
     */
    protected void hideSoftKeyboard() {
        //Remove keyboard from the main activity after sending data
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    0);
        }

    }

    /**
     * Snapshots every input into the string fields, rejects an empty form with a shake and a
     * toast, then expands the year and delegates the remaining rules to validateFields.
     */
    protected boolean areFormDetailsValid() {

        //Read input data
        firstName = firstNameView.getText().toString();
        lastName = lastNameView.getText().toString();
        address = addressView.getText().toString();
        state = stateView.getText().toString();
        city = cityView.getText().toString();
        phoneNumber = phoneView.getText().toString();
        // Removes the watcher's separators so the length check and the SDK see digits only, e.g.
        // "4111 1111 1111 1111" becomes 16 digits.
        cardNumber = cardNumberView.getText().toString().replace(" ", "");
        //Date of expiry
        month = monthView.getText().toString();
        cvv = cvvView.getText().toString();
        year = yearView.getText().toString();
        zipCode = zipCodeView.getText().toString();


        // Runs before the year is prefixed, so an empty year is still caught; after prefixing it
        // would read "20".
        if (isEmptyField()) {
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
            Toast.makeText(getActivity(), "Empty fields",
                    Toast.LENGTH_LONG).show();
            return false;
        }

        //Expand the two-digit year to a full year
        year = YEAR_PREFIX + yearView.getText().toString();
        //Validate the fields
        return validateFields();
    }

    /**
     * True when any of the ten listed strings is non-null and empty; phoneNumber is not among
     * them, and a null value is not counted as empty.
     */
    protected boolean isEmptyField() {
        return (firstName != null && firstName.isEmpty()) || (lastName != null && lastName.isEmpty())
                || (address != null && address.isEmpty()) || (state != null && state.isEmpty())
                || (city != null && city.isEmpty()) || (cardNumber != null && cardNumber.isEmpty())
                || (month != null && month.isEmpty()) || (year != null && year.isEmpty())
                || (cvv != null && cvv.isEmpty()) || (zipCode != null && zipCode.isEmpty());

    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing that view,
     * setting its error text and shaking the checkout button, so only the earliest bad field is
     * flagged per click.
     */
    protected boolean validateFields() {
        //Validate here
        if (cardNumber.length() < MIN_CARD_NUMBER_LENGTH) {

            cardNumberView.requestFocus();
            cardNumberView.setError(getString(R.string.invalid_card_number));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }

        // month is non-empty here, but parseInt throws NumberFormatException on non-digit text;
        // onClick's outer catch prints it and checkout stops without an on-screen message.
        int monthInt = Integer.parseInt(month);
        if (monthInt < 1 || monthInt > 12) {
            monthView.requestFocus();
            monthView.setError(getString(R.string.invalid_month));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        } else {

            // Range and width are both required: "7" passes 1..12 but fails here, while "07"
            // passes both.
            if (month.length() < 2) {
                monthView.requestFocus();
                monthView.setError(getString(R.string.two_digit_month));
                checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.shake_error));
                return false;

            }


        }


        // Works on the prefixed value: a typed "5" becomes "205", length 3 < 4, and is rejected;
        // "25" becomes "2025" and passes.
        if (year.length() < YEAR_PREFIX.length() + MIN_YEAR_LENGTH) {
            yearView.requestFocus();
            yearView.setError(getString(R.string.invalid_year));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }

        if (cvv.length() < MIN_CVV_LENGTH) {
            cvvView.requestFocus();
            cvvView.setError(getString(R.string.invalid_cvv));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }


        if (TextUtils.isEmpty(firstName)) {
            firstNameView.requestFocus();
            firstNameView.setError(getString(R.string.invalid_first_name));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }


        if (TextUtils.isEmpty(lastName)) {
            lastNameView.requestFocus();
            lastNameView.setError(getString(R.string.invalid_last_name));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            addressView.requestFocus();
            addressView.setError(getString(R.string.invalid_address));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }
        if (TextUtils.isEmpty(state)) {
            stateView.requestFocus();
            stateView.setError(getString(R.string.invalid_state));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }

        if (TextUtils.isEmpty(city)) {
            cityView.requestFocus();
            cityView.setError(getString(R.string.invalid_city));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }
        // At least 5 characters is the only rule applied to the ZIP code.
        if (zipCode.length() < MIN_ZIP_LENGTH) {
            zipCodeView.requestFocus();
            zipCodeView.setError(getString(R.string.invalid_zipcode));
            checkoutButton.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.shake_error));
            return false;
        }

        return true;
    }

    /**
     * Keeps the card field formatted as digits in groups of four separated by single spaces,
     * rewriting the whole text after every edit.
     */
    protected void setUpCreditCardEditText() {
        //Attach a watcher for card number field
        cardNumberView.addTextChangedListener(new TextWatcher() {
            private boolean spaceDeleted;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Check if a space char is to be deleted or not
                spaceDeleted = " ".equals(s.subSequence(start, start + count).toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Detached while writing back, because setText would otherwise fire
                    // afterTextChanged again and recurse; it is re-added at the end.
                    cardNumberView.removeTextChangedListener(this);
                    int cursorPosition = cardNumberView.getSelectionStart();
                    String withSpaces = formatText(editable);
                    cardNumberView.setText(withSpaces);
                    // The cursor always moves to the end of the formatted text, including after an
                    // edit in the middle.
                    cardNumberView.setSelection(withSpaces.length());
                    // Handle the deletion of space character
                    // by moving the cursor back one position
                    if (spaceDeleted) {
                        cardNumberView.setSelection(cardNumberView.getSelectionStart() - 1);
                        // Reset the flag
                        spaceDeleted = false;
                    }
                    cardNumberView.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Drops every non-digit and inserts a space before the 5th, 9th, 13th and later
            // digits, e.g. "41111111a2" gives "4111 1111 2"; no length cap is applied.
            private String formatText(CharSequence text) {
                final StringBuilder formatted = new StringBuilder();

                int count = 0;
                for (int i = 0; i < text.length(); ++i) {
                    if (Character.isDigit(text.charAt(i))) {
                        if (count % 4 == 0 && count > 0)
                            formatted.append(" ");

                        formatted.append(text.charAt(i));
                        ++count;
                    }
                }

                return formatted.toString();
            }
        });

    }

    /**
     * Uses the digit-only card number, the two-digit month and the four-digit year left by
     * areFormDetailsValid, plus the CVV and ZIP code.
     */
    protected CardData prepareCardDataFromFields() {

        return new CardData.Builder(cardNumber, month, year)
                .cvvCode(cvv)
                .zipCode(zipCode).build();
    }

    /**
     * Matches the result code, not the request code, against 1007, then reads the GenericAddress
     * "address" extra into the street, state, city and ZIP fields; names and phone are left
     * unchanged, and any exception is printed and reported to Crashlytics.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 1007)
            {
                if(data!=null) {
                    GenericAddress address = (GenericAddress) data.getSerializableExtra("address");
                    if(address!=null)
                    {
                        addressView.setText(address.getStreetAddress());
                        stateView.setText(address.getStateSymble());
                        cityView.setText(address.getCityName());
                        zipCodeView.setText(address.getZipCode());
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


}
