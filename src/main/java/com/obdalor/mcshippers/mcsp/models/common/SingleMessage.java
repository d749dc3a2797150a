/*
 * Gson target for a response that carries only a text under the capitalised JSON key "Message",
 * unlike the lowercase "message" key the bid responses read.
 */
package com.obdalor.mcshippers.mcsp.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleMessage
{
    @SerializedName("Message")
    @Expose
    private String Message;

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
}
