/*
 * Wraps a response with three parts under the keys Enums, Message and Result; Result is read into
 * basicInfo, so the Java name differs from its JSON key.
 */
package com.obdalor.mcshippers.mcsp.screens.profile.service.model.company.info;

import com.google.gson.annotations.SerializedName;

public class CarrierBasicInfoData {

    /**
     * These keys are case-sensitive for Gson, so changing a string breaks matching to the data.
     */
    @SerializedName("Enums")
    private CarrierBasicInfoEnums enums;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private CarrierBasicInfo basicInfo;

    public CarrierBasicInfoEnums getEnums() {
        return enums;
    }

    public void setEnums(CarrierBasicInfoEnums enums) {
        this.enums = enums;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CarrierBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(CarrierBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }
}
