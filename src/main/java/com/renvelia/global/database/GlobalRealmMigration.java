/*
 * Upgrades the Realm schema one version at a time. Each if block matches the current oldVersion,
 * applies that version's changes, then increments oldVersion so the next block also runs. For
 * example, a database at version 8 runs the blocks for 8, 9 and 10 in order. The path is driven
 * only by oldVersion and never by newVersion.
 */
package com.renvelia.global.database;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class GlobalRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step edits this one schema object, so later steps see the tables and fields that
        // earlier steps created.
        RealmSchema schema = realm.getSchema();

        // 对oldschema做修改，得到newschema
        if (oldVersion == 0) {
            // Adds the GipnOrder fields isRealName and accountUserName; existing rows receive
            // false and null.
            schema.get("GipnOrder")
                    .addField("isRealName", boolean.class)
                    .addField("accountUserName", String.class);
            oldVersion++;
        }
        if (oldVersion == 1) {
            schema.get("DataDictionary")
                    .addField("moduleCodes", String.class);
            oldVersion++;
        }
        if (oldVersion == 2) {
            schema.get("SystemMessage")
                    .addField("deliverO2id", String.class)
                    .addField("deliverName", String.class)
                    .addField("busiBookNo", String.class)
                    .addField("url", String.class)
                    .addField("model", String.class);
            oldVersion++;
        }
        if (oldVersion == 3) {
            // Dropping model discards its stored values. Step 4 then re-adds model as an empty
            // String column, so databases passing through step 3 lose any earlier model data.
            schema.get("SystemMessage")
                    .removeField("model")
                    .addField("isLink", int.class);
            oldVersion++;
        }
        if (oldVersion == 4) {
            schema.get("SystemMessage")
                    .addField("model", String.class);
            oldVersion++;
        }
        if (oldVersion == 5) {
            schema.get("SystemMessage")
                    .addField("title", String.class);
            oldVersion++;
        }
        if (oldVersion == 6) {
            // 重建SystemMessage表，id作为主键
            schema.remove("SystemMessage");
            schema.create("SystemMessage")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("_from", String.class)
                    .addField("_to", String.class)
                    .addField("msgType", Integer.class)
                    .addField("message", String.class)
                    .addField("msgTime", Date.class)
                    .addField("status", int.class)
                    .addField("remindCode", String.class)
                    .addField("deliverO2id", String.class)
                    .addField("deliverName", String.class)
                    .addField("url", String.class)
                    .addField("isLink", int.class)
                    .addField("model", String.class)
                    .addField("title", String.class);
            oldVersion++;
        }
        if (oldVersion == 7) {
            // Creates OrderTrackMsg with String columns only; step 8 then adds a nullable Integer
            // accountId.
            schema.create("OrderTrackMsg")
                    .addField("msg", String.class)
                    .addField("busiBookNo", String.class)
                    .addField("notifyTime", String.class)
                    .addField("type", String.class);
            oldVersion++;
        }
        if (oldVersion == 8) {
            schema.get("OrderTrackMsg")
                    .addField("accountId", Integer.class);
            oldVersion++;
        }
        if (oldVersion == 9) {
            schema.get("SystemMessage")
                    .addField("imageUrl", String.class)
                    .addField("isImage", Integer.class)
                    .addField("isTop", Integer.class)
                    .addField("topStartTime", Long.class)
                    .addField("topEndTime", Long.class);
            // A second get on the same table adds isRead as a nullable Boolean, in the same step
            // as the image and top fields.
            schema.get("SystemMessage")
                    .addField("isRead", Boolean.class);
            oldVersion++;
        }
        if (oldVersion == 10) {
            // CurrencyInfo is created first because the next statement looks it up with schema.get
            // to type the currencyList link. This block leaves oldVersion at 10, so a block
            // testing oldVersion == 11 placed after it would not run in the same pass.
            schema.create("CurrencyInfo")
                    .addField("currencyCode", String.class)
                    .addField("currencyEn", String.class)
                    .addField("currencyName", String.class)
                    .addField("currencySymbol", String.class);
            schema.create("CurrencyListInfo")
                    .addRealmListField("currencyList", schema.get("CurrencyInfo"));
        }
    }
}
