/*
 * Reply wrapper carrying a list of OfGroupRoom entries in object, the same room type that
 * GetGroupDetailResponse holds singly.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.OfGroupRoom;

import java.util.List;

public class SearchUserGroupsResponse extends IMResponse {

    private List<OfGroupRoom> object;

    public List<OfGroupRoom> getObject() {
        return object;
    }

    public void setObject(List<OfGroupRoom> object) {
        this.object = object;
    }
}
