/*
 * Parcelable pair of a stationId and a stationTtl, used as the element type of
 * WantTransportRequest's respondentUserList; the Parcel constructor reads the two values in the
 * same order writeToParcel writes them.
 */
package com.renvelia.tcstation.system.common.bean;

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
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null stationId, which readValue on the other side returns as null.
        dest.writeValue(stationId);
        dest.writeString(stationTtl);
    }

    public WantTransportWishStationBean(){}

    protected WantTransportWishStationBean(Parcel in) {
        stationId = (Integer) in.readValue(Integer.class.getClassLoader());
        stationTtl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by Parcel through the class loader that WantTransportRequest hands to readList, once
     * per list element.
     */
    public static final Creator<WantTransportWishStationBean> CREATOR = new Creator<WantTransportWishStationBean>() {
        @Override
        public WantTransportWishStationBean createFromParcel(Parcel in) {
            return new WantTransportWishStationBean(in);
        }

        @Override
        public WantTransportWishStationBean[] newArray(int size) {
            return new WantTransportWishStationBean[size];
        }
    };
}
