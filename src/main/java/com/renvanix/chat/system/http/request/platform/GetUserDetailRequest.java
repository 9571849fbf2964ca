/*
 * Deprecated platform request that adds one contact account id to what PlatformRequest already
 * holds; InitPlatformRequest fills it through the setter.
 */
package com.renvanix.chat.system.http.request.platform;

@Deprecated
public class GetUserDetailRequest extends PlatformRequest {

    /**
     * 联系人ID
     */
    private int contactAccountId;

    public GetUserDetailRequest(){}
    public int getContactAccountId() {
        return contactAccountId;
    }

    public void setContactAccountId(int contactAccountId) {
        this.contactAccountId = contactAccountId;
    }
}
