/*
 * Local database record holding the extended profile of one chat account, stored through Realm as
 * a RealmObject. It is keyed by imAccount and links to a UserInfo object, so the short profile and
 * the longer details can be loaded together. Realm needs the public no-argument constructor so it
 * can create instances itself.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserDetailInfo extends RealmObject {
    /**
     * Realm keeps this value unique among UserDetailInfo objects, so saving a second record with
     * the same imAccount conflicts with the first.
     */
    @PrimaryKey
    private String imAccount;
    /**
     * Stored as a link to another Realm object, not as a copy of its fields; it may be null when
     * no UserInfo is attached.
     */
    private UserInfo userInfo;
    private String identity;
    private String personalSign;
    /**
     * A boxed Integer, so null means no value was stored and is kept apart from any real number.
     */
    private Integer sex;
    private String address;
    private String email;
    private String telephone;
    private String realName;

    public UserDetailInfo() {
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPersonalSign() {
        return personalSign;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
