/*
 * Wraps the userInfo object of a carrier profile reply, so Gson turns {"userInfo": {...}} into a
 * CarrierUserBasicInfo. If the key is missing, getCarrierUserInfo returns null.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.carrier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierUserProfileResponseData {

    @SerializedName("userInfo")
    @Expose
    private CarrierUserBasicInfo carrierUserInfo;

    public CarrierUserBasicInfo getCarrierUserInfo() {
        return carrierUserInfo;
    }

    public void setCarrierUserInfo(CarrierUserBasicInfo carrierUserInfo) {
        this.carrierUserInfo = carrierUserInfo;
    }

}
