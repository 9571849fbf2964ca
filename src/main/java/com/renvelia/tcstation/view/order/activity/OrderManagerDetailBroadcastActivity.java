/*
 * Shows the detail of one order: it reads an order id and a broadcast flag from the launching
 * intent, starts two asynchronous requests (order detail and server time), and fills the sender,
 * receiver, quote, fleet, vehicle, driver, label and goods sections once the detail arrives. Both
 * responses come back through onTaskSuccess, which tells them apart by matching each response
 * against the task instance kept in a field. The grab countdown needs both the detail and the
 * server time, so whichever response arrives second is the one that starts it, and mDateUpdated
 * stops a later server-time response from running it again. Contact buttons either dial a stored
 * number or open a chat; receiver and driver chats first resolve a phone number to an account
 * through a third request.
 */
package com.renvelia.tcstation.view.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.CountDownTimerView;
import com.renvelia.cityexpress.R;
import com.renvelia.common.LocationUtil;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.CarInfo;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.GetServerTimeReq;
import com.renvelia.global.network.GetServerTimeRes;
import com.renvelia.global.network.GetServerTimeTask;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.view.DeliverPhotoActivity;
import com.renvelia.tcstation.system.network.task.QueryMiOrderDetailTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One onClick serves every contact button and the goods toggle, which is why the class itself is
 * registered as the click listener.
 */
public class OrderManagerDetailBroadcastActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Read from the "order_id" extra with -1 when absent, and sent unchanged in the detail
     * request.
     */
    private int mOrderId;
    /**
     * Read from the "broadcast_active" extra with a default of false; its only use is deciding
     * whether to cancel the countdown for an order that is outside the countdown case.
     */
    private boolean mBroadcastActive;
    /**
     * Server time used as "now" for the countdown instead of the device clock; null until the
     * server-time response arrives.
     */
    private Date mServerDate;
    /**
     * Null until a non-null detail response arrives; onClick ignores every button except the goods
     * toggle while it is null.
     */
    private MobileStationOrderDetailBean mOrderDetailBean;

    /**
     * The three task fields are kept so onTaskSuccess can match each incoming response to the
     * request that produced it.
     */
    private GetServerTimeTask mGetServerTimeTask;
    private QueryMiOrderDetailTask mDetailTask;
    private QueryAccountByTelephoneTask mQueryAccountByTelephoneTask;

    /**
     * Set by updateCompeteStatus once it has run with a server time; a server-time response that
     * arrives afterwards then skips the recompute.
     */
    private boolean mDateUpdated;

    private TextView mTvBusiBookNo;
    private CountDownTimerView mCountDownTimerView;

    private TextView mTvSenderName;
    private TextView mTvSenderPhone;
    private TextView mTvSenderAddress;
    private TextView mTvReceiverName;
    private TextView mTvReceiverPhone;
    private TextView mTvReceiverAddress;

    private ImageButton mIbSenderPhone;
    private ImageButton mIbSenderChat;
    private ImageButton mIbReceiverPhone;
    private ImageButton mIbReceiverChat;

    private TextView mTvNextStation;
    private TextView mTvPayType;

    private TextView mTvAssignOrSelfQuoteText;
    private TextView mTvAssignOrSelfQuoteValue;
    private TextView mTvAssignOrSelfQuoteCurr;

    private RelativeLayout mRlFleetQuote;
    private TextView mTvFleetQuoteValue;
    private TextView mTvFleetQuoteCurr;
    private TextView mTvFleetQuoteTax;

    private TextView mTvFleetName;
    private TextView mTvCreateDate;
    private TextView mTvPickTime;
    private TextView mTvDeliveryTime;

    private TextView mTvCarType;
    private TextView mTvCarLength;
    private TextView mTvCarWeight;
    private TextView mTvCarBoxVolume;

    private LinearLayout mLlDriverInfo;
    private TextView mTvDriverName;
    private TextView mTvDriverTel;
    private ImageButton mIbDriverPhone;
    private ImageButton mIbDriverChat;

    private TextView mTvDescription;

    private FlexboxLayout mFlOrderLabel;

    private ImageView mIvGoods;
    private RecyclerView mRecyclerViewGoods;
    /**
     * This same list instance is handed to the adapter, so appending to it and notifying refreshes
     * the goods rows; the goods toggle also checks whether it is empty.
     */
    private List<MobileGoodsInfo> mGoodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private ScrollView mScrollView;

    /**
     * Uses the "order_id" key that initData reads; "broadcast_active" is not set, so a screen
     * opened with this bundle alone reads it as false.
     */
    public static Bundle makeTopBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_manager_detail_transport;
    }

    @Override
    protected void initView() {
        // 订单标签
        mFlOrderLabel = (FlexboxLayout) findViewById(R.id.fl_order_label);
        // 业务单号
        mTvBusiBookNo = (TextView) findViewById(R.id.tv_busi_book_no);
        // 抢单倒计时
        mCountDownTimerView = (CountDownTimerView) findViewById(R.id.count_down_timer);
        // 发货人信息
        mTvSenderName = (TextView) findViewById(R.id.tv_sender_name);
        mTvSenderPhone = (TextView) findViewById(R.id.tv_sender_phone);
        mTvSenderAddress = (TextView) findViewById(R.id.tv_sender_address);
        // 收件人信息
        mTvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        mTvReceiverPhone = (TextView) findViewById(R.id.tv_receiver_phone);
        mTvReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);

        mIbSenderPhone = (ImageButton) findViewById(R.id.ib_sender_phone);
        mIbSenderChat = (ImageButton) findViewById(R.id.ib_sender_chat);
        mIbReceiverPhone = (ImageButton) findViewById(R.id.ib_receiver_phone);
        mIbReceiverChat = (ImageButton) findViewById(R.id.ib_receiver_chat);
        // 下一站
        mTvNextStation = (TextView) findViewById(R.id.tv_next_station);
        // 付款类型
        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        // 指定价格、自报价
        mTvAssignOrSelfQuoteText = (TextView) findViewById(R.id.tv_assign_or_self_quote_text);
        mTvAssignOrSelfQuoteCurr = (TextView) findViewById(R.id.tv_assign_or_self_quote_curr);
        mTvAssignOrSelfQuoteValue = (TextView) findViewById(R.id.tv_assign_or_self_quote_value);
        // 车队报价
        mRlFleetQuote = (RelativeLayout) findViewById(R.id.rl_fleet_quote);
        mTvFleetQuoteValue = (TextView) findViewById(R.id.tv_fleet_quote_value);
        mTvFleetQuoteCurr = (TextView) findViewById(R.id.tv_fleet_quote_curr);
        mTvFleetQuoteTax = (TextView) findViewById(R.id.tv_fleet_quote_tax);
        // 车队信息
        mTvFleetName = (TextView) findViewById(R.id.tv_fleet_name);
        mTvCreateDate = (TextView) findViewById(R.id.tv_create_date);
        mTvPickTime = (TextView) findViewById(R.id.tv_pick_time);
        mTvDeliveryTime = (TextView) findViewById(R.id.tv_delivery_time);
        // 车辆信息
        mTvCarType = (TextView) findViewById(R.id.tv_car_type);
        mTvCarLength = (TextView) findViewById(R.id.tv_car_length);
        mTvCarWeight = (TextView) findViewById(R.id.tv_car_weight);
        mTvCarBoxVolume = (TextView) findViewById(R.id.tv_car_box_volume);
        // 司机信息
        mLlDriverInfo = (LinearLayout) findViewById(R.id.ll_driver_info);
        mTvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        mTvDriverTel = (TextView) findViewById(R.id.tv_driver_tel);
        mIbDriverPhone = (ImageButton) findViewById(R.id.ib_driver_phone);
        mIbDriverChat = (ImageButton) findViewById(R.id.ib_driver_chat);
        // 订单备注
        mTvDescription = (TextView) findViewById(R.id.tv_description);
        // 物品清单
        mIvGoods = (ImageView) findViewById(R.id.iv_goods);
        mRecyclerViewGoods = (RecyclerView) findViewById(R.id.recyclerView_goods);
        // ScrollView
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
    }

    @Override
    protected void initListener() {
        // 发货人联系人
        mIbSenderPhone.setOnClickListener(this);
        mIbSenderChat.setOnClickListener(this);
        // 收货人联系人
        mIbReceiverPhone.setOnClickListener(this);
        mIbReceiverChat.setOnClickListener(this);
        // 司机
        mIbDriverPhone.setOnClickListener(this);
        mIbDriverChat.setOnClickListener(this);

        mIvGoods.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 标题
        setTitleText(R.string.cityexpress_order_detail_title);

        // An absent extra leaves -1, which is still sent as the order id.
        mOrderId = getIntent().getIntExtra("order_id", -1);
        mBroadcastActive = getIntent().getBooleanExtra("broadcast_active", false);

        // Both requests run at the same time and may finish in either order; onTaskSuccess copes
        // with both orders.
        getOrderDetail();
        queryServerDate();

        // 物品
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewGoods.setLayoutManager(linearLayoutManager);
        goodsAdapter = new GoodsAdapter(R.layout.layout_goods_detail, mGoodsList);
        // The adapter is bound to mGoodsList, so updateGoods only has to append to that list and
        // notify.
        goodsAdapter.bindToRecyclerView(mRecyclerViewGoods);

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // Responses that arrive after the screen has started finishing are dropped, so the views
        // of a closing screen are never touched.
        if (isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        if (mDetailTask != null && mDetailTask.match(response)) {

            mOrderDetailBean = ((MobileStationOrderDetailRes) response).getData();
            // A detail response with no data is treated as an error: the user sees a toast and the
            // screen closes.
            if (mOrderDetailBean == null) {
                LogCat.w(LOG_TAG, "Order detail is empty");
                ToastUtils.toastShort(R.string.order_data_exception_two);
                finish();
                return;
            }

            // The detail branch always recomputes the countdown through updateData, whatever
            // mDateUpdated says.
            updateData();
        } else if (mQueryAccountByTelephoneTask != null && mQueryAccountByTelephoneTask.match(response)) {
            String accountId = ((QueryAccountByTelephoneResponse) response).getData();
            // A null account id means no chat is opened, and no message is shown.
            if (accountId != null) {
                ChatUtils.chat(accountId);
            }
        } else if (mGetServerTimeTask != null && mGetServerTimeTask.match(response)) {

            mServerDate = ((GetServerTimeRes) response).getDate();
            // When the detail is not here yet, updateCompeteStatus returns early without setting
            // mDateUpdated, and the detail branch runs it later with this server time.
            if (!mDateUpdated) {
                updateCompeteStatus();
            }
        }
    }

    /**
     * Called only after onTaskSuccess has checked that mOrderDetailBean is non-null; every section
     * helper below depends on that.
     */
    private void updateData() {
        initOrderLabels();
        // 更新抢单倒计时
        updateCompeteStatus();
        // 地址信息
        updateAddressInfo();
        // 报价信息
        updateQuoteInfo();
        // 车队信息
        updateFleetInfo();
        // 车辆信息
        updateCarInfo();
        // 司机信息
        updateDriverInfo();
        // 物品
        updateGoods();

        // Null fields here and in the address section leave whatever text the view already holds
        // instead of blanking it.
        if (mOrderDetailBean.getBusiBookNo() != null) {
            mTvBusiBookNo.setText(mOrderDetailBean.getBusiBookNo());
        }
        mTvPayType.setText(StringUtil.formatPayType(this, mOrderDetailBean.getPayType()));

        if (mOrderDetailBean.getDestnLocusName() != null) {
            mTvNextStation.setText(mOrderDetailBean.getDestnLocusName());
        }
        if (mOrderDetailBean.getDescription() != null) {
            mTvDescription.setText(getString(R.string.order_description, mOrderDetailBean.getDescription()));
        }
    }

    private void updateDriverInfo() {
        // The driver block is hidden if either the name or the phone is missing; nothing in this
        // class sets it back to visible.
        if (mOrderDetailBean.getDriverName() == null ||
                mOrderDetailBean.getDriverTel() == null) {
            mLlDriverInfo.setVisibility(View.GONE);
            return;
        }
        mTvDriverName.setText(mOrderDetailBean.getDriverName());
        mTvDriverTel.setText(mOrderDetailBean.getDriverTel());
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        MobileStationOrderDetailReq req = new MobileStationOrderDetailReq();
        // Each detail request sends the same fixed product type and role id; the current city id
        // is added only when LocationUtil returns a non-empty one.
        req.setProductType("OTCKDM");
        req.setRoleId(23);
        req.setOrderId(mOrderId);
        if (!TextUtils.isEmpty(LocationUtil.getCityId())) {
            req.setCurrentCityId(LocationUtil.getCityId());
        }
        mDetailTask = new QueryMiOrderDetailTask(req, this);
        excuteTask(mDetailTask);
    }

    /**
     * 获取服务器时间
     */
    private void queryServerDate() {
        GetServerTimeReq req = new GetServerTimeReq();
        mGetServerTimeTask = new GetServerTimeTask(req, this);
        excuteTask(mGetServerTimeTask);
    }

    /**
     * 更新报价信息
     */
    private void updateQuoteInfo() {
        // The assign flag switches the caption between assigned price and self quote, and hides
        // the fleet quote row for assigned orders.
        if (mOrderDetailBean.isMiAssignFlag()) {
            mTvAssignOrSelfQuoteText.setText(getString(R.string.assign_price_txt));
            mRlFleetQuote.setVisibility(View.GONE);
        } else {
            mTvAssignOrSelfQuoteText.setText(getString(R.string.self_quote));
            mRlFleetQuote.setVisibility(View.VISIBLE);
        }
        // The self quote is shown only when both value and currency are present, with the value
        // formatted at 2; otherwise both views are blanked.
        if (mOrderDetailBean.getSelfQuoteValue() == null || mOrderDetailBean.getSelfQuoteCurr() == null) {
            mTvAssignOrSelfQuoteValue.setText("");
            mTvAssignOrSelfQuoteCurr.setText("");
        } else {
            mTvAssignOrSelfQuoteValue.setText(StringUtil.formatString(mOrderDetailBean.getSelfQuoteValue(), 2));
            mTvAssignOrSelfQuoteCurr.setText(CurrencyUtils.getCurrency(mOrderDetailBean.getSelfQuoteCurr()));
        }

        // The fleet bid follows the same rule, needing both the bid value and its currency.
        if (mOrderDetailBean.getBidValue() == null || mOrderDetailBean.getBidValueCurr() == null) {
            mTvFleetQuoteValue.setText("");
            mTvFleetQuoteCurr.setText("");
        } else {
            mTvFleetQuoteValue.setText(StringUtil.formatString(mOrderDetailBean.getBidValue(), 2));
            mTvFleetQuoteCurr.setText(CurrencyUtils.getCurrency(mOrderDetailBean.getBidValueCurr()));
        }

        // The tax line needs both a bid and a tax rate, and is skipped for the OTCZS product type;
        // for example, a bid of 1000 at a rate of 0.06 gives 60, formatted at 2 and shown with the
        // bid currency.
        if (mOrderDetailBean.getBidValue() == null || mOrderDetailBean.getTaxRate() == null) {
            return;
        }

        if (mOrderDetailBean.getProductType().equalsIgnoreCase("OTCZS")) {
            return;
        }
        BigDecimal taxValue = mOrderDetailBean.getBidValue().multiply(mOrderDetailBean.getTaxRate());
        mTvFleetQuoteTax.setVisibility(View.VISIBLE);
        mTvFleetQuoteTax.setText(getString(R.string.fleet_quote_tax,
                StringUtil.formatString(taxValue, 2),
                CurrencyUtils.getCurrency(mOrderDetailBean.getBidValueCurr())));
    }

    /**
     * Sender fields come from the start-side values and receiver fields from the destination-side
     * values.
     */
    private void updateAddressInfo() {
        if (mOrderDetailBean.getStartLinkMan() != null) {
            mTvSenderName.setText(mOrderDetailBean.getStartLinkMan());
        }
        if (mOrderDetailBean.getStartTel() != null) {
            mTvSenderPhone.setText(mOrderDetailBean.getStartTel());
        }
        if (mOrderDetailBean.getStartAddress() != null) {
            mTvSenderAddress.setText(mOrderDetailBean.getStartAddress());
        }

        if (mOrderDetailBean.getDestLinkMan() != null) {
            mTvReceiverName.setText(mOrderDetailBean.getDestLinkMan());
        }
        if (mOrderDetailBean.getDestTel() != null) {
            mTvReceiverPhone.setText(mOrderDetailBean.getDestTel());
        }
        if (mOrderDetailBean.getDestAddress() != null) {
            mTvReceiverAddress.setText(mOrderDetailBean.getDestAddress());
        }
    }

    private void updateFleetInfo() {

        // Null values become empty strings, so each template still formats and only its value part
        // is blank.
        mTvFleetName.setText(getString(R.string.fleet_name,
                mOrderDetailBean.getFleetName() == null ? "" : mOrderDetailBean.getFleetName()));
        mTvCreateDate.setText(getString(R.string.fleet_quote_create_date,
                mOrderDetailBean.getCreateDate() == null ? "" : DateUtils.date2Str(mOrderDetailBean.getCreateDate())));
        mTvPickTime.setText(getString(R.string.pick_time, mOrderDetailBean.getPickTime() == null ? "" : DateUtils.date2Str(mOrderDetailBean.getPickTime())));
        mTvDeliveryTime.setText(getString(R.string.delivery_time, mOrderDetailBean.getDeliveryTime() == null ? "" : DateUtils.date2Str(mOrderDetailBean.getDeliveryTime())));
    }

    private void updateCarInfo() {
        // Without car info each vehicle template is filled with empty value and unit arguments.
        if (mOrderDetailBean.getCarInfo() == null) {
            mTvCarType.setText(getString(R.string.vehicle_type_name, "", ""));
            mTvCarLength.setText(getString(R.string.vehicle_length_width_height, "", ""));
            mTvCarWeight.setText(getString(R.string.vehicle_truck_weight, "", ""));
            mTvCarBoxVolume.setText(getString(R.string.vehicle_box_volume, "", ""));
        } else {
            CarInfo carInfo = mOrderDetailBean.getCarInfo();
            mTvCarType.setText(getString(R.string.vehicle_type_name, carInfo.getTruckCode(), carInfo.getTruckType()));
            // Length, width and height are each passed through formatString with 1 and joined with
            // "*", so three formatted values a, b, c read "a*b*c", followed by the meter unit.
            String lwh = StringUtil.formatString(carInfo.getTruckLength(), 1) + "*" +
                    StringUtil.formatString(carInfo.getTruckWidth(), 1) + "*" +
                    StringUtil.formatString(carInfo.getTruckHeight(), 1);
            mTvCarLength.setText(getString(R.string.vehicle_length_width_height, lwh, getString(R.string.common_unit_meter)));
            mTvCarWeight.setText(getString(R.string.vehicle_truck_weight, StringUtil.formatString(carInfo.getTruckWeight(), 1), getString(R.string.common_unit_ton)));
            mTvCarBoxVolume.setText(getString(R.string.vehicle_box_volume, StringUtil.formatString(carInfo.getBoxVolume(), 1), getString(R.string.common_unit_cbm)));
        }
    }

    /**
     * Starts, hides or cancels the grab countdown; it does nothing until both the order detail
     * with a create date and the server time are present.
     */
    private void updateCompeteStatus() {
        if(null == mOrderDetailBean){
            return;
        }
        if(mOrderDetailBean.getCreateDate() == null){
            return;
        }
        Date createDate = mOrderDetailBean.getCreateDate();
        if (mServerDate != null) {
            long current = mServerDate.getTime();
            // Set before any branch runs, so later server-time responses skip this method even
            // when no timer was started.
            mDateUpdated = true;
            // Minutes are turned into milliseconds, so 30 minutes gives 1,800,000; a null quote
            // time gives 0, which rules out the countdown branch.
            long countDown = mOrderDetailBean.getQuotePriceMinute() == null ?
                    0 : 60 * 1000 * mOrderDetailBean.getQuotePriceMinute();

            // The create-date condition means the time left is still positive; for example, with
            // 30 minutes allowed, an order created at T and a server time of T+10 min gives
            // 1,800,000 + T − (T + 600,000) = 1,200,000 ms, which ticks every 1000 ms. At T+40 min
            // the condition fails and the else branch runs.
            if (mOrderDetailBean.getBusiCtrl() == 12 && createDate.getTime() > current - countDown && countDown > 0) {
                long timer = (countDown + createDate.getTime()) - current;
                mCountDownTimerView.initTimer(timer, 1000);
                mCountDownTimerView.start();
            } else if (mOrderDetailBean.getBusiCtrl() == 26) {
                // For status 26 the timer view is removed from the layout instead of being
                // cancelled.
                mCountDownTimerView.setVisibility(View.GONE);
            } else {
                // Other statuses cancel the timer only when the broadcast flag was passed in;
                // otherwise the view keeps its current state.
                if (mBroadcastActive) {
                    mCountDownTimerView.cancel();
                }
            }
        }
    }

    /**
     * Appends the order's goods to the list shared with the adapter; when there are none the list
     * stays empty, and the goods toggle then shows a toast instead of expanding.
     */
    private void updateGoods(){
        List<MobileGoodsInfo> orderGoodsList = mOrderDetailBean.getGoodsInfoList();
        if(orderGoodsList == null || orderGoodsList.isEmpty()){
            return ;
        }
        mGoodsList.addAll(orderGoodsList);
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so its click handlers can start activities through the enclosing
     * activity.
     */
    class GoodsAdapter extends BaseQuickAdapter<MobileGoodsInfo, BaseViewHolder> {

        public GoodsAdapter(int layoutResId, @Nullable List<MobileGoodsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MobileGoodsInfo item) {
            // The order-number row is made visible for every item.
            helper.setVisible(R.id.layout_goods_order_num, true);
            helper.setText(R.id.tv_goods_type, item.getGoodsTypeName());
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
            helper.setText(R.id.tv_goods_orderNum, item.getMobileScheduOrderNo());
            // Quantity and unit are joined with no separator, so a quantity of 3 comes out as "3"
            // directly followed by the unit name.
            helper.setText(R.id.tv_goods_number, MessageFormat.format("{0}{1}",
                    StringUtil.formatInt(item.getGoodsQty()),
                    item.getGoodsQtyUnitName()));
            helper.setText(R.id.tv_goods_weight, MessageFormat.format("{0}{1}",
                    StringUtils.formatAmt(item.getGoodsWeight()), item.getGoodsWeightUnitName()));
            View deLiverView = helper.getView(R.id.cmd_deliver);
            // The listener is set again on each bind, so a recycled row always opens the photo
            // screen for the item it currently shows, passing that item's schedule order number as
            // "orderNo".
            deLiverView.setOnClickListener(v -> {
                Intent intent = new Intent(OrderManagerDetailBroadcastActivity.this, DeliverPhotoActivity.class);
                intent.putExtra("orderNo", item.getMobileScheduOrderNo());
                startActivity(intent);
            });
            // With BaseQuickAdapter's setGone, false hides the view; a null or zero volume hides
            // the dimension row and returns before any dimension text is set.
            if (StringUtil.isNullOrZero(item.getGoodsVolume())) {
                helper.setGone(R.id.ll_goods_volume, false);
                return;
            }
            helper.setGone(R.id.ll_goods_volume, true);
            // Length, width and height are each parsed to integers and shown in centimetres, for
            // example "40cm*30cm*20cm".
            helper.setText(R.id.tv_goods_volume, MessageFormat.format("{0}cm*{1}cm*{2}cm",
                    StringUtils.parseInteger(item.getGoodsLength()),
                    StringUtils.parseInteger(item.getGoodsWide()),
                    StringUtils.parseInteger(item.getGoodsHeight())));
        }
    }


    /**
     * Rebuilds the label chips from the current detail; clearing the layout first means repeated
     * calls never duplicate chips.
     */
    private void initOrderLabels() {
        List<String> labels = new ArrayList<>();
        mFlOrderLabel.removeAllViews();

        // 是用户订单还是商家订单
        if (mOrderDetailBean.getOrderStyle() == 1) {
            labels.add(this.context.getString(R.string.user_order_txt));
        } else {
            labels.add(this.context.getString(R.string.merchant_order_txt));
        }

        // 是否实名认证
        if (mOrderDetailBean.isRealNameFlag()) {
            labels.add(this.context.getString(R.string.is_real_Name));
        } else {
            labels.add(this.context.getString(R.string.is_not_real_name));
        }

        // 是否已付款
        if (mOrderDetailBean.getPayFlag()) {
            labels.add(this.context.getString(R.string.already_payment_order_txt));
        } else {
            labels.add(this.context.getString(R.string.non_payment_order_txt));
        }

        // The business-management label is added only when an assigned user id is present.
        if (mOrderDetailBean.getAssignUserId() != null) {
            labels.add(this.context.getString(R.string.business_management_txt));
        }

        // Only status values 12 and 13 add a label; any other value adds none, so three to five
        // chips are shown in total.
        switch (mOrderDetailBean.getBusiCtrl()) {
            case 12:
                labels.add(this.context.getString(R.string.to_be_quote));
                break;

            case 13:
                labels.add(this.context.getString(R.string.to_be_confirm));
                break;
        }

        for (String label : labels) {
            // Inflated with no parent because explicit wrap-content params with an 8 dp right and
            // 2 dp bottom margin are supplied when the chip is added.
            TextView tvLabel = (TextView) LayoutInflater.from(this.context)
                    .inflate(R.layout.item_order_label, null);
            tvLabel.setText(label);

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtils.dip2px(this.context, 8.0f),
                    DisplayUtils.dip2px(this.context, 2.0f));
            mFlOrderLabel.addView(tvLabel, params);
        }
    }

    /**
     * 根据手机号查询账号，查询成功后发起聊天
     *
     * @param telephone 手机号
     */
    private void queryAccountByTelephone(String telephone) {
        // The request carries the current user's account id and the target phone number; each call
        // replaces the task field, and onTaskSuccess matches the account response against that
        // field and opens the chat.
        mQueryAccountByTelephoneTask = new QueryAccountByTelephoneTask(CommonInitRequest
                .initQueryAccountByTelephoneRequest(AppContext.getInstance().getAccountId(), telephone), this);
        mQueryAccountByTelephoneTask.excute(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The goods toggle still works before the detail loads, because it only looks at the goods
        // list, which is empty at that point and produces a toast.
        if (mOrderDetailBean == null && id != R.id.iv_goods) {
            return;
        }
        if (id == R.id.ib_sender_chat) {
            onClickSenderChat();
        } else if (id == R.id.ib_sender_phone) {
            onClickSenderPhone();
        } else if (id == R.id.ib_receiver_chat) {
            onClickReceiverChat();
        } else if (id == R.id.ib_receiver_phone) {
            onClickReceiverPhone();
        } else if (id == R.id.ib_driver_chat) {
            onClickDriverChat();
        } else if (id == R.id.ib_driver_phone) {
            onClickDriverPhone();
        } else if (id == R.id.iv_goods) {
            // An empty list keeps the section collapsed and shows a toast saying there is no data.
            if (mGoodsList.isEmpty()) {
                ToastUtils.toastShort("物品清单无数据");
                return;
            }
            // Tapping flips the list between gone and visible, and swaps the arrow icon to match.
            if (mRecyclerViewGoods.getVisibility() == View.VISIBLE) {
                mRecyclerViewGoods.setVisibility(View.GONE);
                mIvGoods.setImageResource(R.drawable.order_icon_down_arrow);
            } else {
                mRecyclerViewGoods.setVisibility(View.VISIBLE);
                mIvGoods.setImageResource(R.drawable.order_icon_up_arrow);
                // The scroll to the bottom is posted with a 10 ms delay instead of being called
                // directly, so it runs after the visibility change has been processed.
                new Handler().postDelayed(() -> mScrollView.fullScroll(View.FOCUS_DOWN)
                        , 10);

            }
        }
    }

    public void onClickSenderChat() {
        // Sender chat uses the start user value directly, with no account lookup.
        ChatUtils.chat(mOrderDetailBean.getStartUser());
    }

    public void onClickSenderPhone() {
        PhoneUtils.phoneCall(this, mOrderDetailBean.getStartTel());
    }

    public void onClickReceiverChat() {
        // Chat for the receiver first resolves the receiver's phone number to an account, while
        // the sender chat uses the start user.
        queryAccountByTelephone(mOrderDetailBean.getDestTel());
    }

    public void onClickReceiverPhone() {
        PhoneUtils.phoneCall(this, mOrderDetailBean.getDestTel());
    }

    /**
     * Driver chat uses the same phone-to-account lookup as receiver chat.
     */
    public void onClickDriverChat() {
        queryAccountByTelephone(mOrderDetailBean.getDriverTel());
    }

    public void onClickDriverPhone() {
        PhoneUtils.phoneCall(this, mOrderDetailBean.getDriverTel());
    }
}
