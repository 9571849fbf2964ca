/*
 * Loads and displays the details of one order. initData reads the form id from the launching
 * intent, wraps it in a request and runs a detail task. onTaskSuccess then fills the views bound
 * in initView from the returned order, adds one inflated row per goods entry, and hides the
 * insurance and value-service sections when they do not apply. A failed task closes the screen
 * instead. The success handler writes to the view fields without null checks, so they must be
 * bound before the result arrives.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.cityexpress.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.cityexpress.system.network.task.MobileEmerAssignDetailTask;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.MobileGoodsDtl;
import com.renvelia.system.common.bean.MobileStationDbOrder;

import java.text.MessageFormat;
import java.util.List;

public class AgencyOrderDetailActivity extends BaseAppTitleActivity {

    private TextView mAgencyOrderId;
    private TextView mAgencyOrderPrice;
    private TextView mAgencyOrderCoin;
    private CheckBox mDonation;
    private CheckBox mCollectionFromDomicile;
    private TextView mOrderTime;
    private TextView mTakeOrderTime;
    private TextView mOrderRequest;
    private TextView mSendGoodsAddress;
    private TextView mSender;
    private TextView mSenderPhone;
    private TextView mDestination;
    private TextView mAddressee;
    private TextView mAddresseePhone;
    private TextView mCurrency;
    private TextView mGoodsValue;
    private TextView mGoodsSupportValue;
    private TextView mTakeUser;
    /**
     * Container sections whose visibility alone is switched in onTaskSuccess, so they are held as
     * plain Views.
     */
    private View mNeedInsure;
    private View mValueService;
    private LinearLayout mGoodsInfo;

    private MobileEmerAssignDetailTask mDetailTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agency_order_detail;
    }

    @Override
    protected void initView() {

        mAgencyOrderId = (TextView) findViewById(R.id.agency_order_id_tv);
        mAgencyOrderPrice = (TextView) findViewById(R.id.agency_order_price_tv);
        mAgencyOrderCoin = (TextView) findViewById(R.id.agency_order_coin_tv);
        mDonation = (CheckBox) findViewById(R.id.cb_donation);
        mCollectionFromDomicile = (CheckBox) findViewById(R.id.cb_collection_from_domicile);
        mOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mTakeOrderTime = (TextView) findViewById(R.id.tv_take_order_time);
        mOrderRequest = (TextView) findViewById(R.id.tv_order_request);
        mSendGoodsAddress = (TextView) findViewById(R.id.tv_send_goods_address);
        mSender = (TextView) findViewById(R.id.tv_sender);
        mSenderPhone = (TextView) findViewById(R.id.tv_sender_phone);
        mDestination = (TextView) findViewById(R.id.tv_destination);
        mAddressee = (TextView) findViewById(R.id.tv_addressee);
        mAddresseePhone = (TextView) findViewById(R.id.tv_addressee_phone);
        mCurrency = (TextView) findViewById(R.id.tv_currency);
        mGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
        mGoodsSupportValue = (TextView) findViewById(R.id.tv_goods_support_value);
        mTakeUser = (TextView) findViewById(R.id.tv_take_user);
        mNeedInsure = findViewById(R.id.ll_need_insure);
        mValueService = findViewById(R.id.ll_value_service);
        mGoodsInfo = (LinearLayout) findViewById(R.id.ll_goods_info);

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        setTitleText(R.string.cityexpress_order_detail_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // If the extra is absent the id defaults to -1, and the request is still sent with that
        // value.
        int mobileBookingFormId = getIntent().getIntExtra("mobileBookingFormId", -1);
        MobileEmerAssignListRequest request = new MobileEmerAssignListRequest();
        request.setMobileStationFormId(mobileBookingFormId);
        // The activity is handed to the task along with the request, and the outcome is handled by
        // onTaskSuccess or onTaskError below.
        mDetailTask = new MobileEmerAssignDetailTask(request, this);
        excuteTask(mDetailTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // Skips all view updates when the response arrives after the activity has started
        // finishing.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        MobileEmerAssignDetailRes res = (MobileEmerAssignDetailRes) response;
        MobileStationDbOrder order = res.getData();
        mAgencyOrderId.setText(order.getBusiBookNo());
        mAgencyOrderPrice.setText(StringUtil.formatFloatString(order.getPredictValue()));
        mAgencyOrderCoin.setText(CurrencyUtils.getCurrency(order.getPredictCurr()));
        // Both checkboxes are always shown checked; only the first one's label varies, taking the
        // text that StringUtil derives from the pay type.
        mDonation.setChecked(true);
        mDonation.setText(StringUtil.formatPayType(context, order.getPayType().intValue()));
        mCollectionFromDomicile.setChecked(true);
        mOrderTime.setText(DateUtils.date2Str(order.getBookingDate()));
        mTakeOrderTime.setText(DateUtils.date2Str(order.getCreateDate()));
        mSendGoodsAddress.setText(order.getShipCustAddr());
        mSender.setText(order.getShipCustLinkMan());
        mSenderPhone.setText(order.getShipCustLinkTel());
        mDestination.setText(order.getCneeCustAddr());
        mAddressee.setText(order.getCneeCustLinkMan());
        mAddresseePhone.setText(order.getCneeCustLinkTel());

        // Each goods entry gets its own inflated row, which is filled and then appended to
        // mGoodsInfo.
        List<MobileGoodsDtl> goodsInfoList = order.getMobileGoodDtlList();
        int goodsInfoSize = goodsInfoList.size();
        for (int i = 0; i < goodsInfoSize; i++) {
            View item = View.inflate(context, R.layout.item_goods_info_detail, null);
            TextView goods_type = (TextView) item.findViewById(R.id.tv_goods_type);
            TextView pin = (TextView) item.findViewById(R.id.tv_goods_pin);
            TextView number = (TextView) item.findViewById(R.id.tv_goods_number);
            TextView weight = (TextView) item.findViewById(R.id.tv_goods_weight);
            TextView volume = (TextView) item.findViewById(R.id.tv_goods_volume);
            MobileGoodsDtl dtl = goodsInfoList.get(i);
            goods_type.setText(dtl.getGoodsType());
            // An empty goods name hides its view rather than leaving a blank line.
            if (TextUtils.isEmpty(dtl.getGoodsName())) {
                pin.setVisibility(View.GONE);
            } else {
                pin.setText(dtl.getGoodsName());
            }
            // Quantity is cut to an integer before the unit is appended, so 3.7 with unit "box"
            // shows "3box". MessageFormat applies locale grouping to numbers, so 1234 may appear
            // as "1,234".
            number.setText(MessageFormat.format("{0}{1}", Integer.valueOf(dtl.getGoodsQty().intValue()),
                    dtl.getGoodsQtyUnit()));
            weight.setText(MessageFormat.format("{0}{1}", StringUtil.formatFloatString
                    (dtl.getGoodsWeight()), "kg"));
            // The dimensions line is shown only when a length is present, and each dimension is
            // truncated to whole centimetres. For example, 30.5, 20 and 10 give "30cm*20cm*10cm".
            if (dtl.getGoodsLenght()==null) {
                volume.setVisibility(View.GONE);
            } else {
                volume.setText(dtl.getGoodsLenght().intValue() + "cm*" + dtl.getGoodsWide().intValue() + "cm*"
                        + dtl.getGoodsHeight().intValue() + "cm");
            }
            mGoodsInfo.addView(item);
        }

        // Without insurance the whole insurance section is hidden. Otherwise goods value and
        // premium are formatted and suffixed with the currency text of the goods-payment currency.
        if (!order.getNeedInsure()) {
            mNeedInsure.setVisibility(View.GONE);
        } else {
            String currency = CurrencyUtils.getCurrency(order.getGoodsPaymentCurr());
            mGoodsValue.setText(StringUtils.formatAmt(order.getGoodsValue()) + currency);
            mGoodsSupportValue.setText(StringUtils.formatAmt(order.getPremiumValue())
                    + currency);
        }
        // The receiving account is stored as a JSON string, and only its realName field is shown.
        // When it is empty the take-user view keeps its layout text.
        if (!TextUtils.isEmpty(order.getRevComAccount())) {
            mTakeUser.setText(JSONObject.parseObject(order.getRevComAccount()).getString
                    ("realName"));
        }
        // A null goods payment becomes "", so the check below treats it the same as an empty
        // value.
        String goodsPayment = order.getGoodsPayment() != null ? order.getGoodsPayment()
                .toString() : "";
        // The value-service section is hidden only when the order is neither insured nor carries a
        // goods payment. Otherwise the currency label is filled, and the symbol "元" is replaced by
        // the full name "人民币" while any other currency text is shown as returned.
        if (!order.getNeedInsure() &&
                TextUtils.isEmpty(goodsPayment)) {
            mValueService.setVisibility(View.GONE);
        } else {
            mCurrency.setText(CurrencyUtils.getCurrency(order.getGoodsPaymentCurr()).equals("元")
                    ? "人民币" : CurrencyUtils.getCurrency(order.getGoodsPaymentCurr()));
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        // After the base class handles the error the activity finishes, so the user is not left on
        // a detail page with no data.
        super.onTaskError(taskId, errorCode, errorMsg);
        finish();
    }
}
