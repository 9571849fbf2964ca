package io.realm;

/**
 * Accessors for a cached location row of the GPS database.
 */
public interface UserLocationRealmProxyInterface {
    public String realmGet$acctUsername();
    public void realmSet$acctUsername(String value);
    public String realmGet$truckCode();
    public void realmSet$truckCode(String value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public long realmGet$locTime();
    public void realmSet$locTime(long value);
}
