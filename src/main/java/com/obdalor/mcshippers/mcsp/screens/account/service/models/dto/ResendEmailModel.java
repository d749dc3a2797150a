package com.obdalor.mcshippers.mcsp.screens.account.service.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The resend-activation-email body: the email the activation code is sent to again.
 */
public class ResendEmailModel {

    @SerializedName("Email")
    @Expose
    private String Email;

    public void setEmail(String email) {
        Email = email;
    }
}
