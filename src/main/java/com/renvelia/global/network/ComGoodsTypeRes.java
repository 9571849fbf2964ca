/*
 * Wraps the ComGoodsType list in data; data is null until set, which callers must treat apart from
 * an empty list.
 */
package com.renvelia.global.network;

import java.util.List;

/**
 * 货物品名字典响应
 */
public class ComGoodsTypeRes extends BaseResBean {

    private List<ComGoodsType> data;

    public List<ComGoodsType> getData() {
        return data;
    }

    public void setData(List<ComGoodsType> data) {
        this.data = data;
    }
}
