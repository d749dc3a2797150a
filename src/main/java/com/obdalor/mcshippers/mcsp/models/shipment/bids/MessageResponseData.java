/*
 * Gson wrapper for a status-change response: a text message, the id of the affected record, and
 * the new status given both as a number and as a string. Each value sits in a private field that
 * is reached only through its getter and setter.
 */
package com.obdalor.mcshippers.mcsp.models.shipment.bids;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponseData
{
    @SerializedName("message")
    @Expose
    private String Message;
    /**
     * Primitive long, so a missing "id" key yields 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private long ID;
    /**
     * Numeric status code that arrives next to its string form in "newStatusStr". A missing key
     * also gives 0, so a value of 0 alone does not show that a status was sent.
     */
    @SerializedName("newStatus")
    @Expose
    private int NewStatus;
    /**
     * Null when the response has no "newStatusStr" key, even if "newStatus" is present.
     */
    @SerializedName("newStatusStr")
    @Expose
    private String NewStatusStr;


    /**
     *
     * @return
     * The Message
     */
    public String getMessage()
    {
        return Message;
    }

    /**
     *
     * @param Message
     * The Message
     */
    public void setMessage(String Message)
    {
        this.Message = Message;
    }



    /**
     *
     * @return
     * The ID
     */
    public long getID()
    {
        return ID;
    }

    /**
     *
     * @param ID
     * The ID
     */
    public void setID(long ID)
    {
        this.ID = ID;
    }

    /**
     *
     * @return
     * The newStatus
     */
    public int getNewStatus()
    {
        return NewStatus;
    }

    /**
     *
     * @param NewStatus
     * The newStatus
     */
    public void setNewStatus(int NewStatus)
    {
        this.NewStatus = NewStatus;
    }

    /**
     *
     * @return
     * The newStatusStr
     */
    public String getNewStatusStr()
    {
        return NewStatusStr;
    }

    /**
     *
     * @param NewStatusStr
     * The newStatusStr
     */
    public void setNewStatusStr(String NewStatusStr)
    {
        this.NewStatusStr = NewStatusStr;
    }

}
