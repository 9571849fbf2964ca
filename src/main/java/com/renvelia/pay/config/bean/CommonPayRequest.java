/*
 * Extends BasePayRequest with the balance account id and a password field for paying from a
 * balance account.
 */
package com.renvelia.pay.config.bean;

import android.support.annotation.NonNull;

import java.util.List;

public class CommonPayRequest extends BasePayRequest {

    private Long idGaBalance;

    /**
     * PayConfigPresenter hashes the password with MD5 before handing it to the model.
     */
    private String passwordPayMD5;


    public CommonPayRequest(@NonNull String url,
                            List<OrderInfoBean> allOrderInfoBean,
                            int payType, Long idCoupon,
                            Long idGaBalance, String passwordPayMD5) {
        super(url, allOrderInfoBean, payType, idCoupon);
        this.idGaBalance = idGaBalance;
        this.passwordPayMD5 = passwordPayMD5;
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
}
