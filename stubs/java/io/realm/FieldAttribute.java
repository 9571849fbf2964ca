// In-memory stand-in for Realm's FieldAttribute (not the maker's code).
package io.realm;

/** Attribute of a field added by a migration. */
public enum FieldAttribute {
    /**
     * Realm also defines INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
