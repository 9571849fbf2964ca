/*
 * Defines Realm accessors for an invite record holding an IM account, nickname, real name,
 * headPortrait string and an int status.
 */
package io.realm;

public interface InviteInfoRealmProxyInterface {
    public String realmGet$imAccount();
    public void realmSet$imAccount(String value);
    public String realmGet$nick();
    public void realmSet$nick(String value);
    public String realmGet$realName();
    public void realmSet$realName(String value);
    public String realmGet$headPortrait();
    public void realmSet$headPortrait(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
