/*
 * Collects the goods details for an agency order: a goods-type grid filled from a Realm
 * dictionary, weight, piece count, optional dimensions, an optional pick-up time and an optional
 * original order number. Pressing next first checks any entered original order number with a
 * server task, then validates the fields, writes one GoodsInfo into the shared AgencyOrderReq
 * taken from AgencyOrderMainActivity, and requests a platform price. Both task replies come back
 * through onTaskSuccess, which tells them apart by matching each against its stored task field.
 * The selected type's position, name and code are shared by the adapter, the click handler and
 * validation, and they decide whether the dimension area is shown.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.request.QueryPlatFormExpressPriceReq;
import com.renvelia.cityexpress.system.network.response.QueryPlatFormExpressPriceRes;
import com.renvelia.cityexpress.system.network.task.QueryPlatFormExpressPriceTask;
import com.renvelia.common.AgencyGoodsInfoActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.global.utils.EditTextLimitUtil;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.order.view.make.PriceAboutActivity;
import com.renvelia.system.common.bean.AddressInfo;
import com.renvelia.system.common.bean.GoodsInfo;
import com.renvelia.system.common.bean.PlatFormDetailModel;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;
import com.renvelia.system.network.task.QueryOrderExistByBusiNoTask;
import com.renvelia.system.scan.OrderScanActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 代办订单 -- 添加货物信息activity
 */
public class AddAgencyGoodsInfoActivity extends AgencyGoodsInfoActivity implements View.OnClickListener
{
	/**商品类型recyclerView*/
	private RecyclerView mGoodsType;
	/**原始单号*/
	private View mOriginalOrderNumberLayout;
	/**重量*/
	private TextInputLayout mGoodsWeightLayout;
	/**件数*/
	private TextInputLayout mGoodsNumLayout;
	/**扫描*/
	private View mScan;
	/**原始单号*/
	private EditText mOriginalOrderNumber;
	/**件数*/
	private EditText mGoodsNum;
	/**长*/
	private EditText mGoodsLength;
	/**宽*/
	private EditText mGoodsWidth;
	/**高*/
	private EditText mGoodsHeight;
	/**品名*/
	private EditText mGoodsPin;
	/**重量*/
	private EditText mGoodsWeight;
	/**货物价值*/
	private TextView mGoodsValue;
	/**体积价格说明*/
	private TextView mBulkyPriceDescription;
	/**长宽高区域*/
	private View mVolume;
	/**下一步*/
	private Button mNext;
	/**货物类型数据集*/
	private RealmResults<DataDictionary> mGoodsTypeList;
	/**商品类型集合*/
	private List<DataDictionary> mGoodsTypeDic;
	/**商品类型adapter*/
	private GoodsTypeAdapter mGoodsTypeAdapter;
	/**选中的项*/
	private int selectPosition;
	/**商品类型名称*/
	private String mGoodsTypeName;
	/**商品类型code*/
	private String mGoodsTypeCode;
	/**代办订单request*/
	private AgencyOrderReq mAgencyOrderReq;
	/**价格request*/
	private QueryPlatFormExpressPriceTask mPriceTask;
	/**查询原始单号接口*/
	private QueryOrderExistByBusiNoTask mBusiNoTask;

	@Override protected void initView()
	{
		// The base class's view setup runs first, then this screen's own views are looked up; the
		// original order number row is made visible here because this screen always offers that
		// field.
		super.initView();
		this.mGoodsType = (RecyclerView)findViewById(R.id.rv_goods_type);
		this.mOriginalOrderNumberLayout = findViewById(R.id.ll_original_order_number);
		this.mOriginalOrderNumberLayout.setVisibility(View.VISIBLE);
		this.mGoodsWeightLayout = (TextInputLayout)findViewById(R.id.til_goods_weight);
		this.mGoodsNumLayout = (TextInputLayout)findViewById(R.id.til_goods_num);
		this.mScan = findViewById(R.id.iv_scan);
		this.mOriginalOrderNumber = (EditText)findViewById(R.id.et_original_order_number);
		this.mGoodsNum = (EditText)findViewById(R.id.et_goods_num);
		this.mGoodsLength = (EditText)findViewById(R.id.et_goods_length);
		this.mGoodsWidth = (EditText)findViewById(R.id.et_goods_width);
		this.mGoodsHeight = (EditText)findViewById(R.id.et_goods_height);
		this.mGoodsPin = (EditText)findViewById(R.id.et_goods_pin);
		this.mGoodsWeight = (EditText)findViewById(R.id.et_goods_weight);
		this.mGoodsValue = (TextView)findViewById(R.id.tv_goods_value);
		this.mBulkyPriceDescription = (TextView)findViewById(R.id.tv_bulky_price_description);
		this.mVolume = findViewById(R.id.ll_volume);
		this.mNext = (Button)findViewById(R.id.btn_next);
	}

