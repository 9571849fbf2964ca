/*
 * Realm migration hook that changes no schema and copies no data, whatever the old and new
 * versions are.
 */
package com.renvelia.wallet.system.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class WalletRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }
}
