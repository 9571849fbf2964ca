/*
 * Request body for feedback that adds a content string and an Integer systemFlag to the fields of
 * BaseOrderRequest.
 */
package com.renvelia.order.system.network.request;

public class AddFeedbackRequest extends BaseOrderRequest {
    private String content;
    /**
     * Boxed Integer, so it stays null rather than 0 when never set.
     */
    private Integer systemFlag;

    public Integer getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(Integer systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
