/*
 * Reply wrapper that carries one BaseUserInfo in object, which fastjson fills through setObject
 * when a task parses the reply.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.BaseUserInfo;

public class GetUserInfoResponse extends IMResponse {
    private BaseUserInfo object;

    public BaseUserInfo getObject() {
        return object;
    }

    public void setObject(BaseUserInfo object) {
        this.object = object;
    }
}
