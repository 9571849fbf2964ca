/*
 * Response body for a batch price calculation. The data list carries one CalcForPlatPriceResBean
 * per calculated entry, alongside the fields of BaseResBean.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.CalcForPlatPriceResBean;
import java.util.List;

/**
 * 功能：批量结算返回
 */
public class BatchCalcForPriceRes extends BaseResBean {

    private List<CalcForPlatPriceResBean> data;

    public List<CalcForPlatPriceResBean> getData() {
        return data;
    }

    public void setData(List<CalcForPlatPriceResBean> data) {
        this.data = data;
    }
}
