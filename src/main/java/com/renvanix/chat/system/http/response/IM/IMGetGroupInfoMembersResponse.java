/*
 * Reply for IMGetGroupInfoMembersTask that holds a single GroupInfoBean in object rather than a
 * list of members.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.GroupInfoBean;

public class IMGetGroupInfoMembersResponse extends IMResponse {

    private GroupInfoBean object;

    public GroupInfoBean getObject() {
        return object;
    }

    public void setObject(GroupInfoBean object) {
        this.object = object;
    }
}
