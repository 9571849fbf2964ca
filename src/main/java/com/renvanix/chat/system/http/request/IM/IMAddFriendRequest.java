/*
 * Request body for adding a friend, carrying the two account names aname and qname on top of
 * BaseRequest. InitIMRequest.initAddFriendRequest fills both fields in one call.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

public class IMAddFriendRequest extends BaseRequest {
    /**
     * Set from the first argument of initAddFriendRequest, and qname from the second, so swapping
     * the arguments swaps the two values.
     */
    private String aname;
    private String qname;

    public IMAddFriendRequest() {
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getQname() {
        return qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }
}
