/*
 * Value passed from the send path to a session. ClientSendEventListener posts one with success
 * false when the connection is not authenticated. Session.delivery drops its pkId from the pending
 * set before handing it to the screen.
 */
package com.renvanix.chat.system.session;

/**
 * 消息发送结果：pkId 为消息的 stanza id，success 表示服务器已收到(回执 pkid)。
 */
public class ChatResult {

    private String pkId;

    private boolean success;

    public ChatResult() {
    }

    public ChatResult(String pkId, boolean success) {
        this.pkId = pkId;
        this.success = success;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "ChatResult{pkId='" + pkId + "', success=" + success + "}";
    }
}
