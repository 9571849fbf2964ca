/*
 * Reply to a friend-approval call; IMApprovalCertificationTask parses the JSON into it, with
 * object holding a BaseUser, or null if never set.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseUser;

public class FriendApprovalCertificationResponse extends IMResponse {

    private BaseUser object;

    public BaseUser getObject() {
        return object;
    }

    public void setObject(BaseUser object) {
        this.object = object;
    }
}
