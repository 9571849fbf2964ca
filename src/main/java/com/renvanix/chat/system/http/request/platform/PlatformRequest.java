package com.renvanix.chat.system.http.request.platform;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Base of the deprecated platform requests; accountId is the asking user's platform account id.
 */
@Deprecated
public abstract class PlatformRequest extends BaseRequest {

    /**
     * accountId is an int platform account id, unlike the String accounts used by the IM requests.
     */
    private int accountId;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
}
