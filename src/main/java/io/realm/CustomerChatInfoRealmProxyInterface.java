package io.realm;

import java.util.Date;

/**
 * Accessor contract for customer chat messages; msgType and status are boxed Integer, so they can
 * be null.
 */
public interface CustomerChatInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$_from();
    public void realmSet$_from(String value);
    public String realmGet$_to();
    public void realmSet$_to(String value);
    public Integer realmGet$msgType();
    public void realmSet$msgType(Integer value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public Date realmGet$msgTime();
    public void realmSet$msgTime(Date value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
}
