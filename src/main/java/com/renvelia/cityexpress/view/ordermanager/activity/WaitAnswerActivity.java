/*
 * Keeps a just-published order, or a batch of orders, broadcast to service providers while the
 * user waits for one of them to accept. initData reads the orders from the intent, builds the
 * broadcast task and centres the map on the first pickup point. It also schedules two timers on
 * different handlers: a broadcast that repeats every minute on myHandler, and a single five-minute
 * prompt asking whether to keep waiting. EventBus events update the notified-provider count,
 * remove accepted orders from a batch and, once the last order is taken, post a sticky status
 * event and open OrderManagerMainActivity. Back, the title's right text and the prompt's cancel
 * option all call cancelOrder, whose success or failure finishes the screen; onDestroy removes
 * both timers and both EventBus subscribers.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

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
import com.renvelia.cityexpress.system.network.request.GbOrderReq;
import com.renvelia.cityexpress.system.network.request.MobileOrderCancelReq;
import com.renvelia.cityexpress.system.network.task.MobileOrderBroadTask;
import com.renvelia.cityexpress.system.network.task.MobileOrderCancelTask;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.event.NoticeNumberEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.system.common.bean.MobileOrderCancelBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 等待应答
 */
public class WaitAnswerActivity extends BMBaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener {


    /**
     * The what code for myHandler's repeating broadcast message.
     */
    private static final int MESSAGE_CODE = 0x1;

    /**
     * 60,000 ms, so FIVE_MINITE below is 300,000 ms.
     */
    private static final long ONE_MINITE = 60 * 1000;

    private static final long FIVE_MINITE = 5 * ONE_MINITE;
    /**
     * 等待订单一对象
     */
    private MobileUserOrderListBean mobileUserOrderListBean;

    /**
     * 等待订单List对象
     */
    private List<MobileUserOrderListBean> mListBeen;

    /**
     * 取消订单任务
     */
    private MobileOrderCancelTask mOrderCancelTask;

    /**
     * Built once in sendBroadTask and re-executed by myHandler every minute, always with the book
     * numbers captured when it was built.
     */
    private MobileOrderBroadTask mOrderBroadTask;

    private Button btn_conn;

    private ProgressBar pb_conn;

    /**
     * 告诉用户正在查找附件的服务商
     */
    TextView tv_address;

    /**
     * Each MESSAGE_CODE message executes the broadcast task and queues the next one a minute
     * later. After initData the task therefore fires at 1, 2, 3 … minutes until removeMessages in
     * onTaskSuccess or onDestroy breaks the chain.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //发送广播
            if (msg.what == MESSAGE_CODE) {
                excuteTask(mOrderBroadTask, false);
                myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);

            }
            super.handleMessage(msg);
        }

    };
    /**
     * Kept so that onDestroy can remove the five-minute prompt from HandlerUtil if the screen
     * closes first.
     */
    Runnable mTimeOutRunnable;
    //5分钟之后弹出的dialog框，让用户选择是否继续等待
    

    View rl_add_tip;

