/*
 * Carries one station as a nullable Integer id and a String across a Parcel, writing and reading
 * the two fields in the same order. WantTransportRequest and AddWantTransportRequestReq hold lists
 * of it.
 */
package com.renvelia.tcys.system.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WantTransportWishStationBean implements Parcelable{
	
	private Integer stationId;
	private String stationTtl;
	public Integer getStationId() {
		return stationId;
	}
	public void setStationId(Integer stationId) {
		this.stationId = stationId;
	}
	public String getStationTtl() {
		return stationTtl;
	}
	public void setStationTtl(String stationTtl) {
		this.stationTtl = stationTtl;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue keeps a null stationId, and the constructor must read stationId before
		// stationTtl to match this order.
		dest.writeValue(stationId);
		dest.writeString(stationTtl);
	}
	
	/**
	 * Android looks this field up by name, including for list elements restored by readList in
	 * WantTransportRequest.
	 */
	public static final Parcelable.Creator<WantTransportWishStationBean> CREATOR = new Creator<WantTransportWishStationBean>() {
		@Override
		public WantTransportWishStationBean createFromParcel(Parcel source) {
			return new WantTransportWishStationBean(source);
		}
		
		@Override
		public WantTransportWishStationBean[] newArray(int size) {
			return new WantTransportWishStationBean[size];
		}
	};

	public WantTransportWishStationBean() {
	}
	
	protected WantTransportWishStationBean(Parcel in) {
		super();
		stationId = (Integer) in.readValue(Integer.class.getClassLoader());
		stationTtl = in.readString();
	}
	
}
