/*
 * Holds one server message, which Gson maps from the JSON key "Message"; @Expose keeps the field
 * when Gson filters by exposure.
 */
package com.obdalor.mcshippers.mcsp.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleMessage {

    @Expose
    @SerializedName("Message")
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
