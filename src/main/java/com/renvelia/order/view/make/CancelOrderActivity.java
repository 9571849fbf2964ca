/*
 * Cancels an order. The order id, booking number and product type arrive as intent extras. The
 * user picks a preset reason or types one, and the OK button sends a cancel request chosen by
 * product type. On success the screen sets RESULT_OK, posts an OrderStatusChangeEvent with status
 * 11 on the default EventBus, and closes; the cancel button only closes.
 */
package com.renvelia.order.view.make;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.order.system.network.request.CancelOrderForKDZSRequest;
import com.renvelia.order.system.network.request.CancelOrderRequest;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.task.CancelOrderForKDZSTask;
import com.renvelia.order.system.network.task.CancelOrderTask;
import com.renvelia.system.event.OrderStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends BaseAppTitleActivity implements View.OnClickListener {

	private RadioGroup choose_reason;

	private EditText content;

	private Button btn_cancle;

	private Button btn_yes;
	private int mOrderId;
	private String mBusiBookNo;
	private String mProductType;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.order_cancel_activity;
	}

	@Override
	protected void initView() {
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		setTitleText(R.string.order_cmd_cancel_order);
		setRightText(R.string.cmd_ok);

		choose_reason = (RadioGroup) this.findViewById(R.id.choose_reason);
		content = (EditText) this.findViewById(R.id.content);
		btn_cancle = (Button) this.findViewById(R.id.btn_cancle);
		btn_yes = (Button) this.findViewById(R.id.btn_yes);

	}

	@Override
	protected void initData() {
		// The order id defaults to -1 when absent. mProductType has no default and is dereferenced
		// in updateOrderStatus, so callers need to supply productType.
		mOrderId = getIntent().getIntExtra("orderId", -1);
		mBusiBookNo = getIntent().getStringExtra("busiBookNo");
		mProductType = getIntent().getStringExtra("productType");
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		super.onTaskSuccess(response);
		// setResult has to run before finish for the calling activity to receive RESULT_OK.
		setResult(Activity.RESULT_OK);
		//发送所有订单状态更新的通知
		OrderStatusChangeEvent changeEvent = new OrderStatusChangeEvent();
		//订单取消
		changeEvent.setOrderStatus(11);
		EventBus.getDefault().post(changeEvent);

		finish();
	}

	@Override
	protected void initListener() {
		btn_cancle.setOnClickListener(this);
		btn_yes.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_yes) {

			//提交订单原因
			String typeStr = null;
			// typeStr stays null when no radio button is checked, and that null is still passed
			// into the request.
			if (choose_reason.getCheckedRadioButtonId() == R.id.no_want_make_order) {

				//不下单
				typeStr = getString(R.string.no_want_make_order);

			} else if (choose_reason.getCheckedRadioButtonId() == R.id.choose_offline_transaction) {

				//客户意向分析-线下洽谈
				typeStr = getString(R.string.choose_offline_transaction);

			} else if (choose_reason.getCheckedRadioButtonId() == R.id.error_message_remake) {

				//重复提交
				typeStr = getString(R.string.error_message_remake);

			} else if (choose_reason.getCheckedRadioButtonId() == R.id.other) {

				// Only the "other" option reads the free-text field; for the preset reasons any
				// typed text is ignored.
				typeStr = content.getText().toString();

			}

			updateOrderStatus(typeStr);
			
		} else if (v.getId() == R.id.btn_cancle) {
			finish();
		}
	}

	/**
	 * 修改订单状态
	 * 
	 * @param typeStr
	 */
	private void updateOrderStatus(String typeStr) {

		// Matching ignores case. OTCKD and OTCZS go through the KDZS request and task; OTCYSEX and
		// ITCYS go through the general one. Any other product type sends nothing, so no task
		// callback runs and the screen stays open.
		if (mProductType.equalsIgnoreCase("OTCKD") ||
				mProductType.equalsIgnoreCase("OTCZS")) {
			CancelOrderForKDZSRequest cancleOrderForKDZSReq = InitRequest.initCancelOrderForKDZSRequest(mProductType, mBusiBookNo
					, mOrderId, typeStr);
			CancelOrderForKDZSTask cancelOrderForKDZSTask = new CancelOrderForKDZSTask(cancleOrderForKDZSReq, this);
			this.excuteTask(cancelOrderForKDZSTask);
		} 
		else if (mProductType.equalsIgnoreCase("OTCYSEX") ||
				mProductType.equalsIgnoreCase("ITCYS")) {
			CancelOrderRequest cancelOrderReq = InitRequest.initCancelOrderRequest(mProductType, mBusiBookNo, mOrderId, typeStr);
			CancelOrderTask cancelOrderTask = new CancelOrderTask(cancelOrderReq, this);
			this.excuteTask(cancelOrderTask);
		}

	}
	
	@Override
	public void onTaskError(long taskID, int errorVal, String errorMessage) {

		super.onTaskError(taskID, errorVal, errorMessage);

	}

}
