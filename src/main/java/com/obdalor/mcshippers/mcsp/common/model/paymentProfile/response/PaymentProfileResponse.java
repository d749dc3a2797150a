/*
 * Gson target for a payment-profile reply: top-level keys map onto these fields, and the card
 * details sit two levels down, reached as getPayment().getItem(). Getters and setters only read or
 * overwrite one field each, with no checks or shared state, so fields absent from the JSON stay
 * null.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile.response;

import com.google.gson.annotations.SerializedName;

public class PaymentProfileResponse {

    /**
     * Object-typed fields keep whatever Gson builds from the raw JSON (a map, list, string,
     * number, boolean or null), so callers must check the runtime type before casting.
     */
    @SerializedName("billTo")
    private Object mBillTo;
    /**
     * The only identifier typed as String; customerProfileId beside it is Object, so the two
     * cannot be compared without a conversion.
     */
    @SerializedName("customerPaymentProfileId")
    private String mCustomerPaymentProfileId;
    @SerializedName("customerProfileId")
    private Object mCustomerProfileId;
    /**
     * Boolean wrappers rather than boolean, so a missing key reads as null, not false; unboxing
     * such a null into a boolean throws NullPointerException.
     */
    @SerializedName("customerTypeSpecified")
    private Boolean mCustomerTypeSpecified;
    @SerializedName("defaultPaymentProfileSpecified")
    private Boolean mDefaultPaymentProfileSpecified;
    @SerializedName("driversLicense")
    private Object mDriversLicense;
    @SerializedName("payment")
    private Payment mPayment;
    @SerializedName("subscriptionIds")
    private Object mSubscriptionIds;
    @SerializedName("taxId")
    private Object mTaxId;

    public Object getBillTo() {
        return mBillTo;
    }

    public void setBillTo(Object billTo) {
        mBillTo = billTo;
    }

    public String getCustomerPaymentProfileId() {
        return mCustomerPaymentProfileId;
    }

    public void setCustomerPaymentProfileId(String customerPaymentProfileId) {
        mCustomerPaymentProfileId = customerPaymentProfileId;
    }

    public Object getCustomerProfileId() {
        return mCustomerProfileId;
    }

    public void setCustomerProfileId(Object customerProfileId) {
        mCustomerProfileId = customerProfileId;
    }

    public Boolean getCustomerTypeSpecified() {
        return mCustomerTypeSpecified;
    }

    public void setCustomerTypeSpecified(Boolean customerTypeSpecified) {
        mCustomerTypeSpecified = customerTypeSpecified;
    }

    public Boolean getDefaultPaymentProfileSpecified() {
        return mDefaultPaymentProfileSpecified;
    }

    public void setDefaultPaymentProfileSpecified(Boolean defaultPaymentProfileSpecified) {
        mDefaultPaymentProfileSpecified = defaultPaymentProfileSpecified;
    }

    public Object getDriversLicense() {
        return mDriversLicense;
    }

    public void setDriversLicense(Object driversLicense) {
        mDriversLicense = driversLicense;
    }

    public Payment getPayment() {
        return mPayment;
    }

    public void setPayment(Payment payment) {
        mPayment = payment;
    }

    public Object getSubscriptionIds() {
        return mSubscriptionIds;
    }

    public void setSubscriptionIds(Object subscriptionIds) {
        mSubscriptionIds = subscriptionIds;
    }

    public Object getTaxId() {
        return mTaxId;
    }

    public void setTaxId(Object taxId) {
        mTaxId = taxId;
    }

}
