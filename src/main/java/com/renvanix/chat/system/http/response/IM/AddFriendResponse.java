/*
 * Holds the add-friend reply; fastjson fills object with a BaseResult through setObject when
 * IMAddFriendTask parses the JSON body.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseResult;

public class AddFriendResponse extends IMResponse {

    private BaseResult object;

    public BaseResult getObject() {
        return object;
    }

    public void setObject(BaseResult object) {
        this.object = object;
    }
}
