/*
 * Request carrying a list of CalcForPlatPriceBean entries; the list is stored and returned as
 * given and stays null if never set.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.CalcForPlatPriceBean;
import java.util.List;

/**
 * 功能：批量结算
 */
public class BatchCalcForPriceReq extends CityExpressBaseReq {

    private List<CalcForPlatPriceBean> calcList;

    public List<CalcForPlatPriceBean> getCalcList() {
        return calcList;
    }

    public void setCalcList(List<CalcForPlatPriceBean> calcList) {
        this.calcList = calcList;
    }
}
