/*
 * Paged courier query by item id and start and end route. These are the same three filters as in
 * CheckQuoteRequest but as Integers, so an unset filter here stays null instead of becoming 0.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询配送员
 */
public class QueryCourierRequest extends BasePageRequest {

    private Integer itemId;

    private Integer startRoute;

    private Integer endRoute;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getStartRoute() {
        return startRoute;
    }

    public void setStartRoute(Integer startRoute) {
        this.startRoute = startRoute;
    }

    public Integer getEndRoute() {
        return endRoute;
    }

    public void setEndRoute(Integer endRoute) {
        this.endRoute = endRoute;
    }
}