	@Override protected void initListener()
	{
		// Weight and the three dimensions get the same decimal limit and the key listener defined
		// below; the grid buttons get their click listener in onBindViewHolder, and the pick-time
		// field gets it in initData.
		EditTextLimitUtil.setPricePoint(this.mGoodsWeight);
		EditTextLimitUtil.setPricePoint(this.mGoodsLength);
		EditTextLimitUtil.setPricePoint(this.mGoodsWidth);
		EditTextLimitUtil.setPricePoint(this.mGoodsHeight);
		this.mGoodsWeight.setKeyListener(this.listener);
		this.mGoodsLength.setKeyListener(this.listener);
		this.mGoodsWidth.setKeyListener(this.listener);
		this.mGoodsHeight.setKeyListener(this.listener);
		this.mNext.setOnClickListener(this);
		this.mGoodsValue.setOnClickListener(this);
		this.mScan.setOnClickListener(this);
	}

	@Override protected void initData()
	{
		this.setTitleText(R.string.agency_order_txt);
		this.setTitleFlag(TITLE_FLAG_SHOW_BACK);
		// The order request is shared with AgencyOrderMainActivity and must already hold the item
		// code, time lines and both addresses, since this screen and the price query read them.
		this.mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
		this.mTimeLines = this.mAgencyOrderReq.getTimeLines();
		// The pick-time row and the base class data setup are used only when time lines equals 2;
		// next() checks the pick time under the same condition.
		if (this.mTimeLines == 2)
		{
			super.initData();
			this.mPickTime.setVisibility(View.VISIBLE);
			this.mGoodsPickTime.setOnClickListener(this);
		}
		if ("OTCZS".equals(this.mAgencyOrderReq.getItemCode()))
		{
			this.mGoodsWeightLayout.setHint(getString(R.string.cmd_fill_weights_hint));
		}
		// The piece count defaults to 1, which passes the "at least 1" check in next().
		this.mGoodsNum.setText("1");

		Realm mRealm = AppContext.getGlobalRealm();
		// Loads category-3 dictionary entries for this item code; the change listener rebuilds the
		// grid if the results change after this first read.
		this.mGoodsTypeList =
				DictionaryUtils.queryDictionary(this, mRealm, 3, this.mAgencyOrderReq.getItemCode());
		this.mGoodsTypeList.addChangeListener(this.realmChangeListener);
		this.mGoodsTypeDic = new ArrayList<>();
		// With no entries yet, the grid stays empty, and type name and code stay null until the
		// change listener fills them.
		if (!this.mGoodsTypeList.isEmpty())
		{
			this.getData();
		}
		// Goods types are laid out three per row.
		this.mGoodsType.setLayoutManager(new GridLayoutManager(this, 3));
		this.mGoodsType.setItemAnimator(new DefaultItemAnimator());
		this.mGoodsTypeAdapter = new GoodsTypeAdapter();
		this.mGoodsType.setAdapter(this.mGoodsTypeAdapter);
		mRealm.close();
	}

