/*
 * Loads and shows the details of one agency order. initView binds the layout's views, and initData
 * reads the "mobileBookingFormId" extra into a request and runs MobileEmerAssignDetailTask. The
 * result goes to onTaskSuccess, which writes every field from the returned MobileStationDbOrder
 * into those views, adds one inflated row per goods entry, and hides the insurance and value-added
 * sections when their data is absent. A task error closes the screen, so the page is never left
 * half-filled.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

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
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.MobileGoodsDtl;
import com.renvelia.system.common.bean.MobileStationDbOrder;
import com.renvelia.cityexpress.system.network.request.MobileEmerAssignListRequest;
import com.renvelia.tcstation.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.tcstation.system.network.task.MobileEmerAssignDetailTask;

import java.text.MessageFormat;
import java.util.List;

/**
 * 代办订单详情
 */

public class AgencyOrderDetailActivity extends BaseAppTitleActivity {
    /**
     * 代办订单id
     */
    private TextView mAgencyOrderId;
    /**
     * 代办价格
     */
    private TextView mAgencyOrderPrice;
    /**
     * 币种
     */
    private TextView mAgencyOrderCoin;
    /**
     * 下单时间
     */
    private TextView mOrderTime;
    /**
     * 接单时间
     */
    private TextView mTakeOrderTime;
    /**
     * 订单要求
     */
    private TextView mOrderRequest;
    /**
     * 寄件人地址
     */
    private TextView mSendGoodsAddress;
    /**
     * 寄件人
     */
    private TextView mSender;
    /**
     * 寄件人联系方式
     */
    private TextView mSenderPhone;
    /**
     * 目的地
     */
    private TextView mDestination;
    /**
     * 收件人
     */
    private TextView mAddressee;
    /**
     * 收件人联系方式
     */
    private TextView mAddresseePhone;
    /**
     * 货币
     */
    private TextView mCurrency;
    /**
     * 货物价值
     */
    private TextView mGoodsValue;
    /**
     * 保价
     */
    private TextView mGoodsSupportValue;
    /**
     * 是否需要保价。
     */
    private View mNeedInsure;
    /**
     * 增值服务
     */
    private View mValueService;
    /**
     * 商品信息
     */
    private LinearLayout mGoodsInfo;
    /**
     * 是否取件和是否捐赠
     */
    private CheckBox mCollectionFromDomicile, mDonation;
    /**
     * 获取代办订单详情Task
     */
    private MobileEmerAssignDetailTask mDetailTask;
    /**
     * 实际接单人
     */
    private TextView mTakeUser;

