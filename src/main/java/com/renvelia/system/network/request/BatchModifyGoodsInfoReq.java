/*
 * Request that sends an order id, its product type and a list of goods entries to change; account
 * fields come from the BaseStationReq constructor.
 */
package com.renvelia.system.network.request;

import com.renvelia.system.common.bean.MobileGoodsInfoReq;
import java.util.List;

/**
 * 修改订单货物信息
 */
public class BatchModifyGoodsInfoReq extends BaseStationReq {

    private int orderId;
    private String productType;
    /**
     * Null until set and held by reference: the caller's list object itself is what this request
     * carries.
     */
    private List<MobileGoodsInfoReq> goodsInfoList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public List<MobileGoodsInfoReq> getGoodsInfoList() {
        return goodsInfoList;
    }

    public void setGoodsInfoList(List<MobileGoodsInfoReq> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }
}
