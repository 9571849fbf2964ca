package com.renvelia.order.system.network.response;

import com.renvelia.global.network.ComGoodsType;
import java.util.List;

/**
 * 物品类别字典
 */
public class ComGoodsTypeRes extends BaseOrderResponse {

    private List<ComGoodsType> data;

    public List<ComGoodsType> getData() {
        return data;
    }

    public void setData(List<ComGoodsType> data) {
        this.data = data;
    }
}
