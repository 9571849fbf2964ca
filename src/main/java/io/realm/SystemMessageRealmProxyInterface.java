package io.realm;

import java.util.Date;

/**
 * Accessor contract for system messages keyed by id; isRead keeps the field's name in the accessor
 * pair.
 */
public interface SystemMessageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$_from();
    public void realmSet$_from(String value);
    public String realmGet$_to();
    public void realmSet$_to(String value);
    public String realmGet$busiBookNo();
    public void realmSet$busiBookNo(String value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public Date realmGet$msgTime();
    public void realmSet$msgTime(Date value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$deliverO2id();
    public void realmSet$deliverO2id(String value);
    public String realmGet$deliverName();
    public void realmSet$deliverName(String value);
    public String realmGet$remindCode();
    public void realmSet$remindCode(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public int realmGet$isLink();
    public void realmSet$isLink(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public int realmGet$isImage();
    public void realmSet$isImage(int value);
    public int realmGet$isTop();
    public void realmSet$isTop(int value);
    public long realmGet$topStartTime();
    public void realmSet$topStartTime(long value);
    public long realmGet$topEndTime();
    public void realmSet$topEndTime(long value);
}
