/*
 * Data for a template print job: booking number, sender name and phone, route info, goods type,
 * pickup and send times, and the pickup/delivery flag. It implements Parcelable so it can be
 * passed between Android components. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point Android uses to
 * rebuild an instance.
 */
package com.renvelia.system.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 模板打印实体
 */
public class PrintBean implements Parcelable {


    /**
     * 开单号
     */
    private String busiBookNo;

    /**
     * 发件人
     */
    private String name;

    /**
     * 发件人电话
     */
    private String phone;

    /**
     * 路由信息
     */
    private String routeInfo;

    /**
     * 发货货物类型 ： 1 2
     */
    private int sendGoodsType;

    /**
     * 取件时间
     */
    private String pickupTime;

    /**
     * 发货时间
     */
    private String sendTime;

    /**
     * 是否取派 货
     */
    private boolean collectDelivery;


    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
    }

    public int getSendGoodsType() {
        return sendGoodsType;
    }

    public void setSendGoodsType(int sendGoodsType) {
        this.sendGoodsType = sendGoodsType;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    /**
     * Leaves all strings null, sendGoodsType 0 and collectDelivery false.
     */
    public PrintBean() {
    }

    /**
     * This write order is the format: the Parcel constructor must read the same types in the same
     * order, so adding or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busiBookNo);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.routeInfo);
        dest.writeInt(this.sendGoodsType);
        dest.writeString(this.pickupTime);
        dest.writeString(this.sendTime);
        // The boolean is sent as one byte, 1 for true and 0 for false; on reading, any non-zero
        // byte means true.
        dest.writeByte(this.collectDelivery ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch would put values into the wrong
     * fields or misread types.
     */
    protected PrintBean(Parcel in) {
        this.busiBookNo = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.routeInfo = in.readString();
        this.sendGoodsType = in.readInt();
        this.pickupTime = in.readString();
        this.sendTime = in.readString();
        this.collectDelivery = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR. createFromParcel goes through
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PrintBean> CREATOR = new Parcelable.Creator<PrintBean>() {
        @Override
        public PrintBean createFromParcel(Parcel source) {
            return new PrintBean(source);
        }

        @Override
        public PrintBean[] newArray(int size) {
            return new PrintBean[size];
        }
    };
}
