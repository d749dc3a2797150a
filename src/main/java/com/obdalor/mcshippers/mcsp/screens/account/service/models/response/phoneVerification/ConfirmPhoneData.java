/*
 * Gson model for the Message text returned when a phone confirmation code is submitted, read and
 * written through its accessor pair.
 */
package com.obdalor.mcshippers.mcsp.screens.account.service.models.response.phoneVerification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmPhoneData {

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
