/*
 * Stores recommended-order pushes in the global Realm and prunes them over time. onEvent takes
 * PushEvent on the main thread, parses the message of type PUSH_GPS_000001 into a GipnOrderBean
 * and hands it to handler. handleBroadcastEvent then upserts the matching GipnOrder, announces
 * only new orders and starts a timer. The timer sends remove messages that delete orders older
 * than five minutes and stop once the table is empty. close sets isClosed, closes the Realm and
 * stops the timer, after which queued or later messages do nothing.
 */
package com.renvelia.global.event;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.order.GipnOrderBean;
import com.renvelia.global.database.GipnOrder;
import com.renvelia.global.utils.IflytekUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：推荐运单事件
 */
public class BroadcastOrderEvent {

    private final String LOG_TAG = BroadcastOrderEvent.class.getSimpleName();

    // 当前数据是否已经关闭了
    private boolean isClosed = false;
    // 定时器任务
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Stays null if AppContext.getGlobalRealm throws in the constructor; handleBroadcastEvent
     * checks for null and for a closed Realm.
     */
    private Realm realm;

    private static final int WHAT_ADD_ORDER = 1;
    private static final int WHAT_REMOVE_ORDER = 2;
    // 更新数据到主界面
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 添加广播订单
                case WHAT_ADD_ORDER:
                    GipnOrderBean gipnOrderBean = (GipnOrderBean) msg.obj;
                    handleBroadcastEvent(gipnOrderBean);
                    break;
                // 删除广播订单
                case WHAT_REMOVE_ORDER:
                    handleBroadcastRemove();
                    break;
            }
        }
    };

    /**
     * Any exception from obtaining the Realm or from the empty begin/commit pair is caught and
     * logged, so construction never throws.
     */
    public BroadcastOrderEvent() {
        try {
            realm=AppContext.getGlobalRealm();
            realm.beginTransaction();
            realm.commitTransaction();
            isClosed = false;
        }catch (Exception e){
            LogCat.e(LOG_TAG,"---登录无效");
        }
    }

    /**
     * isClosed is set first, so a pending remove message returns early and a pending add sees
     * realm.isClosed() and returns.
     */
    public void close() {
        isClosed = true;
        if (realm !=null){
            realm.close();
        }
        stopTimer();
    }

    /**
     * Does nothing while a timer exists, so later pushes don't reset the schedule.
     */
    private void startTimer(){
        if (timer != null)
            return;

        timer = new Timer();
        // stopTimer cancels the task but leaves the reference, so a restart cancels it again
        // (harmless) before replacing it.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        timerTask = new TimerTask(){
            @Override
            public void run() {
                // This runs on the Timer's own thread, so it only posts a message; the Realm work
                // happens in handleBroadcastRemove on the handler's thread.
                handler.obtainMessage(WHAT_REMOVE_ORDER).sendToTarget();
            }
        };

        // First removal pass after 10,000 ms, then every 300,000 ms (5 × 60 × 1000).
        timer.schedule(timerTask, 10 * 1000, 5 * 60 * 1000);
    }

    private void stopTimer(){
        if (timer == null)
            return;

        timerTask.cancel();
        timer.cancel();

        // Clearing timer is what lets startTimer build a new one on the next push.
        timer = null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(PushEvent event) {
        if (isClosed) return;

        // Only this push type is handled; a null pushType throws NullPointerException here.
        if (event != null && event.getPushType().equals("PUSH_GPS_000001")) {
            GipnOrderBean gipnOrderBean = JSON.parseObject(event.getMessage(), GipnOrderBean.class);
            Message message = handler.obtainMessage(WHAT_ADD_ORDER);
            message.obj = gipnOrderBean;
            message.sendToTarget();
        } else {
            LogCat.e(LOG_TAG, "---Invalid push type, do nothing.");
        }
    }

    // 处理推荐运单推送信息
    private void handleBroadcastEvent(GipnOrderBean gipnOrderBean){
        LogCat.d(LOG_TAG, "---Broadcast order event receive");
        // A null bean, for example from a message that didn't parse into one, is rejected here
        // rather than in onEvent.
        if (gipnOrderBean == null || realm == null || realm.isClosed()) {
            LogCat.e(LOG_TAG, "--- GipnOrder null or realm is closed---");
            return;
        }
        // Account name, docNo and docId together identify a row, so a repeated push updates it
        // instead of adding a duplicate.
        GipnOrder getGipnOrder = realm.where(GipnOrder.class)
                .equalTo("accountUserName", AppContext.getInstance().getAccountUserName())
                .equalTo("docNo", gipnOrderBean.getDocNo())
                .equalTo("docId", gipnOrderBean.getDocId())
                .findFirst();
        realm.beginTransaction();
        if (getGipnOrder == null) {
            getGipnOrder = realm.createObject(GipnOrder.class);
            gipnOrderBean.copyToGipnOrder(getGipnOrder);
            // 第一次添加，按模块和角色进行语音播报并通知
            if (getGipnOrder.getAllModuleCode().contains("OTCKD") && getGipnOrder.getAllRoleCode().contains("OPERATOR_COURIER")) {
                // Tests run in the order express, mi_station, driver, and only the first match
                // speaks and posts an OrderNotificationEvent; a new order matching none is stored
                // silently.
                IflytekUtils.speech(AppContext.getInstance().getContext(), IflytekUtils.TYPE_NEW_ORDER, "", "");
                OrderNotificationEvent notificationEvent = new OrderNotificationEvent();
                notificationEvent.setType("express");
                EventBus.getDefault().post(notificationEvent);
            } else if (getGipnOrder.getAllModuleCode().contains("OTCKDM") && getGipnOrder.getAllRoleCode().contains("OPERATOR_MSTATION")) {
                IflytekUtils.speech(AppContext.getInstance().getContext(), IflytekUtils.TYPE_NEW_ORDER, "", "");
                OrderNotificationEvent notificationEvent = new OrderNotificationEvent();
                notificationEvent.setType("mi_station");
                EventBus.getDefault().post(notificationEvent);
            } else if (getGipnOrder.getAllModuleCode().contains("OTCYSEX") && getGipnOrder.getAllRoleCode().contains("OPERATOR_CAR_OWNER")) {
                IflytekUtils.speech(AppContext.getInstance().getContext(), IflytekUtils.TYPE_NEW_ORDER, "", "");
                OrderNotificationEvent notificationEvent = new OrderNotificationEvent();
                notificationEvent.setType("driver");
                EventBus.getDefault().post(notificationEvent);
            }
        } else {
            // A repeat push overwrites the stored fields but triggers no speech or notification.
            gipnOrderBean.copyToGipnOrder(getGipnOrder);
        }
        realm.commitTransaction();

        // 开始定时器
        startTimer();
    }

    // 处理删除广播
    private void handleBroadcastRemove(){
        if (isClosed)
            return;

        long curTime = System.currentTimeMillis();
        // The cutoff is five minutes back; at curTime 1,000,000 ms, rows with date below 700,000
        // ms are deleted.
        Date deleteDate = new Date(curTime - 5 * 60 * 1000);
        // Not filtered by account, so expired orders of every account are removed, and a row dated
        // exactly at the cutoff survives.
        RealmResults<GipnOrder> deleteList = realm.where(GipnOrder.class).lessThan("date", deleteDate).findAll();
        realm.beginTransaction();
        deleteList.deleteAllFromRealm();
        realm.commitTransaction();
        // Checks remaining rows of any account; the timer keeps running while at least one row
        // remains.
        RealmResults<GipnOrder> orderList = realm.where(GipnOrder.class).findAll();
        if(orderList.isEmpty()) {
            stopTimer();
        }
    }
}
