/*
 * Serves cached dictionary and reason lists from Realm and refreshes them from the server. Each
 * query method reads rows for the language stored under "language" in SPUtils, defaulting to 1,
 * and returns the RealmResults at once. It may also start a network task. The task's success
 * callback replaces the matching slice of the cache in the global Realm within one transaction.
 * Tasks start only when the context is a BaseAppActivity, which runs them, dismisses its waiting
 * dialog on success and receives errors.
 */
package com.renvelia.global.utils;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.database.ReasonDictionary;
import com.renvelia.global.network.ComReasonBean;
import com.renvelia.global.network.ComReasonRes;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.global.network.DictionaryReq;
import com.renvelia.global.network.DictionaryRes;
import com.renvelia.global.network.QueryDictionaryTask;
import com.renvelia.global.network.QueryReasonTask;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * 字典帮助类
 */
public class DictionaryUtils {
    
    /**
     * 打开并关闭默认的Realm实例
     */
    public static void clearDictionary() {
        // Only opens and closes the default Realm instance; no dictionary rows are removed here.
        Realm.getDefaultInstance().close();
    }

    /**
     * 查询字典
     * @param context 上下文
     * @param realm Realm操作对象
     * @param dicType 字典类型
     * @return 字典数据
     */
    public static RealmResults<DataDictionary> queryDictionary(Context context, Realm realm, int dicType) {
        // The same language value filters the cached rows and is sent in the refresh request.
        int language = SPUtils.getInt("language", 1);
        RealmResults<DataDictionary> dataDictionaries = realm.where(DataDictionary.class)
                .equalTo("dicType", dicType).
                        equalTo("characterType", language).findAll();
        // A refresh is requested every time, even when cached rows exist, with unitType -1.
        sendQueryDictionaryTask(context, dicType, language, -1);
        return dataDictionaries;
    }

    /**
     * 查询字典
     * @param context 上下文
     * @param realm Realm操作对象
     * @param dicType 字典类型
     * @return 字典数据
     */
    public static RealmResults<DataDictionary> queryDictionary(Context context, Realm realm,
                                                               int dicType, String digTypeCode) {
        int language = SPUtils.getInt("language", 1);
        RealmResults<DataDictionary> dataDictionaries = realm.where(DataDictionary.class)
                .equalTo("dicType", dicType).
                        equalTo("characterType", language)
                .contains("moduleCodes", digTypeCode).findAll();
        // The request carries no module code, so the refresh replaces every row of this dicType
        // and language.
        sendQueryDictionaryTask(context, dicType, language, -1);
        return dataDictionaries;
    }

    /**
     * Also filters by unitType. Unlike the two overloads above, it contacts the server only when
     * no cached row matches, so existing rows are not refreshed.
     */
    public static RealmResults<DataDictionary> queryDictionary(Context context, Realm realm, int dicType, int unitType) {
        int language = SPUtils.getInt("language", 1);
        RealmResults<DataDictionary> dataDictionaries = realm.where(DataDictionary.class)
                .equalTo("dicType", dicType).
                        equalTo("characterType", language).equalTo("unitType", unitType).findAll();

        if(dataDictionaries.isEmpty()) {
            sendQueryDictionaryTask(context, dicType, language, unitType);
        }
        return dataDictionaries;
    }

    /**
     * 查询原因字典
     * @param context 上下文
     * @param realm Realm操作对象
     * @param dicType 字典类型
     * @return 字典数据
     */
    public static RealmResults<ReasonDictionary> queryReason(Context context, Realm realm, int dicType) {
        int characterType = SPUtils.getInt("language", 1);
        RealmResults<ReasonDictionary> reasonDictionaries = realm.where(ReasonDictionary.class)
                .equalTo("dicType", dicType)
                .equalTo("characterType", characterType)
                .findAll();
        // Like the unitType overload, it fetches only when this type and language have no cached
        // rows.
        if(reasonDictionaries.isEmpty()) {
            sendQueryReasonTask(context, dicType, characterType);
        }
        return reasonDictionaries;
    }

