package com.obdalor.mcshippers.mcsp.screens.profile.service.model.user.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of Identity/UserProfile/GetUserInfo. The key is "userInfo", as in the older
 * CarrierUserProfileResponseData that wrapped the same answer.
 */
public class UserProfileData {

    /**
     * Stays null when "userInfo" is absent from the response.
     */
    @SerializedName("userInfo")
    @Expose
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
