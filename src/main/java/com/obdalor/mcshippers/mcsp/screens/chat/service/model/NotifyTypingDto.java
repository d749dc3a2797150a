package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

/**
 * What the chat hub pushes with "NotifyTyping": the partner's name and whether it is typing. It is
 * the NotifyTypingRequestDto the partner sent, so the keys follow the same field names,
 * "SenderName" and "IsTyping" (the receiver id it also carries is not read).
 */
public class NotifyTypingDto {
    private String SenderName;
    private boolean IsTyping;

    public NotifyTypingDto() {
    }

    public String getSenderName() {
        return SenderName;
    }

    public boolean isTyping() {
        return IsTyping;
    }
}
