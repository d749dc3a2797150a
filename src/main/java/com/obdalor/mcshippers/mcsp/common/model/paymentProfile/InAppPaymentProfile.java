/*
 * Extends BasePaymentProfile with an OpaqueData payload and a payment profile id, which Gson reads
 * and writes under "opaqueData" and "paymentProfileID".
 */
package com.obdalor.mcshippers.mcsp.common.model.paymentProfile;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.payment.OpaqueData;

public class InAppPaymentProfile extends BasePaymentProfile {

    /**
     * The field has the same name as its type; Java keeps field and type names apart, so
     * declarations in this class still resolve OpaqueData as the type.
     */
    @SerializedName("opaqueData")
    private OpaqueData OpaqueData;

    @SerializedName("paymentProfileID")
    private String PaymentProfileID;

    public OpaqueData getOpaqueData() {
        return OpaqueData;
    }

    public void setOpaqueData(OpaqueData mOpaqueData) {
        this.OpaqueData = mOpaqueData;
    }

    public String getPaymentProfileID() {
        return PaymentProfileID;
    }

    public void setPaymentProfileID(String mPaymentProfileID) {
        this.PaymentProfileID = mPaymentProfileID;
    }


}
