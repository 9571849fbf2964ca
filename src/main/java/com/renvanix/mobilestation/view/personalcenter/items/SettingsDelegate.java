/*
 * Builds the settings item of the personal center and wires each row to its action. These are
 * wallet payment settings, a message alert switch that only updates its label, a location-sharing
 * switch backed by a server request, print mode and camera switches kept in shared preferences,
 * and cache size display and clearing. Location sharing is the only setting that waits on the
 * network. Its switch sends a request; on success the requested state goes to GPSManager and the
 * GPS service is started or stopped, and on error the switch is reset to the stored state.
 * onItemOpen refreshes the sharing switch and the cache size each time the item is shown.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.network.OptionKppReq;
import com.renvelia.global.network.UpdateKppTakeOrderStateTask;
import com.renvelia.wallet.view.activity.WalletSettingsActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.utils.DataCleanUtils;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

/**
 * File Description:【设置】item
 *
 */
public class SettingsDelegate extends BaseItemDelegate {

    /**
     * 消息提示的状态
     */
    private TextView mTvMsgAlertState;
    //是否共享位置
    private ToggleButton mTbShareLocation;
    private TextView mTvShareLocationState;

    //双联模式
    private RelativeLayout mRlTwoCoupletStyle;
    private ImageView mIvTwoModeTip;
    private ToggleButton mTbTwoMode;
    private TextView mTvTwoModeState;

    //摄像头权限
    private ToggleButton mTbCameraState;
    private TextView mTvCameraState;
    //清理缓存相关
    private TextView mTvCacheSize;

    /**
     * Holds only the latest request; onTaskSuccess and onTaskError ignore results that don't match
     * it, so an older request answered late has no effect.
     */
    private UpdateKppTakeOrderStateTask mStateTask;
    //最近一次请求的共享状态
    private boolean mRequestedShareState;



    public SettingsDelegate(BaseAppActivity context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_settings;
    }

    @Override
    protected void initDelegate() {
        //初始化view
        //支付密码设置
        RelativeLayout paySettingItem = (RelativeLayout) getRootView().findViewById(R.id.rl_pay_password_setting);
        paySettingItem.setOnClickListener(view -> clickPaySetting());
        ToggleButton msgAlertItem = (ToggleButton) getRootView().findViewById(R.id.tb_msg_alert);
        msgAlertItem.setOnCheckedChangeListener((button, isChecked) -> clickMsgAlert(isChecked));
        mTvMsgAlertState = (TextView) getRootView().findViewById(R.id.tv_msg_alert_state);

        mTbShareLocation = (ToggleButton) getRootView().findViewById(R.id.tb_share_location);
        // The switch is set from the stored state before its listener is attached, so this
        // setChecked sends no request.
        boolean shareState = GPSManager.getInstance(getContext()).getAppGPSoffState();
        mTbShareLocation.setChecked(shareState);
        mTbShareLocation.setOnCheckedChangeListener((button, isChecked) -> clickShareLocation(isChecked));
        mTvShareLocationState = (TextView) getRootView().findViewById(R.id.tv_share_location_state);
        mTvShareLocationState.setText(getContext().getText(shareState ? R.string.text_setting_warn_state1 : R.string.text_setting_warn_state2));

        //双联模式
        mRlTwoCoupletStyle = (RelativeLayout) getRootView().findViewById(R.id.rl_two_couplet_style);

        // The print mode row and its fields are set up only when the user's company info is
        // present; otherwise those fields stay null and the row is hidden.
        if (AppContext.getInstance().getUserBean().getCompanyInfoList() != null) {
            mRlTwoCoupletStyle.setVisibility(View.VISIBLE);

            mIvTwoModeTip = (ImageView) getRootView().findViewById(R.id.iv_two_mode_tip);
            mTbTwoMode = (ToggleButton) getRootView().findViewById(R.id.tb_tow_mode);
            mTvTwoModeState = (TextView) getRootView().findViewById(R.id.tv_tow_mode_state);
            mIvTwoModeTip.setOnClickListener(view -> clickTwoModeTip());
            mTbTwoMode.setOnCheckedChangeListener((button, isChecked) -> clickTwoMode(isChecked));
            // Runs after the listener is attached, so restoring the saved state may fire
            // clickTwoMode, which writes the same value back and sets the label.
            checkTwoMode();
        } else {
            mRlTwoCoupletStyle.setVisibility(View.GONE);
        }

        mTbCameraState = (ToggleButton) getRootView().findViewById(R.id.tb_camera_state);
        mTvCameraState = (TextView) getRootView().findViewById(R.id.tv_camera_state);
        mTbCameraState.setOnCheckedChangeListener((button, isChecked) -> clickCameraState(isChecked));
        checkCameraState();

        mTvCacheSize = (TextView) getRootView().findViewById(R.id.tv_cache_size);
        getRootView().findViewById(R.id.rl_cache).setOnClickListener(view -> cleanCache());

    }

