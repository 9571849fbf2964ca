package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.DictionaryBean;
import java.util.List;

/**
 * 功能：数据字典返回
 */
public class DictionaryRes extends BaseResBean {

    private List<DictionaryBean> data;

    public List<DictionaryBean> getData() {
        return data;
    }

    public void setData(List<DictionaryBean> data) {
        this.data = data;
    }
}
