package com.renvelia.tcys.system.network.response;

import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.global.network.BaseResBean;
import java.util.List;

/**
 * 功能：批量入库返回，errorBeans为失败的订单
 */
public class BatchStockInRes extends BaseResBean {

    private List<BatchStockInResultBean> errorBeans;

    public List<BatchStockInResultBean> getErrorBeans() {
        return errorBeans;
    }

    public void setErrorBeans(List<BatchStockInResultBean> errorBeans) {
        this.errorBeans = errorBeans;
    }
}
