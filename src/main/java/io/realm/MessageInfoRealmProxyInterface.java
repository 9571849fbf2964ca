/*
 * Defines Realm accessors for a message list entry: a mute flag, business and message type codes,
 * message text and time, a name, imId, a msgNum count, an image URL and a user type.
 */
package io.realm;

import java.util.Date;

public interface MessageInfoRealmProxyInterface {
    public boolean realmGet$isMute();
    public void realmSet$isMute(boolean value);
    public int realmGet$busType();
    public void realmSet$busType(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * Apart from the Strings, msgTime is the only property that can be null, while the int and
     * boolean properties always hold a value.
     */
    public Date realmGet$msgTime();
    public void realmSet$msgTime(Date value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$imId();
    public void realmSet$imId(String value);
    public int realmGet$msgNum();
    public void realmSet$msgNum(int value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public int realmGet$userType();
    public void realmSet$userType(int value);
}
