package io.realm;

import java.util.Date;

/**
 * Accessor contract for single chat messages; msgTime is a Date while msgType and status are
 * primitive ints.
 */
public interface SingleChatInfoRealmProxyInterface {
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
    public int realmGet$status();
    public void realmSet$status(int value);
}
