/*
 * IM response whose group bean sits in a public field named object, so it can be read directly or
 * through getObject.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.QueryGroupBean;
import com.renvanix.chat.system.http.response.IM.IMResponse;

/**
 * 获取群组创建的响应
 */

public class QueryGroupResponse extends IMResponse {

    public QueryGroupBean object;

    public QueryGroupBean getObject() {
        return object;
    }

    public void setObject(QueryGroupBean object) {
        this.object = object;
    }



}
