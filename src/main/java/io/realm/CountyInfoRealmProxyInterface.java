/*
 * Declares paired get/set accessors for a county record, all strings.
 */
package io.realm;

public interface CountyInfoRealmProxyInterface {
    public String realmGet$countyId();
    public void realmSet$countyId(String value);
    public String realmGet$countyName();
    public void realmSet$countyName(String value);
    /**
     * Points back to the owning city by its id string, matching the city's county list from the
     * other side.
     */
    public String realmGet$cityId();
    public void realmSet$cityId(String value);
    public String realmGet$pinYin();
    public void realmSet$pinYin(String value);
    public String realmGet$pinYinChar();
    public void realmSet$pinYinChar(String value);
}
