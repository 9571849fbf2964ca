package io.realm;

import com.renvanix.chat.system.database.UserInfo;

/**
 * Accessor contract for a roster entry; userInfo links a UserInfo row rather than embedding a copy.
 */
public interface RosterInfoRealmProxyInterface {
    public String realmGet$rosterId();
    public void realmSet$rosterId(String value);
    public UserInfo realmGet$userInfo();
    public void realmSet$userInfo(UserInfo value);
}
