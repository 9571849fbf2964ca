/*
 * Order response whose assistant list sits in a field named objs rather than data, and is typed as
 * a concrete ArrayList.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.AssistantInfo;

import java.util.ArrayList;

/**
 * 根据城市多场景协助人查询
 */

public class QueryAssistantByCityResponse extends BaseOrderResponse {

    private ArrayList<AssistantInfo> objs;
    public ArrayList<AssistantInfo> getObjs() {
        return objs;
    }

    public void setObjs(ArrayList<AssistantInfo> objs) {
        this.objs = objs;
    }
}
