/*
 * Wrapper whose "carrier" key holds the CarrierInfo, so callers read the carrier through
 * getCarrierInfo.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.carrierInformation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarrierInfoData {

    @SerializedName("carrier")
    @Expose
    private CarrierInfo carrierInfo;

    public CarrierInfo getCarrierInfo() {
        return carrierInfo;
    }

    public void setCarrierInfo(CarrierInfo carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

}
