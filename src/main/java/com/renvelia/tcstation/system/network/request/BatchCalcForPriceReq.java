package com.renvelia.tcstation.system.network.request;

import com.renvelia.system.common.bean.CalcForPlatPriceBean;
import java.util.List;

/**
 * 功能：批量结算
 */
public class BatchCalcForPriceReq extends TCStationBaseReq {

    private List<CalcForPlatPriceBean> calcList;

    public List<CalcForPlatPriceBean> getCalcList() {
        return calcList;
    }

    public void setCalcList(List<CalcForPlatPriceBean> calcList) {
        this.calcList = calcList;
    }
}
