package io.realm;

/**
 * Accessor contract for data dictionary codes; the int fields are 0 when unset.
 */
public interface DataDictionaryRealmProxyInterface {
    public int realmGet$dicType();
    public void realmSet$dicType(int value);
    public String realmGet$moduleCodes();
    public void realmSet$moduleCodes(String value);
    public int realmGet$unitType();
    public void realmSet$unitType(int value);
    public int realmGet$characterType();
    public void realmSet$characterType(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
