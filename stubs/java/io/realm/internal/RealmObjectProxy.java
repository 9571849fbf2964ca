// In-memory stand-in for Realm's internal RealmObjectProxy (not the maker's code).
package io.realm.internal;

/**
 * Implemented by generated proxies of the native engine. The in-memory store keeps plain model
 * instances, so no class implements it here; the model constructors only test for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
