/*
 * Serializable holder for one subBusiBookNo string; MobileStationOrderDetailBean keeps a list of
 * these in subOrderList.
 */
package com.renvelia.global.common.bean.order;

import java.io.Serializable;

/**
 * 子订单
 */
public class MobileScheduSubOrder implements Serializable {

    private String subBusiBookNo;

    public String getSubBusiBookNo() {
        return subBusiBookNo;
    }

    public void setSubBusiBookNo(String subBusiBookNo) {
        this.subBusiBookNo = subBusiBookNo;
    }
}
