/*
 * Paged response whose data is a list of MobStationEmerAssignListRes entries; BaseResPageBean
 * supplies the paging fields.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.system.common.bean.MobStationEmerAssignListRes;

import java.util.List;

/**
 * 获取紧急指定订单 ( 派件员列表)
 */
public class MobileEmerAssignListRes extends BaseResPageBean {

    /**
     * Package-private and null until setData stores the caller's list.
     */
    List<MobStationEmerAssignListRes> data;


    public List<MobStationEmerAssignListRes> getData() {
        return data;
    }

    public void setData(List<MobStationEmerAssignListRes> data) {
        this.data = data;
    }
}
