/*
 * Collects reasons either for cancelling an order (optionType 1) or for reporting a delivery
 * failure (any other value), reading optionType, the order id and busiBookNo from the launching
 * Intent. Reason checkboxes come from a Realm reason query keyed by optionType and are rebuilt
 * when the results change. On confirm, the checked reasons and optional comment are sent through
 * UserOrderOperateTask or OrderOperateTask. On success an OrderStatusChangeEvent carrying status
 * 11 or 12 is posted to EventBus and the screen closes.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.cityexpress.system.network.task.OrderOperateTask;
import com.renvelia.cityexpress.system.network.task.UserOrderOperateTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.ReasonDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.system.event.OrderStatusChangeEvent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 订单操作类Activity, 包括取消订单、配送失败
 */
public class RefuseOrderActivity extends BaseAppTitleActivity {

	/**
	 * Only these two keys have constants; optionType is read under a literal key in initData.
	 */
	private static final String BUNDLE_KEY_ORDER_ID = "ORDER_ID";
	private static final String BUNDLE_KEY_BUSIBOOKNO = "busiBookNo";

	private LinearLayout llCheckBoxes;
	private EditText etRefuseComment;
	private Button btnCancel;
	private Button btnConfirm;

	/**
	 * 1 means cancel; every other value, including -1 when the extra is missing, takes the
	 * delivery-failure path for the title, the request and the task.
	 */
	private int optionType;
	/** 订单ID */
	private int orderId;
	private String busiBookNo;

	/**
	 * Both tasks are kept so that onTaskSuccess can tell, through match, which request a response
	 * belongs to.
	 */
	private OrderOperateTask orderOperateTask;
	private UserOrderOperateTask userOrderOperateTask;

	private final List<CheckBox> checkBoxes = new ArrayList<>();
	private RealmResults<ReasonDictionary> reasonDatas;
	private Realm realm;

	@Override protected int getLayoutResId() {
		return R.layout.activity_abandon_order;
	}

	@Override protected void initView() {
		llCheckBoxes = (LinearLayout) findViewById(R.id.ll_check_box);
		etRefuseComment = (EditText) findViewById(R.id.et_refuse_comment);

		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
	}

	@Override protected void initListener() {
		btnConfirm.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
	}

	@Override protected void initData() {
		orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
		busiBookNo = getIntent().getStringExtra(BUNDLE_KEY_BUSIBOOKNO);
		optionType = getIntent().getIntExtra("optionType", -1);

		// Only orderId is validated, so a missing optionType quietly selects delivery failure.
		if (orderId < 0) {
			ToastUtils.toastShort(R.string.error_system);
			LogCat.e(LOG_TAG, "Invalid params, orderId >> %d, orderFrom >> %d", orderId);
			finish();
			return;
		}

		setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
		setTitleText(optionType == 1 ? R.string.cmd_cancel_order : R.string.cmd_delivery_failure_order);

		realm = AppContext.getGlobalRealm();
		// The same optionType that picks the action also selects which reasons are queried.
		reasonDatas = DictionaryUtils.queryReason(this, realm, optionType);
		reasonDatas.addChangeListener(realmChangeListener);

		initReasonCheckBoxes();
	}

	@Override public void onDestroy() {
		super.onDestroy();

		if (reasonDatas != null) {
			reasonDatas.removeChangeListener(realmChangeListener);
		}
		if (realm != null) {
			realm.close();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			final int id = v.getId();

			if (id == R.id.btn_cancel) {
				finish();
			} else if (id == R.id.btn_confirm) {
				String refuseDesc = getRefuseReason();
				if (TextUtils.isEmpty(refuseDesc)) {
					ToastUtils.toastShort(R.string.cityexpress_order_refuse_reason_empty_error);
					return;
				}

				final String comment = etRefuseComment.getText().toString();
				if (!TextUtils.isEmpty(comment)) {
					refuseDesc += ",";
					refuseDesc += comment;
				}

				// Example: optionType 1 with reason "A" and comment "x" sends "A,x" as refuseDesc
				// via cancelOrder; any other optionType sends the same text as description via
				// deliveryFailure.
				if(optionType == 1){
					cancelOrder(refuseDesc);
				} else {
					deliveryFailure(refuseDesc);
				}
			}
		}
	};

