package com.renvanix.mobilestation.windows;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.define.SystemDefine;
import com.renvanix.mobilestation.R;

import ezy.assist.compat.SettingsCompat;

/**
 * 悬浮窗：应用退到后台时在屏幕边上显示未读消息数，点击回到应用。
 * 广播 com.liang.lib.ACTIVE_NUMBER 的 msg：1 隐藏（应用界面在前台），2 显示（离开业务首页）。
 */
public class FloatWindowService extends Service {

    public static final String ACTION_ACTIVE_NUMBER = "com.liang.lib.ACTIVE_NUMBER";
    public static final int MSG_HIDE = 1;
    public static final int MSG_SHOW = 2;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mFloatView;
    private TextView mTvNumber;
    private boolean mShowing;

    public static Intent getIntent(Context context) {
        return new Intent(context, FloatWindowService.class);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int msg = intent.getIntExtra("msg", 0);
            if (msg == MSG_HIDE) {
                hideFloatWindow();
            } else if (msg == MSG_SHOW) {
                showFloatWindow();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mFloatView = LayoutInflater.from(this).inflate(R.layout.float_window_number, null);
        mTvNumber = (TextView) mFloatView.findViewById(R.id.tv_float_number);
        mFloatView.setOnTouchListener(new FloatTouchListener());
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        registerReceiver(mReceiver, new IntentFilter(ACTION_ACTIVE_NUMBER));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        hideFloatWindow();
        super.onDestroy();
    }

    private void showFloatWindow() {
        mTvNumber.setText(String.valueOf(SPUtils.getInt(SystemDefine.SP_BUBBLE_NUMBER, 0)));
        if (mShowing) {
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
            return;
        }
        if (!SettingsCompat.canDrawOverlays(this)) {
            return;
        }
        try {
            mWindowManager.addView(mFloatView, mLayoutParams);
            mShowing = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void hideFloatWindow() {
        if (mShowing) {
            mWindowManager.removeView(mFloatView);
            mShowing = false;
        }
    }

    /**
     * 拖动改变位置，点击回到应用
     */
    private class FloatTouchListener implements View.OnTouchListener {
        private float mDownRawY;
        private int mDownY;
        private boolean mMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawY = event.getRawY();
                    mDownY = mLayoutParams.y;
                    mMoved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - mDownRawY;
                    if (Math.abs(dy) > 10) {
                        mMoved = true;
                        mLayoutParams.y = mDownY + (int) dy;
                        mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!mMoved) {
                        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        if (launch != null) {
                            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(launch);
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
