// In-memory stand-in for Realm's RealmModel (not the maker's code).
package io.realm;

/** Marker of every class that can be stored in a Realm. */
public interface RealmModel {
}
