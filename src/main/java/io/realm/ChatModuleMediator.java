/*
 * Routes every persistence request for a fixed set of sixteen chat model classes to the static
 * helpers of the matching proxy class. Each method identifies the model class, either from the
 * caller's Class argument or, for object-based calls, from the object's runtime class, and then
 * walks an if/else chain in the same order to reach that class's helper. The only shared state is
 * the read-only MODEL_CLASSES set. newInstance additionally fills and then clears the object
 * context from BaseRealm around the proxy constructor. Adding a model class means adding it to
 * MODEL_CLASSES and adding a branch to each dispatch chain.
 */
package io.realm;

import android.util.JsonReader;

import com.renvanix.chat.system.database.ChatSettingInfo;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupInfo;
import com.renvanix.chat.system.database.GroupMemberInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.GroupSettingInfo;
import com.renvanix.chat.system.database.InviteInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.Remark;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.SysOrderMsgInfo;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.chat.system.database.UserDetailInfo;
import com.renvanix.chat.system.database.UserInfo;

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
 * Marked as a Realm module, so this mediator covers exactly the classes listed in MODEL_CLASSES.
 * Each override is a linear chain of Class.equals tests. Because the sixteen classes are distinct,
 * the order of the branches does not change any result; it only sets how many comparisons run
 * before a match, from one up to sixteen. A class that reaches the final else has no branch, and
 * the call throws whatever getMissingProxyClassException returns instead of returning a value.
 */
@RealmModule
class ChatModuleMediator extends RealmProxyMediator {

