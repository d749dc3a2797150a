package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The save-FCM-token body: the device id, the Firebase messaging token of this device and the
 * device type (MainRepository sends 2).
 */
public class FcmTokenDto {

    @SerializedName("DeviceID")
    @Expose
    private String DeviceID;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("DeviceType")
    @Expose
    private int DeviceType;

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }
}
