/*
 * Holds the profile fields shared by the user result types and copies them into a UserInfo through
 * map. getNick falls back to the platform account, so any caller, map included, receives that
 * fallback whenever nick is empty.
 */
package com.renvanix.chat.model.bean;

import android.text.TextUtils;

import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.utils.StringUtil;

public class BaseUser {
    private String imAccount;
    private String platFormAccount;
    private String nick;
    private String realName;
    private String headPortrait;

    /**
     * Leaves out realName.
     */
    @Override
    public String toString() {
        return "BaseUser{" +
                "imAccount='" + imAccount + '\'' +
                ", platFormAccount='" + platFormAccount + '\'' +
                ", nick='" + nick + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                '}';
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setPlatFormAccount(String platFormAccount) {
        this.platFormAccount = platFormAccount;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getPlatFormAccount() {
        return platFormAccount;
    }

    public String getNick() {
        // A null or empty nick returns platFormAccount instead; for example, nick "" with platform
        // account "p1" returns "p1".
        if(TextUtils.isEmpty(nick)){
            return platFormAccount;
        }
        return nick;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    /**
     * Returns without change if either argument is null. The sort key is derived from the real
     * name, while nick goes through getNick's fallback.
     */
    public static void map(UserInfo userInfo,BaseUser baseUser){
        if(baseUser==null){
            return;
        }
        if(userInfo==null){
            return;
        }
        userInfo.setImAccount(baseUser.getImAccount());
        userInfo.setPlatFormAccount(baseUser.getPlatFormAccount());
        userInfo.setNick(baseUser.getNick());
        userInfo.setHeadPortrait(baseUser.getHeadPortrait());
        userInfo.setSortKey(StringUtil.getFirstLetter(baseUser.getRealName()));
        userInfo.setRealName(baseUser.getRealName());
    }
}
