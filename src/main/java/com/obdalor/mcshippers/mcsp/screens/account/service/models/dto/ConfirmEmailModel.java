package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.base.MobileBaseModel;

/**
 * The confirm-mail body: the account email and the code that was mailed to it, plus the platform
 * type inherited from MobileBaseModel.
 */
public class ConfirmEmailModel extends MobileBaseModel {

    @SerializedName("Email")
    @Expose
    private String Email;

    @SerializedName("Token")
    @Expose
    private String Token;

    public void setEmail(String email) {
        Email = email;
    }

    public void setToken(String token) {
        Token = token;
    }
}
