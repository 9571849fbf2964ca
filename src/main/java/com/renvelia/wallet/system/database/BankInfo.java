/*
 * Realm model holding one bank name. getName and setName route through the realmGet$ and realmSet$
 * accessors, so a generated proxy subclass can override them, while an unmanaged instance just
 * uses the plain field.
 */
package com.renvelia.wallet.system.database;

import io.realm.BankInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * 银行信息（钱包库wallet.realm）
 */
@RealmClass
public class BankInfo extends RealmObject implements BankInfoRealmProxyInterface {

    private String name;

    public BankInfo() {
        // Only a proxy instance gets its Realm context injected here; a plain new BankInfo skips
        // this and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
