/*
 * Returns one MobileStationDbOrder as its payload while extending the paged response base; the
 * field has package access.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobileStationDbOrder;

public class MobileEmerAssignDetailRes extends BaseResPageBean {
    MobileStationDbOrder data;

    public MobileStationDbOrder getData() {
        return data;
    }

    public void setData(MobileStationDbOrder data) {
        this.data = data;
    }
}
