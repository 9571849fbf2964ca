/*
 * Lets the user edit the first goods entry of an order passed in through the intent, then either
 * submit the change or confirm the existing data unchanged. initData pre-fills the fields from the
 * order and loads the goods types from the Realm dictionary into mGoodsTypeDic, which
 * GoodsTypeAdapter shows as a three-column grid. Each type tap or watched text edit runs
 * changeOperation, which enables either the modify button or the confirm button. Submitting
 * validates the fields and builds one request, and it may first ask the server whether an SMS
 * captcha is needed. onTaskSuccess then routes the reply to SmsVerifyActivity or to the modify
 * task, whose success opens a dialog that posts a refresh event and finishes.
 */
package com.renvelia.system.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.BanEmojiTextWatcher;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.global.utils.EditTextLimitUtil;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.order.view.make.PriceAboutActivity;
import com.renvelia.system.common.bean.MobileGoodsInfoReq;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.network.request.BatchModifyGoodsInfoReq;
import com.renvelia.system.network.request.NeedSendCaptchaReq;
import com.renvelia.system.network.response.NeedSendCaptchaRes;
import com.renvelia.system.network.task.BatchModifyGoodsInfoTask;
import com.renvelia.system.network.task.NeedSendCaptchaTask;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改货物信息界面
 */
public class GoodsInfoEditActivity extends BaseAppTitleActivity implements View.OnClickListener, TextWatcher {

	/**
	 * makeBundle writes the order under this key and initData reads it back, so both must use the
	 * same key.
	 */
	private static final String BUNDLE_KEY_ORDER_BEAN = "order_bean";

	/* Data Model */
	private RealmResults<DataDictionary> mGoodsTypeList;
	/**
	 * Holds only the top-level entries of mGoodsTypeList; adapter positions and selectPosition
	 * index into this list, not into the Realm results.
	 */
	private List<DataDictionary> mGoodsTypeDic;
	private GoodsTypeAdapter mGoodsTypeAdapter;
	/**
	 * The name drives isShowVolume and the change check; the code is the value sent in the
	 * request.
	 */
	private String mGoodsTypeName;
	private String mGoodsTypeCode;

	/* View Widget */
	private RecyclerView mGoodsType;
	/**
	 * Container for length, width and height, visible only while the selected type is the
	 * big-piece type.
	 */
	private View mVolume;
	private EditText mGoodsLength;
	private EditText mGoodsWidth;
	private EditText mGoodsHeight;
	private EditText mGoodsWeight;
	private TextInputLayout mGoodsWeightLayout;
	private EditText mGoodsPin;
	private EditText mGoodsNum;
	private TextView mGoodsValue;
	private TextView mBulkyPriceDescription;
	private View mInformation;
	private TextView mModifyInformation;
	private TextView mConfirmationInformation;
	private View mGoodsNumLayou;
	/**
	 * Highlighted grid position; it starts at 0 and is reset to 0 by getData when it falls past
	 * the end of the list.
	 */
	private int selectPosition = 0;

	/**
	 * When this is absent from the intent, initData toasts and finishes before anything else is
	 * loaded.
	 */
	private MobileStationOrderDetailBean orderDetailBean;
	/**
	 * Created once and reused; every submit overwrites its fields before sending, and the same
	 * object is handed to SmsVerifyActivity.
	 */
	private BatchModifyGoodsInfoReq mBatchModifyGoodsInfoReq;
	/**
	 * Kept so onTaskSuccess can tell which task a response belongs to.
	 */
	private BatchModifyGoodsInfoTask batchModifyGoodsInfoTask;
	/**
	 * Baseline for isChangeGoods; while it is null, every state counts as changed, so only modify
	 * is enabled.
	 */
	private MobileGoodsInfo goodsInfo;
	/**
	 * Used for the dictionary lookup and may be rewritten there, while the request always takes
	 * the product type straight from the bean.
	 */
	private String mProductType;
	private Realm mRealm;
	/**
	 * Set by showConfirm; a dialog_confirm click acts only when it is non-null.
	 */
	private AlertDialog alertDialog;
	private NeedSendCaptchaTask mSendCaptchaTask;

