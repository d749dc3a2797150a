/*
 * Carries a danger flag and a list of messages mapped by Gson. Because the element type is Object,
 * Gson builds Strings, Doubles or maps from whatever the JSON holds. Both fields are null when
 * absent.
 */
package com.obdalor.mcshippers.mcsp.screens.payment.service.model.paySummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewMessages {
    @SerializedName("isDanger")
    private Boolean mIsDanger;
    @SerializedName("messages")
    private List<Object> mMessages;

    public Boolean getIsDanger() {
        return mIsDanger;
    }

    public void setIsDanger(Boolean mIsDanger) {
        this.mIsDanger = mIsDanger;
    }

    public List<Object> getMessages() {
        return mMessages;
    }

    public void setMessages(List<Object> mMessages) {
        this.mMessages = mMessages;
    }
}