    /**
     * Fixed registry of the model classes this mediator serves. It is built once when the class is
     * initialized and never reassigned. getModelClasses returns this exact set.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A HashSet keeps no insertion order, so code iterating MODEL_CLASSES must not rely on the
        // order of the add calls below. Adding the same class twice would leave a single entry.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Each class added here must also get a branch in every dispatch chain below. Without one,
        // any call for it falls through to the final else and throws.
        modelClasses.add(UserDetailInfo.class);
        modelClasses.add(UserInfo.class);
        modelClasses.add(MessageInfo.class);
        modelClasses.add(ChatSettingInfo.class);
        modelClasses.add(Remark.class);
        modelClasses.add(SingleChatInfo.class);
        modelClasses.add(RosterInfo.class);
        modelClasses.add(CustomerChatInfo.class);
        modelClasses.add(GroupChatInfo.class);
        modelClasses.add(SystemMessageInfo.class);
        modelClasses.add(GroupInfo.class);
        modelClasses.add(GroupMemberInfo.class);
        modelClasses.add(SysOrderMsgInfo.class);
        modelClasses.add(InviteInfo.class);
        modelClasses.add(GroupRoomInfo.class);
        modelClasses.add(GroupSettingInfo.class);
        // Only the unmodifiable view is published, and the local HashSet is not referenced again.
        // Callers therefore cannot add or remove classes; such calls on the view throw
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Creates the table for one model class in the given SharedRealm by delegating to that proxy's
     * initTable. The Table it returns is passed straight back to the caller.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        // checkClass runs before any branch, so its rejection of an argument happens before a
        // helper is touched. The final else still covers a class that passes it but has no branch
        // in this chain.
        checkClass(clazz);

        // The match uses exact Class equality, so clazz must be the model class itself. A proxy
        // subclass such as UserInfoRealmProxy.class would match no branch and reach the throw.
        // Only the object-based methods further down translate a proxy class to its superclass
        // first.
        if (clazz.equals(UserDetailInfo.class)) {
            return UserDetailInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(MessageInfo.class)) {
            return MessageInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return ChatSettingInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(Remark.class)) {
            return RemarkRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(SingleChatInfo.class)) {
            return SingleChatInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(RosterInfo.class)) {
            return RosterInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return CustomerChatInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GroupChatInfo.class)) {
            return GroupChatInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return SystemMessageInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GroupInfo.class)) {
            return GroupInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return GroupMemberInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return SysOrderMsgInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(InviteInfo.class)) {
            return InviteInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return GroupRoomInfoRealmProxy.initTable(sharedRealm);
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return GroupSettingInfoRealmProxy.initTable(sharedRealm);
        } else {
            // getMissingProxyClassException only builds the exception, and the throw here raises
            // it. This way the method never ends without either returning a Table or failing.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds the RealmObjectSchema for one model class inside the given RealmSchema, using the
     * same class test and branch order as createTable. The helper's schema object is returned
     * unchanged.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // Runs the same argument check as createTable before the chain.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return UserDetailInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(MessageInfo.class)) {
            return MessageInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return ChatSettingInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Remark.class)) {
            return RemarkRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SingleChatInfo.class)) {
            return SingleChatInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RosterInfo.class)) {
            return RosterInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return CustomerChatInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GroupChatInfo.class)) {
            return GroupChatInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return SystemMessageInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GroupInfo.class)) {
            return GroupInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return GroupMemberInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return SysOrderMsgInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(InviteInfo.class)) {
            return InviteInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return GroupRoomInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return GroupSettingInfoRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Checks the existing table for one model class against the proxy's expectations and returns
     * that class's ColumnInfo. allowExtraColumns is forwarded unchanged, so this method does not
     * decide whether extra columns are tolerated. ColumnInfo is also the type that newInstance
     * later accepts for binding a row.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Runs the argument check before the validation helper is reached.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return UserDetailInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MessageInfo.class)) {
            return MessageInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return ChatSettingInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(Remark.class)) {
            return RemarkRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SingleChatInfo.class)) {
            return SingleChatInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RosterInfo.class)) {
            return RosterInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return CustomerChatInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GroupChatInfo.class)) {
            return GroupChatInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return SystemMessageInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GroupInfo.class)) {
            return GroupInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return GroupMemberInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return SysOrderMsgInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(InviteInfo.class)) {
            return InviteInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return GroupRoomInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return GroupSettingInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the list of field names the proxy reports for one model class. Whether that list is
     * shared or freshly built is up to the helper, so callers should treat it as read-only.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        // The same argument check runs here as in the table and schema methods.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return UserDetailInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(MessageInfo.class)) {
            return MessageInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return ChatSettingInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(Remark.class)) {
            return RemarkRealmProxy.getFieldNames();
        } else if (clazz.equals(SingleChatInfo.class)) {
            return SingleChatInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(RosterInfo.class)) {
            return RosterInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return CustomerChatInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(GroupChatInfo.class)) {
            return GroupChatInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return SystemMessageInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(GroupInfo.class)) {
            return GroupInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return GroupMemberInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return SysOrderMsgInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(InviteInfo.class)) {
            return InviteInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return GroupRoomInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return GroupSettingInfoRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the table name its proxy reports. Because the chain tests exact
     * equality, asking with a proxy class instead of the model class throws rather than returning
     * a name.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        // The argument is checked before any lookup happens.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return UserDetailInfoRealmProxy.getTableName();
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.getTableName();
        } else if (clazz.equals(MessageInfo.class)) {
            return MessageInfoRealmProxy.getTableName();
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return ChatSettingInfoRealmProxy.getTableName();
        } else if (clazz.equals(Remark.class)) {
            return RemarkRealmProxy.getTableName();
        } else if (clazz.equals(SingleChatInfo.class)) {
            return SingleChatInfoRealmProxy.getTableName();
        } else if (clazz.equals(RosterInfo.class)) {
            return RosterInfoRealmProxy.getTableName();
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return CustomerChatInfoRealmProxy.getTableName();
        } else if (clazz.equals(GroupChatInfo.class)) {
            return GroupChatInfoRealmProxy.getTableName();
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return SystemMessageInfoRealmProxy.getTableName();
        } else if (clazz.equals(GroupInfo.class)) {
            return GroupInfoRealmProxy.getTableName();
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return GroupMemberInfoRealmProxy.getTableName();
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return SysOrderMsgInfoRealmProxy.getTableName();
        } else if (clazz.equals(InviteInfo.class)) {
            return InviteInfoRealmProxy.getTableName();
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return GroupRoomInfoRealmProxy.getTableName();
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return GroupSettingInfoRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance bound to an existing row. The realm, row, column info,
     * default-value flag and excluded fields are placed in the shared object context just before
     * the proxy constructor runs, and removed right after. The returned object is the proxy
     * subclass viewed as E. The cast in each branch shows that every proxy is a subtype of its
     * model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                              Object baseRealm,
                                              Row row,
                                              ColumnInfo columnInfo,
                                              boolean acceptDefaultValue,
                                              List<String> excludeFields) {
        // Holds the object context obtained from BaseRealm. The same reference is used for set and
        // clear, so both calls act on one context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before any constructor call so the proxy created inside this
            // try can pick up the realm and row. baseRealm arrives as Object and is cast to
            // BaseRealm here. Any other type fails with ClassCastException, and the finally still
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass comes after the context is filled. If it throws, the finally below still
            // clears the context, so a rejected call leaves nothing behind.
            checkClass(clazz);

            if (clazz.equals(UserDetailInfo.class)) {
                // clazz.cast checks the proxy against E at run time. It succeeds because each
                // proxy extends its model class, and it returns the object typed as E without
                // another conversion.
                return clazz.cast(new UserDetailInfoRealmProxy());
            } else if (clazz.equals(UserInfo.class)) {
                return clazz.cast(new UserInfoRealmProxy());
            } else if (clazz.equals(MessageInfo.class)) {
                return clazz.cast(new MessageInfoRealmProxy());
            } else if (clazz.equals(ChatSettingInfo.class)) {
                return clazz.cast(new ChatSettingInfoRealmProxy());
            } else if (clazz.equals(Remark.class)) {
                return clazz.cast(new RemarkRealmProxy());
            } else if (clazz.equals(SingleChatInfo.class)) {
                return clazz.cast(new SingleChatInfoRealmProxy());
            } else if (clazz.equals(RosterInfo.class)) {
                return clazz.cast(new RosterInfoRealmProxy());
            } else if (clazz.equals(CustomerChatInfo.class)) {
                return clazz.cast(new CustomerChatInfoRealmProxy());
            } else if (clazz.equals(GroupChatInfo.class)) {
                return clazz.cast(new GroupChatInfoRealmProxy());
            } else if (clazz.equals(SystemMessageInfo.class)) {
                return clazz.cast(new SystemMessageInfoRealmProxy());
            } else if (clazz.equals(GroupInfo.class)) {
                return clazz.cast(new GroupInfoRealmProxy());
            } else if (clazz.equals(GroupMemberInfo.class)) {
                return clazz.cast(new GroupMemberInfoRealmProxy());
            } else if (clazz.equals(SysOrderMsgInfo.class)) {
                return clazz.cast(new SysOrderMsgInfoRealmProxy());
            } else if (clazz.equals(InviteInfo.class)) {
                return clazz.cast(new InviteInfoRealmProxy());
            } else if (clazz.equals(GroupRoomInfo.class)) {
                return clazz.cast(new GroupRoomInfoRealmProxy());
            } else if (clazz.equals(GroupSettingInfo.class)) {
                return clazz.cast(new GroupSettingInfoRealmProxy());
            } else {
                // Reaching this else with the context already set is harmless, because the throw
                // passes through the finally before leaving the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs after a normal return, a failed check and a construction
            // error alike. This keeps the row and column info of one call from carrying over into
            // the next newInstance on the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the MODEL_CLASSES instance itself on every call, so repeated calls are cheap and all
     * return the same unmodifiable set.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies a standalone object into the realm, or updates a matching one when update is true,
     * through the model class's proxy helper. The cache map is handed to the helper unchanged, so
     * objects already handled within one copy share a single entry. Unlike the Class-based
     * methods, there is no checkClass call here. Resolving the model class from the object is what
     * selects the branch.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // obj is either a generated proxy or an instance of the model class itself
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a UserInfoRealmProxy instance resolves through getSuperclass to UserInfo, while
        // a plain new UserInfo() resolves through getClass to UserInfo. Both therefore land here.
        // A null obj fails earlier with NullPointerException, since instanceof is false for null
        // and obj.getClass() is then called on it.
        if (clazz.equals(UserDetailInfo.class)) {
            return clazz.cast(UserDetailInfoRealmProxy.copyOrUpdate(realm, (UserDetailInfo) obj, update, cache));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.copyOrUpdate(realm, (UserInfo) obj, update, cache));
        } else if (clazz.equals(MessageInfo.class)) {
            return clazz.cast(MessageInfoRealmProxy.copyOrUpdate(realm, (MessageInfo) obj, update, cache));
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return clazz.cast(ChatSettingInfoRealmProxy.copyOrUpdate(realm, (ChatSettingInfo) obj, update, cache));
        } else if (clazz.equals(Remark.class)) {
            return clazz.cast(RemarkRealmProxy.copyOrUpdate(realm, (Remark) obj, update, cache));
        } else if (clazz.equals(SingleChatInfo.class)) {
            return clazz.cast(SingleChatInfoRealmProxy.copyOrUpdate(realm, (SingleChatInfo) obj, update, cache));
        } else if (clazz.equals(RosterInfo.class)) {
            return clazz.cast(RosterInfoRealmProxy.copyOrUpdate(realm, (RosterInfo) obj, update, cache));
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return clazz.cast(CustomerChatInfoRealmProxy.copyOrUpdate(realm, (CustomerChatInfo) obj, update, cache));
        } else if (clazz.equals(GroupChatInfo.class)) {
            return clazz.cast(GroupChatInfoRealmProxy.copyOrUpdate(realm, (GroupChatInfo) obj, update, cache));
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return clazz.cast(SystemMessageInfoRealmProxy.copyOrUpdate(realm, (SystemMessageInfo) obj, update, cache));
        } else if (clazz.equals(GroupInfo.class)) {
            return clazz.cast(GroupInfoRealmProxy.copyOrUpdate(realm, (GroupInfo) obj, update, cache));
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return clazz.cast(GroupMemberInfoRealmProxy.copyOrUpdate(realm, (GroupMemberInfo) obj, update, cache));
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return clazz.cast(SysOrderMsgInfoRealmProxy.copyOrUpdate(realm, (SysOrderMsgInfo) obj, update, cache));
        } else if (clazz.equals(InviteInfo.class)) {
            return clazz.cast(InviteInfoRealmProxy.copyOrUpdate(realm, (InviteInfo) obj, update, cache));
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return clazz.cast(GroupRoomInfoRealmProxy.copyOrUpdate(realm, (GroupRoomInfo) obj, update, cache));
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return clazz.cast(GroupSettingInfoRealmProxy.copyOrUpdate(realm, (GroupSettingInfo) obj, update, cache));
        } else {
            // Also reached by a model subclass that is not itself a proxy. getClass then returns
            // the subclass, and no branch tests for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object to the realm through the model class's proxy insert helper, without
     * returning a managed object. The cache maps each model object to a Long and is shared with
     * the helper so related objects written in the same call can be looked up. The model class is
     * resolved from the object exactly as in copyOrUpdate.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy instance maps to its superclass, and any other instance maps to its own class. A
        // null object throws NullPointerException on getClass before any branch runs.
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(UserDetailInfo.class)) {
            UserDetailInfoRealmProxy.insert(realm, (UserDetailInfo) object, cache);
        } else if (clazz.equals(UserInfo.class)) {
            UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
        } else if (clazz.equals(MessageInfo.class)) {
            MessageInfoRealmProxy.insert(realm, (MessageInfo) object, cache);
        } else if (clazz.equals(ChatSettingInfo.class)) {
            ChatSettingInfoRealmProxy.insert(realm, (ChatSettingInfo) object, cache);
        } else if (clazz.equals(Remark.class)) {
            RemarkRealmProxy.insert(realm, (Remark) object, cache);
        } else if (clazz.equals(SingleChatInfo.class)) {
            SingleChatInfoRealmProxy.insert(realm, (SingleChatInfo) object, cache);
        } else if (clazz.equals(RosterInfo.class)) {
            RosterInfoRealmProxy.insert(realm, (RosterInfo) object, cache);
        } else if (clazz.equals(CustomerChatInfo.class)) {
            CustomerChatInfoRealmProxy.insert(realm, (CustomerChatInfo) object, cache);
        } else if (clazz.equals(GroupChatInfo.class)) {
            GroupChatInfoRealmProxy.insert(realm, (GroupChatInfo) object, cache);
        } else if (clazz.equals(SystemMessageInfo.class)) {
            SystemMessageInfoRealmProxy.insert(realm, (SystemMessageInfo) object, cache);
        } else if (clazz.equals(GroupInfo.class)) {
            GroupInfoRealmProxy.insert(realm, (GroupInfo) object, cache);
        } else if (clazz.equals(GroupMemberInfo.class)) {
            GroupMemberInfoRealmProxy.insert(realm, (GroupMemberInfo) object, cache);
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            SysOrderMsgInfoRealmProxy.insert(realm, (SysOrderMsgInfo) object, cache);
        } else if (clazz.equals(InviteInfo.class)) {
            InviteInfoRealmProxy.insert(realm, (InviteInfo) object, cache);
        } else if (clazz.equals(GroupRoomInfo.class)) {
            GroupRoomInfoRealmProxy.insert(realm, (GroupRoomInfo) object, cache);
        } else if (clazz.equals(GroupSettingInfo.class)) {
            GroupSettingInfoRealmProxy.insert(realm, (GroupSettingInfo) object, cache);
        } else {
            // Reached when the object's resolved class is not one of the sixteen models. Nothing
            // has been written at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection, on the assumption that all of it belongs to one model class. Only
     * the first element is used to pick the branch, and every later element is handed to that same
     * class's iterator-based insert. One cache map is created per call and shared across the first
     * element and all the rest.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is kept in a variable, not used in a for-each, because the same iterator is
        // later passed on to the helper. The helper continues from wherever this method stopped.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The map's initial capacity is taken from the collection size, so a call with many
        // objects starts with room sized to them. The map lives only for this call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // On an empty collection this test fails and the method returns having written nothing and
        // thrown nothing. The allocated cache is simply discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is inserted here with the single-object helper, which also
            // consumes it from the iterator. It therefore is not written a second time by the bulk
            // call below.
            if (clazz.equals(UserDetailInfo.class)) {
                UserDetailInfoRealmProxy.insert(realm, (UserDetailInfo) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
            } else if (clazz.equals(MessageInfo.class)) {
                MessageInfoRealmProxy.insert(realm, (MessageInfo) object, cache);
            } else if (clazz.equals(ChatSettingInfo.class)) {
                ChatSettingInfoRealmProxy.insert(realm, (ChatSettingInfo) object, cache);
            } else if (clazz.equals(Remark.class)) {
                RemarkRealmProxy.insert(realm, (Remark) object, cache);
            } else if (clazz.equals(SingleChatInfo.class)) {
                SingleChatInfoRealmProxy.insert(realm, (SingleChatInfo) object, cache);
            } else if (clazz.equals(RosterInfo.class)) {
                RosterInfoRealmProxy.insert(realm, (RosterInfo) object, cache);
            } else if (clazz.equals(CustomerChatInfo.class)) {
                CustomerChatInfoRealmProxy.insert(realm, (CustomerChatInfo) object, cache);
            } else if (clazz.equals(GroupChatInfo.class)) {
                GroupChatInfoRealmProxy.insert(realm, (GroupChatInfo) object, cache);
            } else if (clazz.equals(SystemMessageInfo.class)) {
                SystemMessageInfoRealmProxy.insert(realm, (SystemMessageInfo) object, cache);
            } else if (clazz.equals(GroupInfo.class)) {
                GroupInfoRealmProxy.insert(realm, (GroupInfo) object, cache);
            } else if (clazz.equals(GroupMemberInfo.class)) {
                GroupMemberInfoRealmProxy.insert(realm, (GroupMemberInfo) object, cache);
            } else if (clazz.equals(SysOrderMsgInfo.class)) {
                SysOrderMsgInfoRealmProxy.insert(realm, (SysOrderMsgInfo) object, cache);
            } else if (clazz.equals(InviteInfo.class)) {
                InviteInfoRealmProxy.insert(realm, (InviteInfo) object, cache);
            } else if (clazz.equals(GroupRoomInfo.class)) {
                GroupRoomInfoRealmProxy.insert(realm, (GroupRoomInfo) object, cache);
            } else if (clazz.equals(GroupSettingInfo.class)) {
                GroupSettingInfoRealmProxy.insert(realm, (GroupSettingInfo) object, cache);
            } else {
                // Thrown after the first element has been taken from the iterator but before
                // anything was written for it.
                throw getMissingProxyClassException(clazz);
            }
            // The bulk helper is reached only if elements remain, so a one-element collection ends
            // after the single insert above. Example with three MessageInfo objects: the first
            // goes through MessageInfoRealmProxy.insert with the object, then the iterator, now
            // positioned at the second element, goes to MessageInfoRealmProxy.insert with the
            // iterator to handle the second and third.
            if (iterator.hasNext()) {
                // The same clazz computed from the first element picks this branch. The chain is
                // repeated instead of reusing the first one, because the two helpers take
                // different arguments: the object versus the iterator.
                if (clazz.equals(UserDetailInfo.class)) {
                    UserDetailInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserInfo.class)) {
                    UserInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageInfo.class)) {
                    MessageInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatSettingInfo.class)) {
                    ChatSettingInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Remark.class)) {
                    RemarkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SingleChatInfo.class)) {
                    SingleChatInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RosterInfo.class)) {
                    RosterInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerChatInfo.class)) {
                    CustomerChatInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupChatInfo.class)) {
                    GroupChatInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SystemMessageInfo.class)) {
                    SystemMessageInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupInfo.class)) {
                    GroupInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberInfo.class)) {
                    GroupMemberInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SysOrderMsgInfo.class)) {
                    SysOrderMsgInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InviteInfo.class)) {
                    InviteInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupRoomInfo.class)) {
                    GroupRoomInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GroupSettingInfo.class)) {
                    GroupSettingInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This else repeats the earlier one. Any clazz that reaches it would already
                    // have thrown in the first chain, because both chains test the same sixteen
                    // classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Like the single-object insert, but it calls each proxy's insertOrUpdate, so a row that
     * already exists can be updated instead of added. The class resolution and the sharing of the
     * cache map with the helper are the same as in insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // A proxy maps to its superclass, and a plain model object to its own class. A null obj
        // throws NullPointerException before routing.
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(UserDetailInfo.class)) {
            UserDetailInfoRealmProxy.insertOrUpdate(realm, (UserDetailInfo) obj, cache);
        } else if (clazz.equals(UserInfo.class)) {
            UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) obj, cache);
        } else if (clazz.equals(MessageInfo.class)) {
            MessageInfoRealmProxy.insertOrUpdate(realm, (MessageInfo) obj, cache);
        } else if (clazz.equals(ChatSettingInfo.class)) {
            ChatSettingInfoRealmProxy.insertOrUpdate(realm, (ChatSettingInfo) obj, cache);
        } else if (clazz.equals(Remark.class)) {
            RemarkRealmProxy.insertOrUpdate(realm, (Remark) obj, cache);
        } else if (clazz.equals(SingleChatInfo.class)) {
            SingleChatInfoRealmProxy.insertOrUpdate(realm, (SingleChatInfo) obj, cache);
        } else if (clazz.equals(RosterInfo.class)) {
            RosterInfoRealmProxy.insertOrUpdate(realm, (RosterInfo) obj, cache);
        } else if (clazz.equals(CustomerChatInfo.class)) {
            CustomerChatInfoRealmProxy.insertOrUpdate(realm, (CustomerChatInfo) obj, cache);
        } else if (clazz.equals(GroupChatInfo.class)) {
            GroupChatInfoRealmProxy.insertOrUpdate(realm, (GroupChatInfo) obj, cache);
        } else if (clazz.equals(SystemMessageInfo.class)) {
            SystemMessageInfoRealmProxy.insertOrUpdate(realm, (SystemMessageInfo) obj, cache);
        } else if (clazz.equals(GroupInfo.class)) {
            GroupInfoRealmProxy.insertOrUpdate(realm, (GroupInfo) obj, cache);
        } else if (clazz.equals(GroupMemberInfo.class)) {
            GroupMemberInfoRealmProxy.insertOrUpdate(realm, (GroupMemberInfo) obj, cache);
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            SysOrderMsgInfoRealmProxy.insertOrUpdate(realm, (SysOrderMsgInfo) obj, cache);
        } else if (clazz.equals(InviteInfo.class)) {
            InviteInfoRealmProxy.insertOrUpdate(realm, (InviteInfo) obj, cache);
        } else if (clazz.equals(GroupRoomInfo.class)) {
            GroupRoomInfoRealmProxy.insertOrUpdate(realm, (GroupRoomInfo) obj, cache);
        } else if (clazz.equals(GroupSettingInfo.class)) {
            GroupSettingInfoRealmProxy.insertOrUpdate(realm, (GroupSettingInfo) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, with the same structure as the bulk insert. An empty
     * collection does nothing, the first element picks the model class and is handled alone, and
     * the remaining elements go through that class's iterator-based insertOrUpdate with one shared
     * cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from the collection and shared by both helper calls below, so objects reached from
        // several elements in one call share cache entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // This guard is the only handling for an empty collection. Without it, iterator.next()
        // would throw NoSuchElementException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked")
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element is consumed and written here. The iterator passed further down
            // starts at the second element.
            if (clazz.equals(UserDetailInfo.class)) {
                UserDetailInfoRealmProxy.insertOrUpdate(realm, (UserDetailInfo) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) object, cache);
            } else if (clazz.equals(MessageInfo.class)) {
                MessageInfoRealmProxy.insertOrUpdate(realm, (MessageInfo) object, cache);
            } else if (clazz.equals(ChatSettingInfo.class)) {
                ChatSettingInfoRealmProxy.insertOrUpdate(realm, (ChatSettingInfo) object, cache);
            } else if (clazz.equals(Remark.class)) {
                RemarkRealmProxy.insertOrUpdate(realm, (Remark) object, cache);
            } else if (clazz.equals(SingleChatInfo.class)) {
                SingleChatInfoRealmProxy.insertOrUpdate(realm, (SingleChatInfo) object, cache);
            } else if (clazz.equals(RosterInfo.class)) {
                RosterInfoRealmProxy.insertOrUpdate(realm, (RosterInfo) object, cache);
            } else if (clazz.equals(CustomerChatInfo.class)) {
                CustomerChatInfoRealmProxy.insertOrUpdate(realm, (CustomerChatInfo) object, cache);
            } else if (clazz.equals(GroupChatInfo.class)) {
                GroupChatInfoRealmProxy.insertOrUpdate(realm, (GroupChatInfo) object, cache);
            } else if (clazz.equals(SystemMessageInfo.class)) {
                SystemMessageInfoRealmProxy.insertOrUpdate(realm, (SystemMessageInfo) object, cache);
            } else if (clazz.equals(GroupInfo.class)) {
                GroupInfoRealmProxy.insertOrUpdate(realm, (GroupInfo) object, cache);
            } else if (clazz.equals(GroupMemberInfo.class)) {
                GroupMemberInfoRealmProxy.insertOrUpdate(realm, (GroupMemberInfo) object, cache);
            } else if (clazz.equals(SysOrderMsgInfo.class)) {
                SysOrderMsgInfoRealmProxy.insertOrUpdate(realm, (SysOrderMsgInfo) object, cache);
            } else if (clazz.equals(InviteInfo.class)) {
                InviteInfoRealmProxy.insertOrUpdate(realm, (InviteInfo) object, cache);
            } else if (clazz.equals(GroupRoomInfo.class)) {
                GroupRoomInfoRealmProxy.insertOrUpdate(realm, (GroupRoomInfo) object, cache);
            } else if (clazz.equals(GroupSettingInfo.class)) {
                GroupSettingInfoRealmProxy.insertOrUpdate(realm, (GroupSettingInfo) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example with a single GroupInfo: the first chain writes it, this test fails, and the
            // method returns without calling the iterator helper.
            if (iterator.hasNext()) {
                // The branch is chosen from the first element only, so a collection mixing model
                // classes still sends every later element to this one class's helper.
                if (clazz.equals(UserDetailInfo.class)) {
                    UserDetailInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserInfo.class)) {
                    UserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MessageInfo.class)) {
                    MessageInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatSettingInfo.class)) {
                    ChatSettingInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Remark.class)) {
                    RemarkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SingleChatInfo.class)) {
                    SingleChatInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RosterInfo.class)) {
                    RosterInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerChatInfo.class)) {
                    CustomerChatInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupChatInfo.class)) {
                    GroupChatInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SystemMessageInfo.class)) {
                    SystemMessageInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupInfo.class)) {
                    GroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupMemberInfo.class)) {
                    GroupMemberInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SysOrderMsgInfo.class)) {
                    SysOrderMsgInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InviteInfo.class)) {
                    InviteInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupRoomInfo.class)) {
                    GroupRoomInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupSettingInfo.class)) {
                    GroupSettingInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested model class from an org.json JSONObject through
     * the proxy's JSON helper. update is forwarded unchanged. A JSONException raised while the
     * helper reads the object passes straight out to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike copyOrUpdate, the class comes from the caller and is checked before use. A proxy
        // class passed here matches no branch and throws.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return clazz.cast(UserDetailInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessageInfo.class)) {
            return clazz.cast(MessageInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return clazz.cast(ChatSettingInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Remark.class)) {
            return clazz.cast(RemarkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SingleChatInfo.class)) {
            return clazz.cast(SingleChatInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RosterInfo.class)) {
            return clazz.cast(RosterInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return clazz.cast(CustomerChatInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupChatInfo.class)) {
            return clazz.cast(GroupChatInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return clazz.cast(SystemMessageInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupInfo.class)) {
            return clazz.cast(GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return clazz.cast(GroupMemberInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return clazz.cast(SysOrderMsgInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InviteInfo.class)) {
            return clazz.cast(InviteInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return clazz.cast(GroupRoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return clazz.cast(GroupSettingInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of the requested model class by reading from an Android JsonReader through
     * the proxy's stream helper. How far the reader has advanced afterwards depends on the helper.
     * An IOException from reading passes to the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The check happens before the reader is handed to any helper.
        checkClass(clazz);

        if (clazz.equals(UserDetailInfo.class)) {
            return clazz.cast(UserDetailInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageInfo.class)) {
            return clazz.cast(MessageInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return clazz.cast(ChatSettingInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Remark.class)) {
            return clazz.cast(RemarkRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SingleChatInfo.class)) {
            return clazz.cast(SingleChatInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RosterInfo.class)) {
            return clazz.cast(RosterInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return clazz.cast(CustomerChatInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupChatInfo.class)) {
            return clazz.cast(GroupChatInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return clazz.cast(SystemMessageInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupInfo.class)) {
            return clazz.cast(GroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return clazz.cast(GroupMemberInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return clazz.cast(SysOrderMsgInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InviteInfo.class)) {
            return clazz.cast(InviteInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return clazz.cast(GroupRoomInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return clazz.cast(GroupSettingInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a copy of a realm object that is not bound to the realm, by delegating to the model
     * class's proxy. maxDepth limits how far linked objects are copied. The cache is shared with
     * the helper, so an object reached twice during one copy can map to one detached copy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
                                                       Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is always a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The literal 0 is the starting depth handed to the helper, and maxDepth is the limit.
        // Example: with maxDepth 1, the top object is copied at depth 0, and objects linked from
        // it are considered at depth 1.
        if (clazz.equals(UserDetailInfo.class)) {
            return clazz.cast(UserDetailInfoRealmProxy.createDetachedCopy((UserDetailInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.createDetachedCopy((UserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MessageInfo.class)) {
            return clazz.cast(MessageInfoRealmProxy.createDetachedCopy((MessageInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ChatSettingInfo.class)) {
            return clazz.cast(ChatSettingInfoRealmProxy.createDetachedCopy((ChatSettingInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Remark.class)) {
            return clazz.cast(RemarkRealmProxy.createDetachedCopy((Remark) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SingleChatInfo.class)) {
            return clazz.cast(SingleChatInfoRealmProxy.createDetachedCopy((SingleChatInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RosterInfo.class)) {
            return clazz.cast(RosterInfoRealmProxy.createDetachedCopy((RosterInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerChatInfo.class)) {
            return clazz.cast(CustomerChatInfoRealmProxy.createDetachedCopy((CustomerChatInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GroupChatInfo.class)) {
            return clazz.cast(GroupChatInfoRealmProxy.createDetachedCopy((GroupChatInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SystemMessageInfo.class)) {
            return clazz.cast(SystemMessageInfoRealmProxy.createDetachedCopy((SystemMessageInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GroupInfo.class)) {
            return clazz.cast(GroupInfoRealmProxy.createDetachedCopy((GroupInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GroupMemberInfo.class)) {
            return clazz.cast(GroupMemberInfoRealmProxy.createDetachedCopy((GroupMemberInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SysOrderMsgInfo.class)) {
            return clazz.cast(SysOrderMsgInfoRealmProxy.createDetachedCopy((SysOrderMsgInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InviteInfo.class)) {
            return clazz.cast(InviteInfoRealmProxy.createDetachedCopy((InviteInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GroupRoomInfo.class)) {
            return clazz.cast(GroupRoomInfoRealmProxy.createDetachedCopy((GroupRoomInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GroupSettingInfo.class)) {
            return clazz.cast(GroupSettingInfoRealmProxy.createDetachedCopy((GroupSettingInfo) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a fixed true on every call, with nothing computed or read from state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
