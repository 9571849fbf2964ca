/*
 * Paged response carrying a single MobileStationDbOrder as data.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobileStationDbOrder;

/**
 *根据手机号码获取派件员信息
 */
public class MobileEmerAssignDetailRes extends BaseResPageBean{

    /**
     * Package-private, so classes in this package can reach it without the accessors; it is null
     * until set.
     */
    MobileStationDbOrder data;

    public MobileStationDbOrder getData() {
        return data;
    }

    public void setData(MobileStationDbOrder data) {
        this.data = data;
    }
}
