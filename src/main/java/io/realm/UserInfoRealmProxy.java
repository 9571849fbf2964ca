/*
 * Maps the UserInfo model onto one row of the "class_UserInfo" table, which has eight nullable
 * string columns with imAccount as the primary key. Proxy instances read and write their row
 * through ProxyState. The realm, row and column indices in that state come from BaseRealm's object
 * context, which callers set just before constructing a proxy and clear afterwards. The static
 * methods cover the table's life cycle: creating the schema and table, checking an existing file
 * against the expected layout, building objects from JSON, copying unmanaged objects in and
 * detached copies out, and bulk inserting rows. Every write by primary key first looks the key up,
 * treats a null key as a value of its own, and uses -1 as the not-found row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of UserInfo: each accessor goes to the bound row instead of to the superclass's own
 * state, so values can only be read or written after the owning Realm's checkIfValid passes.
 */
public class UserInfoRealmProxy extends com.renvanix.chat.system.database.UserInfo
    implements RealmObjectProxy, UserInfoRealmProxyInterface {

    /**
     * Holds the column index of each of the eight fields in one table, resolved by field name so
     * the mapping is right whatever position each column has. validateTable builds instances, and
     * copyColumnInfoFrom and clone reproduce them.
     */
    static final class UserInfoColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index for each field, filled in by the constructor, replaced together by
         * copyColumnInfoFrom, and read by every getter, setter and native insert path below.
         */
        public long imAccountIndex;
        public long platFormAccountIndex;
        public long nickIndex;
        public long headPortraitIndex;
        public long remarkIndex;
        public long phoneodesIndex;
        public long realNameIndex;
        public long sortKeyIndex;

        /**
         * Resolves each field's column in table by its field name through getValidColumnIndex,
         * with path and "UserInfo" passed along, and records the same index both in a field and in
         * a name-keyed map.
         */
        UserInfoColumnInfo(String path, Table table) {
            // Sized for exactly the eight fields recorded below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.imAccountIndex = getValidColumnIndex(path, table, "UserInfo", "imAccount");
            indicesMap.put("imAccount", this.imAccountIndex);
            this.platFormAccountIndex = getValidColumnIndex(path, table, "UserInfo", "platFormAccount");
            indicesMap.put("platFormAccount", this.platFormAccountIndex);
            this.nickIndex = getValidColumnIndex(path, table, "UserInfo", "nick");
            indicesMap.put("nick", this.nickIndex);
            this.headPortraitIndex = getValidColumnIndex(path, table, "UserInfo", "headPortrait");
            indicesMap.put("headPortrait", this.headPortraitIndex);
            this.remarkIndex = getValidColumnIndex(path, table, "UserInfo", "remark");
            indicesMap.put("remark", this.remarkIndex);
            this.phoneodesIndex = getValidColumnIndex(path, table, "UserInfo", "phoneodes");
            indicesMap.put("phoneodes", this.phoneodesIndex);
            this.realNameIndex = getValidColumnIndex(path, table, "UserInfo", "realName");
            indicesMap.put("realName", this.realNameIndex);
            this.sortKeyIndex = getValidColumnIndex(path, table, "UserInfo", "sortKey");
            indicesMap.put("sortKey", this.sortKeyIndex);

            // The map is handed to the base class only after all eight entries are in it, so a
            // lookup by name never sees a partial map.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the other instance's values. other must be a
         * UserInfoColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final UserInfoColumnInfo otherInfo = (UserInfoColumnInfo) other;
            this.imAccountIndex = otherInfo.imAccountIndex;
            this.platFormAccountIndex = otherInfo.platFormAccountIndex;
            this.nickIndex = otherInfo.nickIndex;
            this.headPortraitIndex = otherInfo.headPortraitIndex;
            this.remarkIndex = otherInfo.remarkIndex;
            this.phoneodesIndex = otherInfo.phoneodesIndex;
            this.realNameIndex = otherInfo.realNameIndex;
            this.sortKeyIndex = otherInfo.sortKeyIndex;

            // The name map is taken from other too, so the index fields and the map keep
            // describing the same columns.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * The cast relies on the base clone returning an instance of this same runtime class, as
         * Object.clone does; the long indices are plain values and carry over as they are.
         */
        @Override
        public final UserInfoColumnInfo clone() {
            return (UserInfoColumnInfo) super.clone();
        }

    }
    /**
     * Column indices used by this proxy's accessors, taken from the object context in
     * realm$injectObjectContext.
     */
    private UserInfoColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row. It stays null until realm$injectObjectContext runs,
     * and every accessor, hashCode and equals dereference it.
     */
    private ProxyState<com.renvanix.chat.system.database.UserInfo> proxyState;
    /**
     * Field names in declaration order, the same order initTable creates the columns in.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("imAccount");
        fieldNames.add("platFormAccount");
        fieldNames.add("nick");
        fieldNames.add("headPortrait");
        fieldNames.add("remark");
        fieldNames.add("phoneodes");
        fieldNames.add("realName");
        fieldNames.add("sortKey");
        // Wrapped as unmodifiable so getFieldNames can hand out this one shared list without
        // callers changing it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private; in this class proxies are created only between objectContext.set and
     * objectContext.clear. The body dereferences proxyState, so the context must already be
     * injected when it runs. Once construction is marked finished, the setters take their normal
     * path instead of the construction path.
     */
    UserInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context into this proxy. The early return makes repeated calls
     * harmless, so the first injected state is kept.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The caller prepares the context just before the proxy is created, as copyOrUpdate and
        // createOrUpdateUsingJsonObject do. It carries the realm, row, column info and flags for
        // the object being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserInfoColumnInfo) context.getColumnInfo();
        // The new ProxyState is bound to this proxy; the calls that follow fill it from the
        // context.
        this.proxyState = new ProxyState<com.renvanix.chat.system.database.UserInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the object is still under construction
        // are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Exclude fields are passed to ProxyState unchanged; no accessor in this class reads them.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter validates the Realm on every read, then reads the string cell at this field's
     * column index from the bound row. A getter on a closed or invalid Realm therefore fails
     * instead of reading the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$imAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imAccountIndex);
    }

    /**
     * The primary key is write-once. During construction the call does nothing, because the
     * callers in this class already supply the key when the row is created. After construction any
     * call throws RealmException, even when value equals the current key.
     */
    public void realmSet$imAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the key error is raised, so a closed or invalid Realm is
        // reported first.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key fields are not allowed to changed.
        throw new RealmException("Primary key field 'imAccount' cannot be changed after object was created.");
    }

    /**
     * Same read path as realmGet$imAccount, on the platFormAccount column.
     */
    @SuppressWarnings("cast")
    public String realmGet$platFormAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.platFormAccountIndex);
    }

    /**
     * Setter pattern shared by all seven non-key fields. While the object is under construction,
     * the value is either dropped or written through the table with the default flag set. After
     * construction it is written through the row once the Realm has been validated.
     */
    public void realmSet$platFormAccount(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context did not ask for defaults, calls made during construction are
            // ignored and the row stays as it is. copyOrUpdate and the update branch of
            // createOrUpdateUsingJsonObject pass false, so binding a proxy to an existing row does
            // not overwrite it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction writes go through the table with an explicit row index and a
            // trailing true that flags them as default values; the Row setters used after
            // construction take no such flag.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.platFormAccountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.platFormAccountIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction every write checks the Realm first, so a write on a closed or invalid
        // Realm fails before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        // Null goes to setNull instead of setString; the column accepts it because initTable
        // creates it nullable and validateTable insists on that.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.platFormAccountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.platFormAccountIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$nick() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nickIndex);
    }

    /**
     * Same construction, validity and null handling as realmSet$platFormAccount, applied to the
     * nick column.
     */
    public void realmSet$nick(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nickIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nickIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nickIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nickIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$headPortrait() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.headPortraitIndex);
    }

    public void realmSet$headPortrait(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.headPortraitIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.headPortraitIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.headPortraitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.headPortraitIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$phoneodes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneodesIndex);
    }

    /**
     * Same pattern again, writing to the column index stored for phoneodes.
     */
    public void realmSet$phoneodes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneodesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phoneodesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneodesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneodesIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$realName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realNameIndex);
    }

    public void realmSet$realName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.realNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.realNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.realNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.realNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sortKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sortKeyIndex);
    }

    /**
     * sortKey is written like the other fields; its search index is kept up to date by the table.
     */
    public void realmSet$sortKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sortKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sortKeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sortKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sortKeyIndex, value);
    }

    /**
     * Registers UserInfo in realmSchema on the first call and returns the existing entry on later
     * calls, so calling it twice does not add the properties again.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("UserInfo")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("UserInfo");
            // The two true flags on imAccount and the one on sortKey line up with the primary key
            // and the two search indexes that initTable creates. No property has its last flag
            // set, in keeping with the all-nullable columns.
            realmObjectSchema.add(new Property("imAccount", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("platFormAccount", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("nick", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("headPortrait", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("remark", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("phoneodes", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("realName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("sortKey", RealmFieldType.STRING, false, true, false));
            return realmObjectSchema;
        }
        return realmSchema.get("UserInfo");
    }

    /**
     * Creates the table, its columns, indexes and key only when the table is absent. An existing
     * table is returned as it is, without checking its layout; validateTable does that check.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_UserInfo")) {
            Table table = sharedRealm.getTable("class_UserInfo");
            // Every column, the primary key included, is created nullable (third argument true).
            // That is why a null imAccount is a valid key that the lookups elsewhere in this class
            // can find.
            table.addColumn(RealmFieldType.STRING, "imAccount", true);
            table.addColumn(RealmFieldType.STRING , "platFormAccount", true);
            table.addColumn(RealmFieldType.STRING , "nick", true);
            table.addColumn(RealmFieldType.STRING , "headPortrait", true);
            table.addColumn(RealmFieldType.STRING , "remark", true);
            table.addColumn(RealmFieldType.STRING , "phoneodes", true);
            table.addColumn(RealmFieldType.STRING , "realName", true);
            table.addColumn(RealmFieldType.STRING , "sortKey", true);
            // Indexes are attached by looking columns up by name, so they land on the right
            // column. imAccount is indexed before it is made the primary key.
            table.addSearchIndex(table.getColumnIndex("imAccount"));
            table.addSearchIndex(table.getColumnIndex("sortKey"));
            table.setPrimaryKey("imAccount");
            return table;
        }
        return sharedRealm.getTable("class_UserInfo");
    }

    /**
     * Checks an existing table against the layout this class expects and returns the resolved
     * column indices. It throws RealmMigrationNeededException, carrying the file path, at the
     * first mismatch. The checks run in a fixed order: the table exists, the column count, the
     * primary key, then for each field its presence, type and nullability, plus a search index for
     * imAccount and sortKey.
     */
    public static UserInfoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_UserInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'UserInfo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_UserInfo");
        final long columnCount = table.getColumnCount();
        // Exactly eight columns pass quietly. Fewer always fail; more pass only when
        // allowExtraColumns is true, in which case the count is logged. For example, 9 columns
        // with the flag false throw, and 7 columns throw whatever the flag is.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Name-to-type map of every present column, extra ones included, so the per-field checks
        // can test presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks, because the primary key and nullability checks need the
        // resolved indices.
        final UserInfoColumnInfo columnInfo = new UserInfoColumnInfo(sharedRealm.getPath(), table);

        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'imAccount' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The key must sit on the column resolved for imAccount. A key on any other column is
            // reported with that column's name.
            if (table.getPrimaryKey() != columnInfo.imAccountIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field imAccount");
            }
        }

        if (!columnTypes.containsKey("imAccount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imAccount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imAccount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imAccount' in existing Realm file.");
        }
        // Unlike the other fields' messages, this one concerns the key column, which must also
        // accept null to match how initTable creates it.
        if (!table.isColumnNullable(columnInfo.imAccountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'imAccount' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // imAccount needs a search index in addition to being the primary key.
        if (!table.hasSearchIndex(table.getColumnIndex("imAccount"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'imAccount' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("platFormAccount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'platFormAccount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("platFormAccount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'platFormAccount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.platFormAccountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'platFormAccount' is required. Either set @Required to field 'platFormAccount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nick")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nick' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nick") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nick' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nickIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nick' is required. Either set @Required to field 'nick' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("headPortrait")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'headPortrait' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("headPortrait") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'headPortrait' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.headPortraitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'headPortrait' is required. Either set @Required to field 'headPortrait' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remark")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remark' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remark") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remark' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remarkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remark' is required. Either set @Required to field 'remark' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("phoneodes")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'phoneodes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phoneodes") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'phoneodes' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phoneodesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'phoneodes' is required. Either set @Required to field 'phoneodes' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("realName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'realName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("realName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'realName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.realNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'realName' is required. Either set @Required to field 'realName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sortKey")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sortKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sortKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sortKey' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sortKeyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sortKey' is required. Either set @Required to field 'sortKey' or migrate using RealmObjectSchema.setNullable().");
        }
        // sortKey is the only non-key field that must also carry a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("sortKey"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'sortKey' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // The returned indices are the ones proxies later use, so they reflect where the columns
        // actually sit in this file.
        return columnInfo;
    }

    /**
     * The table name is the model name with the "class_" prefix, the same string initTable and
     * validateTable use.
     */
    public static String getTableName() {
        return "class_UserInfo";
    }

    /**
     * Returns the shared unmodifiable list; no copy is made per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed UserInfo from a JSONObject. With update true, it first looks for
     * a row with the same imAccount and binds a proxy to it; otherwise, or when nothing matches,
     * it creates a new row keyed by the JSON value. Only keys present in the JSON are written, so
     * on an update absent keys keep their stored values while explicit nulls clear them.
     */
    @SuppressWarnings("cast")
    public static com.renvanix.chat.system.database.UserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty exclusion list: no field is skipped when the new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.renvanix.chat.system.database.UserInfo obj = null;
        if (update) {
            Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is also true for a missing key. So on update, JSON without
            // imAccount searches for a row whose key is null and updates it if one exists; only
            // when none matches does the missing key reach the check further down.
            if (json.isNull("imAccount")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("imAccount"));
            }
            // -1 is the not-found result of both lookups.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false stops construction from writing over the matched
                    // row. The finally block clears the context even if construction throws, so it
                    // cannot leak into the next proxy built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.UserInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // has is false only for a missing key. A key present with a null value is allowed and
            // creates a row keyed by null.
            if (!json.has("imAccount")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'imAccount'.");
            }
            // Passing true for acceptDefaultValue lets values set during construction be stored on
            // the fresh row, unlike the update branch.
            obj = json.isNull("imAccount") ? (com.renvanix.chat.system.database.UserInfo) realm.createObjectInternal(com.renvanix.chat.system.database.UserInfo.class, null, true, excludeFields) : (com.renvanix.chat.system.database.UserInfo) realm.createObjectInternal(com.renvanix.chat.system.database.UserInfo.class, json.getString("imAccount"), true, excludeFields);
        }

        // Every remaining field follows one pattern: an absent key is skipped, a JSON null writes
        // null, and any other value is read with getString.
        if (json.has("platFormAccount")) {
            if (json.isNull("platFormAccount")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$platFormAccount(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$platFormAccount((String) json.getString("platFormAccount"));
            }
        }
        if (json.has("nick")) {
            if (json.isNull("nick")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$nick(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$nick((String) json.getString("nick"));
            }
        }
        if (json.has("headPortrait")) {
            if (json.isNull("headPortrait")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$headPortrait(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$headPortrait((String) json.getString("headPortrait"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$remark(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("phoneodes")) {
            if (json.isNull("phoneodes")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$phoneodes(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$phoneodes((String) json.getString("phoneodes"));
            }
        }
        if (json.has("realName")) {
            if (json.isNull("realName")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$realName(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$realName((String) json.getString("realName"));
            }
        }
        if (json.has("sortKey")) {
            if (json.isNull("sortKey")) {
                ((UserInfoRealmProxyInterface) obj).realmSet$sortKey(null);
            } else {
                ((UserInfoRealmProxyInterface) obj).realmSet$sortKey((String) json.getString("sortKey"));
            }
        }
        // obj is managed in both branches, so the setter calls above already wrote to the row.
        return obj;
    }

    /**
     * Reads a single JSON object into an unmanaged UserInfo, then copies it into the Realm, so no
     * row exists until the whole object has been read. Unknown names are skipped, and if a name
     * appears twice the later value wins.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.renvanix.chat.system.database.UserInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.renvanix.chat.system.database.UserInfo obj = new com.renvanix.chat.system.database.UserInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("imAccount")) {
                // A JSON null has to be consumed with skipValue, because nextString does not
                // accept a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$imAccount(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$imAccount((String) reader.nextString());
                }
                // Set even when the value was null, so a key given as null still counts as
                // present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("platFormAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$platFormAccount(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$platFormAccount((String) reader.nextString());
                }
            } else if (name.equals("nick")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$nick(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$nick((String) reader.nextString());
                }
            } else if (name.equals("headPortrait")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$headPortrait(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$headPortrait((String) reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$remark(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$remark((String) reader.nextString());
                }
            } else if (name.equals("phoneodes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$phoneodes(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$phoneodes((String) reader.nextString());
                }
            } else if (name.equals("realName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$realName(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$realName((String) reader.nextString());
                }
            } else if (name.equals("sortKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserInfoRealmProxyInterface) obj).realmSet$sortKey(null);
                } else {
                    ((UserInfoRealmProxyInterface) obj).realmSet$sortKey((String) reader.nextString());
                }
            } else {
                // Unknown names have their values consumed so the reader stays positioned on the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, since imAccount may appear at any
        // position.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'imAccount'.");
        }
        // The managed row is created by copyToRealm from the collected values, not here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed UserInfo for object. An object already managed on this Realm's file comes
     * back unchanged, and an object already handled in this operation comes from cache. Otherwise
     * the row with the same imAccount is updated when update is true and such a row exists; in
     * every other case a new row is copied in.
     */
    public static com.renvanix.chat.system.database.UserInfo copyOrUpdate(Realm realm, com.renvanix.chat.system.database.UserInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is refused. This check runs before the
        // same-file shortcut, so such an object is rejected even when it belongs to the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm on the same file path: returned unchanged, with no copy or
        // update.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed counterparts for one operation, so the same
        // source object always yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.renvanix.chat.system.database.UserInfo) cachedRealmObject;
        }
        com.renvanix.chat.system.database.UserInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A null key is looked up as null and matches a row whose imAccount cell is null.
            String value = ((UserInfoRealmProxyInterface) object).realmGet$imAccount();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.UserInfoRealmProxy();
                    // The proxy is cached before update copies its fields, so a repeated source
                    // object resolves to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // When no row matches, the update becomes a plain copy that creates a row with
                // this key.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's imAccount and copies the seven other fields onto it. If
     * newObject was already copied in this operation, the cached result is returned instead.
     */
    public static com.renvanix.chat.system.database.UserInfo copy(Realm realm, com.renvanix.chat.system.database.UserInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.renvanix.chat.system.database.UserInfo) cachedRealmObject;
        } else {
            // The key is given at creation because its setter rejects later changes.
            // acceptDefaultValue false means only the explicit setters below fill the row.
            com.renvanix.chat.system.database.UserInfo realmObject = realm.createObjectInternal(com.renvanix.chat.system.database.UserInfo.class, ((UserInfoRealmProxyInterface) newObject).realmGet$imAccount(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so the mapping already exists while the setters
            // run.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UserInfoRealmProxyInterface) realmObject).realmSet$platFormAccount(((UserInfoRealmProxyInterface) newObject).realmGet$platFormAccount());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$nick(((UserInfoRealmProxyInterface) newObject).realmGet$nick());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$headPortrait(((UserInfoRealmProxyInterface) newObject).realmGet$headPortrait());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$remark(((UserInfoRealmProxyInterface) newObject).realmGet$remark());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$phoneodes(((UserInfoRealmProxyInterface) newObject).realmGet$phoneodes());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$realName(((UserInfoRealmProxyInterface) newObject).realmGet$realName());
            ((UserInfoRealmProxyInterface) realmObject).realmSet$sortKey(((UserInfoRealmProxyInterface) newObject).realmGet$sortKey());
            return realmObject;
        }
    }

    /**
     * Adds object as a new row without creating a proxy and returns its row index. An object
     * already managed on this file returns its own row index. Unlike insertOrUpdate, a key already
     * present in the table is an error.
     */
    public static long insert(Realm realm, com.renvanix.chat.system.database.UserInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
        // The writes below use the native table pointer and static Table calls directly, without a
        // proxy per row.
        long tableNativePtr = table.getNativeTablePointer();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$imAccount();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row means a duplicate key, which is reported through
        // throwDuplicatePrimaryKeyException; only a missing key leads to a new row.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is mapped to its row before the fields are written.
        cache.put(object, rowIndex);
        String realmGet$platFormAccount = ((UserInfoRealmProxyInterface)object).realmGet$platFormAccount();
        // Null values are skipped rather than written, leaving that cell as the row was created.
        // The trailing false marks these as ordinary writes, not default values.
        if (realmGet$platFormAccount != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, realmGet$platFormAccount, false);
        }
        String realmGet$nick = ((UserInfoRealmProxyInterface)object).realmGet$nick();
        if (realmGet$nick != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, realmGet$nick, false);
        }
        String realmGet$headPortrait = ((UserInfoRealmProxyInterface)object).realmGet$headPortrait();
        if (realmGet$headPortrait != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, realmGet$headPortrait, false);
        }
        String realmGet$remark = ((UserInfoRealmProxyInterface)object).realmGet$remark();
        if (realmGet$remark != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        String realmGet$phoneodes = ((UserInfoRealmProxyInterface)object).realmGet$phoneodes();
        if (realmGet$phoneodes != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, realmGet$phoneodes, false);
        }
        String realmGet$realName = ((UserInfoRealmProxyInterface)object).realmGet$realName();
        if (realmGet$realName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
        }
        String realmGet$sortKey = ((UserInfoRealmProxyInterface)object).realmGet$sortKey();
        if (realmGet$sortKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, realmGet$sortKey, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator. The table, pointer, column info and key column are
     * resolved once for all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.renvanix.chat.system.database.UserInfo object = null;
        while (objects.hasNext()) {
            object = (com.renvanix.chat.system.database.UserInfo) objects.next();
            // Objects already in cache are skipped. An object that appears twice in the iterator,
            // or that was inserted earlier with the same cache, gets one row and does not trip the
            // duplicate-key check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is not inserted again; only its existing row
                    // index is recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$imAccount();
                if (primaryKeyValue == null) {
                  rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                  rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // Two distinct objects with the same imAccount in one batch fail on the
                    // second, because the first one's row is found by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$platFormAccount = ((UserInfoRealmProxyInterface)object).realmGet$platFormAccount();
                if (realmGet$platFormAccount != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, realmGet$platFormAccount, false);
                }
                String realmGet$nick = ((UserInfoRealmProxyInterface)object).realmGet$nick();
                if (realmGet$nick != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, realmGet$nick, false);
                }
                String realmGet$headPortrait = ((UserInfoRealmProxyInterface)object).realmGet$headPortrait();
                if (realmGet$headPortrait != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, realmGet$headPortrait, false);
                }
                String realmGet$remark = ((UserInfoRealmProxyInterface)object).realmGet$remark();
                if (realmGet$remark != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                }
                String realmGet$phoneodes = ((UserInfoRealmProxyInterface)object).realmGet$phoneodes();
                if (realmGet$phoneodes != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, realmGet$phoneodes, false);
                }
                String realmGet$realName = ((UserInfoRealmProxyInterface)object).realmGet$realName();
                if (realmGet$realName != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
                }
                String realmGet$sortKey = ((UserInfoRealmProxyInterface)object).realmGet$sortKey();
                if (realmGet$sortKey != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, realmGet$sortKey, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same imAccount is reused and overwritten
     * instead of raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, com.renvanix.chat.system.database.UserInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$imAccount();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found row index is used as it is.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$platFormAccount = ((UserInfoRealmProxyInterface)object).realmGet$platFormAccount();
        if (realmGet$platFormAccount != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, realmGet$platFormAccount, false);
        } else {
          // Nulls are written explicitly here, unlike in insert, so an existing row's value is
          // cleared when the object's field is null.
          Table.nativeSetNull(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, false);
        }
        String realmGet$nick = ((UserInfoRealmProxyInterface)object).realmGet$nick();
        if (realmGet$nick != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, realmGet$nick, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nickIndex, rowIndex, false);
        }
        String realmGet$headPortrait = ((UserInfoRealmProxyInterface)object).realmGet$headPortrait();
        if (realmGet$headPortrait != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, realmGet$headPortrait, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, false);
        }
        String realmGet$remark = ((UserInfoRealmProxyInterface)object).realmGet$remark();
        if (realmGet$remark != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        String realmGet$phoneodes = ((UserInfoRealmProxyInterface)object).realmGet$phoneodes();
        if (realmGet$phoneodes != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, realmGet$phoneodes, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, false);
        }
        String realmGet$realName = ((UserInfoRealmProxyInterface)object).realmGet$realName();
        if (realmGet$realName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.realNameIndex, rowIndex, false);
        }
        String realmGet$sortKey = ((UserInfoRealmProxyInterface)object).realmGet$sortKey();
        if (realmGet$sortKey != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, realmGet$sortKey, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. As in the bulk insert, cached objects are skipped, and managed
     * objects of this file only have their row index recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.renvanix.chat.system.database.UserInfo.class);
        long tableNativePtr = table.getNativeTablePointer();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.schema.getColumnInfo(com.renvanix.chat.system.database.UserInfo.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.renvanix.chat.system.database.UserInfo object = null;
        while (objects.hasNext()) {
            object = (com.renvanix.chat.system.database.UserInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = -1L;
                String primaryKeyValue = ((UserInfoRealmProxyInterface) object).realmGet$imAccount();
                if (primaryKeyValue == null) {
                  rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                  rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Two objects with the same key in one batch both land on the same row, and the
                // later one's values overwrite the earlier one's.
                if (rowIndex == -1L) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$platFormAccount = ((UserInfoRealmProxyInterface)object).realmGet$platFormAccount();
                if (realmGet$platFormAccount != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, realmGet$platFormAccount, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.platFormAccountIndex, rowIndex, false);
                }
                String realmGet$nick = ((UserInfoRealmProxyInterface)object).realmGet$nick();
                if (realmGet$nick != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.nickIndex, rowIndex, realmGet$nick, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.nickIndex, rowIndex, false);
                }
                String realmGet$headPortrait = ((UserInfoRealmProxyInterface)object).realmGet$headPortrait();
                if (realmGet$headPortrait != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, realmGet$headPortrait, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.headPortraitIndex, rowIndex, false);
                }
                String realmGet$remark = ((UserInfoRealmProxyInterface)object).realmGet$remark();
                if (realmGet$remark != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                }
                String realmGet$phoneodes = ((UserInfoRealmProxyInterface)object).realmGet$phoneodes();
                if (realmGet$phoneodes != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, realmGet$phoneodes, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.phoneodesIndex, rowIndex, false);
                }
                String realmGet$realName = ((UserInfoRealmProxyInterface)object).realmGet$realName();
                if (realmGet$realName != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.realNameIndex, rowIndex, realmGet$realName, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.realNameIndex, rowIndex, false);
                }
                String realmGet$sortKey = ((UserInfoRealmProxyInterface)object).realmGet$sortKey();
                if (realmGet$sortKey != null) {
                  Table.nativeSetString(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, realmGet$sortKey, false);
                } else {
                  Table.nativeSetNull(tableNativePtr, columnInfo.sortKeyIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed UserInfo. It returns null when realmObject is null or
     * currentDepth exceeds maxDepth. cache maps each source to its copy and to the smallest depth
     * at which it was copied.
     */
    public static com.renvanix.chat.system.database.UserInfo createDetachedCopy(com.renvanix.chat.system.database.UserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.renvanix.chat.system.database.UserInfo unmanagedObject;
        // A cached copy made at the same or a smaller depth is returned as it is. For example, a
        // copy cached with minDepth 2 and reached again at depth 1 is refilled and gets minDepth
        // 1, while a later visit at depth 3 returns it untouched.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.renvanix.chat.system.database.UserInfo)cachedObject.object;
            }
            unmanagedObject = (com.renvanix.chat.system.database.UserInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.renvanix.chat.system.database.UserInfo();
            // The copy is cached before its fields are filled in.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$imAccount(((UserInfoRealmProxyInterface) realmObject).realmGet$imAccount());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$platFormAccount(((UserInfoRealmProxyInterface) realmObject).realmGet$platFormAccount());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$nick(((UserInfoRealmProxyInterface) realmObject).realmGet$nick());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$headPortrait(((UserInfoRealmProxyInterface) realmObject).realmGet$headPortrait());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$remark(((UserInfoRealmProxyInterface) realmObject).realmGet$remark());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$phoneodes(((UserInfoRealmProxyInterface) realmObject).realmGet$phoneodes());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$realName(((UserInfoRealmProxyInterface) realmObject).realmGet$realName());
        ((UserInfoRealmProxyInterface) unmanagedObject).realmSet$sortKey(((UserInfoRealmProxyInterface) realmObject).realmGet$sortKey());
        // Unlike update, this copies the key field as well, so the detached object carries all
        // eight values.
        return unmanagedObject;
    }

    /**
     * Copies the seven non-key fields from newObject onto the managed realmObject. imAccount is
     * left out because the row already holds that key and its setter would throw.
     */
    static com.renvanix.chat.system.database.UserInfo update(Realm realm, com.renvanix.chat.system.database.UserInfo realmObject, com.renvanix.chat.system.database.UserInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UserInfoRealmProxyInterface) realmObject).realmSet$platFormAccount(((UserInfoRealmProxyInterface) newObject).realmGet$platFormAccount());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$nick(((UserInfoRealmProxyInterface) newObject).realmGet$nick());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$headPortrait(((UserInfoRealmProxyInterface) newObject).realmGet$headPortrait());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$remark(((UserInfoRealmProxyInterface) newObject).realmGet$remark());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$phoneodes(((UserInfoRealmProxyInterface) newObject).realmGet$phoneodes());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$realName(((UserInfoRealmProxyInterface) newObject).realmGet$realName());
        ((UserInfoRealmProxyInterface) realmObject).realmSet$sortKey(((UserInfoRealmProxyInterface) newObject).realmGet$sortKey());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Renders "UserInfo = [{imAccount:a},{platFormAccount:null},...]" in declaration order, with
     * "null" for empty fields. Each getter is called twice, once for the null test and once for
     * the value.
     */
    @Override
    public String toString() {
        // Checked first, so the getters below, which validate the Realm, are reached only for a
        // valid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserInfo = [");
        stringBuilder.append("{imAccount:");
        stringBuilder.append(realmGet$imAccount() != null ? realmGet$imAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{platFormAccount:");
        stringBuilder.append(realmGet$platFormAccount() != null ? realmGet$platFormAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nick:");
        stringBuilder.append(realmGet$nick() != null ? realmGet$nick() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headPortrait:");
        stringBuilder.append(realmGet$headPortrait() != null ? realmGet$headPortrait() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phoneodes:");
        stringBuilder.append(realmGet$phoneodes() != null ? realmGet$phoneodes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realName:");
        stringBuilder.append(realmGet$realName() != null ? realmGet$realName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortKey:");
        stringBuilder.append(realmGet$sortKey() != null ? realmGet$sortKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so static helpers such as copyOrUpdate and insert can tell whether an
     * object is managed, and by which Realm.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the row, not the field values. The hash combines the Realm file path, the table
     * name and the row index in the 31-multiplier form, starting from 17.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half before
        // truncating. For row index 5, 5 >>> 32 is 0, so the step adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, which matches hashCode. Because getClass must match, an object of any other
     * class never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        UserInfoRealmProxy aUserInfo = (UserInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserInfo.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides only once path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aUserInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
