/*
 * Returns a single PushRole object as the payload of the shared response base; getData gives back
 * exactly the object passed to setData.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PushRole;

/**
 * <pre>
 *     class description:查询推送角色的返回体
 * </pre>
 */
public class QueryPushRoleRes extends BaseResBean {
    private static final long serialVersionUID = 3458683149018150123L;

    private PushRole data;

    public PushRole getData() {
        return data;
    }

    public void setData(PushRole data) {
        this.data = data;
    }
}
