package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat partner on one shipment: who it is, how the list shows it and how many of its messages
 * are unread. Serializable because it travels as the "chatPartner" extra of ChatMessagingActivity.
 */
public class ChatUser implements Serializable {

    /**
     * The partner's user id; messages are sent to it as the receiver id.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("shipmentID")
    private long shipmentID;
    @SerializedName("shipmentNumber")
    private String shipmentNumber;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("profilePhotoUrl")
    private String profilePhotoUrl;
    /**
     * The partner's role as display text, shown as "<typeStr> - <shipmentNumber>".
     */
    @SerializedName("typeStr")
    private String typeStr;
    @SerializedName("lastMessage")
    private String lastMessage;
    @SerializedName("missedMessagesCount")
    private int missedMessagesCount;
    @SerializedName("isOnline")
    private boolean isOnline;

    public ChatUser() {
    }

    public long getId() {
        return id;
    }

    public long getShipmentID() {
        return shipmentID;
    }

    public String getShipmentNumber() {
        return shipmentNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public int getMissedMessagesCount() {
        return missedMessagesCount;
    }

    public void setMissedMessagesCount(int missedMessagesCount) {
        this.missedMessagesCount = missedMessagesCount;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
