/*
 * Carries the card details of a payment profile, filled by Gson from the JSON keys named on each
 * field and reached through Payment.getItem(). Each accessor reads or writes one field with no
 * validation or formatting.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile.response;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the information inside the item
 */

public class ProfileItem {

    @SerializedName("cardArt")
    private Object mCardArt;
    /**
     * Kept as the exact text received; nothing here masks, trims or checks its digits.
     */
    @SerializedName("cardNumber")
    private String mCardNumber;
    @SerializedName("cardType")
    private String mCardType;
    /**
     * A plain String that is never parsed, so callers handle its format themselves.
     */
    @SerializedName("expirationDate")
    private String mExpirationDate;
    /**
     * Boolean wrapper: null when the key is absent, and unboxing that null throws.
     */
    @SerializedName("isPaymentTokenSpecified")
    private Boolean mIsPaymentTokenSpecified;
    @SerializedName("issuerNumber")
    private Object mIssuerNumber;

    public Object getCardArt() {
        return mCardArt;
    }

    public void setCardArt(Object cardArt) {
        mCardArt = cardArt;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public String getCardType() {
        return mCardType;
    }

    public void setCardType(String cardType) {
        mCardType = cardType;
    }

    public String getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        mExpirationDate = expirationDate;
    }

    public Boolean getIsPaymentTokenSpecified() {
        return mIsPaymentTokenSpecified;
    }

    public void setIsPaymentTokenSpecified(Boolean isPaymentTokenSpecified) {
        mIsPaymentTokenSpecified = isPaymentTokenSpecified;
    }

    public Object getIssuerNumber() {
        return mIssuerNumber;
    }

    public void setIssuerNumber(Object issuerNumber) {
        mIssuerNumber = issuerNumber;
    }
}
