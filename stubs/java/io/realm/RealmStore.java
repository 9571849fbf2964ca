// In-memory stand-in for the storage of Realm's native engine (not the maker's code).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The data of one Realm name: one list of stored model instances per class, shared by every Realm
 * instance opened with that name. Stored instances are the managed objects themselves, so a setter
 * called on a query result inside a write transaction changes the stored data.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final String name;
    long version;
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();

    private RealmStore(String name, long version) {
        this.name = name;
        this.version = version;
    }

    /** Opens the data of the configuration's name, creating it or migrating it to the configured version. */
    static RealmStore open(RealmConfiguration config) {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.name);
            if (store == null) {
                store = new RealmStore(config.name, config.schemaVersion);
                STORES.put(config.name, store);
                return store;
            }
            if (config.schemaVersion < store.version) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        config.schemaVersion, store.version));
            }
            // Only the version number is compared in this stub, never the stored fields against
            // the model classes. A higher version with neither a migration nor
            // deleteRealmIfMigrationNeeded just takes the new number, and changed model classes at
            // the same version open without complaint. Realm instead throws
            // RealmMigrationNeededException when the model's schema differs from the stored one,
            // and deleteRealmIfMigrationNeeded acts on that schema difference, not on a version
            // increase.
            if (config.schemaVersion > store.version) {
                if (config.migration != null) {
                    store.migrate(config.migration, config.schemaVersion);
                } else {
                    if (config.deleteRealmIfMigrationNeeded) {
                        store.deleteAllData();
                    }
                    store.version = config.schemaVersion;
                }
            }
            return store;
        }
    }

    /** Runs a migration on data that exists; data that was never opened can't be migrated. */
    static void migrateExisting(RealmConfiguration config, RealmMigration migration) throws FileNotFoundException {
        synchronized (STORES) {
            RealmStore store = STORES.get(config.name);
            if (store == null) {
                throw new FileNotFoundException("Cannot migrate a Realm file which doesn't exist: " + config.name);
            }
            if (config.schemaVersion > store.version) {
                store.migrate(migration, config.schemaVersion);
            }
        }
    }

    private void migrate(RealmMigration migration, long newVersion) {
        writeLock.lock();
        try {
            migration.migrate(new DynamicRealm(this), version, newVersion);
            version = newVersion;
        } finally {
            writeLock.unlock();
        }
    }

    // ---- tables ----

    synchronized List<RealmModel> tableCopy(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table);
    }

    private List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized <E extends RealmModel> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        for (Field field : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(field.getType())) {
                setValue(field, object, emptyValue(field));
            }
        }
        manage(object);
        table(clazz).add(object);
        return object;
    }

    /**
     * Stores a copy of an unmanaged object and of the objects it links to. With update, an object
     * whose primary key is already stored has its fields replaced; without, that is an error.
     */
    synchronized <E extends RealmModel> E copy(E object, boolean update, Map<RealmModel, RealmModel> done) {
        if (isManagedHere(object)) {
            return object;
        }
        RealmModel already = done.get(object);
        if (already != null) {
            @SuppressWarnings("unchecked")
            E copied = (E) already;
            return copied;
        }
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        E target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = getValue(key, object);
            for (RealmModel stored : table(clazz)) {
                if (RealmQuery.valueEquals(getValue(key, stored), keyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                                + " in " + clazz.getSimpleName());
                    }
                    @SuppressWarnings("unchecked")
                    E found = (E) stored;
                    target = found;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            manage(target);
            table(clazz).add(target);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = getValue(field, object);
            if (value instanceof RealmModel) {
                value = copy((RealmModel) value, update, done);
            } else if (value instanceof RealmList || (value == null && RealmList.class.isAssignableFrom(field.getType()))) {
                RealmList<RealmModel> list = new RealmList<>();
                list.store = this;
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element == null ? null : copy((RealmModel) element, update, done));
                    }
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            setValue(field, target, value);
        }
        return target;
    }

    static <E extends RealmModel> E detach(E object, Map<RealmModel, RealmModel> done) {
        RealmModel already = done.get(object);
        if (already != null) {
            @SuppressWarnings("unchecked")
            E copied = (E) already;
            return copied;
        }
        @SuppressWarnings("unchecked")
        E target = (E) newInstance(object.getClass());
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = getValue(field, object);
            if (value instanceof RealmModel) {
                value = detach((RealmModel) value, done);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element == null ? null : detach((RealmModel) element, done));
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            setValue(field, target, value);
        }
        return target;
    }

    private boolean isManagedHere(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realmStore == this;
    }

    private void manage(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmStore = this;
            ((RealmObject) object).realmDeleted = false;
        }
    }

    synchronized void remove(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (Iterator<RealmModel> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                    break;
                }
            }
        }
        markDeleted(object);
    }

    synchronized void deleteClass(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table != null) {
            for (RealmModel object : table) {
                markDeleted(object);
            }
            table.clear();
        }
    }

    private synchronized void deleteAllData() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            deleteClass(clazz);
        }
    }

    private static void markDeleted(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realmDeleted = true;
        }
    }

    // ---- schema changes from migrations (by class name) ----

    private List<Class<?>> classesNamed(String className) {
        List<Class<?>> found = new ArrayList<>();
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(className)) {
                found.add(clazz);
            }
        }
        return found;
    }

    /** A removed class loses every stored object. */
    synchronized void removeClass(String className) {
        for (Class<?> clazz : classesNamed(className)) {
            deleteClass(clazz);
        }
    }

    /** A field that is added or removed holds its empty value in every stored object of the class. */
    synchronized void resetField(String className, String fieldName) {
        for (Class<?> clazz : classesNamed(className)) {
            Field field = findField(clazz, fieldName);
            if (field == null) {
                continue;
            }
            for (RealmModel object : tables.get(clazz)) {
                setValue(field, object, emptyValue(field));
            }
        }
    }

    private Object emptyValue(Field field) {
        Class<?> type = field.getType();
        if (RealmList.class.isAssignableFrom(type)) {
            RealmList<RealmModel> list = new RealmList<>();
            list.store = this;
            return list;
        }
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == float.class || type == double.class) {
            return type == float.class ? (Object) 0f : (Object) 0d;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == int.class) {
            return 0;
        }
        return type == short.class ? (Object) (short) 0 : (Object) (byte) 0;
    }

    // ---- transactions: snapshot, rollback and what changed ----

    /** The stored objects and their field values when a write transaction began. */
    static final class Snapshot {
        final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
        final Map<RealmModel, Object[]> values = new IdentityHashMap<>();
    }

    /** A saved RealmList field: the list that was there and its elements. */
    private static final class SavedList {
        final RealmList<?> list;
        final List<Object> elements;

        SavedList(RealmList<?> list) {
            this.list = list;
            this.elements = new ArrayList<Object>(list);
        }
    }

    synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            List<Field> fields = fields(entry.getKey());
            for (RealmModel object : entry.getValue()) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = getValue(fields.get(i), object);
                    values[i] = value instanceof RealmList ? new SavedList((RealmList<?>) value) : value;
                }
                snapshot.values.put(object, values);
            }
        }
        return snapshot;
    }

    @SuppressWarnings("unchecked")
    synchronized void restore(Snapshot snapshot) {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                if (!snapshot.values.containsKey(object)) {
                    markDeleted(object);
                }
            }
        }
        tables.clear();
        tables.putAll(snapshot.tables);
        for (Map.Entry<RealmModel, Object[]> entry : snapshot.values.entrySet()) {
            RealmModel object = entry.getKey();
            List<Field> fields = fields(object.getClass());
            Object[] values = entry.getValue();
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof SavedList) {
                    SavedList saved = (SavedList) value;
                    List<Object> list = (List<Object>) saved.list;
                    list.clear();
                    list.addAll(saved.elements);
                    value = saved.list;
                }
                setValue(fields.get(i), object, value);
            }
            manage(object);
        }
    }

    /** What a committed transaction changed: the classes touched and the objects added or modified. */
    static final class Changes {
        final Set<Class<?>> classes = new HashSet<>();
        final Set<RealmModel> objects = Collections.newSetFromMap(new IdentityHashMap<RealmModel, Boolean>());

        boolean isEmpty() {
            return classes.isEmpty();
        }
    }

    synchronized Changes changesSince(Snapshot snapshot) {
        Changes changes = new Changes();
        Set<Class<?>> classes = new HashSet<>(tables.keySet());
        classes.addAll(snapshot.tables.keySet());
        for (Class<?> clazz : classes) {
            List<RealmModel> now = tables.get(clazz);
            List<RealmModel> before = snapshot.tables.get(clazz);
            if (now == null) {
                now = Collections.emptyList();
            }
            if (before == null) {
                before = Collections.emptyList();
            }
            if (!RealmQuery.sameObjects(now, before)) {
                changes.classes.add(clazz);
            }
            List<Field> fields = fields(clazz);
            for (RealmModel object : now) {
                Object[] values = snapshot.values.get(object);
                if (values == null || !sameValues(fields, object, values)) {
                    changes.classes.add(clazz);
                    changes.objects.add(object);
                }
            }
        }
        return changes;
    }

    private static boolean sameValues(List<Field> fields, RealmModel object, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object now = getValue(fields.get(i), object);
            Object before = values[i];
            if (before instanceof SavedList) {
                SavedList saved = (SavedList) before;
                if (now != saved.list || !RealmQuery.sameObjects(saved.list, saved.elements)) {
                    return false;
                }
            } else if (now != before && (now == null || now instanceof RealmModel || !now.equals(before))) {
                return false;
            }
        }
        return true;
    }

    // ---- live results ----

    synchronized void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    void notifyCommitted(Changes changes) {
        if (changes.isEmpty()) {
            return;
        }
        List<RealmResults<?>> affected = new ArrayList<>();
        synchronized (this) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                RealmResults<?> results = it.next().get();
                if (results == null) {
                    it.remove();
                } else if (results.clazz == null || changes.classes.contains(results.clazz)) {
                    affected.add(results);
                }
            }
        }
        for (RealmResults<?> results : affected) {
            results.onStoreChanged(changes.objects);
        }
    }

    // ---- reflection over the model classes ----

    /** The stored fields of a model class: its own and its superclasses' up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields marked with Realm's @Ignore annotation are not skipped, so they are
                    // stored, snapshotted, copied and compared like any other field, unlike Realm,
                    // which leaves @Ignore fields out of the stored schema.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fields = Collections.unmodifiableList(fields);
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field findField(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        Field field = findField(clazz, name);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }
        return field;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object getValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setValue(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
