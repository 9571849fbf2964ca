/*
 * Collects the goods details for an agency order (type, name, count, weight, dimensions, and an
 * optional declared value with an ID number), writes them into the shared AgencyOrderReq and asks
 * the server for a platform price. On a successful price it opens the payment screen. Goods type,
 * count and currency come back from child activities through onActivityResult. The declared-value
 * toggle drives an insurance eligibility lookup whose outcome is kept in canInsurance, with
 * isReturn used to skip one listener pass. Typing a goods value recomputes the premium field,
 * clamped between 10 and 25.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.define.CityExpressDefine;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.request.GoodSearchReq;
import com.renvelia.cityexpress.system.network.request.QueryPlatFormExpressPriceReq;
import com.renvelia.cityexpress.system.network.response.QueryPlatFormExpressPriceRes;
import com.renvelia.cityexpress.system.network.task.GoodInsuranceTask;
import com.renvelia.cityexpress.system.network.task.QueryPlatFormExpressPriceTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.EditTextLimitUtil;
import com.renvelia.system.common.bean.AddressInfo;
import com.renvelia.system.common.bean.GoodsInfo;
import com.renvelia.system.common.bean.PlatFormDetailModel;
import com.renvelia.system.view.SelectCurrencyActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加代叫下单信息
 * 
 */
