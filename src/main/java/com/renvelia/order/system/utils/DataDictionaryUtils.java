/*
 * Reads data-dictionary entries (code and name pairs) from a local Realm cache and fills the cache
 * from the server when it holds none. Both queryDictionary overloads filter by dictionary type and
 * by the language stored in preferences, and the second also filters by unit type. An empty result
 * triggers sendQueryDictionaryTask, and the caller still gets that empty result at once. The
 * task's success callback writes the fetched entries into the same Realm instance, so that Realm
 * must still be open when the reply arrives.
 */
package com.renvelia.order.system.utils;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.OrderDictionaryReq;
import com.renvelia.order.system.network.response.OrderDictionaryRes;
import com.renvelia.order.system.network.task.QueryOrderDictionaryTask;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Describe：数据字典工具类
 */

public class DataDictionaryUtils {

    /**
     * 查询某大类的数据字典列表
     *
     * @param context
     * @param realm
     * @param dicType
     * @return
     */
    public static RealmResults<DataDictionary> queryDictionary(final Context context, final Realm realm, final int dicType) {

        // The preference key is used exactly as written; with no stored value the language code
        // defaults to 1.
        final int characterType = SPUtils.getInt("lauguage", 1);
        RealmResults<DataDictionary> results = realm.where(DataDictionary.class)
                .equalTo("dicType", dicType)
                .equalTo("characterType", characterType)
                .findAll();

        // Only an empty local result triggers a fetch; every call made while the cache is still
        // empty sends another request, and each successful reply adds its own rows.
        if (results.isEmpty()) {
            sendQueryDictionaryTask(context, dicType, characterType, null, realm);
        }

        // Returned before any fetched rows are written, so the first call for a type usually
        // yields an empty list.
        return results;

    }

    /**
     * 查询含有单位字段的数据字典，查询某大类的数据字典列表
     *
     * @param context
     * @param realm
     * @param dicType
     * @param unitType
     * @return
     */
    public static RealmResults<DataDictionary> queryDictionary(final Context context, final Realm realm, final int dicType, final int unitType) {
        final int characterType = SPUtils.getInt("lauguage", 1);

        RealmResults<DataDictionary> results = realm.where(DataDictionary.class)
                .equalTo("dicType", dicType)
                .equalTo("characterType", characterType)
                .equalTo("unitType", unitType)
                .findAll();

        if (results.isEmpty()) {
            // The int unit type is boxed here so the saved rows get it; the first overload passes
            // null, and its rows leave the unit type unset.
            sendQueryDictionaryTask(context, dicType, characterType, unitType, realm);
        }

        return results;

    }

    /**
     * 发送任务查询数据字典
     *
     * @param context
     * @param dicType
     * @param characterType
     * @param unitType
     * @param realm
     */
    private static void sendQueryDictionaryTask(final Context context, final int dicType, final int characterType, final Integer unitType, final Realm realm) {
        // Without a BaseActivity the fetch is skipped silently, because the callback relies on the
        // activity for its dialog, its error handling and running the task.
        if (context instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) context;

            OrderDictionaryReq req = InitRequest.initOrderDictionaryReq(dicType, characterType, unitType);

            QueryOrderDictionaryTask queryOrderDictionaryTask = new QueryOrderDictionaryTask(req, new IResponseListener() {
                @Override
                public void onTaskSuccess(BaseResponse response) {
                    if (activity == null) return;
                    // A finishing activity drops the reply, so nothing is cached and the next
                    // query that finds an empty cache fetches again.
                    if (activity.isFinishing()) return;
                    activity.dismissWaitingDlg();
                    OrderDictionaryRes orderDictionaryRes = (OrderDictionaryRes) response;
                    if (orderDictionaryRes.getData() != null) {
                        // A null or empty data list writes nothing and opens no transaction.
                        if (orderDictionaryRes.getData().isEmpty()) return;
                        // One transaction wraps the whole list. Each bean becomes a new row tagged
                        // with the dicType, language and, when given, the unit type that were
                        // queried, so later queries with the same filter match these rows.
                        realm.beginTransaction();
                        for (DictionaryBean dictionaryBean : orderDictionaryRes.getData()) {
                            //保存数据字典
                            DataDictionary dataDictionary = realm.createObject(DataDictionary.class);
                            dataDictionary.setDicType(dicType);
                            dataDictionary.setCharacterType(characterType);
                            dataDictionary.setCode(dictionaryBean.getCode());
                            dataDictionary.setName(dictionaryBean.getName());
                            if (unitType != null) {
                                dataDictionary.setUnitType(unitType);
                            }
                        }
                        realm.commitTransaction();
                    }
                }

                @Override
                public void onTaskError(long taskId, int errorCode, String errorMsg) {
                    // Errors go to the activity's own handler; no rows are written.
                    activity.onTaskError(taskId, errorCode, errorMsg);
                }
            });
            activity.excuteTask(queryOrderDictionaryTask, false);
        }
    }

}
