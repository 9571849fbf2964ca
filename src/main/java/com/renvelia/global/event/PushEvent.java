/*
 * Holds one push: its id, type, message body and remind code, all stored exactly as the
 * constructor receives them and each replaceable through a setter. BroadcastOrderEvent compares
 * pushType against a fixed string and parses message as JSON, so those two fields must be non-null
 * for that handler.
 */
package com.renvelia.global.event;

/**
 * 描述：推送事件
 */
public class PushEvent {
    private String messageId;
    private String pushType;
    private String message;
    private String remindCode;

    public PushEvent(String messageId, String pushType, String message, String remindCode) {
        super();
        this.messageId = messageId;
        this.pushType = pushType;
        this.message = message;
        this.remindCode = remindCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getRemindCode() {
        return remindCode;
    }

    public void setRemindCode(String remindCode) {
        this.remindCode = remindCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
