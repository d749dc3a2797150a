package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The forget-password body: the email (or phone) that the reset code is sent to.
 */
public class ForgetPasswordModel {

    @SerializedName("Email")
    @Expose
    private String Email;

    public void setEmail(String email) {
        Email = email;
    }
}
