/*
 * Holds the list of per-item results returned when several vehicles depart in one step, inside the
 * shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.BatchResBean;

import java.util.List;

/**
 * 一键发车的返回体
 */
public class BatchDepartRes extends BaseResBean{

    private List<BatchResBean> data;

    public List<BatchResBean> getData() {
        return data;
    }

    public void setData(List<BatchResBean> data) {
        this.data = data;
    }
}
