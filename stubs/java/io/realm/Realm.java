// In-memory stand-in for Realm's Realm (not the maker's code).
package io.realm;

import android.content.Context;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One opened Realm. Each thread gets one instance per configuration name, counted: every
 * getInstance needs a close, and the instance is closed when the count reaches zero. All instances
 * of a name share the same in-memory data; writes happen inside a transaction, and live results see
 * them after the commit.
 */
public class Realm {
    private static final Map<Thread, Map<String, Realm>> INSTANCES = new WeakHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final RealmConfiguration configuration;
    final RealmStore store;
    private final Thread thread;
    private int referenceCount;
    private boolean closed;
    private RealmStore.Snapshot transactionStart;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.thread = Thread.currentThread();
    }

    /** Work run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);

        /** Called after the transaction was committed. */
        interface OnSuccess {
            void onSuccess();
        }
    }

    /** Sets up the default configuration ("default.realm"). */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            // Without Realm.init this stub builds the default configuration itself, unlike Realm,
            // which throws IllegalStateException here until init has run.
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = opened(configuration);
        if (realm == null) {
            // Opening may run a migration, so it happens outside the lock of the instance table.
            RealmStore store = RealmStore.open(configuration);
            synchronized (INSTANCES) {
                realm = opened(configuration);
                if (realm == null) {
                    realm = new Realm(configuration, store);
                    INSTANCES.get(Thread.currentThread()).put(configuration.name, realm);
                }
            }
        }
        synchronized (INSTANCES) {
            realm.referenceCount++;
        }
        return realm;
    }

    /** This thread's open instance of the configuration's name, or null. */
    private static Realm opened(RealmConfiguration configuration) {
        synchronized (INSTANCES) {
            Map<String, Realm> opened = INSTANCES.get(Thread.currentThread());
            if (opened == null) {
                opened = new HashMap<>();
                INSTANCES.put(Thread.currentThread(), opened);
            }
            return opened.get(configuration.name);
        }
    }

    /**
     * Runs the migration on existing data whose stored schema version is below the configuration's.
     * Data that was never opened can't be migrated.
     */
    public static void migrateRealm(RealmConfiguration configuration, RealmMigration migration) throws FileNotFoundException {
        if (migration == null) {
            throw new IllegalArgumentException("RealmMigration must be provided");
        }
        RealmStore.migrateExisting(configuration, migration);
    }

    public void close() {
        synchronized (INSTANCES) {
            if (closed) {
                return;
            }
            if (--referenceCount > 0) {
                return;
            }
            if (isInTransaction()) {
                cancelTransaction();
            }
            closed = true;
            Map<String, Realm> opened = INSTANCES.get(thread);
            if (opened != null && opened.get(configuration.name) == this) {
                opened.remove(configuration.name);
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkOpen() {
        // Only the closed flag is checked. Realm also throws IllegalStateException when an
        // instance is used from a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store, clazz, null);
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkOpen();
        if (transactionStart != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        transactionStart = store.snapshot();
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        RealmStore.Changes changes = store.changesSince(transactionStart);
        transactionStart = null;
        store.writeLock.unlock();
        store.notifyCommitted(changes);
    }

    /** Puts back the objects and field values that were stored when the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        store.restore(transactionStart);
        transactionStart = null;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return transactionStart != null;
    }

    private void checkInTransaction() {
        if (transactionStart == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction at once on an instance of its own, then calls onSuccess. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Realm background = new Realm(configuration, store);
        background.referenceCount = 1;
        try {
            background.executeTransaction(transaction);
        } finally {
            background.close();
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    // ---- writes ----

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        checkInTransaction();
        checkObject(object);
        return store.copy(object, false, new IdentityHashMap<RealmModel, RealmModel>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkInTransaction();
        checkObject(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copy(object, true, new IdentityHashMap<RealmModel, RealmModel>());
    }

    /** An unmanaged copy of a stored object and of the objects it links to. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        checkObject(object);
        return RealmStore.detach(object, new IdentityHashMap<RealmModel, RealmModel>());
    }

    private static void checkObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        checkInTransaction();
        return store.createObject(clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        store.deleteClass(clazz);
    }
}
