/*
 * Shows one order's details and runs the actions taken on it: pick-up, collecting payment, cash
 * receipt and delivery verification. The integer mReceipt from the launching intent sets the mode.
 * The mode sets the title, the visible buttons and the flag sent with the detail request, and it
 * decides what each button does. Every network call goes through excuteTask with this activity as
 * listener, and onTaskSuccess tells responses apart by matching them against the stored task
 * fields. The detail bean loaded by getOrderDetail is the shared state that every later step
 * reads, and EventBus events received between initView and onDestroy reload the screen or close
 * it.
 */
package com.renvelia.tcys.view.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.BatchCalcForPriceReq;
import com.renvelia.cityexpress.system.network.task.BatchCalcForPriceOTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.CarInfo;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileScheduSubOrder;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.CalcForPlatPriceBean;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.HiFuBalancePayReq;
import com.renvelia.system.network.task.HiFuBalancePayTask;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.renvelia.system.utils.DistanceUtils;
import com.renvelia.system.view.DeliverPhotoActivity;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.system.view.ValueAddedServiceEditActivity;
import com.renvelia.tcys.system.network.request.CalcForPriceTcysReq;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.request.PickUpReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;
import com.renvelia.tcys.system.network.task.CalcForPriceTcysTask;
import com.renvelia.cityexpress.system.network.task.PickUpTask;
import com.renvelia.tcys.system.network.task.QueryDriverOrderDetailTask;
import com.renvelia.tcys.view.order.edit.DeliveryUserEditActivity;
import com.renvelia.tcys.view.scan.activity.ScanActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.network.request.PayAtMobileReq;
import com.renvelia.wallet.system.network.response.FetchPayQRCodeRes;
import com.renvelia.wallet.system.network.task.FetchPayQRCodeTask;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tinker.SampleApplicationLike;

/**
 * 功能描述: 同城快运--我的订单详情
 */
