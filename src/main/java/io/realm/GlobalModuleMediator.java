/*
 * Routes the persistence operations of one Realm schema module to the proxy class of the matching
 * model type, for the eleven model types listed in the static block. Most public methods find the
 * model type in one of two ways: from a Class argument checked with checkClass, or from the
 * runtime class of an object they are given. They then walk the same if-else chain and call the
 * matching static method or constructor on that type's proxy. A type that matches no branch
 * reaches getMissingProxyClassException, and the exception it returns is thrown. The state shared
 * across calls is the fixed, read-only set of model classes; newInstance also fills and clears a
 * per-call object context around proxy construction.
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
 * The module annotation marks this mediator as the holder of the listed model types. It implements
 * the abstract RealmProxyMediator methods by dispatching on class identity with equals, so a
 * subclass of a listed model class matches no branch.
 */
@RealmModule
class GlobalModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model types this module knows about. It is built once when the class loads and
     * shared by every call to getModelClasses. A type added to any dispatch chain below must also
     * be added here, and the reverse is true as well, so the set and the chains stay in step.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set is filled in a local variable first, so the static field is only ever assigned
        // the finished, wrapped set.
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
        // The wrapper makes add and remove throw UnsupportedOperationException, so no caller can
        // change the module's type list at run time. Because the backing set is a HashSet,
        // iteration order need not match the order of the add calls above.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Creates or opens the table that stores one model type by calling that proxy's initTable with
     * the shared Realm handle. The proxy's table is returned unchanged.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        // Runs before any branch so that the argument is checked by the base mediator before it is
        // compared with equals below.
        checkClass(clazz);

        // Every dispatch method uses the same eleven branches in the same order. To add a model
        // type, add a branch to each chain, a new insert and insertOrUpdate branch in both halves
        // of the collection methods, and an entry in MODEL_CLASSES.
        if (clazz.equals(CurrencyInfo.class)) {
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
            // Reached for any class not in the chain, including one that is in MODEL_CLASSES but
            // was left out of this method's branches.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Asks the matching proxy to describe its type in the given RealmSchema and returns the
     * RealmObjectSchema it builds. The schema object is passed through unchanged.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // Same argument check as createTable, done before the class is compared with any model
        // type.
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
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks the existing table for one model type against what the proxy expects and returns the
     * ColumnInfo the proxy builds. allowExtraColumns is forwarded as given, so this method adds no
     * rule of its own about extra columns.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The check comes before dispatch, so an unusable class argument fails before any proxy
        // touches the shared Realm.
        checkClass(clazz);

        if (clazz.equals(CurrencyInfo.class)) {
            return CurrencyInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SystemMessage.class)) {
            return SystemMessageRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CountyInfo.class)) {
            return CountyInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return OrderTrackMsgRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CityInfo.class)) {
            return CityInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ReasonDictionary.class)) {
            return ReasonDictionaryRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ProvinceInfo.class)) {
            return ProvinceInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CountryInfo.class)) {
            return CountryInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DataDictionary.class)) {
            return DataDictionaryRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GipnOrder.class)) {
            return GipnOrderRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return CurrencyListInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // A type without a branch throws here instead of returning a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the field-name list that the matching proxy reports for its model type. Whether the
     * list can be changed is decided by the proxy, not here.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // Same argument check as the other Class-based methods.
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
     * Returns the table name the matching proxy reports for its model type; no name is built or
     * changed in this method.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // Checked first so that an unusable class never reaches the equals chain.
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
     * Builds an empty proxy instance of the requested type tied to a realm, row and column info.
     * These values are not passed to the proxy constructor. They are placed in the object context
     * just before the proxy is constructed, and the context is cleared right after.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context is fetched from BaseRealm for each call, and this method owns it only for
        // the length of the try block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is typed as Object but cast to BaseRealm here. Any other object fails with
            // ClassCastException before checkClass runs, and the finally block still clears the
            // context. acceptDefaultValue and excludeFields are stored as given.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check runs after the context is set. An unusable class therefore still leaves a
            // filled context, which the finally block clears.
            checkClass(clazz);

            if (clazz.equals(CurrencyInfo.class)) {
                // clazz.cast turns the proxy, a subtype of the model class, into the generic E
                // without an unchecked cast. For example, clazz == CurrencyInfo.class yields a
                // CurrencyInfoRealmProxy typed as CurrencyInfo.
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
                // The missing-proxy exception is also thrown inside the try, so the context is
                // cleared on this path as well.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally ensures the realm, row and column info set above do not stay in
            // the context once the call returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the same read-only set on every call. Callers can iterate it but cannot add or
     * remove types.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No copy is made, so two callers get the identical set instance.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, through the
     * matching proxy. The cache is passed on so the proxy can use and extend it during the copy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // There is no checkClass call here. The class comes from the object itself, so a null obj
        // fails with NullPointerException at getClass, and an unlisted type reaches the exception
        // at the end. The casts such as (CurrencyInfo) obj hold because the equals test just
        // matched.
        if (clazz.equals(CurrencyInfo.class)) {
            return clazz.cast(CurrencyInfoRealmProxy.copyOrUpdate(realm, (CurrencyInfo) obj, update, cache));
        } else if (clazz.equals(SystemMessage.class)) {
            return clazz.cast(SystemMessageRealmProxy.copyOrUpdate(realm, (SystemMessage) obj, update, cache));
        } else if (clazz.equals(CountyInfo.class)) {
            return clazz.cast(CountyInfoRealmProxy.copyOrUpdate(realm, (CountyInfo) obj, update, cache));
        } else if (clazz.equals(OrderTrackMsg.class)) {
            return clazz.cast(OrderTrackMsgRealmProxy.copyOrUpdate(realm, (OrderTrackMsg) obj, update, cache));
        } else if (clazz.equals(CityInfo.class)) {
            return clazz.cast(CityInfoRealmProxy.copyOrUpdate(realm, (CityInfo) obj, update, cache));
        } else if (clazz.equals(ReasonDictionary.class)) {
            return clazz.cast(ReasonDictionaryRealmProxy.copyOrUpdate(realm, (ReasonDictionary) obj, update, cache));
        } else if (clazz.equals(ProvinceInfo.class)) {
            return clazz.cast(ProvinceInfoRealmProxy.copyOrUpdate(realm, (ProvinceInfo) obj, update, cache));
        } else if (clazz.equals(CountryInfo.class)) {
            return clazz.cast(CountryInfoRealmProxy.copyOrUpdate(realm, (CountryInfo) obj, update, cache));
        } else if (clazz.equals(DataDictionary.class)) {
            return clazz.cast(DataDictionaryRealmProxy.copyOrUpdate(realm, (DataDictionary) obj, update, cache));
        } else if (clazz.equals(GipnOrder.class)) {
            return clazz.cast(GipnOrderRealmProxy.copyOrUpdate(realm, (GipnOrder) obj, update, cache));
        } else if (clazz.equals(CurrencyListInfo.class)) {
            return clazz.cast(CurrencyListInfoRealmProxy.copyOrUpdate(realm, (CurrencyListInfo) obj, update, cache));
        } else {
            // Reached when the derived class, the proxy's superclass or the object's own class, is
            // not one of the eleven model types.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the matching proxy's insert. Nothing is returned; any results are
     * left in the cache map the caller supplies.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The same class derivation as copyOrUpdate applies: a proxy is routed by its superclass,
        // and a plain model object by its own class.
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
            // Thrown for an object whose derived class has no branch, before anything is written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection by routing on the class of its first element only. That element goes
     * through the single-object insert, and the iterator, now past it, goes to the same proxy's
     * iterator-based insert for all the rest.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between the two stages, so the second stage starts at the second
        // element and the first element is never written twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map is sized to the collection size. It is created even when the collection is
        // empty, and the one map is shared by both insert calls, so entries recorded for the first
        // element are visible while the rest are written.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called and no exception is thrown,
        // even though no type can be chosen.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: a list of three CityInfo objects writes the first here with
            // CityInfoRealmProxy.insert(realm, object, cache), then hands the iterator, with two
            // left, to the branch below.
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
                // Thrown before the first write when the first element's class has no branch.
                // Later elements are not examined at all.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the single insert above, so the iterator-based
            // insert is only called when elements remain.
            if (iterator.hasNext()) {
                // The same clazz chosen from the first element picks the proxy here; later
                // elements do not change the route.
                if (clazz.equals(CurrencyInfo.class)) {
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
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like the single-object insert but calls each proxy's insertOrUpdate. The branching and
     * class derivation are the same, and the caller supplies the cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Routing uses the class from the line above; a null object fails at getClass before any
        // branch.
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
            // Thrown, before any write, for an object whose derived class has no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Works like the collection insert but calls insertOrUpdate at both stages. It keeps the same
     * rules: routing by the first element, one shared cache, and nothing done for an empty
     * collection.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache spans the first element and the rest, sized to the collection size.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing and throws nothing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is written by itself, and its derived class also chooses the proxy
            // for the remaining elements below.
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
            // Only runs when a second element exists; the iterator already stands past the first
            // one.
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
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object from a JSONObject, or updates one when update is true, through the
     * matching proxy, after checking the class argument. JSONException from the proxy's parsing
     * passes through unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class is checked before any JSON is read, so an unusable class fails without
        // touching the realm or the JSON.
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
            // Thrown after the check for any class the chain does not list; the JSON is not read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object by reading from an android.util.JsonReader through the matching proxy.
     * IOException from the stream passes through, and the reader is left wherever the proxy stops
     * reading.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Checked before the reader is touched, so a failing class check consumes nothing from the
        // stream.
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
            // Thrown without reading anything from the reader.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through the matching proxy. It copies linked
     * objects down to maxDepth, and the cache lets one source object map to one copy across the
     * walk.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject,
                                                       int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a proxy generated by RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, the class is always taken from the superclass, so routing only
        // matches when realmObject is a proxy whose direct superclass is a listed model type.
        if (clazz.equals(CurrencyInfo.class)) {
            // The literal 0 is the starting depth for the proxy's walk. With maxDepth 0, for
            // example, the walk starts at its limit.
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
            // Thrown when the superclass found above is not one of the eleven model types.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true to the base mediator; the value does not depend on any field or
     * argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
