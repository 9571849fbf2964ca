/*
 * Defines Realm accessors for a per-group setting that pairs a group id with a state message
 * string.
 */
package io.realm;

public interface GroupSettingInfoRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$stateMessage();
    public void realmSet$stateMessage(String value);
}
