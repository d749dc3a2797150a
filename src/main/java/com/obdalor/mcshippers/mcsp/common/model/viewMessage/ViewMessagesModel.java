/*
 * Holds a list of view messages and a flag that marks them as danger. The accessors read and write
 * the two fields directly.
 */
package com.obdalor.mcshippers.mcsp.common.model.viewMessage;

import java.util.List;

public class ViewMessagesModel {
    private List<ViewMessage> messages;
    private boolean isDanger;

    public List<ViewMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ViewMessage> messages) {
        this.messages = messages;
    }

    public boolean isDanger() {
        return isDanger;
    }

    public void setDanger(boolean danger) {
        isDanger = danger;
    }
}
