/*
 * Quick-payment request with a balance id, a payment password value, the orders to pay and an
 * optional coupon id, all boxed so unset values stay null. Like PayForAllinpayAtMobileReq, it
 * keeps its own opreateGiifiCode filled in its constructor, and the overridden accessors read and
 * write that field instead of the base one.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.wallet.system.model.OrderInfoBean;

import java.util.List;

/**
 * 快捷支付
 */
public class PayQuickReq extends BaseWalletRequest {
    /**
     * idGaBalance is a Long here, unlike in InpourAmountReq, so a missing balance id is null
     * instead of 0.
     */
    private Long idGaBalance;
    private String passwordPayMD5;
    private List<OrderInfoBean> allOrderInfoBean;
    private Long idCoupon;
    private String opreateGiifiCode;

    public PayQuickReq(){
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // This value goes into the subclass field and leaves the base field untouched; for a
        // company user the name comes through the user bean.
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

    public Long getIdGaBalance() {
        return idGaBalance;
    }

    public void setIdGaBalance(Long idGaBalance) {
        this.idGaBalance = idGaBalance;
    }

    public String getPasswordPayMD5() {
        return passwordPayMD5;
    }

    public void setPasswordPayMD5(String passwordPayMD5) {
        this.passwordPayMD5 = passwordPayMD5;
    }

    public List<OrderInfoBean> getAllOrderInfoBean() {
        return allOrderInfoBean;
    }

    public void setAllOrderInfoBean(List<OrderInfoBean> allOrderInfoBean) {
        this.allOrderInfoBean = allOrderInfoBean;
    }

    public Long getIdCoupon() {
        return idCoupon;
    }

    public void setIdCoupon(Long idCoupon) {
        this.idCoupon = idCoupon;
    }
}
