/*
 * Upgrades an existing chat database from schema version 0, 1 or 2 to version 3 by editing its
 * schema through a DynamicRealm. Each step raises oldVersion so an older file runs every later
 * step in the same call, e.g. a version-0 file passes through all three blocks.
 */
package com.renvanix.chat;

import com.renvelia.androidbase.utils.LogCat;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class IMRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            LogCat.d("csl", "UserDetailInfo 数据表更新-------");
            // Removing and recreating UserDetailInfo drops any rows it held; the new table links
            // to the existing UserInfo class.
            schema.remove("UserDetailInfo");
            schema.create("UserDetailInfo")
                    .addField("imAccount", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("userInfo", schema.get("UserInfo"))
                    .addField("sex", Integer.class)
                    .addField("address", String.class)
                    .addField("email", String.class)
                    .addField("telephone", String.class)
                    .addField("realName", String.class)
                    .addField("identity", String.class)
                    .addField("personalSign", String.class);
            LogCat.d("csl", "UserDetailInfo 数据表成功-----");
            oldVersion++;

        }

        if (oldVersion == 1) {
            // Adds the ChatSettingInfo table keyed by IM account.
            schema.create("ChatSettingInfo")
                    .addField("imAccount", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("stateMessage", String.class)
            ;

            oldVersion++;

        }

        // Last step, so oldVersion is not raised; IM builds its configurations with schema version
        // 3.
        if (oldVersion == 2) {
            schema.create("CustomerChatInfo")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("_from", String.class)
                    .addField("_to", String.class)
                    .addField("msgType", Integer.class)
                    .addField("message", String.class)
                    .addField("msgTime", Date.class)
                    .addField("status", Integer.class)
            ;
        }
    }
}
