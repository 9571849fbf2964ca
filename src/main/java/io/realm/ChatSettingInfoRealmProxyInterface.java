/*
 * Declares paired get/set accessors for a chat setting's state message and account string.
 */
package io.realm;

public interface ChatSettingInfoRealmProxyInterface {
    public String realmGet$stateMessage();
    public void realmSet$stateMessage(String value);
    public String realmGet$imAccount();
    public void realmSet$imAccount(String value);
}
