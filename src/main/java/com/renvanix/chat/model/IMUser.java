/*
 * Contact profile that can be serialized or passed through Intents as a Parcelable. The Parcel
 * constructor reads the strings in exactly the order writeToParcel writes them, so adding or
 * reordering a field means changing both together. CREATOR rebuilds instances through that
 * constructor.
 */
package com.renvanix.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * IM用户基础
 *
 */
public class IMUser implements Serializable, Parcelable {
    private static final long serialVersionUID = 3482300902191021355L;
    public String nickName;//昵称
    public String remarkName;//备注名
    public String imAccount;//IM账号
    public String address;//个人地址
    public String personalizedSignature;//个性签名
    public String phoneNumber;//手机号码
    public String email;
    public String IDCardNumber;
    public String sortKey;//名字的拼音
    public Boolean isFriend;

    public IMUser() {

    }

    /**
     * Must stay in step with writeToParcel: eight strings, then one byte for isFriend.
     */
    protected IMUser(Parcel in) {
        nickName = in.readString();
        remarkName = in.readString();
        imAccount = in.readString();
        address = in.readString();
        personalizedSignature = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        IDCardNumber = in.readString();
        isFriend = in.readByte() != 0;
    }

    /**
     * The Boolean isFriend is written as one byte, 1 only for TRUE and 0 for FALSE or null, so a
     * null flag comes back as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(remarkName);
        dest.writeString(imAccount);
        dest.writeString(address);
        dest.writeString(personalizedSignature);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(IDCardNumber);
        dest.writeByte((byte) (Boolean.TRUE.equals(isFriend) ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IMUser> CREATOR = new Parcelable.Creator<IMUser>() {
        @Override
        public IMUser createFromParcel(Parcel in) {
            return new IMUser(in);
        }

        @Override
        public IMUser[] newArray(int size) {
            return new IMUser[size];
        }
    };
}
