// In-memory stand-in for Realm's RealmList (not the maker's code).
package io.realm;

import java.util.ArrayList;

/**
 * A list of linked model objects held in a model's field. When its owner is stored, the list is
 * replaced by one holding the stored copies of its elements.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {
    transient RealmStore store;

    public RealmList() {
    }

    /** A query over the elements of this list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(null, store, null, this);
    }
}
