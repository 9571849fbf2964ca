/*
 * Request body for answering a friend request: the two account names plus a status value.
 * InitIMRequest.initIMFriendApprovalCertificationRequest builds it from an int status.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

public class IMFriendApprovalCertificationRequest extends BaseRequest {
    private String aname;
    private String qname;
    /**
     * Kept as text; the factory converts the int with String.valueOf, so 1 is sent as "1".
     */
    private String status;

    public IMFriendApprovalCertificationRequest() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
