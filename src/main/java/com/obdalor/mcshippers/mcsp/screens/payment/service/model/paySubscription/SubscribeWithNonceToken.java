/*
 * Extends BasePaymentProfile with a plan identifier and an OpaqueData value. Gson maps the fields
 * inherited from the base class together with these two under the names in the annotations.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySubscription;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.payment.OpaqueData;
import com.obdalor.mcshippers.mcsp.common.model.paymentProfile.BasePaymentProfile;

public class SubscribeWithNonceToken extends BasePaymentProfile {
    /**
     * The JSON key here is newPlanID with a capital ID, while InAppChargeProfileSubscription uses
     * newPlanId. Gson matches keys by exact case, so the two classes are not interchangeable for
     * the same payload.
     */
    @SerializedName("newPlanID")
    private String mNewPlanId;
    @SerializedName("opaqueData")
    private OpaqueData mOpaqueData;

    public String getNewPlanId() {
        return mNewPlanId;
    }

    public void setNewPlanId(String mNewPlanId) {
        this.mNewPlanId = mNewPlanId;
    }

    public OpaqueData getOpaqueData() {
        return mOpaqueData;
    }

    public void setOpaqueData(OpaqueData mOpaqueData) {
        this.mOpaqueData = mOpaqueData;
    }
}
