// In-memory stand-in for Realm's RealmSchema (not the maker's code).
package io.realm;

/**
 * The stored classes, by simple class name, as a migration changes them. The model classes define
 * the fields, so creating a class needs no work; removing one drops its stored objects.
 */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * Never null here; Realm returns null for an unknown class.
     */
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(store, className);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(store, className);
    }

    public void remove(String className) {
        store.removeClass(className);
    }
}
