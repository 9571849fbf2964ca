/*
 * One row of a fleet list, where itemViewType marks whether the row is a group title or a fleet,
 * so a single list can mix both kinds using one type.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 车队列表项（也作分组标题行）
 */
public class QueryFleetListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both the account id and the account are text, so compare them with equals, not ==.
     */
    private String fleetAccountId;
    private String fleetAccount;
    private String fleetName;
    private String headImgUrl;
    /**
     * Primitive int, so it reads 0 when never set; only the value 1 is described.
     */
    private int attFlag;// 1 已关注
    private int itemViewType;// 列表行类型：标题或车队

    public String getFleetAccountId() {
        return fleetAccountId;
    }

    public void setFleetAccountId(String fleetAccountId) {
        this.fleetAccountId = fleetAccountId;
    }

    public String getFleetAccount() {
        return fleetAccount;
    }

    public void setFleetAccount(String fleetAccount) {
        this.fleetAccount = fleetAccount;
    }

    public String getFleetName() {
        return fleetName;
    }

    public void setFleetName(String fleetName) {
        this.fleetName = fleetName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getAttFlag() {
        return attFlag;
    }

    public void setAttFlag(int attFlag) {
        this.attFlag = attFlag;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
