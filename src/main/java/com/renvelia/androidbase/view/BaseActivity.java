/*
 * Lifecycle and content-view calls are forwarded to a lazily created AppCompatDelegate, which is
 * installed and created before super.onCreate. A static isActive flag shared by all instances
 * tracks whether the app is in the foreground. onStop clears it and broadcasts an
 * open-float-window request when the app process is no longer foreground; the next onResume sets
 * it and broadcasts a close request. Each instance registers with IApplication in onCreate and
 * unregisters in onDestroy, and as the listener it passes to tasks it dismisses the waiting dialog
 * on every callback.
 */
package com.renvelia.androidbase.view;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.androidbase.application.IApplication;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;

import java.util.List;

/**
 * Activity基类
 * onCreate中依次：setContentView(getLayoutResId()) → onViewInit() → initView() → initListener() → initData()；
 * 网络任务用excuteTask执行，期间显示等待框，任务回调后关闭；任务失败时提示错误信息。
 * AppCompat功能（主题控件、setSupportActionBar）经AppCompatDelegate接入，findViewById保持平台的泛型返回。
 */
public abstract class BaseActivity extends FragmentActivity implements AppCompatCallback, IResponseListener {

    /** 悬浮窗广播 */
    private static final String ACTION_ACTIVE_NUMBER = "com.liang.lib.ACTIVE_NUMBER";

    /** 应用是否在前台 */
    protected static boolean isActive = true;

    /**
     * Uses the runtime subclass name, so each subclass logs under its own tag.
     */
    protected final String LOG_TAG = getClass().getSimpleName();
    protected Context context;
    /** 等待框，由子类在onViewInit中创建 */
    protected Dialog waitingDlg;
    /**
     * Created on the first getDelegate call, which onCreate makes before super.onCreate.
     */
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory must come before super.onCreate so the delegate's inflater factory is
        // set before any layout inflates; otherwise AppCompat widgets would not replace the
        // platform ones.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with popActivity in onDestroy, so every created activity is added to the
        // IApplication list and removed from it.
        IApplication.addActivity(this);
        int layoutResId = getLayoutResId();
        // A zero id skips setContentView, leaving the subclass to set its content itself.
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        // Runs after the layout is set and before initView, so the waiting dialog and title bar it
        // creates are ready for the three init steps.
        onViewInit();
        initView();
        initListener();
        initData();
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // The activity acts both as host and as the AppCompatCallback that receives the action
            // mode callbacks below.
            delegate = AppCompatDelegate.create(this, this);
        }
        return delegate;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content goes through the delegate, so views are inflated with its factory and placed
        // inside its decor, which setSupportActionBar relies on.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        getDelegate().setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null lets the delegate create the action mode itself.
        return null;
    }

    /**
     * 布局ID，0为不设置布局
     */
    protected abstract int getLayoutResId();

    /**
     * 通用控件（等待框、标题栏）的初始化
     */
    public void onViewInit() {
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // isActive is static, so after the app went to background only the first activity to
        // resume sends the close broadcast.
        if (!isActive) {
            // 从后台回到前台
            isActive = true;
            closeFloatWin();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
        // The flag is flipped and the open broadcast sent only when the process isn't reported as
        // foreground at this point.
        if (!isAppOnForeground()) {
            // 进入后台
            isActive = false;
            openFloatWin();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; a dialog left showing would leak
        // its window.
        dismissWaitingDlg();
        IApplication.popActivity(this);
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * 打开单号悬浮窗
     */
    protected void openFloatWin() {
        Intent intent = new Intent(ACTION_ACTIVE_NUMBER);
        // Value 2 asks to open; closeFloatWin sends 1 on the same action, so a receiver tells the
        // two apart by this extra.
        intent.putExtra("msg", 2);
        sendBroadcast(intent);
    }

    /**
     * 关闭单号悬浮窗
     */
    protected void closeFloatWin() {
        Intent intent = new Intent(ACTION_ACTIVE_NUMBER);
        intent.putExtra("msg", 1);
        sendBroadcast(intent);
    }

    /**
     * 应用是否在前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        // A missing service or a null process list is read as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package counts, and any importance other than
            // IMPORTANCE_FOREGROUND counts as background.
            if (process.processName.equals(getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 执行网络任务并显示可取消的等待框
     */
    public void excuteTask(BaseTask task) {
        excuteTask(task, true);
    }

    /**
     * 执行网络任务并显示等待框
     *
     * @param cancelable 等待框是否可取消
     */
    public void excuteTask(BaseTask task, boolean cancelable) {
        // The dialog is shown before the task starts, so even an immediate callback dismisses it
        // after it appeared; this activity receives the result as the IResponseListener.
        showWaitingDlg(cancelable);
        task.excute(this);
    }

    public void showWaitingDlg(boolean cancelable) {
        // Does nothing until a subclass assigns waitingDlg, and skips showing while the activity
        // is finishing and its window is going away.
        if (waitingDlg == null || isFinishing()) {
            return;
        }
        // Cancelable is reapplied on every call, so the latest caller's choice holds even if the
        // dialog is already showing.
        waitingDlg.setCancelable(cancelable);
        if (!waitingDlg.isShowing()) {
            waitingDlg.show();
        }
    }

    public void dismissWaitingDlg() {
        if (waitingDlg != null && waitingDlg.isShowing()) {
            waitingDlg.dismiss();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        dismissWaitingDlg();
    }

    @Override
    public void onTaskError(long reqId, int errorCode, String errorMessage) {
        dismissWaitingDlg();
        // The dialog is dismissed in every case; the toast appears only while not finishing and
        // when there is a message.
        if (!isFinishing() && !TextUtils.isEmpty(errorMessage)) {
            ToastUtils.toastShort(errorMessage);
        }
    }
}
