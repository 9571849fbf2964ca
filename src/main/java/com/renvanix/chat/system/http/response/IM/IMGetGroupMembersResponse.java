/*
 * Reply for IMGetGroupMembersTask; object is declared as a concrete ArrayList of BaseUser, so
 * callers and setObject must use that type and not any other List.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseUser;

import java.util.ArrayList;

/**
 * Description：拉取群组成员返回类 <br/>
 */
public class IMGetGroupMembersResponse extends IMResponse {
    private ArrayList<BaseUser> object;

    public ArrayList<BaseUser> getObject() {
        return object;
    }

    public void setObject(ArrayList<BaseUser> object) {
        this.object = object;
    }
}
