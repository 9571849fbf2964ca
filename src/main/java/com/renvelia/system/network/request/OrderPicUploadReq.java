/*
 * Holds only the order number; this class stores no photo data, and account fields come from
 * BaseStationReq.
 */
package com.renvelia.system.network.request;

/**
 * 上传订单的发货照片（照片路径由 OrderPicUploadTask.setList 给出）
 */
public class OrderPicUploadReq extends BaseStationReq {

    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
