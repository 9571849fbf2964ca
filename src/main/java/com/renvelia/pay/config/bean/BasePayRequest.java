/*
 * Carries the fields shared by payment requests: the order list, a payment type and an optional
 * coupon id, with the url handed to BaseRequest.
 */
package com.renvelia.pay.config.bean;

import android.support.annotation.NonNull;

import com.renvelia.pay.task.BaseRequest;

import java.util.List;

public class BasePayRequest extends BaseRequest {

    private List<OrderInfoBean> allOrderInfoBean;

    private int payType;

    /**
     * A boxed Long, so null is a valid value here.
     */
    private Long idCoupon;

    /**
     * Not set by the constructor, so it stays null unless setPayTelephone is called.
     */
    private String payTelephone;

    public BasePayRequest(@NonNull String url, List<OrderInfoBean> allOrderInfoBean,
                          int payType, Long idCoupon) {
        super(url);
        this.allOrderInfoBean = allOrderInfoBean;
        this.payType = payType;
        this.idCoupon = idCoupon;
    }

    public List<OrderInfoBean> getAllOrderInfoBean() {
        return allOrderInfoBean;
    }

    public void setAllOrderInfoBean(List<OrderInfoBean> allOrderInfoBean) {
        this.allOrderInfoBean = allOrderInfoBean;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Long getIdCoupon() {
        return idCoupon;
    }

    public void setIdCoupon(Long idCoupon) {
        this.idCoupon = idCoupon;
    }

    public String getPayTelephone() {
        return payTelephone;
    }

    public void setPayTelephone(String payTelephone) {
        this.payTelephone = payTelephone;
    }
}
