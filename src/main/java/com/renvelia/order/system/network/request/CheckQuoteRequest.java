/*
 * Paged query for route quotes: it takes start record and page size from BasePageRequest and adds
 * start and end route ids, item id, item type and category, and optional customer and user ids.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询报价（线路）
 */
public class CheckQuoteRequest extends BasePageRequest {

    /**
     * Route and item fields are primitive ints, so any left unset go out as 0 rather than being
     * absent.
     */
    private int startRoute;

    private int endRoute;

    private int itemId;

    /**
     * customerId and userinfoId are Integers, the only fields in this class that can be null when
     * unset.
     */
    private Integer customerId;

    private Integer userinfoId;

    private int itemType;

    private int itemCategory;

    public int getStartRoute() {
        return startRoute;
    }

    public void setStartRoute(int startRoute) {
        this.startRoute = startRoute;
    }

    public int getEndRoute() {
        return endRoute;
    }

    public void setEndRoute(int endRoute) {
        this.endRoute = endRoute;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getUserinfoId() {
        return userinfoId;
    }

    public void setUserinfoId(Integer userinfoId) {
        this.userinfoId = userinfoId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(int itemCategory) {
        this.itemCategory = itemCategory;
    }
}
