/*
 * Stores a contact's remark name as a Realm object keyed by imAccount, so a Realm holds at most
 * one remark per account. The public accessors delegate to realmGet$ and realmSet$, so a managed
 * proxy reads and writes the stored row while an unmanaged instance uses its fields.
 */
package com.renvanix.chat.system.database;

import io.realm.RealmObject;
import io.realm.RemarkRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row holding the remark name given to one contact.
 */
@RealmClass
public class Remark extends RealmObject implements RemarkRealmProxyInterface {

    @PrimaryKey
    private String imAccount;
    private String remark;

    /**
     * The instanceof check binds Realm's managed subclass to its context; a plain construction
     * skips it.
     */
    public Remark() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getImAccount() {
        return realmGet$imAccount();
    }

    public void setImAccount(String imAccount) {
        realmSet$imAccount(imAccount);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    @Override
    public String realmGet$imAccount() {
        return imAccount;
    }

    @Override
    public void realmSet$imAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }
}