	/**
	 * 商品类型字典变化listener
	 */
	private RealmChangeListener realmChangeListener = new RealmChangeListener()
	{
		@Override public void onChange(Object element)
		{
			// A late dictionary change after the activity starts finishing is ignored, so a
			// closing screen is not rebound.
			if (isFinishing())
			{
				return;
			}
			// getData resets the selection, stored name and code to the first type and updates
			// volume visibility before the grid is redrawn.
			getData();
			mGoodsTypeAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * 获取数据
	 */
	private void getData()
	{
		// The selection is reset before the list is rebuilt, so an old index cannot point past a
		// shorter new list.
		this.mGoodsTypeDic.clear();
		this.selectPosition = 0;
		for (DataDictionary dr : this.mGoodsTypeList)
		{
			// Only top-level types are kept: characters 4 to 7 of the code must be "0000", so
			// "01020000" is kept and "01020301" is dropped; every code must be at least 8
			// characters long.
			if (dr.getCode().substring(4, 8).equals("0000"))
			{
				this.mGoodsTypeDic.add(dr);
			}
		}
		// When no top-level type is found, the previous name and code are kept and the volume area
		// is left as it was.
		if (!this.mGoodsTypeDic.isEmpty())
		{
			// Defaults to the first type. This matches selectPosition, which is reset to 0 above,
			// so the highlighted cell and the stored name and code agree.
			DataDictionary dr = this.mGoodsTypeDic.get(0);
			this.mGoodsTypeName = dr.getName();
			this.mGoodsTypeCode = dr.getCode();
			this.showVolume();
		}
	}

	/**
	 * 是否显示货物体积，仅当商品类型为大件时才显示
	 */
	private void showVolume()
	{
		// GONE also removes the dimension row from the layout, so it takes no space for other
		// goods types.
		this.mVolume.setVisibility(this.isShowVolume() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 商品类型适配器
	 */
	private class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeViewHolder>
	{
		@Override public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_type, parent, false);
			return new GoodsTypeViewHolder(view);
		}

		@Override public void onBindViewHolder(GoodsTypeViewHolder holder, int position)
		{
			// All grid buttons share the id R.id.button, so onClick uses the tag holding the
			// position to know which type was tapped.
			holder.button.setOnClickListener(AddAgencyGoodsInfoActivity.this);
			holder.button.setTag(position);
			holder.button.setText(this.getItem(position));
			// Only the cell at selectPosition gets the checked background and white text; all
			// other cells are reset to unchecked, because recycled holders may still show an old
			// state.
			if (position == AddAgencyGoodsInfoActivity.this.selectPosition)
			{
				holder.button.setBackgroundResource(R.drawable.radiobutton_background_checked);
				holder.button.setTextColor(AddAgencyGoodsInfoActivity.this.getResources().getColor(R.color.white));
			}
			else
			{
				holder.button.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
				holder.button.setTextColor(AddAgencyGoodsInfoActivity.this.getResources().getColor(R.color.gray));
			}
		}

		@Override public int getItemCount()
		{
			// The list is created in initData before the adapter is attached; the null check keeps
			// the count at 0 if the adapter is asked earlier.
			return AddAgencyGoodsInfoActivity.this.mGoodsTypeDic == null ? 0 : AddAgencyGoodsInfoActivity.this.mGoodsTypeDic.size();
		}

		public String getItem(int position)
		{
			// The dictionary name is used as the button label and is also what isShowVolume
			// compares against.
			return AddAgencyGoodsInfoActivity.this.mGoodsTypeDic.get(position).getName();
		}
	}

	/**
	 * 商品类型ViewHolder
	 */
	private static class GoodsTypeViewHolder extends RecyclerView.ViewHolder
	{
		/**商品类型按钮*/
		private Button button;

		GoodsTypeViewHolder(View itemView)
		{
			super(itemView);
			this.button = (Button)itemView.findViewById(R.id.button);
		}
	}

	/*------------------------------------------------------接口相关-----------------------------------------------------*/

	@Override public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.btn_next)
		{
			this.checkOriginalOrderNumber();
		}
		else if (id == R.id.button)
		{
			// Tapping the type that is already selected changes nothing.
			if (this.selectPosition == (Integer)v.getTag())
			{
				return;
			}
			// The old position is kept so that only the two affected cells rebind; moving from 0
			// to 2 refreshes cells 0 and 2.
			int frontPosition = this.selectPosition;
			this.selectPosition = (Integer)v.getTag();
			DataDictionary dr = this.mGoodsTypeDic.get(this.selectPosition);
			this.mGoodsTypeName = dr.getName();
			this.mGoodsTypeCode = dr.getCode();
			this.mGoodsTypeAdapter.notifyItemChanged(frontPosition);
			this.mGoodsTypeAdapter.notifyItemChanged(this.selectPosition);
			// This must follow the name update, because isShowVolume reads mGoodsTypeName.
			this.showVolume();
		}
		else if (id == R.id.tv_goods_value)
		{
			Intent intent = new Intent(this, PriceAboutActivity.class);
			this.startActivity(intent);
		}
		else if (id == R.id.iv_scan)
		{
			// Request code 1 ties this scan to case 1 in onActivityResult, where the scanned
			// number is read back under the same extra key.
			Intent intent = new Intent(this, OrderScanActivity.class);
			intent.putExtra("key_name_one", 1);
			AddAgencyGoodsInfoActivity.this.startActivityForResult(intent, 1);
		}
		else if (id == R.id.tv_goods_pick_time)
		{
			this.showPickTimeDialog();
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan leaves the original order number field as it was.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case 1:
				// The scanned number is only written into the field; it is checked against the
				// server when next is pressed.
				this.mOriginalOrderNumber.setText(data.getStringExtra("key_name_one"));
				break;
			default:
				break;
		}
	}