    /**
     * Layout whose view ids initView looks up; onTaskSuccess writes into the views bound from it.
     */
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
        // These two are kept as plain View because the code only toggles their visibility to hide
        // whole sections.
        mNeedInsure = findViewById(R.id.ll_need_insure);
        mValueService = findViewById(R.id.ll_value_service);
        mGoodsInfo = (LinearLayout) findViewById(R.id.ll_goods_info);
    }

    /**
     * No listeners are registered; the page only displays data.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // 设置标题，并且设置标题返回按钮点击事件
        setTitleText(R.string.cityexpress_order_detail_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // Falls back to -1 when the extra is missing, and the request is still sent with that id.
        int mobileBookingFormId = getIntent().getIntExtra("mobileBookingFormId",-1);
        MobileEmerAssignListRequest request = new MobileEmerAssignListRequest();
        request.setMobileStationFormId(mobileBookingFormId);
        // The task is created with this activity, and its outcome is reported back through
        // onTaskSuccess or onTaskError.
        mDetailTask = new MobileEmerAssignDetailTask(request, this);
        excuteTask(mDetailTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse data) {
        // Drops the result if the activity is already closing, so views of a finishing screen are
        // not updated.
        if(isFinishing()){
            return;
        }
        super.onTaskSuccess(data);
        // The cast relies on the detail task being the only task this activity runs.
        MobileEmerAssignDetailRes res = (MobileEmerAssignDetailRes) data;
        MobileStationDbOrder orderData = res.getData();
        mAgencyOrderId.setText(orderData.getBusiBookNo());// 显示服务单号
        mAgencyOrderPrice.setText(StringUtil.formatFloatString(orderData.getPredictValue()));// 代办价格
        mAgencyOrderCoin.setText(CurrencyUtils.getCurrency(orderData.getPredictCurr()));// 币种
        // Both checkboxes are forced on; only the donation label changes, from the order's pay
        // type, which is unboxed and so must be non-null.
        mDonation.setChecked(true);//CheckBox固定设置成选中状态
        mDonation.setText(StringUtil.formatPayType(context,orderData.getPayType().intValue()));// 是否捐赠
        mCollectionFromDomicile.setChecked(true);// 是否上门取件
        mOrderTime.setText(DateUtils.date2Str(orderData.getBookingDate()));// 显示下单时间
        mTakeOrderTime.setText(DateUtils.date2Str(orderData.getCreateDate()));// 显示接单时间
        mSendGoodsAddress.setText(orderData.getShipCustAddr());// 寄件人地址
        mSender.setText(orderData.getShipCustLinkMan());// 寄件人
        mSenderPhone.setText(orderData.getShipCustLinkTel());// 寄件人电话
        mDestination.setText(orderData.getCneeCustAddr());// 目的地
        mAddressee.setText(orderData.getCneeCustLinkMan());// 收件人
        mAddresseePhone.setText(orderData.getCneeCustLinkTel());// 收件人电话
        // The list is used without a null check; an empty list simply adds no goods rows.
        List<MobileGoodsDtl> mobileGoodsDtls = orderData.getMobileGoodDtlList();// 动态显示货物明细
        int size = mobileGoodsDtls.size();
        for (int i = 0; i < size; i++) {
            // Each row is inflated without a parent, filled in, then appended to mGoodsInfo at the
            // end of the loop.
            View v = View.inflate(context, R.layout.item_goods_info_detail,null);
            TextView goodsType = (TextView) v.findViewById(R.id.tv_goods_type);
            TextView goodsName = (TextView) v.findViewById(R.id.tv_goods_pin);
            TextView goodsNumber = (TextView) v.findViewById(R.id.tv_goods_number);
            TextView goodsWeight= (TextView) v.findViewById(R.id.tv_goods_weight);
            TextView goodsVolume = (TextView) v. findViewById(R.id.tv_goods_volume);
            MobileGoodsDtl mobileGoodsDtl = mobileGoodsDtls.get(i);
            goodsType.setText(mobileGoodsDtl.getGoodsType());// 货物类型
            // An empty goods name hides its view instead of showing a blank field.
            if (TextUtils.isEmpty(mobileGoodsDtl.getGoodsName())) {
                goodsName.setVisibility(View.GONE);
            }else{
                goodsName.setText(mobileGoodsDtl.getGoodsName());// 品名
            }
            // Quantity is truncated to an int and joined to its unit, e.g. 2.0 with unit "件" gives
            // "2件"; MessageFormat groups digits by locale, so 1200 may show as "1,200".
            goodsNumber.setText(MessageFormat.format("{0}{1}",mobileGoodsDtl.getGoodsQty().intValue(),mobileGoodsDtl.getGoodsQtyUnit()));//件数
            // The formatted weight always gets a "kg" suffix.
            goodsWeight.setText(MessageFormat.format("{0}{1}",StringUtil.formatFloatString(mobileGoodsDtl.getGoodsWeight()),"kg"));// 重量
            // Only the length is null-checked; width and height are then unboxed too, so the three
            // are expected to be present together.
            if (mobileGoodsDtl.getGoodsLenght() == null) {
                goodsVolume.setVisibility(View.GONE);
            } else {
                // Each dimension is truncated to an int, e.g. 30.5, 20 and 10 give
                // "30cm*20cm*10cm".
                goodsVolume.setText(mobileGoodsDtl.getGoodsLenght().intValue()+"cm*"+mobileGoodsDtl.getGoodsWide().intValue()+"cm*"+mobileGoodsDtl.getGoodsHeight().intValue()+"cm");//体积
            }
            mGoodsInfo.addView(v);
        }

        // NeedInsure is unboxed here; when it is false the whole insurance block is hidden and its
        // fields stay at their layout defaults.
        if (!orderData.getNeedInsure()) {// 是否保价
            mNeedInsure.setVisibility(View.GONE);
        } else {
            String goodsPaymentCurr = CurrencyUtils.getCurrency(orderData.getGoodsPaymentCurr());
            // Goods value and premium are both followed by the label for the goods payment
            // currency.
            mGoodsValue.setText(StringUtils.formatAmt(orderData.getGoodsValue()) + goodsPaymentCurr);// 货物价值
            mGoodsSupportValue.setText(StringUtils.formatAmt(orderData.getPremiumValue()) + goodsPaymentCurr);// 保费
        }
        /*从收件账户信息中解析实际接单人姓名*/
        String extAttr =  orderData.getRevComAccount();
        // The receiving account is a JSON string; when it is empty, the taker view keeps its
        // layout text.
        if (!TextUtils.isEmpty(extAttr)) {
            JSONObject jsonObject = JSONObject.parseObject(extAttr);
            // Only the "realName" key is read from the parsed object.
            mTakeUser.setText(jsonObject.getString("realName"));
        }
        /*增值服务部分数据*/
        String goodsValue = orderData.getGoodsPayment()!=null?orderData.getGoodsPayment().toString():"";
        // The value-added section is hidden only when there is neither insurance nor a goods
        // payment.
        if (!orderData.getNeedInsure() && TextUtils.isEmpty(goodsValue)) {
            mValueService.setVisibility(View.GONE);
        } else {
            // A currency label of "元" is shown as "人民币"; any other label is shown as returned.
            mCurrency.setText(CurrencyUtils.getCurrency(orderData.getGoodsPaymentCurr()).equals("元")?"人民币":CurrencyUtils.getCurrency(orderData.getGoodsPaymentCurr()));
        }
    }

    @Override
    public void onTaskError(long taskType, int errorType, String errorMsg) {
        super.onTaskError(taskType, errorType, errorMsg);
        // Closes the screen after the base handling, since there is no order data to show.
        finish();
    }
}
