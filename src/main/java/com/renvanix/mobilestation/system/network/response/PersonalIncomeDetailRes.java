/*
 * Income detail response that carries a list of IncomeDetailBean rows and a separate int record
 * count.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

import java.util.List;

/**
 * 收益明细返回参数
 *
 */
public class PersonalIncomeDetailRes extends BaseResBean {

    private List<IncomeDetailBean> incomeDetailBeanList;
    /**
     * Nothing ties this count to the list's size, so it can differ from the number of rows in this
     * response.
     */
    private int recordCount;

    public List<IncomeDetailBean> getIncomeDetailBeanList() {
        return incomeDetailBeanList;
    }

    public void setIncomeDetailBeanList(List<IncomeDetailBean> incomeDetailBeanList) {
        this.incomeDetailBeanList = incomeDetailBeanList;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
