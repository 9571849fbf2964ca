/*
 * Defines Realm accessors for a reason dictionary entry holding a code, a name, and the int codes
 * dicType and characterType.
 */
package io.realm;

public interface ReasonDictionaryRealmProxyInterface {
    public String realmGet$code();
    public void realmSet$code(String value);
    public int realmGet$dicType();
    public void realmSet$dicType(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$characterType();
    public void realmSet$characterType(int value);
}
