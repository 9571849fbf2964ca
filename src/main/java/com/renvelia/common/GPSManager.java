/*
 * Starts and stops location capture and upload for the logged-in user, and keeps its on/off flags
 * in SharedPreferences through SPUtils. openGPSService checks the user's roles and their per-user
 * upload switch, saves the global service flag as on, and calls startGPSService. That method sends
 * an asynchronous GPS token request and names this object as its listener. onTaskSuccess then
 * gives the token to GPSMgr and starts GPSMgr with a copy of the user's data, so location only
 * starts after a token has arrived. stopGPSService shuts down location, upload and GPSMgr and
 * saves the flag as off.
 */
package com.renvelia.common;

import android.content.Context;
import android.text.TextUtils;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvelia.order.system.network.request.GPSTokenReq;
import com.renvelia.global.network.GPSTokenRes;
import com.renvelia.global.network.GPSTokenTask;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.LocationMgr;
import com.renvelia.gps.LocationUploadMgr;

/**
 * 描述：启动gps定位上传服务
 */
public class GPSManager implements IResponseListener
{
    private String LOG_TAG = GPSManager.class.getSimpleName();

    private Context mContext;
    /**
     * A lazily created shared instance that is not synchronized, so getInstance should only be
     * called from one thread.
     */
    private static GPSManager gpsManager;
    private GPSTokenTask gpsTokenTask;

    private UserBean userBean;

    public GPSManager(Context context)
    {
        // Keeps only the application context, so the manager never holds on to an Activity that
        // made it.
        mContext = context.getApplicationContext();
    }

    public static GPSManager getInstance(Context context)
    {
        if(gpsManager == null)
            gpsManager = new GPSManager(context);

        return gpsManager;
    }

    public void openGPSService()
    {
        // Only roles 3, 7 or 23 pass this check. A null user or a null role list skips startup
        // without any error.
        userBean = AppContext.getInstance().getUserBean();
        // 仅角色 3、7、23 开启定位上传
        if (userBean != null && null != userBean.getRoleList() && (userBean.getRoleList().contains(3) || userBean.getRoleList().contains(7) || userBean.getRoleList().contains(23))) {

            // The per-user switch defaults to true, so a user who has never changed it gets
            // uploads. This needs AppContext to hold a user bean.
            if (getAppGPSoffState())//默认位置上传开关为开
            {
                // The global flag is saved as on at this point, before the token request has even
                // been sent.
                setGPSoffState(true);
                getInstance(mContext).startGPSService(userBean);
            }
        }
    }
    /**
     * 描述：启动gps上传、定位服务
     *
     */
    public void startGPSService(UserBean userBean)
    {
        if(userBean == null)
            return;

        // Kept because onTaskSuccess reads its fields later, when the asynchronous token reply
        // comes back.
        this.userBean = userBean;

        GPSTokenReq gpsTokenReq = new GPSTokenReq();
        gpsTokenReq.setCode(userBean.getAcctUsername());

        gpsTokenTask = new GPSTokenTask(gpsTokenReq, this);
        // Returns right away. The result arrives later through onTaskSuccess or onTaskError.
        gpsTokenTask.excute(mContext);
    }

    /**
     * 描述：停止gps上传、定位服务
     *
     */
    public void stopGPSService()
    {
        //停止地图定位
        LocationMgr.getInstance(mContext).stopLocate();
        LocationUploadMgr.getInstance(mContext).stopUpload();
        GPSMgr.getInstance(mContext).stopGPSService();
        // The flag is saved as off only after all three components have been told to stop.
        setGPSoffState(false);
    }

    /**
     * 设置GPS 定位开启状态
     */
    public void setGPSoffState(boolean paramBoolean) {
        SPUtils.putBoolean("gps_service_state", paramBoolean);
    }

    /**
     * 获取GPS 定位开启状态
     */
    public boolean getGPSoffState() {
        return SPUtils.getBoolean("gps_service_state", false);
    }

    /**
     * 设置当前用户的位置上传开关状态
     */
    public void setAppGPSoffState(boolean b) {
        // The key adds the username, so each account on the device keeps its own switch. This
        // needs a current user bean.
        SPUtils.putBoolean("share_address"+ AppContext.getInstance().getUserBean().getAcctUsername(), b);
    }

    /**
     * 获取当前用户的位置上传开关状态
     */
    public boolean getAppGPSoffState() {
        return SPUtils.getBoolean("share_address"+AppContext.getInstance().getUserBean().getAcctUsername(), true);
    }

    @Override
    public void onTaskSuccess(BaseResponse response)
    {
        // Only replies that the pending token task matches are handled, so other responses sent to
        // this listener are ignored.
        if(gpsTokenTask.match(response))
        {
            String gpsToken = ((GPSTokenRes)response).getdata();
            LogCat.d(LOG_TAG, "---gpsToken："+gpsToken);
            // An empty or null token means GPSMgr is not given a token and is never started.
            if(!TextUtils.isEmpty(gpsToken))
            {
                GPSMgr.getInstance(mContext).setGpsToken(gpsToken);
                LogCat.d(LOG_TAG, "---GPSMgr.GPS_TOKEN="+GPSMgr.getInstance(mContext).getGpsToken());

                // The switch is checked again here because the user may have turned uploads off
                // while the token request was running.
                if (getAppGPSoffState())//默认位置上传开关为开
                {
                    // The GPS module uses its own UserBean type, so each needed field is copied
                    // over from the app's user bean.
                    com.renvelia.gps.bean.UserBean gpsUserBean = new com.renvelia.gps.bean.UserBean();
                    gpsUserBean.setAccountId(userBean.getAccountId());
                    gpsUserBean.setAcctUsername(userBean.getAcctUsername());
                    gpsUserBean.setTelephone(userBean.getTelephone());
                    gpsUserBean.setCreditGrade(userBean.getCreditGrade());
                    gpsUserBean.setRealName(userBean.getRealName());
                    gpsUserBean.setRoleID(userBean.getRoleID());
                    gpsUserBean.setUserImg(userBean.getUserImg());
                    gpsUserBean.setUserInfoId(userBean.getUserInfoId());
                    gpsUserBean.setTruckCode(userBean.getTruckcode());//车辆标识

                    GPSMgr.getInstance(mContext).startGPSService(gpsUserBean);
                }
            }
        }

    }

    @Override
    public void onTaskError(long taskHandle, int errorCode, String responseMsg)
    {
        // An error is only logged. Nothing is retried, and the saved flags stay as they were.
        LogCat.e(LOG_TAG, "---responseMsg:" + mContext.getString(R.string.gps_token_null));
        LogCat.e(LOG_TAG, "---responseMsg:" + responseMsg);
    }
}
