package io.realm;

import java.util.Date;

/**
 * Accessor contract for system order messages; remindCode is kept as the text the server sent.
 */
public interface SysOrderMsgInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$_from();
    public void realmSet$_from(String value);
    public String realmGet$_to();
    public void realmSet$_to(String value);
    public Date realmGet$msgTime();
    public void realmSet$msgTime(Date value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$remindCode();
    public void realmSet$remindCode(String value);
}
