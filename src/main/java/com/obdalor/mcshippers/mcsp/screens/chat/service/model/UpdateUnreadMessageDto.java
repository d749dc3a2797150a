/*
 * Holds a sender id and a receiver id as a pair; nothing here checks that they differ or are
 * nonzero, and both start at 0.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

public class UpdateUnreadMessageDto {
    private long SenderId;
    private long ReceiverId;

    public UpdateUnreadMessageDto() {
        //Default Constructor
    }

    public long getReceiverId() {
        return ReceiverId;
    }

    public void setReceiverId(long receiverId) {
        ReceiverId = receiverId;
    }

    public long getSenderId() {
        return SenderId;
    }

    public void setSenderId(long senderId) {
        SenderId = senderId;
    }
}
