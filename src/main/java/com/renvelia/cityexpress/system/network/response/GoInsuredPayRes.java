/*
 * Response that wraps one GoInsuredPayBean as its data payload, kept and returned unchanged by the
 * accessors.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GoInsuredPayBean;

public class GoInsuredPayRes extends BaseResBean {
    private GoInsuredPayBean data;

    public GoInsuredPayBean getData() {
        return data;
    }

    public void setData(GoInsuredPayBean data) {
        this.data = data;
    }
}
