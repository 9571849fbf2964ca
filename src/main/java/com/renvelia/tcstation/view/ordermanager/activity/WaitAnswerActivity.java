/*
 * Shows a map screen while one pickup order, or a batch of orders, is broadcast to service
 * providers, and waits for one of them to accept. initData reads the order or orders from the
 * intent extras and builds the broadcast task. It also starts a one-minute loop in myHandler that
 * re-runs that task, and posts a five-minute timeout that opens a bottom dialog. Every cancel path
 * sends a cancel request, and that request's success or error closes the screen. EventBus events
 * update the count of notified providers, or react to an acceptance, and a separate subscriber
 * object drives the IM connection tip bar.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseActivity;
import com.renvelia.cityexpress.system.utils.HandlerUtil;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.event.NoticeNumberEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.system.common.bean.MobileOrderCancelBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.cityexpress.system.network.request.GbOrderReq;
import com.renvelia.tcstation.system.network.request.MobileOrderCancelReq;
import com.renvelia.tcstation.system.network.task.MobileOrderBroadTask;
import com.renvelia.tcstation.system.network.task.MobileOrderCancelTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitAnswerActivity extends BMBaseActivity implements View.OnClickListener,DialogInterface.OnDismissListener{

	/**
	 * Delays in milliseconds: ONE_MINITE is 60,000 and sets the broadcast repeat, while
	 * FIVE_MINITE is 300,000 and sets the timeout dialog.
	 */
	private static final long ONE_MINITE = 60 * 1000;
	private static final long FIVE_MINITE = 5 * 60 * 1000;

	TextView tv_address;
	View rl_add_tip;


	private MobileOrderCancelTask mOrderCancelTask;



	/**
	 * Created only when mTimeOutRunnable fires. onClick only gets clicks from this dialog's two
	 * views, so it is already set when onClick reads it.
	 */
	Dialog waitDialog;
	/**
	 * Built once in sendBroadTask, then handed to excuteTask again on every one-minute message.
	 */
	private MobileOrderBroadTask mOrderBroadTask;
	/**
	 * A list of orders, read from the "mobileUserOrderList" extra; it is consulted only when
	 * mobileUserOrderListBean is null.
	 */
	private List<MobileUserOrderListBeanEx> mListBeen;
	/**
	 * A single order, read from the extra that makeBundle writes; when present, it takes
	 * precedence in sendBroadTask, cancelOrder and pointToAddress.
	 */
	private MobileUserOrderListBeanEx mobileUserOrderListBean;
	private static final int MESSAGE_CODE = 1;

	/**
	 * Reschedules itself: each MESSAGE_CODE message re-executes the broadcast task and queues the
	 * next message one minute later. The loop runs until removeMessages is called in onDestroy or
	 * after a successful cancel.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MESSAGE_CODE) {
				excuteTask(mOrderBroadTask,false);
				myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 超时Runnable
	 * */
	Runnable mTimeOutRunnable;
	///tip
	private LinearLayout tipBox;
	private TextView tvTip;
	private ProgressBar pb_conn;
	private ImageView iv_tip;
	private Button btn_conn;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_order_wait_answer;
	}

	@Override
	protected void initView() {
		// Registers the activity for NoticeNumberEvent and PickupAnswerNoticeEvent. Those
		// subscribers use the default thread mode, so their view updates go through runOnUiThread.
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
		tvTip = (TextView)findViewById(R.id.tv_tip);
		pb_conn = (ProgressBar)findViewById(R.id.pb_conn);
		iv_tip = (ImageView)findViewById(R.id.iv_tip);
		btn_conn = (Button)findViewById(R.id.btn_conn);
		// Without a network, the button opens the system settings; with one, it asks for the IM
		// service to restart. showTip sets the matching label.
		btn_conn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!NetworkKit.isNetworkAvailable(WaitAnswerActivity.this)){
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}else
					EventBus.getDefault().post(new StartImServiceEvent());
			}
		});
		// Registered separately from the activity and unregistered in onDestroy.
		EventBus.getDefault().register(imConnectionStatus);

		// The static last message lets the bar show a status that was posted before this screen
		// registered.
		if (!TextUtils.isEmpty(IMConnectionStatusEvent.message)) {
			showTip(IMConnectionStatusEvent.message);
		}
	}

	/**
	 * An empty message hides the bar. While connecting, the bar shows a spinner on a blue-grey
	 * background; otherwise it shows the icon and button on a pink background.
	 */
	public void showTip(String message) {
		if (TextUtils.isEmpty(message)) {
			closeTip();
			return;
		}

		if(IMConnectionStatusEvent.isConnection){//显示连接中
			tipBox.setBackgroundColor(0xffdde6ed);
			pb_conn.setVisibility(View.VISIBLE);
			iv_tip.setVisibility(View.GONE);
			btn_conn.setVisibility(View.GONE);
		}else{//显示无网络
			tipBox.setBackgroundColor(0xffedd9dd);
			btn_conn.setVisibility(View.VISIBLE);
			iv_tip.setVisibility(View.VISIBLE);
			pb_conn.setVisibility(View.GONE);
		}
		// The label is chosen at show time with the same network check the click handler uses, so
		// the text always matches what the click will do.
		btn_conn.setText(NetworkKit.isNetworkAvailable(this) ? getString(R.string.reconnection) : getString(R.string.setting));
		tipBox.setVisibility(View.VISIBLE);
		tvTip.setText(message);
	}

	public void closeTip(){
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
		mobileUserOrderListBean = (MobileUserOrderListBeanEx) getIntent().
				getSerializableExtra("mobileUserOrderListBean");
		mListBeen = (List<MobileUserOrderListBeanEx>) getIntent().
				getSerializableExtra("mobileUserOrderList");

		// Builds a full-width bottom dialog whose height wraps its content. The dialog ignores
		// touches outside it, so the user must choose to keep waiting or to cancel.
		mTimeOutRunnable = new Runnable() {
			@Override
			public void run() {
				View wait_dialog = View.inflate(WaitAnswerActivity.this, R.layout.order_pop_wait_answer, null);
				TextView tv_keep_wait = (TextView) wait_dialog.findViewById(R.id.tv_keep_wait);
				TextView tv_cancel_order = (TextView) wait_dialog.findViewById(R.id.tv_cancel_order);
				waitDialog = new Dialog(context, R.style.bottom_dialog);
				waitDialog.setContentView(wait_dialog);
				Window dialogWindow = waitDialog.getWindow();
				WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
				int[] screenSize = DisplayUtils.getScreenSize(context);
				p.width = screenSize[0]; // 宽度
				p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
				dialogWindow.setAttributes(p);
				dialogWindow.setGravity(Gravity.BOTTOM);
				tv_keep_wait.setOnClickListener(WaitAnswerActivity.this);
				tv_cancel_order.setOnClickListener(WaitAnswerActivity.this);
				waitDialog.setOnDismissListener(WaitAnswerActivity.this);
				waitDialog.setCanceledOnTouchOutside(false);
				waitDialog.show();

			}
		};
		// Fires once, five minutes after initData. onDestroy removes it so it cannot run after the
		// screen is gone.
		HandlerUtil.postDelayed(mTimeOutRunnable, FIVE_MINITE);


		// sendBroadTask only builds the task. The first execution comes from the delayed message,
		// so the broadcast is re-sent at 1, 2, 3… minutes.
		sendBroadTask();
		myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
		pointToAddress();
		// Placeholder text, replaced by the first NoticeNumberEvent.
		tv_address.setText("正在通知服务商");
	}

	/**
	 * Collects booking numbers: one for a single order, otherwise one per list entry, in list
	 * order.
	 */
	private void sendBroadTask() {
		GbOrderReq gbOrderReq = new GbOrderReq();
		gbOrderReq.setAccountId(AppContext.getInstance().getAccountId());
		gbOrderReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
		List<String> busibooknos = new ArrayList<String>();
		if(mobileUserOrderListBean != null){
			busibooknos.add(mobileUserOrderListBean.getBusiBookNo());
		}else {
			for (MobileUserOrderListBeanEx mobileUserOrderListBeanEx : mListBeen){
				busibooknos.add(mobileUserOrderListBeanEx.getBusiBookNo());
			}
		}

		gbOrderReq.setBusibooknos(busibooknos);
		mOrderBroadTask = new MobileOrderBroadTask(gbOrderReq, WaitAnswerActivity.this);
	}

	/**
	 * Pairs each order's booking number with its order id, one MobileOrderCancelBean each, and
	 * runs the request at once. The result is recognised in onTaskSuccess and onTaskError through
	 * mOrderCancelTask.
	 */
	private void cancelOrder() {
		MobileOrderCancelReq mOrderCancel = new MobileOrderCancelReq();
		mOrderCancel.setAccountId(AppContext.getInstance().getAccountId());
		mOrderCancel.setAcctUsername(AppContext.getInstance().getAccountUserName());
		List<MobileOrderCancelBean> mBbooks = new ArrayList<MobileOrderCancelBean>();

		if(mobileUserOrderListBean != null){
			MobileOrderCancelBean mobileOrderCancelBook = new MobileOrderCancelBean();
			mobileOrderCancelBook.setBookbusino(mobileUserOrderListBean.getBusiBookNo());
			mobileOrderCancelBook.setOrderId(mobileUserOrderListBean.getOrderId());
			mBbooks.add(mobileOrderCancelBook);
		}else {
			for (MobileUserOrderListBeanEx mobileUserOrderListBeanEx : mListBeen){
				MobileOrderCancelBean mobileOrderCancelBook = new MobileOrderCancelBean();
				mobileOrderCancelBook.setBookbusino(mobileUserOrderListBeanEx.getBusiBookNo());
				mobileOrderCancelBook.setOrderId(mobileUserOrderListBeanEx.getOrderId());
				mBbooks.add(mobileOrderCancelBook);
			}
		}

		mOrderCancel.setCacelMobileBroadcastOrderReqs(mBbooks);
		mOrderCancelTask = new MobileOrderCancelTask(mOrderCancel, WaitAnswerActivity.this);
		excuteTask(mOrderCancelTask);
	}

	/**
	 * Centres the map on the start point of the single order, or of the first order in the list.
	 * Coordinates go through String.valueOf and then parseDouble whatever the getter type is. A
	 * parse failure or a missing list is caught and only printed, and the map stays where it was.
	 */
	private void pointToAddress() {

		try {

			MapStatusUpdate u = null;
			if(mobileUserOrderListBean != null){
				u = MapStatusUpdateFactory.newLatLng(new LatLng(
						Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLatitude())),
						Double.parseDouble(String.valueOf(mobileUserOrderListBean.getStartLongitude()))));
			}else{
				u = MapStatusUpdateFactory.newLatLng(new LatLng(
						Double.parseDouble(String.valueOf(mListBeen.get(0).getStartLatitude())),
						Double.parseDouble(String.valueOf(mListBeen.get(0).getStartLongitude()))));
			}
			mBaiduMap.animateMapStatus(u);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets only the single-order extra; a caller with several orders must supply
	 * "mobileUserOrderList" itself.
	 */
	public static Bundle makeBundle(MobileUserOrderListBeanEx mobileUserOrderListBean) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("mobileUserOrderListBean", mobileUserOrderListBean);
		return bundle;
	}

	@Override
	public void onDestroy() {
		// Stops the broadcast loop and the pending timeout, then drops both EventBus
		// registrations.
		myHandler.removeMessages(MESSAGE_CODE);
		//注销超时任务
		HandlerUtil.removeCallbacks(mTimeOutRunnable);
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(imConnectionStatus);
		super.onDestroy();
	}

	// 控件点击回调
	@Override
	public void clickBack(View v) {
		// Leaving with the title back button cancels the order or orders. Any earlier cancel task
		// is cancelled first, so only the newest one matches a response. The screen itself closes
		// only when that request succeeds or fails.
		if (mOrderCancelTask != null) {
			mOrderCancelTask.cancel();
		}

		cancelOrder();

	}

	@Override
	public void onBackPressed() {
		// The hardware back key follows the same cancel-then-close-on-response path as clickBack.
		if (mOrderCancelTask != null) {
			mOrderCancelTask.cancel();
		}

		cancelOrder();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Keep waiting only closes the dialog. The timeout runnable was posted once, so the dialog
		// does not come back.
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

	@Override
	public void clickRightText(View v) {
		super.clickRightText(v);

		// super.clickRightText runs first; only the title's right text, labelled as cancel, starts
		// the cancel request.
		if (v.getId() == R.id.tv_right_text) {

			if (mOrderCancelTask != null) {
				mOrderCancelTask.cancel();
			}

			cancelOrder();
		}
	}

	// 任务响应
	@Override
	public void onTaskSuccess(BaseResponse response) {
		super.onTaskSuccess(response);
		// Responses to the broadcast task fail the match and are ignored here. A cancel success
		// stops the broadcast loop before finishing.
		if (mOrderCancelTask != null && mOrderCancelTask.match(response)) {
			ToastUtils.toastShort(R.string.cityexpress_broadcast_cancel_order);
			myHandler.removeMessages(MESSAGE_CODE);
			WaitAnswerActivity.this.finish();
		}
	}

	@Override
	public void onTaskError(long taskId, int errorCode, String errorStr) {
		super.onTaskError(taskId, errorCode, errorStr);
		if(!isFinishing())
			dismissWaitingDlg();

		// Any error from the cancel request closes the screen as well. Broadcast errors only
		// dismiss the waiting indicator.
		if (mOrderCancelTask != null && mOrderCancelTask.match(taskId)) {			
			WaitAnswerActivity.this.finish();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (isFinishing())
			return;

	}

	/**
	 * 接收订单广播数量
	 * @param event
	 * */
	@Subscribe
	public void onEvent(NoticeNumberEvent event){
		// Copied into a final local so the UI runnable can use it; for example, 3 gives
		// "已通知3位服务商".
		final int num = event.getNumPushed();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv_address.setText(String.format("已通知%d位服务商",num));
			}
		});
	}

	/**
	 * 接收订单广播回调
	 * @param event
	 * */
	@Subscribe
	public void onEvent(PickupAnswerNoticeEvent event){
		LogCat.e("zx","event>>>>>>>-->>"+ JSON.toJSONString(event));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mListBeen is only filled when the activity was started with the
				// "mobileUserOrderList" extra; makeBundle sets only the single-order extra, so
				// a missing list is treated as a single pending order.
				int size = mListBeen == null ? 1 : mListBeen.size();
				// With two or more orders, the accepted one is removed and waiting goes on. For
				// example, 3 orders drop to 2, then 1. From then on, the next event takes the else
				// branch without checking its booking number.
				if (size > 1) {
					for (int i = 0; i < size; i++) {
						if (mListBeen.get(i).getBusiBookNo().equals(event.getBookbusino())) {
							mListBeen.remove(i);
							ToastUtils.toastLong(event.getBookbusino() + "被接单！");
							break;
						}
					}
				} else {
					ToastUtils.toastLong(R.string.citytransport_accept_order);
					OrderStatusChangeEvent orderEvent = new OrderStatusChangeEvent();
					// Posted as sticky, so subscribers that register after this call still receive
					// status 8.
					orderEvent.setOrderStatus(8);
					EventBus.getDefault().postSticky(orderEvent);

					Intent intent = new Intent(WaitAnswerActivity.this, OrderManagerMainActivity.class);
					startActivity(intent);
					WaitAnswerActivity.this.finish();
				}

			}
		});

	}

	/**
	 * Kept as its own object so it can be registered apart from the activity. MAIN thread mode
	 * lets showTip touch views directly.
	 */
	private Object imConnectionStatus = new Object() {
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onEvent(IMConnectionStatusEvent event) {
			showTip(event.getMessage());
		}
	};

}