	/**
	 * 校验原始单号
	 */
	private void checkOriginalOrderNumber()
	{
		// With a number entered, next() runs only after the server confirms the order exists (see
		// onTaskSuccess); with the field empty, validation starts at once.
		String busiBookNo = this.mOriginalOrderNumber.getText().toString().trim();
		if (!TextUtils.isEmpty(busiBookNo))
		{
			QueryOrderExistByBusiNoReq request = new QueryOrderExistByBusiNoReq();
			request.setBusiBookNo(busiBookNo);
			this.mBusiNoTask = new QueryOrderExistByBusiNoTask(request, this);
			this.excuteTask(this.mBusiNoTask);
		}
		else
		{
			this.next();
		}
	}

	/**
	 * 点击下一步，获取价格
	 */
	private void next()
	{
		// Checks run in order: weight, count, pick time, then dimensions. The first failure shows
		// a toast and remembers the field to focus, and a valid form returns right after the price
		// request is sent.
		String pin = this.mGoodsPin.getText().toString().trim();
		View focusView = null;

		String weight = this.mGoodsWeight.getText().toString().trim();
		if (TextUtils.isEmpty(weight))
		{
			ToastUtils.toastShort(R.string.text_goods_weight_tip);
			focusView = this.mGoodsWeight;
		}
		else if (Float.valueOf(weight) <= 0)
		{
			ToastUtils.toastShort(R.string.text_goods_weight_less_than_zero_tip);
			focusView = this.mGoodsWeight;
		}
		else
		{
			String num = this.mGoodsNum.getText().toString().trim();
			if (TextUtils.isEmpty(num))
			{
				ToastUtils.toastShort(R.string.text_goods_number_tip);
				focusView = this.mGoodsNum;
			}
			else if (Integer.valueOf(num) < 1)
			{
				ToastUtils.toastShort(R.string.text_goods_number_less_than_one_tip);
				focusView = this.mGoodsNum;
			}
			else
			{
				if (this.mTimeLines == 2)
				{
					// An empty field, or one still showing the hint text, means no time was
					// picked; this returns without moving focus.
					String pickTime = this.mGoodsPickTime.getText().toString().trim();
					if (TextUtils.isEmpty(pickTime) || pickTime.equalsIgnoreCase(getString(R.string.goods_info_pick_time_hint)))
					{
						ToastUtils.toastLong(getString(R.string.select_pickup_time));
						return;
					}
					this.mAgencyOrderReq.setAccessTime(pickTime);
				}
				String originalOrderNumber = this.mOriginalOrderNumber.getText().toString().trim();
				// The main order number is set only when one was entered, so a value set earlier
				// on the shared request is not cleared here.
				if (!TextUtils.isEmpty(originalOrderNumber))
				{
					this.mAgencyOrderReq.setMainBusiBookNo(originalOrderNumber);
				}
				// Each order carries exactly one GoodsInfo, counted in pieces ("件", code "011")
				// with weight in kg.
				List<GoodsInfo> goodsInfoList = new ArrayList<>();
				GoodsInfo goodsInfo = new GoodsInfo();
				goodsInfo.setGoodsType(this.mGoodsTypeName);
				goodsInfo.setGoodsTypeCode(this.mGoodsTypeCode);
				goodsInfo.setGoodsName(pin);
				goodsInfo.setQty(Integer.valueOf(num));
				goodsInfo.setQtyUnit("件");
				goodsInfo.setQtyUnitCode("011");
				goodsInfo.setWeight(StringUtil.formatDouble(weight));
				goodsInfo.setWeightUnit("kg");
				// Dimensions are required only for the big-piece type; length, width and height
				// are checked in that order, and only the first bad one is reported.
				if (this.isShowVolume())
				{
					String length = this.mGoodsLength.getText().toString().trim();
					String width = this.mGoodsWidth.getText().toString().trim();
					String height = this.mGoodsHeight.getText().toString().trim();

					if (StringUtil.isNullOrZero(length))
					{
						ToastUtils.toastShort(R.string.text_goods_length_tip);
						focusView = this.mGoodsLength;
					}
					else if (StringUtil.isNullOrZero(width))
					{
						ToastUtils.toastShort(R.string.text_goods_width_tip);
						focusView = this.mGoodsWidth;
					}
					else if (StringUtil.isNullOrZero(height))
					{
						ToastUtils.toastShort(R.string.text_goods_height_tip);
						focusView = this.mGoodsHeight;
					}
					else
					{
						goodsInfo.setLength(Double.parseDouble(length));
						goodsInfo.setWidth(Double.parseDouble(width));
						goodsInfo.setHeight(Double.parseDouble(height));
						goodsInfoList.add(goodsInfo);
						this.mAgencyOrderReq.setGoodsInfos(goodsInfoList);
						this.getPlatformAnnouncedPrice(goodsInfo);
						return;
					}
				}
				else
				{
					goodsInfoList.add(goodsInfo);
					this.mAgencyOrderReq.setGoodsInfos(goodsInfoList);
					this.getPlatformAnnouncedPrice(goodsInfo);
					return;
				}
			}
		}
		// Focus goes to the first field that failed validation.
		if (focusView != null)
		{
			focusView.requestFocus();
		}
	}

