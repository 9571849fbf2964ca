/*
 * Event wrapping one SysScheduleMsgInfo record. The record is set only in the constructor, and
 * there is no setter to replace it.
 */
package com.renvanix.chat.system.event;

import com.renvanix.chat.system.database.SysScheduleMsgInfo;

public class SysScheduleMessageEvent {
    private SysScheduleMsgInfo msg;

    public SysScheduleMessageEvent(SysScheduleMsgInfo msg) {
        this.msg = msg;
    }

    public SysScheduleMsgInfo getMsg() {
        return msg;
    }
}
