/*
 * Holds one cash payment order (id, type, price text, booking number and amount) and moves it
 * through Android Parcels field by field. A Parcel stores values without names, so writeToParcel
 * and the Parcel constructor must keep the same sequence of five writes and reads. CREATOR is the
 * entry point Android uses to rebuild instances and arrays.
 */
package com.renvelia.wallet.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CashPaymentInfo implements Parcelable {

    /**
     * orderId : 11
     * orderType : 1
     * orderPriceCurr : 120
     * busiBookNo : YS9899879
     */

    private String orderPriceCurr;
    private int orderType;
    private int orderId;
    private String busiBookNo;
    private String amount;

    public CashPaymentInfo() {
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderPriceCurr() {
        return orderPriceCurr;
    }

    public void setOrderPriceCurr(String orderPriceCurr) {
        this.orderPriceCurr = orderPriceCurr;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order busiBookNo, amount, orderId, orderPriceCurr, orderType, which is not the
     * declaration order. A new field must be added at the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.busiBookNo);
        dest.writeString(this.amount);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderPriceCurr);
        dest.writeInt(this.orderType);

    }

    protected CashPaymentInfo(Parcel in) {
        this.busiBookNo = in.readString();
        this.amount = in.readString();
        this.orderId = in.readInt();
        this.orderPriceCurr = in.readString();
        this.orderType = in.readInt();
    }

    public static final Parcelable.Creator<CashPaymentInfo> CREATOR = new Parcelable.Creator<CashPaymentInfo>() {
        @Override
        public CashPaymentInfo createFromParcel(Parcel source) {
            return new CashPaymentInfo(source);
        }

        @Override
        public CashPaymentInfo[] newArray(int size) {
            return new CashPaymentInfo[size];
        }
    };
}
