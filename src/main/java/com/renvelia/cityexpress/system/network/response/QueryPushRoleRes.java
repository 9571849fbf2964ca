package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PushRole;

/**
 * 查询推送规则
 */
public class QueryPushRoleRes extends BaseResBean {

    /**
     * Keep this value fixed so serialised instances stay compatible. The data field is null when
     * no rule is returned.
     */
    private static final long serialVersionUID = 3458683149018150123L;
    private PushRole data;

    /**
     * @return the data
     */
    public PushRole getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(PushRole data) {
        this.data = data;
    }
}
