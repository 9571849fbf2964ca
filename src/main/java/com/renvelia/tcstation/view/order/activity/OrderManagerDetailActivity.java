/*
 * Shows one order's details to a station operator and drives the follow-up actions: pickup
 * confirmation, cash or QR-code collection, delivery verification, label printing and assistance
 * requests. The launch extras, chiefly the integer "receipt" mode, decide which title, buttons and
 * payment paths apply; initData reads them and calls onRefresh, which sends the detail request.
 * Every network task reports back through onTaskSuccess or onTaskError, which match the response
 * against the task field that sent it. The detail response fills mOrderDetailBean, which all later
 * actions read, and EventBus events registered in initView trigger reloads or close the screen.
 */
package com.renvelia.tcstation.view.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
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
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.AssistanceReq;
import com.renvelia.system.network.task.AssistanceTask;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.renvelia.system.utils.DistanceUtils;
import com.renvelia.system.view.DeliverPhotoActivity;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.system.view.ValueAddedServiceEditActivity;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.cityexpress.system.network.request.BatchCalcForPriceReq;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.request.PickUpReq;
import com.renvelia.cityexpress.system.network.response.BatchCalcForPriceRes;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailRes;
import com.renvelia.tcstation.system.network.task.BatchCalcForPriceOTask;
import com.renvelia.tcstation.system.network.task.GetMyOrderDetailTask;
import com.renvelia.tcstation.system.network.task.PickUpTask;
import com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.tcstation.view.order.edit.DeliveryUserEditActivity;
import com.renvelia.cityexpress.view.order.edit.InsuranceEditActivity;
import com.renvelia.tcstation.view.ordermanager.NewOrderManagerMainActivity;
import com.renvelia.tcstation.view.scan.ScanActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.network.request.PayAtMobileReq;
import com.renvelia.wallet.system.network.response.FetchPayQRCodeRes;
import com.renvelia.wallet.system.network.task.FetchPayQRCodeTask;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Description:订单详情页面 <br>
 */

