/*
 * Response wrapping one ComQuote as data beside the base response fields; getData returns null
 * until setData runs.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseResBean;

/**
 * <p>Description: 报价单信息处理（新增,修改）</p>
 */

public class QuoteInfoRes extends BaseResBean {

    private static final long serialVersionUID = -7407121506088166825L;

    private ComQuote data;

    public ComQuote getData() {
        return data;
    }

    public void setData(ComQuote data) {
        this.data = data;
    }
}