    /**
     * Created only when the five-minute runnable runs; the onClick branches that dismiss it are
     * reached only from that dialog's own views.
     */
    Dialog waitDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_wait_answer;
    }

    @Override
    protected void initView() {
        // Registers this activity for NoticeNumberEvent and PickupAnswerNoticeEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.cityexpress_order_wait_answer);
        setRightText(R.string.cityexpress_order_cancel);
        rl_add_tip = findViewById(R.id.rl_add_tip);
        tv_address = (TextView) findViewById(R.id.tv_address);
        super.initView();
        initTipView();
    }

    private void initTipView() {
        tipBox = (LinearLayout) findViewById(R.id.tipBox);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) findViewById(R.id.pb_conn);
        iv_tip = (ImageView) findViewById(R.id.iv_tip);
        btn_conn = (Button) findViewById(R.id.btn_conn);
        // With a network, the button asks for the IM service to start through StartImServiceEvent;
        // without one, it opens the system settings. This matches the label chosen in showTip.
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkKit.isNetworkAvailable(WaitAnswerActivity.this)) {
                    EventBus.getDefault().post(new StartImServiceEvent());
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);//进入系统设置界面
                }
            }
        });
        // A separate subscriber object receives IMConnectionStatusEvent on the main thread. The
        // static message is read here so that a status reported before this screen opened is shown
        // at once.
        EventBus.getDefault().register(imConnectionStatus);
        if (!TextUtils.isEmpty(IMConnectionStatusEvent.message)) {
            showTip(IMConnectionStatusEvent.message);
        }
    }

    public void showTip(String msg) {
        // An empty message hides the banner. Otherwise the static isConnection flag picks the
        // background colour and shows either the spinner alone or the icon with the action button.
        if (TextUtils.isEmpty(msg)) {
            closeTip();
        } else {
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
            // The label reads reconnect when a network is available and settings otherwise, the
            // same test the button's click handler uses.
            btn_conn.setText(getString(NetworkKit.isNetworkAvailable(this) ? R.string.reconnection : R.string.setting));
            tipBox.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        }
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
        // Either a single order under "mobileUserOrderListBean", as written by makeBundle, or a
        // list under "mobileUserOrderList" is expected. The single order takes precedence in
        // sendBroadTask, cancelOrder and pointToAddress, and only when it is absent is the list
        // read.
        mobileUserOrderListBean = (MobileUserOrderListBean) getIntent().getSerializableExtra("mobileUserOrderListBean");
        mListBeen = (List<MobileUserOrderListBean>) getIntent().getSerializableExtra("mobileUserOrderList");

        //同时开启延迟线程确认5分钟后用户是否继续等待
        HandlerUtil.postDelayed(mTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs once, five minutes after initData. It builds a full-width bottom dialog
                // that cannot be closed by touching outside and offers keep-waiting or cancel,
                // both handled in onClick.
                View inflate = View.inflate(WaitAnswerActivity.this, R.layout.order_pop_wait_answer, null);
                TextView tv_keep_wait = (TextView) inflate.findViewById(R.id.tv_keep_wait);
                TextView tv_cancel_order = (TextView) inflate.findViewById(R.id.tv_cancel_order);
                waitDialog = new Dialog(context, R.style.bottom_dialog);
                waitDialog.setContentView(inflate);
                Window window = waitDialog.getWindow();
                WindowManager.LayoutParams WMLP = window.getAttributes();
                WMLP.width = DisplayUtils.getScreenSize(context)[0];// 设置宽度
                WMLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(WMLP);
                // 设置显示位置
                window.setGravity(Gravity.BOTTOM);
                tv_keep_wait.setOnClickListener(WaitAnswerActivity.this);
                tv_cancel_order.setOnClickListener(WaitAnswerActivity.this);
                waitDialog.setOnDismissListener(WaitAnswerActivity.this);
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();
            }
        }, FIVE_MINITE);
        // Only builds the broadcast task; its first execution comes from myHandler one minute
        // later.
        sendBroadTask();
        myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
        pointToAddress(); //定位

        tv_address.setText("正在通知服务商");

    }

    private void sendBroadTask() {
        GbOrderReq req = new GbOrderReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        List<String> busiBookNos = new ArrayList<>();
        if (mobileUserOrderListBean != null) {
            busiBookNos.add(mobileUserOrderListBean.getBusiBookNo());
        } else {
            // For a batch, every order's book number goes into one request.
            for (MobileUserOrderListBean mobileUserOrderListBean : mListBeen) {
                busiBookNos.add(mobileUserOrderListBean.getBusiBookNo());
            }
        }
        req.setBusibooknos(busiBookNos);
        mOrderBroadTask = new MobileOrderBroadTask(req, this);
    }

    private void cancelOrder() {
        MobileOrderCancelReq req = new MobileOrderCancelReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        // Each cancel entry carries both the book number and the order id: one entry for a single
        // order, one per order for a batch.
        List<MobileOrderCancelBean> mobileBroadcastOrderReqs = new ArrayList<MobileOrderCancelBean>();
        if (mobileUserOrderListBean != null) {
            MobileOrderCancelBean mobileOrderCancelBean = new MobileOrderCancelBean();
            mobileOrderCancelBean.setBookbusino(mobileUserOrderListBean.getBusiBookNo());
            mobileOrderCancelBean.setOrderId(mobileUserOrderListBean.getOrderId());
            mobileBroadcastOrderReqs.add(mobileOrderCancelBean);
        } else {
            for (MobileUserOrderListBean mobileUserOrderListBean : mListBeen) {
                MobileOrderCancelBean mobileOrderCancelBean = new MobileOrderCancelBean();
                mobileOrderCancelBean.setBookbusino(mobileUserOrderListBean.getBusiBookNo());
                mobileOrderCancelBean.setOrderId(mobileUserOrderListBean.getOrderId());
                mobileBroadcastOrderReqs.add(mobileOrderCancelBean);
            }
        }
        req.setCacelMobileBroadcastOrderReqs(mobileBroadcastOrderReqs);
        mOrderCancelTask = new MobileOrderCancelTask(req, this);
        // Success shows a toast, stops the broadcast loop and finishes the activity; failure also
        // finishes it, through onTaskError.
        excuteTask(mOrderCancelTask);

    }

    private void pointToAddress() {
        LatLng latLng = null;
        if (mobileUserOrderListBean != null) {
            // String.valueOf followed by parseDouble accepts whatever numeric type the getters
            // return. A null coordinate becomes the text "null", which parseDouble rejects with
            // NumberFormatException. For a batch, the map centres on the first order's start
            // point.
            latLng = new LatLng(Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLatitude())),
                    Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLongitude())));
        } else {
            latLng = new LatLng(Double.parseDouble(String.valueOf(mListBeen.get(0).getStartLatitude())),
                    Double.parseDouble(String.valueOf(mListBeen.get(0).getStartLongitude())));
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        // mBaiduMap is inherited from BMBaseActivity.
        mBaiduMap.animateMapStatus(msu);

    }

    /**
     * Produces the single-order extra that initData reads; the list variant is not built here.
     */
    public static Bundle makeBundle(MobileUserOrderListBean mobileUserOrderListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mobileUserOrderListBean", mobileUserOrderListBean);
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Removing both pending callbacks stops further broadcasts and the delayed prompt, which
        // would otherwise run after the activity is gone.
        myHandler.removeMessages(MESSAGE_CODE);
        HandlerUtil.removeCallbacks(mTimeOutRunnable);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(imConnectionStatus);
        super.onDestroy();
    }

    @Override
    public void clickBack(View v) {
        // Back does not close the screen directly. It cancels any earlier cancel request and sends
        // a new one, and the screen closes only when that request succeeds or fails.
        if (mOrderCancelTask != null) {
            mOrderCancelTask.cancel();
        }
        cancelOrder();
    }

    @Override
    public void onBackPressed() {
        // Hardware back gets the same treatment as the title back button instead of the default
        // finish.
        if (mOrderCancelTask != null) {
            mOrderCancelTask.cancel();
        }
        cancelOrder();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_keep_wait) {
            // Keeping the wait only closes the prompt: the minute broadcasts continue, and the
            // prompt is not scheduled again.
            waitDialog.dismiss();
        } else if (id == R.id.tv_cancel_order) {
            waitDialog.dismiss();
            if (mOrderCancelTask != null) {
                mOrderCancelTask.cancel();
            }
            cancelOrder();
        }
    }

    @Override
    public void clickRightText(View v) {
        super.clickRightText(v);
        if (v.getId() == R.id.tv_right_text) {
            if (mOrderCancelTask != null) {
                mOrderCancelTask.cancel();
            }
            cancelOrder();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only the cancel response is acted on here; broadcast responses get no handling beyond
        // the base class.
        if (null != mOrderCancelTask && mOrderCancelTask.match(response)) {
            ToastUtils.toastShort(R.string.cityexpress_broadcast_cancel_order);
            myHandler.removeMessages(MESSAGE_CODE);
            finish();
        }
    }

    @Override
    public void onTaskError(long taskId, int error, String message) {
        super.onTaskError(taskId, error, message);
        // The waiting dialog is closed on any error while the screen is alive, and a failed cancel
        // still finishes the activity.
        if (!isFinishing()) {
            dismissWaitingDlg();
        }
        if (null != mOrderCancelTask && mOrderCancelTask.match(taskId)) {
            finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //5分钟提示框关闭
        if (isFinishing()) {
            return ;
        }
    }

    @Subscribe
    public void onEvent(NoticeNumberEvent event){
        // Copied into a final local so that the UI runnable can use it; for example, 3 shows
        // 已通知3位服务商.
        final int num = event.getNumPushed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_address.setText(String.format("已通知%d位服务商", num));
            }
        });
    }

    /**
     * 包裹接单通知
     *
     * @param event
     */
    @Subscribe
    public void onEvent(PickupAnswerNoticeEvent event) {
        LogCat.e("zx","event>>>>>>>-->>"+JSON.toJSONString(event));
        //更新列表数据&UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                // 单个订单启动时列表为空
                int size = mListBeen == null ? 1 : mListBeen.size();
                // With a batch of three, the first two acceptance events remove their matching
                // orders, and the third arrives with size 1 and completes. In a larger batch, an
                // event whose book number matches nothing changes nothing.
                if (size > 1) {
                    for (; i < size; i++) {
                        MobileUserOrderListBean item = mListBeen.get(i);
                        if (item.getBusiBookNo().equals(event.getBookbusino())) {
                            // Breaking right after the removal keeps the loop from indexing past
                            // the shortened list.
                            mListBeen.remove(i);
                            ToastUtils.toastLong(event.getBookbusino() + "被接单！");
                            break;
                        }
                    }
                } else {
                    // Once at most one order is left, any acceptance event ends the wait. The
                    // status event is posted sticky so that later subscribers still get it,
                    // OrderManagerMainActivity is started, and this screen finishes.
                    ToastUtils.toastLong(R.string.citytransport_accept_order);
                    //订单状态通知
                    OrderStatusChangeEvent orderEvent = new OrderStatusChangeEvent();
                    orderEvent.setOrderStatus(8);
                    EventBus.getDefault().postSticky(orderEvent);

                    Intent intent = new Intent(WaitAnswerActivity.this, OrderManagerMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private LinearLayout tipBox;
    private ImageView iv_tip;
    private TextView tvTip;
    /**
     * Kept as a field so that the same instance can be registered in initTipView and unregistered
     * in onDestroy.
     */
    private Object imConnectionStatus = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(IMConnectionStatusEvent event) {
            showTip(event.getMessage());
        }
    };
}
