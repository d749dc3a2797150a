/*
 * Wraps the single ChatUser that Gson reads from the reply's ChatUser key; it stays null when that
 * key is missing.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

import com.google.gson.annotations.SerializedName;

public class ChatUserData {
    @SerializedName("ChatUser")
    private ChatUser chatUser;

    public ChatUserData() {
    }

    public ChatUser getChatUser() {
        return chatUser;
    }

    public void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

}