    @Override
    public void onItemOpen() {
        //更新下是否共享位置的状态
        boolean shareState = GPSManager.getInstance(getContext()).getAppGPSoffState();
        // Here the listener is already attached. If the stored state differs from the switch,
        // setChecked fires clickShareLocation and sends a new request with the stored value.
        mTbShareLocation.setChecked(shareState);
        getCacheSize();

    }

    @Override
    public void onItemClose() {

    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        super.onTaskSuccess(result);
        // The requested value, not one read from the response, becomes the new state. For example,
        // turning the switch off sends false; on success the label shows state2, GPSManager stores
        // false and the GPS service is stopped.
        if (mStateTask != null && mStateTask.match(result)) {
            //改变状态
            boolean shareState = mRequestedShareState;
            mTvShareLocationState.setText(getContext().getText(shareState ? R.string.text_setting_warn_state1 : R.string.text_setting_warn_state2));
            //同步本地状态
            GPSManager.getInstance(getContext()).setAppGPSoffState(shareState);
            //根据状态启动或停止GPSService
            if (shareState) {
                GPSManager.getInstance(getContext()).startGPSService(AppContext.getInstance().getUserBean());
            } else {
                GPSManager.getInstance(getContext()).stopGPSService();
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String reasonMsg) {
        super.onTaskError(taskId, errorCode, reasonMsg);
        if (mStateTask != null && mStateTask.match(taskId)) {
            //将开关的状态恢复
            boolean shareState = GPSManager.getInstance(getContext()).getAppGPSoffState();
            // If the stored state differs from the switch, resetting it fires clickShareLocation
            // again, which sends a fresh request with the old value.
            mTbShareLocation.setChecked(shareState);
        }
    }


    private void clickPaySetting() {
        getContext().startActivity(new Intent(getContext(), WalletSettingsActivity.class));
    }

    private void clickMsgAlert(boolean checked) {
        mTvMsgAlertState.setText(getContext().getText(checked ? R.string.text_setting_warn_state1 : R.string.text_setting_warn_state2));
    }

    /**
     * 共享位置点击事件
     */
    private void clickShareLocation(boolean checked) {
        //接口
        OptionKppReq req = new OptionKppReq();
        req.setShareStatus(checked);
        // Kept because onTaskSuccess applies this value. A second tap before the first answer
        // overwrites both it and mStateTask.
        mRequestedShareState = checked;
        mStateTask = new UpdateKppTakeOrderStateTask(req, this);
        mBaseActivity.excuteTask(mStateTask);
    }

    private void clickTwoModeTip() {
        mBaseActivity.showMessageDialog(getContext().getString(R.string.print_mode_tip), (dialog, which) -> {
            dialog.dismiss();
        });
    }

    private void checkTwoMode() {
        boolean state = SPUtils.getBoolean("sp_print_mode", false);
        mTbTwoMode.setChecked(state);

        mTvTwoModeState.setText(state ? getContext().getString(R.string.text_setting_warn_state1) : getContext().getString(R.string.text_setting_warn_state2));
    }

    private void clickTwoMode(boolean checked) {
        SPUtils.putBoolean("sp_print_mode", checked);
        mTvTwoModeState.setText(checked ? getContext().getString(R.string.text_setting_warn_state1) : getContext().getString(R.string.text_setting_warn_state2));
    }

    /**
     * 检测摄像头权限状态
     */
    private void checkCameraState() {
        // The camera option defaults to on, and the first read stores that default so the key
        // exists afterwards.
        boolean state = SPUtils.getBoolean("sp_camera_state", true);
        if (!SPUtils.contains("sp_camera_state")) {
            SPUtils.putBoolean("sp_camera_state", state);
        }

        mTbCameraState.setChecked(state);

        mTvCameraState.setText(state ? getContext().getString(R.string.text_setting_warn_state1) : getContext().getString(R.string.text_setting_warn_state2));
    }

    private void clickCameraState(boolean checked) {
        SPUtils.putBoolean("sp_camera_state", checked);
        mTvCameraState.setText(checked ? getContext().getString(R.string.text_setting_warn_state1) : getContext().getString(R.string.text_setting_warn_state2));
    }


    /**
     * 获取下总缓存大小
     */
    private void getCacheSize() {
        // Any failure while sizing the cache leaves the previous text in place.
        try {
            String totalCacheSize = DataCleanUtils.getTotalCacheSize(mBaseActivity);
            mTvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void cleanCache() {
        // The size is read again after clearing so the row shows what remains.
        DataCleanUtils.clearAllCache(mBaseActivity);
        //刷新下当前的缓存
        getCacheSize();
        ToastUtils.toastShort(R.string.text_clean_sucess);
    }


}
