package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.Insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.models.common.SingleMessage;

/**
 * Answer of Carrier/Profile/GetInsuranceInfo: the stored insurance (agency contact and policy)
 * under "InsuranceInfo", with the usual "Message".
 */
public class CarrierInsuranceInfoData extends SingleMessage {

    /**
     * Null when the carrier has saved no insurance yet. A policy without an expiry comes as
     * "0001-01-01T00:00:00".
     */
    @SerializedName("InsuranceInfo")
    @Expose
    private CarrierInsuranceInfo insuranceInfo;

    public CarrierInsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }
}
