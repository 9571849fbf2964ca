/*
 * One-shot location request that delivers at most one callback on the main thread. Whichever of
 * success, failure or the 15-second timeout comes first wins, and later results are ignored. start
 * arms the timeout, and when the timeout fires it also removes this task from the given
 * LocationMgr.
 */
package com.renvelia.gps;

import android.os.Handler;
import android.os.Looper;

import com.renvelia.gps.bean.LocationInfo;

/**
 * 单次定位任务：交给 LocationMgr 执行，得到定位结果或超时后回调一次（主线程）
 */
public class MBLocationTask {

    /**
     * 超时时间，超时视为定位失败
     */
    public static final long TIMEOUT_MILLIS = 15000;

    private final ILocationCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked and set under finish's lock; once true, every later result is dropped.
     */
    private boolean mFinished;
    private Runnable mTimeout;

    public MBLocationTask(ILocationCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 开始计时；超时未得到结果则回调失败
     */
    void start(final LocationMgr locationMgr) {
        mTimeout = new Runnable() {
            @Override
            public void run() {
                // Removes the task from the manager before reporting failure so it is no longer
                // offered results.
                locationMgr.removeTask(MBLocationTask.this);
                onFailure();
            }
        };
        mHandler.postDelayed(mTimeout, TIMEOUT_MILLIS);
    }

    void onSuccess(final LocationInfo locationInfo) {
        finish(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onSuccess(locationInfo);
                }
            }
        });
    }

    void onFailure() {
        finish(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onFailure();
                }
            }
        });
    }

    /**
     * Synchronized so a result from another thread and the timeout cannot both pass the check. The
     * pending timeout is cancelled before the callback is posted.
     */
    private synchronized void finish(Runnable callback) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mTimeout != null) {
            mHandler.removeCallbacks(mTimeout);
        }
        mHandler.post(callback);
    }
}
