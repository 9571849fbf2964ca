// In-memory stand-in for Realm's RealmObjectSchema (not the maker's code).
package io.realm;

/**
 * One stored class in a migration. A field that is added or removed holds its empty value (null,
 * zero, false or an empty list) in every stored object of the class afterwards.
 */
public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // Existing fields pass here; Realm throws IllegalArgumentException for them.
        store.resetField(className, fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        store.resetField(className, fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        store.resetField(className, fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        store.resetField(className, fieldName);
        return this;
    }
}
