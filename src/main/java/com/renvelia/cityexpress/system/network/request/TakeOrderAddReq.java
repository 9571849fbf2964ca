/*
 * Holds the fields of a take-order request on top of the paging request base: per-ticket income,
 * transport type, currency, a respondent user, and lists of area and station beans. Both lists
 * start empty, so callers can append with the add methods without setting a list first. The
 * setters replace the list object, and the getters return that same object, so changes made
 * through either path appear in the request.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.system.common.bean.TakeOrderAreaBean;
import com.renvelia.system.common.bean.TakeOrderStationBean;

import java.util.ArrayList;
import java.util.List;

public class TakeOrderAddReq extends CityExpressBasePageReq {
    private static final long serialVersionUID = 2657985340263423835L;

    /**
     * 单票收入
     */
    private Double perTicket;

    private String respondentUser;

    /**
     * 运输类型
     */
   private Integer wantType;

    /**
     * 币种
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

    /**
     * Shared by getLineList, setLineList and addLinelist; it stays the same object until
     * setLineList swaps in the caller's list.
     */
    private List<TakeOrderAreaBean> lineList = new ArrayList<>();

    private List<TakeOrderStationBean> respondentUserList = new ArrayList<>();

    /**
     * @return the perTicket
     */
    public Double getPerTicket() {
        return perTicket;
    }

    /**
     * @param perTicket the perTicket to set
     */
    public void setPerTicket(Double perTicket) {
        this.perTicket = perTicket;
    }

    /**
     * @return the lineList
     */
    public List<TakeOrderAreaBean> getLineList() {
        return lineList;
    }

    /**
     * @param lineList the lineList to set
     */
    public void setLineList(List<TakeOrderAreaBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * @return the respondentUserList
     */
    public List<TakeOrderStationBean> getRespondentUserList() {
        return respondentUserList;
    }

    /**
     * @param respondentUserList the respondentUserList to set
     */
    public void setRespondentUserList(List<TakeOrderStationBean> respondentUserList) {
        this.respondentUserList = respondentUserList;
    }

    /**
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Appends to the list lineList currently holds, so it relies on that list being non-null: a
     * null passed to setLineList makes this throw NullPointerException.
     */
    public void addLinelist(TakeOrderAreaBean bean) {
        lineList.add(bean);
    }

    /**
     * Appends to respondentUserList under the same rule as addLinelist.
     */
    public void addRespondentuserlist(TakeOrderStationBean bean) {
        respondentUserList.add(bean);
    }
}
