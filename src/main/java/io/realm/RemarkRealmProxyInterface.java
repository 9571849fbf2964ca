package io.realm;

/**
 * Accessor contract for a contact remark keyed by the IM account.
 */
public interface RemarkRealmProxyInterface {
    public String realmGet$imAccount();
    public void realmSet$imAccount(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
}
