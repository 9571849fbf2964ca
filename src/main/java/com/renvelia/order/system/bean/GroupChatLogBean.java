package com.renvelia.order.system.bean;

/**
 * des :群聊聊天记录
 */
public class GroupChatLogBean {
}
