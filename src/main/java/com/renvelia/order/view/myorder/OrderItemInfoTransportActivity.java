/*
 * Shows the details of one transport order passed in the launching Intent: order type and status,
 * sender and receiver, quotes and tax, fleet times, vehicle, driver, payment type and an optional
 * collection-on-delivery section. initView binds the views into fields, initListener wires the
 * four call and chat buttons, and initData reads the order, fills every section and asks the
 * server for its current time; the fill methods need the fields that initView sets. onTaskSuccess
 * handles two replies: the server time starts or cancels the booking countdown, and the account
 * lookup started by a chat button opens a chat with the account it finds.
 */
package com.renvelia.order.view.myorder;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.widget.CountDownTimerView;
import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.ComVehicleType;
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
import com.renvelia.global.widget.PhotoAdapter;
import com.renvelia.order.system.bean.OrderQueryRes;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Des   : 订单详情活动
 */
public class OrderItemInfoTransportActivity extends BaseAppTitleActivity implements View.OnClickListener {
    /**
     * 运输标识(TCZS-同城直送, OTCYS-3方合同运输)
     */
    private TextView mTvSendOrderType;
    /**
     * 订单状态
     */
    private TextView mTvSendStatus;
    /**
     * 业务订单号
     */
    private TextView mTvBusiBookNo;
    /**
     * 预订单时间
     */
    private TextView mTvBookingDate;
    /**
     * 倒计时(有效时长)
     */
    private CountDownTimerView mCountDownTimerView;
    /**
     * 寄件人
     */
    private TextView mTvSenderName;
    /**
     * 寄件人电话
     */
    private TextView mTvSenderPhone;
    /**
     * 寄件人地区
     */
    private TextView mTvSenderAddress;
    /**
     * 收件人
     */
    private TextView mTvReceiverName;
    /**
     * 收件人电话
     */
    private TextView mTvReceiverPhone;
    /**
     * 收件人地址
     */
    private TextView mTvReceiverAddress;
    /**
     * 打电话给收件人
     */
    private ImageButton mIbReceiverPhone;
    /**
     * 微聊收件人
     */
    private ImageButton mIbReceiverChat;
    /**
     * 支付类型
     */
    private TextView mTvPayType;
    /**
     * 接单人报价(车队)
     */
    private TextView mTvFleetQuoteValue;
    /**
     * 报价单位
     */
    private TextView mTvFleetQuoteCurr;
    /**
     * 车队报价增值税率值
     */
    private TextView mTvFleetQuoteTax;
    /**
     * 下单人报价
     */
    private TextView mTvSelfQuoteValue;
    /**
     * 下单人报价币种
     */
    private TextView mTvSelfQuoteCurr;
    /**
     * 车队名称
     */
    private TextView mTvFleetName;
    /**
     * 创建时间
     */
    private TextView mTvCreateDate;
    /**
     * 接单时间
     */
    private TextView mTvPickTime;
    /**
     * 送达时间
     */
    private TextView mTvDeliveryTime;
    /**
     * 车辆类型
     */
    private TextView mTvVehicleType;
    /**
     * 车辆载货长宽高
     */
    private TextView mTvVehicleLength;
    /**
     * 车辆核定载重量
     */
    private TextView mTvVehicleWeight;
    /**
     * 车辆容量
     */
    private TextView mTvVehicleBoxVolume;
    /**
     * 运输描述
     */
    private TextView mTvOrderDesc;
    /**
     * 司机信息布局,无司机信息时隐藏该布局
     */
    private LinearLayout mLlDriverInfo;
    /**
     * 司机姓名
     */
    private TextView mTvDriverName;
    /**
     * 司机电话
     */
    private TextView mTvDriverTelephone;
    /**
     * 打电话给司机
     */
    private ImageButton mIbDriverPhone;
    /**
     * 微聊司机
     */
    private ImageButton mIbDriverChat;

