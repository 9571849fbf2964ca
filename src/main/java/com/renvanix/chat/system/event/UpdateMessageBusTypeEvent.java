package com.renvanix.chat.system.event;

/**
 * Selects which busType of conversations the message list shows (0 my groups, 1 bus groups, 2
 * order groups).
 */
public class UpdateMessageBusTypeEvent {
    private int type;

    /**
     * type is 0, 1 or 2, matching MessageInfo busType.
     */
    public UpdateMessageBusTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
