package com.renvanix.chat.system.database;

/**
 * Schedule message from the system account SYS_1004, parsed from the message body; remindCode
 * comes from the remindCode extension.
 */
public class SysScheduleMsgInfo {
    /**
     * This is a plain object, not a Realm row, so it is never stored. Its remindCode is an int,
     * unlike the String in SysOrderMsgInfo.
     */
    private int remindCode;

    public int getRemindCode() {
        return remindCode;
    }

    public void setRemindCode(int remindCode) {
        this.remindCode = remindCode;
    }
}
