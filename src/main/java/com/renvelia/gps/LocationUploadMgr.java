/*
 * Uploads each location fix, tagged with the current user, to the GPS service while uploading is
 * switched on, with at most one upload request in flight at a time. startUpload and stopUpload set
 * the shared state. onLocationChanged then either starts an upload task or, when one is still
 * running, stores the fix in the Realm database. The task reports back through onTaskSuccess or
 * onTaskError. Each of these checks that the reply belongs to the running task and clears it. A
 * success then sends the oldest stored record, and an error stores the failed request. All public
 * state changes are synchronized on the single instance.
 */
package com.renvelia.gps;

import android.content.Context;
import android.text.TextUtils;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.gps.bean.UserBean;
import com.renvelia.gps.database.GPSdbModule;
import com.renvelia.gps.database.UserLocation;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * 定位上传：上传服务开启后，把每次定位结果以当前用户身份上传到 GPS 服务；
 * 上传失败的记录存入 GPS 数据库，下次上传成功后逐条补传。
 */
public class LocationUploadMgr implements IResponseListener {

    private static final String LOG_TAG = LocationUploadMgr.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call; later calls ignore their Context and return
     * the same object.
     */
    private static LocationUploadMgr instance;
    /**
     * Built on the first getRealm call and reused by every Realm instance opened here.
     */
    private static RealmConfiguration realmConfiguration;

    private final Context mContext;
    private UserBean mUserBean;
    private String mGpsToken;
    /**
     * True only when startUpload received a non-null user, which is what lets onLocationChanged
     * read mUserBean without a null check.
     */
    private boolean mUploading;

    /**
     * The running upload task, or null when idle; while it is non-null, new fixes are written to
     * the database instead of being sent.
     */
    private UploadLocationTask mUploadTask;
    /**
     * The request the running task is sending, kept so that onTaskError can store it for a later
     * resend.
     */
    private UploadLocationReq mUploadingReq;

    private LocationUploadMgr(Context context) {
        // Holds the application context so the long-lived singleton does not keep an Activity
        // alive.
        mContext = context.getApplicationContext();
    }

    public static synchronized LocationUploadMgr getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUploadMgr(context);
        }
        return instance;
    }

    /**
     * Passing a null user leaves uploading off but still replaces the token.
     */
    public synchronized void startUpload(UserBean userBean, String gpsToken) {
        mUserBean = userBean;
        mGpsToken = gpsToken;
        mUploading = userBean != null;
        LogCat.d(LOG_TAG, "---startUpload:" + mUploading);
    }

    /**
     * The token is kept, and a running task is not cancelled. Its callback still clears the task,
     * but a success then sends no stored record because uploading is off.
     */
    public synchronized void stopUpload() {
        mUploading = false;
        mUserBean = null;
        LogCat.d(LOG_TAG, "---stopUpload");
    }

    public synchronized boolean isUploading() {
        return mUploading;
    }

    /**
     * Package-private token update. The new token is used for later fixes and for stored records
     * sent after a success.
     */
    synchronized void setGpsToken(String gpsToken) {
        mGpsToken = gpsToken;
    }

    /**
     * 新的定位结果：上传服务开启且有 Token 时上传
     */
    public synchronized void onLocationChanged(LocationInfo info) {
        // Fixes are dropped, not stored, when uploading is off, the fix is null or there is no
        // token.
        if (!mUploading || info == null || TextUtils.isEmpty(mGpsToken)) {
            return;
        }
        UploadLocationReq req = new UploadLocationReq();
        req.setGpsToken(mGpsToken);
        req.setAccountId(mUserBean.getAccountId());
        req.setAcctUsername(mUserBean.getAcctUsername());
        req.setTruckCode(mUserBean.getTruckCode());
        req.setLatitude(info.getLat());
        req.setLongitude(info.getLng());
        req.setAddress(info.getFullAddress());
        // Uses the time of this call, not a time from the fix, and the stored rows are ordered by
        // this value.
        req.setLocTime(System.currentTimeMillis());
        if (mUploadTask != null) {
            // 上一条还在上传中，本条先存起来
            saveLocation(req);
            return;
        }
        upload(req);
    }

    /**
     * Callers hold the instance lock; mUploadingReq is set before the task starts so an error
     * callback can always find it.
     */
    private void upload(UploadLocationReq req) {
        mUploadingReq = req;
        mUploadTask = new UploadLocationTask(req, this);
        mUploadTask.excute(mContext);
    }

    @Override
    public synchronized void onTaskSuccess(BaseResponse response) {
        // Replies that do not match the current task are ignored, so a stray callback cannot clear
        // a running upload.
        if (mUploadTask == null || !mUploadTask.match(response)) {
            return;
        }
        mUploadTask = null;
        mUploadingReq = null;
        // 补传一条缓存的记录
        UploadLocationReq cached = mUploading ? takeCachedLocation() : null;
        if (cached != null && mUploading) {
            cached.setGpsToken(mGpsToken);
            upload(cached);
        }
    }

    @Override
    public synchronized void onTaskError(long taskHandle, int errorCode, String responseMsg) {
        // Only stores the failed request; no resend starts here, so the record waits until a later
        // upload succeeds.
        if (mUploadTask == null || !mUploadTask.match(taskHandle)) {
            return;
        }
        LogCat.e(LOG_TAG, "---upload failed:" + responseMsg);
        mUploadTask = null;
        if (mUploadingReq != null) {
            saveLocation(mUploadingReq);
        }
        mUploadingReq = null;
    }

    private static Realm getRealm() {
        if (realmConfiguration == null) {
            // Opens the database file ms_gps.realm, limited to the classes in GPSdbModule, at
            // schema version 1.
            realmConfiguration = new RealmConfiguration.Builder().modules(new GPSdbModule())
                    .schemaVersion(1L).name("ms_gps.realm").build();
        }
        return Realm.getInstance(realmConfiguration);
    }

    /**
     * Stores every field except the token and account id, which are filled from current state when
     * the row is taken back. It opens and closes its own Realm on the calling thread.
     */
    private void saveLocation(UploadLocationReq req) {
        Realm realm = getRealm();
        realm.beginTransaction();
        UserLocation location = realm.createObject(UserLocation.class);
        location.setAcctUsername(req.getAcctUsername());
        location.setTruckCode(req.getTruckCode());
        location.setLatitude(req.getLatitude());
        location.setLongitude(req.getLongitude());
        location.setAddress(req.getAddress());
        location.setLocTime(req.getLocTime());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * 取出（并删除）最早的一条缓存记录，没有时返回 null
     */
    private UploadLocationReq takeCachedLocation() {
        Realm realm = getRealm();
        // Sorted ascending by locTime, so first() is the oldest stored fix.
        RealmResults<UserLocation> results = realm.where(UserLocation.class).findAllSorted("locTime");
        UploadLocationReq req = null;
        if (results != null && results.size() > 0) {
            UserLocation location = results.first();
            req = new UploadLocationReq();
            // The account id comes from the current user, or is 0 when there is none.
            req.setAccountId(mUserBean == null ? 0 : mUserBean.getAccountId());
            req.setAcctUsername(location.getAcctUsername());
            req.setTruckCode(location.getTruckCode());
            req.setLatitude(location.getLatitude());
            req.setLongitude(location.getLongitude());
            req.setAddress(location.getAddress());
            req.setLocTime(location.getLocTime());
            // The row is deleted as it is taken, so if the resend fails, onTaskError stores it
            // again as a new row.
            realm.beginTransaction();
            location.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
        return req;
    }
}