	/**
	 * 获取价格
	 * 
	 * @param goodsInfo 货物信息
	 */
	private void getPlatformAnnouncedPrice(GoodsInfo goodsInfo)
	{
		QueryPlatFormExpressPriceReq priceRequest = new QueryPlatFormExpressPriceReq();
		priceRequest.setItemCode(this.mAgencyOrderReq.getItemCode());
		// The same AddressInfo variable is used first for the sender and then for the receiver;
		// both addresses must be set on the request.
		AddressInfo addressInfo = this.mAgencyOrderReq.getSenderAddr();
		priceRequest.setFromProvinceCode(addressInfo.getProvince());
		priceRequest.setFromCityCode(addressInfo.getCity());
		priceRequest.setFromCountyCode(addressInfo.getCounty());
		priceRequest.setShipLatitude(addressInfo.getAddressLatitude());
		priceRequest.setShipLongitude(addressInfo.getAddressLongitude());
		addressInfo = this.mAgencyOrderReq.getReceiverAddr();
		priceRequest.setArriveProvinceCode(addressInfo.getProvince());
		priceRequest.setArriveCityCode(addressInfo.getCity());
		priceRequest.setArriveCountyCode(addressInfo.getCounty());
		priceRequest.setCneeLatitude(addressInfo.getAddressLatitude());
		priceRequest.setCneeLongitude(addressInfo.getAddressLongitude());
		// Volume is sent only when all three dimensions are set, which happens only on the
		// big-piece path.
		if ((goodsInfo.getLength() != null) && (goodsInfo.getWidth() != null) && (goodsInfo.getHeight() != null))
		{
			BigDecimal volume = BigDecimal.valueOf(goodsInfo.getLength());
			volume = volume.multiply(BigDecimal.valueOf(goodsInfo.getWidth()));
			volume = volume.multiply(BigDecimal.valueOf(goodsInfo.getHeight()));
			// 立方厘米换算为立方米
			volume = volume.multiply(BigDecimal.valueOf(1e-06));
			priceRequest.setVolume(volume);
		}
		priceRequest.setWeight(BigDecimal.valueOf(goodsInfo.getWeight()));
		// OTCZS orders are priced by mileage; all other item codes send time lines instead.
		if ("OTCZS".equals(this.mAgencyOrderReq.getItemCode()))
		{
			priceRequest.setMileage(this.mAgencyOrderReq.getMileage());
		}
		else
		{
			priceRequest.setTimeLines(this.mAgencyOrderReq.getTimeLines());
		}
		// The task is kept in a field so onTaskSuccess can match the reply to it.
		this.mPriceTask = new QueryPlatFormExpressPriceTask(priceRequest, this);
		this.excuteTask(this.mPriceTask);
	}

