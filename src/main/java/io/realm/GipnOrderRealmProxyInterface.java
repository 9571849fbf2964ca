/*
 * Declares the Realm accessor contract for a stored order record, with a realmGet$ and realmSet$
 * pair for each property. Code holding a managed object through this interface reads and writes
 * the persisted value rather than a plain Java field. The properties cover source and destination
 * addresses with coordinates, document numbers and type codes, account and role strings, two
 * timestamps, and order totals.
 */
package io.realm;

import java.util.Date;

public interface GipnOrderRealmProxyInterface {
    public String realmGet$sourceAddress();
    public void realmSet$sourceAddress(String value);
    public String realmGet$destAddress();
    public void realmSet$destAddress(String value);
    public String realmGet$productType();
    public void realmSet$productType(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$jsonSubOrder();
    public void realmSet$jsonSubOrder(String value);
    /**
     * transportCost, the coordinates and the totals are declared as String, so callers must parse
     * them before any arithmetic and must cope with text that is not a number.
     */
    public String realmGet$transportCost();
    public void realmSet$transportCost(String value);
    /**
     * As object references, the Date properties can be null, while the int and boolean properties
     * always carry a value.
     */
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$sourceLatitude();
    public void realmSet$sourceLatitude(String value);
    public String realmGet$sourceLongitude();
    public void realmSet$sourceLongitude(String value);
    public String realmGet$destLatitude();
    public void realmSet$destLatitude(String value);
    public String realmGet$destLongitude();
    public void realmSet$destLongitude(String value);
    /**
     * dispatchId, docId, bizType and docType are primitive int, so an absent value cannot be told
     * apart from 0.
     */
    public int realmGet$dispatchId();
    public void realmSet$dispatchId(int value);
    public int realmGet$docId();
    public void realmSet$docId(int value);
    public String realmGet$docNo();
    public void realmSet$docNo(String value);
    public boolean realmGet$isRealName();
    public void realmSet$isRealName(boolean value);
    public int realmGet$bizType();
    public void realmSet$bizType(int value);
    public String realmGet$predictCurr();
    public void realmSet$predictCurr(String value);
    public int realmGet$docType();
    public void realmSet$docType(int value);
    public String realmGet$scheducarno();
    public void realmSet$scheducarno(String value);
    public String realmGet$docFrom();
    public void realmSet$docFrom(String value);
    public String realmGet$accountUserName();
    public void realmSet$accountUserName(String value);
    public String realmGet$allModuleCode();
    public void realmSet$allModuleCode(String value);
    public String realmGet$allRoleCode();
    public void realmSet$allRoleCode(String value);
    public Date realmGet$tsClientPushed();
    public void realmSet$tsClientPushed(Date value);
    public String realmGet$totalPrice();
    public void realmSet$totalPrice(String value);
    public String realmGet$totalWeight();
    public void realmSet$totalWeight(String value);
    public String realmGet$totalVolume();
    public void realmSet$totalVolume(String value);
    public String realmGet$currencyName();
    public void realmSet$currencyName(String value);
}
