/*
 * Response that holds one BigDecimal income total, so the money amount stays exact in decimal
 * form.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

import java.math.BigDecimal;

public class PersonalIncomeRes extends BaseResBean {

    private BigDecimal mobileStationIncome;  //移动站收益

    public BigDecimal getMobileStationIncome() {
        return mobileStationIncome;
    }

    public void setMobileStationIncome(BigDecimal mobileStationIncome) {
        this.mobileStationIncome = mobileStationIncome;
    }
}
