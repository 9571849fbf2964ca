/*
 * Routes Realm operations for eleven model classes to the static methods of each class's generated
 * proxy. Each override first finds the model class, either the one passed in or the class behind a
 * given object. It then walks the same chain of equality tests and calls the proxy method of the
 * same name. When no branch matches, it throws whatever getMissingProxyClassException returns. The
 * unmodifiable MODEL_CLASSES set is the only shared state, and the collection inserts choose the
 * proxy from the first element alone, then hand the same iterator and cache on for the rest.
 */
package io.realm;

import android.util.JsonReader;

import com.renvelia.global.common.bean.message.OrderTrackMsg;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountryInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.CurrencyInfo;
import com.renvelia.global.database.CurrencyListInfo;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.database.GipnOrder;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.database.ReasonDictionary;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class list in MODEL_CLASSES and the if-else chains in every method must name the same model
 * classes. Adding a model therefore means one set entry plus one branch in each dispatch method;
 * otherwise calls for that class fall through to the exception branch.
 */
@RealmModule
class DomesticExpressModuleMediator extends RealmProxyMediator {

    /**
     * Holds the eleven model classes; because it is built from a HashSet, its iteration order need
     * not match the order of the add calls below or of the branches in the methods.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled as a mutable local first and only then wrapped, so the wrapped set that
        // getModelClasses hands out rejects add and remove.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(CurrencyInfo.class);
        modelClasses.add(SystemMessage.class);
        modelClasses.add(CountyInfo.class);
        modelClasses.add(OrderTrackMsg.class);
        modelClasses.add(CityInfo.class);
        modelClasses.add(ReasonDictionary.class);
        modelClasses.add(ProvinceInfo.class);
        modelClasses.add(CountryInfo.class);
        modelClasses.add(DataDictionary.class);
        modelClasses.add(GipnOrder.class);
        modelClasses.add(CurrencyListInfo.class);
        // Assigned once in this static block, so the very same instance is returned on every call
        // to getModelClasses.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the table for one model class by handing the caller's SharedRealm to that proxy's
     * initTable; checkClass runs before any class comparison.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);

        // Uses exact equals rather than isAssignableFrom, so a subclass of a model class,
        // including its own proxy class, matches no branch in this chain and ends at the
        // exception.
        if (clazz.equals(CurrencyInfo.class)) {
            // The SharedRealm is passed straight through; this mediator keeps no reference to it
            // after the call.
            return CurrencyInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.initTable(sharedRealm);
        } else {
            // Reached only for a class outside the eleven branches; the helper returns the
            // exception and this line throws it, so createTable never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Asks the matching proxy to describe its class inside the given RealmSchema and returns the
     * resulting RealmObjectSchema; the branch order is the same as in createTable.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return CurrencyInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // An unknown class is rejected here before realmSchema is touched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Passes the current flag through unchanged to the proxy's validateTable and returns the
     * ColumnInfo it builds, the same type that newInstance takes as its columnInfo argument.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean current) {
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return CurrencyInfoRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.validateTable(sharedRealm, current);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.validateTable(sharedRealm, current);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the proxy's field-name list as it comes back; no copy is made here, so whether a
     * caller may change that list depends on the proxy.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return CurrencyInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.getFieldNames();
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.getFieldNames();
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.getFieldNames();
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.getFieldNames();
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.getFieldNames();
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name the proxy reports; createTable and this method dispatch through
     * identical chains, so a class's table name and table creation always come from the same
     * proxy.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return CurrencyInfoRealmProxy.getTableName();
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.getTableName();
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.getTableName();
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.getTableName();
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.getTableName();
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.getTableName();
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.getTableName();
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.getTableName();
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.getTableName();
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.getTableName();
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object for an existing row. The realm, row, column info, default-value flag
     * and excluded fields are loaded into the shared object context first, because the proxy
     * constructors below take no arguments and the context is what carries these values.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once into a local so that the very context object filled here is the one cleared
        // in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass, so even when the class check or the dispatch throws, the
            // context has already been filled and only the finally block empties it.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(CurrencyInfo.class)) {
                // clazz.cast turns the new proxy into the requested type E; it would throw
                // ClassCastException if the proxy were not a CurrencyInfo.
                return clazz.cast(new CurrencyInfoRealmProxy());
            } else if (clazz.equals(SystemMessage.class)) {
                return clazz.cast(new SystemMessageRealmProxy());
            } else if (clazz.equals(CountyInfo.class)) {
                return clazz.cast(new CountyInfoRealmProxy());
            } else if (clazz.equals(OrderTrackMsg.class)) {
                return clazz.cast(new OrderTrackMsgRealmProxy());
            } else if (clazz.equals(CityInfo.class)) {
                return clazz.cast(new CityInfoRealmProxy());
            } else if (clazz.equals(ReasonDictionary.class)) {
                return clazz.cast(new ReasonDictionaryRealmProxy());
            } else if (clazz.equals(ProvinceInfo.class)) {
                return clazz.cast(new ProvinceInfoRealmProxy());
            } else if (clazz.equals(CountryInfo.class)) {
                return clazz.cast(new CountryInfoRealmProxy());
            } else if (clazz.equals(DataDictionary.class)) {
                return clazz.cast(new DataDictionaryRealmProxy());
            } else if (clazz.equals(GipnOrder.class)) {
                return clazz.cast(new GipnOrderRealmProxy());
            } else if (clazz.equals(CurrencyListInfo.class)) {
                return clazz.cast(new CurrencyListInfoRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, including the exception branch, so values from this call cannot
            // stay in the context for the next proxy built with the same context object.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call; a caller that tries to add or remove a
     * class gets UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes update and cache unchanged to the proxy's copyOrUpdate and returns its result cast to
     * E. Unlike the methods that receive a class, this one does not call checkClass, so an unknown
     * type is caught only by the final else.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Example: a CityInfoRealmProxy instance resolves to CityInfo through getSuperclass, and
        // an unmanaged new CityInfo() resolves to CityInfo directly; both land in the CityInfo
        // branch and reach the same proxy method.
        if (clazz.equals(CurrencyInfo.class)) {
            CurrencyInfo objE = (CurrencyInfo) obj;
            CurrencyInfo copy = CurrencyInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            // The cast to CurrencyInfo before the call and clazz.cast after it bridge between the
            // proxy's concrete signature and the generic return type E.
            return clazz.cast(copy);
        } else if (clazz.equals(SystemMessage.class)) {
            SystemMessage objE = (SystemMessage) obj;
            SystemMessage copy = SystemMessageRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(CountyInfo.class)) {
            CountyInfo objE = (CountyInfo) obj;
            CountyInfo copy = CountyInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            OrderTrackMsg objE = (OrderTrackMsg) obj;
            OrderTrackMsg copy = OrderTrackMsgRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(CityInfo.class)) {
            CityInfo objE = (CityInfo) obj;
            CityInfo copy = CityInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(ReasonDictionary.class)) {
            ReasonDictionary objE = (ReasonDictionary) obj;
            ReasonDictionary copy = ReasonDictionaryRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(ProvinceInfo.class)) {
            ProvinceInfo objE = (ProvinceInfo) obj;
            ProvinceInfo copy = ProvinceInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(CountryInfo.class)) {
            CountryInfo objE = (CountryInfo) obj;
            CountryInfo copy = CountryInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(DataDictionary.class)) {
            DataDictionary objE = (DataDictionary) obj;
            DataDictionary copy = DataDictionaryRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(GipnOrder.class)) {
            GipnOrder objE = (GipnOrder) obj;
            GipnOrder copy = GipnOrderRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            CurrencyListInfo objE = (CurrencyListInfo) obj;
            CurrencyListInfo copy = CurrencyListInfoRealmProxy.copyOrUpdate(realm, objE, update, cache);
            return clazz.cast(copy);
        } else {
            // Reached for an object whose own class, or whose parent class when it is a proxy, is
            // none of the eleven models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the proxy's insert, sharing the caller's cache map; the class is
     * found the same way as in copyOrUpdate, taking the parent class when the object is a proxy.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // object must not be null, since getClass on it would throw NullPointerException before
        // any branch is tried.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(CurrencyInfo.class)) {
            CurrencyInfoRealmProxy.insert(realm, (CurrencyInfo) object, cache);
        } else if (clazz.equals(SystemMessage.class)) {
            SystemMessageRealmProxy.insert(realm, (SystemMessage) object, cache);
        } else if (clazz.equals(CountyInfo.class)) {
            CountyInfoRealmProxy.insert(realm, (CountyInfo) object, cache);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            OrderTrackMsgRealmProxy.insert(realm, (OrderTrackMsg) object, cache);
        } else if (clazz.equals(CityInfo.class)) {
            CityInfoRealmProxy.insert(realm, (CityInfo) object, cache);
        } else if (clazz.equals(ReasonDictionary.class)) {
            ReasonDictionaryRealmProxy.insert(realm, (ReasonDictionary) object, cache);
        } else if (clazz.equals(ProvinceInfo.class)) {
            ProvinceInfoRealmProxy.insert(realm, (ProvinceInfo) object, cache);
        } else if (clazz.equals(CountryInfo.class)) {
            CountryInfoRealmProxy.insert(realm, (CountryInfo) object, cache);
        } else if (clazz.equals(DataDictionary.class)) {
            DataDictionaryRealmProxy.insert(realm, (DataDictionary) object, cache);
        } else if (clazz.equals(GipnOrder.class)) {
            GipnOrderRealmProxy.insert(realm, (GipnOrder) object, cache);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            CurrencyListInfoRealmProxy.insert(realm, (CurrencyListInfo) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection in two steps: the first element on its own, then every remaining
     * element through the proxy's iterator overload.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps, so the bulk call starts at the second element and no
        // element is written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection and shared by both steps, so the first element's entry is
        // already in the map when the bulk call starts; an empty collection still allocates it and
        // then skips everything.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty collection: nothing is inserted and no exception is raised, not even for an
        // unknown type, because no class is ever examined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class is tested. For a list of three GipnOrder objects, the
            // first goes to GipnOrderRealmProxy.insert as an object, and the iterator, with two
            // left, goes to the iterator overload below.
            if (clazz.equals(CurrencyInfo.class)) {
                CurrencyInfoRealmProxy.insert(realm, (CurrencyInfo) object, cache);
            } else if (clazz.equals(SystemMessage.class)) {
                SystemMessageRealmProxy.insert(realm, (SystemMessage) object, cache);
            } else if (clazz.equals(CountyInfo.class)) {
                CountyInfoRealmProxy.insert(realm, (CountyInfo) object, cache);
            } else if (clazz.equals(OrderTrackMsg.class)) {
                OrderTrackMsgRealmProxy.insert(realm, (OrderTrackMsg) object, cache);
            } else if (clazz.equals(CityInfo.class)) {
                CityInfoRealmProxy.insert(realm, (CityInfo) object, cache);
            } else if (clazz.equals(ReasonDictionary.class)) {
                ReasonDictionaryRealmProxy.insert(realm, (ReasonDictionary) object, cache);
            } else if (clazz.equals(ProvinceInfo.class)) {
                ProvinceInfoRealmProxy.insert(realm, (ProvinceInfo) object, cache);
            } else if (clazz.equals(CountryInfo.class)) {
                CountryInfoRealmProxy.insert(realm, (CountryInfo) object, cache);
            } else if (clazz.equals(DataDictionary.class)) {
                DataDictionaryRealmProxy.insert(realm, (DataDictionary) object, cache);
            } else if (clazz.equals(GipnOrder.class)) {
                GipnOrderRealmProxy.insert(realm, (GipnOrder) object, cache);
            } else if (clazz.equals(CurrencyListInfo.class)) {
                CurrencyListInfoRealmProxy.insert(realm, (CurrencyListInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, so only the single-object insert runs.
            if (iterator.hasNext()) {
                if (clazz.equals(CurrencyInfo.class)) {
                    // Later elements are not tested here; each is handed to the proxy chosen from
                    // the first element.
                    CurrencyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SystemMessage.class)) {
                    SystemMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CountyInfo.class)) {
                    CountyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderTrackMsg.class)) {
                    OrderTrackMsgRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityInfo.class)) {
                    CityInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ReasonDictionary.class)) {
                    ReasonDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProvinceInfo.class)) {
                    ProvinceInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CountryInfo.class)) {
                    CountryInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DataDictionary.class)) {
                    DataDictionaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GipnOrder.class)) {
                    GipnOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CurrencyListInfo.class)) {
                    CurrencyListInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Any class outside the eleven already threw in the first chain, so a class
                    // reaching this chain matches one of the branches above.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single insert, but calls each proxy's insertOrUpdate; the caller's cache
     * is passed through.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(CurrencyInfo.class)) {
            CurrencyInfoRealmProxy.insertOrUpdate(realm, (CurrencyInfo) obj, cache);
        } else if (clazz.equals(SystemMessage.class)) {
            SystemMessageRealmProxy.insertOrUpdate(realm, (SystemMessage) obj, cache);
        } else if (clazz.equals(CountyInfo.class)) {
            CountyInfoRealmProxy.insertOrUpdate(realm, (CountyInfo) obj, cache);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            OrderTrackMsgRealmProxy.insertOrUpdate(realm, (OrderTrackMsg) obj, cache);
        } else if (clazz.equals(CityInfo.class)) {
            CityInfoRealmProxy.insertOrUpdate(realm, (CityInfo) obj, cache);
        } else if (clazz.equals(ReasonDictionary.class)) {
            ReasonDictionaryRealmProxy.insertOrUpdate(realm, (ReasonDictionary) obj, cache);
        } else if (clazz.equals(ProvinceInfo.class)) {
            ProvinceInfoRealmProxy.insertOrUpdate(realm, (ProvinceInfo) obj, cache);
        } else if (clazz.equals(CountryInfo.class)) {
            CountryInfoRealmProxy.insertOrUpdate(realm, (CountryInfo) obj, cache);
        } else if (clazz.equals(DataDictionary.class)) {
            DataDictionaryRealmProxy.insertOrUpdate(realm, (DataDictionary) obj, cache);
        } else if (clazz.equals(GipnOrder.class)) {
            GipnOrderRealmProxy.insertOrUpdate(realm, (GipnOrder) obj, cache);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            CurrencyListInfoRealmProxy.insertOrUpdate(realm, (CurrencyListInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert, calling insertOrUpdate in both steps: the first element
     * alone, then the rest through the shared iterator with a cache sized to the collection.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without any proxy call.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Routing follows the first element only. For a two-element list of ProvinceInfo, one
            // single-object call handles the first and one iterator call handles the second.
            if (clazz.equals(CurrencyInfo.class)) {
                CurrencyInfoRealmProxy.insertOrUpdate(realm, (CurrencyInfo) object, cache);
            } else if (clazz.equals(SystemMessage.class)) {
                SystemMessageRealmProxy.insertOrUpdate(realm, (SystemMessage) object, cache);
            } else if (clazz.equals(CountyInfo.class)) {
                CountyInfoRealmProxy.insertOrUpdate(realm, (CountyInfo) object, cache);
            } else if (clazz.equals(OrderTrackMsg.class)) {
                OrderTrackMsgRealmProxy.insertOrUpdate(realm, (OrderTrackMsg) object, cache);
            } else if (clazz.equals(CityInfo.class)) {
                CityInfoRealmProxy.insertOrUpdate(realm, (CityInfo) object, cache);
            } else if (clazz.equals(ReasonDictionary.class)) {
                ReasonDictionaryRealmProxy.insertOrUpdate(realm, (ReasonDictionary) object, cache);
            } else if (clazz.equals(ProvinceInfo.class)) {
                ProvinceInfoRealmProxy.insertOrUpdate(realm, (ProvinceInfo) object, cache);
            } else if (clazz.equals(CountryInfo.class)) {
                CountryInfoRealmProxy.insertOrUpdate(realm, (CountryInfo) object, cache);
            } else if (clazz.equals(DataDictionary.class)) {
                DataDictionaryRealmProxy.insertOrUpdate(realm, (DataDictionary) object, cache);
            } else if (clazz.equals(GipnOrder.class)) {
                GipnOrderRealmProxy.insertOrUpdate(realm, (GipnOrder) object, cache);
            } else if (clazz.equals(CurrencyListInfo.class)) {
                CurrencyListInfoRealmProxy.insertOrUpdate(realm, (CurrencyListInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // False when the collection held a single element, leaving the single-object call as
            // the only write.
            if (iterator.hasNext()) {
                if (clazz.equals(CurrencyInfo.class)) {
                    CurrencyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SystemMessage.class)) {
                    SystemMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CountyInfo.class)) {
                    CountyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderTrackMsg.class)) {
                    OrderTrackMsgRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityInfo.class)) {
                    CityInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ReasonDictionary.class)) {
                    ReasonDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProvinceInfo.class)) {
                    ProvinceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CountryInfo.class)) {
                    CountryInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DataDictionary.class)) {
                    DataDictionaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GipnOrder.class)) {
                    GipnOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CurrencyListInfo.class)) {
                    CurrencyListInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // As in insert, any unknown class has already thrown above, so this branch
                    // follows the same class as the first chain.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from a JSONObject through the proxy for clazz; the update flag
     * goes through unchanged, and any JSONException from the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller rather than from an object, so checkClass is
        // applied to it before dispatch.
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return clazz.cast(CurrencyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SystemMessage.class)) {
            return clazz.cast(SystemMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CountyInfo.class)) {
            return clazz.cast(CountyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return clazz.cast(OrderTrackMsgRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CityInfo.class)) {
            return clazz.cast(CityInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReasonDictionary.class)) {
            return clazz.cast(ReasonDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProvinceInfo.class)) {
            return clazz.cast(ProvinceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CountryInfo.class)) {
            return clazz.cast(CountryInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DataDictionary.class)) {
            return clazz.cast(DataDictionaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GipnOrder.class)) {
            return clazz.cast(GipnOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return clazz.cast(CurrencyListInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // No branch matched, so the exception is thrown before json is passed to any proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from the JsonReader stream with the proxy for clazz. This path takes no
     * update flag, and any IOException from the proxy propagates.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return clazz.cast(CurrencyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SystemMessage.class)) {
            return clazz.cast(SystemMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CountyInfo.class)) {
            return clazz.cast(CountyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return clazz.cast(OrderTrackMsgRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CityInfo.class)) {
            return clazz.cast(CityInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReasonDictionary.class)) {
            return clazz.cast(ReasonDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProvinceInfo.class)) {
            return clazz.cast(ProvinceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CountryInfo.class)) {
            return clazz.cast(CountryInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DataDictionary.class)) {
            return clazz.cast(DataDictionaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GipnOrder.class)) {
            return clazz.cast(GipnOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return clazz.cast(CurrencyListInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // No branch matched, so the exception is thrown before the reader is handed to any
            // proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Calls the proxy's createDetachedCopy with 0 as the starting depth, together with the
     * caller's maxDepth and cache, and returns the copy cast to E.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class comes from getSuperclass without an instanceof check, so realmObject is
        // expected to be a proxy instance. A CountryInfoRealmProxy resolves to CountryInfo,
        // whereas a plain CountryInfo would route by its own parent class instead.
        if (clazz.equals(CurrencyInfo.class)) {
            return clazz.cast(CurrencyInfoRealmProxy.createDetachedCopy((CurrencyInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SystemMessage.class)) {
            return clazz.cast(SystemMessageRealmProxy.createDetachedCopy((SystemMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CountyInfo.class)) {
            return clazz.cast(CountyInfoRealmProxy.createDetachedCopy((CountyInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return clazz.cast(OrderTrackMsgRealmProxy.createDetachedCopy((OrderTrackMsg) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CityInfo.class)) {
            return clazz.cast(CityInfoRealmProxy.createDetachedCopy((CityInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReasonDictionary.class)) {
            return clazz.cast(ReasonDictionaryRealmProxy.createDetachedCopy((ReasonDictionary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProvinceInfo.class)) {
            return clazz.cast(ProvinceInfoRealmProxy.createDetachedCopy((ProvinceInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CountryInfo.class)) {
            return clazz.cast(CountryInfoRealmProxy.createDetachedCopy((CountryInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DataDictionary.class)) {
            return clazz.cast(DataDictionaryRealmProxy.createDetachedCopy((DataDictionary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GipnOrder.class)) {
            return clazz.cast(GipnOrderRealmProxy.createDetachedCopy((GipnOrder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return clazz.cast(CurrencyListInfoRealmProxy.createDetachedCopy((CurrencyListInfo) realmObject, 0, maxDepth, cache));
        } else {
            // Also reached when realmObject is not a proxy and its parent class is none of the
            // eleven models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true unconditionally; no field or argument is consulted.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
