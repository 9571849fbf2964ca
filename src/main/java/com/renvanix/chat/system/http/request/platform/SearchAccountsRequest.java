package com.renvanix.chat.system.http.request.platform;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * User search request: param is the mobile number or nickname typed; page and row page the result.
 */
public class SearchAccountsRequest extends BaseRequest {
    private String param;
    /**
     * page and row page through the search result, one page of row entries at a time.
     */
    private int page;
    private int row;

    public SearchAccountsRequest() {
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }
}
