/*
 * Realm migration hook that only logs the old and new schema versions through LogCat and leaves
 * the schema unchanged.
 */
package com.renvelia.global.database;

import com.renvelia.androidbase.utils.LogCat;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DomesticExpressRealmMigration implements RealmMigration {
    private final static String LOG_TAG = DomesticExpressRealmMigration.class.getSimpleName();
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        LogCat.d(LOG_TAG, "oldVersion = %d, newVersioon = %d", oldVersion, newVersion);
    }
}
