/*
 * Gson model for the Message text returned after a phone number change request, holding one string
 * with a getter and setter.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneChangeData {

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
