/*
 * Holds a typing notice: sender name, receiver id and a typing flag, set and read through plain
 * accessors.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

public class NotifyTypingRequestDto {
    private String SenderName;
    private long Receiverid;
    private boolean IsTyping;

    public NotifyTypingRequestDto() {
    }

    public long getReceiverid() {
        return Receiverid;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setReceiverid(long receiverid) {
        Receiverid = receiverid;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    /**
     * Accessor names drop the Is prefix, so bean-style tools see a property named typing while the
     * field stays IsTyping.
     */
    public boolean isTyping() {
        return IsTyping;
    }

    public void setTyping(boolean typing) {
        IsTyping = typing;
    }
}
