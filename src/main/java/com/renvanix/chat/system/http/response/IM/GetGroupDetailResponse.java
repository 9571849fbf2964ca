/*
 * Reply for IMGetGroupDetailTask that carries one OfGroupRoom in object; callers must handle null
 * when it is never set.
 */
package com.renvanix.chat.system.http.response.IM;

import com.renvanix.chat.model.bean.OfGroupRoom;

public class GetGroupDetailResponse extends IMResponse {

    private OfGroupRoom object;

    public OfGroupRoom getObject() {
        return object;
    }

    public void setObject(OfGroupRoom object) {
        this.object = object;
    }
}
