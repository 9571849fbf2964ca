/*
 * Binds the GipnOrder model to a Realm table of 28 columns. It subclasses the model so that each
 * field accessor reads or writes a row through ProxyState instead of a Java field. The nested
 * column-info class resolves each field name to a column index, and every accessor, insert routine
 * and validation step addresses the row by those numbers. Static helpers define the schema
 * (createRealmObjectSchema, initTable) and check an existing file against it (validateTable).
 * Others move data in from JSON objects or streams and from unmanaged objects (copy, insert,
 * insertOrUpdate), and back out to unmanaged copies (createDetachedCopy). A proxy needs its
 * context injected before any accessor runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.renvelia.global.database.GipnOrder;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so code holding a GipnOrder reference gets row-backed accessors without
 * knowing it holds a proxy. The two instance fields below stay null until
 * realm$injectObjectContext assigns them, and every accessor and the equals and hashCode methods
 * dereference them.
 */
public class GipnOrderRealmProxy extends GipnOrder
        implements RealmObjectProxy, GipnOrderRealmProxyInterface {

    /**
     * Caches the column index of every GipnOrder field for one table. Indices are looked up by
     * name once, when an instance is built, rather than on every access. copyColumnInfoFrom lets
     * an existing instance take over another instance's positions without the holders of this
     * reference being given a new object.
     */
    static final class GipnOrderColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each *Index field holds the column position of the field of the same name in the
         * GipnOrder table. Accessors pass these numbers straight to Row and Table calls, so a
         * value that no longer matches the table would read or write a different column.
         */
        public long docIdIndex;
        public long docNoIndex;
        public long docTypeIndex;
        public long docFromIndex;
        public long bizTypeIndex;
        public long totalPriceIndex;
        public long transportCostIndex;
        public long currencyNameIndex;
        public long predictCurrIndex;
        public long totalWeightIndex;
        public long totalVolumeIndex;
        public long sourceAddressIndex;
        public long sourceLongitudeIndex;
        public long sourceLatitudeIndex;
        public long destAddressIndex;
        public long destLongitudeIndex;
        public long destLatitudeIndex;
        public long descriptionIndex;
        /**
         * dateIndex and tsClientPushedIndex are the only two DATE columns. Their getters check
         * isNull before reading because both columns are created NULLABLE and the getter must hand
         * back a null Date itself.
         */
        public long dateIndex;
        public long productTypeIndex;
        public long dispatchIdIndex;
        public long scheducarnoIndex;
        public long jsonSubOrderIndex;
        public long allModuleCodeIndex;
        public long allRoleCodeIndex;
        public long tsClientPushedIndex;
        /**
         * The single BOOLEAN column. Like the four INTEGER columns it is created NOT_NULLABLE, so
         * a stored value is always true or false and never null.
         */
        public long isRealNameIndex;
        public long accountUserNameIndex;

        /**
         * Resolves every field name against the given table through getValidColumnIndex and stores
         * each result twice: once in the named field used by the accessors and once in a
         * name-to-index map for lookups by name. Registration order follows FIELD_NAMES, though
         * nothing here depends on that order.
         */
        GipnOrderColumnInfo(String path, Table table) {
            // The initial capacity of 28 matches the number of fields registered below, one map
            // entry per managed field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(28);
            // The name string has to match the column name that initTable and
            // createRealmObjectSchema use, because the column is found only by that name here.
            this.docIdIndex = getValidColumnIndex(path, table, "GipnOrder", "docId");
            // The map entry mirrors the named field, so callers that know only a field name can
            // reach the same index through getIndicesMap.
            indicesMap.put("docId", this.docIdIndex);
            this.docNoIndex = getValidColumnIndex(path, table, "GipnOrder", "docNo");
            indicesMap.put("docNo", this.docNoIndex);
            this.docTypeIndex = getValidColumnIndex(path, table, "GipnOrder", "docType");
            indicesMap.put("docType", this.docTypeIndex);
            this.docFromIndex = getValidColumnIndex(path, table, "GipnOrder", "docFrom");
            indicesMap.put("docFrom", this.docFromIndex);
            this.bizTypeIndex = getValidColumnIndex(path, table, "GipnOrder", "bizType");
            indicesMap.put("bizType", this.bizTypeIndex);
            this.totalPriceIndex = getValidColumnIndex(path, table, "GipnOrder", "totalPrice");
            indicesMap.put("totalPrice", this.totalPriceIndex);
            this.transportCostIndex = getValidColumnIndex(path, table, "GipnOrder", "transportCost");
            indicesMap.put("transportCost", this.transportCostIndex);
            this.currencyNameIndex = getValidColumnIndex(path, table, "GipnOrder", "currencyName");
            indicesMap.put("currencyName", this.currencyNameIndex);
            this.predictCurrIndex = getValidColumnIndex(path, table, "GipnOrder", "predictCurr");
            indicesMap.put("predictCurr", this.predictCurrIndex);
            this.totalWeightIndex = getValidColumnIndex(path, table, "GipnOrder", "totalWeight");
            indicesMap.put("totalWeight", this.totalWeightIndex);
            this.totalVolumeIndex = getValidColumnIndex(path, table, "GipnOrder", "totalVolume");
            indicesMap.put("totalVolume", this.totalVolumeIndex);
            this.sourceAddressIndex = getValidColumnIndex(path, table, "GipnOrder", "sourceAddress");
            indicesMap.put("sourceAddress", this.sourceAddressIndex);
            this.sourceLongitudeIndex = getValidColumnIndex(path, table, "GipnOrder", "sourceLongitude");
            indicesMap.put("sourceLongitude", this.sourceLongitudeIndex);
            this.sourceLatitudeIndex = getValidColumnIndex(path, table, "GipnOrder", "sourceLatitude");
            indicesMap.put("sourceLatitude", this.sourceLatitudeIndex);
            this.destAddressIndex = getValidColumnIndex(path, table, "GipnOrder", "destAddress");
            indicesMap.put("destAddress", this.destAddressIndex);
            this.destLongitudeIndex = getValidColumnIndex(path, table, "GipnOrder", "destLongitude");
            indicesMap.put("destLongitude", this.destLongitudeIndex);
            this.destLatitudeIndex = getValidColumnIndex(path, table, "GipnOrder", "destLatitude");
            indicesMap.put("destLatitude", this.destLatitudeIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "GipnOrder", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.dateIndex = getValidColumnIndex(path, table, "GipnOrder", "date");
            indicesMap.put("date", this.dateIndex);
            this.productTypeIndex = getValidColumnIndex(path, table, "GipnOrder", "productType");
            indicesMap.put("productType", this.productTypeIndex);
            this.dispatchIdIndex = getValidColumnIndex(path, table, "GipnOrder", "dispatchId");
            indicesMap.put("dispatchId", this.dispatchIdIndex);
            this.scheducarnoIndex = getValidColumnIndex(path, table, "GipnOrder", "scheducarno");
            indicesMap.put("scheducarno", this.scheducarnoIndex);
            this.jsonSubOrderIndex = getValidColumnIndex(path, table, "GipnOrder", "jsonSubOrder");
            indicesMap.put("jsonSubOrder", this.jsonSubOrderIndex);
            this.allModuleCodeIndex = getValidColumnIndex(path, table, "GipnOrder", "allModuleCode");
            indicesMap.put("allModuleCode", this.allModuleCodeIndex);
            this.allRoleCodeIndex = getValidColumnIndex(path, table, "GipnOrder", "allRoleCode");
            indicesMap.put("allRoleCode", this.allRoleCodeIndex);
            this.tsClientPushedIndex = getValidColumnIndex(path, table, "GipnOrder", "tsClientPushed");
            indicesMap.put("tsClientPushed", this.tsClientPushedIndex);
            this.isRealNameIndex = getValidColumnIndex(path, table, "GipnOrder", "isRealName");
            indicesMap.put("isRealName", this.isRealNameIndex);
            this.accountUserNameIndex = getValidColumnIndex(path, table, "GipnOrder", "accountUserName");
            indicesMap.put("accountUserName", this.accountUserNameIndex);

            // Publishes the name-to-index map to the ColumnInfo base class. copyColumnInfoFrom
            // later replaces it with another instance's map, keeping the map and the named fields
            // in step.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 28 indices with those of another instance. Anything already holding a
         * reference to this object then sees the other instance's column positions on its next
         * access.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // Unchecked downcast. Passing the column info of a different model class throws
            // ClassCastException here, before any field of this instance has been changed.
            final GipnOrderColumnInfo otherInfo = (GipnOrderColumnInfo) other;
            this.docIdIndex = otherInfo.docIdIndex;
            this.docNoIndex = otherInfo.docNoIndex;
            this.docTypeIndex = otherInfo.docTypeIndex;
            this.docFromIndex = otherInfo.docFromIndex;
            this.bizTypeIndex = otherInfo.bizTypeIndex;
            this.totalPriceIndex = otherInfo.totalPriceIndex;
            this.transportCostIndex = otherInfo.transportCostIndex;
            this.currencyNameIndex = otherInfo.currencyNameIndex;
            this.predictCurrIndex = otherInfo.predictCurrIndex;
            this.totalWeightIndex = otherInfo.totalWeightIndex;
            this.totalVolumeIndex = otherInfo.totalVolumeIndex;
            this.sourceAddressIndex = otherInfo.sourceAddressIndex;
            this.sourceLongitudeIndex = otherInfo.sourceLongitudeIndex;
            this.sourceLatitudeIndex = otherInfo.sourceLatitudeIndex;
            this.destAddressIndex = otherInfo.destAddressIndex;
            this.destLongitudeIndex = otherInfo.destLongitudeIndex;
            this.destLatitudeIndex = otherInfo.destLatitudeIndex;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.dateIndex = otherInfo.dateIndex;
            this.productTypeIndex = otherInfo.productTypeIndex;
            this.dispatchIdIndex = otherInfo.dispatchIdIndex;
            this.scheducarnoIndex = otherInfo.scheducarnoIndex;
            this.jsonSubOrderIndex = otherInfo.jsonSubOrderIndex;
            this.allModuleCodeIndex = otherInfo.allModuleCodeIndex;
            this.allRoleCodeIndex = otherInfo.allRoleCodeIndex;
            this.tsClientPushedIndex = otherInfo.tsClientPushedIndex;
            this.isRealNameIndex = otherInfo.isRealNameIndex;
            this.accountUserNameIndex = otherInfo.accountUserNameIndex;

            // Takes the other instance's map through getIndicesMap, so after this method both the
            // named fields and the map describe the same table layout.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of the base-class clone, so callers get a GipnOrderColumnInfo
         * without casting. Implementing Cloneable is what allows the clone call.
         */
        @Override
        public final GipnOrderColumnInfo clone() {
            return (GipnOrderColumnInfo) super.clone();
        }

    }
    /**
     * Assigned only in realm$injectObjectContext, from the thread's object context. Every getter
     * and setter reads its column index from this object.
     */
    private GipnOrderColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the accept-default flag and the excluded fields for this proxy. It
     * is null until realm$injectObjectContext runs, and that method uses this null to run its
     * setup only once.
     */
    private ProxyState<GipnOrder> proxyState;
    /**
     * Field names in the same order as the columns that initTable adds and createRealmObjectSchema
     * declares. getFieldNames exposes the list read-only.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a local list and wrapped once at class load, so the shared static list is
        // complete before any caller can see it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("docId");
        fieldNames.add("docNo");
        fieldNames.add("docType");
        fieldNames.add("docFrom");
        fieldNames.add("bizType");
        fieldNames.add("totalPrice");
        fieldNames.add("transportCost");
        fieldNames.add("currencyName");
        fieldNames.add("predictCurr");
        fieldNames.add("totalWeight");
        fieldNames.add("totalVolume");
        fieldNames.add("sourceAddress");
        fieldNames.add("sourceLongitude");
        fieldNames.add("sourceLatitude");
        fieldNames.add("destAddress");
        fieldNames.add("destLongitude");
        fieldNames.add("destLatitude");
        fieldNames.add("description");
        fieldNames.add("date");
        fieldNames.add("productType");
        fieldNames.add("dispatchId");
        fieldNames.add("scheducarno");
        fieldNames.add("jsonSubOrder");
        fieldNames.add("allModuleCode");
        fieldNames.add("allRoleCode");
        fieldNames.add("tsClientPushed");
        fieldNames.add("isRealName");
        fieldNames.add("accountUserName");
        // The unmodifiable view makes add or remove calls on the returned list throw
        // UnsupportedOperationException, so callers cannot change the shared field order.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Expects proxyState to be non-null already. In this class proxyState is assigned only in
     * realm$injectObjectContext, so that method must have run before this body, or the call below
     * throws NullPointerException.
     */
    GipnOrderRealmProxy() {
        // Ends the construction phase. From this point the setters skip their default-value branch
        // and instead write through the Row after checkIfValid.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded fields from the current object
     * context into a new ProxyState. It relies on that context having been filled before the proxy
     * is instantiated, since nothing here checks the values it reads.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // This guard makes the call idempotent: a second call leaves the existing state and column
        // info untouched.
        if (this.proxyState != null) {
            return;
        }
        // The context is fetched through the static objectContext holder. Its column info must
        // belong to GipnOrder, or the cast on the next line throws ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GipnOrderColumnInfo) context.getColumnInfo();
        // One fresh ProxyState per proxy. The four setters below fill it in before any accessor on
        // this object can use it.
        this.proxyState = new ProxyState<GipnOrder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what the setters do while the object is still under construction:
        // write the value as a default or discard it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the INTEGER column as a long and narrows it to int. Values written by realmSet$docId
     * start as int, so they fit. A larger long in the file would be truncated: for example,
     * 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$docId() {
        // Every accessor in this class calls checkIfValid on the owning Realm before it touches
        // the row.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.docIdIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, it writes through the Table with the
     * trailing flag set to true, or drops the value when defaults are not accepted. Afterwards, it
     * validates the Realm and writes through the Row.
     */
    public void realmSet$docId(int value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished, so
        // only assignments made during construction take this branch.
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, the assignment is discarded and the
            // row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the row's Table with the row index and a trailing true. No
            // checkIfValid runs on this construction-time path.
            row.getTable().setLong(columnInfo.docIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Widens int to long for the INTEGER column. The sign is preserved, so -5 is stored as -5L
        // and realmGet$docId returns -5.
        proxyState.getRow$realm().setLong(columnInfo.docIdIndex, (long) value);
    }

    /**
     * Nullable STRING column. Unlike the Date getters, there is no isNull check first; whatever
     * getString yields is returned unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$docNo() {
        proxyState.getRealm$realm().checkIfValid();
        // The java.lang.String cast has no effect at runtime. The @SuppressWarnings("cast")
        // annotation above silences the redundant-cast warning.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.docNoIndex);
    }

    /**
     * Follows the same two-phase pattern as realmSet$docId. Because the column is NULLABLE, both
     * the construction path and the validated path route null to setNull.
     */
    public void realmSet$docNo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null has to go through setNull. setString is reached only with a non-null value.
            if (value == null) {
                // A default-flagged null written through the Table, so a docNo that is null during
                // construction is stored as null.
                row.getTable().setNull(columnInfo.docNoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.docNoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, the same null split happens on the Row, after the validity check.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.docNoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.docNoIndex, value);
    }

    /**
     * INTEGER column narrowed to int, as for docId. validateTable rejects a nullable column here,
     * so there is no null case to handle.
     */
    @SuppressWarnings("cast")
    public int realmGet$docType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.docTypeIndex);
    }

    /**
     * Same construction and validated paths as realmSet$docId. The int parameter means null can
     * never reach this column through the setter.
     */
    public void realmSet$docType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction path: a default-flagged write, skipped entirely when the context does
            // not accept default values.
            row.getTable().setLong(columnInfo.docTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.docTypeIndex, (long) value);
    }

    /**
     * Nullable STRING column. The value comes straight from getString, with the redundant String
     * cast silenced by the annotation.
     */
    @SuppressWarnings("cast")
    public String realmGet$docFrom() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.docFromIndex);
    }

    /**
     * Null-aware setter like realmSet$docNo. A null goes to setNull on both the construction path
     * and the validated path.
     */
    public void realmSet$docFrom(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction, a null is written through the Table with the default flag
            // rather than through the Row.
            if (value == null) {
                row.getTable().setNull(columnInfo.docFromIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.docFromIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.docFromIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.docFromIndex, value);
    }

    /**
     * The third INTEGER field. Like docType and dispatchId, it is stored as a 64-bit long and cast
     * back to int on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$bizType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bizTypeIndex);
    }

    /**
     * The construction branch widens the int implicitly and the validated branch does it with an
     * explicit (long) cast. Both store the same value.
     */
    public void realmSet$bizType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.bizTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.bizTypeIndex, (long) value);
    }

    /**
     * The price is kept as text, so the stored characters come back exactly as written: "12.50"
     * stays "12.50" with its trailing zero. No numeric parsing happens in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalPriceIndex);
    }

    /**
     * Accepts any string. Nothing here checks that the text is a number.
     */
    public void realmSet$totalPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalPriceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPriceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalPriceIndex, value);
    }

    /**
     * Text column like totalPrice. The string is returned as stored, with no conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$transportCost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transportCostIndex);
    }

    /**
     * Null-aware String setter. The null branch comes first on each path because setString is
     * called only with non-null values.
     */
    public void realmSet$transportCost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transportCostIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transportCostIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transportCostIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transportCostIndex, value);
    }

    /**
     * Nullable STRING column. This class does not restrict the value to any list of known names.
     */
    @SuppressWarnings("cast")
    public String realmGet$currencyName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyNameIndex);
    }

    /**
     * Same null routing as the other String setters: setNull for null, otherwise setString, with
     * the default flag only during construction.
     */
    public void realmSet$currencyName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.currencyNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currencyNameIndex, value);
    }

    /**
     * Nullable STRING column, read with getString after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$predictCurr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.predictCurrIndex);
    }

    /**
     * A value assigned during construction while defaults are not accepted is dropped, and the
     * column keeps its existing content.
     */
    public void realmSet$predictCurr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.predictCurrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.predictCurrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.predictCurrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.predictCurrIndex, value);
    }

    /**
     * Weight is stored as text, so units or formatting inside the string are preserved exactly as
     * given.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalWeightIndex);
    }

    /**
     * The validated path checks the Realm first and only then writes, so an invalid Realm is
     * detected before the row changes.
     */
    public void realmSet$totalWeight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalWeightIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalWeightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalWeightIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalWeightIndex, value);
    }

    /**
     * Volume is kept as text like totalWeight. The getter returns the stored string unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalVolume() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalVolumeIndex);
    }

    /**
     * Null-aware String setter. Null is written as an explicit null cell, not skipped.
     */
    public void realmSet$totalVolume(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalVolumeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.totalVolumeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalVolumeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.totalVolumeIndex, value);
    }

    /**
     * Nullable STRING column for the first of the address fields.
     */
    @SuppressWarnings("cast")
    public String realmGet$sourceAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceAddressIndex);
    }

    /**
     * The construction branch uses the Table and row index; the later branch uses the Row object
     * directly. Both address the same cell through sourceAddressIndex.
     */
    public void realmSet$sourceAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceAddressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceAddressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceAddressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceAddressIndex, value);
    }

    /**
     * Coordinates are STRING columns, so "121.47" is stored and returned as text. No conversion to
     * a number happens in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$sourceLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceLongitudeIndex);
    }

    /**
     * No range check on the coordinate: any string, including a non-numeric one, is written as
     * given.
     */
    public void realmSet$sourceLongitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceLongitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceLongitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceLongitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceLongitudeIndex, value);
    }

    /**
     * Text coordinate paired with sourceLongitude. The two are stored independently, and nothing
     * here keeps them consistent.
     */
    @SuppressWarnings("cast")
    public String realmGet$sourceLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sourceLatitudeIndex);
    }

    /**
     * Same null-aware pattern. Setting one coordinate to null leaves the other unchanged.
     */
    public void realmSet$sourceLatitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sourceLatitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sourceLatitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sourceLatitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sourceLatitudeIndex, value);
    }

    /**
     * Nullable STRING column for the destination address.
     */
    @SuppressWarnings("cast")
    public String realmGet$destAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destAddressIndex);
    }

    /**
     * Null-aware String setter writing to destAddressIndex.
     */
    public void realmSet$destAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destAddressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destAddressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destAddressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destAddressIndex, value);
    }

    /**
     * Destination longitude as text, read like sourceLongitude.
     */
    @SuppressWarnings("cast")
    public String realmGet$destLongitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destLongitudeIndex);
    }

    /**
     * No numeric validation; the string is stored exactly as passed.
     */
    public void realmSet$destLongitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destLongitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destLongitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destLongitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destLongitudeIndex, value);
    }

    /**
     * Destination latitude as text, read like sourceLatitude.
     */
    @SuppressWarnings("cast")
    public String realmGet$destLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.destLatitudeIndex);
    }

    /**
     * Null-aware String setter writing to destLatitudeIndex.
     */
    public void realmSet$destLatitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.destLatitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.destLatitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.destLatitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.destLatitudeIndex, value);
    }

    /**
     * Nullable STRING column with free text, returned unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Null-aware String setter. An empty string is stored as a string, distinct from null.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * DATE getter. It must map a null cell to a null Date itself, since the return type is an
     * object.
     */
    @SuppressWarnings("cast")
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        // The DATE column is nullable, so null is checked first and returned directly instead of
        // asking getDate for a value that is not there.
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        // Only reached when the cell holds a value. The cast to java.util.Date is redundant and
        // the warning is suppressed.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Same two-phase pattern as the String setters, using setDate for non-null values.
     */
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null Date during construction is written as a default-flagged null through the
            // Table.
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
                return;
            }
            // Writes the Date with the default flag. The conversion to the stored timestamp
            // happens in the table layer, not here.
            row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Validated path: null goes to setNull, any other Date to setDate.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
    }

    /**
     * Nullable STRING column, even though the name suggests a type code. Any text is accepted.
     */
    @SuppressWarnings("cast")
    public String realmGet$productType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.productTypeIndex);
    }

    /**
     * Null-aware String setter writing to productTypeIndex.
     */
    public void realmSet$productType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.productTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.productTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.productTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.productTypeIndex, value);
    }

    /**
     * The last INTEGER field. Like docId, it is narrowed from the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$dispatchId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.dispatchIdIndex);
    }

    /**
     * Primitive int setter. validateTable requires this column to be NOT nullable, and this setter
     * cannot write null.
     */
    public void realmSet$dispatchId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dispatchIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Explicit widening to long for Row.setLong. For example, 42 is stored as 42L.
        proxyState.getRow$realm().setLong(columnInfo.dispatchIdIndex, (long) value);
    }

    /**
     * Nullable STRING column, read with getString after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$scheducarno() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scheducarnoIndex);
    }

    /**
     * Null-aware String setter writing to scheducarnoIndex.
     */
    public void realmSet$scheducarno(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scheducarnoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.scheducarnoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scheducarnoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scheducarnoIndex, value);
    }

    /**
     * Stored as an opaque string. Nothing in this class parses or validates it as JSON, and
     * createUsingJsonStream reads it with nextString, so JSON input must supply it as a string
     * value, not a nested object.
     */
    @SuppressWarnings("cast")
    public String realmGet$jsonSubOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.jsonSubOrderIndex);
    }

    /**
     * Writes whatever string it is given. An embedded JSON document is stored verbatim as text.
     */
    public void realmSet$jsonSubOrder(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.jsonSubOrderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.jsonSubOrderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.jsonSubOrderIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.jsonSubOrderIndex, value);
    }

    /**
     * Nullable STRING column, read as is.
     */
    @SuppressWarnings("cast")
    public String realmGet$allModuleCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.allModuleCodeIndex);
    }

    /**
     * Null-aware String setter writing to allModuleCodeIndex.
     */
    public void realmSet$allModuleCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allModuleCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.allModuleCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allModuleCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.allModuleCodeIndex, value);
    }

    /**
     * Nullable STRING column, read as is.
     */
    @SuppressWarnings("cast")
    public String realmGet$allRoleCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.allRoleCodeIndex);
    }

    /**
     * Null-aware String setter writing to allRoleCodeIndex.
     */
    public void realmSet$allRoleCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allRoleCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.allRoleCodeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allRoleCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.allRoleCodeIndex, value);
    }

    /**
     * The second DATE getter, with the same isNull-first rule as realmGet$date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$tsClientPushed() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell yields null rather than calling getDate.
        if (proxyState.getRow$realm().isNull(columnInfo.tsClientPushedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.tsClientPushedIndex);
    }

    /**
     * Date setter mirroring realmSet$date: setNull for null, setDate otherwise, with the default
     * flag only during construction.
     */
    public void realmSet$tsClientPushed(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tsClientPushedIndex, row.getIndex(), true);
                return;
            }
            // Default-flagged Date write used only while the object is under construction.
            row.getTable().setDate(columnInfo.tsClientPushedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tsClientPushedIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.tsClientPushedIndex, value);
    }

    /**
     * Reads the BOOLEAN column. validateTable rejects a nullable column here, so the primitive
     * return value always has a stored value behind it.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isRealName() {
        proxyState.getRealm$realm().checkIfValid();
        // The (boolean) cast is a no-op; it only matches the pattern of the other getters.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRealNameIndex);
    }

    /**
     * Primitive boolean setter using the same two phases as the int setters, with setBoolean.
     */
    public void realmSet$isRealName(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default-flagged boolean write during construction.
            row.getTable().setBoolean(columnInfo.isRealNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Validated write through the Row after checkIfValid.
        proxyState.getRow$realm().setBoolean(columnInfo.isRealNameIndex, (boolean) value);
    }

    /**
     * The last nullable STRING column, read with getString.
     */
    @SuppressWarnings("cast")
    public String realmGet$accountUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountUserNameIndex);
    }

    /**
     * Null-aware String setter writing to accountUserNameIndex.
     */
    public void realmSet$accountUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accountUserNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.accountUserNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accountUserNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.accountUserNameIndex, value);
    }

    /**
     * Returns the registered GipnOrder schema if there is one, otherwise creates it with the 28
     * properties in column order. The last boolean of each Property is true for exactly the four
     * INTEGER fields and the BOOLEAN field, the same five that initTable makes NOT_NULLABLE. The
     * flag is false for every String and Date field.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // Because of this contains check, calling the method twice returns the schema built by the
        // first call. An existing schema is returned unchanged even if it differs from the list
        // below.
        if (!realmSchema.contains("GipnOrder")) {
            realmObjectSchema = realmSchema.create("GipnOrder");
            // The two false flags before the last one are identical for all 28 properties, so no
            // property is set up differently from the others in those two positions.
            realmObjectSchema.add(new Property("docId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("docNo", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("docType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("docFrom", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("bizType", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("totalPrice", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("transportCost", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("currencyName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("predictCurr", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("totalWeight", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("totalVolume", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("sourceAddress", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("sourceLongitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("sourceLatitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("destAddress", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("destLongitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("destLatitude", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("description", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("date", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.add(new Property("productType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("dispatchId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("scheducarno", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("jsonSubOrder", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("allModuleCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("allRoleCode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("tsClientPushed", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.add(new Property("isRealName", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("accountUserName", RealmFieldType.STRING, false, false, false));
        } else {
            // Existing schema path: nothing is added or compared here.
            realmObjectSchema = realmSchema.get("GipnOrder");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the backing table and its 28 columns only when the table does not exist yet.
     * Otherwise it returns the existing table without checking its columns, which is
     * validateTable's job.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        // The table name is "class_" followed by the model name. getTableName returns the same
        // literal, so both must change together.
        if (!sharedRealm.hasTable("class_GipnOrder")) {
            // Opens the table by name after hasTable reported it missing; the columns are then
            // added in FIELD_NAMES order.
            Table table = sharedRealm.getTable("class_GipnOrder");
            // Primitive int fields get NOT_NULLABLE columns, while the String and Date fields get
            // NULLABLE ones. This matches the setters, which write null only for object-typed
            // fields.
            table.addColumn(RealmFieldType.INTEGER, "docId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "docNo", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "docType", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "docFrom", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "bizType", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "totalPrice", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "transportCost", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "currencyName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "predictCurr", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "totalWeight", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "totalVolume", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "sourceAddress", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "sourceLongitude", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "sourceLatitude", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "destAddress", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "destLongitude", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "destLatitude", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "description", Table.NULLABLE);
            table.addColumn(RealmFieldType.DATE, "date", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "productType", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "dispatchId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "scheducarno", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "jsonSubOrder", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "allModuleCode", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "allRoleCode", Table.NULLABLE);
            table.addColumn(RealmFieldType.DATE, "tsClientPushed", Table.NULLABLE);
            // The boolean field is NOT_NULLABLE, like the ints, matching validateTable's check on
            // isRealName.
            table.addColumn(RealmFieldType.BOOLEAN, "isRealName", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "accountUserName", Table.NULLABLE);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as found.
        return sharedRealm.getTable("class_GipnOrder");
    }

    /**
     * Checks an existing file's table against this model and returns a new GipnOrderColumnInfo on
     * success. Each mismatch throws RealmMigrationNeededException carrying the Realm path. The
     * checks run in order: table present, column count, no primary key, then presence, type and
     * nullability for each field.
     */
    public static GipnOrderColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table fails immediately; no column information is built.
        if (!sharedRealm.hasTable("class_GipnOrder")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'GipnOrder' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_GipnOrder");
        // The column count is read once and reused both for the count rule and for the
        // name-to-type scan below.
        final long columnCount = table.getColumnCount();
        // Column-count rule: 28 passes, fewer always fails, and more passes only with
        // allowExtraColumns. For example, 30 columns with allowExtraColumns true logs a debug line
        // and continues; 30 with false throws; 27 throws either way.
        if (columnCount != 28) {
            if (columnCount < 28) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 28 but was " + columnCount);
            }
            if (allowExtraColumns) {
                // %1$d is a positional format placeholder, filled with columnCount.
                RealmLog.debug("Field count is more than expected - expected 28 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 28 but was " + columnCount);
            }
        }
        // A name-to-type map over every column, extra ones included. Each field check below looks
        // up by name and does not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because isColumnNullable below is called with its
        // indices.
        final GipnOrderColumnInfo columnInfo = new GipnOrderColumnInfo(sharedRealm.getPath(), table);

        // This model declares no primary key, so a table that has one is rejected. The message
        // names the key column found through getPrimaryKey.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each field goes through three checks in the same order: presence in the map, expected
        // RealmFieldType, then nullability. For example, a docId column of type STRING fails at
        // the second check with the "Invalid type 'int'" message.
        if (!columnTypes.containsKey("docId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'docId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("docId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'docId' in existing Realm file.");
        }
        // For int fields, a nullable column is rejected, because the getter returns a primitive
        // and has no null branch.
        if (table.isColumnNullable(columnInfo.docIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'docId' does support null values in the existing Realm file. Use corresponding boxed type for field 'docId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("docNo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'docNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("docNo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'docNo' in existing Realm file.");
        }
        // For String fields the rule is reversed: the column must be nullable, matching setters
        // that write null and insertOrUpdate's explicit nulls.
        if (!table.isColumnNullable(columnInfo.docNoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'docNo' is required. Either set @Required to field 'docNo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("docType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'docType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("docType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'docType' in existing Realm file.");
        }
        // docType follows the int rule: INTEGER type and not nullable.
        if (table.isColumnNullable(columnInfo.docTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'docType' does support null values in the existing Realm file. Use corresponding boxed type for field 'docType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("docFrom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'docFrom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("docFrom") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'docFrom' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.docFromIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'docFrom' is required. Either set @Required to field 'docFrom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bizType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bizType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bizType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'bizType' in existing Realm file.");
        }
        // bizType follows the int rule: INTEGER type and not nullable.
        if (table.isColumnNullable(columnInfo.bizTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bizType' does support null values in the existing Realm file. Use corresponding boxed type for field 'bizType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalPrice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalPrice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalPrice' in existing Realm file.");
        }
        // totalPrice must be a nullable STRING even though it holds a price, because it is
        // declared as text.
        if (!table.isColumnNullable(columnInfo.totalPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalPrice' is required. Either set @Required to field 'totalPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("transportCost")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'transportCost' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("transportCost") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'transportCost' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.transportCostIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'transportCost' is required. Either set @Required to field 'transportCost' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currencyName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currencyName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currencyName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'currencyName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.currencyNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currencyName' is required. Either set @Required to field 'currencyName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("predictCurr")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'predictCurr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("predictCurr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'predictCurr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.predictCurrIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'predictCurr' is required. Either set @Required to field 'predictCurr' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalWeight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalWeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalWeight") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalWeight' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.totalWeightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalWeight' is required. Either set @Required to field 'totalWeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalVolume")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalVolume' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalVolume") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalVolume' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.totalVolumeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalVolume' is required. Either set @Required to field 'totalVolume' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sourceAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sourceAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sourceAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sourceAddress' is required. Either set @Required to field 'sourceAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sourceLongitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sourceLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceLongitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sourceLongitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceLongitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sourceLongitude' is required. Either set @Required to field 'sourceLongitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sourceLatitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sourceLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sourceLatitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sourceLatitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sourceLatitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sourceLatitude' is required. Either set @Required to field 'sourceLatitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destAddress' is required. Either set @Required to field 'destAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destLongitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destLongitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destLongitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destLongitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destLongitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destLongitude' is required. Either set @Required to field 'destLongitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("destLatitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'destLatitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("destLatitude") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'destLatitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.destLatitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'destLatitude' is required. Either set @Required to field 'destLatitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Date fields must be DATE columns. A column of any other type fails here even if its name
        // matches.
        if (columnTypes.get("date") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'date' in existing Realm file.");
        }
        // DATE columns must also be nullable, as realmGet$date maps a null cell to null.
        if (!table.isColumnNullable(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'date' is required. Either set @Required to field 'date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("productType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'productType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'productType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.productTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'productType' is required. Either set @Required to field 'productType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dispatchId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dispatchId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dispatchId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'dispatchId' in existing Realm file.");
        }
        // dispatchId is the last int field checked under the non-nullable rule.
        if (table.isColumnNullable(columnInfo.dispatchIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dispatchId' does support null values in the existing Realm file. Use corresponding boxed type for field 'dispatchId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("scheducarno")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scheducarno' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scheducarno") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'scheducarno' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.scheducarnoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'scheducarno' is required. Either set @Required to field 'scheducarno' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("jsonSubOrder")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'jsonSubOrder' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jsonSubOrder") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'jsonSubOrder' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.jsonSubOrderIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'jsonSubOrder' is required. Either set @Required to field 'jsonSubOrder' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("allModuleCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'allModuleCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allModuleCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'allModuleCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.allModuleCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'allModuleCode' is required. Either set @Required to field 'allModuleCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("allRoleCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'allRoleCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("allRoleCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'allRoleCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.allRoleCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'allRoleCode' is required. Either set @Required to field 'allRoleCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("tsClientPushed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tsClientPushed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // tsClientPushed gets the same DATE type and nullability checks as date.
        if (columnTypes.get("tsClientPushed") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'tsClientPushed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tsClientPushedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'tsClientPushed' is required. Either set @Required to field 'tsClientPushed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRealName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRealName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRealName") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRealName' in existing Realm file.");
        }
        // isRealName must be non-nullable, since realmGet$isRealName returns a primitive boolean.
        if (table.isColumnNullable(columnInfo.isRealNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRealName' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRealName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("accountUserName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'accountUserName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accountUserName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'accountUserName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.accountUserNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'accountUserName' is required. Either set @Required to field 'accountUserName' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed. The returned indices come from the validated table
        // and feed the proxies' accessors.
        return columnInfo;
    }

    /**
     * Returns the same literal that initTable and validateTable use to open the table.
     */
    public static String getTableName() {
        return "class_GipnOrder";
    }

    /**
     * Returns the shared unmodifiable list; callers get a reference, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and copies onto it each key present in the JSON. Keys absent
     * from the JSON leave the new row's initial values. No existing row is looked up, so each call
     * adds a row.
     */
    @SuppressWarnings("cast")
    public static GipnOrder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded from the new object.
        final List<String> excludeFields = Collections.<String> emptyList();
        // Returns an object backed by a new row in this Realm, so every setter call below writes
        // straight into that row.
        GipnOrder obj = realm.createObjectInternal(GipnOrder.class, true, excludeFields);

        // Pattern for non-nullable keys: an absent key is skipped, an explicit JSON null throws
        // IllegalArgumentException, and anything else is read with getInt.
        if (json.has("docId")) {
            if (json.isNull("docId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'docId' to null.");
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docId((int) json.getInt("docId"));
            }
        }
        // Pattern for nullable keys: an explicit JSON null writes null, and any other value is
        // read with getString.
        if (json.has("docNo")) {
            if (json.isNull("docNo")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docNo(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docNo((String) json.getString("docNo"));
            }
        }
        // docType uses the same non-nullable rule as docId.
        if (json.has("docType")) {
            if (json.isNull("docType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'docType' to null.");
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docType((int) json.getInt("docType"));
            }
        }
        if (json.has("docFrom")) {
            if (json.isNull("docFrom")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docFrom(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$docFrom((String) json.getString("docFrom"));
            }
        }
        // bizType uses the same non-nullable rule as docId.
        if (json.has("bizType")) {
            if (json.isNull("bizType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bizType' to null.");
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$bizType((int) json.getInt("bizType"));
            }
        }
        if (json.has("totalPrice")) {
            if (json.isNull("totalPrice")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalPrice(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalPrice((String) json.getString("totalPrice"));
            }
        }
        if (json.has("transportCost")) {
            if (json.isNull("transportCost")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$transportCost(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$transportCost((String) json.getString("transportCost"));
            }
        }
        if (json.has("currencyName")) {
            if (json.isNull("currencyName")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$currencyName(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$currencyName((String) json.getString("currencyName"));
            }
        }
        if (json.has("predictCurr")) {
            if (json.isNull("predictCurr")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$predictCurr(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$predictCurr((String) json.getString("predictCurr"));
            }
        }
        if (json.has("totalWeight")) {
            if (json.isNull("totalWeight")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalWeight(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalWeight((String) json.getString("totalWeight"));
            }
        }
        if (json.has("totalVolume")) {
            if (json.isNull("totalVolume")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalVolume(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$totalVolume((String) json.getString("totalVolume"));
            }
        }
        if (json.has("sourceAddress")) {
            if (json.isNull("sourceAddress")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceAddress(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceAddress((String) json.getString("sourceAddress"));
            }
        }
        if (json.has("sourceLongitude")) {
            if (json.isNull("sourceLongitude")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLongitude(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLongitude((String) json.getString("sourceLongitude"));
            }
        }
        if (json.has("sourceLatitude")) {
            if (json.isNull("sourceLatitude")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLatitude(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLatitude((String) json.getString("sourceLatitude"));
            }
        }
        if (json.has("destAddress")) {
            if (json.isNull("destAddress")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destAddress(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destAddress((String) json.getString("destAddress"));
            }
        }
        if (json.has("destLongitude")) {
            if (json.isNull("destLongitude")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destLongitude(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destLongitude((String) json.getString("destLongitude"));
            }
        }
        if (json.has("destLatitude")) {
            if (json.isNull("destLatitude")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destLatitude(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$destLatitude((String) json.getString("destLatitude"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        // Date keys accept a null, a string or a number; see the branch below.
        if (json.has("date")) {
            if (json.isNull("date")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$date(null);
            } else {
                // Takes the raw value to choose a reader. A String goes to JsonUtils.stringToDate;
                // any other value is read with getLong as milliseconds since the epoch, so 1500
                // becomes new Date(1500).
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("productType")) {
            if (json.isNull("productType")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$productType(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$productType((String) json.getString("productType"));
            }
        }
        // dispatchId uses the non-nullable int rule, like docId.
        if (json.has("dispatchId")) {
            if (json.isNull("dispatchId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchId' to null.");
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$dispatchId((int) json.getInt("dispatchId"));
            }
        }
        if (json.has("scheducarno")) {
            if (json.isNull("scheducarno")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$scheducarno(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$scheducarno((String) json.getString("scheducarno"));
            }
        }
        // jsonSubOrder is read with getString like the other text fields, so it is stored as a
        // string.
        if (json.has("jsonSubOrder")) {
            if (json.isNull("jsonSubOrder")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$jsonSubOrder(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$jsonSubOrder((String) json.getString("jsonSubOrder"));
            }
        }
        if (json.has("allModuleCode")) {
            if (json.isNull("allModuleCode")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$allModuleCode(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$allModuleCode((String) json.getString("allModuleCode"));
            }
        }
        if (json.has("allRoleCode")) {
            if (json.isNull("allRoleCode")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$allRoleCode(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$allRoleCode((String) json.getString("allRoleCode"));
            }
        }
        if (json.has("tsClientPushed")) {
            if (json.isNull("tsClientPushed")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(null);
            } else {
                // Same two shapes as for date: a String value is parsed, and any other value is
                // treated as epoch milliseconds.
                Object timestamp = json.get("tsClientPushed");
                if (timestamp instanceof String) {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(new Date(json.getLong("tsClientPushed")));
                }
            }
        }
        // isRealName uses the non-nullable rule and is read with getBoolean.
        if (json.has("isRealName")) {
            if (json.isNull("isRealName")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRealName' to null.");
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$isRealName((boolean) json.getBoolean("isRealName"));
            }
        }
        if (json.has("accountUserName")) {
            if (json.isNull("accountUserName")) {
                ((GipnOrderRealmProxyInterface) obj).realmSet$accountUserName(null);
            } else {
                ((GipnOrderRealmProxyInterface) obj).realmSet$accountUserName((String) json.getString("accountUserName"));
            }
        }
        // Returns the managed object created at the start, now holding every key that was present.
        return obj;
    }

    /**
     * Streams one JSON object into a plain GipnOrder, then copies it into the Realm with
     * copyToRealm and returns the managed result. Unlike the JSONObject variant, keys are handled
     * in the order they arrive and unknown keys are skipped.
     */
    @TargetApi(11)
    public static GipnOrder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance collects the values first, so nothing is written to the Realm
        // until the whole object has been read.
        final GipnOrder obj = new GipnOrder();
        // The reader must be positioned at the start of an object. beginObject consumes the
        // opening brace here and endObject consumes the closing one after the loop.
        reader.beginObject();
        // One iteration per name/value pair. Each branch must consume exactly one value, or the
        // next nextName call is misaligned.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("docId")) {
                // A JSON null for a non-nullable key is consumed with skipValue before the throw,
                // so the reader ends up past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'docId' to null.");
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docId((int) reader.nextInt());
                }
            } else if (name.equals("docNo")) {
                // Nullable keys: a null token is skipped and the field set to null; any other
                // token is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docNo(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docNo((String) reader.nextString());
                }
            } else if (name.equals("docType")) {
                // docType follows the same null-rejecting rule as docId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'docType' to null.");
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docType((int) reader.nextInt());
                }
            } else if (name.equals("docFrom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docFrom(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$docFrom((String) reader.nextString());
                }
            } else if (name.equals("bizType")) {
                // bizType follows the same null-rejecting rule as docId.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'bizType' to null.");
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$bizType((int) reader.nextInt());
                }
            } else if (name.equals("totalPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalPrice(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalPrice((String) reader.nextString());
                }
            } else if (name.equals("transportCost")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$transportCost(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$transportCost((String) reader.nextString());
                }
            } else if (name.equals("currencyName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$currencyName(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$currencyName((String) reader.nextString());
                }
            } else if (name.equals("predictCurr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$predictCurr(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$predictCurr((String) reader.nextString());
                }
            } else if (name.equals("totalWeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalWeight(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalWeight((String) reader.nextString());
                }
            } else if (name.equals("totalVolume")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalVolume(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$totalVolume((String) reader.nextString());
                }
            } else if (name.equals("sourceAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceAddress(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceAddress((String) reader.nextString());
                }
            } else if (name.equals("sourceLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLongitude(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLongitude((String) reader.nextString());
                }
            } else if (name.equals("sourceLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLatitude(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$sourceLatitude((String) reader.nextString());
                }
            } else if (name.equals("destAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destAddress(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destAddress((String) reader.nextString());
                }
            } else if (name.equals("destLongitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destLongitude(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destLongitude((String) reader.nextString());
                }
            } else if (name.equals("destLatitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destLatitude(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$destLatitude((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("date")) {
                // Date keys accept three token shapes: null sets null, NUMBER is read as epoch
                // milliseconds, and anything else is parsed from a string.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // The number is read as a long, so millisecond values beyond the int range are
                    // kept.
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are applied. For example, -1 is read and
                    // dropped, leaving the field as it was, while 0 becomes the epoch.
                    if (timestamp > -1) {
                        ((GipnOrderRealmProxyInterface) obj).realmSet$date(new Date(timestamp));
                    }
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("productType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$productType(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$productType((String) reader.nextString());
                }
            } else if (name.equals("dispatchId")) {
                // dispatchId rejects null like the other int fields.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dispatchId' to null.");
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$dispatchId((int) reader.nextInt());
                }
            } else if (name.equals("scheducarno")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$scheducarno(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$scheducarno((String) reader.nextString());
                }
            } else if (name.equals("jsonSubOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$jsonSubOrder(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$jsonSubOrder((String) reader.nextString());
                }
            } else if (name.equals("allModuleCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$allModuleCode(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$allModuleCode((String) reader.nextString());
                }
            } else if (name.equals("allRoleCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$allRoleCode(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$allRoleCode((String) reader.nextString());
                }
            } else if (name.equals("tsClientPushed")) {
                // tsClientPushed uses the same three-way token handling as date.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Read as a long, like the date branch.
                    long timestamp = reader.nextLong();
                    // The same non-negative rule as for date: a negative number leaves
                    // tsClientPushed unchanged.
                    if (timestamp > -1) {
                        ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(new Date(timestamp));
                    }
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$tsClientPushed(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isRealName")) {
                // isRealName rejects null and is read with nextBoolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRealName' to null.");
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$isRealName((boolean) reader.nextBoolean());
                }
            } else if (name.equals("accountUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GipnOrderRealmProxyInterface) obj).realmSet$accountUserName(null);
                } else {
                    ((GipnOrderRealmProxyInterface) obj).realmSet$accountUserName((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so the loop
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the reader is then positioned after this object.
        reader.endObject();
        // copyToRealm builds the managed copy. The returned object is that copy, not the plain
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when a Realm at the same path already manages it. Otherwise it
     * returns a cached copy if this source was copied earlier in the same operation, or delegates
     * to copy. A managed object from a Realm on another thread is rejected.
     */
    public static GipnOrder copyOrUpdate(Realm realm, GipnOrder object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy whose state has no Realm is treated like a plain object and copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so even an object from the same file
            // but another thread's Realm instance throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path means the same Realm file, so no copy is made and the caller gets its own
            // object back.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for this operation, so a source
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GipnOrder) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all 28 fields from the source through its accessors.
     * The cache entry is written before any field is copied.
     */
    public static GipnOrder copy(Realm realm, GipnOrder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GipnOrder) cachedRealmObject;
        } else {
            final List<String> emptyExcludeFields = Collections.<String> emptyList();
            // Each realmSet$ call below runs on this managed object, so every write goes directly
            // to the new row.
            GipnOrder realmObject = realm.createObjectInternal(GipnOrder.class, false, emptyExcludeFields);
            // Cached before copying, so a later lookup of the same source during this operation
            // returns this object rather than making a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            GipnOrderRealmProxyInterface realmObjectSource = (GipnOrderRealmProxyInterface) newObject;
            GipnOrderRealmProxyInterface realmObjectCopy = (GipnOrderRealmProxyInterface) realmObject;

            // Copy order follows FIELD_NAMES. Each line reads through the source's accessor and
            // writes through the managed copy's setter, which runs checkIfValid.
            realmObjectCopy.realmSet$docId(realmObjectSource.realmGet$docId());
            realmObjectCopy.realmSet$docNo(realmObjectSource.realmGet$docNo());
            realmObjectCopy.realmSet$docType(realmObjectSource.realmGet$docType());
            realmObjectCopy.realmSet$docFrom(realmObjectSource.realmGet$docFrom());
            realmObjectCopy.realmSet$bizType(realmObjectSource.realmGet$bizType());
            realmObjectCopy.realmSet$totalPrice(realmObjectSource.realmGet$totalPrice());
            realmObjectCopy.realmSet$transportCost(realmObjectSource.realmGet$transportCost());
            realmObjectCopy.realmSet$currencyName(realmObjectSource.realmGet$currencyName());
            realmObjectCopy.realmSet$predictCurr(realmObjectSource.realmGet$predictCurr());
            realmObjectCopy.realmSet$totalWeight(realmObjectSource.realmGet$totalWeight());
            realmObjectCopy.realmSet$totalVolume(realmObjectSource.realmGet$totalVolume());
            realmObjectCopy.realmSet$sourceAddress(realmObjectSource.realmGet$sourceAddress());
            realmObjectCopy.realmSet$sourceLongitude(realmObjectSource.realmGet$sourceLongitude());
            realmObjectCopy.realmSet$sourceLatitude(realmObjectSource.realmGet$sourceLatitude());
            realmObjectCopy.realmSet$destAddress(realmObjectSource.realmGet$destAddress());
            realmObjectCopy.realmSet$destLongitude(realmObjectSource.realmGet$destLongitude());
            realmObjectCopy.realmSet$destLatitude(realmObjectSource.realmGet$destLatitude());
            realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
            realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
            realmObjectCopy.realmSet$productType(realmObjectSource.realmGet$productType());
            realmObjectCopy.realmSet$dispatchId(realmObjectSource.realmGet$dispatchId());
            realmObjectCopy.realmSet$scheducarno(realmObjectSource.realmGet$scheducarno());
            realmObjectCopy.realmSet$jsonSubOrder(realmObjectSource.realmGet$jsonSubOrder());
            realmObjectCopy.realmSet$allModuleCode(realmObjectSource.realmGet$allModuleCode());
            realmObjectCopy.realmSet$allRoleCode(realmObjectSource.realmGet$allRoleCode());
            realmObjectCopy.realmSet$tsClientPushed(realmObjectSource.realmGet$tsClientPushed());
            realmObjectCopy.realmSet$isRealName(realmObjectSource.realmGet$isRealName());
            realmObjectCopy.realmSet$accountUserName(realmObjectSource.realmGet$accountUserName());
            return realmObject;
        }
    }

    /**
     * Adds one row using static native Table calls, bypassing the proxy setters, and returns the
     * row index. An object already managed by this Realm is not added again; its existing index is
     * returned.
     */
    public static long insert(Realm realm, GipnOrder object, Map<RealmModel,Long> cache) {
        // Only same-path managed objects take this shortcut. Unmanaged objects and objects from
        // other paths are inserted as new rows.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The native table pointer and column info are fetched on every call; the iterator
        // overload fetches them once for the whole batch.
        long tableNativePtr = realm.getTable(GipnOrder.class).getNativeTablePointer();
        GipnOrderColumnInfo columnInfo = (GipnOrderColumnInfo) realm.schema.getColumnInfo(GipnOrder.class);
        // Adds exactly one empty row. Its index is recorded in the cache and returned.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Records the object before its fields are written, so the caller's cache already knows
        // this row if the same object comes up again.
        cache.put(object, rowIndex);
        // Writes with a trailing false, the flag that the construction-time setters pass as true.
        Table.nativeSetLong(tableNativePtr, columnInfo.docIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docId(), false);
        String realmGet$docNo = ((GipnOrderRealmProxyInterface)object).realmGet$docNo();
        // In insert, a null String is not written at all, so the cell keeps whatever the new empty
        // row holds. insertOrUpdate writes an explicit null instead.
        if (realmGet$docNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docNoIndex, rowIndex, realmGet$docNo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.docTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docType(), false);
        String realmGet$docFrom = ((GipnOrderRealmProxyInterface)object).realmGet$docFrom();
        if (realmGet$docFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docFromIndex, rowIndex, realmGet$docFrom, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.bizTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$bizType(), false);
        String realmGet$totalPrice = ((GipnOrderRealmProxyInterface)object).realmGet$totalPrice();
        if (realmGet$totalPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, realmGet$totalPrice, false);
        }
        String realmGet$transportCost = ((GipnOrderRealmProxyInterface)object).realmGet$transportCost();
        if (realmGet$transportCost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transportCostIndex, rowIndex, realmGet$transportCost, false);
        }
        String realmGet$currencyName = ((GipnOrderRealmProxyInterface)object).realmGet$currencyName();
        if (realmGet$currencyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, realmGet$currencyName, false);
        }
        String realmGet$predictCurr = ((GipnOrderRealmProxyInterface)object).realmGet$predictCurr();
        if (realmGet$predictCurr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, realmGet$predictCurr, false);
        }
        String realmGet$totalWeight = ((GipnOrderRealmProxyInterface)object).realmGet$totalWeight();
        if (realmGet$totalWeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, realmGet$totalWeight, false);
        }
        String realmGet$totalVolume = ((GipnOrderRealmProxyInterface)object).realmGet$totalVolume();
        if (realmGet$totalVolume != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, realmGet$totalVolume, false);
        }
        String realmGet$sourceAddress = ((GipnOrderRealmProxyInterface)object).realmGet$sourceAddress();
        if (realmGet$sourceAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, realmGet$sourceAddress, false);
        }
        String realmGet$sourceLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLongitude();
        if (realmGet$sourceLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, realmGet$sourceLongitude, false);
        }
        String realmGet$sourceLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLatitude();
        if (realmGet$sourceLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, realmGet$sourceLatitude, false);
        }
        String realmGet$destAddress = ((GipnOrderRealmProxyInterface)object).realmGet$destAddress();
        if (realmGet$destAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destAddressIndex, rowIndex, realmGet$destAddress, false);
        }
        String realmGet$destLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLongitude();
        if (realmGet$destLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, realmGet$destLongitude, false);
        }
        String realmGet$destLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLatitude();
        if (realmGet$destLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, realmGet$destLatitude, false);
        }
        String realmGet$description = ((GipnOrderRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        // Date values are read once into a local, and null is skipped like null Strings.
        Date realmGet$date = ((GipnOrderRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            // Dates are stored as epoch milliseconds from getTime, so new Date(1500) is written as
            // 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        String realmGet$productType = ((GipnOrderRealmProxyInterface)object).realmGet$productType();
        if (realmGet$productType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, realmGet$productType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$dispatchId(), false);
        String realmGet$scheducarno = ((GipnOrderRealmProxyInterface)object).realmGet$scheducarno();
        if (realmGet$scheducarno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, realmGet$scheducarno, false);
        }
        String realmGet$jsonSubOrder = ((GipnOrderRealmProxyInterface)object).realmGet$jsonSubOrder();
        if (realmGet$jsonSubOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, realmGet$jsonSubOrder, false);
        }
        String realmGet$allModuleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allModuleCode();
        if (realmGet$allModuleCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, realmGet$allModuleCode, false);
        }
        String realmGet$allRoleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allRoleCode();
        if (realmGet$allRoleCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, realmGet$allRoleCode, false);
        }
        Date realmGet$tsClientPushed = ((GipnOrderRealmProxyInterface)object).realmGet$tsClientPushed();
        if (realmGet$tsClientPushed != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, realmGet$tsClientPushed.getTime(), false);
        }
        // The boolean is always written, since a primitive cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRealNameIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$isRealName(), false);
        String realmGet$accountUserName = ((GipnOrderRealmProxyInterface)object).realmGet$accountUserName();
        if (realmGet$accountUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, realmGet$accountUserName, false);
        }
        // The index of the newly added row.
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator that is not already in the cache. The cache is shared
     * with the caller, so an object that appears twice produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(GipnOrder.class).getNativeTablePointer();
        GipnOrderColumnInfo columnInfo = (GipnOrderColumnInfo) realm.schema.getColumnInfo(GipnOrder.class);
        GipnOrder object = null;
        while (objects.hasNext()) {
            // Unchecked cast: the iterator must yield only GipnOrder instances, or this line
            // throws ClassCastException.
            object = (GipnOrder) objects.next();
            // Objects already in the cache are skipped entirely, including ones recorded by an
            // earlier call that shared this cache.
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm is recorded with its existing row index
                // and not copied.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One new row per unseen object, filled with the same field-by-field writes as the
                // single-object insert.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.docIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docId(), false);
                // As in the single insert, null Strings are skipped, leaving the new row's initial
                // cell content.
                String realmGet$docNo = ((GipnOrderRealmProxyInterface)object).realmGet$docNo();
                if (realmGet$docNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docNoIndex, rowIndex, realmGet$docNo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.docTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docType(), false);
                String realmGet$docFrom = ((GipnOrderRealmProxyInterface)object).realmGet$docFrom();
                if (realmGet$docFrom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docFromIndex, rowIndex, realmGet$docFrom, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.bizTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$bizType(), false);
                String realmGet$totalPrice = ((GipnOrderRealmProxyInterface)object).realmGet$totalPrice();
                if (realmGet$totalPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, realmGet$totalPrice, false);
                }
                String realmGet$transportCost = ((GipnOrderRealmProxyInterface)object).realmGet$transportCost();
                if (realmGet$transportCost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transportCostIndex, rowIndex, realmGet$transportCost, false);
                }
                String realmGet$currencyName = ((GipnOrderRealmProxyInterface)object).realmGet$currencyName();
                if (realmGet$currencyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, realmGet$currencyName, false);
                }
                String realmGet$predictCurr = ((GipnOrderRealmProxyInterface)object).realmGet$predictCurr();
                if (realmGet$predictCurr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, realmGet$predictCurr, false);
                }
                String realmGet$totalWeight = ((GipnOrderRealmProxyInterface)object).realmGet$totalWeight();
                if (realmGet$totalWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, realmGet$totalWeight, false);
                }
                String realmGet$totalVolume = ((GipnOrderRealmProxyInterface)object).realmGet$totalVolume();
                if (realmGet$totalVolume != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, realmGet$totalVolume, false);
                }
                String realmGet$sourceAddress = ((GipnOrderRealmProxyInterface)object).realmGet$sourceAddress();
                if (realmGet$sourceAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, realmGet$sourceAddress, false);
                }
                String realmGet$sourceLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLongitude();
                if (realmGet$sourceLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, realmGet$sourceLongitude, false);
                }
                String realmGet$sourceLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLatitude();
                if (realmGet$sourceLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, realmGet$sourceLatitude, false);
                }
                String realmGet$destAddress = ((GipnOrderRealmProxyInterface)object).realmGet$destAddress();
                if (realmGet$destAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destAddressIndex, rowIndex, realmGet$destAddress, false);
                }
                String realmGet$destLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLongitude();
                if (realmGet$destLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, realmGet$destLongitude, false);
                }
                String realmGet$destLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLatitude();
                if (realmGet$destLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, realmGet$destLatitude, false);
                }
                String realmGet$description = ((GipnOrderRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                Date realmGet$date = ((GipnOrderRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }
                String realmGet$productType = ((GipnOrderRealmProxyInterface)object).realmGet$productType();
                if (realmGet$productType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, realmGet$productType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$dispatchId(), false);
                String realmGet$scheducarno = ((GipnOrderRealmProxyInterface)object).realmGet$scheducarno();
                if (realmGet$scheducarno != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, realmGet$scheducarno, false);
                }
                String realmGet$jsonSubOrder = ((GipnOrderRealmProxyInterface)object).realmGet$jsonSubOrder();
                if (realmGet$jsonSubOrder != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, realmGet$jsonSubOrder, false);
                }
                String realmGet$allModuleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allModuleCode();
                if (realmGet$allModuleCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, realmGet$allModuleCode, false);
                }
                String realmGet$allRoleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allRoleCode();
                if (realmGet$allRoleCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, realmGet$allRoleCode, false);
                }
                Date realmGet$tsClientPushed = ((GipnOrderRealmProxyInterface)object).realmGet$tsClientPushed();
                if (realmGet$tsClientPushed != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, realmGet$tsClientPushed.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRealNameIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$isRealName(), false);
                String realmGet$accountUserName = ((GipnOrderRealmProxyInterface)object).realmGet$accountUserName();
                if (realmGet$accountUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, realmGet$accountUserName, false);
                }
            }
        }
    }

    /**
     * Same as insert, except that null String and Date values are written as explicit nulls. The
     * table has no primary key to match against, so a new row is added every time unless the
     * object is already managed here.
     */
    public static long insertOrUpdate(Realm realm, GipnOrder object, Map<RealmModel,Long> cache) {
        // Same-path managed objects return their existing index without any write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        long tableNativePtr = realm.getTable(GipnOrder.class).getNativeTablePointer();
        GipnOrderColumnInfo columnInfo = (GipnOrderColumnInfo) realm.schema.getColumnInfo(GipnOrder.class);
        // Always adds a row; no lookup of an existing row happens first.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.docIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docId(), false);
        String realmGet$docNo = ((GipnOrderRealmProxyInterface)object).realmGet$docNo();
        if (realmGet$docNo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docNoIndex, rowIndex, realmGet$docNo, false);
        } else {
            // Explicit null, so the cell is null regardless of what a new empty row holds.
            Table.nativeSetNull(tableNativePtr, columnInfo.docNoIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.docTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docType(), false);
        String realmGet$docFrom = ((GipnOrderRealmProxyInterface)object).realmGet$docFrom();
        if (realmGet$docFrom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.docFromIndex, rowIndex, realmGet$docFrom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.docFromIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.bizTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$bizType(), false);
        String realmGet$totalPrice = ((GipnOrderRealmProxyInterface)object).realmGet$totalPrice();
        if (realmGet$totalPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, realmGet$totalPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, false);
        }
        String realmGet$transportCost = ((GipnOrderRealmProxyInterface)object).realmGet$transportCost();
        if (realmGet$transportCost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transportCostIndex, rowIndex, realmGet$transportCost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transportCostIndex, rowIndex, false);
        }
        String realmGet$currencyName = ((GipnOrderRealmProxyInterface)object).realmGet$currencyName();
        if (realmGet$currencyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, realmGet$currencyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, false);
        }
        String realmGet$predictCurr = ((GipnOrderRealmProxyInterface)object).realmGet$predictCurr();
        if (realmGet$predictCurr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, realmGet$predictCurr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, false);
        }
        String realmGet$totalWeight = ((GipnOrderRealmProxyInterface)object).realmGet$totalWeight();
        if (realmGet$totalWeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, realmGet$totalWeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, false);
        }
        String realmGet$totalVolume = ((GipnOrderRealmProxyInterface)object).realmGet$totalVolume();
        if (realmGet$totalVolume != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, realmGet$totalVolume, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, false);
        }
        String realmGet$sourceAddress = ((GipnOrderRealmProxyInterface)object).realmGet$sourceAddress();
        if (realmGet$sourceAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, realmGet$sourceAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, false);
        }
        String realmGet$sourceLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLongitude();
        if (realmGet$sourceLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, realmGet$sourceLongitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, false);
        }
        String realmGet$sourceLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLatitude();
        if (realmGet$sourceLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, realmGet$sourceLatitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, false);
        }
        String realmGet$destAddress = ((GipnOrderRealmProxyInterface)object).realmGet$destAddress();
        if (realmGet$destAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destAddressIndex, rowIndex, realmGet$destAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destAddressIndex, rowIndex, false);
        }
        String realmGet$destLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLongitude();
        if (realmGet$destLongitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, realmGet$destLongitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, false);
        }
        String realmGet$destLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLatitude();
        if (realmGet$destLatitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, realmGet$destLatitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, false);
        }
        String realmGet$description = ((GipnOrderRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Date realmGet$date = ((GipnOrderRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            // Null Dates are also written as explicit nulls in this variant.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$productType = ((GipnOrderRealmProxyInterface)object).realmGet$productType();
        if (realmGet$productType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, realmGet$productType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dispatchIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$dispatchId(), false);
        String realmGet$scheducarno = ((GipnOrderRealmProxyInterface)object).realmGet$scheducarno();
        if (realmGet$scheducarno != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, realmGet$scheducarno, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, false);
        }
        String realmGet$jsonSubOrder = ((GipnOrderRealmProxyInterface)object).realmGet$jsonSubOrder();
        if (realmGet$jsonSubOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, realmGet$jsonSubOrder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, false);
        }
        String realmGet$allModuleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allModuleCode();
        if (realmGet$allModuleCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, realmGet$allModuleCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, false);
        }
        String realmGet$allRoleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allRoleCode();
        if (realmGet$allRoleCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, realmGet$allRoleCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, false);
        }
        Date realmGet$tsClientPushed = ((GipnOrderRealmProxyInterface)object).realmGet$tsClientPushed();
        if (realmGet$tsClientPushed != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, realmGet$tsClientPushed.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRealNameIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$isRealName(), false);
        String realmGet$accountUserName = ((GipnOrderRealmProxyInterface)object).realmGet$accountUserName();
        if (realmGet$accountUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, realmGet$accountUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, false);
        }
        // The index of the newly added row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It differs from the batch insert only in writing explicit
     * nulls for null String and Date values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        long tableNativePtr = realm.getTable(GipnOrder.class).getNativeTablePointer();
        GipnOrderColumnInfo columnInfo = (GipnOrderColumnInfo) realm.schema.getColumnInfo(GipnOrder.class);
        GipnOrder object = null;
        while (objects.hasNext()) {
            object = (GipnOrder) objects.next();
            // Objects already in the shared cache are skipped, so each object is written at most
            // once per cache.
            if(!cache.containsKey(object)) {
                // Same-path managed objects are recorded with their current row index and skipped.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One new row per unseen object; the object is cached with that index before its
                // fields are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.docIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docId(), false);
                String realmGet$docNo = ((GipnOrderRealmProxyInterface)object).realmGet$docNo();
                if (realmGet$docNo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docNoIndex, rowIndex, realmGet$docNo, false);
                } else {
                    // Explicit null for a missing docNo, matching the single-object
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.docNoIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.docTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$docType(), false);
                String realmGet$docFrom = ((GipnOrderRealmProxyInterface)object).realmGet$docFrom();
                if (realmGet$docFrom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.docFromIndex, rowIndex, realmGet$docFrom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.docFromIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.bizTypeIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$bizType(), false);
                String realmGet$totalPrice = ((GipnOrderRealmProxyInterface)object).realmGet$totalPrice();
                if (realmGet$totalPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, realmGet$totalPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPriceIndex, rowIndex, false);
                }
                String realmGet$transportCost = ((GipnOrderRealmProxyInterface)object).realmGet$transportCost();
                if (realmGet$transportCost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transportCostIndex, rowIndex, realmGet$transportCost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transportCostIndex, rowIndex, false);
                }
                String realmGet$currencyName = ((GipnOrderRealmProxyInterface)object).realmGet$currencyName();
                if (realmGet$currencyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, realmGet$currencyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyNameIndex, rowIndex, false);
                }
                String realmGet$predictCurr = ((GipnOrderRealmProxyInterface)object).realmGet$predictCurr();
                if (realmGet$predictCurr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, realmGet$predictCurr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.predictCurrIndex, rowIndex, false);
                }
                String realmGet$totalWeight = ((GipnOrderRealmProxyInterface)object).realmGet$totalWeight();
                if (realmGet$totalWeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, realmGet$totalWeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalWeightIndex, rowIndex, false);
                }
                String realmGet$totalVolume = ((GipnOrderRealmProxyInterface)object).realmGet$totalVolume();
                if (realmGet$totalVolume != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, realmGet$totalVolume, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalVolumeIndex, rowIndex, false);
                }
                String realmGet$sourceAddress = ((GipnOrderRealmProxyInterface)object).realmGet$sourceAddress();
                if (realmGet$sourceAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, realmGet$sourceAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceAddressIndex, rowIndex, false);
                }
                String realmGet$sourceLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLongitude();
                if (realmGet$sourceLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, realmGet$sourceLongitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceLongitudeIndex, rowIndex, false);
                }
                String realmGet$sourceLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$sourceLatitude();
                if (realmGet$sourceLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, realmGet$sourceLatitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sourceLatitudeIndex, rowIndex, false);
                }
                String realmGet$destAddress = ((GipnOrderRealmProxyInterface)object).realmGet$destAddress();
                if (realmGet$destAddress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destAddressIndex, rowIndex, realmGet$destAddress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.destAddressIndex, rowIndex, false);
                }
                String realmGet$destLongitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLongitude();
                if (realmGet$destLongitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, realmGet$destLongitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.destLongitudeIndex, rowIndex, false);
                }
                String realmGet$destLatitude = ((GipnOrderRealmProxyInterface)object).realmGet$destLatitude();
                if (realmGet$destLatitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, realmGet$destLatitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.destLatitudeIndex, rowIndex, false);
                }
                String realmGet$description = ((GipnOrderRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                Date realmGet$date = ((GipnOrderRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                String realmGet$productType = ((GipnOrderRealmProxyInterface)object).realmGet$productType();
                if (realmGet$productType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productTypeIndex, rowIndex, realmGet$productType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dispatchIdIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$dispatchId(), false);
                String realmGet$scheducarno = ((GipnOrderRealmProxyInterface)object).realmGet$scheducarno();
                if (realmGet$scheducarno != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, realmGet$scheducarno, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scheducarnoIndex, rowIndex, false);
                }
                String realmGet$jsonSubOrder = ((GipnOrderRealmProxyInterface)object).realmGet$jsonSubOrder();
                if (realmGet$jsonSubOrder != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, realmGet$jsonSubOrder, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.jsonSubOrderIndex, rowIndex, false);
                }
                String realmGet$allModuleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allModuleCode();
                if (realmGet$allModuleCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, realmGet$allModuleCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allModuleCodeIndex, rowIndex, false);
                }
                String realmGet$allRoleCode = ((GipnOrderRealmProxyInterface)object).realmGet$allRoleCode();
                if (realmGet$allRoleCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, realmGet$allRoleCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allRoleCodeIndex, rowIndex, false);
                }
                Date realmGet$tsClientPushed = ((GipnOrderRealmProxyInterface)object).realmGet$tsClientPushed();
                if (realmGet$tsClientPushed != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, realmGet$tsClientPushed.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tsClientPushedIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRealNameIndex, rowIndex, ((GipnOrderRealmProxyInterface)object).realmGet$isRealName(), false);
                String realmGet$accountUserName = ((GipnOrderRealmProxyInterface)object).realmGet$accountUserName();
                if (realmGet$accountUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, realmGet$accountUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.accountUserNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged GipnOrder holding the current values of a managed one. The depth
     * arguments and cache follow the shared detach protocol. This model has no link fields, so
     * only the depth check and cache reuse affect the result.
     */
    public static GipnOrder createDetachedCopy(GipnOrder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for null input. For example, currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GipnOrder unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Cached at minDepth 1 and reached again at depth 2: the cached copy is returned
                // unchanged.
                return (GipnOrder)cachedObject.object;
            } else {
                // Reached at a smaller depth than before, for example depth 0 after minDepth 2.
                // The same unmanaged object is refilled and its minDepth lowered to 0.
                unmanagedObject = (GipnOrder)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a new plain object is registered in the cache with the current depth
            // before its fields are filled.
            unmanagedObject = new GipnOrder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        GipnOrderRealmProxyInterface unmanagedCopy = (GipnOrderRealmProxyInterface) unmanagedObject;
        GipnOrderRealmProxyInterface realmSource = (GipnOrderRealmProxyInterface) realmObject;

        // Each getter on the managed source runs checkIfValid on its Realm, and each setter writes
        // into the plain copy.
        unmanagedCopy.realmSet$docId(realmSource.realmGet$docId());
        unmanagedCopy.realmSet$docNo(realmSource.realmGet$docNo());
        unmanagedCopy.realmSet$docType(realmSource.realmGet$docType());
        unmanagedCopy.realmSet$docFrom(realmSource.realmGet$docFrom());
        unmanagedCopy.realmSet$bizType(realmSource.realmGet$bizType());
        unmanagedCopy.realmSet$totalPrice(realmSource.realmGet$totalPrice());
        unmanagedCopy.realmSet$transportCost(realmSource.realmGet$transportCost());
        unmanagedCopy.realmSet$currencyName(realmSource.realmGet$currencyName());
        unmanagedCopy.realmSet$predictCurr(realmSource.realmGet$predictCurr());
        unmanagedCopy.realmSet$totalWeight(realmSource.realmGet$totalWeight());
        unmanagedCopy.realmSet$totalVolume(realmSource.realmGet$totalVolume());
        unmanagedCopy.realmSet$sourceAddress(realmSource.realmGet$sourceAddress());
        unmanagedCopy.realmSet$sourceLongitude(realmSource.realmGet$sourceLongitude());
        unmanagedCopy.realmSet$sourceLatitude(realmSource.realmGet$sourceLatitude());
        unmanagedCopy.realmSet$destAddress(realmSource.realmGet$destAddress());
        unmanagedCopy.realmSet$destLongitude(realmSource.realmGet$destLongitude());
        unmanagedCopy.realmSet$destLatitude(realmSource.realmGet$destLatitude());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$productType(realmSource.realmGet$productType());
        unmanagedCopy.realmSet$dispatchId(realmSource.realmGet$dispatchId());
        unmanagedCopy.realmSet$scheducarno(realmSource.realmGet$scheducarno());
        unmanagedCopy.realmSet$jsonSubOrder(realmSource.realmGet$jsonSubOrder());
        unmanagedCopy.realmSet$allModuleCode(realmSource.realmGet$allModuleCode());
        unmanagedCopy.realmSet$allRoleCode(realmSource.realmGet$allRoleCode());
        unmanagedCopy.realmSet$tsClientPushed(realmSource.realmGet$tsClientPushed());
        unmanagedCopy.realmSet$isRealName(realmSource.realmGet$isRealName());
        unmanagedCopy.realmSet$accountUserName(realmSource.realmGet$accountUserName());

        // The returned object is unmanaged, so later changes to it do not reach the Realm.
        return unmanagedObject;
    }

    /**
     * Formats the object as GipnOrder = [{name:value},...] in field order, for example
     * {docId:7},{docNo:null}. An invalid object prints a fixed text instead of reading the row.
     */
    @Override
    public String toString() {
        // RealmObject.isValid is checked first because every getter below reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GipnOrder = [");
        stringBuilder.append("{docId:");
        // Primitive fields are appended directly, so docId 7 appears as {docId:7}.
        stringBuilder.append(realmGet$docId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{docNo:");
        // Nullable fields print the word null. Each getter is called twice here, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$docNo() != null ? realmGet$docNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{docType:");
        stringBuilder.append(realmGet$docType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{docFrom:");
        stringBuilder.append(realmGet$docFrom() != null ? realmGet$docFrom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bizType:");
        stringBuilder.append(realmGet$bizType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPrice:");
        stringBuilder.append(realmGet$totalPrice() != null ? realmGet$totalPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transportCost:");
        stringBuilder.append(realmGet$transportCost() != null ? realmGet$transportCost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyName:");
        stringBuilder.append(realmGet$currencyName() != null ? realmGet$currencyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{predictCurr:");
        stringBuilder.append(realmGet$predictCurr() != null ? realmGet$predictCurr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalWeight:");
        stringBuilder.append(realmGet$totalWeight() != null ? realmGet$totalWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalVolume:");
        stringBuilder.append(realmGet$totalVolume() != null ? realmGet$totalVolume() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceAddress:");
        stringBuilder.append(realmGet$sourceAddress() != null ? realmGet$sourceAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceLongitude:");
        stringBuilder.append(realmGet$sourceLongitude() != null ? realmGet$sourceLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sourceLatitude:");
        stringBuilder.append(realmGet$sourceLatitude() != null ? realmGet$sourceLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destAddress:");
        stringBuilder.append(realmGet$destAddress() != null ? realmGet$destAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destLongitude:");
        stringBuilder.append(realmGet$destLongitude() != null ? realmGet$destLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{destLatitude:");
        stringBuilder.append(realmGet$destLatitude() != null ? realmGet$destLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // Dates are appended through Date.toString.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productType:");
        stringBuilder.append(realmGet$productType() != null ? realmGet$productType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispatchId:");
        stringBuilder.append(realmGet$dispatchId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheducarno:");
        stringBuilder.append(realmGet$scheducarno() != null ? realmGet$scheducarno() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jsonSubOrder:");
        stringBuilder.append(realmGet$jsonSubOrder() != null ? realmGet$jsonSubOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allModuleCode:");
        stringBuilder.append(realmGet$allModuleCode() != null ? realmGet$allModuleCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allRoleCode:");
        stringBuilder.append(realmGet$allRoleCode() != null ? realmGet$allRoleCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tsClientPushed:");
        stringBuilder.append(realmGet$tsClientPushed() != null ? realmGet$tsClientPushed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRealName:");
        stringBuilder.append(realmGet$isRealName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accountUserName:");
        stringBuilder.append(realmGet$accountUserName() != null ? realmGet$accountUserName() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened with the class name.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state, so static helpers such as copyOrUpdate and insert can read another
     * proxy's Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index, the same three values equals compares, so
     * equal proxies produce equal hashes. Field values are not part of the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part by multiplying by 31.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. rowIndex 5 gives 5; rowIndex 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only another GipnOrderRealmProxy can be equal; a plain
        // GipnOrder with identical values is not.
        if (o == null || getClass() != o.getClass()) return false;

        GipnOrderRealmProxy aGipnOrder = (GipnOrderRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGipnOrder.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGipnOrder.proxyState.getRow$realm().getTable().getName();
        // Same null-safe comparison for table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices must match exactly; once the path and table are the same, this is the only
        // distinguishing value.
        if (proxyState.getRow$realm().getIndex() != aGipnOrder.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
