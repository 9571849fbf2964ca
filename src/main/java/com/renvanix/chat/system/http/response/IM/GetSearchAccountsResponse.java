/*
 * Reply wrapper carrying a list of BaseUser accounts in object; the getter hands back the stored
 * list itself, not a copy.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseUser;

import java.util.List;

public class GetSearchAccountsResponse extends IMResponse {

    private List<BaseUser> object;

    public List<BaseUser> getObject() {
        return object;
    }

    public void setObject(List<BaseUser> object) {
        this.object = object;
    }
}
