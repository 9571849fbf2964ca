/*
 * Shows a waiting screen after an order is placed, centring the map on the order's start point and
 * waiting for a service provider to accept it. The order arrives as a serialized extra under the
 * key that makeBundle writes. initData builds a broadcast task for the order's booking number,
 * which a Handler message re-sends every minute, and schedules a five-minute prompt offering to
 * keep waiting or to cancel. Each cancel path (back key, title back, right-hand title text, the
 * prompt's cancel button) cancels any earlier cancel task and sends a new one, and the screen
 * closes when that task succeeds or fails. EventBus events update the notified-provider count,
 * react to acceptance and show the long-connection status bar.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseActivity;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.event.NoticeNumberEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.cityexpress.system.network.request.GbOrderReq;
import com.renvelia.tcys.system.network.request.MobileOrderCancelReq;
import com.renvelia.cityexpress.system.network.task.MobileOrderBroadTask;
import com.renvelia.tcys.system.network.task.MobileOrderCancelTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待接单
 */

public class WaitAnswerActivity extends BMBaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {
    TextView tv_address;//通知服务商

    private MobileUserOrderListBean mobileUserOrderListBean;//传入的订单数据
    //5分钟
    private static final long FIVE_MINITE = 5 * 60 * 1000;
    /**
     * Built in initData and posted with a delay of FIVE_MINITE, 5 * 60 * 1000 = 300000 ms; it is
     * kept in a field so onDestroy can remove it before it runs.
     */
    Runnable mTimeOutRunnable;
    View rl_add_tip;
    Dialog waitDialog;
    /**
     * Created once in sendBroadTask and reused by every handler tick; initData only builds it, and
     * the first send comes from the handler.
     */
    private MobileOrderBroadTask mOrderBroadTask;
    private MobileOrderCancelTask mOrderCancelTask;
    private static final long ONE_MINITE = 60 * 1000;
    private static final int MESSAGE_CODE = 1;

