/*
 * Carries a transport offer: remaining load and space, heavy and light prices, a lowest price, a
 * want type, a respondent, a currency, and two lists of area and station entries, on top of the
 * paging fields of BaseReqPageBean. The constructor starts both lists empty, so callers can fill
 * them one item at a time through the two add methods without a null check. The list setters
 * replace the list outright, and any later add call then goes into the replacement.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;
import com.renvelia.tcstation.system.common.bean.WantTransportRequestAreaBean;
import com.renvelia.tcstation.system.common.bean.WantTransportWishStationBean;

import java.util.ArrayList;
import java.util.List;

public class AddWantTransportRequestReq extends BaseReqPageBean {

	private static final long serialVersionUID = -403363285630221912L;
	/** 剩余重量 */
	private Double restLoad;
	/** 剩余运力  */
	private Double restSpace;
	/** 重( > 10kg ) 报价  */
	private Double heavyPrice;
	/** 轻 (< 10kg ) 报价 */
	private Double lightPrice;
	/** 最低报价  */
	private Double lowestVote;

	/** 志向类型：1 = 专线   /   0 = 基站 */
	private Integer wantType;

	/** 径向  */
	private String respondentUser;

    /** 专线基站列表 */
	private List<WantTransportRequestAreaBean> lineList;


    /** 志向基站列表 */
	private List<WantTransportWishStationBean> respondentUserList;

	/** 币种 */
	private String currency;

	/**
	 * Both lists start as empty ArrayLists, so a request sent without any added entries holds
	 * empty lists rather than nulls.
	 */
	public AddWantTransportRequestReq(){
		lineList = new ArrayList<WantTransportRequestAreaBean>();
		respondentUserList = new ArrayList<WantTransportWishStationBean>();
	}

	public Double getRestLoad() {
		return restLoad;
	}
	public void setRestLoad(Double restLoad) {
		this.restLoad = restLoad;
	}
	public Double getRestSpace() {
		return restSpace;
	}
	public void setRestSpace(Double restSpace) {
		this.restSpace = restSpace;
	}
	public Double getHeavyPrice() {
		return heavyPrice;
	}
	public void setHeavyPrice(Double heavyPrice) {
		this.heavyPrice = heavyPrice;
	}
	public Double getLightPrice() {
		return lightPrice;
	}
	public void setLightPrice(Double lightPrice) {
		this.lightPrice = lightPrice;
	}
	public Double getLowestVote() {
		return lowestVote;
	}
	public void setLowestVote(Double lowestVote) {
		this.lowestVote = lowestVote;
	}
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
	public List<WantTransportRequestAreaBean> getLineList() {
		return lineList;
	}
	/**
	 * Stores the caller's list itself rather than copying its entries, so the caller and this
	 * request share any later changes to it.
	 */
	public void setLineList(List<WantTransportRequestAreaBean> lineList) {
		this.lineList = lineList;
	}
	public List<WantTransportWishStationBean> getRespondentUserList() {
		return respondentUserList;
	}
	public void setRespondentUserList(List<WantTransportWishStationBean> respondentUserList) {
		this.respondentUserList = respondentUserList;
	}

	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Appends to the current lineList; after setLineList(null) this call throws
	 * NullPointerException.
	 */
	public void addLinelist(WantTransportRequestAreaBean want){
		lineList.add(want);
	}
	/**
	 * Appends to the current respondentUserList, either the one the constructor made or the one
	 * last passed to setRespondentUserList.
	 */
	public void addRespondentuserlist(WantTransportWishStationBean wish){
		respondentUserList.add(wish);
	}

}
