/*
 * Wraps a GoInsuredPayBean payload in the shared response base; getData returns the object that
 * setData stored.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GoInsuredPayBean;

/**
 * 去分期保挂密
 */
public class GoInsuredPayRes extends BaseResBean {
    private GoInsuredPayBean data;

    public GoInsuredPayBean getData() {
        return data;
    }

    public void setData(GoInsuredPayBean data) {
        this.data = data;
    }
}
