/*
 * Maps CountryInfo objects onto a Realm table named class_CountryInfo. The table has two nullable
 * string columns and a list of links to ProvinceInfo rows. createRealmObjectSchema, initTable and
 * validateTable define and check that layout, and validateTable yields the column indices held in
 * CountryInfoColumnInfo. realm$injectObjectContext then gives those indices and a row to each
 * proxy instance, whose realmGet$ and realmSet$ accessors read and write that row directly. The
 * static copy, insert, JSON and detached-copy methods move whole object graphs into or out of the
 * Realm, recursing into ProvinceInfoRealmProxy for the list and sharing a map so that an object
 * reached twice is handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.renvelia.global.database.CountryInfo;
import com.renvelia.global.database.ProvinceInfo;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one CountryInfo row: the overridden accessors keep no values of their own but go
 * through proxyState's row at the columnInfo indices, so a proxy needs its context injected before
 * any accessor or equals, hashCode or toString call.
 */
public class CountryInfoRealmProxy extends CountryInfo
    implements RealmObjectProxy, CountryInfoRealmProxyInterface
{

    /**
     * Holds the column index of each CountryInfo property for a given table, resolved by column
     * name rather than assumed from declaration order.
     */
    static final class CountryInfoColumnInfo extends ColumnInfo
        implements Cloneable
    {

        /**
         * Column positions set in the constructor or by copyColumnInfoFrom; every accessor and
         * every static writer addresses the row through these.
         */
        public long countryCodeIndex;
        public long countryNameIndex;
        public long provinceListIndex;

        /**
         * Overwrites these indices and the indices map with those of another instance, so field
         * access and name lookups stay in step; the argument must be a CountryInfoColumnInfo or
         * the cast throws ClassCastException.
         */
        public final void copyColumnInfoFrom(ColumnInfo columninfo)
        {
            CountryInfoColumnInfo countryinfocolumninfo = (CountryInfoColumnInfo)columninfo;
            countryCodeIndex = countryinfocolumninfo.countryCodeIndex;
            countryNameIndex = countryinfocolumninfo.countryNameIndex;
            provinceListIndex = countryinfocolumninfo.provinceListIndex;
            setIndicesMap(countryinfocolumninfo.getIndicesMap());
        }

        /**
         * Narrows the inherited clone result to this type so callers need no cast.
         */
        public final CountryInfoColumnInfo clone()
        {
            return (CountryInfoColumnInfo)super.clone();
        }

        /**
         * Resolves each property's column by name through getValidColumnIndex and records the same
         * name-to-index pairs in the indices map, so that both ways of finding a column agree.
         */
        CountryInfoColumnInfo(String s, Table table)
        {
            // Capacity 3, one entry per property.
            Map<String, Long> map = new HashMap<String, Long>(3);
            countryCodeIndex = getValidColumnIndex(s, table, "CountryInfo", "countryCode");
            map.put("countryCode", Long.valueOf(countryCodeIndex));
            countryNameIndex = getValidColumnIndex(s, table, "CountryInfo", "countryName");
            map.put("countryName", Long.valueOf(countryNameIndex));
            provinceListIndex = getValidColumnIndex(s, table, "CountryInfo", "provinceList");
            map.put("provinceList", Long.valueOf(provinceListIndex));
            setIndicesMap(map);
        }
    }


    /**
     * Property names in declaration order, made unmodifiable in the static initializer so callers
     * of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Taken from the thread's object context in realm$injectObjectContext; null until then.
     */
    private CountryInfoColumnInfo columnInfo;
    /**
     * Wrapper over the provinceList link list, built on the first realmGet$provinceList call and
     * reused after that.
     */
    private RealmList<ProvinceInfo> provinceListRealmList;
    /**
     * Realm, row and construction flags for this proxy; set once by realm$injectObjectContext and
     * dereferenced by every accessor.
     */
    private ProxyState<CountryInfo> proxyState;

    /**
     * Nothing here assigns proxyState, and the field has no initializer, so it must already have
     * been set through realm$injectObjectContext, or this line throws NullPointerException.
     */
    CountryInfoRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    /**
     * Registers CountryInfo in realmschema when absent and otherwise returns the existing entry
     * unchanged. The list property's Property constructor takes the ProvinceInfo schema object, so
     * ProvinceInfo is created first whenever it is missing.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmschema)
    {
        if (!realmschema.contains("CountryInfo"))
        {
            RealmObjectSchema realmobjectschema = realmschema.create("CountryInfo");
            realmobjectschema.add(new Property("countryCode", RealmFieldType.STRING, false, false, false));
            realmobjectschema.add(new Property("countryName", RealmFieldType.STRING, false, false, false));
            if (!realmschema.contains("ProvinceInfo"))
            {
                ProvinceInfoRealmProxy.createRealmObjectSchema(realmschema);
            }
            realmobjectschema.add(new Property("provinceList", RealmFieldType.LIST, realmschema.get("ProvinceInfo")));
            return realmobjectschema;
        } else
        {
            return realmschema.get("CountryInfo");
        }
    }

    /**
     * Creates a new managed CountryInfo and fills it from jsonobject. An absent key leaves that
     * column as created, an explicit JSON null stores null, and any other value overwrites it.
     * When provinceList is present it is passed as an excluded field, so during construction
     * realmSet$provinceList returns early and the JSON list alone decides the content. flag is
     * only forwarded to the ProvinceInfo calls.
     */
    public static CountryInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject jsonobject, boolean flag)
        throws JSONException
    {
        // Capacity 1: provinceList is the only field that can be excluded here.
        List<String> arraylist = new ArrayList<String>(1);
        if (jsonobject.has("provinceList"))
        {
            arraylist.add("provinceList");
        }
        CountryInfo countryinfo = realm.createObjectInternal(CountryInfo.class, true, arraylist);
        if (jsonobject.has("countryCode"))
        {
            if (jsonobject.isNull("countryCode"))
            {
                ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryCode(null);
            } else
            {
                ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryCode(jsonobject.getString("countryCode"));
            }
        }
        if (jsonobject.has("countryName"))
        {
            if (jsonobject.isNull("countryName"))
            {
                ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryName(null);
            } else
            {
                ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryName(jsonobject.getString("countryName"));
            }
        }
        if (jsonobject.has("provinceList"))
        {
            if (jsonobject.isNull("provinceList"))
            {
                ((CountryInfoRealmProxyInterface)countryinfo).realmSet$provinceList(null);
            } else
            {
                CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
                // Clearing first makes the JSON array the whole content, so [] leaves the list
                // empty. Each element is created through ProvinceInfoRealmProxy with the same
                // flag, and an element that is not a JSON object makes getJSONObject throw
                // JSONException.
                countryinforealmproxyinterface.realmGet$provinceList().clear();
                JSONArray jsonarray = jsonobject.getJSONArray("provinceList");
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    ProvinceInfo provinceinfo = ProvinceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, jsonarray.getJSONObject(i), flag);
                    countryinforealmproxyinterface.realmGet$provinceList().add(provinceinfo);
                }

            }
        }
        return countryinfo;
    }

    @TargetApi(11)
    public static CountryInfo createUsingJsonStream(Realm realm, JsonReader jsonreader)
        throws IOException
    {
        // Unmanaged instance: its setters hold plain values until copyToRealm.
        CountryInfo countryinfo = new CountryInfo();
        jsonreader.beginObject();
        while (jsonreader.hasNext())
        {
            String s = jsonreader.nextName();
            if (s.equals("countryCode"))
            {
                if (jsonreader.peek() == JsonToken.NULL)
                {
                    // The null token must be consumed here, or the next nextName call would meet a
                    // value instead of a name.
                    jsonreader.skipValue();
                    ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryCode(null);
                } else
                {
                    ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryCode(jsonreader.nextString());
                }
            } else
            if (s.equals("countryName"))
            {
                if (jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryName(null);
                } else
                {
                    ((CountryInfoRealmProxyInterface)countryinfo).realmSet$countryName(jsonreader.nextString());
                }
            } else
            if (s.equals("provinceList"))
            {
                if (jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    ((CountryInfoRealmProxyInterface)countryinfo).realmSet$provinceList(null);
                } else
                {
                    CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
                    // A fresh list replaces whatever the instance held, and each array element is
                    // parsed as one ProvinceInfo object.
                    countryinforealmproxyinterface.realmSet$provinceList(new RealmList<ProvinceInfo>());
                    jsonreader.beginArray();
                    while (jsonreader.hasNext())
                    {
                        ProvinceInfo provinceinfo = ProvinceInfoRealmProxy.createUsingJsonStream(realm, jsonreader);
                        countryinforealmproxyinterface.realmGet$provinceList().add(provinceinfo);
                    }
                    jsonreader.endArray();
                }
            } else
            {
                // Consumes the value of an unmapped key so the reader stays aligned on the next
                // name.
                jsonreader.skipValue();
            }
        }
        jsonreader.endObject();
        // The managed copy is returned, not the local unmanaged instance; the provinces are copied
        // along with the country.
        return realm.copyToRealm(countryinfo);
    }

    /**
     * Table name is the class name prefixed with class_, the same string that initTable and
     * validateTable use.
     */
    public static String getTableName()
    {
        return "class_CountryInfo";
    }

    /**
     * Creates the table and its columns when missing; an existing table is returned without any
     * check of its columns, which is validateTable's job. The ProvinceInfo table is created first
     * when needed because the link column must point at an existing table. Both string columns are
     * added with true as the last argument, in line with validateTable's demand that they be
     * nullable.
     */
    public static Table initTable(SharedRealm sharedrealm)
    {
        if (!sharedrealm.hasTable("class_CountryInfo"))
        {
            Table table = sharedrealm.getTable("class_CountryInfo");
            table.addColumn(RealmFieldType.STRING, "countryCode", true);
            table.addColumn(RealmFieldType.STRING, "countryName", true);
            if (!sharedrealm.hasTable("class_ProvinceInfo"))
            {
                ProvinceInfoRealmProxy.initTable(sharedrealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "provinceList", sharedrealm.getTable("class_ProvinceInfo"));
            table.setPrimaryKey("");
            return table;
        } else
        {
            return sharedrealm.getTable("class_CountryInfo");
        }
    }

    /**
     * Returns a managed CountryInfo for countryinfo in this Realm. An object managed by a Realm on
     * another thread is rejected, one already in a Realm with the same path is returned as is, and
     * one already copied during this call chain is taken from map. Otherwise a full copy is made;
     * flag only reaches the province copies.
     */
    public static CountryInfo copyOrUpdate(Realm realm, CountryInfo countryinfo, boolean flag, Map<RealmModel, RealmObjectProxy> map)
    {
        boolean isProxy = countryinfo instanceof RealmObjectProxy;
        if (isProxy)
        {
            RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
            // A proxy whose Realm is null passes both checks. Thread ids differ when the object's
            // Realm instance was opened on another thread, and that case throws
            // IllegalArgumentException.
            if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId)
            {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
        }
        if (isProxy)
        {
            RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
            // Same file path means the object already lives in the target Realm, so no copy is
            // made.
            if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
            {
                return countryinfo;
            }
        }
        BaseRealm.RealmObjectContext realmobjectcontext = BaseRealm.objectContext.get();
        // map pairs each source object with its copy for the current operation; a hit means this
        // object was already reached through another link.
        RealmObjectProxy cached = map.get(countryinfo);
        if (cached != null)
        {
            return (CountryInfo)cached;
        }
        return copy(realm, countryinfo, flag, map);
    }

    /**
     * Creates a new row and copies both strings and the province list into it. The source-to-copy
     * pair goes into map before the list is walked, so a province graph that leads back to this
     * country finds the copy instead of recursing without end.
     */
    public static CountryInfo copy(Realm realm, CountryInfo countryinfo, boolean flag, Map<RealmModel, RealmObjectProxy> map)
    {
        RealmObjectProxy cached = map.get(countryinfo);
        if (cached != null)
        {
            return (CountryInfo)cached;
        } else
        {
            CountryInfo obj = realm.createObjectInternal(CountryInfo.class, false, Collections.<String>emptyList());
            map.put(countryinfo, (RealmObjectProxy)obj);
            CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)obj;
            CountryInfoRealmProxyInterface countryinforealmproxyinterface1 = (CountryInfoRealmProxyInterface)countryinfo;
            countryinforealmproxyinterface.realmSet$countryCode(countryinforealmproxyinterface1.realmGet$countryCode());
            countryinforealmproxyinterface.realmSet$countryName(countryinforealmproxyinterface1.realmGet$countryName());
            // A null source list leaves the new object's list empty. Otherwise each element keeps
            // its position: it is taken from map when already copied, or else copied through
            // ProvinceInfoRealmProxy.copyOrUpdate.
            RealmList<ProvinceInfo> sourcelist = countryinforealmproxyinterface1.realmGet$provinceList();
            if (sourcelist != null)
            {
                RealmList<ProvinceInfo> realmlist = countryinforealmproxyinterface.realmGet$provinceList();
                for (int i = 0; i < sourcelist.size(); i++)
                {
                    ProvinceInfo provinceinfo = (ProvinceInfo)map.get(sourcelist.get(i));
                    if (provinceinfo != null)
                    {
                        realmlist.add(provinceinfo);
                    } else
                    {
                        realmlist.add(ProvinceInfoRealmProxy.copyOrUpdate(realm, sourcelist.get(i), flag, map));
                    }
                }

            }
            return obj;
        }
    }

    /**
     * Writes one CountryInfo into the table through native calls and returns its row index. An
     * object already in this Realm only returns its existing index. Null strings are not written,
     * so the new row keeps that column's initial value. The row index goes into map before the
     * province list is written, so shared or cyclic references reuse it.
     */
    public static long insert(Realm realm, CountryInfo countryinfo, Map<RealmModel, Long> map)
    {
        if (countryinfo instanceof RealmObjectProxy)
        {
            RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
            if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
            {
                // The existing row stands for the object; none of its fields are rewritten.
                return realmobjectproxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CountryInfo.class);
        long l = table.getNativeTablePointer();
        CountryInfoColumnInfo countryinfocolumninfo = (CountryInfoColumnInfo)realm.schema.getColumnInfo(CountryInfo.class);
        // Appends exactly one empty row; the returned index is where both strings and the links
        // are written.
        long l1 = Table.nativeAddEmptyRow(l, 1L);
        map.put(countryinfo, Long.valueOf(l1));
        CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
        String s = countryinforealmproxyinterface.realmGet$countryCode();
        if (s != null)
        {
            Table.nativeSetString(l, countryinfocolumninfo.countryCodeIndex, l1, s, false);
        }
        s = countryinforealmproxyinterface.realmGet$countryName();
        if (s != null)
        {
            Table.nativeSetString(l, countryinfocolumninfo.countryNameIndex, l1, s, false);
        }
        RealmList<ProvinceInfo> realmlist = countryinforealmproxyinterface.realmGet$provinceList();
        if (realmlist != null)
        {
            // Link list handle for the new row. Each province is linked by row index and is
            // inserted first only when map has no index for it, so a province shared by two
            // countries is written once and linked from both.
            long l2 = Table.nativeGetLinkView(l, countryinfocolumninfo.provinceListIndex, l1);
            for (ProvinceInfo provinceinfo : realmlist)
            {
                Long long1 = map.get(provinceinfo);
                if (long1 == null)
                {
                    long1 = Long.valueOf(ProvinceInfoRealmProxy.insert(realm, provinceinfo, map));
                }
                LinkView.nativeAdd(l2, long1.longValue());
            }

        }
        return l1;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are resolved once, then each
     * element is handled like the single-object insert. Elements already in map are skipped, so a
     * country that appears twice in the iterator produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map)
    {
        Class<CountryInfo> class1 = CountryInfo.class;
        Table table = realm.getTable(class1);
        long l = table.getNativeTablePointer();
        CountryInfoColumnInfo countryinfocolumninfo = (CountryInfoColumnInfo)realm.schema.getColumnInfo(class1);
        // Ends only when the iterator is exhausted; continue moves on after an element that needed
        // no new row.
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CountryInfo countryinfo = (CountryInfo)iterator.next();
            if (!map.containsKey(countryinfo))
            {
                if (countryinfo instanceof RealmObjectProxy)
                {
                    RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
                    if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                    {
                        // Already stored in this Realm: only its row index is recorded, so later
                        // links to it reuse that row.
                        map.put(countryinfo, Long.valueOf(realmobjectproxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                long l1 = Table.nativeAddEmptyRow(l, 1L);
                map.put(countryinfo, Long.valueOf(l1));
                CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
                String s = countryinforealmproxyinterface.realmGet$countryCode();
                if (s != null)
                {
                    Table.nativeSetString(l, countryinfocolumninfo.countryCodeIndex, l1, s, false);
                }
                s = countryinforealmproxyinterface.realmGet$countryName();
                if (s != null)
                {
                    Table.nativeSetString(l, countryinfocolumninfo.countryNameIndex, l1, s, false);
                }
                RealmList<ProvinceInfo> realmlist = countryinforealmproxyinterface.realmGet$provinceList();
                if (realmlist != null)
                {
                    long l2 = Table.nativeGetLinkView(l, countryinfocolumninfo.provinceListIndex, l1);
                    for (ProvinceInfo provinceinfo : realmlist)
                    {
                        Long long1 = map.get(provinceinfo);
                        if (long1 == null)
                        {
                            long1 = Long.valueOf(ProvinceInfoRealmProxy.insert(realm, provinceinfo, map));
                        }
                        LinkView.nativeAdd(l2, long1.longValue());
                    }

                }
            }
        } while (true);
    }

    /**
     * Same flow as the single insert, but null strings are written as explicit nulls and the link
     * list is cleared before refilling, so the row ends up exactly as the object describes.
     * Provinces go through insertOrUpdate instead of insert.
     */
    public static long insertOrUpdate(Realm realm, CountryInfo countryinfo, Map<RealmModel, Long> map)
    {
        if (countryinfo instanceof RealmObjectProxy)
        {
            RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
            if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
            {
                return realmobjectproxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CountryInfo.class);
        long l = table.getNativeTablePointer();
        CountryInfoColumnInfo countryinfocolumninfo = (CountryInfoColumnInfo)realm.schema.getColumnInfo(CountryInfo.class);
        long l1 = Table.nativeAddEmptyRow(l, 1L);
        map.put(countryinfo, Long.valueOf(l1));
        CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
        String s = countryinforealmproxyinterface.realmGet$countryCode();
        if (s != null)
        {
            Table.nativeSetString(l, countryinfocolumninfo.countryCodeIndex, l1, s, false);
        } else
        {
            Table.nativeSetNull(l, countryinfocolumninfo.countryCodeIndex, l1, false);
        }
        s = countryinforealmproxyinterface.realmGet$countryName();
        if (s != null)
        {
            Table.nativeSetString(l, countryinfocolumninfo.countryNameIndex, l1, s, false);
        } else
        {
            Table.nativeSetNull(l, countryinfocolumninfo.countryNameIndex, l1, false);
        }
        long l2 = Table.nativeGetLinkView(l, countryinfocolumninfo.provinceListIndex, l1);
        // Clearing first means a null or empty provinceList leaves the row with no links.
        LinkView.nativeClear(l2);
        RealmList<ProvinceInfo> realmlist = countryinforealmproxyinterface.realmGet$provinceList();
        if (realmlist != null)
        {
            for (ProvinceInfo provinceinfo : realmlist)
            {
                Long long1 = map.get(provinceinfo);
                if (long1 == null)
                {
                    long1 = Long.valueOf(ProvinceInfoRealmProxy.insertOrUpdate(realm, provinceinfo, map));
                }
                LinkView.nativeAdd(l2, long1.longValue());
            }

        }
        return l1;
    }

    /**
     * Batch counterpart of insertOrUpdate, with the same skip rules as the batch insert: elements
     * already in map are passed over, and elements already in this Realm only record their row
     * index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> map)
    {
        Class<CountryInfo> class1 = CountryInfo.class;
        Table table = realm.getTable(class1);
        long l = table.getNativeTablePointer();
        CountryInfoColumnInfo countryinfocolumninfo = (CountryInfoColumnInfo)realm.schema.getColumnInfo(class1);
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CountryInfo countryinfo = (CountryInfo)iterator.next();
            if (!map.containsKey(countryinfo))
            {
                if (countryinfo instanceof RealmObjectProxy)
                {
                    RealmObjectProxy realmobjectproxy = (RealmObjectProxy)countryinfo;
                    if (realmobjectproxy.realmGet$proxyState().getRealm$realm() != null && realmobjectproxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                    {
                        // Existing row in this Realm: only its index is recorded, and its columns
                        // are not touched.
                        map.put(countryinfo, Long.valueOf(realmobjectproxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                long l1 = Table.nativeAddEmptyRow(l, 1L);
                map.put(countryinfo, Long.valueOf(l1));
                CountryInfoRealmProxyInterface countryinforealmproxyinterface = (CountryInfoRealmProxyInterface)countryinfo;
                String s = countryinforealmproxyinterface.realmGet$countryCode();
                if (s != null)
                {
                    Table.nativeSetString(l, countryinfocolumninfo.countryCodeIndex, l1, s, false);
                } else
                {
                    Table.nativeSetNull(l, countryinfocolumninfo.countryCodeIndex, l1, false);
                }
                s = countryinforealmproxyinterface.realmGet$countryName();
                if (s != null)
                {
                    Table.nativeSetString(l, countryinfocolumninfo.countryNameIndex, l1, s, false);
                } else
                {
                    Table.nativeSetNull(l, countryinfocolumninfo.countryNameIndex, l1, false);
                }
                long l2 = Table.nativeGetLinkView(l, countryinfocolumninfo.provinceListIndex, l1);
                LinkView.nativeClear(l2);
                RealmList<ProvinceInfo> realmlist = countryinforealmproxyinterface.realmGet$provinceList();
                if (realmlist != null)
                {
                    for (ProvinceInfo provinceinfo : realmlist)
                    {
                        Long long1 = map.get(provinceinfo);
                        if (long1 == null)
                        {
                            long1 = Long.valueOf(ProvinceInfoRealmProxy.insertOrUpdate(realm, provinceinfo, map));
                        }
                        LinkView.nativeAdd(l2, long1.longValue());
                    }

                }
            }
        } while (true);
    }

    /**
     * Checks that an existing class_CountryInfo table matches this class and returns its column
     * indices; any mismatch throws RealmMigrationNeededException. Fewer than 3 columns always
     * fails, and more than 3 fails unless flag is true, in which case the count is only logged.
     * Example: 4 columns passes with flag true and throws with flag false, while 2 columns throws
     * either way.
     */
    public static CountryInfoColumnInfo validateTable(SharedRealm sharedrealm, boolean flag)
    {
        CountryInfoColumnInfo countryinfocolumninfo;
        if (sharedrealm.hasTable("class_CountryInfo"))
        {
            Table table = sharedrealm.getTable("class_CountryInfo");
            long l = table.getColumnCount();
            if (l != 3L)
            {
                if (l < 3L)
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Field count is less than expected - expected 3 but was ")).append(l).toString());
                }
                if (flag)
                {
                    RealmLog.debug("Field count is more than expected - expected 3 but was %1$d", new Object[] {
                        Long.valueOf(l)
                    });
                } else
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Field count is more than expected - expected 3 but was ")).append(l).toString());
                }
            }
            // Name-to-type map of every existing column, used by the presence and type checks
            // below.
            Map<String, RealmFieldType> hashmap = new HashMap<String, RealmFieldType>();
            long l1 = 0L;
            while (l1 < l) 
            {
                hashmap.put(table.getColumnName(l1), table.getColumnType(l1));
                l1++;
            }
            // Built before the per-field checks because the nullability tests need column indices,
            // which it resolves by name.
            countryinfocolumninfo = new CountryInfoColumnInfo(sharedrealm.getPath(), table);
            if (!table.hasPrimaryKey())
            {
                if (!hashmap.containsKey("countryCode"))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'countryCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (hashmap.get("countryCode") != RealmFieldType.STRING)
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'countryCode' in existing Realm file.");
                }
                // The string columns must be nullable, since the setters and the insert paths in
                // this class store null into them.
                if (!table.isColumnNullable(countryinfocolumninfo.countryCodeIndex))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'countryCode' is required. Either set @Required to field 'countryCode' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!hashmap.containsKey("countryName"))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'countryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
                }
                if (hashmap.get("countryName") != RealmFieldType.STRING)
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'String' for field 'countryName' in existing Realm file.");
                }
                if (!table.isColumnNullable(countryinfocolumninfo.countryNameIndex))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Field 'countryName' is required. Either set @Required to field 'countryName' or migrate using RealmObjectSchema.setNullable().");
                }
                if (!hashmap.containsKey("provinceList"))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing field 'provinceList'");
                }
                if (hashmap.get("provinceList") != RealmFieldType.LIST)
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Invalid type 'ProvinceInfo' for field 'provinceList'");
                }
                // provinceList must be a list whose link target exists and has the same schema as
                // the class_ProvinceInfo table.
                if (!sharedrealm.hasTable("class_ProvinceInfo"))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), "Missing class 'class_ProvinceInfo' for field 'provinceList'");
                }
                Table table1 = sharedrealm.getTable("class_ProvinceInfo");
                if (!table.getLinkTarget(countryinfocolumninfo.provinceListIndex).hasSameSchema(table1))
                {
                    throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Invalid RealmList type for field 'provinceList': '")).append(table.getLinkTarget(countryinfocolumninfo.provinceListIndex).getName()).append("' expected - was '").append(table1.getName()).append("'").toString());
                }
            } else
            {
                // A primary key on the stored table fails validation; the message names the key
                // column.
                throw new RealmMigrationNeededException(sharedrealm.getPath(), (new StringBuilder("Primary Key defined for field ")).append(table.getColumnName(table.getPrimaryKey())).append(" was removed.").toString());
            }
        } else
        {
            // A missing table is reported as needing migration; initTable is the method that
            // creates it.
            throw new RealmMigrationNeededException(sharedrealm.getPath(), "The 'CountryInfo' class is missing from the schema for this Realm.");
        }
        return countryinfocolumninfo;
    }

    /**
     * Returns the same unmodifiable list on every call.
     */
    public static List<String> getFieldNames()
    {
        return FIELD_NAMES;
    }

    public ProxyState realmGet$proxyState()
    {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three things equals
     * compares, so proxies of one row hash alike. The seed is 17, hence 17 * 31 = 527, and each
     * part is folded in with a factor of 31. The long index is reduced to an int by xoring its
     * high and low halves, so index 5 contributes 5. A null path or table name counts as 0.
     */
    public int hashCode()
    {
        String s = proxyState.getRealm$realm().getPath();
        String s1 = proxyState.getRow$realm().getTable().getName();
        long l = proxyState.getRow$realm().getIndex();
        int i;
        if (s != null)
        {
            i = s.hashCode();
        } else
        {
            i = 0;
        }
        int j;
        if (s1 != null)
        {
            j = s1.hashCode();
        } else
        {
            j = 0;
        }
        i = ((i + 527) * 31 + j) * 31;
        return i + (int)(l ^ l >>> 32);
    }

    /**
     * Two proxies are equal when they have the exact same class and point at the same row index in
     * a table of the same name, within a Realm of the same path; field values are never compared.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        CountryInfoRealmProxy countryinforealmproxy = (CountryInfoRealmProxy)obj;
        String s = proxyState.getRealm$realm().getPath();
        String s1 = countryinforealmproxy.proxyState.getRealm$realm().getPath();
        if (s != null ? !s.equals(s1) : s1 != null)
        {
            return false;
        }
        String s2 = proxyState.getRow$realm().getTable().getName();
        String s3 = countryinforealmproxy.proxyState.getRow$realm().getTable().getName();
        if (s2 != null ? !s2.equals(s3) : s3 != null)
        {
            return false;
        }
        return proxyState.getRow$realm().getIndex() == countryinforealmproxy.proxyState.getRow$realm().getIndex();
    }

    /**
     * Reads straight from the row after checkIfValid; nothing is cached, so each call sees the
     * value stored now.
     */
    public String realmGet$countryCode()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryCodeIndex);
    }

    public String realmGet$countryName()
    {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryNameIndex);
    }

    /**
     * Builds the RealmList over the row's link list once and caches it, so later calls return the
     * same wrapper.
     */
    public RealmList<ProvinceInfo> realmGet$provinceList()
    {
        proxyState.getRealm$realm().checkIfValid();
        if (provinceListRealmList != null)
        {
            return provinceListRealmList;
        } else
        {
            LinkView linkview = proxyState.getRow$realm().getLinkList(columnInfo.provinceListIndex);
            provinceListRealmList = new RealmList<ProvinceInfo>(ProvinceInfo.class, linkview, proxyState.getRealm$realm());
            return provinceListRealmList;
        }
    }

    /**
     * While the proxy is under construction, the value goes through the table with true as the
     * last argument, and only if default values are accepted; otherwise the call does nothing.
     * After construction it goes to the row once checkIfValid has run. A null argument becomes
     * setNull on both paths.
     */
    public void realmSet$countryCode(String s)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (s == null)
            {
                row.getTable().setNull(columnInfo.countryCodeIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.countryCodeIndex, row.getIndex(), s, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (s == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.countryCodeIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.countryCodeIndex, s);
            return;
        }
    }

    /**
     * Same two-path rule as realmSet$countryCode, applied to the countryName column.
     */
    public void realmSet$countryName(String s)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (s == null)
            {
                row.getTable().setNull(columnInfo.countryNameIndex, row.getIndex(), true);
                return;
            } else
            {
                row.getTable().setString(columnInfo.countryNameIndex, row.getIndex(), s, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (s == null)
        {
            proxyState.getRow$realm().setNull(columnInfo.countryNameIndex);
            return;
        } else
        {
            proxyState.getRow$realm().setString(columnInfo.countryNameIndex, s);
            return;
        }
    }

    /**
     * Replaces the whole province list. During construction the call is dropped when default
     * values are not accepted or provinceList is excluded. Otherwise an unmanaged list is first
     * rebuilt, with each unmanaged element copied into this Realm. The link list is then cleared
     * and refilled in order, and null leaves it empty. Each element must be a valid managed object
     * of this same Realm instance; a failing element throws IllegalArgumentException after the
     * clear and after the earlier elements were linked.
     */
    public void realmSet$provinceList(RealmList<ProvinceInfo> realmlist)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("provinceList"))
            {
                return;
            }
            // Unmanaged elements are copied into the Realm before linking
            if (realmlist != null && !realmlist.isManaged())
            {
                Realm realm = (Realm)proxyState.getRealm$realm();
                RealmList<ProvinceInfo> managedlist = new RealmList<ProvinceInfo>();
                for (ProvinceInfo provinceinfo : realmlist)
                {
                    // Null and already managed elements go in as they are and are then subject to
                    // the checks below.
                    if (provinceinfo == null || RealmObject.isManaged(provinceinfo))
                    {
                        managedlist.add(provinceinfo);
                    } else
                    {
                        managedlist.add(realm.copyToRealm(provinceinfo));
                    }
                }
                realmlist = managedlist;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        LinkView linkview = proxyState.getRow$realm().getLinkList(columnInfo.provinceListIndex);
        linkview.clear();
        if (realmlist == null)
        {
            return;
        }
        for (RealmModel realmmodel : realmlist)
        {
            if (!RealmObject.isManaged(realmmodel) || !RealmObject.isValid(realmmodel))
            {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by identity, not by path, so an object from another
            // instance of the same file is rejected.
            if (((RealmObjectProxy)realmmodel).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
            {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            linkview.add(((RealmObjectProxy)realmmodel).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Debug text that shows both strings and only the size of the province list, e.g. CountryInfo
     * = [{countryCode:FR},{countryName:null},{provinceList:RealmList<ProvinceInfo>[2]}]. An
     * invalid object returns Invalid object without reading its row.
     */
    public String toString()
    {
        if (!RealmObject.isValid(this))
        {
            return "Invalid object";
        } else
        {
            StringBuilder stringbuilder = new StringBuilder("CountryInfo = [");
            stringbuilder.append("{countryCode:");
            String s;
            if (realmGet$countryCode() != null)
            {
                s = realmGet$countryCode();
            } else
            {
                s = "null";
            }
            stringbuilder.append(s).append("}");
            stringbuilder.append(",");
            stringbuilder.append("{countryName:");
            if (realmGet$countryName() != null)
            {
                s = realmGet$countryName();
            } else
            {
                s = "null";
            }
            stringbuilder.append(s).append("}");
            stringbuilder.append(",");
            stringbuilder.append("{provinceList:");
            stringbuilder.append((new StringBuilder("RealmList<ProvinceInfo>[")).append(realmGet$provinceList().size()).append("]").toString());
            stringbuilder.append("}");
            stringbuilder.append("]");
            return stringbuilder.toString();
        }
    }

    /**
     * Binds this proxy to the thread's current object context, taking the Realm, row, column info,
     * default-value flag and excluded fields from BaseRealm.objectContext. It works only once: a
     * later call returns early because proxyState is already set.
     */
    public void realm$injectObjectContext()
    {
        if (proxyState != null)
        {
            return;
        } else
        {
            BaseRealm.RealmObjectContext realmobjectcontext = BaseRealm.objectContext.get();
            columnInfo = (CountryInfoColumnInfo)realmobjectcontext.getColumnInfo();
            proxyState = new ProxyState<CountryInfo>(this);
            proxyState.setRealm$realm(realmobjectcontext.getRealm());
            proxyState.setRow$realm(realmobjectcontext.getRow());
            proxyState.setAcceptDefaultValue$realm(realmobjectcontext.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(realmobjectcontext.getExcludeFields());
            return;
        }
    }

    /**
     * Builds an unmanaged copy of countryinfo down to depth j, where i is this object's depth. map
     * keeps one copy per source object along with the smallest depth at which it was reached. A
     * repeat visit at equal or greater depth reuses the copy, while a shallower visit refills it
     * so that deeper links are included. Example: i=0 and j=1 copies the country and its provinces
     * at depth 1, and those provinces' own links stop there. i greater than j or a null source
     * returns null.
     */
    public static CountryInfo createDetachedCopy(CountryInfo countryinfo, int i, int j, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map)
    {
        if (i > j || countryinfo == null)
        {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedata = map.get(countryinfo);
        CountryInfo countryinfo1;
        if (cachedata == null)
        {
            countryinfo1 = new CountryInfo();
            map.put(countryinfo, new RealmObjectProxy.CacheData<RealmModel>(i, countryinfo1));
        } else
        if (i >= cachedata.minDepth)
        {
            return (CountryInfo)cachedata.object;
        } else
        {
            countryinfo1 = (CountryInfo)cachedata.object;
            cachedata.minDepth = i;
        }
        CountryInfoRealmProxyInterface countryinfo2 = (CountryInfoRealmProxyInterface)countryinfo1;
        CountryInfoRealmProxyInterface source = (CountryInfoRealmProxyInterface)countryinfo;
        countryinfo2.realmSet$countryCode(source.realmGet$countryCode());
        countryinfo2.realmSet$countryName(source.realmGet$countryName());
        // At the depth limit the list is set to null rather than empty, so the copy shows no
        // province data at all.
        if (i == j)
        {
            countryinfo2.realmSet$provinceList(null);
        } else
        {
            RealmList<ProvinceInfo> sourcelist = source.realmGet$provinceList();
            RealmList<ProvinceInfo> realmlist = new RealmList<ProvinceInfo>();
            countryinfo2.realmSet$provinceList(realmlist);
            // Children sit one level deeper and share the same map and depth limit.
            int k = i + 1;
            int size = sourcelist.size();
            for (int l = 0; l < size; l++)
            {
                realmlist.add(ProvinceInfoRealmProxy.createDetachedCopy(sourcelist.get(l), k, j, map));
            }

        }
        return countryinfo1;
    }

    /**
     * Sets the order that getFieldNames reports: countryCode, countryName, provinceList.
     */
    static 
    {
        List<String> arraylist = new ArrayList<String>();
        arraylist.add("countryCode");
        arraylist.add("countryName");
        arraylist.add("provinceList");
        FIELD_NAMES = Collections.unmodifiableList(arraylist);
    }
}
