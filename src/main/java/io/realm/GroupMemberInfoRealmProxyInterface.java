/*
 * Defines Realm accessors for one group member, holding its group id, an int isMsg, jid and
 * imAccount strings, and a link to a UserInfo object.
 */
package io.realm;

import com.renvanix.chat.system.database.UserInfo;

public interface GroupMemberInfoRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public int realmGet$isMsg();
    public void realmSet$isMsg(int value);
    public String realmGet$jid();
    public void realmSet$jid(String value);
    public String realmGet$imAccount();
    public void realmSet$imAccount(String value);
    public UserInfo realmGet$userInfo();
    public void realmSet$userInfo(UserInfo value);
}