    private static void sendQueryDictionaryTask(Context context, final int dicType,
                                                final int characterType, int unitType) {

        // Any other context gets only the cached rows, with no fetch and no error reporting.
        if(!(context instanceof BaseAppActivity)) {
            return;
        }

        final BaseAppActivity activity = (BaseAppActivity)context;
        DictionaryReq req = new DictionaryReq();
        req.setDicType(dicType);
        req.setCharacterType(characterType);
        // The unit type is sent only for dicType 4. For other types the request keeps whatever
        // unit type it holds, and the callback uses that value both to delete rows and to stamp
        // new ones.
        if(dicType == 4) {
            req.setUnitType(unitType);
        }


        // The callback can run after the user has left the screen, so it returns early when the
        // activity is finishing.
        QueryDictionaryTask task = new QueryDictionaryTask(req, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if (activity == null) {
                    return;
                }

                if(activity.isFinishing()) {
                    return;
                }

                // Dismissed before the empty checks, so an empty response still closes the waiting
                // dialog.
                activity.dismissWaitingDlg();

                final DictionaryRes dictionaryRes = (DictionaryRes) response;

                // A null or empty data list leaves the existing cache untouched instead of
                // clearing it.
                if(dictionaryRes.getData() == null) {
                    return;
                }
                if(dictionaryRes.getData().isEmpty()) {
                    return;
                }

                // Writes go to the global Realm, not to the Realm passed to queryDictionary.
                final Realm realm = AppContext.getGlobalRealm();

                // The delete and the inserts share one transaction, so readers see either the old
                // rows or the full new set.
                realm.beginTransaction();
                // Deletes only the DataDictionary rows of this dicType, language and unit type; rows
                // cached for other types, languages and unit types are kept.
                realm.where(DataDictionary.class)
                        .equalTo("dicType", dicType)
                        .equalTo("characterType", characterType)
                        .equalTo("unitType", req.getUnitType())
                        .findAll().deleteAllFromRealm();

                for (DictionaryBean dictionaryBean : dictionaryRes.getData()) {

                    // Each bean becomes a new row. dicType, language and unit type come from the
                    // request, and code, name and module codes come from the response.
                    DataDictionary dataDictionary = realm.createObject(DataDictionary.class); // Create managed objects directly

                    dataDictionary.setDicType(dicType);
                    dataDictionary.setCharacterType(characterType);
                    dataDictionary.setUnitType(req.getUnitType());
                    dataDictionary.setCode(dictionaryBean.getCode());
                    dataDictionary.setName(dictionaryBean.getName());
                    dataDictionary.setModuleCodes(dictionaryBean.getModuleCodes());
                }
                realm.commitTransaction();
                realm.close();
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                // Errors go to the activity's own onTaskError handler unless the activity is
                // finishing.
                if(activity.isFinishing()) {
                    return;
                }
                activity.onTaskError(taskId, errorCode, errorMessage);
            }
        });

        activity.excuteTask(task, false);

    }

    /**
     * Reason counterpart of sendQueryDictionaryTask: it sends the same request type with no unit
     * type and reads ComReasonRes data from QueryReasonTask.
     */
    private static void sendQueryReasonTask(Context context, final int dicType, final int characterType) {

        if(!(context instanceof BaseAppActivity)) {
            return;
        }

        final BaseAppActivity activity = (BaseAppActivity)context;
        DictionaryReq req = new DictionaryReq();
        req.setDicType(dicType);
        req.setCharacterType(characterType);
        QueryReasonTask task = new QueryReasonTask(req, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if (activity.isFinishing()) {
                    return;
                }

                // As in the dictionary task, the dialog is dismissed before the empty checks, and
                // empty data keeps the old rows.
                activity.dismissWaitingDlg();

                final ComReasonRes dictionaryRes = (ComReasonRes) response;

                if(dictionaryRes.getData() == null) {
                    return;
                }

                if(dictionaryRes.getData().isEmpty()) {
                    return;
                }

                final Realm realm = AppContext.getGlobalRealm();

                realm.beginTransaction();
                // Likewise clears only the ReasonDictionary rows of this type and language
                // before inserting the new ones.
                realm.where(ReasonDictionary.class)
                        .equalTo("dicType", dicType)
                        .equalTo("characterType", characterType)
                        .findAll().deleteAllFromRealm();

                for (ComReasonBean dictionaryBean : dictionaryRes.getData()) {

                    ReasonDictionary dataDictionary = realm.createObject(ReasonDictionary.class); // Create managed objects directly

                    dataDictionary.setDicType(dicType);
                    dataDictionary.setCharacterType(characterType);
                    // The server's id becomes the row code and its reason text becomes the name.
                    dataDictionary.setCode(dictionaryBean.getId());
                    dataDictionary.setName(dictionaryBean.getReason());
                }
                realm.commitTransaction();
                realm.close();
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                if(activity.isFinishing()) {
                    return;
                }
                activity.onTaskError(taskId, errorCode, errorMessage);
            }
        });


        activity.excuteTask(task, false);

    }
}
