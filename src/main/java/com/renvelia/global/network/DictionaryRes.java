/*
 * Returns entries as a DictionaryBean list in data, null until set.
 */
package com.renvelia.global.network;

import java.util.List;

/**
 * 字典响应：各类字典统一为代码与名称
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
