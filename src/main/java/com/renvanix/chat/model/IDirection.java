/*
 * Int constants marking who a message came from: unknown, the user, another user, or the system.
 */
package com.renvanix.chat.model;

public interface IDirection {

    /** 未知. */
    public static final int MSG_FROM_UNKNOW = 0;

    /** 消息来自用户自己. */
    public static final int MSG_FROM_ME = 1;

    /** 消息来自别人. */
    public static final int MSG_FROM_OTHER = 2;

    /** 消息来自系统. */
    public static final int MSG_FROM_SYSTEM = 3;

}
