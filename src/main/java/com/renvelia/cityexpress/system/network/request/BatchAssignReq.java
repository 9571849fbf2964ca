/*
 * Request that carries a list of AssignOrderBean orders together with the id, name and TTL string
 * of a single target user, so all orders in the list share that one target. Nothing here checks
 * the list or the target fields.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.AssignOrderBean;
import java.util.List;

/**
 * 功能：批量分配给网点
 */
public class BatchAssignReq extends CityExpressBaseReq {

    /**
     * Integer, so the target id may be null when it was not set.
     */
    private Integer toGFuserID;
    private String toGFuserName;
    private String toGFuserTTL;
    /**
     * Stored and returned as the caller's own list instance, and null until set.
     */
    private List<AssignOrderBean> orderBeanList;

    public Integer getToGFuserID() {
        return toGFuserID;
    }

    public void setToGFuserID(Integer toGFuserID) {
        this.toGFuserID = toGFuserID;
    }

    public String getToGFuserName() {
        return toGFuserName;
    }

    public void setToGFuserName(String toGFuserName) {
        this.toGFuserName = toGFuserName;
    }

    public String getToGFuserTTL() {
        return toGFuserTTL;
    }

    public void setToGFuserTTL(String toGFuserTTL) {
        this.toGFuserTTL = toGFuserTTL;
    }

    public List<AssignOrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    public void setOrderBeanList(List<AssignOrderBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
    }
}
