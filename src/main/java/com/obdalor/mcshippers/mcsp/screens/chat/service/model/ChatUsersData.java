package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The GetChatUsers answer: the shipment the list belongs to and its chat partners.
 */
public class ChatUsersData {

    @SerializedName("ShipmentId")
    private long shipmentId;

    /**
     * ChatListFragment reads its size directly, so the server must send a list (empty when there
     * are no partners), never null.
     */
    @SerializedName("ChatUsers")
    private List<ChatUser> chatUsers;

    public ChatUsersData() {
    }

    public long getShipmentId() {
        return shipmentId;
    }

    public List<ChatUser> getChatUsers() {
        return chatUsers;
    }
}
