/*
 * Reply for IMGetFriendsTask: object holds the BaseRosterResult list that fastjson fills, and it
 * stays null when nothing sets it.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseRosterResult;

import java.util.List;

public class GetFriendResponse extends IMResponse {

    private List<BaseRosterResult> object;

    public List<BaseRosterResult> getObject() {
        return object;
    }

    public void setObject(List<BaseRosterResult> object) {
        this.object = object;
    }
}
