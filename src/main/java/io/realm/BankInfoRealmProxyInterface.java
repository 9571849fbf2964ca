package io.realm;

/**
 * Accessor contract for the wallet's bank info.
 */
public interface BankInfoRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
}