public class OrderManagerDetailActivity extends BaseAppTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Extra keys shared by initData and the static bundle builders; a launch bundle carries either
     * the list item or a bare order id under these keys.
     */
    private static final String BUNDLE_KEY_ORDER_INFO = "order_info";
    private static final String BUNDLE_KEY_ORDER_ID = "order_id";

    /**
     * Filled only by a successful detail response and null until then, which is why onClick
     * refuses every action before the first load completes.
     */
    private MobileStationOrderDetailBean mOrderDetailBean;

    /**
     * List item the screen was opened with; it stays null when launched through makeTopBundle(int,
     * int), and that null steers printing and back navigation toward the agency order screen.
     */
    private MobileUserOrderListBeanEx listBean;

    private TextView tv_from_user_name, tv_from_user_adr, tv_to_user_name, tv_to_user_adr, tvQuotationEdit,
            tvGoodsNew, tvOrderId, tvGoodsEdit, tvTotalCostValue, tvCostType, tvGetDistance, tvSendDistance,tvTransportCostValue, tvVoluationMethod, tv_operation_des;
    private ImageButton imgbtn_from_user_chat, imgbtn_to_user_chat, imgbtn_from_user_phone, imgbtn_to_user_phone;
    private Button edit_line_btn, btn_print;
    private ImageView ivOrderType, line;
    private LinearLayout llGoodsLayout,tv_accesstime_layout,operational_requirements;
    private CheckBox cbQuotationYes, cbQuotationNo;
    private LinearLayout llQrcode;
    private View ll_btn;
    private TextView mPayer, mPayerPhone, mPaymentMethod, mReceivables, mConfirmTakeOver, mPayType;
    private View orderDetailPayment;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mSupportValue;
    private ViewStub mViewStub;


    /**
     * 查询出来的单一订单详情
     */
    private GetMyOrderDetailTask getOrderDetailTask;
    /**
     * Like getOrderDetailTask, each task field keeps the most recent request of its kind so the
     * task callbacks can match a response to it; a field stays null until its first request is
     * sent.
     */
    private BatchCalcForPriceOTask calcForPriceOTask;
    private PickUpTask pickUpTask;
    private AssistanceTask mAssistanceTask;
    private FetchPayQRCodeTask mPayAtMobileTask;

    /**
     * Created once and reused by showMessageDialog; every call replaces the message and both
     * buttons, so listeners from an earlier dialog do not carry over.
     */
    private AlertDialog.Builder builder ;

    private LinearLayout mLlTransportCost;
    private LinearLayout mLlPayUser;

    private ScrollView mScrollView;
    private View mPaymentCodeLayout;
    private ImageView mAliPaymentCode;
    private ImageView mWXPaymentCode;

    /**
     * Order to query, -1 when absent from the extras, in which case initData takes it from
     * listBean.
     */
    private int orderId;
    private RadioGroup mRadioGroup;
    /**
     * Reused across assistance attempts; its content view is replaced on each open and swapped to
     * the finished layout after a successful request.
     */
    private BottomSheetDialog mSheetDialog;
    private EditText mAssistanceRemark;

    /**
     * Read from the "NewOrderManagerMainActivity" extra with default 0; getOrderDetail maps 3 to
     * order flag 1 and 4 to order flag 2, and any other value sends no flag.
     */
    private int mFlag;
    /**
     * Mode from the "receipt" extra, -1 when missing. Values 1 to 3 mean receipt mode, while
     * isCollectionOfGoods and isToPay test bit masks, so for example 7 satisfies both masks and 3
     * satisfies neither.
     */
    private int mReceipt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initView() {
        // Registration here is undone in onDestroy; the onEvent handlers below only fire between
        // the two calls.
        EventBus.getDefault().register(this);

        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        ivOrderType = (ImageView) findViewById(R.id.iv_order_type);
        ivOrderType.setVisibility(View.GONE);
        tv_operation_des = (TextView) findViewById(R.id.tv_operation_des);//操作需求标签
        operational_requirements = (LinearLayout) findViewById(R.id.operational_requirements);//操作需求整体布局
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvTotalCostValue = (TextView) findViewById(R.id.tv_accesstime);//订单详情页取件时间
        tv_accesstime_layout = (LinearLayout) findViewById(R.id.tv_accesstime_layout);//取件时间整体布局
        tvCostType = (TextView) findViewById(R.id.tv_cost_type);
        tvTransportCostValue = (TextView) findViewById(R.id.tv_transport_cost_value);
        tvVoluationMethod = (TextView) findViewById(R.id.tv_voluation_method);
        line = (ImageView) findViewById(R.id.line);//取件时间线
        edit_line_btn = (Button) findViewById(R.id.edit_line_btn);//订单详情页取件的修改按钮
        tv_from_user_name = (TextView) findViewById(R.id.tv_from_user_name);
        tv_from_user_adr = (TextView) findViewById(R.id.tv_from_user_adr);
        imgbtn_from_user_chat = (ImageButton) findViewById(R.id.imgbtn_from_user_chat);//取件人员联系按钮
        imgbtn_from_user_phone = (ImageButton) findViewById(R.id.imgbtn_from_user_phone);//取件人员电话按钮
        tv_to_user_name = (TextView) findViewById(R.id.tv_to_user_name);
        tv_to_user_adr = (TextView) findViewById(R.id.tv_to_user_adr);
        imgbtn_to_user_chat = (ImageButton) findViewById(R.id.imgbtn_to_user_chat);//收件人员联系按钮
        imgbtn_to_user_phone = (ImageButton) findViewById(R.id.imgbtn_to_user_phone);//收件人员电话按钮
        tvSendDistance = (TextView) findViewById(R.id.tv_send_distance);
        tvGetDistance = (TextView) findViewById(R.id.tv_get_distance);
        tvGoodsNew = (TextView) findViewById(R.id.tv_goods_new);
        tvGoodsEdit = (TextView) findViewById(R.id.tv_goods_edit);
        llGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_layout);
        tvQuotationEdit = (TextView) findViewById(R.id.tv_quotation_edit);
        cbQuotationYes = (CheckBox) findViewById(R.id.cb_quotation_yes);
        cbQuotationNo = (CheckBox) findViewById(R.id.cb_quotation_no);
        llQrcode = (LinearLayout) findViewById(R.id.ll_order_qrcode);
        btn_print = (Button) findViewById(R.id.btn_print);
        ll_btn = findViewById(R.id.ll_option_layout);//订单详情页底部按钮整体的布局
        // The bottom button row starts hidden; initData shows it only for receipt, collection or
        // to-pay modes.
        ll_btn.setVisibility(View.GONE);
        mPayer = (TextView) findViewById(R.id.tv_payer);//付款人
        mPayerPhone = (TextView) findViewById(R.id.tv_payer_phone);//付款人电话
        mPaymentMethod = (TextView) findViewById(R.id.tv_payment_method);//支付方式
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mReceivables = (TextView) findViewById(R.id.tv_receivables);//底部现金收款按钮
        mConfirmTakeOver = (TextView) findViewById(R.id.tv_confirm_take_over);//底部确认接单按钮
        mSupportValue = (Button) findViewById(R.id.btn_support_value);
        mPayType = (TextView) findViewById(R.id.tv_pay_type); //支付类型
        mPaymentCodeLayout = findViewById(R.id.ll_payment_code);
        mAliPaymentCode = (ImageView)findViewById(R.id.iv_ali_payment_code);
        mWXPaymentCode = (ImageView)findViewById(R.id.iv_wx_payment_code);
        orderDetailPayment = findViewById(R.id.order_detail_payment);
        mViewStub = (ViewStub) findViewById(R.id.view_stub);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.light_blue);

        mLlTransportCost = (LinearLayout)findViewById(R.id.ll_transport_cost);//订单详情页运费的整体布局
        mLlPayUser = (LinearLayout)findViewById(R.id.ll_pay_user);//订单详情页付款人的整体布局

    }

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
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // These extras are produced by makeBundle and the makeTopBundle overloads; a missing
        // "receipt" or order id falls back to -1 and is rejected below.
        listBean = (MobileUserOrderListBeanEx) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_INFO);
        mReceipt = getIntent().getIntExtra("receipt", -1);
        orderId = getIntent().getIntExtra(BUNDLE_KEY_ORDER_ID, -1);
        mFlag = getIntent().getIntExtra("NewOrderManagerMainActivity", 0);
        // Opening requires a receipt mode and either an order id or a list item, otherwise an
        // error toast is shown and the screen closes before any request. Example:
        // makeTopBundle(item, 1) passes, while an intent without a "receipt" extra fails.
        if (mReceipt != -1 && (orderId != -1 || listBean != null)) {
            if (orderId == -1) {
                orderId = listBean.getOrderId();
            }
            // Title choice: modes 1 to 3 get the receiving confirmation title; modes matching the
            // collection or to-pay masks, such as 5 or 6, get the delivery verify title; anything
            // else gets the plain detail title.
            if (mReceipt == 1 || mReceipt == 2 || mReceipt == 3) {
                setTitleFlag(TITLE_FLAG_SHOW_BACK);
                setTitleText(R.string.cmd_receiving_confirmation);
            } else {
                setTitleText((isCollectionOfGoods() || isToPay()) ? R.string.cmd_delivery_verify : R.string.cityexpress_order_detail_title);
            }
            tvGoodsNew.setVisibility(View.GONE);
            tvQuotationEdit.setVisibility(View.GONE);
            // Receipt mode shows the bottom buttons and the payment section; collection and to-pay
            // modes instead relabel the two buttons, and updateOrderBaseInfo later compares
            // against the cash receipt label set here.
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
        } else {
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }


        // Starts the first load; pull-to-refresh and the refresh events reuse the same path.
        onRefresh();
    }

    @Override
    public void clickRightText(View view) {
        // 已发起协助不能再次发起协助
        if (isAssistance()) {
            ToastUtils.toastShort(R.string.cmd_application_for_assistance);
        } else {
            List<String> assistTypeList = mOrderDetailBean.getAssistTypeList();
            if (assistTypeList == null) {
                ToastUtils.toastShort("获取援助类型出错");
                return;
            }
            if (mSheetDialog == null) {
                mSheetDialog = new BottomSheetDialog(context);
            }
            // A fresh content view is inflated on each open, so mRadioGroup and mAssistanceRemark
            // always refer to the sheet currently shown when assistance() reads them.
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_order_assistance, null);
            mRadioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
            RadioButton orderCannotFinish = (RadioButton) mRadioGroup.findViewById(R.id.order_cannot_finish);
            RadioButton cancelOrder = (RadioButton) mRadioGroup.findViewById(R.id.cancel_order);
            RadioButton unableToContactUser = (RadioButton) mRadioGroup.findViewById(R.id.unable_to_contact_user);
            // Each reason stays selectable only when the server's list contains its code; codes
            // "1", "2" and "3" correspond to the buttons that assistance() turns back into assist
            // types 1 to 3.
            if (!assistTypeList.contains("1")) {
                orderCannotFinish.setEnabled(false);
            }
            if (!assistTypeList.contains("2")) {
                cancelOrder.setEnabled(false);
            }
            if (!assistTypeList.contains("3")) {
                unableToContactUser.setEnabled(false);
            }
            mAssistanceRemark = (EditText) contentView.findViewById(R.id.et_assistance_remark);
            Button confirm = (Button) contentView.findViewById(R.id.btn_confirm);
            // The confirm button goes through onClick, whose btn_confirm branch calls
            // assistance().
            confirm.setOnClickListener(this);
            mSheetDialog.setContentView(contentView);
            mSheetDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Edit controls are shown only from onTaskSuccess in receipt mode before settlement; the
     * value-added button also needs a list item with the real-name flag, the same condition
     * hideEditButtons uses to hide it.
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
     * Builds one print label per piece and hands the list to the QR print screen; with no goods
     * only a toast is shown.
     */
    private void print() {
        List<MobileGoodsInfo> goodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if (goodsInfoList == null || (goodsInfoList != null && goodsInfoList.isEmpty())) {
            ToastUtils.toastShort(R.string.cmd_goods_is_empty_not_print_tip);
        } else {
            String busiBookNo = mOrderDetailBean.getBusiBookNo();
            // The label count comes only from the first goods entry's quantity: with quantity 3
            // the loop produces three labels, each formatted from busiBookNo, its index 1, 2 or 3
            // and the total 3. A quantity of 0 gives an empty list yet still opens the print
            // screen.
            int qty = StringUtil.formatInt(goodsInfoList.get(0).getGoodsQty());
            ArrayList<PrintBean> printList = new ArrayList<>();
            for (int i = 1; i <= qty; i++) {
                PrintBean printBean = new PrintBean();
                String orderNo = getString(R.string.busi_book_no_txt, busiBookNo, i, qty);
                printBean.setBusiBookNo(orderNo);
                printBean.setPhone(mOrderDetailBean.getDestCustLinkTel());
                printBean.setName(mOrderDetailBean.getDestCustLinkMan());
                printBean.setRouteInfo(mOrderDetailBean.getOrderRouteInfo());
                int sendGoodsType = mOrderDetailBean.getOrderCategory();
                printBean.setSendGoodsType(sendGoodsType);
                printBean.setCollectDelivery(mOrderDetailBean.isCollectDelivery());
                // For order category 2 the pickup date is the date parsed from accesstime and the
                // send date is one day later, both as yyyy/MM/dd; when accesstime cannot be parsed
                // both stay unset.
                if (sendGoodsType == 2) {
                    int[] access = StringUtil.getAccessTime(mOrderDetailBean.getAccesstime());
                    if (access != null) {
                        String curDay = DateUtils.getCurDay(access[0], access[1], access[2], "yyyy/MM/dd");
                        printBean.setPickupTime(curDay);
                        String nextDay = DateUtils.getNextDay(access[0], access[1], access[2], 1, "yyyy/MM/dd");
                        printBean.setSendTime(nextDay);
                    }
                }
                printList.add(printBean);
            }
            Intent intent = new Intent(context, QrcodePrintActivity.class);
            // Without a list item the print screen also receives the agency order screen's class
            // name.
            startActivity(intent.putExtras(listBean == null
                    ? QrcodePrintActivity.makeBundle(printList, "com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity")
                    : QrcodePrintActivity.makeBundle(printList)));
        }
    }

    /**
     * Builds the detail query from orderId, the list item's scheducarno when present, the mFlag
     * mapping and, in collection or to-pay modes, the launch flag; the reply is handled in
     * onTaskSuccess.
     */
    private void getOrderDetail() {
        MobileStationOrderDetailReq req = new MobileStationOrderDetailReq();
        req.setOrderId(orderId);
        if (listBean != null) {
            req.setScheducarno(listBean.getScheducarno());
        }
        if (mFlag == 3) {
            req.setOrderFlag(1);
        } else if (mFlag == 4) {
            req.setOrderFlag(2);
        }
        if (isCollectionOfGoods() || isToPay()) {
            req.setLaunchJs(true);
        }
        getOrderDetailTask = new GetMyOrderDetailTask(req, this);
        excuteTask(getOrderDetailTask);
    }


    /**
     * Builders for the launch extras read by initData; each sets the "receipt" mode, and only the
     * three-argument makeTopBundle also sets the value read into mFlag.
     */
    public static Bundle makeBundle(MobileStationOrderListBean item, int receipt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, item);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    public static Bundle makeTopBundle(MobileUserOrderListBeanEx item, int receipt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, item);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    public static Bundle makeTopBundle(MobileUserOrderListBeanEx item, int receipt, int flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, item);
        bundle.putInt("receipt", receipt);
        bundle.putInt("NewOrderManagerMainActivity", flag);
        return bundle;
    }

    /**
     * Carries only an order id, so the opened screen has no list item and initData keeps this id
     * as orderId.
     */
    public static Bundle makeTopBundle(int orderId, int receipt) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_ID, orderId);
        bundle.putInt("receipt", receipt);
        return bundle;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        if (isFinishing())
            return;

        super.onTaskSuccess(response);
        if (getOrderDetailTask != null && getOrderDetailTask.match(response)) {
            // Stops the refresh spinner before anything else; a reply without data leaves the
            // previous screen content as it was.
            mSwipeRefreshLayout.setRefreshing(false);
            mOrderDetailBean = ((MobileStationOrderDetailRes) response).getData();
            if (mOrderDetailBean == null) {
                LogCat.w(LOG_TAG, "Order detail is empty");
                return;
            }
            // Edit controls show only in receipt mode while the order is not yet settled (jsFlag
            // false), and in receipt mode the payment code section is hidden once the order is
            // paid.
            if (isReceipt() && !mOrderDetailBean.isJsFlag()) {
                showEditButtons();
            } else {
                hideEditButtons();
            }
            if (isReceipt() && mOrderDetailBean.getPayFlag()) {
                mPaymentCodeLayout.setVisibility(View.GONE);
            }
            if (isShowAssistance()) {
                setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
                setRightText(R.string.cmd_assistance);
            } else {
                setTitleFlag(TITLE_FLAG_SHOW_BACK);
            }
            // Each update helper redraws one section from the fresh bean; getPaymentCode runs
            // after them and may start a QR request whose reply arrives in showPaymentCode.
            updateOrderBaseInfo(mOrderDetailBean);
            updateUserInfo(mOrderDetailBean);
            updateOrderStatus(mOrderDetailBean);
            updateGoodsInfo(mOrderDetailBean.getGoodsInfoList());
            updateQuotation(mOrderDetailBean);
            updateQrcode(mOrderDetailBean);
            getPaymentCode();
            updateFailureReason(mOrderDetailBean);
        } else if (pickUpTask != null && pickUpTask.match(response)) {
            // On pickup success, except in receipt mode 3, a sticky status event is posted when a
            // list item exists and labels are printed; in every case the server message is shown
            // and the screen closes.
            if (mReceipt != 3) {

                if(listBean !=null){
                    OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                    event.setOrderId(mOrderDetailBean.getOrderId());
                    event.setOrderStatus(5);
                    EventBus.getDefault().postSticky(event);
                }
                print();
            }
            ToastUtils.toastShort(((BaseResBean) response).getRetMsg());
            finish();
        } else if (calcForPriceOTask != null && calcForPriceOTask.match(response)) {
            // Settlement sends a single item, so only the first result is read: retCode 1
            // completes settlement through jsFinished, any other code shows its message, and a
            // null or empty list shows a generic failure toast.
            List<CalcForPlatPriceResBean> priceList = ((BatchCalcForPriceRes) response).getData();
            if (priceList != null && !priceList.isEmpty()) {
                CalcForPlatPriceResBean priceResBean = priceList.get(0);
                if (priceResBean.getRetCode() == 1) {
                    jsFinished();
                    return;
                } else {
                    ToastUtils.toastShort(priceResBean.getRetMsg());
                }
                return;
            }
            ToastUtils.toastShort("结算失败！");
        } else if (mPayAtMobileTask != null && mPayAtMobileTask.match(response)) {
            showPaymentCode(((FetchPayQRCodeRes) response).getData());
        } else if (mAssistanceTask != null && mAssistanceTask.match(response)) {
            // Marks the order as under assistance so isAssistance blocks a second request, swaps
            // the sheet to its finished layout and notifies other screens with status 28.
            mOrderDetailBean.setBusiCtrl(50);
            mSheetDialog.setContentView(R.layout.item_order_assistance_finished);
            //发送消息
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderId(mOrderDetailBean.getOrderId());
            event.setOrderStatus(28);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Runs after a successful settlement without reloading: it records the settlement locally,
     * hides edit controls, fetches QR codes now that getPaymentCode's settled check passes, and
     * shows the payment dialog.
     */
    private void jsFinished() {
        mOrderDetailBean.setJsFlag(true);
        hideEditButtons();
        getPaymentCode();
        payTip();
    }

    /**
     * Only the detail and assistance requests need cleanup here, stopping the spinner or closing
     * the sheet; other failures are left to the base class.
     */
    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        if (isFinishing())
            return;

        super.onTaskError(taskId, errorCode, errorMessage);
        if (getOrderDetailTask != null && getOrderDetailTask.match(taskId)) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mAssistanceTask != null && mAssistanceTask.match(taskId)) {
            mSheetDialog.dismiss();
        }
    }

    private void updateOrderBaseInfo(MobileStationOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }

        boolean hideReceivables = false;

        List<MobileGoodsInfo> goodsInfoList = orderDetailBean.getGoodsInfoList();
        String busiBookNo = orderDetailBean.getBusiBookNo();
        if (goodsInfoList != null && !goodsInfoList.isEmpty()) {
            int qty = StringUtil.formatInt(goodsInfoList.get(0).getGoodsQty());
            // With more than one piece the shown number includes the piece count, so a first entry
            // with quantity 2 formats busiBookNo together with "2", while quantity 1 shows the
            // bare number.
            if (qty > 1) {
                busiBookNo = getString(R.string.busibookno_and_goods_number, orderDetailBean.getBusiBookNo(), String.valueOf(qty));
            }
        }
        tvOrderId.setText(busiBookNo);
        ivOrderType.setImageResource(1 == orderDetailBean.getOrderType() ? R.drawable.icon_get : R.drawable.icon_send); //订单类型
        if(orderDetailBean.getStartLocus().endsWith("POP")){//判断是否为POP订单
            tv_operation_des.setText(orderDetailBean.getNarrate());//如果是POP订单，则有备注（方便操作员联系）
        }else{
            operational_requirements.setVisibility(View.GONE);//只要不是POP订单，便不显示备注且隐藏操作需求标签
        }
        if(TextUtils.isEmpty(orderDetailBean.getAccesstime())){//判断是否为取件时间为空
            tv_accesstime_layout.setVisibility(View.GONE);//如果为空，则取件时间隐藏整体布局
            line.setVisibility(View.GONE);//且隐藏取件时间的整体砍线
        }else{
            tvTotalCostValue.setText(orderDetailBean.getAccesstime());//不为空，则显示取件时间
        }
       if(orderDetailBean.getOrderPrice()==null){
           mLlTransportCost.setVisibility(View.GONE);//判断是否有运费，没有，则隐藏整体布局
       }else {
           // Amount and currency are joined with no separator.
           tvTransportCostValue.setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(orderDetailBean.getOrderPrice()), CurrencyUtils.getCurrency(orderDetailBean.getOrderPriceCurr())));
       }
        tvCostType.setText(1 == orderDetailBean.getPayType() ? R.string.cityexpress_order_detail_cost_type_after : R.string.cityexpress_order_detail_cost_type_before);//显示托运方式
        tvVoluationMethod.setText(orderDetailBean.getQuoteDesc());//显示计费方式
        if(orderDetailBean.getPayUserRealName()==null){
            mLlPayUser.setVisibility(View.GONE);//判断是否有付款人，没有，则隐藏整体布局
        }else{
            mPayer.setText(StringUtil.format(orderDetailBean.getPayUserRealName()));//判断付款人的真实姓名，并显示
        }
        // The two leading spaces are added only when a payer name exists, separating the phone
        // from the name on the same line.
        mPayerPhone.setText(TextUtils.isEmpty(orderDetailBean.getPayUserRealName()) ? StringUtil.format(orderDetailBean.getPayUserTelephone()) : "  " + StringUtil.format(orderDetailBean.getPayUserTelephone()));//判断付款人电话，显示
        mPaymentMethod.setText(StringUtil.formatPayType(context, orderDetailBean.getPayType()));//判断支付方式，并显示
        mPayType.setText(StringUtil.formatPayType(context, orderDetailBean.getPayType())); //判断支付类型，并显示

        // hideReceivables picks the active bottom button: receipt mode with pay type 1 enables
        // confirm; collection mode enables it when deliveryIsJs is 3; every other case enables it
        // once payFlag is set. The receivables button always gets the opposite state, so exactly
        // one of the two is enabled.
        if ((isReceipt()) && mOrderDetailBean.getPayType() == 1) {//判断是否为揽件状态，及判断是否为到付
            hideReceivables = true;
        } else if (isCollectionOfGoods()) {
            hideReceivables = orderDetailBean.getDeliveryIsJs() == 3;
        } else if (isToPay()) {
            hideReceivables = orderDetailBean.getPayFlag();
        } else {
            hideReceivables = orderDetailBean.getPayFlag();
        }
        // The POS label replaces the cash receipt label only when initData set that label, that is
        // in collection or to-pay modes.
        if (mOrderDetailBean.isSJFDOrder()) {
            if (mReceivables.getText().toString().equals(getString(R.string.cmd_cash_receipts))) {
                mReceivables.setText(R.string.cmd_cash_pos);
            }
        }
        mReceivables.setEnabled(!hideReceivables);
        mConfirmTakeOver.setEnabled(hideReceivables);
    }

    private void updateUserInfo(MobileStationOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }
        tv_from_user_name.setText(orderDetailBean.getStartLinkMan());//显示寄件人真实姓名
        tv_from_user_adr.setText(orderDetailBean.getStartAddress());//显示寄件人详细地址
        // The phone numbers are also stored as button tags, though onClick reads them from the
        // bean.
        imgbtn_from_user_phone.setTag(orderDetailBean.getStartTel());//获取寄件人电话
        tv_to_user_name.setText(orderDetailBean.getDestLinkMan());//显示收件人真实姓名
        tv_to_user_adr.setText(orderDetailBean.getDestAddress());//显示收件人详细地址
        imgbtn_to_user_phone.setTag(orderDetailBean.getDestTel());//获取收件人电话
    }

    /**
     * Distances from the device's last GPS fix: tvSendDistance runs from the order's start point
     * to the device, tvGetDistance from the device to the destination. Without a fix both keep
     * their previous text.
     */
    private void updateOrderStatus(MobileStationOrderDetailBean o) {
        if (o == null) {
            return;
        }
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            tvSendDistance.setText(StringUtils.formatDistance(this, BaiduMapUtil.getDistance(o.getStartLatitude(), o.getStartLongitude(), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()))));
            tvGetDistance.setText(StringUtils.formatDistance(this, BaiduMapUtil.getDistance(String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()), o.getDestLatitude(), o.getDestLongitude())));
        }

    }

    /**
     * Receivables flow outside collection and to-pay modes: without goods, or before goods
     * confirmation is stored for this busiBookNo, it asks to edit goods; an already settled order
     * goes straight to the payment dialog; otherwise price settlement starts and leads to
     * jsFinished on success.
     */
    private void receivables() {
        List<MobileGoodsInfo> goodsInfoList = mOrderDetailBean.getGoodsInfoList();
        if ((goodsInfoList == null) || (goodsInfoList != null && goodsInfoList.isEmpty())) {
            showMessageDialog(getString(R.string.goods_info_confirmation_information_tip_txt), R.string.cmd_edit, R.string.cmd_close);
        } else if (mOrderDetailBean.isJsFlag()) {
            payTip();
        } else if (SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)) {
            sendCalcForPriceTask();
        } else {
            showMessageDialog(getString(R.string.goods_info_confirmation_information_tip_txt), R.string.cmd_edit, R.string.cmd_close);
        }
    }

    /**
     * Checks in order: the distance limit from the start point, then the stydFlag path that hands
     * over to ScanActivity and closes this screen, then goods confirmation for pay type 1; only
     * when all pass is the pickup request sent.
     */
    public void pickUp() {
        if (DistanceUtils.limit(context, mOrderDetailBean.getStartLatitude(), mOrderDetailBean.getStartLongitude())) {
            ToastUtils.toastShort(R.string.cmd_not_receipt_tip);
            return;
        } else if (mOrderDetailBean.isStydFlag()) {
            Intent intent = new Intent(context, ScanActivity.class);
            intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
            context.startActivity(intent);
            finish();
            return;
        } else if (mOrderDetailBean.getPayType() == 1 && !SPUtils.getBoolean(mOrderDetailBean.getBusiBookNo() + "goodsInfoConfirmation", false)) {
            showMessageDialog(getString(R.string.goods_info_confirmation_information_tip_txt), R.string.cmd_edit, R.string.cmd_close);
            return;
        }
        PickUpReq param = new PickUpReq();
        param.setAcctUsername(AppContext.getInstance().getAccountUserName());
        param.setScanBusiBookNo(mOrderDetailBean.getBusiBookNo());
        param.setAccountId(AppContext.getInstance().getAccountId());
        pickUpTask = new PickUpTask(param, this);
        excuteTask(pickUpTask);
    }

    private void updateGoodsInfo(List<MobileGoodsInfo> data) {
        // Clearing first keeps refreshes from stacking duplicate rows; each non-null goods entry
        // then gets one inflated row and null entries are skipped.
        llGoodsLayout.removeAllViews();
        if(data==null||data.isEmpty()){
            LogCat.d(LOG_TAG, "Good detail list is empty");
        }else{
            if (data.size() == 0) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
                layout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                llGoodsLayout.addView(layout);
                return;
            }
            for (MobileGoodsInfo goodsInfo : data) {
                if (goodsInfo == null) {
                    LogCat.w(LOG_TAG, "Good detail is null");
                    continue;
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
                View goodsNum = layout.findViewById(R.id.layout_goods_order_num);
                if (goodsInfo.getMobileScheduOrderId() != null) {
                    goodsNum.setVisibility(View.VISIBLE);
                    TextView orderNum = (TextView) layout.findViewById(R.id.tv_goods_orderNum);
                    orderNum.setText(goodsInfo.getMobileScheduOrderNo());
                }
                // Copied into a final local for the click lambda; the deliver photo screen gets
                // this sub-order number, or busiBookNo when it is empty.
                final String mobileScheduOrderNo = goodsInfo.getMobileScheduOrderNo();
                View deliver = layout.findViewById(R.id.cmd_deliver);
                deliver.setOnClickListener(view -> {
                    Intent intent = new Intent(context, DeliverPhotoActivity.class);
                    if (!TextUtils.isEmpty(mobileScheduOrderNo)) {
                        intent.putExtra("orderNo", mobileScheduOrderNo);
                    } else {
                        intent.putExtra("orderNo", mOrderDetailBean.getBusiBookNo());
                    }
                    context.startActivity(intent);
                });
                if (TextUtils.isEmpty(goodsInfo.getGoodsName())) {
                    layout.findViewById(R.id.ll_goods_name).setVisibility(View.GONE);
                } else {
                    TextView nameText = (TextView) layout.findViewById(R.id.tv_goods_name);
                    nameText.setText(goodsInfo.getGoodsName());
                }
                String number = goodsInfo.getGoodsQty();
                if (TextUtils.isEmpty(number)) {
                    layout.findViewById(R.id.ll_goods_number).setVisibility(View.GONE);
                } else {
                    TextView numText = (TextView) layout.findViewById(R.id.tv_goods_number);
                    numText.setText(MessageFormat.format("{0}{1}", StringUtil.formatInt(number), goodsInfo.getGoodsQtyUnitName()));
                }
                // The size row is hidden when the volume is null or zero, but the text shown is
                // length, width and height in cm, for example 30cm*20cm*10cm.
                if (StringUtil.isNullOrZero(goodsInfo.getGoodsVolume())) {
                    layout.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
                } else {
                    TextView volText = (TextView) layout.findViewById(R.id.tv_goods_volume);
                    volText.setText(MessageFormat.format("{0}cm*{1}cm*{2}cm",
                            StringUtils.parseInteger(goodsInfo.getGoodsLength()),
                            StringUtils.parseInteger(goodsInfo.getGoodsWide()),
                            StringUtils.parseInteger(goodsInfo.getGoodsHeight())));
                }
                TextView typeText = (TextView) layout.findViewById(R.id.tv_goods_type);
                typeText.setText(goodsInfo.getGoodsTypeName());
                TextView weightText = (TextView) layout.findViewById(R.id.tv_goods_weight);
                weightText.setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(goodsInfo.getGoodsWeight()), goodsInfo.getGoodsWeightUnitName()));
                layout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                llGoodsLayout.addView(layout);
            }
        }
    }

    private void updateQuotation(MobileStationOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }
        // Exactly one of the two insurance boxes ends up checked.
        cbQuotationYes.setChecked(orderDetailBean.isNeedInsure());
        cbQuotationNo.setChecked(!orderDetailBean.isNeedInsure());
    }

    private void updateQrcode(MobileStationOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }
        // Orders that carry a scheducarno hide the QR section.
        if (!TextUtils.isEmpty(orderDetailBean.getScheducarno())) {
            llQrcode.setVisibility(View.GONE);
        }
    }

    private void updateFailureReason(MobileStationOrderDetailBean orderDetailBean) {
        if (orderDetailBean == null) {
            return;
        }
        // A ViewStub leaves its parent when inflated, so this check limits inflation to the first
        // response carrying operate info; later refreshes keep the reason text set then.
        if (mViewStub.getParent() == null) {
            return;
        }
        MobileOperateInfo mobileOperateInfo = orderDetailBean.getMobileOperateInfo();
        if (mobileOperateInfo != null) {
            View inflate = mViewStub.inflate();
            TextView reason = (TextView) inflate.findViewById(R.id.tv_order_failure_reason);
            reason.setText(StringUtil.format(mobileOperateInfo.getDescription()));
        }
    }

    /**
     * Chooses the payment prompt from pay type and payer, or shows nothing for unhandled pay
     * types.
     */
    private void payTip() {
        List<String> users = new ArrayList<>();
        users.add(AppContext.getInstance().getAccountUserName());
        // Company users also count their company account as one of the current user's accounts.
        if (SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.COMPANY.getTypeValue()) {
            users.add(AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
        }

        String message; // 支付信息
        int button; // 确认按钮文字
        // Pay type 1, or pay type 2 paid by someone outside users, shows the platform text with a
        // button that dials the payer; pay type 3, and pay type 2 paid by one of users, show a
        // cash text with a button that opens the wallet confirmation.
        if (mOrderDetailBean.getPayType() == 1 || (mOrderDetailBean.getPayType() == 2
                && !users.contains(mOrderDetailBean.getPayUser()))) {
            message = context.getString(R.string.platform_payment_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()));
            button = R.string.cmd_phone;
        } else if (mOrderDetailBean.getPayType() == 3) {
            // The cash templates take the amount as their last argument, whereas the platform
            // template takes it third.
            message = context.getString(R.string.pick_up_cash_payment_tcys_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()),
                    StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr()));
            button = R.string.cmd_yes_to_pay;
        } else if (mOrderDetailBean.getPayType() == 2) {
            // Within pay type 2 the tcys text applies when the payer is the logged-in account
            // itself, the other cash text when the payer is only the company account.
            message = context.getString(AppContext.getInstance().getAccountUserName().equals(mOrderDetailBean.getPayUser()) ? R.string.pick_up_cash_payment_tcys_tip_txt : R.string.pick_up_cash_payment_tip_txt,
                    mOrderDetailBean.getBusiBookNo(),
                    StringUtil.formatPayType(context, mOrderDetailBean.getPayType()),
                    StringUtil.format(mOrderDetailBean.getPayUserRealName()),
                    StringUtil.format(mOrderDetailBean.getPayUserTelephone()),
                    StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()) + CurrencyUtils.getCurrency(mOrderDetailBean.getOrderPriceCurr()));
            button = R.string.cmd_yes_to_pay;
        } else {
            return;
        }
        showMessageDialog(message, button, R.string.cmd_no);
    }

    /**
     * The positive action depends on btn1: cmd_edit opens goods editing, cmd_phone dials the
     * payer, and any other label opens the wallet's order confirmation screen by class name with
     * the busiBookNo. Back and outside taps cannot dismiss the dialog.
     */
    public void showMessageDialog(String message, @StringRes int btn1, @StringRes int btn2) {
        if (builder==null){
            builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.tips_txt));
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(btn2, (dialog, which) ->
                dialog.dismiss());
        builder.setPositiveButton(btn1, (dialog, which) -> {
            if (btn1 == R.string.cmd_edit) {
                Intent intent = new Intent(OrderManagerDetailActivity.this, GoodsInfoEditActivity.class);
                intent.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
                startActivity(intent);
            } else if (btn1 == R.string.cmd_phone) {
                PhoneUtils.phoneCall(context, mOrderDetailBean.getPayUserTelephone());
            } else {
                Intent intent = new Intent();
                intent.setClassName(context, "com.renvelia.wallet.view.activity.AffirmOrderActivity");
                intent.putExtras(makeBundle(mOrderDetailBean.getBusiBookNo()));
                context.startActivity(intent);
            }
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Bundle for the wallet confirmation screen, keyed "busiBookNo".
     */
    private Bundle makeBundle(String busiBookNo) {
        Bundle bundle = new Bundle();
        bundle.putString("busiBookNo", busiBookNo);
        return bundle;
    }

    /**
     * initData, pull-to-refresh and the refresh events all reload through here.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }

    /**
     * Sends a one-item settlement batch; the payee code is the current account for pay type 3 and
     * the order's payer otherwise, the same rule getPaymentCode uses for the pay account.
     */
    private void sendCalcForPriceTask() {

        List<CalcForPlatPriceBean> tempList = new ArrayList<>();
        CalcForPlatPriceBean tempBean = new CalcForPlatPriceBean();
        tempBean.setBusiBookNo(mOrderDetailBean.getBusiBookNo());

        tempBean.setBusiType(1);
        tempBean.setCalcObjectType(2);
        tempBean.setgFUserFromCode(RuntimeConfig.PTZH);
        tempBean.setSystemFlag(AppContext.getInstance().getSystemFlag());
        tempBean.setgFUserToCode(mOrderDetailBean.getPayType() == 3 ? AppContext.getInstance().getAccountUserName() : mOrderDetailBean.getPayUser());

        tempList.add(tempBean);

        BatchCalcForPriceReq calcReq = new BatchCalcForPriceReq();
        calcReq.setCalcList(tempList);
        calcForPriceOTask = new BatchCalcForPriceOTask(calcReq, this);
        excuteTask(calcForPriceOTask);
    }

    /**
     * 显示支付二维码
     */
    private void showPaymentCode(List<FetchPayQRCodeRes.Data> data) {
        // Type 1 results fill the Alipay image and every other type the WeChat image, so two
        // entries of the same type leave the later one shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (FetchPayQRCodeRes.Data data1 : data) {
            if (data1.getType() == 1) {
                // 支付宝
                QrcodeEncode.encode(data1.getResult(),
                        getResources().getDimensionPixelSize(R.dimen.dip141),mAliPaymentCode);
            } else {
                // 微信
                QrcodeEncode.encode(data1.getResult(), getResources().getDimensionPixelSize(R.dimen.dip141), mWXPaymentCode);
            }
        }
        mPaymentCodeLayout.setVisibility(View.VISIBLE);
        // The scroll to the bottom is posted 500 ms later so it runs after the newly shown section
        // has been laid out.
        new Handler().postDelayed(() -> mScrollView.fullScroll(View.FOCUS_DOWN), 500);
    }

    /**
     * Requests payment QR codes only when the current mode has something to collect, and hides or
     * leaves the section otherwise.
     */
    private void getPaymentCode() {
        // 代收货款需有单号才获取付款码
        if (isCollectionOfGoods()) {
            if (mOrderDetailBean.getDeliveryIsJs() == 3) {
                mPaymentCodeLayout.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno())) {
                return;
            }
        }
        // To-pay and plain receipt modes need a settled, unpaid order and an outbound bill number.
        // Example: mode 1 with jsFlag true, payFlag false and a bill number proceeds, while
        // payFlag true hides the section. Modes that are neither receipt, to-pay nor collection
        // always hide it.
        if (isToPay() || !isCollectionOfGoods()) {
            if ((!isToPay() && !isReceipt()) || !mOrderDetailBean.isJsFlag() || mOrderDetailBean.getPayFlag()) {
                mPaymentCodeLayout.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut())) {
                return;
            }
        }

        // 已显示则不重复获取
        if (mPaymentCodeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        PayAtMobileReq payAtMobileReq = new PayAtMobileReq();
        List<OrderInfoBean> orderInfo = new ArrayList<>();
        // Mode 7 passes both checks, so one request then carries two entries under the same
        // busiBookNo: freight and collected goods payment.
        if (isToPay() || !isCollectionOfGoods()) {
            OrderInfoBean orderInfoBean = new OrderInfoBean();
            orderInfoBean.setRecPscCode(RuntimeConfig.PTZH);
            orderInfoBean.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            String productType = mOrderDetailBean.getProductType();
            // ITCKD is sent as OTCKD in to-pay or collection modes; other product types pass
            // unchanged.
            if ("ITCKD".equals(productType) && (isToPay() || isCollectionOfGoods())) {
                productType = "OTCKD";
            }
            orderInfoBean.setProductType(productType);
            // destCityForOut must be numeric text, since Integer.parseInt throws on anything else,
            // including null.
            orderInfoBean.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            orderInfoBean.setDocNo(mOrderDetailBean.getValidBillnoForOut());
            orderInfoBean.setAmount(StringUtils.formatAmt(mOrderDetailBean.getOrderPrice()));
            // The price-difference limit and the pay account are set only outside collection mode,
            // so a mode 7 request goes without them and uses the consignee phone set below.
            if (!isCollectionOfGoods()) {
                orderInfoBean.setMaxPriceDiff(mOrderDetailBean.getHafuAmount());
                payAtMobileReq.setPayAcctCode(mOrderDetailBean.getPayType() == 3 ? AppContext.getInstance().getAccountUserName() : mOrderDetailBean.getPayUser());
            }
            orderInfo.add(orderInfoBean);
        }
        if (isCollectionOfGoods()) {
            // The collected goods entry uses business type 10, the delivery doc number and the
            // delivery money, and names the consignee's phone as payer.
            OrderInfoBean orderInfoBean = new OrderInfoBean();
            orderInfoBean.setRecPscCode(RuntimeConfig.PTZH);
            orderInfoBean.setSystemBusinessNo(mOrderDetailBean.getBusiBookNo());
            orderInfoBean.setCityCode(Integer.parseInt(mOrderDetailBean.getDestCityForOut()));
            orderInfoBean.setBusinessType(10);
            payAtMobileReq.setPayTelephone(mOrderDetailBean.getDestCustLinkTel());
            orderInfoBean.setDocNo(mOrderDetailBean.getDeliveryDocno());
            orderInfoBean.setAmount(StringUtil.formatFloatString(mOrderDetailBean.getDeliveryMoney()));
            orderInfo.add(orderInfoBean);
        }
        payAtMobileReq.setOpreateGiifiCode(AppContext.getInstance().getAccountUserName());
        payAtMobileReq.setAllOrderInfoBean(orderInfo);
        mPayAtMobileTask = new FetchPayQRCodeTask(payAtMobileReq, this);
        excuteTask(mPayAtMobileTask);
    }

    private boolean isReceipt() {
        // True only for 1, 2 and 3.
        return mReceipt == 1 || mReceipt == 2 || mReceipt == 3;
    }

    private boolean isCollectionOfGoods() {
        // Bit test requiring every bit of 5: 5, 7 and 13 match, while 1, 3 and 6 do not.
        return (mReceipt & 5) == 5;
    }

    private boolean isToPay() {
        // Bit test requiring every bit of 6: 6, 7 and 14 match, while 2, 3 and 5 do not.
        return (mReceipt & 6) == 6;
    }

    private boolean isAssistance() {
        // 50 is the value onTaskSuccess writes after a successful assistance request.
        return mOrderDetailBean.getBusiCtrl() == 50;
    }

    private boolean isShowAssistance() {
        return mOrderDetailBean.isCanAssist();
    }

    /**
     * Maps the checked radio button to assist type 1 to 3, refuses to send with nothing checked,
     * and sends the request with the typed remark; the reply is handled in onTaskSuccess or
     * onTaskError.
     */
    private void assistance() {
        int assistType = 1;
        int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == -1) {
            ToastUtils.toastShort(R.string.cmd_select_assistant_type);
            return;
        } else if (checkedRadioButtonId == R.id.order_cannot_finish) {
            assistType = 1;
        } else if (checkedRadioButtonId == R.id.cancel_order) {
            assistType = 2;
        } else if (checkedRadioButtonId == R.id.unable_to_contact_user) {
            assistType = 3;
        }
        String assistRemark = mAssistanceRemark.getText().toString();

        AssistanceReq req = new AssistanceReq();
        req.setOrderId(mOrderDetailBean.getOrderId());
        req.setAssistType(assistType);
        req.setAssitRemark(assistRemark);
        req.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        req.setRoleId(23);

        mAssistanceTask = new AssistanceTask(req, this);
        excuteTask(mAssistanceTask);
    }

    @Override
    public void onBackPressed() {
        // jumpNext starts the list screen before the default back handling closes this one.
        jumpNext();
        super.onBackPressed();
    }

    /**
     * Only receipt modes 1 and 2 open a list on back, and not when the "mi_map" preference is
     * true; without a list item the agency order screen opens with a refresh request, otherwise
     * the new order manager screen.
     */
    private void jumpNext() {
        if (SPUtils.getBoolean("mi_map", false)) {
            return;
        }
        if (mReceipt == 3) {
            return;
        }
        if (!isReceipt()) {
            return;
        }
        Intent intent = new Intent();
        if (listBean == null) {
            intent.setClass(context, AgencyOrderMainActivity.class);
            intent.putExtra("isRefresh", true);
        } else {
            intent.setClass(context, NewOrderManagerMainActivity.class);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderManagerDetailRefreshEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        LogCat.d(LOG_TAG, "---event:" + JSON.toJSONString(event));
        // Reloads only for this remind code when the message text contains "model":1 as a plain
        // substring; the message is not parsed as JSON.
        if ("PUSH_ZF_000001".equals(event.getRemindCode())) {
            if (event.getMessage().contains("\"model\":1")) {
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        int orderStatus = event.getOrderStatus();
        // Status 4 closes the screen; other statuses, including 5 and 28 that this screen posts
        // itself, are ignored.
        switch (orderStatus) {
            case 4:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every click action reads the loaded detail, so all of them wait for the first successful
        // response.
        if (mOrderDetailBean == null) {
            ToastUtils.toastShort(R.string.order_data_exception_one);
            return;
        }
        int id = v.getId();
        if (id == R.id.imgbtn_from_user_phone) {//取货
            PhoneUtils.phoneCall(context, mOrderDetailBean.getStartTel());
        } else if (id == R.id.imgbtn_from_user_chat) {//聊天
            final String createUserNo = mOrderDetailBean.getStartUser();
            ChatUtils.chat(createUserNo);
        } else if (id == R.id.imgbtn_to_user_phone) {//送货
            PhoneUtils.phoneCall(context, mOrderDetailBean.getDestTel());
        } else if (id == R.id.imgbtn_to_user_chat) {//聊天
            final String destUserNo = mOrderDetailBean.getDestUser();
            ChatUtils.chat(destUserNo);
        } else if (id == R.id.edit_line_btn) {
            // Before opening an edit screen the bean's start phone is overwritten with the
            // creator's phone, and the change stays in this bean until the next reload.
            mOrderDetailBean.setStartTel(mOrderDetailBean.getCreateUserTel());
            Intent intent1 = new Intent(this, DeliveryUserEditActivity.class);
            intent1.putExtras(DeliveryUserEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intent1);
        } else if (id == R.id.tv_goods_edit) {
            mOrderDetailBean.setStartTel(mOrderDetailBean.getCreateUserTel());
            Intent intent2 = new Intent(this, GoodsInfoEditActivity.class);
            intent2.putExtras(GoodsInfoEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intent2);
        } else if (id == R.id.btn_support_value) {
            Intent intent3 = new Intent(this, ValueAddedServiceEditActivity.class);
            intent3.putExtras(ValueAddedServiceEditActivity.makeBundle(mOrderDetailBean));
            startActivity(intent3);
        } else if (id == R.id.tv_goods_new) {
            startActivity(new Intent(this, GoodsInfoEditActivity.class));
        } else if (id == R.id.tv_quotation_edit) {
            Intent intent4 = new Intent(this, InsuranceEditActivity.class);
            intent4.putExtras(InsuranceEditActivity.makeBundle(mOrderDetailBean));
            startActivityForResult(intent4, 2);
        } else if (id == R.id.btn_print) {
            print();
        } else if (id == R.id.tv_confirm_take_over) {
            // The two bottom buttons change meaning by mode: in collection or to-pay modes they
            // verify delivery and take cash, otherwise they confirm pickup and start the
            // receivables flow.
            if (isCollectionOfGoods() || isToPay()) {
                deliveryVerify();
            } else {
                pickUp();
            }
        } else if (id == R.id.tv_receivables) {
            if(isCollectionOfGoods()||isToPay()){
                cashReceipts();
            }else{
                receivables();
            }
        } else if (id == R.id.btn_confirm) {
            assistance();
        }
    }

    /**
     * Checks that each amount the mode needs is present with its doc number, then sums them.
     * Example: mode 7 with order price 12.50 and delivery money 100 sends 112.50, and mode 6 sends
     * just the order price.
     */
    private void cashReceipts() {
        if (isToPay() && (mOrderDetailBean.getOrderPrice() == null
                || TextUtils.isEmpty(mOrderDetailBean.getValidBillnoForOut()))) {
            ToastUtils.toastShort(R.string.cmd_cash_pay_failure);
        } else if (isCollectionOfGoods() && ( mOrderDetailBean.getDeliveryMoney() == null
                ||TextUtils.isEmpty(mOrderDetailBean.getDeliveryDocno()))) {
            ToastUtils.toastShort(R.string.cmd_cash_pay_failure);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.renvelia.wallet.view.activity.CashPaymentActivity");
            BigDecimal amount = BigDecimal.ZERO;
            if (isToPay()) {
                amount = amount.add(mOrderDetailBean.getOrderPrice());
            }
            if (isCollectionOfGoods()) {
                amount = amount.add(mOrderDetailBean.getDeliveryMoney());
            }
            CashPaymentInfo info = new CashPaymentInfo();
            info.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
            info.setAmount(StringUtil.formatFloatString(amount));
            info.setOrderPriceCurr(mOrderDetailBean.getOrderPriceCurr());
            info.setOrderId(mOrderDetailBean.getOrderId());
            // Orders for which isSJFDOrder is true get order type 1 in the cash payment info.
            if (mOrderDetailBean.isSJFDOrder()) {
                info.setOrderType(1);
            }
            intent.putExtra("intent_key_cash_payment_bean", info);
            context.startActivity(intent);
        }
    }

    /**
     * Copies the destination, contact, product and sub-order fields into a DeliveryVerifyBean and
     * hands it with this context to DeliveryVerifyUtils.tckdm.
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
        DeliveryVerifyUtils.tckdm(context, bean);
    }
}
