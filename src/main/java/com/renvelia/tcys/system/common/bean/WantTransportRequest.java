/*
 * Holds one transport offer's prices, route ends, currency, remaining load and space, depart and
 * arrive times and a list of chosen stations, and lets Android carry it between components as a
 * Parcel. A Parcel has no field names, so writeToParcel and the Parcel constructor must handle all
 * fourteen fields in the same order with matching calls. CREATOR is the entry point Android uses
 * to reach that constructor.
 */
package com.renvelia.tcys.system.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WantTransportRequest implements Parcelable{
	
	/**
	 * Boxed so it can be null, which is why it goes through writeValue rather than writeInt.
	 */
	private Integer id; 
	private String createTime;
	private double heavyPrice;
	private double lightPrice;
	private String lineDest;
	private String lineStart;
	private String currency;
	private double lowestVote;
	private double restLoad;
	private String departTime;
	private String arriveTime;
	private Integer respondentUser;
	/**
	 * Starts as an empty list, so a newly built object never returns null here;
	 * setRespondentUserList can still replace it with null.
	 */
	private List<WantTransportWishStationBean> respondentUserList=new ArrayList<WantTransportWishStationBean>();
	private double restSpace;

	public WantTransportRequest() {
	}

	public double getHeavyPrice() {
		return heavyPrice;
	}
	public void setHeavyPrice(double heavyPrice) {
		this.heavyPrice = heavyPrice;
	}
	public double getLightPrice() {
		return lightPrice;
	}
	public void setLightPrice(double lightPrice) {
		this.lightPrice = lightPrice;
	}
	public double getLowestVote() {
		return lowestVote;
	}
	public void setLowestVote(double lowestVote) {
		this.lowestVote = lowestVote;
	}
	public double getRestLoad() {
		return restLoad;
	}
	public void setRestLoad(double restLoad) {
		this.restLoad = restLoad;
	}
	public double getRestSpace() {
		return restSpace;
	}
	public void setRestSpace(double restSpace) {
		this.restSpace = restSpace;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLineDest() {
		return lineDest;
	}
	public void setLineDest(String lineDest) {
		this.lineDest = lineDest;
	}
	public String getLineStart() {
		return lineStart;
	}
	public void setLineStart(String lineStart) {
		this.lineStart = lineStart;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDepartTime() {
		return departTime;
	}
	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public Integer getRespondentUser() {
		return respondentUser;
	}
	public void setRespondentUser(Integer respondentUser) {
		this.respondentUser = respondentUser;
	}
	public List<WantTransportWishStationBean> getRespondentUserList() {
		return respondentUserList;
	}
	/**
	 * Keeps the caller's list object, not a copy, so later changes to that list show up here and
	 * in the next writeToParcel.
	 */
	public void setRespondentUserList(List<WantTransportWishStationBean> respondentuserlist) {
		this.respondentUserList = respondentuserlist;
	}
	
	@Override
	public int describeContents() {
		// Zero tells Android the parcel holds no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: the Parcel constructor reads the same fields in the same
		// sequence, so adding or moving a field needs the same change in both places or every
		// later value is read from the wrong position.
		dest.writeValue(id);
		dest.writeString(createTime);
		dest.writeDouble(heavyPrice);
		dest.writeDouble(lightPrice);
		dest.writeString(lineDest);
		dest.writeString(lineStart);
		dest.writeString(currency);
		dest.writeDouble(lowestVote);
		dest.writeDouble(restLoad);
		dest.writeString(departTime);
		dest.writeString(arriveTime);
		dest.writeValue(respondentUser);
		// writeList stores each element together with its type, which the constructor reads back
		// using the WantTransportWishStationBean class loader.
		dest.writeList(respondentUserList);
		dest.writeDouble(restSpace);
	}
	
	/**
	 * Android finds this field by name to rebuild instances, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<WantTransportRequest> CREATOR = new Creator<WantTransportRequest>() {
		@Override
		public WantTransportRequest createFromParcel(Parcel source) {
			return new WantTransportRequest(source);
		}
		@Override
		public WantTransportRequest[] newArray(int size) {
			return new WantTransportRequest[size];
		}
	};
	
	protected WantTransportRequest(Parcel in) {
		// readValue with the Integer class loader undoes writeValue and gives back null if null
		// was written.
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		createTime= in.readString();
		heavyPrice= in.readDouble();
		lightPrice= in.readDouble();
		lineDest=in.readString();
		lineStart=in.readString();
		currency=in.readString();
		lowestVote=in.readDouble();
		restLoad=in.readDouble();
		departTime=in.readString();
		arriveTime=in.readString();
		respondentUser= (Integer) in.readValue(Integer.class.getClassLoader());
		// A fresh list is needed because readList adds into the list it is given.
		respondentUserList=new ArrayList<WantTransportWishStationBean>();
		in.readList(respondentUserList, WantTransportWishStationBean.class.getClassLoader());
		restSpace=in.readDouble();
	}
}
