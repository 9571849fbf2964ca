// In-memory stand-in for Realm's RealmMigration (not the maker's code).
package io.realm;

/** Brings stored data from an older schema version to the configuration's version. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
