/*
 * IM response whose object is a boxed Long, so it stays null until set rather than defaulting to
 * 0.
 */
package com.renvelia.order.system.network.response;

import com.renvanix.chat.system.http.response.IM.IMResponse;

/**
 * 记录群组创建的响应
 */

public class RecordGroupResponse extends IMResponse {


    private Long object;

    public Long getObject() {
        return object;
    }

    public void setObject(Long object) {
        this.object = object;
    }
}
