// Stand-in for the Authorize.Net Accept SDK for Android, written for this project because that
// library is not available here. Only the members the app calls are present.
package net.authorize.acceptsdk.datamodel.transaction.response;

import net.authorize.acceptsdk.datamodel.common.Message;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A failed token request, with the gateway's error messages.
 */
public class ErrorTransactionResponse {

    private final List<Message> messages;

    public ErrorTransactionResponse(Message... messages) {
        this.messages = Collections.unmodifiableList(Arrays.asList(messages));
    }

    /** The first error message, or null when there is none. */
    public Message getFirstErrorMessage() {
        return messages.isEmpty() ? null : messages.get(0);
    }
}
