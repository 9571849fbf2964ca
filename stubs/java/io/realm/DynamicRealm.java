// In-memory stand-in for Realm's DynamicRealm (not the maker's code).
package io.realm;

/** The Realm handed to a migration; it gives access to the schema by class name. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
