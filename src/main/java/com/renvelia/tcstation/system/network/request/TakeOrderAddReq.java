/*
 * Holds an order-taking offer: a want type, a respondent key, a per-ticket price, a currency and
 * two lists of area and station entries, on top of the paging fields of TCStationBasePageReq. The
 * constructor starts both lists empty, so the add methods can append right away. The setters swap
 * in a caller's list, which later add calls then modify.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.system.common.bean.TakeOrderAreaBean;
import com.renvelia.system.common.bean.TakeOrderStationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单发布
 */
public class TakeOrderAddReq extends TCStationBasePageReq {

	private static final long serialVersionUID = 2657985340263423835L;

	/** 志向类型：2 = 专线   /   1 = 微站 */
	private Integer wantType;

	/** 基站   /   云仓 外键 */
	private String respondentUser;

	/** 每票价格 */
	private Double perTicket;

    /** 专线基站列表 */
	private List<TakeOrderAreaBean> lineList;


    /** 志向基站列表 */
	private List<TakeOrderStationBean> respondentUserList;

	/** 币种 */
	private String currency;

	/**
	 * The lists start empty, never null, until a setter replaces them.
	 */
	public TakeOrderAddReq(){
		lineList = new ArrayList<TakeOrderAreaBean>();
		respondentUserList = new ArrayList<TakeOrderStationBean>();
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
	 * Stores the caller's list itself, so later addLinelist calls change that same list.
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
	 * Appends to whatever list is current, so after setLineList(null) this throws
	 * NullPointerException.
	 */
	public void addLinelist(TakeOrderAreaBean want){
		lineList.add(want);
	}
	/**
	 * Appends to the current respondentUserList, the constructor's or the one last set.
	 */
	public void addRespondentuserlist(TakeOrderStationBean wish){
		respondentUserList.add(wish);
	}


}
