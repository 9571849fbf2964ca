package com.renvanix.chat.system.http.response.IM;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.ResponseCode;

/**
 * Envelope of every IM HTTP reply: {"success": true|false, "message": "...", "object": ...}. The
 * payload sits in "object" and is declared by each subclass; success maps to the shared response
 * code, message to the response message.
 */
public class IMResponse extends BaseResponse {

    private boolean success;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getResponseCode() {
        // Only the success flag is stored, so any failure reads back as RESPONSE_ERROR_SERVER,
        // whatever code was set.
        return success ? ResponseCode.RESPONSE_CODE_SUCCESS : ResponseCode.RESPONSE_ERROR_SERVER;
    }

    @Override
    public void setResponseCode(int responseCode) {
        // Any code other than success turns into success=false, and the exact code is lost.
        this.success = responseCode == ResponseCode.RESPONSE_CODE_SUCCESS;
    }

    @Override
    public String getResponseMessage() {
        return message;
    }

    @Override
    public void setResponseMessage(String responseMessage) {
        this.message = responseMessage;
    }
}
