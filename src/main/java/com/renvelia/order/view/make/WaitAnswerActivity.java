/*
 * Keeps a placed order broadcast to service providers while the user waits for one to answer, on a
 * map screen. initData reads the order number and the receiver address from the intent extras that
 * makeBundle writes. It then starts a handler loop that runs the broadcast task at once and again
 * every minute, and schedules a bottom dialog for five minutes later. EventBus events update the
 * count of notified providers and show the IM connection status; an answer for this order number
 * opens WaitPickUpActivity and finishes this screen. Cancelling from the title text, the dialog or
 * the back key runs a cancel task whose success finishes the screen, and onDestroy stops the loop,
 * the timeout and both subscribers.
 */
package com.renvelia.order.view.make;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.event.NoticeNumberEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.gps.GPSMgr;
import com.renvelia.order.system.base.BMBaseActivity;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.UpdateOrderRequest;
import com.renvelia.order.system.network.task.BroadCastOrderTask;
import com.renvelia.order.system.network.task.CacelBroadcastOrderTask;
import com.renvelia.order.system.network.task.UpdateOrderTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待服务商应答
 */
public class WaitAnswerActivity extends BMBaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    TextView tv_address;
    View rl_add_tip;

    /**
     * Receiver address read from the "address_info_end" extra in initData.
     */
    private AddressInfo reviceManAddress;

    /**
     * Built once in initData from the account and bookbusino, then re-run by myHandler every
     * minute.
     */
    private BroadCastOrderTask broadCastOrderTask;

    /**
     * Latest cancel task; any earlier one is cancelled before a new one is created, and
     * onTaskSuccess finishes the activity only for a response that matches this instance.
     */
    CacelBroadcastOrderTask cacelBroadcastOrderTask;

    /**
     * Order number from the intent; it goes into the broadcast and cancel requests and filters
     * PickupAnswerNoticeEvent so that answers for other orders are ignored.
     */
    private String bookbusino;
    /**
     * Bottom dialog created by mTimeOutRunnable; null until that runnable has run.
     */
    Dialog waitDialog;
    Runnable mTimeOutRunnable;

    /**
     * Delays in milliseconds: 60 * 1000 = 60000 for the broadcast interval and 5 * 60 * 1000 =
     * 300000 for the no-answer prompt.
     */
    private static final long ONE_MINITE = 60 * 1000;
    private static final long FIVE_MINITE = 5 * 60 * 1000;
    /**
     * The what code of the message that drives the repeated broadcast.
     */
    private static final int MESSAGE_CODE = 1;

    private ImageView iv_tip;
    private LinearLayout tipBox;
    private TextView tvTip;
    private ProgressBar pb_conn;
    private Button btn_conn;

    UpdateOrderTask updateOrderTask;

    /**
     * Each MESSAGE_CODE message runs the broadcast task and queues the next one a minute later, so
     * the broadcast repeats at 0 s, 60 s, 120 s and so on until onDestroy removes the pending
     * message.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_CODE) {
                excuteTask(broadCastOrderTask, false);
                myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity_wait_answer;
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy; the IM status subscriber is registered separately in
        // initTipView.
        EventBus.getDefault().register(this);
        initLocation = false;
        setTitleFlag(TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.order_wait_answer);
        setRightText(R.string.order_cmd_cancel_send);

        rl_add_tip = findViewById(R.id.rl_add_tip);

        tv_address = (TextView) findViewById(R.id.tv_address);

        hideChat();
        super.initView();
        initTipView();
    }

    private void initTipView() {
        tipBox = (LinearLayout) findViewById(R.id.tipBox);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) findViewById(R.id.pb_conn);
        iv_tip = (ImageView) findViewById(R.id.iv_tip);
        btn_conn = (Button) findViewById(R.id.btn_conn);
        // With a network the button asks for the IM service to be started; without one it opens
        // the system settings screen so the user can turn a connection on.
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkKit.isNetworkAvailable(WaitAnswerActivity.this)) {
                    EventBus.getDefault().post(new StartImServiceEvent());
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }

            }
        });
        // The anonymous subscriber receives IMConnectionStatusEvent on the main thread, and the
        // static message is read right after so that a status posted before this screen opened is
        // shown at once.
        EventBus.getDefault().register(imConnectionStatus);
        if (!TextUtils.isEmpty(IMConnectionStatusEvent.message)) {
            showTip(IMConnectionStatusEvent.message);
        }
    }

    /**
     * A null or empty message hides the bar. Otherwise IMConnectionStatusEvent.isConnection picks
     * the look: true shows the progress spinner and hides the icon and the button, and false shows
     * the icon and the button, each case with its own background color.
     */
    public void showTip(String message) {
        if (TextUtils.isEmpty(message)) {
            closeTip();
            return;
        }
        if (IMConnectionStatusEvent.isConnection) {
            tipBox.setBackgroundColor(0xffdde6ed);
            pb_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.GONE);
            btn_conn.setVisibility(View.GONE);
        } else {
            tipBox.setBackgroundColor(0xffedd9dd);
            btn_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.VISIBLE);
            pb_conn.setVisibility(View.GONE);
        }
        // The label follows the current network, reconnect when one is available and settings when
        // not, which matches what the click handler does.
        btn_conn.setText(NetworkKit.isNetworkAvailable(this) ? getString(R.string.reconnection) : getString(R.string.setting));
        tipBox.setVisibility(View.VISIBLE);
        tvTip.setText(message);
    }

    public void closeTip() {
        tipBox.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        tvRightText.setOnClickListener(this);
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();

        showLocationOverLay();

        Intent intent = getIntent();

        if (intent != null) {
            // Keys must match the ones makeBundle writes; if the intent lacks them, both fields
            // stay null.
            reviceManAddress = (AddressInfo) intent.getSerializableExtra("address_info_end");
            bookbusino = intent.getStringExtra("bookbusino");
        }

        // 5分钟无人接单或无应答提示
        mTimeOutRunnable = new Runnable() {

            @Override
            public void run() {

                // Builds a new dialog each time it runs: full screen width, wrapped height, pinned
                // to the bottom. Touching outside does not close it, so the user has to choose
                // keep waiting or cancel, and onClick handles both.
                View layout = View.inflate(WaitAnswerActivity.this, R.layout.order_pop_wait_answer, null);
                TextView tv_keep_wait = (TextView) layout.findViewById(R.id.tv_keep_wait);
                TextView tv_cancel_order = (TextView) layout.findViewById(R.id.tv_cancel_order);

                waitDialog = new Dialog(context, R.style.bottom_dialog);
                waitDialog.setContentView(layout);
                Window dlgwin = waitDialog.getWindow();
                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                lp.width = DisplayUtils.getScreenSize(context)[0];
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dlgwin.setAttributes(lp);
                dlgwin.setGravity(Gravity.BOTTOM);

                tv_keep_wait.setOnClickListener(WaitAnswerActivity.this);
                tv_cancel_order.setOnClickListener(WaitAnswerActivity.this);
                waitDialog.setOnDismissListener(WaitAnswerActivity.this);
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();

            }
        };

        // Fires once after five minutes; onDestroy removes the runnable so it cannot fire after
        // the activity is gone.
        HandlerUtil.postDelayed(mTimeOutRunnable, FIVE_MINITE);

        // Created after bookbusino is read and before the first MESSAGE_CODE is sent, so the
        // handler never runs a null task.
        broadCastOrderTask = new BroadCastOrderTask(InitRequest.initBroadcastOrder(AppContext.getInstance().getAccountId(),
                AppContext.getInstance().getAccountUserName(), bookbusino), this);

        // 开始每1分一次的通知有货组服务商提示
        myHandler.sendEmptyMessage(MESSAGE_CODE);

        // 定位到当前位置
        pointToAddress();
        // Placeholder status text until a NoticeNumberEvent reports how many providers were
        // notified.
        tv_address.setText(R.string.order_noticing_provider);
    }

    private void pointToAddress() {
        // Any exception while reading the GPS position or animating the map is logged and ignored,
        // and the map stays where it was.
        try {
            MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(new LatLng(GPSMgr.getInstance(this).getLocationInfo().getLat(), GPSMgr.getInstance(this).getLocationInfo().getLng()));
            mBaiduMap.animateMapStatus(u1);
        } catch (Exception e) {
            LogCat.v(LOG_TAG, e.toString());
        }
    }

    /**
     * 写数据到Bundle.
     */
    public static Bundle makeBundle(AddressInfo reviceManAddress, String bookbusino) {
        // Callers put this Bundle into the intent that starts the activity; its keys are the ones
        // initData reads.
        Bundle extras = new Bundle();
        extras.putSerializable("address_info_end", reviceManAddress);
        extras.putString("bookbusino", bookbusino);
        return extras;
    }

    @Override
    public void onDestroy() {
        // Stops the one-minute broadcast loop and the five-minute prompt before the activity is
        // destroyed.
        myHandler.removeMessages(MESSAGE_CODE);
        HandlerUtil.removeCallbacks(mTimeOutRunnable);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(imConnectionStatus);
        super.onDestroy();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_keep_wait:
                // Keep waiting only closes the dialog; the broadcast loop goes on.
                waitDialog.dismiss();
                break;
            case R.id.tv_cancel_order:
                // 取消订单
                if (cacelBroadcastOrderTask != null) cacelBroadcastOrderTask.cancel();
                // Cancelling from the dialog and from the title text builds the same request; the
                // previous task is cancelled first so only one cancel request is pending.
                cacelBroadcastOrderTask = new CacelBroadcastOrderTask(InitRequest.initCacelBroadcastOrder(AppContext.getInstance().getAccountId(),
                        AppContext.getInstance().getAccountUserName(), bookbusino), this);
                excuteTask(cacelBroadcastOrderTask, false);
                break;
            case R.id.tv_right_text:
                if (cacelBroadcastOrderTask != null) cacelBroadcastOrderTask.cancel();
                cacelBroadcastOrderTask = new CacelBroadcastOrderTask(InitRequest.initCacelBroadcastOrder(AppContext.getInstance().getAccountId(),
                        AppContext.getInstance().getAccountUserName(), bookbusino), this);
                excuteTask(cacelBroadcastOrderTask, false);
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出的时候去掉这个正在等待的，留着没用
            if (cacelBroadcastOrderTask != null) cacelBroadcastOrderTask.cancel();
            // The back key also sends the cancel request, and the event still goes to super for
            // the default back handling; if that has already finished the activity, onTaskSuccess
            // sees isFinishing and does nothing more.
            cacelBroadcastOrderTask = new CacelBroadcastOrderTask(InitRequest.initCacelBroadcastOrder(AppContext.getInstance().getAccountId(),
                    AppContext.getInstance().getAccountUserName(), bookbusino), this);
            excuteTask(cacelBroadcastOrderTask, false);
        }
        return super.onKeyDown(keyCode, event);
    }

    // order_id
    // 订单ID
    // order_status
    // 订单状态
    // order_desc
    // 订单描述
    protected void updateOrderStatus(int orderId, int update_status) {
        // Sends an order status update with no description through the single-argument excuteTask.
        UpdateOrderRequest updateOrderRequest = InitRequest.initUpdateOrderRequest(orderId, update_status,
                null);
        updateOrderTask = new UpdateOrderTask(updateOrderRequest, this);
        excuteTask(updateOrderTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses that arrive once the activity is finishing are ignored, and broadcast
        // responses do not match the cancel task, so they never close the screen.
        if (!this.isFinishing()) {

            // CacelBroadcastOrderTask取消广播成功
            if (cacelBroadcastOrderTask != null && cacelBroadcastOrderTask.match(response)) {
                finish();
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        if (!this.isFinishing()) {
            // The waiting dialog is dismissed only while the activity is still alive; the error
            // details are not used.
            dismissWaitingDlg();
        }
    }

    /**
     * 广播通知数量到服务商.
     */
    @Subscribe
    public void onEvent(NoticeNumberEvent noticeNumberEvent) {
        final int num = noticeNumberEvent.getNumPushed();
        // @Subscribe with no thread mode delivers on the posting thread, so the text update is
        // moved onto the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The count fills the placeholder in the format string; for example, 3 notified
                // providers puts 3 into the message.
                tv_address.setText(String.format(getResources().getString(R.string.order_aready_notice_service_provider_number), num));
            }
        });

    }

    /**
     * 通知服务商抢单成功.两种情况：1.初次抢单成功;2.被人抢单成功;
     */
    @Subscribe
    public void onEvent(final PickupAnswerNoticeEvent event) {
        LogCat.e("zx", "event>>>>>>>-->>" + JSON.toJSONString(event));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an answer for this order number moves on, and TextUtils.equals also counts
                // two nulls as equal. The event and the order number go to WaitPickUpActivity
                // through its makeBundle, and finish closes this screen so its back-key cancel no
                // longer applies.
                if (event != null &&  TextUtils.equals(bookbusino, event.getBookbusino())) {
                    Intent intent = new Intent(WaitAnswerActivity.this, WaitPickUpActivity.class);
                    intent.putExtras(WaitPickUpActivity.makeBundle(event, bookbusino));
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * A separate subscriber object so IM status events arrive on the main thread, where showTip
     * can change views directly.
     */
    private Object imConnectionStatus = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final IMConnectionStatusEvent event) {
            showTip(event.getMessage());
        }
    };
}
