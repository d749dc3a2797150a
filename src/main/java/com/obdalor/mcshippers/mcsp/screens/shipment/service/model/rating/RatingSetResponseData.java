/*
 * Reads a message string and an int ID from the "message" and "id" keys of a rating response.
 * Neither value is checked here, and an absent ID reads as 0.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingSetResponseData {

    @SerializedName("message")
    @Expose
    private String Message;

    @SerializedName("id")
    @Expose
    private int ID;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
