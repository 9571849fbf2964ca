/*
 * Shows one order's detail and runs the actions available on it: receipt confirmation (pick-up),
 * cash or QR-code payment, delivery verification, label printing and assistance requests. The int
 * extra "receipt", kept in mReceipt, picks the mode: values 1 to 3 are receipt modes, and bit
 * tests against 5 and 6 pick the collection and to-pay modes, which set the title, the button
 * labels and what each request carries. initData checks the extras and calls onRefresh, which
 * sends GetMyOrderDetailTask. onTaskSuccess routes each response by matching it against the stored
 * task fields, caches mOrderDetailBean and redraws every section, and then getPaymentCode may send
 * a QR-code request. onClick reads that cached bean and does nothing until the first detail
 * response has arrived, while EventBus events reload or close the screen.
 */
package com.renvelia.cityexpress.view.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.BatchCalcForPriceReq;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.request.PickUpReq;
import com.renvelia.cityexpress.system.network.response.BatchCalcForPriceRes;
import com.renvelia.cityexpress.system.network.task.BatchCalcForPriceOTask;
import com.renvelia.cityexpress.system.network.task.GetMyOrderDetailTask;
import com.renvelia.cityexpress.system.network.task.PickUpTask;
import com.renvelia.cityexpress.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.cityexpress.view.order.edit.DeliveryUserEditActivity;
import com.renvelia.cityexpress.view.order.edit.InsuranceEditActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileOperateInfo;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.CalcForPlatPriceBean;
import com.renvelia.system.common.bean.CalcForPlatPriceResBean;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.AssistanceReq;
import com.renvelia.system.network.request.HiFuBalancePayReq;
import com.renvelia.system.network.task.AssistanceTask;
import com.renvelia.system.network.task.HiFuBalancePayTask;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.renvelia.system.utils.DistanceUtils;
import com.renvelia.system.view.DeliverPhotoActivity;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.system.view.ValueAddedServiceEditActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.network.request.PayAtMobileReq;
import com.renvelia.wallet.system.network.response.FetchPayQRCodeRes;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;
import com.renvelia.wallet.system.network.task.FetchPayQRCodeTask;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情 ---（代办订单及出库取货、验货交付，订单管理中的出库取货、验货交付、揽件上传）
 */

