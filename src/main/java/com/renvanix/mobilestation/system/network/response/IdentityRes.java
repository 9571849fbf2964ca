/*
 * Response that wraps one IdentityBean as its data, held alongside whatever BaseResBean itself
 * carries.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.IdentityBean;

public class IdentityRes extends BaseResBean {

    /**
     * 返回实体对象
     */
    private IdentityBean data;

    public IdentityBean getData() {
        return data;
    }

    public void setData(IdentityBean data) {
        this.data = data;
    }
}
