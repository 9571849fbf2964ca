/*
 * Defines Realm accessors for a group room's descriptive fields, including an int type, an isLocal
 * flag, and its name, image and creator strings.
 */
package io.realm;

public interface GroupRoomInfoRealmProxyInterface {
    public String realmGet$groupid();
    public void realmSet$groupid(String value);
    public String realmGet$groupname();
    public void realmSet$groupname(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$groupimg();
    public void realmSet$groupimg(String value);
    public String realmGet$creator();
    public void realmSet$creator(String value);
    public boolean realmGet$isLocal();
    public void realmSet$isLocal(boolean value);
    public String realmGet$sysName();
    public void realmSet$sysName(String value);
    /**
     * ctime and sortKey are Strings, so any ordering on them is lexical rather than numeric or
     * chronological.
     */
    public String realmGet$ctime();
    public void realmSet$ctime(String value);
    public String realmGet$sortKey();
    public void realmSet$sortKey(String value);
}
