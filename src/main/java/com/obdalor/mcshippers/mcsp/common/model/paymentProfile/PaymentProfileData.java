/*
 * Wraps one PaymentProfileResponse under "paymentProfile" and a text under "message"; Gson fills
 * both fields, and either one stays null when its key is absent from the JSON.
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.response.PaymentProfileResponse;

public class PaymentProfileData {
    @SerializedName("paymentProfile")
    private PaymentProfileResponse mPaymentProfile;

    @SerializedName("message")
    private String message;

    public PaymentProfileResponse getPaymentProfile() {
        return mPaymentProfile;
    }

    public void setPaymentProfile(PaymentProfileResponse mPaymentProfile) {
        this.mPaymentProfile = mPaymentProfile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
