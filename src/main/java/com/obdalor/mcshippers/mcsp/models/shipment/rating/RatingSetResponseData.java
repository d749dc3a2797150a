/*
 * Holds a reply with an id under key id and text under key message; when the reply omits them they
 * stay 0 and null respectively.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingSetResponseData {
    @Expose
    @SerializedName("id")
    private long ID;
    @Expose
    @SerializedName("message")
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }
}
