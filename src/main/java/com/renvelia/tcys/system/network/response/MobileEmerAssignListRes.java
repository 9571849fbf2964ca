/*
 * Returns a list of MobStationEmerAssignListRes entries through the paged response base; the list
 * field has package access, so classes in this package can reach it directly.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobStationEmerAssignListRes;

import java.util.List;

public class MobileEmerAssignListRes extends BaseResPageBean {
    List<MobStationEmerAssignListRes> data;

    public List<MobStationEmerAssignListRes> getData() {
        return data;
    }

    public void setData(List<MobStationEmerAssignListRes> data) {
        this.data = data;
    }
}
