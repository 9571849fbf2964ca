package com.renvanix.chat.system.event;

/**
 * Asks for a new task or schedule entry made from the text of a chat message.
 */
public class NewScheduleEvent {
    private String content;

    /**
     * content is the message text the new entry is built from.
     */
    public NewScheduleEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
