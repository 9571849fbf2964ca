/*
 * Parcelable carrier for fourteen fields (ids, strings, doubles and a list of
 * WantTransportWishStationBean entries) that can pass between Android components. Android rebuilds
 * it through CREATOR, which calls the Parcel constructor. That constructor must read the fields in
 * exactly the order writeToParcel writes them, since a Parcel holds values by position, not by
 * name. Adding a field means adding it at the same place in both methods.
 */
package com.renvelia.tcstation.system.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WantTransportRequest implements Parcelable {

    /**
     * Boxed so it can be null; it is written with writeValue, which records a type tag and keeps
     * null, rather than with writeInt.
     */
    private Integer id;
    /**
     * Times are plain strings here; writeString and readString carry null through unchanged.
     */
    private String createTime;
    /**重泡价格*/
    private double heavyPrice;
    /**
     * The doubles are primitives, so an unset one is 0.0 and after parceling can't be told from a
     * real zero.
     */
    private double lightPrice;
    private String lineDest;
    private String lineStart;
    /**货币类型*/
    private String currency;
    private double lowestVote;
    /**载重*/
    private double restLoad;
    private String departTime;
    private String arriveTime;

    /**接单人信息*/
    private Integer respondentUser;
    /**
     * Starts as an empty list, so getRespondentUserList returns a list, not null, unless the
     * setter stored null.
     */
    private List<WantTransportWishStationBean> respondentUserList = new ArrayList<WantTransportWishStationBean>();
    /**空余箱位*/
    private double restSpace;

    public WantTransportRequest(){

    }

    /**
     * Mirrors writeToParcel step by step; for example heavyPrice is the third value written, so it
     * must be the third read, or every later field shifts.
     */
    protected WantTransportRequest(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        createTime = in.readString();
        heavyPrice = in.readDouble();
        lightPrice = in.readDouble();
        lineDest = in.readString();
        lineStart = in.readString();
        currency = in.readString();
        lowestVote = in.readDouble();
        restLoad = in.readDouble();
        departTime = in.readString();
        arriveTime = in.readString();
        respondentUser = (Integer) in.readValue(Integer.class.getClassLoader());
        // A new list is made before readList, because readList appends into the list passed to it
        // rather than returning one.
        respondentUserList = new ArrayList<WantTransportWishStationBean>();
        // The class loader lets the Parcel find WantTransportWishStationBean's CREATOR for each
        // element.
        in.readList(respondentUserList, WantTransportWishStationBean.class.getClassLoader());
        restSpace = in.readDouble();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it must keep this
     * name and these modifiers.
     */
    public static final Creator<WantTransportRequest> CREATOR = new Creator<WantTransportRequest>() {
        @Override
        public WantTransportRequest createFromParcel(Parcel in) {
            return new WantTransportRequest(in);
        }

        @Override
        public WantTransportRequest[] newArray(int size) {
            return new WantTransportRequest[size];
        }
    };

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
     * Stores the caller's list itself, so later changes to that list show up here and in the next
     * writeToParcel.
     */
    public void setRespondentUserList(List<WantTransportWishStationBean> respondentUserList) {
        this.respondentUserList = respondentUserList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeList writes the size, then each element with writeValue; Parcelable elements go
        // with their class name, which readList uses to pick the matching CREATOR.
        dest.writeList(respondentUserList);
        dest.writeDouble(restSpace);
    }

    /**
     * Zero declares that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
