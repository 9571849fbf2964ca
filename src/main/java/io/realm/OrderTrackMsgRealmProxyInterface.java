/*
 * Defines Realm accessors for an order tracking message whose busiBookNo, msg, notifyTime and type
 * are all Strings, plus an accountId.
 */
package io.realm;

public interface OrderTrackMsgRealmProxyInterface {
    public String realmGet$busiBookNo();
    public void realmSet$busiBookNo(String value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$notifyTime();
    public void realmSet$notifyTime(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * accountId is a boxed Integer, so unlike primitive int properties it can be null, and callers
     * must check it before unboxing.
     */
    public Integer realmGet$accountId();
    public void realmSet$accountId(Integer value);
}
