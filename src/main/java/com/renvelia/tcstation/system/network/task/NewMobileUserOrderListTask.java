/*
 * Serves several order list queries through one task. The constructor reads the order manager flag
 * from the request, maps it to a path with the private overload, and stores that path in a field,
 * which the getURLPath override then returns.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.NewMobileUserOrderListReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListRes;

/**
 * 新整合我的订单请求
 */

public class NewMobileUserOrderListTask extends BaseStationTask<NewMobileUserOrderListReq, MobileUserOrderListRes> {
    /**
     * Holds the path chosen at construction or later through setURLPath. getURLPath() returns it
     * as is, so a later setter call changes the endpoint the task reports.
     */
    private String mURLPath;

    public NewMobileUserOrderListTask(NewMobileUserOrderListReq body, IResponseListener callback) {
        super(body, callback);
        // This runs after super returns, so mURLPath stays null until this line assigns it.
        setURLPath(getURLPath(body.getOrderManagerFlag()));
    }

    @Override
    protected MobileUserOrderListRes parseResponse(String resStr) throws Exception {
        return JSON.parseObject(resStr, MobileUserOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return mURLPath;
    }

    /**
     * This setter is public, so callers can replace the flag-derived path after construction.
     */
    public void setURLPath(String URLPath) {
        mURLPath = URLPath;
    }

    // Maps the order manager flag to its query path; unknown flags give an empty path
    private String getURLPath(int taskType) {
        String urlPath = "";
        // Flags that share a branch share a path. For example, flag 8 falls through from case 7 to
        // the newArrangeDeliver path, and flag 15 goes to queryM2WOrderList. Flag 6 matches no
        // case and leaves urlPath at its initial value.
        switch (taskType) {

            case 3:
                urlPath = "/mistation/operate/queryArrangePickUp";
                break;

            case 4:
            case 5:
                urlPath = "/mistation/operate/queryMiStockOrderList";
                break;

            case 7:
            case 8:
            case 9:
                urlPath = "/mistation/operate/newArrangeDeliver";
                break;

            case 10:
            case 11:
                urlPath = "/mistation/operate/newCustomerExtractSelf";
                break;
            case 12:
                urlPath = "/mistation/buttjoin/queryW2MOrderList";
                break;
            case 13:
                urlPath = "/mistation/buttjoin/queryBiddingList";
                break;
            case 14:
            case 15:
                urlPath = "/mistation/buttjoin/queryM2WOrderList";
                break;
        }
        return urlPath;
    }
}
