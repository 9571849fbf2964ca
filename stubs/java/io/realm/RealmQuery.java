// In-memory stand-in for Realm's RealmQuery (not the maker's code).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A query over the stored objects of one class, or over the elements of a list or result.
 * Conditions in a row must all hold; or() separates alternatives, and beginGroup()/endGroup()
 * bracket a part as one condition, so a.b.or().c means (a and b) or c.
 */
public class RealmQuery<E extends RealmModel> {
    private static final Object OR = new Object();
    private static final Object BEGIN_GROUP = new Object();
    private static final Object END_GROUP = new Object();

    /** One condition on the value of a named field. */
    private interface ValueTest {
        boolean test(Object value);
    }

    private static final class Condition {
        final String field;
        final ValueTest test;

        Condition(String field, ValueTest test) {
            this.field = field;
            this.test = test;
        }
    }

    final Realm realm;
    final RealmStore store;
    final Class<E> clazz;
    private final Collection<E> base;
    private final List<Object> terms;
    private int openGroups;

    RealmQuery(Realm realm, RealmStore store, Class<E> clazz, Collection<E> base) {
        this(realm, store, clazz, base, new ArrayList<>());
    }

    private RealmQuery(Realm realm, RealmStore store, Class<E> clazz, Collection<E> base, List<Object> terms) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        this.base = base;
        this.terms = terms;
    }

    /** A copy of this query that later conditions added here don't change. */
    RealmQuery<E> frozen() {
        if (openGroups != 0) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return new RealmQuery<>(realm, store, clazz, base, new ArrayList<>(terms));
    }

    /**
     * Only the field's existence is checked here, and a value whose type differs from the field's
     * type simply never matches, unlike Realm, which throws IllegalArgumentException when, for
     * example, equalTo with an Integer names a String field.
     */
    private RealmQuery<E> add(String field, ValueTest test) {
        if (clazz != null) {
            RealmStore.field(clazz, field);
        }
        terms.add(new Condition(field, test));
        return this;
    }

    // ---- conditions ----

    public RealmQuery<E> equalTo(String field, final String value) {
        return add(field, v -> valueEquals(v, value));
    }

    public RealmQuery<E> equalTo(String field, final Integer value) {
        return add(field, v -> valueEquals(v, value));
    }

    public RealmQuery<E> equalTo(String field, final Long value) {
        return add(field, v -> valueEquals(v, value));
    }

    public RealmQuery<E> equalTo(String field, final Boolean value) {
        return add(field, v -> valueEquals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, final String value) {
        return add(field, v -> !valueEquals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, final Integer value) {
        return add(field, v -> !valueEquals(v, value));
    }

    public RealmQuery<E> contains(String field, final String value) {
        checkText(value);
        return add(field, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> beginsWith(String field, final String value) {
        checkText(value);
        return add(field, v -> v != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> endsWith(String field, final String value) {
        checkText(value);
        return add(field, v -> v != null && v.toString().endsWith(value));
    }

    private static void checkText(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
    }

    public RealmQuery<E> lessThan(String field, final Date value) {
        return add(field, v -> v != null && value != null && compareValues(v, value) < 0);
    }

    public RealmQuery<E> or() {
        terms.add(OR);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        terms.add(BEGIN_GROUP);
        openGroups++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (openGroups == 0) {
            throw new UnsupportedOperationException("endGroup() called without a matching beginGroup()");
        }
        terms.add(END_GROUP);
        openGroups--;
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        return new RealmResults<>(frozen(), null, Sort.ASCENDING, null);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String field, Sort order) {
        checkField(field);
        return new RealmResults<>(frozen(), field, order, null);
    }

    /** The first object of each value of the field, in stored order. */
    public RealmResults<E> distinct(String field) {
        checkField(field);
        return new RealmResults<>(frozen(), null, Sort.ASCENDING, field);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> found = evaluate(null, Sort.ASCENDING, null);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate(null, Sort.ASCENDING, null).size();
    }

    /** Sum of a numeric field: a Long for whole numbers, a Double for float and double fields. */
    public Number sum(String field) {
        // A field that is not numeric passes this check and sums to 0 as a Long, because values
        // that are not a Number are skipped below, unlike Realm, which throws
        // IllegalArgumentException for a sum over an unsupported field type.
        checkField(field);
        long whole = 0;
        double real = 0;
        boolean floating = false;
        for (E object : evaluate(null, Sort.ASCENDING, null)) {
            Object value = fieldValue(object, field);
            if (value instanceof Float || value instanceof Double) {
                floating = true;
                real += ((Number) value).doubleValue();
            } else if (value instanceof Number) {
                whole += ((Number) value).longValue();
            }
        }
        if (floating || (clazz != null && isFloatingType(RealmStore.field(clazz, field).getType()))) {
            return real + whole;
        }
        return whole;
    }

    private static boolean isFloatingType(Class<?> type) {
        return type == float.class || type == double.class || type == Float.class || type == Double.class;
    }

    private void checkField(String field) {
        if (clazz != null) {
            RealmStore.field(clazz, field);
        }
    }

    /** The matching objects, sorted by one field and/or reduced to distinct values of one field. */
    List<E> evaluate(String sortField, Sort order, String distinctField) {
        List<E> source;
        if (base != null) {
            source = new ArrayList<>(base);
        } else if (store != null) {
            @SuppressWarnings("unchecked")
            List<E> table = (List<E>) store.tableCopy(clazz);
            source = table;
        } else {
            source = new ArrayList<>();
        }
        List<E> found = new ArrayList<>();
        for (E object : source) {
            if (object == null || (object instanceof RealmObject && ((RealmObject) object).realmDeleted)) {
                continue;
            }
            int[] position = {0};
            if (matches(object, position)) {
                found.add(object);
            }
        }
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E object : found) {
                if (seen.add(distinctKey(fieldValue(object, distinctField)))) {
                    distinct.add(object);
                }
            }
            found = distinct;
        }
        if (sortField != null) {
            final String field = sortField;
            Comparator<E> comparator = (a, b) -> compareValues(fieldValue(a, field), fieldValue(b, field));
            Collections.sort(found, order == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return found;
    }

    /** Evaluates the terms from position up to the end of the current group: any branch whose conditions all hold. */
    private boolean matches(E object, int[] position) {
        boolean anyBranch = false;
        boolean branch = true;
        while (position[0] < terms.size()) {
            Object term = terms.get(position[0]++);
            if (term == END_GROUP) {
                break;
            }
            if (term == OR) {
                anyBranch |= branch;
                branch = true;
            } else if (term == BEGIN_GROUP) {
                branch &= matches(object, position);
            } else {
                Condition condition = (Condition) term;
                branch &= condition.test.test(fieldValue(object, condition.field));
            }
        }
        return anyBranch || branch;
    }

    static Object fieldValue(Object object, String field) {
        return RealmStore.getValue(RealmStore.field(object.getClass(), field), object);
    }

    private static Object distinctKey(Object value) {
        if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
            return ((Number) value).longValue();
        }
        return value;
    }

    // ---- values ----

    static boolean valueEquals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    /** Orders values of one field; null comes first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    /** Whether two lists hold the same objects in the same order. */
    static boolean sameObjects(List<?> a, List<?> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }
}
