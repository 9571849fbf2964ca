/*
 * Response holding one TimeLableBean; data is public, so it can be read or set directly as well as
 * through the accessors.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.cityexpress.system.common.bean.TimeLableBean;
import com.renvelia.global.network.BaseResBean;

public class GetTimeLabelRes extends BaseResBean {
    public TimeLableBean data;

    public TimeLableBean getData() {
        return data;
    }

    public void setData(TimeLableBean data) {
        this.data = data;
    }
}
