/*
 * Base message body holding a direction, a contact, a handled flag, a time, text and a
 * friend-request flag. It implements IDirection so that its direction field uses those constants.
 * As a Parcelable, its Parcel constructor reads fields in the same order writeToParcel writes
 * them, with the contact nested as an IMUser parcel.
 */
package com.renvanix.chat.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 说明:基础消息体
 *
 */
public class Message implements IDirection, Serializable, Parcelable{

    private static final long serialVersionUID = -2902935884461772988L;

    public Message() {
    }

    /** 消息的方向. */
    public int derection = IDirection.MSG_FROM_UNKNOW;

    /** 联系人名 */
    public IMUser contactMan;

    /** 消息是否已处理. */
    public boolean isSolved;

    /** 消息创建时间 */
    public Date time;

    /** 消息内容*/
    public String content;

     /** 是否是添加好友*/
     public boolean isAddFriend;

    /** 时间格式化 */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The time arrives as a string of epoch milliseconds. An empty string leaves time null, and a
     * string that fails to parse is logged and also leaves time null. Reading then goes on, so
     * content and isAddFriend still line up with what was written. dateFormat is not parceled and
     * gets its fresh default from the field initializer.
     */
    protected Message(Parcel in) {
        derection = in.readInt();
        contactMan = in.readParcelable(IMUser.class.getClassLoader());
        isSolved = in.readByte() != 0;
        try {
            String timeStr = in.readString();
            if (!TextUtils.isEmpty(timeStr)) {
                time = new Date(Long.parseLong(timeStr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = in.readString();
        isAddFriend = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(derection);
        dest.writeParcelable(contactMan, flags);
        dest.writeByte((byte) (isSolved ? 1 : 0));
        // The time is written as epoch milliseconds so the full timestamp survives the round trip.
        dest.writeString(time == null ? "" : String.valueOf(time.getTime()));
        dest.writeString(content);
        dest.writeByte((byte) (isAddFriend ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
