/*
 * Request with two strings, itemCode and goodsTypes, both null until set; goodsTypes is held as
 * one String, not as a list.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：物品是否可保
 */
public class GoodSearchReq extends CityExpressBaseReq {

    private String itemCode;
    private String goodsTypes;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getGoodsTypes() {
        return goodsTypes;
    }

    public void setGoodsTypes(String goodsTypes) {
        this.goodsTypes = goodsTypes;
    }
}