    private LinearLayout tipBox;
    private TextView tvTip;
    private ProgressBar pb_conn;
    private Button btn_conn;
    private ImageView iv_tip;
    private boolean initLocation = true;
    private boolean isCancel = false;
    /**
     * Created without a Looper argument, so its messages run on the looper of the thread that
     * builds the activity. Each MESSAGE_CODE message sends one broadcast and queues the next,
     * giving a send about every ONE_MINITE (60000 ms): at 60 s, 120 s, 180 s and so on, until
     * onTaskSuccess or onDestroy removes the messages.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MESSAGE_CODE:
                    // 发送广播，每分钟重复一次
                    excuteTask(mOrderBroadTask, false);
                    myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
                    break;
            }
            ;
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_wait_answer;
    }

    @Override
    protected void initView() {
        // Registers the activity for NoticeNumberEvent and PickupAnswerNoticeEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initLocation = false;
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);//Gravity.CENTER
        setTitleText(R.string.cityexpress_order_wait_answer);
        setRightText(R.string.cityexpress_order_cancel);
        rl_add_tip = findViewById(R.id.rl_add_tip);
        // Must be found here because initData and the NoticeNumberEvent handler write to it.
        tv_address = (TextView) findViewById(R.id.tv_address);
        super.initView();
        initTipView();
    }

    /**
     * 初始化长连接提示视图
     */
    private void initTipView() {
        tipBox = (LinearLayout) findViewById(R.id.tipBox);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) findViewById(R.id.pb_conn);
        iv_tip = (ImageView) findViewById(R.id.iv_tip);
        btn_conn = (Button) findViewById(R.id.btn_conn);
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNet = NetworkKit.isNetworkAvailable(WaitAnswerActivity.this);
                if (isNet) {
                    EventBus.getDefault().post(new StartImServiceEvent());
                } else {
                    Intent mIntent = new Intent("android.settings.SETTINGS");
                    startActivity(mIntent);
                }
            }
        });
        // 订阅消息
        EventBus.getDefault().register(imConnectionStatus);
        // Shows any status already recorded before this screen opened, since the subscriber only
        // hears events posted after registering.
        if (!TextUtils.isEmpty(IMConnectionStatusEvent.message)) showTip(IMConnectionStatusEvent.message);
    }

    /**
     * An empty or null message hides the bar. Otherwise the static
     * IMConnectionStatusEvent.isConnection flag, not the message, picks the style: while
     * connecting, a spinner shows; when not connected, an icon and the button show instead.
     */
    public void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            closeTip();
            return;
        }
        if (IMConnectionStatusEvent.isConnection) {
            tipBox.setBackgroundColor(0xffDDE6ED);
            pb_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.GONE);
            btn_conn.setVisibility(View.GONE);
        } else {
            tipBox.setBackgroundColor(0xffEDD9DD);
            btn_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.VISIBLE);
            pb_conn.setVisibility(View.GONE);
        }
        // The label follows the network state at display time; the click handler checks the
        // network again, so a stale label still leads to the matching action.
        btn_conn.setText(getString(NetworkKit.isNetworkAvailable(this) ? R.string.reconnection : R.string.setting));
        tipBox.setVisibility(View.VISIBLE);
        tvTip.setText(msg);
    }

    public void closeTip() {
        tipBox.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        showLocationOverLay();
        // Must come before sendBroadTask and pointToAddress, which both read this order's fields.
        mobileUserOrderListBean = (MobileUserOrderListBean) getIntent().getSerializableExtra("mobileUserOrderListBean");

        // The assignment inside the call stores the runnable in mTimeOutRunnable for later
        // removal. The dialog is sized with displaySize[0] as its width, sits at the bottom and
        // ignores outside touches, so only its two buttons, handled in onClick, close it.
        HandlerUtil.postDelayed(mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                final View barView = View.inflate(WaitAnswerActivity.this, R.layout.order_pop_wait_answer, null);
                TextView tvKeepWait = (TextView) barView.findViewById(R.id.tv_keep_wait);
                TextView tvCancelOrder = (TextView) barView.findViewById(R.id.tv_cancel_order);
                waitDialog = new Dialog(context, R.style.bottom_dialog);
                waitDialog.setContentView(barView);
                Window dialogWindow = waitDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                int[] displaySize = DisplayUtils.getScreenSize(context);
                lp.width = displaySize[0]; // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                tvKeepWait.setOnClickListener(WaitAnswerActivity.this);
                tvCancelOrder.setOnClickListener(WaitAnswerActivity.this);
                waitDialog.setOnDismissListener(WaitAnswerActivity.this);
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();
            }
        }, FIVE_MINITE);
        //发送广播
        sendBroadTask();
        // The first broadcast goes out one minute after opening; by the time the five-minute
        // prompt appears, about five broadcasts have been sent.
        myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
        pointToAddress();
        // 设置文字显示
        tv_address.setText("正在通知服务商");
    }

    //发送广播
    private void sendBroadTask() {
        GbOrderReq req = new GbOrderReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        List<String> busibooknos = new ArrayList<>();
        // The request carries a list of booking numbers, here holding only this order's one.
        busibooknos.add(mobileUserOrderListBean.getBusiBookNo());
        req.setBusibooknos(busibooknos);
        mOrderBroadTask = new MobileOrderBroadTask(req, WaitAnswerActivity.this);
    }

    private void cancelOrder() {
        MobileOrderCancelReq req = new MobileOrderCancelReq();
        req.setAccountId(AppContext.getInstance().getAccountId()); // 设置accountId
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setBookbusino(mobileUserOrderListBean.getBusiBookNo());
        mOrderCancelTask = new MobileOrderCancelTask(req, WaitAnswerActivity.this);
        // Each call replaces mOrderCancelTask with a new task, and onTaskSuccess and onTaskError
        // match replies against that newest task.
        excuteTask(mOrderCancelTask);
    }

    /**
     * 将地图移动到订单起始地址
     */
    private void pointToAddress() {
        // Each coordinate is turned to text and parsed back to a double; text that is not a number
        // makes parseDouble throw NumberFormatException.
        LatLng ll = new LatLng(Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLatitude())), Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLongitude())));
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 提供Bundle包，以便跳转时数据传递
     */
    public static Bundle makeBundle(MobileUserOrderListBean mobileUserOrderListBean) {
        Bundle bundle = new Bundle();
        // The key must equal the one getSerializableExtra reads in initData.
        bundle.putSerializable("mobileUserOrderListBean", mobileUserOrderListBean);
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Stops the repeating broadcast and the pending timeout prompt, and drops both EventBus
        // subscribers, so no later callback reaches the destroyed screen.
        myHandler.removeMessages(MESSAGE_CODE);
        HandlerUtil.removeCallbacks(mTimeOutRunnable);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(imConnectionStatus);
        super.onDestroy();
    }

    public void clickBack(View view) {
        if (mOrderCancelTask != null) {
            mOrderCancelTask.cancel();
        }
        cancelOrder();
    }

    @Override
    public void onBackPressed() {
        if (mOrderCancelTask != null) {
            mOrderCancelTask.cancel();
        }
        cancelOrder();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Keep waiting only closes the prompt; the minute broadcast loop goes on.
        if (id == R.id.tv_keep_wait) {
            waitDialog.dismiss();
        } else if (id == R.id.tv_cancel_order) {
            waitDialog.dismiss();
            if (mOrderCancelTask != null) {
                mOrderCancelTask.cancel();
            }
            cancelOrder();
        }
    }

    public void clickRightText(View view) {
        // super handles the click first; only the right-hand title text starts a cancel.
        super.clickRightText(view);
        if (view.getId() == R.id.tv_right_text) {
            if (mOrderCancelTask != null) {
                mOrderCancelTask.cancel();
            }
            cancelOrder();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only the cancel task's reply is handled here; broadcast replies are left to super. The
        // minute loop is stopped before finish because onDestroy runs only later.
        if (mOrderCancelTask != null && mOrderCancelTask.match(response)) {
            ToastUtils.toastShort(R.string.cityexpress_broadcast_cancel_order);
            myHandler.removeMessages(MESSAGE_CODE);
            finish();
        }
    }

    @Override
    public void onTaskError(long taskId, int error, String msg) {
        super.onTaskError(taskId, error, msg);
        // The waiting dialog is dismissed only while the activity is not already finishing.
        if (!isFinishing()) {
            dismissWaitingDlg();
        }
        // A failed cancel also closes the screen, just like a successful one.
        if (mOrderCancelTask != null && mOrderCancelTask.match(taskId)) {
            finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (isFinishing()) return;
    }

    /**
     * 推送的通知服务商提醒数据
     */
    @Subscribe()
    public void onEvent(final NoticeNumberEvent event) {
        // Subscribed with the default posting thread mode, so the text is set through
        // runOnUiThread; a count of 3 gives text saying three providers were notified.
        final int num = event.getNumPushed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_address.setText(String.format("已通知%d位服务商", num));

            }
        });
    }

    /**
     * 接收推送的接单通知
     */
    @Subscribe()
    public void onEvent(PickupAnswerNoticeEvent event) {
        LogCat.e("zx", "event>>>>>>>-->>" + JSON.toJSONString(event));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toastLong(R.string.citytransport_accept_order);
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                // Posts an order status change with the value 8 for other subscribers, then opens
                // the order manager and closes this screen.
                event.setOrderStatus(8);
                EventBus.getDefault().post(event
                );
                Intent intent = new Intent(WaitAnswerActivity.this, OrderManagerMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    // 长连接订阅消息
    private Object imConnectionStatus = new Object() {
        // Kept as a separate subscriber object with its own register in initTipView and unregister
        // in onDestroy; MAIN thread mode lets showTip change views directly.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(IMConnectionStatusEvent iMConnectionStatusEvent) {
            showTip(iMConnectionStatusEvent.getMessage());
        }
    };

}
