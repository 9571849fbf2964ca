/*
 * Response that carries an Integer retCode of its own beside the base response fields.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

public class TakeOrderDelRes extends BaseResBean {

    private static final long serialVersionUID = -6802548827621448224L;
    /**
     * Boxed Integer, so it is null until setRetCode is called.
     */
    private Integer retCode;

    public Integer getRetode() {
        return retCode;
    }

    public void setRetCode(Integer retCode) {
        this.retCode = retCode;
    }


}
