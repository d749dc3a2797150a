/*
 * Mutable record of one chat message with chat, sender, receiver and shipment ids, text, a
 * connection id, an int status and a date string. It serves both as the request body posted by
 * getUserChat and as the element type of the lists in UserChatData.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

public class UserChatDto {

    /**
     * Three int codes, 1 to 3; messagestatus on a new instance is 0, which equals none of them
     * until set.
     */
    public static final int SENT = 1;
    public static final int SEEN = 2;
    public static final int NOT_SENT = 3;

    private long chatid;
    private String message;
    private long senderid;
    private long shipmentId;
    private long receiverid;
    private String connectionid;
    private int messagestatus ;
    private String messagedate;

    public UserChatDto() {
    }

    public String getMessage() {
        return message;
    }

    public void setChatid(long chatid) {
        this.chatid = chatid;
    }

    public int getMessagestatus() {
        return messagestatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getChatid() {
        return chatid;
    }

    public void setConnectionid(String connectionid) {
        this.connectionid = connectionid;
    }

    public long getReceiverid() {
        return receiverid;
    }

    public void setMessagedate(String messagedate) {
        this.messagedate = messagedate;
    }

    public long getSenderid() {
        return senderid;
    }

    public void setMessagestatus(int messagestatus) {
        this.messagestatus = messagestatus;
    }

    public String getConnectionid() {
        return connectionid;
    }

    public void setReceiverid(long receiverid) {
        this.receiverid = receiverid;
    }

    public String getMessagedate() {
        return messagedate;
    }

    public void setSenderid(long senderid) {
        this.senderid = senderid;
    }

    /**
     * Accessors are spelled ShipmentID but the field is shipmentId, so field-based JSON mapping
     * uses shipmentId as the key.
     */
    public long getShipmentID() {
        return shipmentId;
    }

    public void setShipmentID(long shipmentId) {
        this.shipmentId = shipmentId;
    }
}