public class AddAgencyOrderGoodsInfoActivity extends BaseAppTitleActivity implements View.OnClickListener, TextWatcher {
	private View mGoodsType;
	private View mGoodsNumber;
	private View mCurrencySelection;
	private EditText mIdNumber;
	private EditText goodsValue;
	private EditText supportValue;
	private TextView currencySelection;
	private TextView goodsType;
	private EditText goodsPin;
	private TextView goodsNumber;
	private EditText goodsWeight;
	private EditText goodsLength;
	private EditText goodsWidth;
	private EditText goodsHeight;
	private ToggleButton useGoodsValue;
	private TextView mGoodsValueCurrency;
	private TextView mSupportValueCurrency;
	private TextView mInsuranceAgreement;
	private CheckBox mSmsNotification;
	private Button mNext;
	/**
	 * Quantity as text, parsed with Integer.valueOf in next; it is replaced together with unit and
	 * unitCode from the GoodsNumberActivity result.
	 */
	private String number="1";
	private String unit = "件";
	private String unitCode = "011";
	/**
	 * Stays null until a goods type comes back from GoodsTypeActivity; while it is empty,
	 * canInsurance refuses to turn the declared-value toggle on.
	 */
	private String mGoodsCode;
	/**
	 * Set in initData from AgencyOrderMainActivity; every value gathered here is written into this
	 * object rather than passed by Intent.
	 */
	private AgencyOrderReq mAgencyOrderReq;
	private QueryPlatFormExpressPriceTask mPriceTask;
	private GoodInsuranceTask mInsuranceTask;
	/**
	 * Currency code sent as goodsPaymentCurr, replaced by the code chosen in
	 * SelectCurrencyActivity.
	 */
	private String mSelection="142";
	/**
	 * Characters the ID number filter accepts; any other character rejects the whole insertion.
	 */
	private String[] mIdCard = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X" };
	/**
	 * 切换商品类型时取消保价，跳过一次保价状态处理的标识
	 */
	private boolean isReturn;
	// 0 标识没有去查过接口 1标识可以保价 2标识不能保价 -1标识正在重置状态
	private int canInsurance = 0;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_agency_order_goodsinfo;
	}

	@Override
	protected void initView() {
		mGoodsType = findViewById(R.id.ll_goods_type);
		goodsType = (TextView) findViewById(R.id.tv_goods_type);

		goodsPin = (EditText) findViewById(R.id.et_goods_pin);

		mGoodsNumber = findViewById(R.id.ll_goods_number);
		goodsNumber = (TextView) findViewById(R.id.tv_goods_number);

		goodsWeight = (EditText) findViewById(R.id.et_goods_weight);
		EditTextLimitUtil.setPricePoint(goodsWeight);
		goodsLength = (EditText) findViewById(R.id.et_goods_length);
		EditTextLimitUtil.setPricePoint(goodsLength);
		goodsWidth = (EditText) findViewById(R.id.et_goods_width);
		EditTextLimitUtil.setPricePoint(goodsWidth);
		goodsHeight = (EditText) findViewById(R.id.et_goods_height);
		EditTextLimitUtil.setPricePoint(goodsHeight);
		
		useGoodsValue = (ToggleButton) findViewById(R.id.tbn_use_goods_value);
		
		mCurrencySelection = findViewById(R.id.ll_currency_selection);
		currencySelection = (TextView) findViewById(R.id.tv_currency_selection);
		mGoodsValueCurrency = (TextView) findViewById(R.id.tv_goods_value_currency);
		mSupportValueCurrency = (TextView) findViewById(R.id.tv_support_value_currency);
		mInsuranceAgreement = (TextView) findViewById(R.id.tv_insurance_agreement);
		mSmsNotification = (CheckBox) findViewById(R.id.cb_sms_notification);
		mIdNumber = (EditText) findViewById(R.id.et_id_number);
		goodsValue = (EditText) findViewById(R.id.et_goods_value);
		EditTextLimitUtil.setPricePoint(goodsValue);
		supportValue = (EditText) findViewById(R.id.et_support_value);
		EditTextLimitUtil.setPricePoint(supportValue);
		mNext = (Button) findViewById(R.id.btn_next);
	}

	/**
	 * Wires click targets, the toggle listener, the ID filter and the numeric key listener;
	 * initData supplies mAgencyOrderReq, which the toggle path writes to.
	 */
	@Override
	protected void initListener() {
		mGoodsType.setOnClickListener(this);
		mGoodsNumber.setOnClickListener(this);
		mInsuranceAgreement.setOnClickListener(this);
		useGoodsValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				canInsurance(isChecked);
			}
		});
		mCurrencySelection.setOnClickListener(this);
		// The checked-change listener only fires on changes, so the initial enabled state of the
		// value and ID fields is copied from the toggle here.
		boolean isChecked = useGoodsValue.isChecked();
		// The activity itself is the watcher; afterTextChanged turns each goods value into a
		// premium.
		goodsValue.addTextChangedListener(this);
		goodsValue.setEnabled(isChecked);
		mIdNumber.setEnabled(isChecked);
		mNext.setOnClickListener(this);
		final List<String> idCardList = Arrays.asList(mIdCard);
		// 身份证号输入过滤：只允许数字，x/X 只能作为第18位输入
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Each character of the inserted text is checked. Returning an empty string drops
				// the whole insertion. x or X is refused while the current text has fewer than 17
				// characters. The check uses total length, not dstart, so once 17 characters exist
				// an x is accepted at any cursor position.
				for (int i = 0; i < source.toString().length(); i++) {
					if (!idCardList.contains(String.valueOf(source.charAt(i)))) {
						return "";
					} else if (mIdNumber.getText().toString().length() < 17) {
						if ("x".equals(String.valueOf(source.charAt(i)))
								|| "X".equals(String.valueOf(source.charAt(i)))) {
							return "";
						}
					}
				}
				return null;// 这里返回null 就会接受输入的内如 否则不接受
			}

		};
		// LengthFilter runs first and caps the field at 18 characters before the character filter
		// sees the input.
		mIdNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), filter });
		// Replaces the default key listener on the six numeric fields with the shared one below,
		// so each gets the decimal keypad and only digits and '.'.
		goodsValue.setKeyListener(listener);
		supportValue.setKeyListener(listener);
		goodsWeight.setKeyListener(listener);
		goodsLength.setKeyListener(listener);
		goodsWidth.setKeyListener(listener);
		goodsHeight.setKeyListener(listener);
	}

	/**
	 * One instance is shared by all six fields; getInputType picks the numeric soft keyboard with
	 * decimal point.
	 */
	private KeyListener listener = new NumberKeyListener() {
		@Override
		public int getInputType() {
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL; //调用软键盘
		}

		@Override
		protected char[] getAcceptedChars() {
			char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0','.' };
			return numberChars;
		}
	};

	/**
	 * 第一次进入mInsuranceTask为空。进入当前方法,或者isChecked的状态变化，则重新掉查询方法
	 * 由于切换商品类型，canInsurance 会被置为0,然后切换完再次掉此方法会被置为1,或者2
	 * 
	 * @param isChecked
	 */
	private void canInsurance(boolean isChecked) {
		// Unchecking clears the value, premium and applyCode both in the request and in the
		// fields. This happens before the isReturn check, so a goods-type change still wipes them.
		if (!isChecked) {
			mAgencyOrderReq.setGoodsValue(null);
			mAgencyOrderReq.setPremiumValue(null);
			mAgencyOrderReq.setApplyCode(null);
			goodsValue.setText("");
			supportValue.setText("");
			mIdNumber.setText("");
		}
		// Set only by onActivityResult when a new goods type unchecks the toggle; consumed here so
		// that pass neither toasts nor queries.
		if(isReturn){
			isReturn = false;
			return;
		}
		if(TextUtils.isEmpty(mGoodsCode)){
			ToastUtils.toastShort(R.string.text_select_goods_type_tip);
			useGoodsValue.setChecked(false);
			return;
		}else if(canInsurance==2){
			ToastUtils.toastShort(R.string.text_goods_type_not_use_insure_tip);
			useGoodsValue.setChecked(false);
			return;
		}else if(canInsurance==0){
			GoodSearchReq mGoodSearchReq = new GoodSearchReq();
			mGoodSearchReq.setAccountId(AppContext.getInstance().getAccountId());
			mGoodSearchReq.setItemCode(mAgencyOrderReq.getItemCode());
			mGoodSearchReq.setGoodsTypes(mGoodsCode);
			mInsuranceTask = new GoodInsuranceTask(mGoodSearchReq, this);
			excuteTask(mInsuranceTask);
		}
		// Reached for states 1, 0 and -1. Inputs follow isChecked. The premium field is not
		// touched here because afterTextChanged fills it.
		goodsValue.setEnabled(isChecked);
		mIdNumber.setEnabled(isChecked);
	}

	@Override
	protected void initData() {
		setTitleText(R.string.agency_order_txt);
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		// All later writes (goods, quote, currency) go into this shared request object.
		mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
	}

	/**
	 * 下一步
	 * 
	 * @param view
	 */
	public void next(View view) {
		String mGoodsType = goodsType.getText().toString().trim();
		String mGoodsPin = goodsPin.getText().toString().trim();
		String mGoodsNumber = goodsNumber.getText().toString().trim();
		String mGoodsWeight = goodsWeight.getText().toString().trim();
		String mGoodsLength = goodsLength.getText().toString().trim();
		String mGoodsWidth = goodsWidth.getText().toString().trim();
		String mGoodsHeight = goodsHeight.getText().toString().trim();
		// Fields are checked in screen order and the first empty one shows its tip. Type and count
		// are picked in other screens, so they get no focus.
		if (!TextUtils.isEmpty(mGoodsType)) {
			if (!TextUtils.isEmpty(mGoodsPin)) {
				if (!TextUtils.isEmpty(mGoodsNumber)) {
					if (!TextUtils.isEmpty(mGoodsWeight)) {
						if (!TextUtils.isEmpty(mGoodsLength)) {
							if (!TextUtils.isEmpty(mGoodsWidth)) {
								if (!TextUtils.isEmpty(mGoodsHeight)) {
									// A single GoodsInfo is built. Quantity and unit come from the
									// GoodsNumberActivity result or from the defaults "1" and its
									// unit.
									List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
									GoodsInfo goodsInfo = new GoodsInfo();
									goodsInfo.setGoodsType(mGoodsType);
									goodsInfo.setGoodsTypeCode(mGoodsCode);
									goodsInfo.setGoodsName(mGoodsPin);
									goodsInfo.setQty(Integer.valueOf(number));
									goodsInfo.setQtyUnit(unit);
									goodsInfo.setQtyUnitCode(unitCode);
									// Weight and dimensions are parsed as doubles from the
									// decimal-only fields; weight is labelled kg.
									goodsInfo.setWeight(Double.parseDouble(mGoodsWeight));
									goodsInfo.setWeightUnit("kg");
									goodsInfo.setLength(Double.parseDouble(mGoodsLength));
									goodsInfo.setWidth(Double.parseDouble(mGoodsWidth));
									goodsInfo.setHeight(Double.parseDouble(mGoodsHeight));
									goodsInfos.add(goodsInfo);
									mAgencyOrderReq.setGoodsInfos(goodsInfos);
									mAgencyOrderReq.setInsured(false);
									mAgencyOrderReq.setSmsNoty(0);
									// The default code or the one chosen in
									// SelectCurrencyActivity.
									mAgencyOrderReq.setGoodsPaymentCurr(mSelection);
									// The order does not move on here; the payment screen only
									// opens once the price lookup succeeds.
									getPlatformAnnouncedPrice(goodsInfo);
								} else {
									ToastUtils.toastShort(R.string.text_goods_height_tip);
									goodsHeight.requestFocus();
								}
							} else {
								ToastUtils.toastShort(R.string.text_goods_width_tip);
								goodsWidth.requestFocus();
							}
						} else {
							ToastUtils.toastShort(R.string.text_goods_length_tip);
							goodsLength.requestFocus();
						}
					} else {
						ToastUtils.toastShort(R.string.text_goods_weight_tip);
						goodsWeight.requestFocus();
					}
				} else {
					ToastUtils.toastShort(R.string.text_goods_number_tip);
				}
			} else {
				ToastUtils.toastShort(R.string.text_goods_pin_tip);
				goodsPin.requestFocus();
			}
		} else {
			ToastUtils.toastShort(R.string.text_goods_type_tip);
		}
	}

	/**
	 * 平台公布价
	 * 
	 * @param goodsInfo
	 */
	private void getPlatformAnnouncedPrice(GoodsInfo goodsInfo) {
		QueryPlatFormExpressPriceReq mReq = new QueryPlatFormExpressPriceReq();
		mReq.setAccountId(AppContext.getInstance().getAccountId());
		mReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
		mReq.setItemCode(mAgencyOrderReq.getItemCode());
		// Sender address fields feed the from side of the quote; the same variable is then reused
		// for the receiver.
		AddressInfo addressInfo = mAgencyOrderReq.getSenderAddr();
		mReq.setFromProvinceCode(addressInfo.getProvince());
		mReq.setFromCityCode(addressInfo.getCity());
		mReq.setFromCountyCode(addressInfo.getCounty());
		mReq.setShipLatitude(addressInfo.getAddressLatitude());
		mReq.setShipLongitude(addressInfo.getAddressLongitude());

		addressInfo = mAgencyOrderReq.getReceiverAddr();
		mReq.setArriveProvinceCode(addressInfo.getProvince());
		mReq.setArriveCityCode(addressInfo.getCity());
		mReq.setArriveCountyCode(addressInfo.getCounty());
		mReq.setCneeLatitude(addressInfo.getAddressLatitude());
		mReq.setCneeLongitude(addressInfo.getAddressLongitude());
		// Volume is length × width × height × 0.000001. For example, 50 × 40 × 30 = 60000, giving
		// 0.06.
		if (goodsInfo.getLength()!=null&&goodsInfo.getWidth()!=null&&goodsInfo.getHeight()!=null) {
			mReq.setVolume(BigDecimal.valueOf(goodsInfo.getLength()).multiply(BigDecimal.valueOf(goodsInfo.getWidth())).multiply(BigDecimal.valueOf(goodsInfo.getHeight())).multiply(BigDecimal.valueOf(0.000001)));
		}
		mReq.setWeight(BigDecimal.valueOf(goodsInfo.getWeight()));

		mPriceTask = new QueryPlatFormExpressPriceTask(mReq, this);
		excuteTask(mPriceTask);
	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		// A response arriving after the screen started finishing is ignored, so no navigation or
		// toggle change happens on a dying activity.
		if(isFinishing()){
			return;
		}
		super.onTaskSuccess(response);
		// match tells the price and insurance responses apart, since both come back through this
		// one callback.
		if (mPriceTask != null && mPriceTask.match(response)) {
			QueryPlatFormExpressPriceRes mRes = (QueryPlatFormExpressPriceRes) response;
			List<PlatFormDetailModel> quoteDetailList = mRes.getData().getQuoteDetailList();
			if (quoteDetailList == null || quoteDetailList.size() == 0) {
				ToastUtils.toastShort("获取平台报价失败！");
				return;
			}
			// Only the first quote is used; its number, id, type, predicted amount and currency go
			// into the request for the payment screen.
			PlatFormDetailModel mPlatFormDetailModel = quoteDetailList.get(0);
			mAgencyOrderReq.setQuoteNo(mPlatFormDetailModel.getQuoteNo());
			mAgencyOrderReq.setComQuoteId(String.valueOf(mPlatFormDetailModel.getQuoteId()));
			mAgencyOrderReq.setQuotedType(mPlatFormDetailModel.getQuoteType());
			mAgencyOrderReq.setPredictValue(mPlatFormDetailModel.getPredictValue());
			mAgencyOrderReq.setPredictCurr(mPlatFormDetailModel.getCurrency());
			Intent intent = new Intent(this, AddAgencyOrderPaymentActivity.class);
			startActivity(intent);
		}else if(mInsuranceTask != null && mInsuranceTask.match(response)){
			BaseResBean mBaseResBean = (BaseResBean)response;
			// Per the toast, retCode 0 means this goods type cannot be insured.
			if(mBaseResBean.getRetCode()==0){
				ToastUtils.toastShort(R.string.text_goods_type_not_use_insure_tip);
				// 取消勾选时只禁用输入框，不再重复提示
				canInsurance = -1;
				useGoodsValue.setChecked(false);
				canInsurance = 2;
			}else{
				// 1 lets later toggles skip the lookup; the fields enabled by canInsurance stay
				// enabled.
				canInsurance = 1;
			}
		}
	}

	@Override
	public void onTaskError(long taskId, int errorCode, String errorCodeDesc) {
		if(isFinishing()){
			return;
		}
		// A failed lookup quietly unchecks the toggle through the -1 pass. Resetting to 0 makes
		// the next toggle try the lookup again.
		if(mInsuranceTask != null && mInsuranceTask.match(taskId)){
			canInsurance = -1;
			useGoodsValue.setChecked(false);
			canInsurance = 0;
		}
		super.onTaskError(taskId, errorCode, errorCodeDesc);
	}

	@Override
	public void onClick(View v) {
		OnDoubleClickUtil.confiltClick(v);
		Intent intent;
		int id = v.getId();
		if (id == R.id.ll_goods_type) {
			intent = new Intent(this, GoodsTypeActivity.class);
			startActivityForResult(intent, CityExpressDefine.ORDER_GOODS_INFO_TYPE);
		} else if (id == R.id.ll_goods_number) {
			intent = new Intent(this, GoodsNumberActivity.class);
			// The picker is always started with "1", not the current number.
			intent.putExtra("number", "1");
			startActivityForResult(intent, CityExpressDefine.ORDER_GOODS_INFO_NUMBER);
		} else if (id == R.id.ll_currency_selection) {
			intent = new Intent(this, SelectCurrencyActivity.class);
			// Request code 3 is handled by case 3 in onActivityResult.
			startActivityForResult(intent, 3);
		} else if (id == R.id.tv_insurance_agreement) {

		} else if (id == R.id.btn_next) {
			next(v);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers leave every current selection unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		String mResultString;
		switch (requestCode) {
		case 3:
			mResultString = data.getStringExtra("currency_name");
			currencySelection.setText(mResultString);
			mSelection = data.getStringExtra("currency_code");
			// The symbol for the chosen code labels both the goods value and the premium fields.
			mResultString = CurrencyUtils.getCurrency(mSelection);
			mGoodsValueCurrency.setText(mResultString);
			mSupportValueCurrency.setText(mResultString);
			break;
		case CityExpressDefine.ORDER_GOODS_INFO_TYPE:
			mResultString = data.getStringExtra("goodsType");
			mGoodsCode = data.getStringExtra("goodsCode");
			// isReturn is set only when the toggle is on, because setChecked(false) on an
			// unchecked button fires no listener and the flag would otherwise swallow the next
			// real toggle.
			if(useGoodsValue.isChecked()){
				isReturn = true;
				useGoodsValue.setChecked(false);
			}
			// A new type needs a fresh eligibility lookup, so the state goes back to 0.
			canInsurance = 0;
			goodsType.setText(mResultString);
			break;
		case CityExpressDefine.ORDER_GOODS_INFO_NUMBER:
			number = data.getStringExtra("goodsNumber");
			unit = data.getStringExtra("goodsUnit");
			unitCode = data.getStringExtra("goodsUnitCode");
			// For example, number "2" with unit 件 shows "2 件".
			mResultString = number+" "+unit;
			goodsNumber.setText(mResultString);
			break;
		default:
			break;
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
		// Clearing the goods value clears the premium too.
		if(TextUtils.isEmpty(s.toString())){
			supportValue.setText("");
			return;
		}
		BigDecimal mBigDecimal = new BigDecimal(s.toString());
		// The premium is 0.05% of the goods value, then clamped to the range 10 to 25. For
		// example, 30000 gives 15, 5000 gives 2.5, raised to 10, and 80000 gives 40, lowered to
		// 25.
		float mCharging = mBigDecimal.multiply(BigDecimal.valueOf(0.0005)).floatValue();
		if(mCharging>10){
		}else{
			mCharging = 10;
		}
		
		if(mCharging<25){
			
		}else{
			mCharging = 25;
		}
		// Written as a float string, so 15 shows as "15.0".
		supportValue.setText(String.valueOf(mCharging));
	}
}
