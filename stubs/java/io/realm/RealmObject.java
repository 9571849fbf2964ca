// In-memory stand-in for Realm's RealmObject (not the maker's code).
package io.realm;

/**
 * Base class of the stored model classes. An instance is managed once a Realm stored it (or
 * created it); the stored instance is the one that queries return.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;
    transient boolean realmDeleted;

    /** Removes this managed object from its Realm; only inside a write transaction. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (realmDeleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        realmStore.checkInTransaction();
        realmStore.remove(this);
    }
}
