/*
 * A start and end date pair, kept as strings, that can be passed between Android components as a
 * Parcelable.
 */
package com.renvelia.cityexpress.system.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 时间段信息
 */
public class TimeLableBean implements Parcelable {
    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // End is written before start; the Parcel constructor must read in this same order, or the
        // two dates swap.
        dest.writeString(endDate);
        dest.writeString(startDate);
    }

    public TimeLableBean() {
    }

    protected TimeLableBean(Parcel in) {
        endDate = in.readString();
        startDate = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<TimeLableBean> CREATOR = new Creator<TimeLableBean>() {
        @Override
        public TimeLableBean createFromParcel(Parcel source) {
            return new TimeLableBean(source);
        }

        @Override
        public TimeLableBean[] newArray(int size) {
            return new TimeLableBean[size];
        }
    };

    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 开始日期
     */
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
