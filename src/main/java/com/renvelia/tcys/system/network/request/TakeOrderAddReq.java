/*
 * Builds a paged request that offers or takes a transport order: a want type, the service contact,
 * a per-ticket price, a currency, and two lists of area lines and station users. Both lists are
 * created empty along with the object, so callers can append to them at once through addLinelist
 * and addRespondentuserlist. The list getters hand back the live lists, so changes made through
 * them show in the request; the list setters replace the list object entirely.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.system.common.bean.TakeOrderAreaBean;
import com.renvelia.system.common.bean.TakeOrderStationBean;

import java.util.ArrayList;
import java.util.List;

public class TakeOrderAddReq extends CityTransportBasePageReq {

    private static final long serialVersionUID = 2657985340263423835L;

    private Integer wantType;
    /**
     * 服务机构电话
     */
    private String respondentUser;
    /**
     * 当前运力/机构每张票价格（单位：公斤）
     */
    private Double perTicket;

    /**
     * 货源详细列表
     */
    private List<TakeOrderAreaBean> lineList = new ArrayList<TakeOrderAreaBean>();

    /**
     * 货源用户列表
     */
    private List<TakeOrderStationBean> respondentUserList = new ArrayList<TakeOrderStationBean>();

    /**
     * 货币单位
     */
    private String currency;
    
    public Integer getWantType() {
        return wantType;
    }

    public void setWantType(Integer wantType) {
        this.wantType = wantType;
    }

    public String getRespondentUser() {
        return respondentUser;
    }

    public void setRespondentUser(String respondentUser) {
        this.respondentUser = respondentUser;
    }

    public Double getPerTicket() {
        return perTicket;
    }

    public void setPerTicket(Double perTicket) {
        this.perTicket = perTicket;
    }

    public List<TakeOrderAreaBean> getLineList() {
        return lineList;
    }

    /**
     * Replaces the list outright; after setLineList(null) a later addLinelist throws
     * NullPointerException, since it calls add on this field.
     */
    public void setLineList(List<TakeOrderAreaBean> lineList) {
        this.lineList = lineList;
    }

    public List<TakeOrderStationBean> getRespondentUserList() {
        return respondentUserList;
    }

    public void setRespondentUserList(List<TakeOrderStationBean> respondentUserList) {
        this.respondentUserList = respondentUserList;
    }
    
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Appends to whatever list the field holds now, so after setLineList(x) the new item lands in
     * x itself.
     */
    public void addLinelist(TakeOrderAreaBean area) {
        lineList.add(area);
    }

    public void addRespondentuserlist(TakeOrderStationBean station) {
        respondentUserList.add(station);
    }
    
}
