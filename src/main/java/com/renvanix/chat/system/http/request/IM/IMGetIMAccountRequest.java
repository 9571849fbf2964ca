package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Looks up the IM account of a platform account; id is the platform account.
 */
public class IMGetIMAccountRequest extends BaseRequest {
    /**
     * id holds the platform account, not the IM account.
     */
    private String id;

    public IMGetIMAccountRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
