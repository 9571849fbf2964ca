/*
 * Payment request carrying orders, a payType flag and a nullable coupon id. It declares its own
 * opreateGiifiCode and overrides the getter and setter to use it. The base field of the same name
 * therefore keeps the value the base constructor gave it and is no longer reached through these
 * accessors.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.wallet.system.model.OrderInfoBean;

import java.util.List;

/**
 * 通联支付
 *
 */
public class PayForAllinpayAtMobileReq extends BaseWalletRequest {
    private List<OrderInfoBean> allOrderInfoBean;
    private int payType;//0有优惠券1没有
    private Long idCoupon;
    private String opreateGiifiCode;

    public PayForAllinpayAtMobileReq(){
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // The company branch here reads the name through the user bean, whereas the base
        // constructor reads company info directly from AppContext.
        opreateGiifiCode = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }

    @Override
    public String getOpreateGiifiCode() {
        return opreateGiifiCode;
    }

    @Override
    public void setOpreateGiifiCode(String opreateGiifiCode) {
        this.opreateGiifiCode = opreateGiifiCode;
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
}
