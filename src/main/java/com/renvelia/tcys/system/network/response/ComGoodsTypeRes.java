package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComGoodsType;
import java.util.List;

/**
 * 功能：货物类型字典返回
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
