/*
 * Reads cached dictionary entries from Realm, filtered by dictionary type and the language stored
 * in preferences, and asks the server for them when the cache has none. Each query overload
 * returns its results at once, even when empty. The fetch runs only through a BaseAppActivity, and
 * on success it writes the returned entries into the global Realm in one transaction so that later
 * queries find them. Task errors go to the activity's own error handler.
 */
package com.renvelia.wallet.system.utils;

import android.content.Context;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.global.network.DictionaryReq;
import com.renvelia.global.network.DictionaryRes;
import com.renvelia.global.network.QueryDictionaryTask;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 *
 *description: 数据字典数据获取工具类
 */


public class DictionaryUtils {

    public static void clearDictionary(){
        Realm mRealm = Realm.getDefaultInstance();

        mRealm.close();
    }

    /**
     * 查询字典数据
     */
    public static RealmResults<DataDictionary> queryDictionary(Context context, Realm mRealm, int dicType){
        // The language setting defaults to 1 when unset; it filters the cache as characterType and
        // is also sent with the request, so cached rows stay separate per language.
        int languageToServer = SPUtils.getInt("language", 1);

        RealmResults<DataDictionary> dataDictionaryRealmResults = mRealm.where(DataDictionary.class)
                .equalTo("dicType", dicType)
                .equalTo("characterType", languageToServer)
                .findAll();

        //发起查询任务
        if(dataDictionaryRealmResults.isEmpty()) {
            // This overload has no unit type, so -1 is passed; it reaches the request only when
            // dicType is 4.
            sendQueryDictionaryTask(context, dicType, languageToServer, -1);
        }

        // The results are returned right away, before any fetch started above has finished.
        return dataDictionaryRealmResults;
    }

    /**
     * 查询字典数据（单位类型）
     */
    public static RealmResults<DataDictionary> queryDictionary(Context context, Realm mRealm, int dicType, int unitType){
        int languageToServer = SPUtils.getInt("language", 1);
        RealmResults<DataDictionary> dataDictionaryRealmResults = mRealm.where(DataDictionary.class)
                .equalTo("dicType", dicType)
                .equalTo("characterType", languageToServer)
                .equalTo("unitType", unitType)
                .findAll();

        //发起查询任务
        if(dataDictionaryRealmResults.isEmpty()) {
            // For example, dicType 4 with unitType 2 and no cached rows sends a request carrying
            // unit type 2.
            sendQueryDictionaryTask(context, dicType, languageToServer, unitType);
        }

        return dataDictionaryRealmResults;
    }

    private static void sendQueryDictionaryTask(final Context context, final int dicType, final int characterType, final int unitType){
        // Without an activity the task cannot be run, so an empty cache stays empty and nothing
        // reports it.
        if(!(context instanceof BaseAppActivity)){
            return;
        }

        final BaseAppActivity activity = (BaseAppActivity)context;

        DictionaryReq req = new DictionaryReq();

        req.setDicType(dicType);

        req.setCharacterType(characterType);
        // 单位类型的字典需要带上unitType
        if(dicType == 4){
            req.setUnitType(unitType);
        }

        activity.excuteTask(new QueryDictionaryTask(req, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if(activity != null){
                    // A finishing activity gets neither the dialog dismissal nor the cache write,
                    // so the response is dropped.
                    if (activity.isFinishing()) {
                        return;
                    }

                    activity.dismissWaitingDlg();

                    DictionaryRes res = (DictionaryRes)response;

                    if(res.getData() != null) {
                        // Null or empty data leaves the cache untouched, so the next query
                        // requests again.
                        if(res.getData().isEmpty()){
                            return;
                        }

                        Realm mRealm = AppContext.getGlobalRealm();

                        // All entries are created inside one transaction, so a query sees either
                        // none or all of them.
                        mRealm.beginTransaction();

                        for (DictionaryBean bean: res.getData()){
                            DataDictionary dictionary = mRealm.createObject(DataDictionary.class);

                            dictionary.setDicType(dicType);
                            dictionary.setCharacterType(characterType);
                            // The unit type is read back from the request, so it matches the value
                            // the server was asked for.
                            dictionary.setUnitType(req.getUnitType());

                            dictionary.setCode(bean.getCode());
                            dictionary.setName(bean.getName());
                        }

                        mRealm.commitTransaction();

                        mRealm.close();
                    }
                }
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String message) {
                // Errors are forwarded only while the activity is still live.
                if (activity.isFinishing()) {
                    return;
                }

                activity.onTaskError(taskId, errorCode, message);
            }
        }), false);
    }
}
