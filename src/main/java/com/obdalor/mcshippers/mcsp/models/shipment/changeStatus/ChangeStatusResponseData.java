/*
 * Carries the payload of a status-change reply: Gson binds the JSON keys id, newStatus,
 * newStatusStr and message to fields whose Java names differ from those keys in case.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.changeStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeStatusResponseData {
    /**
     * The primitive fields fall back to 0 when their key is missing, while the string fields stay
     * null.
     */
    @SerializedName("id")
    @Expose
    private long ID;

    @SerializedName("newStatus")
    @Expose
    private int NewStatus;

    @SerializedName("newStatusStr")
    @Expose
    private String NewStatusStr;

    @SerializedName("message")
    @Expose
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
