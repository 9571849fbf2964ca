/*
 * Defines Realm accessor pairs for a group chat message record: identifiers for sender, recipient
 * and room, the message text and timestamp, numeric type and status codes, and event strings.
 */
package io.realm;

import java.util.Date;

public interface GroupChatInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$_from();
    public void realmSet$_from(String value);
    public String realmGet$_to();
    public void realmSet$_to(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public Date realmGet$msgTime();
    public void realmSet$msgTime(Date value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    /**
     * status and msgType are primitive int and cannot be null, so a missing value reads as 0.
     */
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$event();
    public void realmSet$event(String value);
    public String realmGet$busmsgType();
    public void realmSet$busmsgType(String value);
    public String realmGet$roomId();
    public void realmSet$roomId(String value);
}
