// In-memory stand-in for Realm's Sort (not the maker's code).
package io.realm;

/** Order of a sorted query result. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