public class OrderManagerDetailActivity extends BaseAppTitleActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Id of the order to load, read from the "order_id" extra. A value of -1 means the extra was
     * missing, and initData then closes the screen.
     */
    private int orderId;
    /**
     * Other values reach this field too. isCollectionOfGoods and isToPay test it as a bit mask, so
     * 5 means collection only, 6 means to-pay only and 7 means both (7 & 5 == 5 and 7 & 6 == 6).
     * Values outside 1, 2 and those masks, such as 0, 3 or 4, get the plain detail title, and -1
     * means the extra was missing.
     */
    private int mReceipt;// 是否收货验证(0, 不操作; 1, 收货验证; 2, 扫码收货验证)

    /**
     * 详情请求
     */
    private QueryDriverOrderDetailTask mDetailTask;

    /**
     * 计算价格请求,计算包车的价格
     */
    private CalcForPriceTcysTask mCalcForPriceTcysTask;
    /**支付二维码*/
    private FetchPayQRCodeTask mPayAtMobileTask;

    private ScrollView mScrollView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 单据编号
     */
    private TextView mOrderId;
    /**
     * 下单时间
     */
    private TextView mOrderTime;
    // TAG 相关 start
    private FlexboxLayout mOrderLabel;
    /**
     * 标签列表
     */
    private List<String> list = new ArrayList<>(5);
    // TAG 相关 end
    private TextView mSenderInfo;
    private TextView mSenderAddress;
    private ImageButton mSenderChat;
    private ImageButton mSenderPhone;
    private TextView mReceiverInfo;
    private TextView mReceiverAddress;
    private ImageButton mReceiverChat;
    private ImageButton mReceiverPhone;
    /**
     * Hidden together with the next-site row when the product type is "OTCZS".
     */
    private View mViewTwo;
    /**
     * 下一站点
     */
    private TextView mNextSite;

    /**
     * 下一个站点的name
     */
    private TextView mNextSiteLabel;
    /**
     * 支付方式
     */
    private TextView mPaymentTypeLabel;
    /**
     * Price block, hidden for "OTCZS" orders and in collection or to-pay modes.
     */
    private View mConstraintLayout;
    /**
     * 参考运价
     */
    private TextView mFleetPrice;
    /**
     * 参考运价展示
     */
    private TextView mFleetPriceLabel;
    /**
     * 车队报价/到付价格
     */
    private TextView mFleetDistributionPrice;
    /**
     * 含税税费
     */
    private TextView mTaxationLabel;
    private TextView mTeamName;
    /**
     * 报价时间
     */
    private TextView mQuotationTime;
    /**
     * 提货时间
     */
    private TextView mTakeDeliveryTime;
    /**
     * 送货时间
     */
    private TextView mDeliveryTime;
    private TextView mCarModels;
    private TextView mCarLength;
    private TextView mCarLoad;
    private TextView mCarVolume;
    private TextView mDescribe;
    private LinearLayout mGoodsLayout;
    private CheckBox mGoodsTelescopic;
    private Button mPrint;

    /**
     * Stays hidden until showPaymentCode draws at least one code. getPaymentCode checks its
     * visibility so it does not fetch the codes twice.
     */
    private View mPaymentCodeLayout;
    private ImageView mAliPaymentCode;
    private ImageView mWXPaymentCode;

    /**
     * Holds the receivables and confirm buttons; initData makes it visible in receipt, collection
     * and to-pay modes.
     */
    private View mOptionLayout;
    private TextView mReceivables;
    private TextView mConfirmTakeOver;

    /**
     * Edit entries shown or hidden by updateData and hideEditButtons; mEditFleetPrice is not
     * touched by either.
     */
    private View mEditPaymentType;
    private View mEditGoods;
    private View mEditLine;
    private View mEditFleetPrice;

    /**
     * Null until the first detail response arrives, and onClick refuses every action while it is
     * null. Each successful detail load replaces it with the new response's data.
     */
    private MobileStationOrderDetailBean mOrderDetailBean;
    /*
     * 订单商品总数量
     */
    private int mGoodsNumber = 0;


    /**
     * Builds the extras that initData reads. The keys "order_id" and "receipt" must match the ones
     * read there, because a missing key yields -1 and the activity closes at once.
     */
    public static Bundle makeTopBundle(int orderId, int receipt){
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_order_manager_detail_tcys;

    }

    /**
     * Looks up every view once. The EventBus registration here is undone in onDestroy, which keeps
     * the event handlers below tied to this screen's lifetime.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Sets the colour of the pull-to-refresh spinner; pulling the list calls onRefresh.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.light_blue);

        mOrderId = (TextView) findViewById(R.id.tv_order_id);
        mOrderTime = (TextView) findViewById(R.id.tv_order_time);

        mOrderLabel = (FlexboxLayout) findViewById(R.id.ll_order_label);

        mSenderInfo = (TextView) findViewById(R.id.tv_sender_info);
        mSenderAddress = (TextView) findViewById(R.id.tv_sender_address);
        mSenderChat = (ImageButton) findViewById(R.id.ib_sender_chat);
        mSenderPhone = (ImageButton) findViewById(R.id.ib_sender_phone);

        mReceiverInfo = (TextView) findViewById(R.id.tv_receiver_info);
        mReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);
        mReceiverChat = (ImageButton) findViewById(R.id.ib_receiver_chat);
        mReceiverPhone = (ImageButton) findViewById(R.id.ib_receiver_phone);

        mViewTwo = findViewById(R.id.view2);

        mNextSite = (TextView) findViewById(R.id.tv_next_site);
        mNextSiteLabel = (TextView) findViewById(R.id.tv_next_site_label);
        mPaymentTypeLabel = (TextView) findViewById(R.id.tv_payment_type_label);

        mConstraintLayout = findViewById(R.id.constraint_layout);

        mFleetPrice = (TextView) findViewById(R.id.tv_fleet_price);
        mFleetPriceLabel = (TextView) findViewById(R.id.tv_fleet_price_label);
        mFleetDistributionPrice = (TextView) findViewById(R.id.tv_fleet_distribution_price);
        mTaxationLabel = (TextView) findViewById(R.id.tv_taxation_label);
        mTeamName = (TextView) findViewById(R.id.tv_team_name);
        mQuotationTime = (TextView) findViewById(R.id.tv_quotation_time);
        mTakeDeliveryTime = (TextView) findViewById(R.id.tv_take_delivery_time);
        mDeliveryTime = (TextView) findViewById(R.id.tv_delivery_time);

        mCarModels = (TextView) findViewById(R.id.tv_car_models);
        mCarLength = (TextView) findViewById(R.id.tv_car_length);
        mCarLoad = (TextView) findViewById(R.id.tv_car_load);
        mCarVolume = (TextView) findViewById(R.id.tv_car_volume);
        mDescribe = (TextView) findViewById(R.id.tv_describe);
        mGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_layout);
        mGoodsTelescopic = (CheckBox) findViewById(R.id.goods_telescopic);
        mPrint = (Button) findViewById(R.id.btn_print);

        mPaymentCodeLayout = findViewById(R.id.ll_payment_code);
        mAliPaymentCode = (ImageView) findViewById(R.id.iv_ali_payment_code);
        mWXPaymentCode = (ImageView) findViewById(R.id.iv_wx_payment_code);

        mOptionLayout = findViewById(R.id.ll_option_layout);

        mReceivables = (TextView) findViewById(R.id.tv_receivables);
        mConfirmTakeOver = (TextView) findViewById(R.id.tv_confirm_take_over);

        mEditPaymentType = findViewById(R.id.ib_edit_payment_type);
        mEditGoods = findViewById(R.id.tv_edit_goods);
        mEditLine = findViewById(R.id.tv_edit_line);
        mEditFleetPrice = findViewById(R.id.ib_edit_fleet_price);
    }

    /**
     * This activity is the single listener for every button, and onClick tells them apart by view
     * id. The goods check box toggles the goods list through onCheckedChanged.
     */
    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSenderChat.setOnClickListener(this);
        mSenderPhone.setOnClickListener(this);
        mReceiverChat.setOnClickListener(this);
        mReceiverPhone.setOnClickListener(this);
        mPrint.setOnClickListener(this);
        mReceivables.setOnClickListener(this);
        mConfirmTakeOver.setOnClickListener(this);
        mGoodsTelescopic.setOnCheckedChangeListener(this);
        mEditPaymentType.setOnClickListener(this);
        mEditGoods.setOnClickListener(this);
        mEditLine.setOnClickListener(this);
        mEditFleetPrice.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both extras default to -1, so a caller that skips makeTopBundle is caught by the check
        // below.
        orderId = intent.getIntExtra("order_id", -1);
        mReceipt = intent.getIntExtra("receipt", -1);

        // If either extra is missing, the screen ends before any request is sent; a receipt value
        // of 0 passes.
        if (orderId == -1 || mReceipt == -1) {
            ToastUtils.toastShort(R.string.order_data_exception_two);
            finish();
            return;
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // Receipt modes 1 and 2 show the option bar and enable pull-to-refresh. Collection and
        // to-pay modes (5, 6, 7) do the same, but they also hide the price block and set the
        // cash-receipt and delivery-verification texts, which onClick routes to cashReceipts and
        // deliveryVerify.
        if (isReceipt()) {
            setTitleText(R.string.cmd_receiving_confirmation);
            mOptionLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            if (isCollectionOfGoods() || isToPay()) {
                setTitleText(R.string.cmd_delivery_verify);

                mOptionLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setEnabled(true);
                mConstraintLayout.setVisibility(View.GONE);
                mReceivables.setText(R.string.cmd_cash_receipts);
                mConfirmTakeOver.setText(R.string.cmd_delivery_verify);
            } else {
                setTitleText(R.string.cityexpress_order_detail_title);
            }
        }

        // The first load runs here because getOrderDetail reads the mode just set to decide the
        // request flag.
        getOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initView so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh, the refresh, payment and push events, and a balance-payment success all
     * reload through this one method.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }

    @Override
    public void onClick(View view) {
        OnDoubleClickUtil.confiltClick(view);
        // Every action reads mOrderDetailBean, so before the first detail response any tap only
        // shows an error toast.
        if (mOrderDetailBean == null) {
            ToastUtils.toastShort(R.string.order_data_exception_one);

            return;
        }

        switch (view.getId()) {
            case R.id.ib_sender_chat://发货人聊天
                ChatUtils.chat(mOrderDetailBean.getStartUser());

                break;
            case R.id.ib_sender_phone://发货人电话
                PhoneUtils.phoneCall(context, mOrderDetailBean.getStartTel());

                break;
            case R.id.ib_receiver_chat://收货人聊天
                ChatUtils.chat(mOrderDetailBean.getDestUser());

                break;
            case R.id.ib_receiver_phone://收货人电话
                PhoneUtils.phoneCall(context, mOrderDetailBean.getDestTel());

                break;
            case R.id.btn_print:
                print();
                break;
            case R.id.tv_confirm_take_over://收货
                // In collection or to-pay modes this button verifies delivery; in every other mode
                // it starts pick-up, matching the text set in initData.
                if (isCollectionOfGoods() || isToPay()) {
                    deliveryVerify();
                } else {
                    pickUp();
                }

                break;
            case R.id.tv_receivables:
                // Likewise, this button opens cash receipt in collection or to-pay modes and the
                // online collection flow in receivables otherwise.
                if (isCollectionOfGoods() || isToPay()) {
                    cashReceipts();
                } else {
                    receivables();
                }

                break;
            case R.id.ib_edit_payment_type://支付方式
                Intent intent1 = new Intent(OrderManagerDetailActivity.this, ValueAddedServiceEditActivity.class);
                // Each edit screen receives the whole current bean through its own makeBundle.
                intent1.putExtras(ValueAddedServiceEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent1);

                break;
            case R.id.tv_edit_goods://编辑货物信息
                Intent intent = new Intent(OrderManagerDetailActivity.this, GoodsInfoEditActivity.class);
                intent.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent);

                break;
            case R.id.tv_edit_line://编辑线路
                Intent intent3 = new Intent(OrderManagerDetailActivity.this, DeliveryUserEditActivity.class);
                intent3.putExtras(DeliveryUserEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent3);

                break;
            case R.id.ib_edit_fleet_price://修改运价

                break;
        }
    }

    /**
     * Only switches the visibility of the goods rows; the rows themselves are rebuilt in
     * updateGoodsInfo.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showGoodsInfo(isChecked);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after finish has been called are dropped, so no views are updated
        // on a closing screen.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // A response is routed by which stored task it matches; the checks run in this order and
        // only the first match is handled.
        if (mDetailTask != null && mDetailTask.match(response)) {
            mSwipeRefreshLayout.setRefreshing(false);

            mOrderDetailBean = ((MobileStationOrderDetailRes) response).getData();
            // A response without data closes the screen rather than leaving the fields empty.
            if (mOrderDetailBean == null) {
                LogCat.w(LOG_TAG, "Order detail is empty");
                ToastUtils.toastShort(R.string.order_data_exception_two);
                finish();
                return;
            }

            updateData();
        } else if(mCalcForPriceTcysTask != null && mCalcForPriceTcysTask.match(response)){
            // Both price calculations, the one for "OTCZS" and the charter one, end in jsFinished.
            jsFinished();
        } else if(mPayAtMobileTask != null && mPayAtMobileTask.match(response)){
            showPaymentCode(((FetchPayQRCodeRes) response).getData());
        } else if(pickUpTask != null && pickUpTask.match(response)){
            ToastUtils.toastShort(((BaseResBean) response).getRetMsg());

            // The sticky event with status 5 tells other subscribers the order changed. This
            // activity is registered for the same event type, so its own onEvent also receives the
            // post and calls finish.
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderId(mOrderDetailBean.getOrderId());
            event.setOrderStatus(5);
            EventBus.getDefault().postSticky(event);

            //提货后打印条码
            if(mOrderDetailBean.getStartLocus().endsWith("POP")){
                // Labels are printed right after pick-up only when the start locus ends with
                // "POP". print reads mGoodsNumber, which updateGoodsInfo filled during the last
                // detail load.
                print();
            }

            finish();
        } else if(calcForPriceOTask != null && calcForPriceOTask.match(response)){
            jsFinished();
        } else if(MBalancePayTask != null && MBalancePayTask.match(response)){
            // A successful balance payment reloads the detail so the pay flags and button states
            // are current.
            onRefresh();
        }

    }

    /**
     * Marks the bean as calculated locally, without waiting for a reload. The flag must be set
     * before getPaymentCode, which returns early while it is false in every mode except
     * collection-only. After that the edit entries are hidden and payTip opens the payment dialog.
     */
    private void jsFinished(){
        mOrderDetailBean.setJsFlag(true);
        hideEditButtons();
        getPaymentCode();
        payTip();
    }

    @Override
    public void onTaskError(long taskID, int retCode, String retMsg) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskID, retCode, retMsg);
        // Only a failed detail load closes the screen; errors from the other tasks are left to the
        // base class.
        if (mDetailTask != null && mDetailTask.match(taskID)) {
            mSwipeRefreshLayout.setRefreshing(false);
            finish();
        }
    }

    /**
     * In collection or to-pay modes the request also sets its launch flag; other modes load the
     * plain detail. The new task replaces mDetailTask, which onTaskSuccess and onTaskError match
     * against.
     */
    private void getOrderDetail() {
        MobileStationOrderDetailReq reqBean = new MobileStationOrderDetailReq();
        reqBean.setOrderId(orderId);

        if (isCollectionOfGoods() || isToPay()) {
            reqBean.setLaunchJs(true);
        }

        mDetailTask = new QueryDriverOrderDetailTask(reqBean, this);
        excuteTask(mDetailTask);
    }

    private void updateData() {
        List<MobileGoodsInfo> mGoodsInfoList = mOrderDetailBean.getGoodsInfoList();

        // 订单号
        String busiBookNo = mOrderDetailBean.getBusiBookNo();
        // The first goods item's quantity is added to the order number only when it is above 1.
        // For example, a quantity of "3" fills busibookno_and_goods_number with the number and 3,
        // while a quantity of 1 or an empty list shows the bare order number.
        if (mGoodsInfoList != null && !mGoodsInfoList.isEmpty()) {
            int number = StringUtil.formatInt(mGoodsInfoList.get(0).getGoodsQty());
            if (number > 1) {
                busiBookNo = getString(R.string.busibookno_and_goods_number,
                        mOrderDetailBean.getBusiBookNo(), String.valueOf(number));
            }
        }
        mOrderId.setText(busiBookNo);

        // 下单时间
        mOrderTime.setText(getString(R.string.order_time_txt, StringUtil.format(DateUtils.date2Str(mOrderDetailBean.getCreateDate()))));

        // 订单标签
        list.clear();
        // Both the label list and the flex layout are cleared first; this runs on every refresh
        // and would otherwise stack duplicate labels.
        mOrderLabel.removeAllViews();
        // Order style 1 gives the user-order label and any other style the merchant label. The
        // real-name, product-type and business-management labels follow in that order, the last
        // only when an assigned user id exists.
        list.add(mOrderDetailBean.getOrderStyle() == 1 ? getString(R.string.user_order_txt) : getString(R.string.merchant_order_txt));

        list.add(mOrderDetailBean.isRealNameFlag() ? getString(R.string.is_real_Name) : getString(R.string.is_not_real_name));

        list.add(StringUtil.formatProductType(context, mOrderDetailBean.getProductType()));
        if(mOrderDetailBean.getAssignUserId() != null){
            list.add(getString(R.string.business_management_txt));
        }

        for (String strLabel : list) {
            TextView mText = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_order_label, null);
            mText.setText(strLabel);

            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.
                    LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // Each label gets a right margin of 8dp and a bottom margin of 2dp, converted to
            // pixels for the device.
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(context, 8f), DisplayUtils.dip2px(context, 2f));

            mOrderLabel.addView(mText, layoutParams);
        }

        mSenderInfo.setText(getString(R.string.name_and_phone_txt, StringUtil.format(mOrderDetailBean.getStartLinkMan()),
                StringUtil.format(mOrderDetailBean.getStartTel())));

        mSenderAddress.setText(StringUtil.format(mOrderDetailBean.getStartAddress()));

        mReceiverInfo.setText(getString(R.string.name_and_phone_txt, StringUtil.format(mOrderDetailBean.getDestLinkMan()),
                StringUtil.format(mOrderDetailBean.getDestTel())));

        mReceiverAddress.setText(StringUtil.format(mOrderDetailBean.getDestAddress()));

        mPaymentTypeLabel.setText(StringUtil.formatPayType(context, mOrderDetailBean.getPayType()));

        // For product type "OTCZS" the price block and next-site row are hidden; every other type
        // fills them.
        if ("OTCZS".equals(mOrderDetailBean.getProductType())) {
            mConstraintLayout.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mNextSite.setVisibility(View.GONE);
            mNextSiteLabel.setVisibility(View.GONE);
        }else {
            //参考运价
            if(mOrderDetailBean.getBidValue() != null) {
                // Orders with the assign flag set show the assigned-price title above the amount
                // instead of the layout's default.
                if(mOrderDetailBean.isMiAssignFlag()){
                    mFleetPrice.setText(R.string.assign_price_txt);
                }

                mFleetPriceLabel.setText(getString(R.string.money_and_currency_txt,
                        StringUtil.formatString(mOrderDetailBean.getBidValue(), 2), CurrencyUtils.getCurrency(mOrderDetailBean.getBidValueCurr())));

                // The tax line is the bid value times the tax rate, shown with two decimals. For
                // example, 100 × 0.06 gives 6.00 in the bid currency.
                mTaxationLabel.setText(getString(R.string.fleet_quote_tax, StringUtil.formatString(mOrderDetailBean.getBidValue().multiply(mOrderDetailBean.getTaxRate())
                        , 2), CurrencyUtils.getCurrency(mOrderDetailBean.getBidValueCurr())));
            }else{
                // Without a bid value the three price views are hidden rather than showing empty
                // amounts.
                mFleetPrice.setVisibility(View.GONE);
                mFleetPriceLabel.setVisibility(View.GONE);
                mTaxationLabel.setVisibility(View.GONE);
            }

            //车队报价 start
            if (mOrderDetailBean.getPredictValue().compareTo(BigDecimal.ZERO) == 0) {
                // compareTo is used so that a zero of any scale, such as 0.00, counts as zero and
                // shows the offline-settlement text. BigDecimal.equals would treat 0.00 and 0 as
                // different.
                mFleetDistributionPrice.setText(R.string.offline_settlement);
            } else {
                mFleetDistributionPrice.setText(getString(R.string.money_and_currency_txt,
                        StringUtil.formatString(mOrderDetailBean.getPredictValue(), 2),
                        CurrencyUtils.getCurrency(mOrderDetailBean.getPredictCurr())));
            }
            //车队报价 end
            // 下一站点
            mNextSiteLabel.setText(StringUtil.format(mOrderDetailBean.getDestnLocusName()));
        }

        // The fleet name and the three times are filled for every product type; each date is
        // formatted by DateUtils.date2Str.
        mTeamName.setText(getString(R.string.team_name_txt, StringUtil.format(mOrderDetailBean.getFleetName())));
        // 报价时间
        mQuotationTime.setText(getString(R.string.quotation_time_txt,
                StringUtil.format(DateUtils.date2Str(mOrderDetailBean.getQuoteTime()))));
        // 提货时间
        mTakeDeliveryTime.setText(getString(R.string.take_delivery_time_txt,
                StringUtil.format(DateUtils.date2Str(mOrderDetailBean.getPickTime()))));
        // 派件时间
        mDeliveryTime.setText(getString(R.string.delivery_time_txt,
                StringUtil.format(DateUtils.date2Str(mOrderDetailBean.getDeliveryTime()))));

        // Without car info the same format strings are filled with empty strings, so the labels
        // stay in place.
        CarInfo mCarInfo = mOrderDetailBean.getCarInfo();
        if (mCarInfo != null) {
            // 车型
            mCarModels.setText(getString(R.string.car_models_txt,
                    StringUtil.format(mCarInfo.getTruckCode()),
                    StringUtil.format(mCarInfo.getTruckTypeName())));
            // 车身长宽高
            mCarLength.setText(getString(R.string.car_length_txt, StringUtil.format(mCarInfo.getTruckLength(), 1).toString()
                    , StringUtil.format(mCarInfo.getTruckWidth(), 1).toString()
                    , StringUtil.format(mCarInfo.getTruckHeight(), 1).toString()));
            // 最大载重
            mCarLoad.setText(getString(R.string.car_load_txt, StringUtil.format(mCarInfo.getTruckWeight(), 1).toString()));
            // 车柜容积
            mCarVolume.setText(getString(R.string.car_volume_txt, StringUtil.format(mCarInfo.getBoxVolume(), 1).toString()));
        } else {
            // 车型
            mCarModels.setText(getString(R.string.car_models_txt, "", ""));
            // 车身长宽高
            mCarLength.setText(getString(R.string.car_length_txt, "", "", ""));
            // 最大载重
            mCarLoad.setText(getString(R.string.car_load_txt, ""));
            // 车柜容积
            mCarVolume.setText(getString(R.string.car_volume_txt, ""));
        }

        // 描述
        mDescribe.setText(getString(R.string.describe_txt, mOrderDetailBean.getDescription()));

        // Rebuilding the goods rows also recomputes mGoodsNumber, which print reads later.
        updateGoodsInfo();

        // Called on every load. getPaymentCode skips the request when its conditions fail or the
        // codes are already showing.
        getPaymentCode();

        boolean buttonEnable;
        // buttonEnable is false in three cases: a receipt-mode order with pay type 1, a
        // collection-mode order whose deliveryIsJs is 3, or an order outside collection mode whose
        // pay flag is set. For example, mode 6 with the pay flag true disables receivables and
        // enables confirm, and mode 1 with pay type 2 and no pay flag does the reverse.
        if((isReceipt() && mOrderDetailBean.getPayType() == 1) || (isCollectionOfGoods() ? mOrderDetailBean.getDeliveryIsJs() == 3 :mOrderDetailBean.getPayFlag())){
            buttonEnable = false;
        }else{
            buttonEnable = true;
        }

        // The label changes only while it still holds the cash-receipt text set in initData. So
        // for isSJFDOrder orders in collection or to-pay modes it switches to the POS text once,
        // and later refreshes leave it alone.
        if(mOrderDetailBean.isSJFDOrder()&& mReceivables.getText().toString().equals(getString(R.string.cmd_cash_receipts))) {
            mReceivables.setText(R.string.cmd_cash_pos);
        }

        // After each load exactly one of the two buttons is enabled, and it is always the opposite
        // of the other.
        mReceivables.setEnabled(buttonEnable);
        mConfirmTakeOver.setEnabled(!buttonEnable);

        // Only mode 1 changes the edit entries. Once the order is calculated they stay hidden,
        // which matches what jsFinished does.
        if(mReceipt == 1){
            if(mOrderDetailBean.isJsFlag()){
                hideEditButtons();
            } else {
                mEditPaymentType.setVisibility(View.VISIBLE);
                mEditGoods.setVisibility(View.VISIBLE);
                mEditLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the payment-type, goods and line edit entries; the fleet-price entry is left as it is.
     */
    private void hideEditButtons(){
        mEditPaymentType.setVisibility(View.GONE);
        mEditGoods.setVisibility(View.GONE);
        mEditLine.setVisibility(View.GONE);
    }

    /**
     * Rebuilds one row per goods item inside mGoodsLayout and recomputes mGoodsNumber as the sum
     * of all item quantities.
     */
    private void updateGoodsInfo() {

        // A null bean or an empty goods list shows a toast and returns before any clearing, so the
        // rows from the previous load stay on screen.
        if (mOrderDetailBean == null) {
            ToastUtils.toastShort(R.string.order_data_exception_one);
            return;
        }

        List<MobileGoodsInfo> mGoodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if (mGoodsInfoList == null || mGoodsInfoList.isEmpty()) {
            ToastUtils.toastShort(R.string.no_goods_info_hint);
            return;
        }

        mGoodsLayout.removeAllViews();

        // Reset before the loop so a refresh does not add to the previous total.
        mGoodsNumber = 0;

        for (MobileGoodsInfo mDetail : mGoodsInfoList) {
            // Null entries are logged and skipped, adding neither a row nor a quantity.
            if (mDetail == null) {
                LogCat.w(LOG_TAG, "Good detail is null");
                continue;
            }

            // Each row is inflated without a parent; its layout params are set just before it is
            // added.
            LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);

            // 子订单号
            if (mDetail.getMobileScheduOrderId() != null) {
                // The sub-order row is made visible only for items with a sub-order id, and it
                // shows that sub-order's number.
                mLayout.findViewById(R.id.layout_goods_order_num).setVisibility(View.VISIBLE);
                ((TextView) mLayout.findViewById(R.id.tv_goods_orderNum)).setText(mDetail.getMobileScheduOrderNo());
            }

            // 货物名称
            String mGoodsName = mDetail.getGoodsName();
            // An empty goods name hides the name row of this item.
            if (TextUtils.isEmpty(mGoodsName)) {
                mLayout.findViewById(R.id.ll_goods_name).setVisibility(View.GONE);
            } else {
                ((TextView) mLayout.findViewById(R.id.tv_goods_name)).setText(mGoodsName);
            }

            // 货物数量
            String mGoodsQty = mDetail.getGoodsQty();
            // An empty quantity hides the quantity row; otherwise the row shows the quantity
            // followed by its unit name.
            if (TextUtils.isEmpty(mGoodsQty)) {
                mLayout.findViewById(R.id.ll_goods_number).setVisibility(View.GONE);
            } else {
                ((TextView) mLayout.findViewById(R.id.tv_goods_number)).setText(MessageFormat.format("{0}{1}",
                        StringUtil.formatInt(mGoodsQty), mDetail.getGoodsQtyUnitName()));
            }

            // 货物尺寸
            if (StringUtil.isNullOrZero(mDetail.getGoodsVolume())) {
                // The volume row is hidden when the volume is null or zero. Otherwise it shows the
                // three dimensions as integers, so length "30", width "20" and height "10" give
                // 30cm*20cm*10cm.
                mLayout.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
            } else {
                ((TextView) mLayout.findViewById(R.id.tv_goods_volume)).setText(MessageFormat.format("{0}cm*{1}cm*{2}cm",
                        StringUtils.parseInteger(mDetail.getGoodsLength()),
                        StringUtils.parseInteger(mDetail.getGoodsWide()),
                        StringUtils.parseInteger(mDetail.getGoodsHeight())));
            }

            // 货物数量
            String mNumber = mDetail.getGoodsQty();
            // Adds to the running total, while the row shows this item's own quantity. For items
            // with qty 2 and 3 the rows show 2 and 3. This overrides the text
            // set a few lines above.
            mGoodsNumber = mGoodsNumber + StringUtil.formatInt(mNumber);
            // A null or zero quantity keeps whatever the quantity row was set to above.
            if (!StringUtil.isNullOrZero(mNumber)) {
                mLayout.findViewById(R.id.ll_goods_number).setVisibility(View.VISIBLE);
                ((TextView) mLayout.findViewById(R.id.tv_goods_number)).setText(MessageFormat.format("{0}{1}", StringUtil.formatInt(mNumber),
                        mDetail.getGoodsQtyUnitName()));
            }

            // 货物类型 = 货物类型名称
            ((TextView) mLayout.findViewById(R.id.tv_goods_type)).setText(mDetail.getGoodsTypeName());

            // 货物重量
            ((TextView) mLayout.findViewById(R.id.tv_goods_weight)).setText(MessageFormat.format("{0}{1}",
                    StringUtils.formatAmt(mDetail.getGoodsWeight()), mDetail.getGoodsWeightUnitName()));

            View mDeliver = mLayout.findViewById(R.id.cmd_deliver);
            // The child count is read before this row is added, so only the first row added gets
            // the deliver-photo action and every later row hides the button.
            if (mGoodsLayout.getChildCount() > 0) {
                mDeliver.setVisibility(View.GONE);
            } else {
                // Copied into a final local because the click lambda runs later and may not
                // capture a changing value.
                final String childNumber = mDetail.getMobileScheduOrderNo();
                mDeliver.setOnClickListener((v) -> {
                    Intent intent = new Intent(context, DeliverPhotoActivity.class);
                    // Passes the sub-order number when there is one, and the main order number
                    // otherwise.
                    if(!TextUtils.isEmpty(childNumber)){
                        intent.putExtra("orderNo", childNumber);
                    } else {
                        intent.putExtra("orderNo", mOrderDetailBean.getBusiBookNo());
                    }

                    startActivity(intent);
                });
            }

            // Each row fills the width, wraps its height, and lays its children out vertically.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.
                    LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayout.setLayoutParams(mLayoutParams);
            mLayout.setOrientation(LinearLayout.VERTICAL);
            mGoodsLayout.addView(mLayout);
        }
    }

    private void showGoodsInfo(boolean isChecked) {
        mGoodsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one print label per unit counted in mGoodsNumber. For example, with 3 units the
     * labels carry the numbers 1, 2 and 3, each with the total 3, through busi_book_no_txt. Every
     * label also carries the receiver's name and phone and the collect-delivery flag.
     */
    private void print() {

        // An empty goods list stops printing with a toast.
        List<MobileGoodsInfo> mGoodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if (mGoodsInfoList == null || mGoodsInfoList.isEmpty()) {
            ToastUtils.toastShort(R.string.cmd_goods_is_empty_not_print_tip);
            return;
        }

        Intent intent = new Intent(context, QrcodePrintActivity.class);
        ArrayList<PrintBean> mBeans = new ArrayList<>();

        // Only "OTCYSEX" and "OTCZS" products are printed; any other type shows the merchant toast
        // and nothing is started.
        if ("OTCYSEX".equals(mOrderDetailBean.getProductType()) || "OTCZS".equals(mOrderDetailBean.getProductType())) {
            String mBusiBookNo = mOrderDetailBean.getBusiBookNo();
            // When mGoodsNumber is 0 the loop adds no label.
            for (int number = 1; number <= mGoodsNumber; number++) {
                PrintBean mBean = new PrintBean();
                mBean.setBusiBookNo(getString(R.string.busi_book_no_txt, mBusiBookNo, number, mGoodsNumber));
                mBean.setPhone(mOrderDetailBean.getDestCustLinkTel());
                // 订单的收货人姓名
                mBean.setName(mOrderDetailBean.getDestCustLinkMan());
                mBean.setCollectDelivery(mOrderDetailBean.isCollectDelivery());

                mBeans.add(mBean);
            }
        } else {
            ToastUtils.toastShort("商户订单无需打印");
            return;
        }

        // The finished list goes to QrcodePrintActivity through its own makeBundle.
        intent.putExtras(QrcodePrintActivity.makeBundle(mBeans));
        startActivity(intent);
    }

    private void payTip() {
        // For "OTCZS" the total is the order price. For other types it is the bid value plus its
        // tax, bid × rate + bid, so 100 × 0.06 + 100 gives 106 in the bid currency.
        String total;
        if ("OTCZS".equals(mOrderDetailBean.getProductType())) {
            total = StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr());
        } else {
            total = StringUtils.formatAmt(mOrderDetailBean.getBidValue().multiply(mOrderDetailBean.getTaxRate())
                    .add(mOrderDetailBean.getBidValue())) + CurrencyUtils.getCurrency(mOrderDetailBean.getBidValueCurr());
        }

        // Without company info the user is logged out and no dialog appears.
        if (AppContext.getInstance().getCompanyInfoList() == null) {
            ToastUtils.toastShort(R.string.user_message_error_txt);

            SampleApplicationLike.getSampleApplication().logout();

            return;
        }

        // Holds the current user's personal and company account names, so the checks below can
        // tell whether the payer is one of them.
        List<String> mStrings = new ArrayList<>();
        mStrings.add(AppContext.getInstance().getAccountUserName());
        mStrings.add(AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());

        String message;
        int confirm;
        // The cancel label defaults to cmd_no; only the isSJFDOrder branch changes it.
        int cancel = R.string.cmd_no;

        // isSJFDOrder orders show their order price and get cmd_confirm, which showMessageDialog
        // maps to the balance-payment request.
        if (mOrderDetailBean.isSJFDOrder()) {
            message = context.getString(R.string.pick_up_hi_fu_tip_txt, mOrderDetailBean.getBusiBookNo(),
                    StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr()));
            confirm = R.string.cmd_confirm;
            cancel = R.string.cmd_cancel;
        } else if (mOrderDetailBean.getPayType() == 1 || (mOrderDetailBean.getPayType() == 2 && !mStrings.contains(mOrderDetailBean.getPayUser()))) {
            // Pay type 1, or pay type 2 paid by an account other than the user's own two, offers a
            // call to the payer through cmd_phone.
            message = context.getString(R.string.platform_payment_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    total,
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()));

            confirm = R.string.cmd_phone;
        } else if (mOrderDetailBean.getPayType() == 3) {
            // Pay type 3 shows the cash-payment text with the total and offers cmd_yes_to_pay,
            // which opens the wallet's order confirmation.
            message = context.getString(R.string.pick_up_cash_payment_tcys_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()),
                    total);

            confirm = R.string.cmd_yes_to_pay;
        } else if (mOrderDetailBean.getPayType() == 2) {
            // For pay type 2 paid by one of the user's own accounts, the text depends on whether
            // the payer is the personal account; the company account gets the other text.
            message = context.getString(AppContext.getInstance().getAccountUserName().equals(mOrderDetailBean.getPayUser())?
                    R.string.pick_up_cash_payment_tcys_tip_txt :R.string.pick_up_cash_payment_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()),
                    total);

            confirm = R.string.cmd_yes_to_pay;
        } else {
            // Any other pay type shows no dialog.
            return;
        }

        showMessageDialog(message, confirm, cancel);
    }

    /**
     * The builder is reused across calls. Its title is set only when it is first created, while
     * the message and buttons are set again on every call.
     */
    private AlertDialog.Builder mBuilder;
    /**
     * The positive action depends on which label id is passed as confirm: cmd_confirm, cmd_edit,
     * cmd_phone, or any other label.
     */
    public void showMessageDialog(@NonNull String message, @StringRes int confirm, int cancel) {
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(context);
            mBuilder.setTitle(context.getResources().getString(R.string.tips_txt));
        }
        mBuilder.setMessage(message);

        // Passing -1 as cancel skips setting a negative button in this call.
        if (cancel != -1) {
            mBuilder.setNegativeButton(cancel, (dialog, which) -> {
                dialog.dismiss();
            });
        }

        mBuilder.setPositiveButton(confirm, (dialog, which) -> {
            // cmd_confirm sends the balance payment for this order number; its success reloads the
            // detail through onTaskSuccess.
            if(confirm == R.string.cmd_confirm) {
                HiFuBalancePayReq mReq = new HiFuBalancePayReq();
                mReq.setOrderNo(mOrderDetailBean.getBusiBookNo());

                MBalancePayTask = new HiFuBalancePayTask(mReq, this);
                excuteTask(MBalancePayTask);
            } else if(confirm == R.string.cmd_edit){
                Intent intent = new Intent(OrderManagerDetailActivity.this, GoodsInfoEditActivity.class);
                intent.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent);
            } else if(confirm == R.string.cmd_phone){
                PhoneUtils.phoneCall(context, mOrderDetailBean.getPayUserTelephone());
            } else {
                // Any other label, including cmd_yes_to_pay, opens the wallet confirm screen by
                // class name and passes only the order number.
                Intent intent = new Intent();
                intent.setClassName(context, "com.renvelia.wallet.view.activity.AffirmOrderActivity");
                Bundle bundle = new Bundle();
                bundle.putString("busiBookNo", mOrderDetailBean.getBusiBookNo());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            dialog.dismiss();
        });

        mBuilder.show();
    }

    /**
     * Holds the latest balance-payment task so onTaskSuccess can match its response.
     */
    private HiFuBalancePayTask MBalancePayTask;
    /**
     * 收款
     */
    private void receivables(){
        // Chooses among the goods-confirmation prompt, the payment dialog and a price calculation.
        // Orders already calculated go straight to payTip. Orders whose goods were confirmed start
        // a price calculation that ends in jsFinished; the confirmation is a per-order boolean in
        // SPUtils stored under the order number plus "goodsInfoConfirmation". Everything else,
        // including an empty goods list, asks the user to edit the goods first.
        int imessage;

        List<MobileGoodsInfo> mGoodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if(mGoodsInfoList == null || mGoodsInfoList.isEmpty()){
            imessage = R.string.goods_info_confirmation_information_tip_txt;
        }else if(mOrderDetailBean.isJsFlag()){
            payTip();
            return;
        }else if(SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)){
            // "OTCZS" orders use the batch calculation; every other type uses the charter
            // calculation built from the bid value.
            if("OTCZS".equals(mOrderDetailBean.getProductType())){
                calcForPriceTask();
            }else{
                sendCalcForPriceTask();
            }
            return;
        } else {
            imessage = R.string.goods_info_confirmation_information_tip_txt;
        }

        showMessageDialog(getString(imessage),
                R.string.cmd_edit,
                R.string.cmd_close);
    }

    public void pickUp(){
        // Mode 2 opens the scanner with the numbers the scan should accept. Every other mode goes
        // on to direct pick-up.
        if(mReceipt ==2){
            Intent intent = new Intent(this, ScanActivity.class);
            //扫码所需要的子运单号
            ArrayList<String> busiNo = new ArrayList<>();
            // The sub-order number list goes in first.
            List<String> subList = mOrderDetailBean.getSubOrderNoList();

            if(subList != null && !subList.isEmpty()) {
                busiNo.addAll(subList);
            }

            List<MobileScheduSubOrder> mScheduSubOrderList = mOrderDetailBean.getSubOrderList();
            // The sub-orders' numbers are added unless the start locus is "POD" or "M". Numbers
            // already in the list are skipped, so this step adds no duplicates.
            if(mScheduSubOrderList != null && !mScheduSubOrderList.isEmpty() && !"POD".equals(mOrderDetailBean.getStartLocus())
                    && !"M".equals(mOrderDetailBean.getStartLocus())){
                for (MobileScheduSubOrder item : mScheduSubOrderList){
                    if(!busiNo.contains(item.getSubBusiBookNo()))
                        busiNo.add(item.getSubBusiBookNo());
                }
            }

            intent.putStringArrayListExtra("busiBookNo", busiNo);
            startActivity(intent);

            return;
        }
        //地址范围判断
        if (DistanceUtils.limit(context, mOrderDetailBean.getStartLatitude(), mOrderDetailBean.getStartLongitude())) {
            // When DistanceUtils.limit returns true for the order's start coordinates, pick-up is
            // blocked with this toast.
            ToastUtils.toastShort(R.string.cmd_not_receipt_tip);
            return;
        }

        // Pay type 1 orders need the goods-confirmation flag stored under their order number;
        // without it the same edit prompt as in receivables appears.
        if(mOrderDetailBean.getPayType() == 1 && !SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)){
            showMessageDialog(getString(R.string.goods_info_confirmation_information_tip_txt),
                    R.string.cmd_edit,
                    R.string.cmd_close);
        }else {
            // The pick-up request carries the main order number, and its success is handled in
            // onTaskSuccess.
            PickUpReq mPickUpReq = new PickUpReq();
            mPickUpReq.setScanBusiBookNo(mOrderDetailBean.getBusiBookNo());

            pickUpTask = new PickUpTask(mPickUpReq, this);
            excuteTask(pickUpTask);
        }
    }

    private BatchCalcForPriceOTask calcForPriceOTask;
    private PickUpTask pickUpTask;
    /**
     * Requests payment QR codes for the freight, the collected goods value, or both, depending on
     * the mode.
     */
    private void getPaymentCode(){
        // In collection modes a deliveryIsJs of 3 hides the codes. A missing delivery document
        // number stops the request without changing visibility.
        if(isCollectionOfGoods()) {
            if (mOrderDetailBean.getDeliveryIsJs() == 3) {
                mPaymentCodeLayout.setVisibility(View.GONE);
                return;
            }

            if (TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno())) {
                return;
            }
        }

        // Collection-only mode (5) passes through the empty branch and skips these checks. All
        // other modes need a non-zero mode and a calculated order, and an order already paid hides
        // the codes.
        if(!isToPay() && isCollectionOfGoods()){
        } else if(mReceipt == 0 || !mOrderDetailBean.isJsFlag()){
            return;
        } else if(mOrderDetailBean.getPayFlag()){
            mPaymentCodeLayout.setVisibility(View.GONE);
            return;
        }

        // The same pattern again: collection-only skips the check, and every other mode needs
        // getValidBillnoForOut to be non-empty.
        if(!isToPay() && isCollectionOfGoods()) {
        } else if(TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut())){
            return;
        }

        // Visible codes mean an earlier request already succeeded, so repeat loads do not fetch
        // again.
        if(mPaymentCodeLayout.getVisibility() == View.VISIBLE){
            return;
        }

        PayAtMobileReq mReq = new PayAtMobileReq();
        List<OrderInfoBean> mInfoBeans = new ArrayList<>();
        // 运费
        if (isToPay() || !isCollectionOfGoods()) {
            // The freight entry is built for to-pay mode and for every non-collection mode. Mode 7
            // therefore sends both a freight entry and a collection entry in one request.
            OrderInfoBean mInfoBean = new OrderInfoBean();
            mInfoBean.setRecPscCode(RuntimeConfig.PTZH);
            // 支付单据类型编码(业务订单号)
            mInfoBean.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            // getDestCityForOut must hold a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            mInfoBean.setProductType(mOrderDetailBean.getProductType());
            // 目的地城市编码
            mInfoBean.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            //该笔单据需支付的总金额
            String price;
            if ("OTCZS".equals(mOrderDetailBean.getProductType())) {
                price = StringUtils.formatAmt(mOrderDetailBean.getOrderPrice());
            }else {
                // The same total that payTip shows: bid × rate + bid.
                BigDecimal mPrice = mOrderDetailBean.getBidValue().multiply(mOrderDetailBean.getTaxRate()).add(mOrderDetailBean.getBidValue());
                price = StringUtils.formatAmt(mPrice);
            }

            mInfoBean.setDocNo(mOrderDetailBean.getValidBillnoForOut());
            mInfoBean.setAmount(price);

            if (!isCollectionOfGoods()) {
                // Only outside collection modes are the max price difference and the paying
                // account set. Pay type 3 pays from the current user's account, and other types
                // pay from the order's payer.
                mInfoBean.setMaxPriceDiff(mOrderDetailBean.getHafuAmount());
                // 付款用户账号
                mReq.setPayAcctCode(mOrderDetailBean.getPayType() == 3 ?
                        AppContext.getInstance().getAccountUserName() : mOrderDetailBean.getPayUser());
            }

            mInfoBeans.add(mInfoBean);
        }
        // 代收
        if (isCollectionOfGoods()) {

            // The collection entry uses business type 10 and the delivery document number. Its
            // amount is the delivery money, and the payer is identified by the receiver's phone.
            OrderInfoBean mInfoBean = new OrderInfoBean();
            mInfoBean.setRecPscCode(RuntimeConfig.PTZH);
            // 支付单据类型编码(业务订单号)
            mInfoBean.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            // 目的地城市编码
            mInfoBean.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            // 业务类型编码
            mInfoBean.setBusinessType(10);

            // 支付用的电话号码
            mReq.setPayTelephone(mOrderDetailBean.getDestCustLinkTel());

            mInfoBean.setDocNo(mOrderDetailBean.getDeliveryDocno());
            // 代收货款金额
            String price = StringUtil.formatFloatString(mOrderDetailBean.getDeliveryMoney());
            mInfoBean.setAmount(price);

            mInfoBeans.add(mInfoBean);
        }

        // 支付操作人code
        mReq.setOpreateGiifiCode(AppContext.getInstance().getAccountUserName());
        // The operator code is the current user name on every request.
        mReq.setAllOrderInfoBean(mInfoBeans);

        // The response reaches showPaymentCode through onTaskSuccess.
        mPayAtMobileTask = new FetchPayQRCodeTask(mReq, this);
        excuteTask(mPayAtMobileTask);
    }

    private void showPaymentCode(List<FetchPayQRCodeRes.Data> list){
        // Code type 1 is drawn into mAliPaymentCode and any other type into mWXPaymentCode, both
        // at the dip141 size.
        if(list == null || list.isEmpty()){
            return;
        }

        for(FetchPayQRCodeRes.Data item : list){
            if(item.getType() == 1){
                QrcodeEncode.encode(item.getResult(), getResources().getDimensionPixelSize(R.dimen.dip141), mAliPaymentCode);
            }else{
                QrcodeEncode.encode(item.getResult(), getResources().getDimensionPixelSize(R.dimen.dip141), mWXPaymentCode);
            }
        }

        // The layout is shown only after at least one code is drawn. An empty list leaves it
        // hidden, so a later load can request the codes again.
        mPaymentCodeLayout.setVisibility(View.VISIBLE);

        Handler mHandler = new Handler();
        // Scrolls to the bottom, where the codes sit, 500 ms after they become visible instead of
        // at once.
        mHandler.postDelayed((Runnable) () -> mScrollView.fullScroll(ScrollView.FOCUS_DOWN),500);
    }

    /**
     * 为包车单计算价格
     */
    private void sendCalcForPriceTask(){
        // Charter price request built from the bid value and its currency, with the payer as
        // target; success leads to jsFinished.
        CalcForPriceTcysReq mReq = new CalcForPriceTcysReq();
        mReq.setOrderId(mOrderDetailBean.getOrderId());
        mReq.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        mReq.setGfUserToCode(mOrderDetailBean.getPayUser());
        mReq.setGfUserToName(mOrderDetailBean.getPayUserRealName());
        mReq.setAmount(mOrderDetailBean.getBidValue());
        mReq.setCurrencyCode(mOrderDetailBean.getBidValueCurr());

        mCalcForPriceTcysTask = new CalcForPriceTcysTask(mReq, this);
        excuteTask(mCalcForPriceTcysTask);
    }

    /**
     * 计算价格
     */
    private void calcForPriceTask(){
        // A one-entry batch request with busiType 1 and calcObjectType 2, going from
        // RuntimeConfig.PTZH to the payer and carrying the app's system flag. Success also leads
        // to jsFinished.
        List<CalcForPlatPriceBean> mForPlatPriceBeans = new ArrayList<>();
        CalcForPlatPriceBean mBean = new CalcForPlatPriceBean();
        mBean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        mBean.setBusiType(1);
        mBean.setCalcObjectType(2);
        mBean.setgFUserFromCode(RuntimeConfig.PTZH);
        mBean.setSystemFlag(AppContext.getInstance().getSystemFlag());
        mBean.setgFUserToCode(mOrderDetailBean.getPayUser());
        mForPlatPriceBeans.add(mBean);

        BatchCalcForPriceReq request = new BatchCalcForPriceReq();
        request.setCalcList(mForPlatPriceBeans);
        calcForPriceOTask = new BatchCalcForPriceOTask(request, this);
        excuteTask(calcForPriceOTask);
    }

    /**
     * 详情刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event) {
        // An external request to refresh this detail reloads it.
        onRefresh();
    }

    /**
     * 订单状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Any order status change closes the screen, including the one this screen posts after
        // pick-up.
        finish();
    }

    /**
     * A payment reported as successful reloads the detail so flags and buttons update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        // Only a push with remind code "PUSH_ZF_000001" whose raw message text contains "model":1
        // triggers a reload; the check is a plain substring match on the message text.
        LogCat.d(LOG_TAG, "---event:" + JSON.toJSONString(event));

        // 运单支付完成
        if ("PUSH_ZF_000001".equals(event.getRemindCode()) && event.getMessage().contains("\"model\":1")) {
            onRefresh();
        }
    }

    /**
     * True only for modes 1 and 2. It is never true together with the collection or to-pay masks,
     * since both 1 and 2 fail them.
     */
    private boolean isReceipt(){
        return mReceipt == 1 || mReceipt == 2;
    }

    /**
     * 收货和代收
     * @return bool
     */
    private boolean isCollectionOfGoods(){
        // True when bits 1 and 4 are both set, so 5 and 7 pass and 6 fails (6 & 5 = 4).
        return (mReceipt & 5) == 5;
    }

    /**
     * 到付
     * @return bool
     */
    private boolean isToPay(){
        // True when bits 2 and 4 are both set, so 6 and 7 pass and 5 fails (5 & 6 = 4).
        return (mReceipt & 6) == 6;
    }

    private void cashReceipts(){

        // Each active part needs its amount and document number, otherwise a toast ends the flow.
        // For example, mode 7 needs the order price, getValidBillnoForOut, the delivery money and
        // the delivery document number.
        if((isToPay() && (mOrderDetailBean.getOrderPrice() == null || TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut())))
                || (isCollectionOfGoods() && (mOrderDetailBean.getDeliveryMoney() == null || TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno())))) {
            ToastUtils.toastShort(R.string.cmd_cash_pay_failure);

            return;
        }

        Intent intent = new Intent();
        intent.setClassName(context, "com.renvelia.wallet.view.activity.CashPaymentActivity");
        // Sums the active parts. Mode 7 with an order price of 50 and delivery money of 20 passes
        // 70, formatted by formatFloatString.
        BigDecimal counts = BigDecimal.ZERO;
        //累加到付支付
        if(isToPay()){
            counts = counts.add(mOrderDetailBean.getOrderPrice());
        }
        //累加代收金额
        if(isCollectionOfGoods()){
            counts = counts.add(mOrderDetailBean.getDeliveryMoney());
        }

        CashPaymentInfo bean = new CashPaymentInfo();
        bean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        bean.setAmount(StringUtil.formatFloatString(counts));
        bean.setOrderPriceCurr(mOrderDetailBean.getOrderPriceCurr());
        bean.setOrderId(mOrderDetailBean.getOrderId());
        // isSJFDOrder orders are sent with order type 1; other orders leave it unset.
        if(mOrderDetailBean.isSJFDOrder()){
            bean.setOrderType(1);
        }

        // The wallet's CashPaymentActivity is opened by class name and reads the bean under this
        // key.
        intent.putExtra("intent_key_cash_payment_bean", bean);
        context.startActivity(intent);
    }

    private void deliveryVerify(){
        // Copies the order number, receiver coordinates, phone and sub-order list into the bean,
        // then hands it to DeliveryVerifyUtils.tcys.
        DeliveryVerifyBean mBean = new DeliveryVerifyBean();
        mBean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        mBean.setDestnLocus(mOrderDetailBean.getDestnLocus());
        mBean.setLatitude(StringUtil.formatBigDecimal(mOrderDetailBean.getDestLatitude()));
        mBean.setLongitude(StringUtil.formatBigDecimal(mOrderDetailBean.getDestLongitude()));
        mBean.setOrderFrom(mOrderDetailBean.getOrderFrom());
        mBean.setOrderId(mOrderDetailBean.getOrderId());
        mBean.setOrderStyle(mOrderDetailBean.getOrderStyle());
        mBean.setPhoneTel(mOrderDetailBean.getDestTel());
        mBean.setProductType(mOrderDetailBean.getProductType());
        mBean.setScheducarno(mOrderDetailBean.getScheducarno());
        mBean.setSubOrderList(mOrderDetailBean.getSubOrderList());
        mBean.setTempCneeCustLinkTel(mOrderDetailBean.getTempCneeCustLinkTel());

        DeliveryVerifyUtils.tcys(context, mBean);
    }
}
