/*
 * One chat row: a date header when isSection is true, otherwise a message with name, text, time
 * and status code.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.view.adapter;

class MessageViewModel {
    public String name;
    public String message;
    public String day;
    public String time;
    public boolean isSection;
    public int status;

    public MessageViewModel(String day) {
        this.isSection = true;
        this.day = day;
    }

    /**
     * An empty name marks a message sent by the signed-in user.
     */
    public MessageViewModel(String name, String message, String time, int status) {
        this.isSection = false;
        this.name = name;
        this.message = message;
        this.time = time;
        this.status = status;
    }
}
