/*
 * Reply payload for a chat-history request, adding to SingleMessage a map from string keys to
 * lists of chat messages.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

import com.google.gson.annotations.SerializedName;
import com.obdalor.mcshippers.mcsp.common.model.SingleMessage;

import java.util.HashMap;
import java.util.List;

public class UserChatData extends SingleMessage {

    /**
     * Read from the Chat key and null if absent; the getter returns this same map instance.
     */
    @SerializedName("Chat")
    private HashMap<String, List<UserChatDto>> chats;

    public void setChats(HashMap<String, List<UserChatDto>> chats) {
        this.chats = chats;
    }

    public HashMap<String, List<UserChatDto>> getChats() {
        return chats;
    }

}
