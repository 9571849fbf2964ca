/*
 * Mobile payment request. payType selects the payment channel by the codes listed on its field,
 * allOrderInfoBean carries the orders being paid and idCoupon an optional coupon, while
 * payAcctCode and payTelephone serve the account-based channel. The identity fields come from the
 * base constructor, since this class defines none.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.wallet.system.model.OrderInfoBean;

import java.util.List;

/**
 * 移动支付
 *
 */
public class PayAtMobileReq extends BaseWalletRequest {
    private int payType;// ：类型 1-->支付宝,2-->海付宝,3-->海复宝,4-->通联,5-->交行(只能联动支付)
    private List<OrderInfoBean> allOrderInfoBean;
    /**
     * idCoupon is a primitive long, so when no coupon is set it reads as 0 rather than null.
     */
    private long idCoupon;
    private String payAcctCode;// 海复宝账号
    private String payTelephone;// 海复宝注册手机号码

    public List<OrderInfoBean> getAllOrderInfoBean() {
        return allOrderInfoBean;
    }

    public void setAllOrderInfoBean(List<OrderInfoBean> allOrderInfoBean) {
        this.allOrderInfoBean = allOrderInfoBean;
    }

    public long getIdCoupon() {
        return idCoupon;
    }

    public void setIdCoupon(long idCoupon) {
        this.idCoupon = idCoupon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayAcctCode() {
        return payAcctCode;
    }

    public void setPayAcctCode(String payAcctCode) {
        this.payAcctCode = payAcctCode;
    }

    public String getPayTelephone() {
        return payTelephone;
    }

    public void setPayTelephone(String payTelephone) {
        this.payTelephone = payTelephone;
    }
}
