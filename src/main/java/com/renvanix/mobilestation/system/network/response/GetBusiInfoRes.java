/*
 * Response whose payload is a single BusiBean in the data field, stored and returned through plain
 * accessors.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.BusiBean;

public class GetBusiInfoRes extends BaseResBean{
    private BusiBean data;

    public BusiBean getData() {
        return data;
    }

    public void setData(BusiBean data) {
        this.data = data;
    }
}
