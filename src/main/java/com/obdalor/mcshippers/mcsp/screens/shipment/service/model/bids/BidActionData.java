/*
 * Gson model for a response that reports a bid action: an id, a message and the new status as both
 * a number and a display string.
 */
package com.obdalor.mcshippers.mcsp.screens.shipment.service.model.bids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields by reflection using the SerializedName keys, not the field names.
 */
public class BidActionData {

    @SerializedName("id")
    @Expose
    private int ID;
    @SerializedName("message")
    @Expose
    private String Message;
    /**
     * A primitive int, so a missing or null key leaves it at 0 instead of null.
     */
    @SerializedName("newStatus")
    @Expose
    private int NewStatus;
    /**
     * Carries the same status as text, and nothing here checks that it agrees with NewStatus.
     */
    @SerializedName("newStatusStr")
    @Expose
    private String NewStatusStr;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getNewStatus() {
        return NewStatus;
    }

    public void setNewStatus(int newStatus) {
        NewStatus = newStatus;
    }

    public String getNewStatusStr() {
        return NewStatusStr;
    }

    public void setNewStatusStr(String newStatusStr) {
        NewStatusStr = newStatusStr;
    }
}
