/*
 * Order request for a list of quote items, filtered by an array of item types and one item
 * category.
 */
package com.renvelia.order.system.network.request;

/**
 * 查看发布价格条目接口
 */

public class QueryQuoteItemListRequest extends BaseOrderRequest {

   /**
    * Defaults to types 1 and 2 and to category 1. The setter keeps the caller's array reference
    * rather than copying it, so later edits to that array show up here.
    */
   private Integer [] itemTypeArr={1,2};
   private int itemCategory=1;

    public Integer[] getItemTypeArr() {
        return itemTypeArr;
    }

    public void setItemTypeArr(Integer[] itemTypeArr) {
        this.itemTypeArr = itemTypeArr;
    }

    public int getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(int itemCategory) {
        this.itemCategory = itemCategory;
    }
}
