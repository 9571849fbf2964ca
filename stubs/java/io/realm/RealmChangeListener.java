// In-memory stand-in for Realm's RealmChangeListener (not the maker's code).
package io.realm;

/** Called after a committed transaction changed the watched data. */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