public class OrderManagerDetailActivity extends BaseAppTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * View references bound once in initView; tvTotalCostValue is bound to the access-time view
     * and shows bean.getAccesstime(), not a cost.
     */
    private TextView tvOrderId, tv_from_user_name, tv_from_user_adr, tv_to_user_name, tv_to_user_adr, tvTotalCostValue, tvCostType, tvTransportCostValue, tvVoluationMethod, tv_operation_des,
            tv_declared_value,tv_quotation_fee, tvSendDistance, tvGetDistance;

    private ImageView line, ivOrderType, mAliPaymentCode, mWXPaymentCode;

    private LinearLayout operational_requirements, tv_accesstime_layout, llGoodsLayout, llQrcode;

    private Button edit_line_btn, btn_print, mSupportValue;

    private View ll_btn;

    private TextView tvGoodsNew;

    private TextView tvGoodsEdit;

    private TextView tvQuotationEdit;

    private ImageButton imgbtn_from_user_chat, imgbtn_from_user_phone, imgbtn_to_user_chat, imgbtn_to_user_phone;

    private CheckBox cbQuotationYes, cbQuotationNo;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Order detail from the last successful GetMyOrderDetailTask response; it stays null until the
     * first one arrives, and every click handler, dialog and update method reads it.
     */
    private MobileStationOrderDetailBean mOrderDetailBean;

    /**
     * Each task field holds the most recently created request of its kind, so onTaskSuccess and
     * onTaskError can tell which request a response belongs to through match().
     */
    private BatchCalcForPriceOTask calcForPriceOTask;

    private GetMyOrderDetailTask getOrderDetailTask;

    private PickUpTask pickUpTask;

    private HiFuBalancePayTask MBalancePayTask;

    /**
     * Despite its name this holds the FetchPayQRCodeTask that getPaymentCode creates to fetch the
     * payment QR codes.
     */
    private FetchPayQRCodeTask mPayAtMobileTask;

    private View mPaymentCodeLayout;

    private ScrollView mScrollView;

    private View orderDetailPayment;

    private View mMiStation;

    private TextView mMistationAddress;

    private TextView mMiStationContactPerson;

    private ImageButton mMiStationChat;

    private ImageButton mMiStationPhone;

    private AssistanceTask mAssistanceTask;

    /**
     * Order id sent in the detail request; it comes from the "order_id" extra or, when that is -1,
     * from listBean.
     */
    private int orderId;

    /**
     * Order list entry passed in the extras; it may be null when the screen is opened by id, and
     * several branches (print target, back navigation, support-value button) depend on whether it
     * is present.
     */
    private MobileUserOrderListBean listBean;

    /**
     * Bottom sheet for the assistance request, created on first use and reused; its content is
     * swapped to a finished layout after a successful request.
     */
    private BottomSheetDialog mSheetDialog;

    private RadioGroup mRadioGroup;

    private EditText mAssistanceRemark;

    /**
     * Placeholder for the failure-reason view; it can be inflated only once, after which
     * getParent() returns null.
     */
    private ViewStub mViewStub;

    /**
     * Mode value from the "receipt" extra; -1 means it was missing and the screen closes. The is*
     * helpers at the end of the class decode it.
     */
    private int mReceipt;

    private TextView mPayer;

    private TextView mPayerPhone;

    private TextView mPaymentMethod;

    private TextView mReceivables;

    private TextView mConfirmTakeOver;

    private TextView mPayType;

    /**
     * Dialog builder reused by every showMessageDialog call, so the title is set only once and the
     * message and buttons are overwritten on each call.
     */
    private AlertDialog.Builder builder = null;

    /**
     * Extra key for the order id; initData reads it with getIntExtra and a default of -1.
     */
    private static final String BUNDLE_KEY_ORDER_ID = "order_id";

    /**
     * Extra key for the serialized order list entry.
     */
    private static final String BUNDLE_KEY_ORDER_INFO = "order_info";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    /**
     * Registers with EventBus before any view lookup; onDestroy unregisters, and the two calls
     * must stay paired or the activity leaks and keeps receiving events.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mScrollView = findViewById(R.id.scroll_view);
        ivOrderType = (ImageView) findViewById(R.id.iv_order_type);
        // The order-type icon stays hidden, even though updateOrderBaseInfo still sets its image.
        ivOrderType.setVisibility(View.GONE);
        tv_operation_des = (TextView) findViewById(R.id.tv_operation_des);
        operational_requirements = (LinearLayout) findViewById(R.id.operational_requirements);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvTotalCostValue = (TextView) findViewById(R.id.tv_accesstime);
        tv_accesstime_layout = (LinearLayout) findViewById(R.id.tv_accesstime_layout);
        tvCostType = (TextView) findViewById(R.id.tv_cost_type);
        tvTransportCostValue = (TextView) findViewById(R.id.tv_transport_cost_value);
        tvVoluationMethod = (TextView) findViewById(R.id.tv_voluation_method);
        line = (ImageView) findViewById(R.id.line);
        edit_line_btn = (Button) findViewById(R.id.edit_line_btn);
        tv_from_user_name = (TextView) findViewById(R.id.tv_from_user_name);
        tv_from_user_adr = (TextView) findViewById(R.id.tv_from_user_adr);
        imgbtn_from_user_chat = (ImageButton) findViewById(R.id.imgbtn_from_user_chat);
        imgbtn_from_user_phone = (ImageButton) findViewById(R.id.imgbtn_from_user_phone);
        tv_to_user_name = (TextView) findViewById(R.id.tv_to_user_name);
        tv_to_user_adr = (TextView) findViewById(R.id.tv_to_user_adr);
        imgbtn_to_user_chat = (ImageButton) findViewById(R.id.imgbtn_to_user_chat);
        imgbtn_to_user_phone = (ImageButton) findViewById(R.id.imgbtn_to_user_phone);
        tvSendDistance = (TextView) findViewById(R.id.tv_send_distance);
        tvGetDistance = (TextView) findViewById(R.id.tv_get_distance);
        tvGoodsNew = (TextView) findViewById(R.id.tv_goods_new);
        tvGoodsEdit = (TextView) findViewById(R.id.tv_goods_edit);
        llGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_layout);
        tvQuotationEdit = (TextView) findViewById(R.id.tv_quotation_edit);
        cbQuotationYes = (CheckBox) findViewById(R.id.cb_quotation_yes);
        cbQuotationNo = (CheckBox) findViewById(R.id.cb_quotation_no);
        tv_declared_value = (TextView) findViewById(R.id.tv_declared_value);
        tv_quotation_fee = (TextView) findViewById(R.id.tv_quotation_fee);
        llQrcode = (LinearLayout) findViewById(R.id.ll_order_qrcode);
        btn_print = (Button) findViewById(R.id.btn_print);
        ll_btn = findViewById(R.id.ll_option_layout);
        // The action bar (confirm/receivables buttons) starts hidden; initData shows it only for
        // receipt, collection or to-pay modes.
        ll_btn.setVisibility(View.GONE);
        mPayer = (TextView) findViewById(R.id.tv_payer);
        mPayerPhone = (TextView) findViewById(R.id.tv_payer_phone);
        mPaymentMethod = findViewById(R.id.tv_payment_method);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
         mReceivables = findViewById(R.id.tv_receivables);
        mConfirmTakeOver = findViewById(R.id.tv_confirm_take_over);
        mSupportValue = findViewById(R.id.btn_support_value);
        mPayType = findViewById(R.id.tv_pay_type);
        mPaymentCodeLayout = findViewById(R.id.ll_payment_code);
        mAliPaymentCode = findViewById(R.id.iv_ali_payment_code);
        mWXPaymentCode = findViewById(R.id.iv_wx_payment_code);
        mMiStation = findViewById(R.id.ll_mi_station);
        orderDetailPayment = findViewById(R.id.order_detail_payment);
        mMistationAddress = findViewById(R.id.tv_mi_station_address);
        mMiStationContactPerson = findViewById(R.id.tv_mi_station_contact_person);
        mMiStationChat = findViewById(R.id.ib_mi_station_chat);
        mMiStationPhone = findViewById(R.id.ib_mi_station_phone);
        mViewStub = findViewById(R.id.view_stub);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.light_blue);
    }

    /**
     * Every listed view routes to onClick, which dispatches on view id; the swipe layout calls
     * onRefresh.
     */
    @Override
    protected void initListener() {
        imgbtn_from_user_chat.setOnClickListener(this);
        imgbtn_from_user_phone.setOnClickListener(this);
        imgbtn_to_user_chat.setOnClickListener(this);
        imgbtn_to_user_phone.setOnClickListener(this);
        edit_line_btn.setOnClickListener(this);
        tvGoodsEdit.setOnClickListener(this);
        tvGoodsNew.setOnClickListener(this);
        tvQuotationEdit.setOnClickListener(this);
        btn_print.setOnClickListener(this);
        mConfirmTakeOver.setOnClickListener(this);
        mReceivables.setOnClickListener(this);
        mSupportValue.setOnClickListener(this);
        mMiStationChat.setOnClickListener(this);
        mMiStationPhone.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reads the mode and order identity from the intent and configures the screen for that mode
     * before the first load.
     */
    @Override
    protected void initData() {

        listBean = (MobileUserOrderListBean) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_INFO);
        orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        mReceipt = getIntent().getIntExtra("receipt", -1);
        // The screen needs a mode and at least one way to identify the order; with mReceipt -1, or
        // with neither an id nor a list entry, it shows an error and closes.
        if (mReceipt == -1 || (orderId == -1 && listBean == null)) {
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }

        // An explicit id wins; the list entry's id is used only when "order_id" was absent.
        if (orderId == -1) {
            orderId = listBean.getOrderId();
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        // Title choice in order: modes 1 to 3 get the receiving-confirmation title; mode 5 or any
        // value passing isToPay gets the delivery-verify title; anything else gets the plain
        // detail title.
        setTitleText(mReceipt == 1 || mReceipt == 2 || mReceipt == 3 ? R.string.cmd_receiving_confirmation :
                mReceipt == 5 || isToPay() ? R.string.cmd_delivery_verify :
                R.string.cityexpress_order_detail_title);
        tvGoodsNew.setVisibility(View.GONE);

        // Receipt modes also show the payment section; collection and to-pay modes relabel the two
        // action buttons to cash receipts and delivery verify, and those labels are what
        // updateOrderBaseInfo later compares against.
        if (isReceipt()) {
            ll_btn.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(true);
            orderDetailPayment.setVisibility(View.VISIBLE);
        } else if (isCollectionOfGoods() || isToPay()) {
            ll_btn.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setEnabled(true);
            mReceivables.setText(R.string.cmd_cash_receipts);
            mConfirmTakeOver.setText(R.string.cmd_delivery_verify);
        }

        // The first detail request; the layout is filled only after the response comes back.
        onRefresh();

    }


    /**
     * Handles the title's right text, which onTaskSuccess shows only when the order allows
     * assistance, so mOrderDetailBean is already set here.
     */
    @Override
    public void clickRightText(View v) {
        if (!isAssistance()) {
            // The server supplies the allowed assistance types as the strings "1", "2" and "3";
            // each radio button is disabled when its string is absent, matching the type numbers
            // assistance() sends.
            List<String> assistTypeList = mOrderDetailBean.getAssistTypeList();
            if (assistTypeList == null) {
                ToastUtils.toastShort("获取援助类型出错");
                return;
            }
            if (mSheetDialog == null) {
                mSheetDialog = new BottomSheetDialog(context);
            }
            // The sheet layout is inflated anew on every open, so the previous choice and remark
            // are cleared and mRadioGroup and mAssistanceRemark point at the new views that
            // assistance() reads.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.item_order_assistance, null);
            mRadioGroup = sheetView.findViewById(R.id.radio_group);
            RadioButton mOrderCannotFinish = mRadioGroup.findViewById(R.id.order_cannot_finish);
            RadioButton mCancelOrder = mRadioGroup.findViewById(R.id.cancel_order);
            RadioButton mUnableToContactUser = mRadioGroup.findViewById(R.id.unable_to_contact_user);
            if (!assistTypeList.contains("1")) {
                mOrderCannotFinish.setEnabled(false);
            }
            if (!assistTypeList.contains("2")) {
                mCancelOrder.setEnabled(false);
            }
            if (!assistTypeList.contains("3")) {
                mUnableToContactUser.setEnabled(false);
            }
            mAssistanceRemark = sheetView.findViewById(R.id.et_assistance_remark);
            Button mConfirm = sheetView.findViewById(R.id.btn_confirm);
            // The sheet's confirm button reuses this activity's onClick, which sends it to
            // assistance() through the btn_confirm branch.
            mConfirm.setOnClickListener(this);
            mSheetDialog.setContentView(sheetView);
            mSheetDialog.show();
        } else {
            // Once a request has succeeded, onTaskSuccess sets busiCtrl to 50 and isAssistance
            // becomes true, so the sheet is not offered again.
            ToastUtils.toastShort(R.string.cmd_application_for_assistance);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters from EventBus after the superclass teardown, undoing the registration made in
     * initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Central click dispatcher; every branch, including the assistance sheet's confirm button,
     * needs the loaded order detail, so all clicks are ignored with a toast until the first detail
     * response arrives.
     */
    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        if (mOrderDetailBean == null) {
            ToastUtils.toastShort(R.string.order_data_exception_one);
            return;
        }
        int id = v.getId();
        if (id == R.id.imgbtn_from_user_chat) {
            ChatUtils.chat(mOrderDetailBean.getStartUser());
        } else if (id == R.id.imgbtn_from_user_phone) {
            PhoneUtils.phoneCall(context, mOrderDetailBean.getStartTel());
        } else if (id == R.id.imgbtn_to_user_chat) {
            // When the order goes from "POP" to "M" the recipient contact comes from the ForOut
            // fields, while the separate station card below uses the plain destination fields;
            // updateUserInfo follows the same split.
            ChatUtils.chat(isPopToM() ? mOrderDetailBean.getDestUserForOut() : mOrderDetailBean.getDestUser());
        } else if (id == R.id.imgbtn_to_user_phone) {
            PhoneUtils.phoneCall(context, isPopToM() ? mOrderDetailBean.getDestTelForOut() : mOrderDetailBean.getDestTel());
        } else if (id == R.id.ib_mi_station_phone) {
            PhoneUtils.phoneCall(context, mOrderDetailBean.getDestTel());
        } else if (id == R.id.ib_mi_station_chat) {
            ChatUtils.chat(mOrderDetailBean.getDestUser());
        } else if (id == R.id.edit_line_btn) {
            Intent intent = new Intent(this, DeliveryUserEditActivity.class);
            intent.putExtras(DeliveryUserEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intent);
        } else if (id == R.id.tv_goods_edit) {     //发送内容编辑
            Intent intentGoods = new Intent(this, GoodsInfoEditActivity.class);
            intentGoods.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intentGoods);
        } else if (id == R.id.btn_support_value) {
            Intent intentSupport = new Intent(this, ValueAddedServiceEditActivity.class);
            intentSupport.putExtras(ValueAddedServiceEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intentSupport);
        } else if (id == R.id.tv_goods_new) {
            Intent intentGoodsNew = new Intent(this, GoodsInfoEditActivity.class);
            startActivity(intentGoodsNew);
        } else if (id == R.id.tv_quotation_edit) {     //保险报价编辑
            Intent intentQuotation = new Intent(this, InsuranceEditActivity.class);
            intentQuotation.putExtras(InsuranceEditActivity.makeBundle(mOrderDetailBean));
            // The insurance editor is started for a result with request code 2.
            startActivityForResult(intentQuotation, 2);
        } else if (id == R.id.btn_print) {
            print();
        } else if (id == R.id.btn_confirm) {
            assistance();
        } else if (id == R.id.tv_confirm_take_over) {
            if (isCollectionOfGoods() || isToPay()) {
                deliveryVerify();
            } else {
                pickUp();
            }
        } else if (id == R.id.tv_receivables) {
            // Likewise, the receivables button takes cash in collection or to-pay modes and starts
            // settlement or payment prompts in receipt modes.
            if (isCollectionOfGoods() || isToPay()) {
                cashReceipts();
            } else {
                receivables();
            }
        }
    }

    /**
     * 跳转至订单详情页——订单管理
     */
    public static Bundle makeTopBundle(MobileUserOrderListBean listBean, int receipt) {
        // Builds the extras for opening the screen from an order list entry; the id is later taken
        // from the entry, so no "order_id" is put here.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, listBean);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    /**
     * Builds the extras for opening by id alone; the id is stored as a boxed Integer under
     * "order_id" and read back with getIntExtra, and listBean stays null, which changes the print
     * and back-navigation targets.
     */
    public static Bundle makeTopBundle(int orderId, int receipt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    /**
     * Reloads the detail whenever another screen announces that this order's detail changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event) {
        onRefresh();
    }

    /**
     * Reloads after a payment succeeds so the pay flags and payment-code section reflect it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent event) {
        onRefresh();
    }

    /**
     * Reloads only for push messages with this remind code whose raw JSON text contains "model":1;
     * the test is a plain substring match, not a parsed field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        LogCat.d(LOG_TAG, "---event:" + JSON.toJSONString(event));
        if ("PUSH_ZF_000001".equals(event.getRemindCode())
                && event.getMessage().contains("\"model\":1")) {
            onRefresh();
        }
    }

    /**
     * Closes the screen only for order status 4; the status 5 this screen posts after a pick-up
     * does not pass this check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        if(event.getOrderStatus() != 4) {
            return;
        }
        finish();
    }

    /**
     * Routes each completed request by comparing it with the stored task fields; responses that
     * arrive after the activity started finishing are dropped before the superclass sees them.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        if (getOrderDetailTask != null && getOrderDetailTask.match(response)) {
            mSwipeRefreshLayout.setRefreshing(false);

            // A detail response with no data closes the screen, because every later section and
            // handler depends on mOrderDetailBean.
            mOrderDetailBean = ((MobileStationOrderDetailRes) response).getData();
            if (mOrderDetailBean == null) {
                LogCat.w(LOG_TAG, "Order detail is empty");
                ToastUtils.toastShort("返回参数为空");
                finish();
                return;
            }
            // Edit buttons are shown only in receipt modes and only before settlement (jsFlag
            // false); settlement locks the order's content.
            if (isReceipt() && !mOrderDetailBean.isJsFlag()) {
                showEditButtons();
            } else {
                hideEditButtons();
            }
            // The flag is only ever added, so once the title shows the assistance text a later
            // refresh does not remove it.
            if (isShowAssistance()) {
                setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
                setRightText(R.string.cmd_assistance);
            }
            // Sections redraw in this order, and getPaymentCode runs after updateOrderBaseInfo so
            // that it sees the same cached bean and the current visibility of the code layout.
            updateOrderBaseInfo(mOrderDetailBean);
            updateUserInfo(mOrderDetailBean);
            updateOrderStatus(mOrderDetailBean);
            updateGoodsInfo(mOrderDetailBean.getGoodsInfoList());
            updateQuotation(mOrderDetailBean);
            updateQrcode(mOrderDetailBean);
            getPaymentCode();
            updateFailureReason(mOrderDetailBean);

        } else if(pickUpTask != null && pickUpTask.match(response)) {
            ToastUtils.toastShort(((BaseResBean) response).getRetMsg());
            // Except in mode 3, a successful pick-up posts a sticky status-5 event so screens
            // created later still receive it, and orders whose start locus ends with "POP" go to
            // label printing before this screen closes.
            if (mReceipt != 3) {
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                orderStatusChangeEvent.setOrderId(mOrderDetailBean.getOrderId());
                orderStatusChangeEvent.setOrderStatus(5);
                EventBus.getDefault().postSticky(orderStatusChangeEvent);
                if (mOrderDetailBean.getStartLocus().endsWith("POP")) {
                    print();
                }
            }
            finish();
        } else if (calcForPriceOTask != null && calcForPriceOTask.match(response)) {
            // Only the first result in the batch is examined: retCode 1 means settlement
            // succeeded; any other code shows that result's message, and an empty or null list
            // keeps the default failure text.
            boolean jsFinished = false;
            List<CalcForPlatPriceResBean> list = ((BatchCalcForPriceRes) response).getData();
            String msg = "结算失败！";
            if (list != null && !list.isEmpty()) {
                CalcForPlatPriceResBean bean = list.get(0);
                if (bean.getRetCode() == 1) {
                    jsFinished = true;
                } else {
                    msg = bean.getRetMsg();
                }
            }

            if (jsFinished) {
                jsFinished();
            } else {
                ToastUtils.toastShort(msg);
            }
        } else if (mPayAtMobileTask != null && mPayAtMobileTask.match(response)) {
            List<FetchPayQRCodeRes.Data> list = ((FetchPayQRCodeRes) response).getData();
            showPaymentCode(list);
        } else if (mAssistanceTask != null && mAssistanceTask.match(response)) {
            // Marks the order locally as under assistance (busiCtrl 50) without reloading, so
            // clickRightText shows the toast instead of the sheet; status 28 is posted as a
            // normal, non-sticky event.
            mOrderDetailBean.setBusiCtrl(50);
            mSheetDialog.setContentView(R.layout.item_order_assistance_finished);
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            orderStatusChangeEvent.setOrderStatus(28);
            EventBus.getDefault().post(orderStatusChangeEvent);
        } else if (MBalancePayTask != null && MBalancePayTask.match(response)) {
            onRefresh();
        }
    }

    /**
     * Runs after settlement succeeds: it sets the local flag instead of reloading, hides the edit
     * buttons, lets getPaymentCode pass its jsFlag check, and then shows the payment prompt.
     */
    private void jsFinished() {
        mOrderDetailBean.setJsFlag(true);
        hideEditButtons();
        getPaymentCode();
        payTip();
    }

    /**
     * Errors for requests of other kinds only reach the superclass.
     */
    @Override
    public void onTaskError(long refer, int iRetCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(refer, iRetCode, errorMsg);
        if (getOrderDetailTask != null && getOrderDetailTask.match(refer)) {

            mSwipeRefreshLayout.setRefreshing(false);
            // A failed first load closes the screen; a failed later refresh keeps the detail
            // already shown.
            if (mOrderDetailBean == null) {
                LogCat.w(LOG_TAG, "Order detail is empty");
                finish();
                return;
            }
        } else if (mAssistanceTask != null && mAssistanceTask.match(refer)) {
            // A failed assistance request closes the sheet; the next tap on the right text
            // inflates a fresh one.
            mSheetDialog.dismiss();
        }
    }

    /**
     * Pull-to-refresh, the initial load and the refresh events all go through this one method,
     * which sends a new detail request.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }

    /**
     * In receipt modes 1 and 2 the main list screen is started first, then the default back action
     * closes this one.
     */
    @Override
    public void onBackPressed() {
        jumpNext();
        super.onBackPressed();
    }

    /**
     * The support-value button is toggled only for orders opened from a list entry with the
     * real-name flag; otherwise its visibility is left as the layout set it.
     */
    private void showEditButtons() {
        tvGoodsEdit.setVisibility(View.VISIBLE);
        tvQuotationEdit.setVisibility(View.VISIBLE);
        edit_line_btn.setVisibility(View.VISIBLE);
        if (listBean != null && listBean.getRealNameFlag()) {
            mSupportValue.setVisibility(View.VISIBLE);
        }
    }

    private void hideEditButtons() {
        tvGoodsEdit.setVisibility(View.GONE);
        tvQuotationEdit.setVisibility(View.GONE);
        edit_line_btn.setVisibility(View.GONE);
        if (listBean != null && listBean.getRealNameFlag()) {
            mSupportValue.setVisibility(View.GONE);
        }
    }
    /**
     * 打印
     */
    private void print() {
        List<MobileGoodsInfo> goodsInfoList =  mOrderDetailBean.getGoodsInfoList();
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            ToastUtils.toastShort(R.string.cmd_goods_is_empty_not_print_tip);
            return;
        }
        final String busiBookNo = mOrderDetailBean.getBusiBookNo();
        int number = StringUtil.formatInt(goodsInfoList.get(0).getGoodsQty());
        ArrayList<PrintBean> printList = new ArrayList<>();
        PrintBean print;
        for (int i=1; i<=number; i++) {
            print = new PrintBean();
            print.setBusiBookNo(this.getString(R.string.busi_book_no_txt, busiBookNo, i, number));
            print.setPhone(mOrderDetailBean.getDestCustLinkTel());
            print.setName(mOrderDetailBean.getDestCustLinkMan());
            print.setRouteInfo(mOrderDetailBean.getOrderRouteInfo());
            int orderCategory = mOrderDetailBean.getOrderCategory();
            print.setSendGoodsType(orderCategory);
            print.setCollectDelivery(mOrderDetailBean.isCollectDelivery());
            // Orders of category 2 also carry a pick-up date and a send date one day later, both
            // taken from the first three values parsed from the access time; if parsing returns
            // null, both are left unset.
            if (orderCategory == 2) {
                int[] temp = StringUtil.getAccessTime(mOrderDetailBean.getAccesstime());
                if (temp != null) {
                    String day = DateUtils.getCurDay(temp[0], temp[1], temp[2], "yyyy/MM/dd");
                    print.setPickupTime(day);
                    print.setSendTime(DateUtils.getNextDay(temp[0], temp[1], temp[2], 1, "yyyy/MM/dd"));
                }
            }
            printList.add(print);
        }
        Intent intent = new Intent(context, QrcodePrintActivity.class);
        // Without a list entry the print screen is given AgencyOrderMainActivity's class name;
        // with one, it uses the default bundle.
        Bundle bundle = listBean == null ? QrcodePrintActivity.makeBundle(printList, "com.renvelia.cityexpress.view.agencyorder.activity.AgencyOrderMainActivity")
                : QrcodePrintActivity.makeBundle(printList);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 订单详情接口
     */
    private void getOrderDetail() {
        MobileStationOrderDetailReq req = new MobileStationOrderDetailReq();
        req.setOrderId(orderId);
        if (listBean != null) {
            req.setScheducarno(listBean.getScheducarno());
        }
        // Collection and to-pay modes ask the server to launch settlement as part of the detail
        // request.
        if (isCollectionOfGoods() || isToPay()) {
            req.setLaunchJs(true);
        }
        getOrderDetailTask = new GetMyOrderDetailTask(req, this);
        excuteTask(getOrderDetailTask);
    }

    /**
     * 更新顶部订单基础信息
     */
    private void updateOrderBaseInfo(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        List<MobileGoodsInfo> goodsInfoList = bean.getGoodsInfoList();
        String busiBookNo = bean.getBusiBookNo();
        // With more than one piece the order number is shown together with the count, so quantity
        // "4" becomes the busibookno_and_goods_number text built from the order number and "4";
        // one piece or an empty list shows the plain number.
        if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
            int number = StringUtil.formatInt(goodsInfoList.get(0).getGoodsQty());
            if (number > 1) {
                busiBookNo = this.getString(R.string.busibookno_and_goods_number, bean
                        .getBusiBookNo(), String.valueOf(number));
            }
        }
        tvOrderId.setText(busiBookNo);
        ivOrderType.setImageResource(1 == bean.getOrderType() ? R.drawable.icon_get : R.drawable.icon_send);
        // The operation description shows only for start loci ending with "POP"; otherwise its
        // whole block is hidden, and getStartLocus must not be null here.
        if (bean.getStartLocus().endsWith("POP")) {
            tv_operation_des.setText(bean.getNarrate());
        } else {
            operational_requirements.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getAccesstime())) {
            tv_accesstime_layout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            tvTotalCostValue.setText(bean.getAccesstime());
        }
        tvTransportCostValue.setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(bean.getOrderPrice()), CurrencyUtils.getCurrency(bean.getOrderPriceCurr())));
        // Pay type 1 selects the cost_type_after text; every other pay type gets the
        // cost_type_before text.
        tvCostType.setText(1 == bean.getPayType() ? R.string.cityexpress_order_detail_cost_type_after : R.string.cityexpress_order_detail_cost_type_before);
        tvVoluationMethod.setText(bean.getQuoteDesc());

        mPayer.setText(StringUtil.format(bean.getPayUserRealName()));
        // The phone is padded with two spaces only when a payer name is shown before it.
        mPayerPhone.setText(TextUtils.isEmpty(bean.getPayUserRealName()) ? StringUtil.format(bean.getPayUserTelephone()):("  " + StringUtil.format(bean.getPayUserTelephone())));
        mPaymentMethod.setText(StringUtil.formatPayType(context,bean.getPayType()));
        mPayType.setText(StringUtil.formatPayType(context,bean.getPayType()));

       // Reads as buttonEnable = !(A || B), where A is "receipt mode and pay type 1" and B is
       // payFlag outside collection mode or deliveryIsJs == 3 inside it. For example, receipt mode
       // with pay type 1 disables receivables and enables confirm, while an unpaid order outside
       // collection mode enables receivables and disables confirm.
       boolean buttonEnable = (isReceipt() && mOrderDetailBean.getPayType() == 1) ||
               (!isCollectionOfGoods() ? bean.getPayFlag() : bean.getDeliveryIsJs() == 3) ?
               false : true;
        //POS机
        if (mOrderDetailBean.isSJFDOrder()) {
            // The label is compared with the rendered text, so the POS wording replaces the cash
            // text only when initData had set it, that is in collection or to-pay modes.
            String pos = mReceivables.getText().toString();
            if (pos.equals(getString(R.string.cmd_cash_receipts))) {
                mReceivables.setText(R.string.cmd_cash_pos);
            }
        }

        mReceivables.setEnabled(buttonEnable);
        mConfirmTakeOver.setEnabled(!buttonEnable);
    }

    /**
     * 更新收发件人信息
     */
    private void updateUserInfo(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        tv_from_user_name.setText(bean.getStartLinkMan());
        tv_from_user_adr.setText(bean.getStartAddress());
        imgbtn_from_user_phone.setTag(bean.getStartTel());
        tv_to_user_name.setText(isPopToM() ? bean.getDestLinkManForOut() : bean.getDestLinkMan());
        tv_to_user_adr.setText(isPopToM() ? bean.getDestAddressForOut() : bean.getDestAddress());
        imgbtn_to_user_phone.setTag(isPopToM() ? bean.getDestTelForOut() : bean.getDestTel());

        if (isPopToM()) {
            mMiStation.setVisibility(View.VISIBLE);
            mMistationAddress.setText(bean.getDestAddress());
            mMiStationContactPerson.setText(bean.getDestLinkMan());
        }
    }

    /**
     * 更新订单状态相关信息
     */
    private void updateOrderStatus(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            tvSendDistance.setText(StringUtils.formatDistance(context, BaiduMapUtil.getDistance(
                    bean.getStartLatitude(), bean.getStartLongitude(), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()))));
            tvGetDistance.setText(StringUtils.formatDistance(context, BaiduMapUtil.getDistance(
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()),
                    isPopToM() ? bean.getDestLatitudeForOut() : bean.getDestLatitude(), isPopToM() ? bean.getDestLongitudeForOut() : bean.getDestLongitude())));
        }
    }

    /**
     * Shows the failure reason at most once: after the first inflate the stub leaves the
     * hierarchy, so later refreshes return early and keep the first text.
     */
    private void updateFailureReason(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (mViewStub.getParent() == null) {
            return;
        }
        MobileOperateInfo operateInfo = bean.getMobileOperateInfo();
        if (operateInfo != null) {
            View view = mViewStub.inflate();
            TextView textView = (TextView) view.findViewById(R.id.tv_order_failure_reason);
            textView.setText(StringUtil.format(operateInfo.getDescription()));
        }
    }

    /**
     * Receipt-mode receivables flow: with no goods it prompts to edit them; once settled it goes
     * straight to the payment prompt; otherwise it requires the saved goods-confirmation flag for
     * this order number before asking for settlement.
     */
    private void receivables() {
        int content = R.string.goods_info_confirmation_information_tip_txt;
        List<MobileGoodsInfo> goodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            showMessageDialog(getString(content), R.string.cmd_edit, R.string.cmd_close);
            return;
        }
        if (mOrderDetailBean.isJsFlag()) {
            payTip();
        } else {
            // The SharedPreferences key is the order number followed by "goodsInfoConfirmation";
            // pickUp checks the same key.
            if (SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)) {
                sendCalcForPriceTask();
            } else {
                showMessageDialog(getString(content),R.string.cmd_edit, R.string.cmd_close);
            }
        }
    }

    /**
     * Checks run in order: orders with stydFlag go to the scanner and this screen closes; orders
     * for which DistanceUtils.limit returns true only get a toast; pay-type-1 orders need goods
     * confirmation first; all other orders send the pick-up request.
     */
    private void pickUp() {
        if (mOrderDetailBean.isStydFlag()) {
            Intent intent = new Intent(context, ScanActivity.class);
            context.startActivity(intent);
            finish();
        } else if (DistanceUtils.limit(context, mOrderDetailBean.getStartLatitude(), mOrderDetailBean.getStartLongitude())) {
            ToastUtils.toastShort(R.string.cmd_not_receipt_tip);
        } else if (mOrderDetailBean.getPayType() == 1 &&
                   !SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)){
            showMessageDialog(getString(R.string.goods_info_confirmation_information_tip_txt), R.string.cmd_edit, R.string.cmd_close);
        } else {
            PickUpReq req = new PickUpReq();
            req.setAcctUsername(AppContext.getInstance().getAccountUserName());
            req.setScanBusiBookNo(mOrderDetailBean.getBusiBookNo());
            req.setAccountId(AppContext.getInstance().getAccountId());
            this.pickUpTask = new PickUpTask(req, this);
            this.excuteTask(pickUpTask);
        }
    }

    /**
     * 更新货品信息列表
     */
    private void updateGoodsInfo(List<MobileGoodsInfo> goodsInfoList) {
        // Clearing first keeps repeated refreshes from stacking duplicate goods views.
        llGoodsLayout.removeAllViews();
        if (goodsInfoList == null || goodsInfoList.isEmpty()) {
            LogCat.d(LOG_TAG, "Good detail list is empty");
            return;
        }
        // Skip.
        if (goodsInfoList.isEmpty()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            llGoodsLayout.addView(layout);
            return;
        }
        for (MobileGoodsInfo info : goodsInfoList) {
            if (info == null) {
                LogCat.w(LOG_TAG, "Good detail is null");
                continue;
            }
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
            // The scheduling order number row is shown only when the item has a scheduling order
            // id.
            if (info.getMobileScheduOrderId() != null) {
                layout.findViewById(R.id.layout_goods_order_num).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.tv_goods_orderNum)).setText(info.getMobileScheduOrderNo());
            }
            String goodsName = info.getGoodsName();
            if (!TextUtils.isEmpty(goodsName)) {
                ((TextView) layout.findViewById(R.id.tv_goods_name)).setText(goodsName);
            } else {
                layout.findViewById(R.id.ll_goods_name).setVisibility(View.GONE);
            }

            String number = info.getGoodsQty();
            if (!TextUtils.isEmpty(number)) {
                ((TextView) layout.findViewById(R.id.tv_goods_number)).setText(MessageFormat.format("{0}{1}", StringUtil.formatInt(number), info.getGoodsQtyUnitName()));
            } else {
                layout.findViewById(R.id.ll_goods_number).setVisibility(View.GONE);
            }

            // Volume is shown as length*width*height in cm, each parsed to an integer, and the row
            // is hidden when the stored volume is null or zero.
            if (StringUtil.isNullOrZero(info.getGoodsVolume())) {
                layout.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.tv_goods_volume)).setText(MessageFormat.format("{0}cm*{1}cm*{2}cm",
                        StringUtils.parseInteger(info.getGoodsLength()),
                        StringUtils.parseInteger(info.getGoodsWide()),
                        StringUtils.parseInteger(info.getGoodsHeight())));
            }

            ((TextView) layout.findViewById(R.id.tv_goods_type)).setText(info.getGoodsTypeName());
            ((TextView) layout.findViewById(R.id.tv_goods_weight)).setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(info.getGoodsWeight()), info.getGoodsWeightUnitName()));
            // The deliver-photo screen gets the item's scheduling order number, falling back to
            // the order's own number when that is empty.
            final String orderNo = info.getMobileScheduOrderNo();
            layout.findViewById(R.id.cmd_deliver).setOnClickListener(v -> {
                Intent intent = new Intent(context, DeliverPhotoActivity.class);
                if (!TextUtils.isEmpty(orderNo)) {
                    intent.putExtra("orderNo", orderNo);
                } else {
                    intent.putExtra("orderNo", mOrderDetailBean.getBusiBookNo());
                }
                context.startActivity(intent);
            });
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            llGoodsLayout.addView(layout);
        }
    }

    /**
     * 更新报价信息
     */
    private void updateQuotation(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        cbQuotationYes.setChecked(bean.isNeedInsure());
        cbQuotationNo.setChecked(!bean.isNeedInsure());
        tv_declared_value.setText(bean.getGoodsValue());
        tv_quotation_fee.setText(bean.getPremiumValue());
    }

    /**
     * 更新二维码信息
     */
    private void updateQrcode(MobileStationOrderDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getScheducarno())) {
            llQrcode.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses and shows the payment prompt. The list holds the accounts that count as "us": the
     * logged-in account, plus the company account for company users.
     */
    private void payTip() {
        // 当前登录账号（企业用户还包括公司账号）
        List<String> list = new ArrayList<>();
        list.add(AppContext.getInstance().getAccountUserName());
        if (SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.COMPANY.getTypeValue()) {
            list.add(AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());
        }
        int message;int cmd_confirm; int cmd_cancel;
        // Branch order matters: orders for which isSJFDOrder is true win first; pay type 1, or pay
        // type 2 with a payer outside the list, prompts to call the payer; pay type 3 and pay type
        // 2 with an in-list payer offer to pay now; any other pay type shows nothing.
        if (mOrderDetailBean.isSJFDOrder()) {
            message = R.string.pick_up_hi_fu_tip_txt;
            cmd_confirm = R.string.cmd_confirm;
            cmd_cancel = R.string.cmd_cancel;
        } else if (mOrderDetailBean.getPayType() == 1 ||
                (mOrderDetailBean.getPayType() == 2 && !list.contains(mOrderDetailBean.getPayUser()))) {
            message = R.string.platform_payment_tip_txt;
            cmd_confirm = R.string.cmd_phone;
            cmd_cancel = R.string.cmd_no;
        } else if (mOrderDetailBean.getPayType() == 3) {
            message = R.string.pick_up_cash_payment_tcys_tip_txt;
            cmd_confirm = R.string.cmd_yes_to_pay;
            cmd_cancel = R.string.cmd_no;
        } else if (mOrderDetailBean.getPayType() == 2){
            // Here pay type 2 means the payer is in the list; the tcys text is used when the payer
            // is the personal login itself, otherwise (the company account) the other cash text.
            message = AppContext.getInstance().getAccountUserName().equals(mOrderDetailBean.getPayUser()) ?
                    R.string.pick_up_cash_payment_tcys_tip_txt : R.string.pick_up_cash_payment_tip_txt;
            cmd_confirm = R.string.cmd_yes_to_pay;
            cmd_cancel = R.string.cmd_no;
        } else {
            return;
        }

        String amount = StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr());
        String content;
        // Each message resource expects its own argument order, so a new message must come with a
        // matching argument list here.
        if (message == R.string.pick_up_hi_fu_tip_txt) {
            content = context.getString(message, mOrderDetailBean.getBusiBookNo(), amount);
        } else if (message == R.string.platform_payment_tip_txt) {
            content = context.getString(message, mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    amount,
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()));
        } else {
            content = context.getString(message, mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()),
                    amount);
        }
        showMessageDialog(content, cmd_confirm, cmd_cancel);
    }

    /**
     * The positive button's action is chosen by its label id: cmd_confirm pays with
     * HiFuBalancePayTask, cmd_edit opens the goods editor, cmd_phone calls the payer, and any
     * other label opens the order-confirmation screen.
     */
    private void showMessageDialog(@NonNull String msg, @StringRes int pBut, int nBut) {
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.tips_txt));
        }
        builder.setMessage(msg);
        builder.setCancelable(false);
        // Every caller passes a real id, so the -1 check is only a guard; on the reused builder a
        // negative button from an earlier call is otherwise kept.
        if (nBut != -1) {
            builder.setNegativeButton(nBut, (dialog, which) -> dialog.dismiss());
        }
        builder.setPositiveButton(pBut, (dialog, which) -> {
            if (pBut == R.string.cmd_confirm) {
                HiFuBalancePayReq req = new HiFuBalancePayReq();
                req.setOrderNo(mOrderDetailBean.getBusiBookNo());
                this.MBalancePayTask = new HiFuBalancePayTask(req, this);
                this.excuteTask(MBalancePayTask);
            } else if (pBut == R.string.cmd_edit) {
                Intent intent = new Intent(this, GoodsInfoEditActivity.class);
                intent.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent);
            } else if (pBut == R.string.cmd_phone) {
                PhoneUtils.phoneCall(context, mOrderDetailBean.getPayUserTelephone());
            } else {
                Intent intent = new Intent();
                // The confirmation screen is started by class name, so it must be present in the
                // installed app under exactly this name.
                String className = "com.renvelia.wallet.view.activity.AffirmOrderActivity";
                intent.setClassName(context, className);
                intent.putExtras(makeBundle(mOrderDetailBean.getBusiBookNo()));
                context.startActivity(intent);
            }
            dialog.dismiss();
        });

        builder.show();
    }

    /**
     * Extras for the order-confirmation screen, keyed "busiBookNo".
     */
    private Bundle makeBundle(String busiBookNo) {
        Bundle bundle = new Bundle();
        bundle.putString("busiBookNo", busiBookNo);
        return bundle;
    }

    /**
     * Asks the server to settle the order. A settlement item is added only when the start locus
     * ends with "POP"; otherwise an empty list is sent, and the empty result then shows the
     * default failure toast.
     */
    private void sendCalcForPriceTask() {
        List<CalcForPlatPriceBean> list = new ArrayList<>();
        CalcForPlatPriceBean bean;
        if (mOrderDetailBean.getStartLocus().endsWith("POP")) {
            bean = new CalcForPlatPriceBean();
            bean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
            bean.setBusiType(1);
            bean.setCalcObjectType(2);
            bean.setgFUserFromCode(RuntimeConfig.PTZH);
            bean.setSystemFlag(AppContext.getInstance().getSystemFlag());
            // The debited account follows the same rule as getPaymentCode: pay type 3 uses the
            // logged-in account, every other type uses the order's payer.
            bean.setgFUserToCode(mOrderDetailBean.getPayType() == 3 ?
                    AppContext.getInstance().getAccountUserName() : mOrderDetailBean.getPayUser());
            list.add(bean);
        }
        BatchCalcForPriceReq req = new BatchCalcForPriceReq();
        req.setCalcList(list);
        calcForPriceOTask = new BatchCalcForPriceOTask(req, this);
        excuteTask(calcForPriceOTask);
    }

    /**
     * Entries of type 1 are drawn into mAliPaymentCode and all other types into mWXPaymentCode; a
     * later entry of the same type overwrites the earlier one.
     */
    private void showPaymentCode(List<FetchPayQRCodeRes.Data> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (FetchPayQRCodeRes.Data data : dataList) {
            if (data.getType() == 1) {
                QrcodeEncode.encode(data.getResult(), getResources().getDimensionPixelSize(R.dimen.dip141), mAliPaymentCode);
            } else {
                QrcodeEncode.encode(data.getResult(), getResources().getDimensionPixelSize(R.dimen.dip141), mWXPaymentCode);
            }
        }
        mPaymentCodeLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        // The scroll is delayed by 500 ms so the newly visible layout has been measured before
        // scrolling to the bottom.
        handler.postDelayed(() -> mScrollView.fullScroll(ScrollView.FOCUS_DOWN), 500);
    }

    /**
     * Decides whether payment QR codes are needed and requests them. In collection mode a settled
     * delivery (deliveryIsJs 3) hides the codes, and a missing delivery document number stops the
     * request.
     */
    private void getPaymentCode() {
        if (isCollectionOfGoods()) {
            if (mOrderDetailBean.getDeliveryIsJs() == 3) {
                mPaymentCodeLayout.setVisibility(View.GONE);
                return;
            } else if (TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno())) {
                return;
            }
        }
        // In to-pay or non-collection modes the codes are requested only in to-pay or receipt
        // mode, after settlement, while still unpaid and with a valid out bill number; otherwise
        // the layout is hidden. Mode 5 skips this block.
        if (isToPay() || !isCollectionOfGoods()) {
            if ((isToPay() || isReceipt()) && mOrderDetailBean.isJsFlag() && !mOrderDetailBean.getPayFlag()) {
                if (TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut())) {
                    return;
                }
            } else {
                mPaymentCodeLayout.setVisibility(View.GONE);
                return;
            }
        }


        // Codes already on screen are not fetched again, so later refreshes and jsFinished do not
        // repeat the request.
        if (mPaymentCodeLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        PayAtMobileReq req = new PayAtMobileReq();
        List<OrderInfoBean> orderInfoBeanList = new ArrayList<>();
        // Mode 6 sends only the freight item, mode 5 only the delivery item, and a value such as 7
        // that passes both bit tests sends both in one request.
        if (isToPay() || isReceipt()) {
            OrderInfoBean infoBean = new OrderInfoBean();
            infoBean.setRecPscCode(RuntimeConfig.PTZH);
            infoBean.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            String productType = mOrderDetailBean.getProductType();
            // In to-pay or collection modes the product type "ITCKD" is sent as "OTCKD"; other
            // types pass through unchanged.
            infoBean.setProductType(("ITCKD".equals(productType) && (isToPay() || isCollectionOfGoods())) ? "OTCKD" : productType);
            // Integer.parseInt throws NumberFormatException if the destination city string is not
            // a decimal integer or is null.
            infoBean.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            infoBean.setDocNo(mOrderDetailBean.getValidBillnoForOut());
            infoBean.setAmount(StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()));
            // Receipt modes also send the allowed price difference and the paying account, chosen
            // by the same pay-type-3 rule as settlement.
            if (isReceipt()) {
                infoBean.setMaxPriceDiff(mOrderDetailBean.getHafuAmount());
                req.setPayAcctCode(mOrderDetailBean.getPayType() == 3 ?
                        AppContext.getInstance().getAccountUserName() : mOrderDetailBean.getPayUser());
            }
            orderInfoBeanList.add(infoBean);
        }
        if (isCollectionOfGoods()) {
            OrderInfoBean infoBeanXF = new OrderInfoBean();
            infoBeanXF.setRecPscCode(RuntimeConfig.PTZH);
            infoBeanXF.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            infoBeanXF.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            // The delivery item uses business type 10, the delivery document number and the
            // delivery amount, and the recipient's phone becomes the paying phone.
            infoBeanXF.setBusinessType(10);
            req.setPayTelephone(mOrderDetailBean.getDestCustLinkTel());
            infoBeanXF.setDocNo(mOrderDetailBean.getDeliveryDocno());
            infoBeanXF.setAmount(StringUtil.formatFloatString(mOrderDetailBean.getDeliveryMoney()));
            orderInfoBeanList.add(infoBeanXF);
        }

        req.setAllOrderInfoBean(orderInfoBeanList);
        req.setOpreateGiifiCode(AppContext.getInstance().getAccountUserName());
        mPayAtMobileTask = new FetchPayQRCodeTask(req, this);
        excuteTask(mPayAtMobileTask);
    }

    /**
     * Sends the assistance request. The radio ids map to types 1 to 3, the same codes
     * clickRightText used to enable them; with nothing selected it only shows a toast.
     */
    private void assistance() {
        int type = 1;
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedId == -1) {
            ToastUtils.toastShort(R.string.cmd_select_assistant_type);
            return;
        }
        if (checkedId == R.id.order_cannot_finish) {
            type = 1;
        } else if (checkedId == R.id.cancel_order) {
            type = 2;
        } else if (checkedId == R.id.unable_to_contact_user) {
            type = 3;
        }
        String remark = mAssistanceRemark.getText().toString();
        AssistanceReq req = new AssistanceReq();
        req.setOrderId(mOrderDetailBean.getOrderId());
        req.setAssistType(type);
        req.setAssitRemark(remark);
        req.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        // The request always carries role id 7.
        req.setRoleId(7);
        mAssistanceTask = new AssistanceTask(req, this);
        excuteTask(mAssistanceTask);
    }

    /**
     * Back navigation returns to a main list only in receipt modes 1 and 2: opened by id, it goes
     * to AgencyOrderMainActivity with a refresh flag, otherwise to OrderManagerMainActivity.
     */
    private void jumpNext() {
        if (mReceipt == 3) {
            return;
        } else if (!isReceipt()) {
            return;
        }
        Intent intent = new Intent();
        if (listBean == null) {
            intent.setClass(context, AgencyOrderMainActivity.class);
            intent.putExtra("isRefresh", true);
        } else {
            intent.setClass(context, OrderManagerMainActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Opens the cash payment screen for the amount due. Each active part must have both an amount
     * and a document number, or a failure toast is shown and nothing opens.
     */
    private void cashReceipts() {
        if (isToPay()) {
            if (mOrderDetailBean.getOrderPrice() == null ||
                TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut())) {
                ToastUtils.toastShort(R.string.cmd_cash_pay_failure);
                return;
            }
        }
        if (isCollectionOfGoods() ) {
            if (mOrderDetailBean.getDeliveryMoney() == null ||
                    TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno())) {
                ToastUtils.toastShort(R.string.cmd_cash_pay_failure);
                return;
            }
        }
        Intent intent = new Intent();
        String cashPayment = "com.renvelia.wallet.view.activity.CashPaymentActivity";
        intent.setClassName(context, cashPayment);
        // The total adds the freight in to-pay mode and the delivery money in collection mode; for
        // example, a mode value passing both tests with price 12.50 and delivery money 30 gives
        // 42.50.
        BigDecimal total = BigDecimal.ZERO;
        if (isToPay()) {
            total = total.add(mOrderDetailBean.getOrderPrice());
        }
        if (isCollectionOfGoods()) {
            total = total.add(mOrderDetailBean.getDeliveryMoney());
        }
        CashPaymentInfo paymentInfo = new CashPaymentInfo();
        paymentInfo.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        paymentInfo.setAmount(StringUtil.formatFloatString(total));
        paymentInfo.setOrderPriceCurr(mOrderDetailBean.getOrderPriceCurr());
        paymentInfo.setOrderId(mOrderDetailBean.getOrderId());
        // Orders for which isSJFDOrder is true are sent with order type 1; others leave the type
        // unset.
        if (mOrderDetailBean.isSJFDOrder()) {
            paymentInfo.setOrderType(1);
        }
        // The payment screen is started by class name and reads the info from the
        // "intent_key_cash_payment_bean" extra.
        intent.putExtra("intent_key_cash_payment_bean", paymentInfo);
        context.startActivity(intent);
    }

    /**
     * Copies the destination, contact and sub-order data into a DeliveryVerifyBean and passes it
     * to DeliveryVerifyUtils.tckd.
     */
    private void deliveryVerify() {
        DeliveryVerifyBean bean = new DeliveryVerifyBean();
        bean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        bean.setDestnLocus(mOrderDetailBean.getDestnLocus());
        bean.setLatitude(StringUtil.formatBigDecimal(mOrderDetailBean.getDestLatitude()));
        bean.setLongitude(StringUtil.formatBigDecimal(mOrderDetailBean.getDestLongitude()));
        bean.setOrderFrom(mOrderDetailBean.getOrderFrom());
        bean.setOrderId(mOrderDetailBean.getOrderId());
        bean.setOrderStyle(mOrderDetailBean.getOrderStyle());
        bean.setPhoneTel(mOrderDetailBean.getDestTel());
        bean.setProductType(mOrderDetailBean.getProductType());
        bean.setScheducarno(mOrderDetailBean.getScheducarno());
        bean.setSubOrderList(mOrderDetailBean.getSubOrderList());
        bean.setTempCneeCustLinkTel(mOrderDetailBean.getTempCneeCustLinkTel());
        DeliveryVerifyUtils.tckd(context, bean);

    }

    /**
     * Exact string matches on both loci; mOrderDetailBean and its start locus must be non-null, so
     * this may be called only after a detail has loaded.
     */
    private boolean isPopToM() {
        return mOrderDetailBean.getStartLocus().equals("POP") &&
                mOrderDetailBean.getDestnLocus().equals("M");
    }

    /**
     * Receipt modes are the plain values 1, 2 and 3.
     */
    private boolean isReceipt() {
        return (mReceipt == 1 || mReceipt == 2 || mReceipt == 3);
    }

    /**
     * Bit test: 5 gives 5 & 5 = 5 (true), 6 gives 6 & 5 = 4 (false), and 7 also passes; 1 and 3
     * fail because bit 4 is clear.
     */
    private boolean isCollectionOfGoods() {
        return (mReceipt & 5) == 5;
    }

    /**
     * Bit test: 6 gives 6 & 6 = 6 (true), 5 gives 5 & 6 = 4 (false), and 7 passes both this test
     * and isCollectionOfGoods.
     */
    private boolean isToPay() {
        return (mReceipt & 6) == 6;
    }

    /**
     * busiCtrl 50 is the value onTaskSuccess writes after a successful assistance request.
     */
    private boolean isAssistance() {
        return mOrderDetailBean.getBusiCtrl() == 50;
    }

    /**
     * Server flag that controls whether the title gets its assistance text.
     */
    private boolean isShowAssistance() {
        return mOrderDetailBean.isCanAssist();
    }

}
