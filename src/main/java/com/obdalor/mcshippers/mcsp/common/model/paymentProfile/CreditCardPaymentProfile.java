package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A stored card ("cards" of Profiles): its billing details and id from BasePaymentProfile plus the
 * masked card number, the card type (visa, americanexpress, mastercard, discover) and the
 * expiration date, with the keys of response/ProfileItem. Serializable because it is passed as the
 * "PAYMENT_ACCOUNT" argument.
 */
public class CreditCardPaymentProfile extends BasePaymentProfile implements Serializable {

    /**
     * As sent by the server, already masked (e.g. "XXXX1111").
     */
    @SerializedName("cardNumber")
    private String mCardNumber;
    @SerializedName("cardType")
    private String mCardType;
    @SerializedName("expirationDate")
    private String mExpirationDate;

    public CreditCardPaymentProfile() {
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }
}
