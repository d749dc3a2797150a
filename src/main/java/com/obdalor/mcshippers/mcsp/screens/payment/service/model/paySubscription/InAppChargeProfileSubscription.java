/*
 * Holds a plan identifier and a payment profile identifier as two independent strings that Gson
 * reads and writes under the JSON names in the annotations. Neither value is checked or combined
 * here.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription;

import com.google.gson.annotations.SerializedName;

public class InAppChargeProfileSubscription {
    @SerializedName("newPlanId")
    private String mNewPlanId;

    @SerializedName("paymentProfileID")
    private String mPaymentProfileID;

    public String getPaymentProfileID() {
        return mPaymentProfileID;
    }

    public void setPaymentProfileID(String mPaymentProfileID) {
        this.mPaymentProfileID = mPaymentProfileID;
    }

    public String getNewPlanId() {
        return mNewPlanId;
    }

    public void setNewPlanId(String mNewPlanId) {
        this.mNewPlanId = mNewPlanId;
    }
}