	private RealmChangeListener realmChangeListener = new RealmChangeListener() {
		@Override public void onChange(Object element) {
			initReasonCheckBoxes();
		}
	};

	private void initReasonCheckBoxes() {
		// Empty results leave any earlier checkboxes in place.
		if (reasonDatas.isEmpty()) {
			return;
		}

		checkBoxes.clear();
		llCheckBoxes.removeAllViews();
		for (ReasonDictionary dataDictionary : reasonDatas) {
			if (dataDictionary == null || TextUtils.isEmpty(dataDictionary.getName())) {
				continue;
			}

			CheckBox checkBox = (CheckBox) LayoutInflater.from(this).inflate(R.layout.checkbox_reason, null);
			checkBox.setText(dataDictionary.getName());
			checkBoxes.add(checkBox);
			llCheckBoxes.addView(checkBox);
		}
	}

	private String getRefuseReason() {
		// Checked labels are joined with commas in checkbox order, so "A" and "C" give "A,C".
		// Nothing checked yields the empty string, which the confirm handler rejects.
		final StringBuilder refuseBuffer = new StringBuilder();

		for (int i = 0; i < checkBoxes.size(); ++i) {
			CheckBox checkBox = checkBoxes.get(i);
			if (checkBox.isChecked()) {
				String text = checkBox.getText().toString();
				refuseBuffer.append(text);
				refuseBuffer.append(',');
			}
		}

		// Delete last ',' separator.
		if (refuseBuffer.length() > 0) {
			refuseBuffer.deleteCharAt(refuseBuffer.length() - 1);
		}

		return refuseBuffer.toString();
	}

	public void cancelOrder(String refuseDesc) {
		OrderOperateReq req = new OrderOperateReq();
		req.setOrderId(orderId);
		req.setBusiBookNo(busiBookNo);
		// The operate type sent is optionType itself. The reason text goes in refuseDesc here,
		// while deliveryFailure puts it in description.
		req.setOperateType(optionType);
		req.setRefuseDesc(refuseDesc);

		// Stored in the field before running, so onTaskSuccess can match the response to it.
		userOrderOperateTask = new UserOrderOperateTask(req, this);
		excuteTask(userOrderOperateTask);
	}

	public void deliveryFailure(String desc) {

		OrderOperateReq req = new OrderOperateReq();
		req.setOrderId(orderId);
		req.setBusiBookNo(busiBookNo);
		req.setOperateType(optionType);
		req.setDescription(desc);

		orderOperateTask = new OrderOperateTask(req, this);
		excuteTask(orderOperateTask);
	}

	@Override public void onTaskSuccess(BaseResponse baseResponse) {
		super.onTaskSuccess(baseResponse);
		// Responses that arrive after the screen has started finishing are ignored, so no event is
		// posted while it is closing.
		if (isFinishing()) {
			return;
		}

		OrderStatusChangeEvent event = new OrderStatusChangeEvent();
		event.setOrderId(orderId);
		// Status 11 marks a cancel response and 12 a delivery-failure response.
		// OrderManagerMainActivity refreshes the all and to-be-executed tabs on 11, and the all,
		// executing and delivery-failure tabs on 12.
		if (null != userOrderOperateTask && userOrderOperateTask.match(baseResponse)) {
			event.setOrderStatus(11);
		}else if(null != orderOperateTask && orderOperateTask.match(baseResponse)){
			event.setOrderStatus(12);
		}
		EventBus.getDefault().post(event);

		finish();
	}

	@Override public void onTaskError(long key, int errorCode, String message) {
		// While finishing, the base class's onTaskError is not called at all.
		if (isFinishing()) {
			return;
		}

		super.onTaskError(key, errorCode, message);
	}

}
