package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * Request for the groups of an account; type, when set, limits the groups to one kind.
 */
public class IMSearchUserGroupsRequest extends BaseRequest {
    private String account;
    /**
     * type is an Integer so it can stay null when no kind of group is chosen.
     */
    private Integer type;

    public IMSearchUserGroupsRequest() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
