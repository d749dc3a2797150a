/*
 * Mutable holder for one chat message: sender and receiver ids, text, a status code, a date
 * string, connection ids for both ends, and group, multiple and private flags. It stores values as
 * given, with no checks or conversion.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.model;

public class ChatMessageDto {

    /**
     * No serialized-name annotations here, so a field-name JSON mapper uses these exact
     * capitalized spellings as keys; renaming a field changes the wire format.
     */
    private long Senderid;
    private String Message ;
    private long Receiverid ;
    private String Connectionid ;
    private int Messagestatus ;
    /**
     * Kept as the raw string; any date format is up to the code that fills and reads it.
     */
    private String Messagedate ;
    private boolean IsGroup ;
    private String Receiverconnid ;
    private String Senderconnid ;
    /**
     * IsMultiple and IsPrivate have getters but no setters, so they move off false only through
     * reflection, such as JSON deserialization.
     */
    private boolean IsMultiple ;
    private boolean IsPrivate ;

    public ChatMessageDto() {
    }


    public long getSenderid() {
        return Senderid;
    }

    public void setSenderid(long senderid) {
        Senderid = senderid;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public long getReceiverid() {
        return Receiverid;
    }

    public void setReceiverid(long receiverid) {
        Receiverid = receiverid;
    }

    public String getConnectionid() {
        return Connectionid;
    }

    public void setMessagestatus(int messagestatus) {
        Messagestatus = messagestatus;
    }

    public String getMessagedate() {
        return Messagedate;
    }

    public void setConnectionid(String connectionid) {
        Connectionid = connectionid;
    }

    public int getMessagestatus() {
        return Messagestatus;
    }

    public void setMessagedate(String messagedate) {
        Messagedate = messagedate;
    }

    public void setGroup(boolean group) {
        IsGroup = group;
    }

    public String getReceiverconnid() {
        return Receiverconnid;
    }

    public String getSenderconnid() {
        return Senderconnid;
    }

    public void setReceiverconnid(String receiverconnid) {
        Receiverconnid = receiverconnid;
    }

    public void setSenderconnid(String senderconnid) {
        Senderconnid = senderconnid;
    }

    public boolean isGroup() {
        return IsGroup;
    }

    public boolean isMultiple() {
        return IsMultiple;
    }

    public boolean isPrivate() {
        return IsPrivate;
    }
}
