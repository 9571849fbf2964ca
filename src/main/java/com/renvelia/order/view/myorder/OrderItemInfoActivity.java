/*
 * Shows one order passed in as the serializable "orderListBean" extra, and lets the user follow or
 * unfollow it, open its execution map, cancel it, confirm receipt, view collection-on-delivery
 * photos and open the insurance policy. initView binds the views, then initData fills them from
 * the order and calls showWitchButton, which uses the status and the "orderType" extra to choose
 * which of five button rows is visible. Button clicks open bottom dialogs whose
 * DialogClickListener starts follow or update tasks. onTaskSuccess and onTaskError match each
 * response to the task field that sent it. The alertDialog, followDialog, isChecked, acctUsername
 * and checkbox fields carry state from one dialog step to the next.
 */
package com.renvelia.order.view.myorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.widget.PhotoAdapter;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.request.UpdateOrderRequest;
import com.renvelia.order.system.network.task.FollowOrderTask;
import com.renvelia.order.system.network.task.UpdateOrderTask;
import com.renvelia.order.system.utils.DataDictionaryUtils;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.make.CancelOrderActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class OrderItemInfoActivity extends BaseAppTitleActivity implements
		View.OnClickListener {
	/**
	 * Action buttons spread over the five row layouts below; initListener routes all of them to
	 * onClick, which tells them apart by view id.
	 */
	public RelativeLayout CancelOrder;
	public RelativeLayout FOLLOW;
	public RelativeLayout FOLLOW_SECOND;
	public RelativeLayout FOLLOW_Four;
	public RelativeLayout FOLLOW_Five;
	public RelativeLayout Implement;
	public RelativeLayout Implement_second;
	public RelativeLayout Implement_third;
	public RelativeLayout Implement_Four;
	public RelativeLayout Implement_Five;
	public RelativeLayout Receipt_five;
	/**
	 * Five button rows; initData hides all of them, then showWitchButton makes at most one
	 * visible.
	 */
	public LinearLayout FirstLineatLayout;
	public LinearLayout SecondLinearLayout;
	public LinearLayout ThirdLinearLayout;
	public LinearLayout FourLinearLayout;
	public LinearLayout FiveLinearLayout;
	/**
	 * Two follow labels in different rows, always given the same text from the order's
	 * senderFollow.
	 */
	private TextView FOLLOWTextOne, FOLLOWTextTwo;
	private TextView OrderId, OrderType, OrderPrice, SenderName, SenderPhone,
			SenderAddress, ReceiverName, ReceiverPhone, ReceiverAddress,
			Cargo_type, Cargo_name, Cargo_number, Cargo_weight, Cargo_volume,
			ServiceProvider, Whether_insured, Claiming_value, Insured_cost,
			Collection_payment, Payment_type, Access_method, bookingDate,
			accessTime, narrate, dialog_confirm, dialog_cancel_btn,
			receipt_confirm, receipt_cancel_btn;

	private TextView tv_policy;

	/**
	 * Account user name returned by the telephone lookup; followOrder(int, boolean) sends it as
	 * the receiver's user, and it stays empty until that lookup succeeds.
	 */
	private String acctUsername = "";

	/**
	 * alertDialog is reassigned by each single-action dialog, so only the most recent one can be
	 * dismissed through it; followDialog holds only the two-checkbox selection dialog.
	 */
	private AlertDialog alertDialog, followDialog;
	private LinearLayout goods_parent;
	private LinearLayout failed, wait, sending, received;
	/** 是否关注 1 是取消关注 0是关注 */
	private int beFollowed = 1, noFollowed = 0;

	/**
	 * Order being shown; updateFollow changes its senderFollow in place, and every later click
	 * decision reads that updated value.
	 */
	private OrderQueryRes order;

	/**
	 * Collection-on-delivery section, inflated only when the order has it.
	 */
	private ViewStub mVsCollectionOnDelivery;

	/** 是否是承接方 */
	private boolean orderType;

	/**
	 * onTaskSuccess matches responses only against followOrderTask, so a reply to
	 * followotherOrderTask changes no state here.
	 */
	private FollowOrderTask followOrderTask, followotherOrderTask;

	private UpdateOrderTask updateOrderTask;

	private QueryAccountByTelephoneTask queryAccountByTelephoneTask;
	/** 是否有关注 */
	private boolean isChecked;
	/**
	 * Set only when showFollow inflates the selection dialog; followOrder(int, boolean) and the
	 * checkbox path of onTaskSuccess read them, so that dialog must have been shown first.
	 */
	private CheckBox isCheckedMe, isCheckedOther;

	@Override
	protected int getLayoutResId() {
		return R.layout.order_item_info;
	}

	@Override
	protected void initView() {
		setTitleText(R.string.order_info);
		OrderId = (TextView) findViewById(R.id.order_id);
		OrderType = (TextView) findViewById(R.id.order_type);
		OrderPrice = (TextView) findViewById(R.id.order_price);
		SenderName = (TextView) findViewById(R.id.sender_name);
		SenderPhone = (TextView) findViewById(R.id.sender_phone);
		SenderAddress = (TextView) findViewById(R.id.sender_address);
		ReceiverName = (TextView) findViewById(R.id.receiver_name);
		ReceiverPhone = (TextView) findViewById(R.id.receiver_phone);
		ReceiverAddress = (TextView) findViewById(R.id.receiver_address);
		ServiceProvider = (TextView) findViewById(R.id.service_provider);
		Whether_insured = (TextView) findViewById(R.id.whether_insured);
		Claiming_value = (TextView) findViewById(R.id.claiming_value);
		Insured_cost = (TextView) findViewById(R.id.insured_cost);
		Collection_payment = (TextView) findViewById(R.id.collection_payment);
		Payment_type = (TextView) findViewById(R.id.payment_type);
		Access_method = (TextView) findViewById(R.id.access_method);
		FirstLineatLayout = (LinearLayout) findViewById(R.id.first_layout);
		SecondLinearLayout = (LinearLayout) findViewById(R.id.second_layout);
		ThirdLinearLayout = (LinearLayout) findViewById(R.id.third_layout);
		FourLinearLayout = (LinearLayout) findViewById(R.id.four_layout);
		FiveLinearLayout = (LinearLayout) findViewById(R.id.five_layout);
		bookingDate = (TextView) findViewById(R.id.bookingDate);
		accessTime = (TextView) findViewById(R.id.accessTime);
		narrate = (TextView) findViewById(R.id.narrate);
		FOLLOWTextOne = (TextView) findViewById(R.id.text_one);
		FOLLOWTextTwo = (TextView) findViewById(R.id.text_two);
		FOLLOW = (RelativeLayout) findViewById(R.id.btn_follow);
		FOLLOW_SECOND = (RelativeLayout) findViewById(R.id.btn_follow_second);
		FOLLOW_Four = (RelativeLayout) findViewById(R.id.btn_follow_four);
		FOLLOW_Five = (RelativeLayout) findViewById(R.id.btn_follow_five);
		goods_parent = (LinearLayout) findViewById(R.id.goods_parent);
		Implement = (RelativeLayout) findViewById(R.id.implement);
		Implement_second = (RelativeLayout) findViewById(R.id.implement_second);
		Implement_third = (RelativeLayout) findViewById(R.id.implement_third);
		Implement_Four = (RelativeLayout) findViewById(R.id.implement_four);
		Implement_Five = (RelativeLayout) findViewById(R.id.implement_five);
		CancelOrder = (RelativeLayout) findViewById(R.id.cancel_order);
		Receipt_five = (RelativeLayout) findViewById(R.id.receipt_five);
		tv_policy = (TextView) findViewById(R.id.tv_policy);
		// The stub is left uninflated here; showCollectionOnDelivery inflates it only for
		// collect-on-delivery orders.
		mVsCollectionOnDelivery = (ViewStub) findViewById(R.id.view_stub_collection_on_delivery);
	}

	@Override
	protected void initData() {
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		order = (OrderQueryRes) this.getIntent().getSerializableExtra(
				"orderListBean");

		// Missing extra gives false, which takes the non-orderType branches in showWitchButton and
		// onClick.
		orderType = getIntent().getBooleanExtra("orderType", false);
		// Suffix for the three money values set near the end of this method.
		String yuan = getResources().getString(R.string.yuan);
		OrderId.setText(order.getBusiBookNo());

		// 业务类型
		switch (order.getTransType()) {
		// Transport types other than 0, 1 and 2 leave the type text as the layout defines it.
		case 0:
			OrderType.setText(R.string.logistics);
			break;
		case 1:
			OrderType.setText(R.string.transport);
			break;
		case 2:
			OrderType.setText(R.string.express);

			break;
		default:
			break;
		}

		// 运费支付方式
		switch (order.getPaymentType()) {
		// Codes 0, 2 and 3 all show the sender-pays label and only 1 shows receiver-pays; other
		// codes leave the text unchanged.
		case 0:
			Payment_type.setText(R.string.cmd_send_pay);
			break;
		case 1:
			Payment_type.setText(R.string.cmd_recive_pay);
			break;
		case 2:
			Payment_type.setText(R.string.cmd_send_pay);
			break;
		case 3:
			Payment_type.setText(R.string.cmd_send_pay);
			break;
		default:
			break;
		}

		// 受理方式
		switch (order.getAccessMethod()) {
		// Access methods other than 1 and 2 leave the text as laid out.
		case 1:
			Access_method.setText(R.string.to_service);
			break;
		case 2:
			Access_method.setText(R.string.take_door);
			break;
		}

		// 订单关注状态 是否关注
		if (order.getSenderFollow() == 1) {
			// A senderFollow of 1 switches both labels to the cancel text; any other value keeps
			// the layout's label until updateFollow runs.
			FOLLOWTextOne.setText(context.getResources().getString(
					R.string.cancel_foloow));
			FOLLOWTextTwo.setText(context.getResources().getString(
					R.string.cancel_foloow));
		}

		// predictValue 预估价
		OrderPrice.setText(order.getPredictValue());
		// senderAddr 发件人
		SenderName.setText(order.getSenderAddr().getName());
		SenderPhone.setText(order.getSenderAddr().getTelephone());
		// The address is province, city and county, plus the address part only when it is
		// non-empty, plus the detail. replaceAll then strips each "null" that string concatenation
		// produced for a null part. For example "Hubei" + null + "X" + "No.5" gives
		// "HubeinullXNo.5" and then "HubeiXNo.5".
		if (!TextUtils.isEmpty(order.getSenderAddr().getAddress())) {
			SenderAddress.setText((order.getSenderAddr().getProvinceName()
					+ order.getSenderAddr().getCityName()
					+ order.getSenderAddr().getCountyName() + order
					.getSenderAddr().getAddress()
					+ order.getSenderAddr()
							.getDetailAddress()).replaceAll("null", ""));
		} else {
			SenderAddress.setText((order.getSenderAddr().getProvinceName()
					+ order.getSenderAddr().getCityName() + order
					.getSenderAddr().getCountyName()
					+ order.getSenderAddr()
							.getDetailAddress()).replaceAll("null", ""));
		}
		// ReceiverAddr 收件人
		ReceiverName.setText(order.getReceiverAddr().getName());
		ReceiverPhone.setText(order.getReceiverAddr().getTelephone());
		// Same assembly and "null" stripping as the sender address.
		if (!TextUtils.isEmpty(order.getReceiverAddr().getAddress())) {
			ReceiverAddress
					.setText((order.getReceiverAddr().getProvinceName()
							+ order.getReceiverAddr().getCityName()
							+ order.getReceiverAddr().getCountyName() + order
							.getReceiverAddr().getAddress()
							+ order.getReceiverAddr().getDetailAddress())
									.replaceAll("null", ""));

		} else {
			ReceiverAddress
					.setText((order.getReceiverAddr().getProvinceName()
							+ order.getReceiverAddr().getCityName() + order
							.getReceiverAddr().getCountyName()
							+ order.getReceiverAddr().getDetailAddress())
									.replaceAll("null", ""));

		}
		// GoodsInfo 货物信息
		Realm realm = AppContext.getGlobalRealm();
		// The query result is kept in realmResults, which getTypeName reads when the change
		// listener fires.
		realmResults = DataDictionaryUtils.queryDictionary(OrderItemInfoActivity.this, realm,
				3);
		// Inflates one row per goods entry into goods_parent; a null list adds no rows.
		if (order.getGoodsInfos() != null) {
			for (int i = 0; i < order.getGoodsInfos().size(); i++) {
				GoodsInfo goodsInfo = order.getGoodsInfos().get(i);
				// With a null root, the row's own layout_* attributes are not applied, and addView
				// gives it default layout parameters.
				View itemView = LayoutInflater.from(OrderItemInfoActivity.this)
						.inflate(R.layout.order_goodsinfo, null);
				((TextView) itemView.findViewById(R.id.cargo_type))
						.setText(goodsInfo.getGoodsType());
				// An empty goods name leaves the name view with its layout text.
				if (!TextUtils.isEmpty(goodsInfo.getGoodsName())) {
					((TextView) itemView.findViewById(R.id.cargo_name))
							.setText(goodsInfo.getGoodsName());
				}

				// Quantity is followed by its unit, or by the default unit string when none is
				// given: qty 3 with an empty unit shows "3" plus the default.
				if (TextUtils.isEmpty(goodsInfo.getQtyUnit())) {
					((TextView) itemView.findViewById(R.id.cargo_number))
							.setText(goodsInfo.getQty()
									+ getString(R.string.cargo_default_qty_unit));
				} else {
					((TextView) itemView.findViewById(R.id.cargo_number))
							.setText(goodsInfo.getQty()
									+ goodsInfo.getQtyUnit());
				}

				// Weight follows the same unit fallback as quantity.
				if (TextUtils.isEmpty(goodsInfo.getWeightUnit())) {
					((TextView) itemView.findViewById(R.id.cargo_weight))
							.setText(goodsInfo.getWeight()
									+ getString(R.string.cargo_default_weight_unit));
				} else {
					((TextView) itemView.findViewById(R.id.cargo_weight))
							.setText(goodsInfo.getWeight()
									+ goodsInfo.getWeightUnit());
				}

				// Volume is shown only when length, width and height are all non-null and above
				// zero. For example 30, 20, 10 gives "30cm*20cm*10cm", while 30, 20, 0 hides the
				// view with id ll_weight instead.
				if (goodsInfo.getLength() != null
						&& goodsInfo.getLength() > 0
						&& goodsInfo.getWidth() != null
						&& goodsInfo.getWidth() > 0
						&& goodsInfo.getHeight() != null
						&& goodsInfo.getHeight() > 0) {
					((TextView) itemView.findViewById(R.id.cargo_volume))
							.setText(goodsInfo.getLength() + "cm*"
									+ goodsInfo.getWidth() + "cm*"
									+ goodsInfo.getHeight() + "cm");
				} else {
					itemView.findViewById(R.id.ll_weight).setVisibility(
							View.GONE);
				}
				goods_parent.addView(itemView);
			}
		}

		// 是否代收款
		showCollectionOnDelivery(order);

		// ServiceRevUserName 物流供应商
		ServiceProvider.setText(order.getRevUserNa());
		// isInsured 是否承保
		if (order.isInsured()) {
			// The policy line below is made visible only for insured orders whose insure status is
			// non-null.
			Whether_insured.setText(getResources().getString(R.string.cmd_yes));
			// 保险单号

			if (order.getInsureStatus() == null) {
				// With an insured order and no insure status, the policy line stays hidden.
			} else {
			tv_policy.setVisibility(View.VISIBLE);
			// Only status 10 registers this activity as the view's click listener, which leads to
			// the tv_policy branch of onClick; statuses not listed leave the view visible with its
			// layout text.
			switch (order.getInsureStatus()) {
			case -1:
				tv_policy.setText(R.string.failure_of_insurance_policy);
				break;
			case 7:
				tv_policy.setText(R.string.pending_audit);
				break;
			case 10: // 保单审核通过 需要看保单
				String seePolicy = getString(R.string.see_order);
				tv_policy.setText(seePolicy);
				tv_policy.setOnClickListener(this);
				break;
			case 9:
				tv_policy.setText(R.string.declinature);
				break;
			case 14:
				tv_policy.setText(R.string.the_policy_has_been_to_surrender);
				break;
			case 18:
				tv_policy.setText(R.string.audit_return);
				break;
			case 19:
				tv_policy.setText(R.string.submission_failed);
				break;
			case 23:
				tv_policy.setText(R.string.our_insurance_mark);
				break;
			case 36:
				tv_policy.setText(R.string.to_be_issued);
				break;
			}
			}
		} else {
			Whether_insured.setText(getResources().getString(R.string.cmd_no));
		}

		// narrate 备注
		narrate.setText(order.getNarrate());
		// bookingDate 预约时间
		bookingDate.setText(order.getBookingDate());
		// accessTime 上门时间
		if (TextUtils.isEmpty(order.getAccessTime())) {
			// An empty access time falls back to the booking date.
			accessTime.setText(order.getBookingDate());
		} else {
			accessTime.setText(order.getAccessTime());
		}
		// 货物保险价值
		String claimingValue = order.getGoodsValue() + yuan;
		Claiming_value.setText(claimingValue);

		// 预估保费
		String insuredCost = order.getPremiumValue() + yuan;
		Insured_cost.setText(insuredCost);
		// 代收款
		String collection_payment = order.getGoodsPayment() + yuan;
		Collection_payment.setText(collection_payment);
		// All rows are hidden first; statuses outside -1 to 4 match no case in showWitchButton, so
		// every row stays hidden.
		FirstLineatLayout.setVisibility(View.GONE);
		SecondLinearLayout.setVisibility(View.GONE);
		ThirdLinearLayout.setVisibility(View.GONE);
		FourLinearLayout.setVisibility(View.GONE);
		FiveLinearLayout.setVisibility(View.GONE);
		showWitchButton(order.getStatus());
		realm.close();
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		// Replies that arrive after the activity starts finishing are dropped before any view or
		// dialog is touched.
		if (isFinishing()) {
			return;
		}
		super.onTaskSuccess(response);
		if (followOrderTask != null && followOrderTask.match(response)) {
			// 不需要通知其他人 只关注自己
			if (isChecked == false) {
				// isChecked starts false, queryAccountByTelephone clears it and only
				// followOrder(int, boolean) sets it, so this is the single-dialog follow path, and
				// the label always toggles.
				updateFollow();
				return;
			}
			// 关注
			if (isCheckedMe.isChecked()) {
				// On the selection-dialog path the label toggles only if the user's own box was
				// ticked; a receiver-only follow leaves it unchanged.
				updateFollow();
				return;
			}
		} else {
			// 根据手机号查询账号
			if (queryAccountByTelephoneTask != null
					&& queryAccountByTelephoneTask.match(response)) {
				// Keeps the looked-up user name for followOrder(int, boolean), then opens the
				// selection dialog that uses it.
				acctUsername = ((QueryAccountByTelephoneResponse) response)
						.getData();
				showFollow();
				return;
			}

			// 更新货物
			if (updateOrderTask != null && updateOrderTask.match(response)) {
				// A successful status update from the receipt dialog ends with the confirmation
				// popup.
				showConfirm();
			}
		}

	}

	@Override
	public void onTaskError(long taskId, int errorCode, String errorMsg) {
		if (isFinishing()) {
			return;
		}
		// Every error closes the waiting dialog, but only a failed account lookup gets further
		// handling.
		dismissWaitingDlg();
		if (queryAccountByTelephoneTask != null
				&& queryAccountByTelephoneTask.match(taskId)) {
			// If the receiver's account can't be found, the user still gets the plain follow
			// dialog, which follows only for themselves.
			showPopupWindow(true, noFollowed);
			return;
		}

	}

	/**
	 * 更新关注状态
	 * */
	public void updateFollow() {
		// Toggles senderFollow: 0 becomes 1 and shows the cancel label, and any other value
		// becomes 0 and shows the follow label, so 1 goes to 0.
		if (order.getSenderFollow() == 0) {
			// 关注状体
			order.setSenderFollow(1);
			FOLLOWTextOne.setText(context.getResources().getString(
					R.string.cancel_foloow));
			FOLLOWTextTwo.setText(context.getResources().getString(
					R.string.cancel_foloow));
		} else {
			// 未关注
			order.setSenderFollow(0);
			FOLLOWTextOne.setText(context.getResources().getString(
					R.string.order_follow));
			FOLLOWTextTwo.setText(context.getResources().getString(
					R.string.order_follow));
		}
	}

	private RealmResults<DataDictionary> realmResults;

	private String getTypeName(RealmResults<DataDictionary> realmResults,
			String code) {
		// Returns "" both for a null result set and when no entry's code matches.
		if (realmResults == null) {
			return "";
		}
		String typeName = "";
		// Scans every entry without stopping, so when codes repeat, the last matching entry's name
		// wins.
		for (DataDictionary dataDictionary : realmResults) {
			if (dataDictionary.getCode().equals(code)) {
				typeName = dataDictionary.getName();
			}
		}
		return typeName;
	}

	private RealmChangeListener realmChangeListener = new RealmChangeListener() {
		@Override
		public void onChange(Object o) {
			if(isFinishing()){
				return ;
			}
			// Each iteration writes into the same Cargo_type view, so the name for the last goods
			// entry is the one that remains.
			for (int i = 0; i < order.getGoodsInfos().size(); i++) {
				GoodsInfo goodsInfo = order.getGoodsInfos().get(i);
				Cargo_type.setText(getTypeName(realmResults,
						goodsInfo.getGoodsType()));
			}
		}
	};

	/**
	 * 显示不同的按钮
	 * */
	private void showWitchButton(int type) {
		// Rows by status: -1, 3 and 4 show the third row; 0 shows the first row when orderType is
		// true, else the fourth; 1 shows the second row, else the fourth; 2 shows the fourth row,
		// else the fifth. Any other status changes nothing.
		switch (type) {
		case -1:
			FirstLineatLayout.setVisibility(View.GONE);
			SecondLinearLayout.setVisibility(View.GONE);
			ThirdLinearLayout.setVisibility(View.VISIBLE);
			FourLinearLayout.setVisibility(View.GONE);
			FiveLinearLayout.setVisibility(View.GONE);

			break;
		case 0:
			if (orderType == true) {
				FirstLineatLayout.setVisibility(View.VISIBLE);
				SecondLinearLayout.setVisibility(View.GONE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.GONE);
				FiveLinearLayout.setVisibility(View.GONE);
			} else {
				FirstLineatLayout.setVisibility(View.GONE);
				SecondLinearLayout.setVisibility(View.GONE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.VISIBLE);
				FiveLinearLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (orderType) {
				FirstLineatLayout.setVisibility(View.GONE);
				SecondLinearLayout.setVisibility(View.VISIBLE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.GONE);
				FiveLinearLayout.setVisibility(View.GONE);
			} else {
				FirstLineatLayout.setVisibility(View.GONE);
				SecondLinearLayout.setVisibility(View.GONE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.VISIBLE);
				FiveLinearLayout.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (orderType == true) {
				FirstLineatLayout.setVisibility(View.GONE);
				SecondLinearLayout.setVisibility(View.GONE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.VISIBLE);
				FiveLinearLayout.setVisibility(View.GONE);
			} else {
				FirstLineatLayout.setVisibility(View.GONE);
				SecondLinearLayout.setVisibility(View.GONE);
				ThirdLinearLayout.setVisibility(View.GONE);
				FourLinearLayout.setVisibility(View.GONE);
				FiveLinearLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			FirstLineatLayout.setVisibility(View.GONE);
			SecondLinearLayout.setVisibility(View.GONE);
			ThirdLinearLayout.setVisibility(View.VISIBLE);
			FourLinearLayout.setVisibility(View.GONE);
			FiveLinearLayout.setVisibility(View.GONE);

			break;
		case 4:
			FirstLineatLayout.setVisibility(View.GONE);
			SecondLinearLayout.setVisibility(View.GONE);
			ThirdLinearLayout.setVisibility(View.VISIBLE);
			FourLinearLayout.setVisibility(View.GONE);
			FiveLinearLayout.setVisibility(View.GONE);

			break;
		}

	}

	/**
	 * 根据手机号查询账号
	 * */
	public void queryAccountByTelephone(String telephone) {
		// isChecked is reset before the lookup; only confirming the selection dialog sets it
		// again.
		isChecked = false;
		queryAccountByTelephoneTask = new QueryAccountByTelephoneTask(
				CommonInitRequest.initQueryAccountByTelephoneRequest(
						AppContext.getInstance().getAccountId(), telephone),
				OrderItemInfoActivity.this);
		excuteTask(queryAccountByTelephoneTask, false);
	}

	/**
	 * 显示关注
	 * */
	public void showFollow() {
		// The listener gets the order object, so its guard lets the follow dialog ids through.
		DialogClickListener dialogClickListener = new DialogClickListener(order);
		View view = View.inflate(this, R.layout.order_select_follow, null);
		dialog_confirm = (TextView) view.findViewById(R.id.select_dialog_confirm);
		dialog_confirm.setOnClickListener(dialogClickListener);
		dialog_cancel_btn = (TextView) view.findViewById(R.id.dialog_cancel_btn);
		dialog_cancel_btn.setOnClickListener(dialogClickListener);
		isCheckedMe = (CheckBox) view.findViewById(R.id.select_one);
		isCheckedOther = (CheckBox) view.findViewById(R.id.select_two);

		followDialog = new AlertDialog.Builder(this,
				R.style.CustomProgressDialog).create();
		// The receiver box starts ticked whenever receiverFollow is non-zero; the user's own box
		// keeps its layout default.
		if (order.getReceiverFollow() != 0) {
			isCheckedOther.setChecked(true);
		}
		followDialog.show();
		Window window = followDialog.getWindow();
		// setContentView comes after show(), so the custom view replaces the content the dialog
		// installs when first shown.
		followDialog.setContentView(view);
		WindowManager.LayoutParams params = followDialog.getWindow().getAttributes();
		window.setGravity(Gravity.BOTTOM);
		followDialog.setCanceledOnTouchOutside(false);
		// Bottom-anchored, full width and content height; outside touches don't close it, so only
		// the dialog buttons do.
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}

	@Override
	protected void initListener() {
		FOLLOW.setOnClickListener(this);
		FOLLOW_SECOND.setOnClickListener(this);
		FOLLOW_Four.setOnClickListener(this);
		FOLLOW_Five.setOnClickListener(this);
		Implement.setOnClickListener(this);
		Implement_second.setOnClickListener(this);
		Implement_third.setOnClickListener(this);
		Implement_Four.setOnClickListener(this);
		Implement_Five.setOnClickListener(this);
		CancelOrder.setOnClickListener(this);
		Receipt_five.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_follow || id == R.id.btn_follow_second
				|| id == R.id.btn_follow_four || id == R.id.btn_follow_five) {
			// orderType true checks senderFollow: when it is not 1, the receiver's phone is looked
			// up first, and a successful lookup opens the two-checkbox dialog. When it is 1, the
			// unfollow dialog opens.
			if (orderType) { // 承接方
				if (order.getSenderFollow() != beFollowed) {
					// 查询iphone
					queryAccountByTelephone(order.getReceiverAddr()
							.getTelephone());
					return;
				}
				showPopupWindow(false, beFollowed);
			} else { // 托运方
				// orderType false checks receiverFollow instead: 0 or any value other than 1 opens
				// the follow dialog, and 1 opens the unfollow dialog.
				if (order.getReceiverFollow() != beFollowed) {
					showPopupWindow(false, noFollowed);
				} else {
					showPopupWindow(false, beFollowed);
				}
			}
		} else if (id == R.id.implement || id == R.id.implement_second
				|| id == R.id.implement_third || id == R.id.implement_four
				|| id == R.id.implement_five) {
			Intent intent = new Intent();
			intent.putExtra("orderListBean", order);
			// The description extra is added only when goods exist, and it uses just the first
			// goods name followed by "; ".
			if (order.getGoodsInfos() != null && order.getGoodsInfos().size() > 0) {
				intent.putExtra("des",
						getString(R.string.description)
								+ order.getGoodsInfos().get(0).getGoodsName()
								+ "; ");
			}
			intent.setClass(context, MapOrderExecutionDetailsActivity.class);
			context.startActivity(intent);
		} else if (id == R.id.cancel_order) {
			Intent intent = new Intent();
			// Passes the order id, its booking number and its item code as the product type.
			intent.putExtra("orderId", order.getId());
			intent.putExtra("busiBookNo", order.getBusiBookNo());
			intent.putExtra("productType", order.getItemCode());
			intent.setClass(context, CancelOrderActivity.class);
			context.startActivity(intent);
		} else if (id == R.id.receipt_five) {
			showReceipt(order.getId());
		} else if (id == R.id.tv_policy) {
			Intent intentWeb = new Intent(context, WebViewActivity.class);
			// Builds the policy address as base URL + "/customer/order/" + unit code + "/" + apply
			// number + "/" + booking number + "/goShowPdf".
			intentWeb.putExtra("url", RuntimeConfig.STATION_BASE_URL
					+ "/customer/order/" + order.getUnitCode() + "/"
					+ order.getApplyNo() + "/" + order.getBusiBookNo()
					+ "/goShowPdf");
			startActivity(intentWeb);
		}

	}

	/**
	 * 签收弹框
	 * */
	public void showReceipt(int orderId) {
		// Built with only the order id, so orderListBean stays null and the listener's guard
		// allows only the two receipt ids.
		DialogClickListener dialogClickListener = new DialogClickListener(orderId);
		View view = View.inflate(this, R.layout.order_receipt_dialog, null);
		receipt_confirm = (TextView) view.findViewById(R.id.receipt_confirm);
		receipt_confirm.setOnClickListener(dialogClickListener);
		receipt_cancel_btn = (TextView) view
				.findViewById(R.id.receipt_cancel_btn);
		receipt_cancel_btn.setOnClickListener(dialogClickListener);

		alertDialog = new AlertDialog.Builder(this,
				R.style.CustomProgressDialog).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		alertDialog.setContentView(view);
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		window.setGravity(Gravity.BOTTOM);
		alertDialog.setCanceledOnTouchOutside(false);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

	}

	/**
	 * 设置弹框
	 */
	public void showPopupWindow(Boolean isShow, int beFollowed1) {
		// The title and confirm label depend only on whether beFollowed1 equals beFollowed, which
		// is 1. The follow message type is picked later from the order's receiverFollow, not from
		// this argument.
		DialogClickListener dialogClickListener = new DialogClickListener(order);
		View view = View.inflate(this, R.layout.order_follow_dialog, null);
		dialog_confirm = (TextView) view.findViewById(R.id.dialog_confirm);

		if (beFollowed1 == beFollowed) {
			((TextView) view.findViewById(R.id.dialog_title))
					.setText("取消关注后不再收到订单消息");
			dialog_confirm.setText(getString(R.string.confirm));
		} else {
			((TextView) view.findViewById(R.id.dialog_title))
					.setText("关注后将收到订单的最新消息");
			dialog_confirm.setText(getString(R.string.confirm_follow));
		}
		dialog_confirm.setOnClickListener(dialogClickListener);
		dialog_cancel_btn = (TextView) view.findViewById(R.id.dialog_cancel_btn);
		dialog_cancel_btn.setOnClickListener(dialogClickListener);
		alertDialog = new AlertDialog.Builder(this,
				R.style.CustomProgressDialog).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		alertDialog.setContentView(view);
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		window.setGravity(Gravity.BOTTOM);
		alertDialog.setCanceledOnTouchOutside(false);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}

	/**
	 * 签收成功弹框
	 * */
	public void showConfirm() {
		// Plain centered notice with no wired buttons; unlike the other dialogs, touching outside
		// closes it.
		View view = View.inflate(this, R.layout.order_confirm, null);
		alertDialog = new AlertDialog.Builder(this,
				R.style.CustomProgressDialog).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		alertDialog.setContentView(view);
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		window.setGravity(Gravity.CENTER);
		alertDialog.setCanceledOnTouchOutside(true);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
	}

	/**
	 * 修改单据状态
	 * */
	protected void updateOrderStatus(int id, int status) {
		// The receipt dialog calls this with its order id and status 6; the reply is handled by
		// the updateOrderTask branch of onTaskSuccess.
		UpdateOrderRequest request = InitRequest.initUpdateOrderRequest(id,
				status, null);
		updateOrderTask = new UpdateOrderTask(request, this);
		excuteTask(updateOrderTask);
	}

	/**
	 * 关注订单
	 * */

	public void followOrder(int msgType) {
		// Closes the follow or unfollow dialog, then sends one follow request for the signed-in
		// account.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}

		followOrderTask = new FollowOrderTask(
				InitRequest.initFollowOrderTask(AppContext.getInstance()
						.getAccountId(), AppContext.getInstance()
						.getAccountUserName(), order.getBusiBookNo(), msgType,
						AppContext.getInstance().getAccountRealName()),
				OrderItemInfoActivity.this);
		excuteTask(followOrderTask, false);
	}

	/**
	 * 关注订单
	 * */

	public void followOrder(int msgType, boolean f) {

		if (followDialog != null) {
			followDialog.dismiss();
		}

		// Makes onTaskSuccess consult the checkboxes; with neither box ticked, no request is sent
		// and the dialog simply closes.
		isChecked = true;
		// 通知收货方
		if (isCheckedOther.isChecked()) {
			// The receiver is followed under acctUsername and the receiver's name, both taken from
			// the order and the lookup.
			followotherOrderTask = new FollowOrderTask(
					InitRequest.initFollowOrderTask(AppContext.getInstance()
							.getAccountId(), acctUsername, order
							.getBusiBookNo(), msgType, order.getReceiverAddr()
							.getName()), OrderItemInfoActivity.this);
			excuteTask(followotherOrderTask, false);
		}

		// 关注
		if (isCheckedMe.isChecked()) {
			// Same request as followOrder(int) for the signed-in account; only this task's reply
			// can toggle the label.
			followOrderTask = new FollowOrderTask(
					InitRequest.initFollowOrderTask(AppContext.getInstance()
							.getAccountId(), AppContext.getInstance()
							.getAccountUserName(), order.getBusiBookNo(),
							msgType, AppContext.getInstance()
									.getAccountRealName()),
					OrderItemInfoActivity.this);
			excuteTask(followOrderTask, false);
		}
	}

	/**
	 * 按钮点击监听器
	 */
	protected class DialogClickListener implements View.OnClickListener {
		/**
		 * Each constructor sets only some fields: the int form leaves orderListBean null, and the
		 * order forms leave orderId at 0.
		 */
		private int orderId;
		private String des;

		private OrderQueryRes orderListBean;

		public DialogClickListener(int orderId) {
			this.orderId = orderId;
		}

		public DialogClickListener(OrderQueryRes orderListBean) {
			this.orderListBean = orderListBean;
		}

		public DialogClickListener(OrderQueryRes orderListBean, String des) {
			this.des = des;
			this.orderListBean = orderListBean;
		}

		@Override
		public void onClick(View v) {
			// The receipt dialog's listener carries only the order id.
			if (orderListBean == null && v.getId() != R.id.receipt_confirm && v.getId() != R.id.receipt_cancel_btn) {
				return;
			}
			// dialog_cancel_btn appears in both follow layouts, so cancel closes whichever follow
			// dialogs exist; dismissing one already closed has no effect.
			int id = v.getId();
			if (id == R.id.dialog_cancel_btn) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				if (followDialog == null) {
					return;
				}
				followDialog.dismiss();
			} else if (id == R.id.dialog_confirm) { // 确认关注
				// Follow type 0 when the order's receiverFollow is 0, otherwise 1, so a
				// receiverFollow of 2 sends 1.
				if (orderListBean.getReceiverFollow() == 0) {
					followOrder(0);
				} else {
					followOrder(1);
				}
			} else if (id == R.id.select_dialog_confirm) { //选着关注
				// The selection dialog always sends message type 0 for each ticked box.
				followOrder(0, true);
			} else if (id == R.id.receipt_confirm) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
				// Closes the receipt dialog before sending the status update, so a slow reply
				// can't leave it open.
				updateOrderStatus(orderId, 6);
			} else if (id == R.id.receipt_cancel_btn) { // 取消
				if (alertDialog == null) {
					return;
				}
				alertDialog.dismiss();
			}
		}
	}

	private void showCollectionOnDelivery(OrderQueryRes order) {
		if (order == null) {
			return;
		}

		if (order.isCollectDelivery()) {
			// A ViewStub can be inflated only once; initData calls this method a single time, and
			// the views below exist only after this call.
			mVsCollectionOnDelivery.inflate();
			RadioButton rb = (RadioButton) findViewById(R.id.rb_yes);
			rb.setChecked(true);

			TextView paymentForGoodsDetailTv = (TextView) findViewById(R.id.tv_payment_for_goods_detail);
			// A null delivery amount leaves the detail text as laid out; otherwise it is formatted
			// into the resource string.
			if (order.getDeliveryMoney() != null) {
				paymentForGoodsDetailTv.setText(getString(
						R.string.collection_payment_detail,
						order.getDeliveryMoney()));
			}

			TextView remarkDetailTv = (TextView) findViewById(R.id.tv_collection_remark_detail);
			if (!TextUtils.isEmpty(order.getDeliveryRemark())) {
				remarkDetailTv.setText(order.getDeliveryRemark());
			}

			showCollectionImage(order.getAttachUrlList());
		}

	}

	private void showCollectionImage(List<String> uriList) {
		// A null or empty list leaves the appendix grid empty and unconfigured.
		if (uriList == null) {
			return;
		}

		if (uriList.isEmpty()) {
			return;
		}

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_collection_appendix);

		final List<PhotoAdapter.PhotoItem> photoItems = new ArrayList<>();
		for (String string : uriList) {
			// Each URL string is parsed to a Uri and wrapped in its own photo item, in list order.
			PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(3);
			photoItem.setUri(Uri.parse(string));
			photoItems.add(photoItem);
		}

		PhotoAdapter adapter = new PhotoAdapter(this, photoItems);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

		// the spacing of two photo
		float density = AppContext.getInstance().getContext().getResources()
				.getDisplayMetrics().density;
		// Two density-independent pixels converted to pixels and truncated: a density of 3.0 gives
		// 6 and 1.5 gives 3.
		int space = (int) (density * 2);
		SpacingDecoration decoration = new SpacingDecoration(space, 0, false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setAdapter(adapter);

		adapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
			@Override
			public void onPhotoClick(int position) {
				PhotoAdapter.PhotoItem photoItem = photoItems.get(position);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(photoItem.getUri(), "image/*");
				startActivity(intent);
			}
		});
	}
}
