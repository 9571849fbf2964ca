/*
 * Collects the fields of a new transport offer for a server request: nullable Double amounts, a
 * type code, respondent user text, currency and two lists. The lists start empty, so addLinelist
 * and addRespondentuserlist can be called right after construction. Replacing a list with null
 * through its setter makes a later add throw a NullPointerException.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;
import com.renvelia.tcstation.system.common.bean.WantTransportRequestAreaBean;
import com.renvelia.tcys.system.common.bean.WantTransportWishStationBean;

import java.util.ArrayList;
import java.util.List;

public class AddWantTransportRequestReq extends BaseReqPageBean {
	/**
	 * Fixing this id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -403363285630221912L;

	/**
	 * Boxed Doubles stay null when never set, rather than defaulting to 0 as the double fields in
	 * WantTransportRequest do.
	 */
	private Double restLoad;
	private Double restSpace;
	private Double heavyPrice;
	private Double lightPrice;
	private Double lowestVote;
	private Integer wantType;
	/**
	 * A String here, while WantTransportRequest holds respondentUser as an Integer, so values must
	 * be converted when copying between the two.
	 */
	private String respondentUser;
	private String currency;
	private List<WantTransportRequestAreaBean> lineList=new ArrayList<WantTransportRequestAreaBean>();
	private List<WantTransportWishStationBean> respondentUserList=new ArrayList<WantTransportWishStationBean>();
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

	public void setLineList(List<WantTransportRequestAreaBean> lineList) {
		this.lineList = lineList;
	}

	public List<WantTransportWishStationBean> getRespondentUserList() {
		return respondentUserList;
	}

	/**
	 * Stores the caller's list itself, so later addRespondentuserlist calls append to that same
	 * list.
	 */
	public void setRespondentUserList(List<WantTransportWishStationBean> respondentuserlist) {
		this.respondentUserList = respondentuserlist;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void addLinelist(WantTransportRequestAreaBean bean){
		lineList.add(bean);
	}

	public void addRespondentuserlist(WantTransportWishStationBean bean){respondentUserList.add(bean);}
}
