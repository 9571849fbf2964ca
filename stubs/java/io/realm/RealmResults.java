// In-memory stand-in for Realm's RealmResults (not the maker's code).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live result of a query: after each committed transaction that touches its class it runs the
 * query again, and its listeners are called when the objects it holds, their order or their
 * fields changed. Listeners run on the thread that made the result (through its Looper when the
 * commit happened on another thread).
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final String distinctField;
    final Class<E> clazz;
    private final Thread thread = Thread.currentThread();
    private final Looper looper = Looper.myLooper();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> items;
    private boolean stale;
    /** What the listeners last saw, kept from the first commit not yet reported to them. */
    private List<E> reported;
    private final Set<RealmModel> modified = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder, String distinctField) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.distinctField = distinctField;
        this.clazz = query.clazz;
        this.items = query.evaluate(sortField, sortOrder, distinctField);
        if (query.store != null) {
            query.store.register(this);
        }
    }

    private synchronized List<E> items() {
        // Off the creating thread this returns the last evaluated list. Realm throws
        // IllegalStateException when a result is used from another thread.
        if (stale && Thread.currentThread() == thread) {
            items = query.evaluate(sortField, sortOrder, distinctField);
            stale = false;
        }
        return items;
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    /** The first object; throws when the result is empty. */
    public E first() {
        List<E> current = items();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    /** A query over the objects of this result. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(query.realm, query.store, clazz, this);
    }

    /** The same objects sorted by a field; the new result is live as well. */
    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort order) {
        if (clazz != null) {
            RealmStore.field(clazz, field);
        }
        return new RealmResults<>(query, field, order, distinctField);
    }

    /** Deletes every object of this result from the Realm; only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        List<E> current = items();
        if (current.isEmpty()) {
            return false;
        }
        if (query.store == null) {
            throw new IllegalStateException("This result is not managed by a Realm.");
        }
        query.store.checkInTransaction();
        for (E object : new ArrayList<>(current)) {
            query.store.remove(object);
        }
        synchronized (this) {
            items = new ArrayList<>();
        }
        return true;
    }

    // ---- change listeners ----

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // No Looper check here; Realm throws IllegalStateException when a listener is added on a
        // thread without one.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** Called by the store after a commit that touched this result's class. */
    void onStoreChanged(Set<RealmModel> changedObjects) {
        synchronized (this) {
            stale = true;
            if (listeners.isEmpty()) {
                reported = null;
                modified.clear();
                return;
            }
            if (reported == null) {
                reported = items;
            }
            modified.addAll(changedObjects);
        }
        if (Thread.currentThread() == thread) {
            deliver();
        } else if (looper != null) {
            new Handler(looper).post(this::deliver);
        }
    }

    /** Refreshes the result and calls the listeners if what they saw has changed. */
    private void deliver() {
        boolean changed;
        synchronized (this) {
            List<E> current = items();
            List<E> before = reported == null ? current : reported;
            changed = !RealmQuery.sameObjects(before, current);
            for (E object : current) {
                changed |= modified.contains(object);
            }
            reported = null;
            modified.clear();
        }
        if (!changed || (query.realm != null && query.realm.isClosed())) {
            return;
        }
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
