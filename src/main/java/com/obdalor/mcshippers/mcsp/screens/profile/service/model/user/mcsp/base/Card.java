/*
 * Holds one card record as Gson maps it from JSON, with a plain get and set pair for each of its
 * six fields.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.mcsp.base;

import com.google.gson.annotations.SerializedName;

public class Card {
    @SerializedName("cardNumber")
    private String mCardNumber;

    @SerializedName("cardType")
    private String mCardType;

    @SerializedName("expirationDate")
    private String mExpirationDate;

    /**
     * This field is typed as Object, so Gson stores whatever JSON value arrives: a string stays a
     * String, a number becomes a Double and an object becomes a map.
     */
    @SerializedName("cardArt")
    private Object mCardArt;

    /**
     * This is a boxed Boolean, so it is null when isPaymentTokenSpecified is absent, and callers
     * must check it before unboxing.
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
