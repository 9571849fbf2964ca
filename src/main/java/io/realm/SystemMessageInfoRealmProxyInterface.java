package io.realm;

import java.util.Date;

/**
 * Accessor contract for friend system messages; status and type are primitive ints.
 */
public interface SystemMessageInfoRealmProxyInterface {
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
    public String realmGet$thread();
    public void realmSet$thread(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$event();
    public void realmSet$event(String value);
    public String realmGet$extension();
    public void realmSet$extension(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