	/**
	 * Callers put this bundle into the intent that starts this activity.
	 */
	public static Bundle makeBundle(MobileStationOrderDetailBean bean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_ORDER_BEAN, bean);
		return bundle;
	}

	// 限制输入内容，只显示数字 (包括小数)
	private KeyListener listener = new NumberKeyListener() {

		// Reports a decimal number input type so the soft keyboard offers digits and a decimal
		// point.
		public int getInputType() {
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}

		@Override
		protected char[] getAcceptedChars() {
			// Only digits and the dot are accepted, so a minus sign cannot be typed into the four
			// measure fields.
			char[] numberChars = {
					'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'
			};
			return numberChars;
		}
	};

	@Override
	protected int getLayoutResId() {
		// The layout is shared with the add-goods screen, which is why initView hides its next
		// button.
		return R.layout.activity_add_agency_goodsinfo;
	}

	@Override
	protected void initView() {

		// Registered before anything else and unregistered in onDestroy; the registration also
		// lets this activity receive the refresh event it posts itself.
		EventBus.getDefault().register(this);
		mGoodsType = (RecyclerView) findViewById(R.id.rv_goods_type);
		mGoodsLength = (EditText) findViewById(R.id.et_goods_length);
		mGoodsWeightLayout = (TextInputLayout) findViewById(R.id.til_goods_weight);
		mGoodsWidth = (EditText) findViewById(R.id.et_goods_width);
		mGoodsHeight = (EditText) findViewById(R.id.et_goods_height);

		mGoodsPin = (EditText) findViewById(R.id.et_goods_pin);
		mGoodsWeight = (EditText) findViewById(R.id.et_goods_weight);
		mGoodsNum = (EditText) findViewById(R.id.et_goods_num);
		mGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
		mBulkyPriceDescription = (TextView) findViewById(R.id.tv_bulky_price_description);

		mModifyInformation = (TextView) findViewById(R.id.tv_modify_information);
		mConfirmationInformation = (TextView) findViewById(R.id.tv_confirmation_information);
		mVolume = findViewById(R.id.ll_volume);
		mGoodsNumLayou = findViewById(R.id.til_goods_num);
		mInformation = findViewById(R.id.ll_confirmation_information);
		// The shared layout's next button is hidden and the modify/confirm row is shown in its
		// place.
		Button btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setVisibility(View.GONE);
		mInformation.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {

		// The same listener instance is installed on all four measure fields below.
		EditTextLimitUtil.setPricePoint(mGoodsWeight);
		EditTextLimitUtil.setPricePoint(mGoodsLength);
		EditTextLimitUtil.setPricePoint(mGoodsWidth);
		EditTextLimitUtil.setPricePoint(mGoodsHeight);

		//设置只显示数字  (包括小数点)
		mGoodsWeight.setKeyListener(listener);
		mGoodsLength.setKeyListener(listener);
		mGoodsWidth.setKeyListener(listener);
		mGoodsHeight.setKeyListener(listener);

		mGoodsValue.setOnClickListener(this);

		mModifyInformation.setOnClickListener(this);
		mConfirmationInformation.setOnClickListener(this);
		// Only the emoji filter is added here; the change watcher is attached in updateGoodsInfo
		// after the fields are pre-filled.
		mGoodsPin.addTextChangedListener(new BanEmojiTextWatcher(mGoodsPin));
	}

	@Override
	protected void initData() {
		orderDetailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_BEAN);

		// With no order, mGoodsTypeList and mRealm stay null, which is why onDestroy null-checks
		// both.
		if (orderDetailBean == null) {
			ToastUtils.toastShort(R.string.error_system);
			finish();
			return;
		}

		// This must run before getData, because getData picks selectPosition by matching the
		// mGoodsTypeName set here.
		updateGoodsInfo(orderDetailBean.getGoodsInfoList());

		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		setTitleText(R.string.cityexpress_goods_info_title_text);
		mProductType = orderDetailBean.getProductType();
		// For the dictionary lookup, one product type changes the weight hint, one is mapped to
		// another type, and one hides the goods-value link.
		if ("OTCZS".equals(mProductType)) {
			mGoodsWeightLayout.setHint(getString(R.string.cmd_fill_weights_hint));
		} else if ("ITCKD".equals(mProductType)) {
			mProductType = "OTCKD";
		} else if ("OTCYSEX".equals(mProductType)) {
			mGoodsValue.setVisibility(View.GONE);
		}
		mRealm = AppContext.getGlobalRealm();
		// The query result is live; the change listener reruns getData whenever the underlying
		// Realm data changes.
		mGoodsTypeList = DictionaryUtils.queryDictionary(this, mRealm, 3, mProductType);

		mGoodsTypeList.addChangeListener(realmChangeListener);

		mGoodsTypeDic = new ArrayList<>();
		// An empty result leaves the grid empty until realmChangeListener fills it.
		if (!mGoodsTypeList.isEmpty()) {
			getData();
		}

		// The adapter is attached after getData so that the first bind already sees the filtered
		// list and the chosen position.
		mGoodsType.setLayoutManager(new GridLayoutManager(this, 3));
		mGoodsType.setItemAnimator(new DefaultItemAnimator());
		mGoodsTypeAdapter = new GoodsTypeAdapter();
		mGoodsType.setAdapter(mGoodsTypeAdapter);
	}

	/**
	 * Only entry 0 is used; if the list is null or empty, or entry 0 is null, the fields stay
	 * blank and no change watchers are attached.
	 */
	private void updateGoodsInfo(List<MobileGoodsInfo> goodsInfoList) {
		LogCat.d(LOG_TAG, "List<MobileGoodsInfo>-isNull:" + (goodsInfoList != null && !goodsInfoList.isEmpty()));
		if (goodsInfoList == null || goodsInfoList.isEmpty()) {
			return;
		}
		goodsInfo = goodsInfoList.get(0);
		if (goodsInfo == null) {
			LogCat.d(LOG_TAG, "MobileGoodsInfo-isNull:true");
			return;
		}
		mGoodsWeight.setText(goodsInfo.getGoodsWeight());
		// Each setSelection puts the caret after the pre-filled text.
		mGoodsWeight.setSelection(mGoodsWeight.getText().length());

		mGoodsPin.setText(StringUtil.format(goodsInfo.getGoodsName()));
		mGoodsPin.setSelection(mGoodsPin.getText().length());
		mGoodsNum.setText(StringUtil.formatIntString(goodsInfo.getGoodsQty()));
		mGoodsNum.setSelection(mGoodsNum.getText().length());
		mGoodsTypeName = goodsInfo.getGoodsTypeName();
		// isShowVolume reads the mGoodsTypeName assigned just above, so dimensions are pre-filled
		// only when the saved type is the big-piece type.
		if (isShowVolume()) {
			mGoodsLength.setText(goodsInfo.getGoodsLength());
			mGoodsLength.setSelection(mGoodsLength.getText().length());
			mGoodsWidth.setText(goodsInfo.getGoodsWide());
			mGoodsWidth.setSelection(mGoodsWidth.getText().length());
			mGoodsHeight.setText(goodsInfo.getGoodsHeight());
			mGoodsHeight.setSelection(mGoodsHeight.getText().length());
		}
		// The watchers are attached after the setText calls, so pre-filling does not run
		// changeOperation six times.
		mGoodsPin.addTextChangedListener(this);
		mGoodsNum.addTextChangedListener(this);
		mGoodsWeight.addTextChangedListener(this);
		mGoodsLength.addTextChangedListener(this);
		mGoodsWidth.addTextChangedListener(this);
		mGoodsHeight.addTextChangedListener(this);
	}

	public void clickLeft(View view) {
		finish();
	}

	/**
	 * Checks run in a fixed order and stop at the first failure. For example, weight "0.0" parses
	 * to 0, which is ≤ 0, so it is rejected before the quantity is examined; a quantity of "0" is
	 * < 1 and also rejected.
	 */
	public void clickRightText() {
		String tel = orderDetailBean.getStartTel();
		if (TextUtils.isEmpty(tel)) {
			ToastUtils.toastShort("发件人手机号码为空，不能修改货物信息！");
			return;
		}
		String goodsPin = mGoodsPin.getText().toString().trim();
		String goodsWeight = mGoodsWeight.getText().toString().trim();
		String goodsNum = mGoodsNum.getText().toString().trim();

		if (TextUtils.isEmpty(goodsWeight)) {
			ToastUtils.toastShort(R.string.text_goods_weight_tip);
			mGoodsWeight.requestFocus();
			return;
		} else if (Float.valueOf(goodsWeight) <= 0) {
			ToastUtils.toastShort(R.string.text_goods_weight_less_than_zero_tip);
			mGoodsWeight.requestFocus();
			return;
		} else if (TextUtils.isEmpty(goodsNum)) {
			ToastUtils.toastShort(R.string.text_goods_number_tip);
			mGoodsNum.requestFocus();
			return;
		} else if (Integer.valueOf(goodsNum) < 1) {
			ToastUtils.toastShort(R.string.text_goods_number_less_than_one_tip);
			mGoodsNum.requestFocus();
			return;
		}

		// This is taken from the bean, not from mProductType, so the mapped dictionary type is
		// never sent.
		String productType = orderDetailBean.getProductType();
		if (mBatchModifyGoodsInfoReq == null) {
			mBatchModifyGoodsInfoReq = new BatchModifyGoodsInfoReq();
		}
		mBatchModifyGoodsInfoReq.setOrderId(orderDetailBean.getOrderId());
		mBatchModifyGoodsInfoReq.setProductType(productType);

		// Role id selection: for example, any product type other than OTCYSEX with start locus "M"
		// yields 23, OTCYSEX always yields 3, and everything else keeps 7.
		int roleId = 7;
		if ("OTCYSEX".equals(productType)) {
			roleId = 3;
		} else {
			String startLocus = orderDetailBean.getStartLocus();
			if ("M".equals(startLocus)) {
				roleId = 23;
			}
		}

		mBatchModifyGoodsInfoReq.setRoleId(roleId);

		// The request always carries exactly one goods entry.
		List<MobileGoodsInfoReq> goodsInfoList = new ArrayList<MobileGoodsInfoReq>();
		MobileGoodsInfoReq mobileGoodsInfoReq = new MobileGoodsInfoReq();
		mobileGoodsInfoReq.setGoodsType(mGoodsTypeCode);
		mobileGoodsInfoReq.setGoodsName(goodsPin);
		mobileGoodsInfoReq.setGoodsQty(goodsNum);
		mobileGoodsInfoReq.setGoodsQtyUnit("011");
		mobileGoodsInfoReq.setGoodsWeight(goodsWeight);
		mobileGoodsInfoReq.setGoodsWeightUnit("035");

		// Dimensions are validated only for the big-piece type; returning here leaves the reused
		// request partly filled, but the next submit sets every field again.
		if (isShowVolume()) {
			String goodsLength = mGoodsLength.getText().toString().trim();
			String goodsWidth = mGoodsWidth.getText().toString().trim();
			String goodsHeight = mGoodsHeight.getText().toString().trim();

			if (StringUtil.isNullOrZero(goodsLength)) {
				ToastUtils.toastShort(R.string.text_goods_length_tip);
				mGoodsLength.requestFocus();
				return;
			} else if (StringUtil.isNullOrZero(goodsWidth)) {
				ToastUtils.toastShort(R.string.text_goods_width_tip);
				mGoodsWidth.requestFocus();
				return;
			} else if (StringUtil.isNullOrZero(goodsHeight)) {
				ToastUtils.toastShort(R.string.text_goods_height_tip);
				mGoodsHeight.requestFocus();
				return;
			}

			mobileGoodsInfoReq.setGoodsLength(goodsLength);
			mobileGoodsInfoReq.setGoodsWide(goodsWidth);
			mobileGoodsInfoReq.setGoodsHeight(goodsHeight);
		}

		goodsInfoList.add(mobileGoodsInfoReq);
		mBatchModifyGoodsInfoReq.setGoodsInfoList(goodsInfoList);
		// The captcha query is skipped only when the sender number and the contact number are both
		// empty or malformed; a valid sender number alone is enough to attempt it.
		String tempShipCustLinkTel = orderDetailBean.getTempShipCustLinkTel();
		boolean isTelEmpty = TextUtils.isEmpty(tempShipCustLinkTel)
				|| !StringUtils.isMobileNO(tempShipCustLinkTel);//联系人手机号码为空或不符合格式
		boolean isTel = !StringUtils.isMobileNO(tel);//发件人手机号码是否不符合格式
		// 有可用的手机号码时，先查询是否需要短信验证码
		if (!(isTel && isTelEmpty)) {
			// If isSend could not start the query, the code falls through and submits directly.
			boolean sendIsSuccess = isSend();
			if (sendIsSuccess) {
				return;
			}
		}
		receipt();
	}

	private void receipt() {
		// A new task is made on each submit and its reply is handled in onTaskSuccess.
		batchModifyGoodsInfoTask = new BatchModifyGoodsInfoTask(mBatchModifyGoodsInfoReq, this);
		excuteTask(batchModifyGoodsInfoTask);
	}

	private void sendVerifyCode() {
		Intent intent = new Intent(this, SmsVerifyActivity.class);
		// Hands the order and the prepared request to the SMS screen in goods-info mode; this
		// activity stays open behind it.
		intent.putExtras(SmsVerifyActivity.makeBundle(orderDetailBean, mBatchModifyGoodsInfoReq, SmsVerifyActivity.SMS_GOODS_INFO));
		startActivity(intent);
	}

	/**
	 * 判断是否发送验证码
	 *
	 * @return true 已发起是否需要验证码的查询， false 无法查询。
	 */
	private boolean isSend() {
		// A query is possible only when a GPS location exists and its city name matches a CityInfo
		// row in Realm.
		LocationInfo info = GPSMgr.getInstance(context).getLocationInfo();
		if (info != null) {
			CityInfo cityInfo = AppContext.getGlobalRealm().where(CityInfo.class)
				.equalTo("cityName", info.getCity())
				.findFirst();
			if (cityInfo != null) {
				NeedSendCaptchaReq mSendCaptchaReq = new NeedSendCaptchaReq();
				mSendCaptchaReq.setProductType(orderDetailBean.getProductType());
				mSendCaptchaReq.setBizType("1");
				mSendCaptchaReq.setCityId(cityInfo.getCityId());
				mSendCaptchaReq.setBusiNo(orderDetailBean.getBusiBookNo());

				mSendCaptchaTask = new NeedSendCaptchaTask(mSendCaptchaReq, this);
				excuteTask(mSendCaptchaTask);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		// The button tag is the adapter position set in onBindViewHolder; tapping the selected
		// type again does nothing.
		if (v.getId() == R.id.button) {

			if (selectPosition == (int) v.getTag()) {
				return;
			}
			int tempPosition = selectPosition;
			selectPosition = (int) v.getTag();
			DataDictionary dic = mGoodsTypeDic.get(selectPosition);
			mGoodsTypeName = dic.getName();
			mGoodsTypeCode = dic.getCode();
			// Both the old and the new positions are redrawn so the highlight moves; the type then
			// decides dimension visibility and the button state.
			mGoodsTypeAdapter.notifyItemChanged(tempPosition);
			mGoodsTypeAdapter.notifyItemChanged(selectPosition);
			showVolume();
			changeOperation();
		} else if (v.getId() == R.id.tv_modify_information) {
			clickRightText();
		} else if (v.getId() == R.id.tv_confirmation_information) {
			// Confirming unchanged data calls onEvent directly; onEvent never reads its argument,
			// so null is acceptable.
			onEvent(null);
		} else if (v.getId() == R.id.tv_goods_value) {
			startActivity(new Intent(this, PriceAboutActivity.class));
		} else if (v.getId() == R.id.dialog_confirm) {
			if (alertDialog != null) {
				// The refresh event also reaches this activity's own onEvent, which records the
				// confirmation flag before finish runs.
				alertDialog.dismiss();
				OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
				EventBus.getDefault().post(event);
				finish();
			}
		}
	}

	/**
	 * Reads the activity's mGoodsTypeDic and selectPosition directly, so the activity must notify
	 * it whenever either changes.
	 */
	private class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeViewHolder> {

		@Override
		public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_type, parent, false);
			return new GoodsTypeViewHolder(view);
		}

		@Override
		public void onBindViewHolder(GoodsTypeViewHolder holder, int position) {
			holder.button.setOnClickListener(GoodsInfoEditActivity.this);
			holder.button.setTag(position);
			holder.button.setText(getItem(position));

			if (position == selectPosition) {
				holder.button.setBackgroundResource(R.drawable.radiobutton_background_checked);
				holder.button.setTextColor(getResources().getColor(R.color.white));
			} else {
				holder.button.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
				holder.button.setTextColor(getResources().getColor(R.color.gray));
			}
		}

		@Override
		public int getItemCount() {
			// Returns 0 while the list has not yet been created.
			return (mGoodsTypeDic != null) ? mGoodsTypeDic.size() : 0;
		}

		public String getItem(int position) {
			return mGoodsTypeDic.get(position).getName();
		}
	}

	/**
	 * Static, so it keeps no reference to the activity; it holds only the button found in the item
	 * layout.
	 */
	private static class GoodsTypeViewHolder extends RecyclerView.ViewHolder {

		private Button button;

		GoodsTypeViewHolder(View itemView) {
			super(itemView);
			button = (Button) itemView.findViewById(R.id.button);
		}

	}

	/**
	 * Keeps entries whose code characters at index 4–7 are "0000". For example, "01020000" is kept
	 * and "01020300" is dropped, so every code must be at least eight characters long.
	 */
	private void getData() {
		mGoodsTypeDic.clear();
		for (DataDictionary dic : mGoodsTypeList) {
			if (dic.getCode().substring(4, 8).equals("0000")) {
				mGoodsTypeDic.add(dic);
				if (dic.getName().equals(mGoodsTypeName)) {
					// Preselects the type whose name matches the saved goods type name. If nothing
					// matches, selectPosition keeps its earlier value, which is 0 on first load, and
					// falls back to 0 below when it is past the end of the list.
					selectPosition = mGoodsTypeDic.indexOf(dic);
				}
			}
		}
		// The chosen entry's name and code are copied back, so a saved type name that matched
		// nothing is replaced by the name of entry 0.
		if (!mGoodsTypeDic.isEmpty()) {
			if (selectPosition >= mGoodsTypeDic.size()) {
				selectPosition = 0;
			}
			DataDictionary dic = mGoodsTypeDic.get(selectPosition);
			mGoodsTypeName = dic.getName();
			mGoodsTypeCode = dic.getCode();
			showVolume();
			changeOperation();
		}
	}

	private void showVolume() {
		if (isShowVolume()) {
			mVolume.setVisibility(View.VISIBLE);
		} else {
			mVolume.setVisibility(View.GONE);
		}
	}

	private boolean isShowVolume() {
		// A null mGoodsTypeName yields false.
		return getString(R.string.cmd_big_piece).equals(mGoodsTypeName);
	}

	/**
	 * The two buttons are mutually exclusive: modify is enabled only when something changed, and
	 * confirm only when nothing did.
	 */
	private void changeOperation() {
		boolean isChange = isChangeGoods();
		mModifyInformation.setEnabled(isChange);
		mConfirmationInformation.setEnabled(!isChange);
	}

	/**
	 * Compares the values returned by StringUtil's format helpers, not the raw text, and compares
	 * the type by name against mGoodsTypeName.
	 */
	private boolean isChangeGoods() {

		if (goodsInfo == null) {
			return true;
		}

		float oldWeight = StringUtil.formatFloat(goodsInfo.getGoodsWeight());
		float newWeight = StringUtil.formatFloat(mGoodsWeight.getText().toString().trim());

		String oldGoodsPin = StringUtil.format(goodsInfo.getGoodsName());
		String newGoodsPin = mGoodsPin.getText().toString().trim();

		String oldGoodsType = StringUtil.format(goodsInfo.getGoodsTypeName());

		int oldGoodsNum = StringUtil.formatInt(goodsInfo.getGoodsQty());
		int newGoodsNum = StringUtil.formatInt(mGoodsNum.getText().toString().trim());


		float oldGoodsLength = StringUtil.formatFloat(goodsInfo.getGoodsLength());
		float oldGoodsWidth = StringUtil.formatFloat(goodsInfo.getGoodsWide());
		float oldGoodsHeight = StringUtil.formatFloat(goodsInfo.getGoodsHeight());

		float newGoodsLength = StringUtil.formatFloat(mGoodsLength.getText().toString().trim());
		float newGoodsWidth = StringUtil.formatFloat(mGoodsWidth.getText().toString().trim());
		float newGoodsHeight = StringUtil.formatFloat(mGoodsHeight.getText().toString().trim());


		// For example, if weight, name, type and quantity all match, a different length counts as
		// a change only when the selected type is the big-piece type; otherwise the result is
		// false.
		if (oldWeight == newWeight
				&& oldGoodsPin.equals(newGoodsPin)
				&& oldGoodsType.equals(mGoodsTypeName)
				&& oldGoodsNum == newGoodsNum
				) {

			// 体积只在大件时参与比较
			if (isShowVolume()
					&& (oldGoodsLength != newGoodsLength
					|| oldGoodsWidth != newGoodsWidth
					|| oldGoodsHeight != newGoodsHeight)
					) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit to a watched field, keeping the buttons in step with the text.
		changeOperation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is removed before the Realm is closed so that no callback runs against a
		// closed instance.
		if (mGoodsTypeList != null) {
			mGoodsTypeList.removeChangeListener(realmChangeListener);
		}
		if (mRealm != null) {
			mRealm.close();
		}
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Ignores changes while finishing; otherwise it rebuilds the filtered list and redraws the
	 * whole grid.
	 */
	private RealmChangeListener realmChangeListener = new RealmChangeListener() {
		@Override
		public void onChange(Object element) {
			if (isFinishing()) {
				return;
			}
			getData();
			mGoodsTypeAdapter.notifyDataSetChanged();
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OrderManagerDetailRefreshEvent event) {
		// Stores a per-order flag keyed by the order's busiBookNo followed by
		// "goodsInfoConfirmation", then closes the screen.
		SPUtils.putBoolean(orderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", true);
		finish();
	}

	/**
	 * 显示确认对话框
	 */
	public void showConfirm() {

		View view = View.inflate(this, R.layout.city_express_order_confirm, null);
		alertDialog = new AlertDialog.Builder(this, R.style.CustomProgressDialog).create();
		// show comes before setContentView, because the AlertDialog installs its own layout when
		// first shown and would replace the custom view.
		alertDialog.show();

		Button dialogConfirm = (Button) view.findViewById(R.id.dialog_confirm);
		dialogConfirm.setOnClickListener(this);
		Window window = alertDialog.getWindow();
		alertDialog.setContentView(view);//将自定义的布局文件设置给dialog

		WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();

		window.setGravity(Gravity.CENTER);
		alertDialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be dismissed by back or outside touches, so only the confirm button
		// closes it.
		alertDialog.setCancelable(false);

		wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		wl.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		super.onTaskSuccess(response);

		// Replies that arrive after finishing are ignored.
		if (isFinishing()) {
			return;
		}

		if (batchModifyGoodsInfoTask != null && batchModifyGoodsInfoTask.match(response)) {
			showConfirm();
		} else if (mSendCaptchaTask != null && mSendCaptchaTask.match(response)) {
			NeedSendCaptchaRes res = (NeedSendCaptchaRes) response;
			// If a captcha is needed, the SMS screen takes over; otherwise the modify request is
			// sent right away.
			if (res.isNeedCaptcha()) {
				sendVerifyCode();
			} else {
				receipt();
			}
		}
	}
}
