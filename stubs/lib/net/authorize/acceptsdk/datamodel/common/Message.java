// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.common;

/**
 * One message from the gateway: a code and a human-readable text.
 */
public class Message {

    private final String messageCode;
    private final String messageText;

    public Message(String messageCode, String messageText) {
        this.messageCode = messageCode;
        this.messageText = messageText;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessageText() {
        return messageText;
    }
}