	/**
	 * 如果货物类型为大件，则显示长宽高和计费体积，否则隐藏
	 */
	private boolean isShowVolume()
	{
		// The dictionary name must exactly match the localized big-piece string; any other name
		// hides the dimensions and skips their checks.
		return this.getString(R.string.cmd_big_piece).equals(this.mGoodsTypeName);
	}

	@Override public void onTaskSuccess(BaseResponse response)
	{
		// Replies that arrive after the screen starts finishing are dropped before any handling,
		// including the base class's.
		if (this.isFinishing())
		{
			return;
		}
		super.onTaskSuccess(response);
		if ((this.mPriceTask != null) && this.mPriceTask.match(response))
		{
			QueryPlatFormExpressPriceRes priceResponse = (QueryPlatFormExpressPriceRes)response;
			// Only the first quote is used. Its number, id, type, after-tax value and currency are
			// copied onto the shared request, and the payment screen opens; an empty or null list
			// shows an error and keeps the user here.
			List<PlatFormDetailModel> priceList = priceResponse.getData().getQuoteDetailList();
			if ((priceList != null) && (priceList.size() != 0))
			{
				PlatFormDetailModel current = priceList.get(0);
				this.mAgencyOrderReq.setQuoteNo(current.getQuoteNo());
				this.mAgencyOrderReq.setComQuoteId(String.valueOf(current.getQuoteId()));
				this.mAgencyOrderReq.setQuotedType(current.getQuoteType());
				this.mAgencyOrderReq.setPredictValue(current.getPredictValueAfterTax());
				this.mAgencyOrderReq.setPredictCurr(current.getCurrency());
				Intent intent = new Intent(this, AddAgencyOrderPaymentActivity.class);
				this.startActivity(intent);
			}
			else
			{
				ToastUtils.toastShort(R.string.text_failed_to_obtain_platform_quote);
			}
		}
		else if ((this.mBusiNoTask != null) && this.mBusiNoTask.match(response))
		{
			QueryOrderExistByBusiNoRes res = (QueryOrderExistByBusiNoRes)response;
			// Only a confirmed existing order continues to field validation; otherwise the user is
			// told the number does not exist and nothing is sent.
			if (res.isOrderExist())
			{
				this.next();
			}
			else
			{
				ToastUtils.toastShort(R.string.text_original_order_number_does_not_exist);
			}
		}
	}

	/*------------------------------------------------------其他代码-----------------------------------------------------*/

	/**
	 * 键盘输入
	 */
	private KeyListener listener = new NumberKeyListener()
	{
		@Override protected char[] getAcceptedChars()
		{
			// Only digits and the decimal point can be typed into the weight and dimension fields.
			return new char[] { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.' };
		}

		@Override public int getInputType()
		{
			// The numeric class with the decimal flag asks the soft keyboard for a number pad that
			// includes a decimal point.
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		}
	};
}