    /**
     * Holds the lookup started by the most recent chat button click, so that onTaskSuccess can
     * tell its reply apart from the server-time reply.
     */
    private QueryAccountByTelephoneTask mQueryAccountByTelephoneTask;
    /**
     * Set once by queryServerDate; onTaskSuccess matches replies against it to know when
     * mServerDate has arrived.
     */
    private GetServerTimeTask mGetServerTimeTask;

    /**
     * The order read from the "orderListBean" extra; every fill method and every click handler
     * reads from it, so it stays null only if the extra was absent.
     */
    private OrderQueryRes mOrderQueryRes;

    /**
     * Server clock time, null until the GetServerTimeTask reply arrives; the countdown is measured
     * against it rather than the device clock.
     */
    private Date mServerDate;

    /**
     * Parses the booking date string, which must be in this exact pattern (for example 2020-01-05
     * 09:30:00) in the device's default time zone; any other shape makes the countdown step give
     * up.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Placeholder for the collection-on-delivery section; it holds no content until
     * showCollectionOnDelivery inflates it.
     */
    private ViewStub mVsCollectionOnDelivery;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_item_info_transport;
    }

    @Override
    protected void initView() {
        // Shows only a back button in the title bar.
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.order_info);

        mTvSendOrderType = (TextView) findViewById(R.id.tv_send_order_type);
        mTvSendStatus = (TextView) findViewById(R.id.tv_send_status);
        mTvBusiBookNo = (TextView) findViewById(R.id.tv_busi_book_no);
        mTvBookingDate = (TextView) findViewById(R.id.tv_booking_date);
        mCountDownTimerView = (CountDownTimerView) findViewById(R.id.count_down_timer);

        //寄件人和收件人地址
        mTvSenderName = (TextView) findViewById(R.id.tv_sender_name);
        mTvSenderPhone = (TextView) findViewById(R.id.tv_sender_phone);
        mTvSenderAddress = (TextView) findViewById(R.id.tv_sender_address);
        mTvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        mTvReceiverPhone = (TextView) findViewById(R.id.tv_receiver_phone);
        mTvReceiverAddress = (TextView) findViewById(R.id.tv_receiver_address);

        mIbReceiverPhone = (ImageButton) findViewById(R.id.ib_receiver_phone);
        mIbReceiverChat = (ImageButton) findViewById(R.id.ib_receiver_chat);

        mTvPayType = (TextView) findViewById(R.id.tv_pay_type);
        //报价
        mTvSelfQuoteValue = (TextView) findViewById(R.id.tv_self_quote_value);
        mTvSelfQuoteCurr = (TextView) findViewById(R.id.tv_self_quote_curr);
        mTvFleetQuoteValue = (TextView) findViewById(R.id.tv_fleet_quote_value);
        mTvFleetQuoteCurr = (TextView) findViewById(R.id.tv_fleet_quote_curr);
        mTvFleetQuoteTax = (TextView) findViewById(R.id.tv_fleet_quote_tax);

        mTvFleetName = (TextView) findViewById(R.id.tv_fleet_name);
        mTvCreateDate = (TextView) findViewById(R.id.tv_create_date);
        mTvPickTime = (TextView) findViewById(R.id.tv_pick_time);
        mTvDeliveryTime = (TextView) findViewById(R.id.tv_delivery_time);

        //车辆
        mTvVehicleType = (TextView) findViewById(R.id.tv_vehicle_type);
        mTvVehicleLength = (TextView) findViewById(R.id.tv_vehicle_length);
        mTvVehicleWeight = (TextView) findViewById(R.id.tv_vehicle_weight);
        mTvVehicleBoxVolume = (TextView) findViewById(R.id.tv_vehicle_box_volume);

        mTvOrderDesc = (TextView) findViewById(R.id.tv_order_desc);

        mLlDriverInfo = (LinearLayout) findViewById(R.id.ll_driver_info);
        //司机信息
        mTvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        mTvDriverTelephone = (TextView) findViewById(R.id.tv_driver_telephone);
        mIbDriverPhone = (ImageButton) findViewById(R.id.ib_driver_phone);
        mIbDriverChat = (ImageButton) findViewById(R.id.ib_driver_chat);

        // The views inside this stub do not exist yet, so they are looked up only after inflation
        // in showCollectionOnDelivery.
        mVsCollectionOnDelivery = (ViewStub) findViewById(R.id.view_stub_collection_on_delivery);
    }

    @Override
    protected void initListener() {
        // The Activity itself is the listener; onClick routes by view id.
        mIbReceiverPhone.setOnClickListener(this);
        mIbReceiverChat.setOnClickListener(this);
        mIbDriverPhone.setOnClickListener(this);
        mIbDriverChat.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads the order under the key "orderListBean"; with no such extra the method returns and
        // the layout keeps its default texts.
        mOrderQueryRes = (OrderQueryRes) getIntent().getSerializableExtra("orderListBean");
        if (mOrderQueryRes == null) {
            return;
        }

        // Starts the server-time request before the sections are filled; the countdown cannot be
        // set up until that reply comes back, so it is handled later in onTaskSuccess and not in
        // this sequence.
        queryServerDate();

        updateTitle(mOrderQueryRes);
        updateAddress(mOrderQueryRes);
        updateQuote(mOrderQueryRes);
        updateFleetInfo(mOrderQueryRes);
        updateVehicleInfo(mOrderQueryRes);
        updateDriverInfo(mOrderQueryRes);

        mTvPayType.setText(StringUtil.formatPayType(this, mOrderQueryRes.getPaymentType()));

        // A null description leaves the layout's default text; an empty one still sets the
        // formatted label.
        if (mOrderQueryRes.getOrderDesc() != null) {
            mTvOrderDesc.setText(getString(R.string.order_description, mOrderQueryRes.getOrderDesc()));
        }

        // Runs last so the collection section is added only after the main sections are filled.
        showCollectionOnDelivery(mOrderQueryRes);
    }


    /**
     * 查询服务器时间
     */
    private void queryServerDate() {
        GetServerTimeReq req = new GetServerTimeReq();
        mGetServerTimeTask = new GetServerTimeTask(req, this);
        // Runs through the base class helper, unlike the account lookup, which calls the task's
        // own excute.
        excuteTask(mGetServerTimeTask);
    }

    /**
     * 更新标题
     *
     * @param orderQueryRes
     */
    private void updateTitle(OrderQueryRes orderQueryRes) {
        //运输类型
        if (orderQueryRes.getItemCode() != null) {
            // Item code compared case-insensitively: "OTCZS" or "otczs" shows tczs_txt, and any
            // other non-null code shows otcys_txt.
            mTvSendOrderType.setText(getString(orderQueryRes.getItemCode().equalsIgnoreCase("OTCZS") ?
                    R.string.tczs_txt : R.string.otcys_txt));
        }
        // Each field is set only when the order has a value, so a missing value leaves the view's
        // layout text in place.
        if (orderQueryRes.getStatusNa() != null) {
            mTvSendStatus.setText(orderQueryRes.getStatusNa());
        }
        if (orderQueryRes.getBusiBookNo() != null) {
            mTvBusiBookNo.setText(orderQueryRes.getBusiBookNo());
        }
        if (orderQueryRes.getBookingDate() != null) {
            mTvBookingDate.setText(orderQueryRes.getBookingDate());
        }
    }

    /**
     * 更新状态
     *
     * @param orderQueryRes
     */
    private void updateCompeteStatus(OrderQueryRes orderQueryRes) {
        // Starts or cancels the countdown for an order waiting on quotes; called only from
        // onTaskSuccess once mServerDate is known.
        Date orderDate = null;
        try {
            if (orderQueryRes.getBookingDate() != null) {
                orderDate = mDateFormat.parse(orderQueryRes.getBookingDate());
            }
        } catch (ParseException pe) {
            // An unparsable booking date is only logged; orderDate stays null and the method
            // returns below without touching the timer.
            pe.printStackTrace();
        }

        //order time
        if (orderDate == null) {
            return;
        }

        // Defensive: without a server time no timer is started or cancelled.
        if (mServerDate != null) {
            long currentMillis = mServerDate.getTime();//服务器当前时间
            long orderMillis = orderDate.getTime();

            //quote millis
            long quoteMillis = orderQueryRes.getQuotePriceMinute() * 60 * 1000;

            // The timer runs only while status is 12, the quote window is positive and still open.
            // Example: booked 10:00:00, getQuotePriceMinute 30 gives 1,800,000 ms; server time
            // 10:20:00 makes 10:00 later than 09:50, so countMillis = 10:30 − 10:20 = 600,000 ms,
            // ticking every 1000 ms.
            if (orderQueryRes.getStatus() == 12
                    && orderMillis > (currentMillis - quoteMillis)
                    && quoteMillis > 0) {
                //启动倒计时
                long countMillis = (orderMillis + quoteMillis) - currentMillis;
                // countMillis is always positive here because the window check above requires
                // orderMillis + quoteMillis > currentMillis.
                mCountDownTimerView.initTimer(countMillis, 1000);
                mCountDownTimerView.start();
            } else {
                //cancle countdown
                mCountDownTimerView.cancel();
            }
        }
    }

    /**
     * 更新地址
     *
     * @param orderQueryRes
     */
    private void updateAddress(OrderQueryRes orderQueryRes) {
        //sender
        if (orderQueryRes.getSenderAddr() != null) {
            String address;
            // The street address part is added only when it is non-empty; the other parts are
            // always appended.
            if (!TextUtils.isEmpty(orderQueryRes.getSenderAddr().getAddress()))
                address = new StringBuilder().append(orderQueryRes.getSenderAddr().getProvinceName())
                        .append(orderQueryRes.getSenderAddr().getCityName())
                        .append(orderQueryRes.getSenderAddr().getCountyName())
                        .append(orderQueryRes.getSenderAddr().getAddress())
                        .append(orderQueryRes.getSenderAddr().getDetailAddress()).toString();
            else
                address = new StringBuilder().append(orderQueryRes.getSenderAddr().getProvinceName())
                        .append(orderQueryRes.getSenderAddr().getCityName())
                        .append(orderQueryRes.getSenderAddr().getCountyName())
                        .append(orderQueryRes.getSenderAddr().getDetailAddress()).toString();

            // StringBuilder writes a null part as the text "null", so every occurrence of that
            // text is removed. Example: province "A", city null, county "C", detail "D" builds
            // "AnullCD" and shows "ACD".
            address = address.replaceAll("null", "");
            mTvSenderAddress.setText(address);

            // Name and phone are set separately, so either one can be missing without hiding the
            // other.
            if (orderQueryRes.getSenderAddr().getName() != null) {
                mTvSenderName.setText(orderQueryRes.getSenderAddr().getName());
            }
            if (orderQueryRes.getSenderAddr().getTelephone() != null) {
                mTvSenderPhone.setText(orderQueryRes.getSenderAddr().getTelephone());
            }
        }

        //receiver
        if (orderQueryRes.getReceiverAddr() != null) {
            // Same build as the sender address, for the receiver side.
            String address;
            if (!TextUtils.isEmpty(orderQueryRes.getReceiverAddr().getAddress()))
                address = new StringBuilder().append(orderQueryRes.getReceiverAddr().getProvinceName())
                        .append(orderQueryRes.getReceiverAddr().getCityName())
                        .append(orderQueryRes.getReceiverAddr().getCountyName())
                        .append(orderQueryRes.getReceiverAddr().getAddress())
                        .append(orderQueryRes.getReceiverAddr().getDetailAddress()).toString();
            else
                address = new StringBuilder().append(orderQueryRes.getReceiverAddr().getProvinceName())
                        .append(orderQueryRes.getReceiverAddr().getCityName())
                        .append(orderQueryRes.getReceiverAddr().getCountyName())
                        .append(orderQueryRes.getReceiverAddr().getDetailAddress()).toString();

            // Removes the "null" text left by null receiver address parts, as for the sender.
            address = address.replaceAll("null", "");
            mTvReceiverAddress.setText(address);

            if (orderQueryRes.getReceiverAddr().getName() != null) {
                mTvReceiverName.setText(orderQueryRes.getReceiverAddr().getName());
            }
            if (orderQueryRes.getReceiverAddr().getTelephone() != null) {
                mTvReceiverPhone.setText(orderQueryRes.getReceiverAddr().getTelephone());
            }
        }
    }

    /**
     * 更新报价
     *
     * @param orderQueryRes
     */
    private void updateQuote(OrderQueryRes orderQueryRes) {
        // A null amount or currency shows an empty string; amounts are formatted with
        // StringUtil.formatString(value, 2) and currency codes go through CurrencyUtils.
        mTvSelfQuoteValue.setText(orderQueryRes.getSelfQuoteValue() == null ? "" :
                StringUtil.formatString(orderQueryRes.getSelfQuoteValue(), 2));
        mTvSelfQuoteCurr.setText(orderQueryRes.getSelfQuoteCurr() == null ? "" :
                CurrencyUtils.getCurrency(orderQueryRes.getSelfQuoteCurr()));
        mTvFleetQuoteValue.setText(orderQueryRes.getFleetQuoteValue() == null ? "" :
                StringUtil.formatString(orderQueryRes.getFleetQuoteValue(), 2));
        mTvFleetQuoteCurr.setText(orderQueryRes.getFleetQuoteCurr() == null ? "" :
                CurrencyUtils.getCurrency(orderQueryRes.getFleetQuoteCurr()));

        // The tax row is shown only when both the fleet quote and a tax rate exist; otherwise it
        // keeps its layout visibility.
        if (null != orderQueryRes.getFleetQuoteValue() && orderQueryRes.getTaxRate() != null) {
            //同城直送不显示税额
            if ("OTCZS".equalsIgnoreCase(orderQueryRes.getItemCode())) {
                // A case-insensitive "OTCZS" item code leaves the tax row as it is; a null item
                // code does not match and continues.
                return;
            }
            //税率值
            BigDecimal tax = orderQueryRes.getFleetQuoteValue().multiply(orderQueryRes.getTaxRate());
            // Tax is quote × rate as BigDecimal, for example 1000 × 0.06 = 60.00, shown with the
            // fleet currency.
            mTvFleetQuoteTax.setVisibility(View.VISIBLE);
            mTvFleetQuoteTax.setText(getString(R.string.fleet_quote_tax,
                    StringUtil.formatString(tax, 2),
                    CurrencyUtils.getCurrency(orderQueryRes.getFleetQuoteCurr())));
        }
    }

    /**
     * 更新车队信息
     *
     * @param orderQueryRes
     */
    private void updateFleetInfo(OrderQueryRes orderQueryRes) {
        // Each label is always set; a null value fills the label's placeholder with an empty
        // string so the caption still shows.
        mTvFleetName.setText(orderQueryRes.getFleetName() == null ? getString(R.string.fleet_name, "") :
                getString(R.string.fleet_name, orderQueryRes.getFleetName()));

        // Dates are converted with DateUtils.date2Str before they are put into the caption.
        mTvCreateDate.setText(orderQueryRes.getCreateDate() == null ? getString(R.string.fleet_quote_create_date, "")
                : getString(R.string.fleet_quote_create_date, DateUtils.date2Str(orderQueryRes.getCreateDate())));

        mTvPickTime.setText(orderQueryRes.getPickTime() == null ? getString(R.string.pick_time, "") :
                getString(R.string.pick_time, DateUtils.date2Str(orderQueryRes.getPickTime())));
        mTvDeliveryTime.setText(orderQueryRes.getDeliveryTime() == null ? getString(R.string.delivery_time, "") :
                getString(R.string.delivery_time, DateUtils.date2Str(orderQueryRes.getDeliveryTime())));
    }

    /**
     * 更新车辆信息
     *
     * @param orderQueryRes
     */
    private void updateVehicleInfo(OrderQueryRes orderQueryRes) {
        // With no vehicle type, all four captions are shown with empty placeholders and the method
        // stops.
        if (orderQueryRes.getComVehicleType() == null) {
            mTvVehicleType.setText(getString(R.string.vehicle_type_name, "", ""));
            mTvVehicleLength.setText(getString(R.string.vehicle_length_width_height, "", ""));
            mTvVehicleWeight.setText(getString(R.string.vehicle_truck_weight, "", ""));
            mTvVehicleBoxVolume.setText(getString(R.string.vehicle_box_volume, "", ""));
            return;
        }
        ComVehicleType comVehicleType = orderQueryRes.getComVehicleType();

        // The type name has no unit, so its second placeholder is empty; the other three get
        // meter, ton and cubic-meter unit strings.
        mTvVehicleType.setText(getString(R.string.vehicle_type_name, comVehicleType.getCarTypeName(), ""));
        mTvVehicleLength.setText(getString(R.string.vehicle_length_width_height,
                comVehicleType.getCarLengthWidthHeight(), getString(R.string.common_unit_meter)));
        mTvVehicleWeight.setText(getString(R.string.vehicle_truck_weight, comVehicleType.getTruckWeight(),
                getString(R.string.common_unit_ton)));
        mTvVehicleBoxVolume.setText(getString(R.string.vehicle_box_volume, comVehicleType.getBoxVolume(),
                getString(R.string.common_unit_cbm)));


    }

    /**
     * update driver info
     *
     * @param orderQueryRes
     */
    private void updateDriverInfo(OrderQueryRes orderQueryRes) {
        // Both name and telephone must be present; if either is null the whole driver block is
        // hidden and stays hidden, since this runs once per screen.
        if (orderQueryRes.getDriverName() != null && orderQueryRes.getDriverTelephone() != null) {
            mTvDriverName.setText(orderQueryRes.getDriverName());
            mTvDriverTelephone.setText(orderQueryRes.getDriverTelephone());
        } else {
            //if value is null ,then hidden  the layout
            mLlDriverInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 通过手机号查询到账号
     *
     * @param phone
     */
    private void queryAccountByTelephone(String phone) {
        // The lookup request combines the logged-in account id from AppContext with the phone to
        // search.
        mQueryAccountByTelephoneTask = new QueryAccountByTelephoneTask(CommonInitRequest.
                initQueryAccountByTelephoneRequest(AppContext.getInstance().getAccountId(), phone), this);
        mQueryAccountByTelephoneTask.excute(this);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The base handling runs first, then the reply is matched to whichever task sent it.
        super.onTaskSuccess(response);
        if (mQueryAccountByTelephoneTask != null && mQueryAccountByTelephoneTask.match(response)) {
            QueryAccountByTelephoneResponse queryAccountByTelephoneResponse = (QueryAccountByTelephoneResponse) response;
            String accountId = queryAccountByTelephoneResponse.getData();
            // A null account id ends the flow without opening a chat.
            if (accountId != null) {
                //登录到聊天界面
                ChatUtils.chat(accountId);
            }
        } else if (mGetServerTimeTask != null && mGetServerTimeTask.match(response)) {
            // Stores the server time, then evaluates the countdown with it.
            GetServerTimeRes res = (GetServerTimeRes) response;
            mServerDate = res.getDate();
            updateCompeteStatus(mOrderQueryRes);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four buttons registered in initListener; clicks from other ids are
        // ignored.
        int id = v.getId();
        if (id == R.id.ib_receiver_phone) {
            onClickReceiverPhone();
        } else if (id == R.id.ib_receiver_chat) {
            onClickReceiverChat();
        } else if (id == R.id.ib_driver_phone) {
            onClickDriverPhone();
        } else if (id == R.id.ib_driver_chat) {
            onClickDriverChat();
        }
    }

    /**
     * Chat with the receiver: looks up the account behind the receiver's phone; the chat opens
     * only when onTaskSuccess gets a non-null account id.
     */
    public void onClickReceiverChat() {
        if (mOrderQueryRes.getReceiverAddr() == null) {
            return;
        }
        String receiverTelephone = mOrderQueryRes.getReceiverAddr().getTelephone();
        queryAccountByTelephone(receiverTelephone);
    }

    /**
     * Calls the receiver's phone; does nothing when the order has no receiver address.
     */
    public void onClickReceiverPhone() {
        if (mOrderQueryRes.getReceiverAddr() == null) {
            return;
        }
        PhoneUtils.phoneCall(this, mOrderQueryRes.getReceiverAddr().getTelephone());
    }

    /**
     * Chat with the driver through the same phone-to-account lookup used for the receiver.
     */
    public void onClickDriverChat() {
        String driverTelephone = mOrderQueryRes.getDriverTelephone();
        queryAccountByTelephone(driverTelephone);
    }

    /**
     * Calls the driver's telephone number from the order.
     */
    public void onClickDriverPhone() {
        PhoneUtils.phoneCall(this, mOrderQueryRes.getDriverTelephone());
    }

    /**
     * Fills the collection-on-delivery section only when the order is marked for collection;
     * otherwise the stub is never inflated and nothing appears.
     */
    private void showCollectionOnDelivery(OrderQueryRes res) {
        if (res == null) return;
        if (res.isCollectDelivery()) {
            // A ViewStub can be inflated only once, so this method must not run twice on the same
            // screen.
            mVsCollectionOnDelivery.inflate();

            ((RadioButton) findViewById(R.id.rb_yes)).setChecked(true);
            // These views come from the inflated layout, so they can only be found after inflate
            // above.
            TextView tvPaymentForGoodsDetail = (TextView) findViewById(R.id.tv_payment_for_goods_detail);
            if (res.getDeliveryMoney() != null) {
                tvPaymentForGoodsDetail.setText(getString(R.string.collection_payment_detail, res.getDeliveryMoney()));
            }
            // An empty or null remark leaves the layout text unchanged.
            TextView tvCollectionRemarkDetail = (TextView) findViewById(R.id.tv_collection_remark_detail);
            if (!TextUtils.isEmpty(res.getDeliveryRemark())) {
                tvCollectionRemarkDetail.setText(res.getDeliveryRemark());
            }

            // Attachment images go last; a null or empty list leaves the grid empty.
            showCollectionImage(res.getAttachUrlList());
        }
    }

    /**
     * Shows each attachment URL as a photo in a three-column grid; tapping one opens it in an
     * external image viewer.
     */
    private void showCollectionImage(List<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        List<PhotoAdapter.PhotoItem> photoItems = new ArrayList<>();
        RecyclerView rvPhotos = (RecyclerView) findViewById(R.id.rv_collection_appendix);
        for (String url : urls) {
            // One item per URL, in the same order as urls, so a grid position indexes photoItems
            // directly.
            PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(3);
            photoItem.setUri(Uri.parse(url));
            photoItems.add(photoItem);
        }
        PhotoAdapter adapter = new PhotoAdapter(this, photoItems);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // Spacing is 2 dp turned into pixels and truncated: density 2.625 gives 5.25, stored as 5
        // px.
        float density = AppContext.getInstance().getContext().getResources().getDisplayMetrics().density;
        SpacingDecoration itemDecoration = new SpacingDecoration((int) (2 * density), 0, false);
        rvPhotos.setLayoutManager(layoutManager);
        rvPhotos.addItemDecoration(itemDecoration);
        rvPhotos.setAdapter(adapter);
        adapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                // The click position is used as an index into the same list that was given to the
                // adapter.
                PhotoAdapter.PhotoItem photoItem = photoItems.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(photoItem.getUri(), "image/*");
                startActivity(intent);
            }
        });
    }
}
