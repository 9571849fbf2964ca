/*
 * Shows one order's details in read-only form. Callers put a list-item bean and an integer detail
 * type into the intent with makeBundle or makeTopBundle. initData reads them, sends a detail
 * request through GetBroadcastOrderDetailTask and registers an EventBus subscriber. onTaskSuccess
 * then fills each section of the screen from the returned MobileStationOrderDetailBean. The phone
 * and chat buttons read that stored bean, so they do nothing until the response has arrived. An
 * OrderStatusChangeEvent closes the page, and onDestroy removes the subscriber again.
 */
package com.renvelia.cityexpress.view.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.cityexpress.system.network.task.GetBroadcastOrderDetailTask;
import com.renvelia.tcstation.view.order.edit.GoodsQuotationEditActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.view.GoodsInfoEditActivity;
import com.renvelia.wallet.system.network.response.MobileStationOrderDetailRes;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function：货主APP订单详情页面（新）
 */
public class OrderDetailActivity extends BaseAppTitleActivity {

    /**
     * Intent extra keys. The two builders write them and initData reads them back, so the strings
     * must stay the same on both sides.
     */
    private static final String BUNDLE_KEY_ORDER_INFO = "order_info";
    private static final String BUNDLE_KEY_ORDER_DETAIL_TYPE = "order_detail_type";
    /**
     * Written by makeTopBundle only; nothing shown in this class reads it back.
     */
    private static final String BUNDLE_KEY_BUTTON_ISSHOW = "button_is_show"; //Top跳转的标志

    /**
     * Taken first from the list bean in initData and sent in the request. It is then replaced by
     * the id the server returns.
     */
    private int orderId;
    /**
     * Null until the detail task succeeds. Every click handler for phone or chat returns early
     * while it is still null.
     */
    private MobileStationOrderDetailBean orderDetailBean;

    /**
     * Read from the intent, with -1 when it is absent, which makes initData close the page. A
     * value of 0 sets the broadcast flag of the request, and 5 or 6 shows the QR code section.
     */
    private int orderDetailType;

    private TextView tv_operation_des;// 操作描述
    private TextView tv_payer;// 付款人
    private TextView tv_payment_method;// 支付方式
    private ImageButton imgbtn_from_user_phone;// 电话货主卖家
    private ImageButton imgbtn_to_user_phone;  // 电话货主买家
    private ImageButton imgbtn_from_user_chat; // 聊天货主卖家
    private ImageButton imgbtn_to_user_chat;  // 聊天货主买家
    private TextView tv_to_user_adr; // 收货人地址
    private TextView tv_to_user_name;// 收货人名称
    private TextView tv_from_user_adr;// 发货人地址
    private TextView tv_from_user_name;// 发货人名称
    private Button edit_line_btn;// 编辑发货人收货人
    private TextView tvOrderId;
    private TextView tvDateLabel, tvDateValue;
    private TextView tvTransportCostValue; // 运输成本(总价格)
    private TextView tvCostType; // 费用类型
    private TextView tvVoluationMethod; // 计价方式
    private TextView tvFromUserInfo;
    private TextView tvSendDistance, tvGetDistance;
    private TextView tvGoodsEdit; // 修改商品信息
    private TextView tvGoodsNew; // 新建商品信息的按钮
    private LinearLayout llGoodsLayout;
    private TextView tvQuotationEdit;// 修改报价
    private TextView tvDeclaredValue; // 货值
    private TextView tvQuotationFee; // 保费
    private CheckBox cbQuotationYes, cbQuotationNo;

    private LinearLayout llQrcode; // 订单二维码
    private ImageView ivOrderQrcode;
    /**
     * Kept so that onTaskSuccess can tell this task's response apart from others through match().
     */
    private GetBroadcastOrderDetailTask getOrderDetailTask;

    private ImageView ivOrderType;


    /**
     * Builds the extras for starting this activity. The list bean must be non-null and the type at
     * least 0, or initData shows an error toast and finishes.
     */
    public static Bundle makeBundle(MobileStationOrderListBean orderInfo, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, orderInfo);
        bundle.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, type);
        return bundle;
    }


    /**
     * 带Top跳转标志的参数
     */
    public static Bundle makeTopBundle(MobileStationOrderListBean orderInfo, int type, boolean buttonShow) {
        // Same extras as makeBundle plus the boolean flag under BUNDLE_KEY_BUTTON_ISSHOW.
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_INFO, orderInfo);
        bundle.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, type);
        bundle.putBoolean(BUNDLE_KEY_BUTTON_ISSHOW, buttonShow);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initView() {
        // The order type icon is hidden at once, so the image that updateOrderBaseInfo sets later
        // stays invisible.
        ivOrderType = (ImageView) findViewById(R.id.iv_order_type);
        ivOrderType.setVisibility(View.GONE);
        tv_operation_des = (TextView) findViewById(R.id.tv_operation_des);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvDateLabel = (TextView) findViewById(R.id.tv_date_label);
        tvDateValue = (TextView) findViewById(R.id.tv_accesstime);
        tvCostType = (TextView) findViewById(R.id.tv_cost_type);
        tvTransportCostValue = (TextView) findViewById(R.id.tv_transport_cost_value);
        tvVoluationMethod = (TextView) findViewById(R.id.tv_voluation_method);
        tv_payer = (TextView) findViewById(R.id.tv_payer);
        tv_payment_method = (TextView) findViewById(R.id.tv_payment_method);
        tvFromUserInfo = (TextView) findViewById(R.id.tv_from_user_info);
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

        tvGoodsNew = (TextView) findViewById(R.id.tv_goods_new); // 创建商品信息
        tvGoodsEdit = (TextView) findViewById(R.id.tv_goods_edit); // 重新编辑商品信息
        llGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_layout);

        tvQuotationEdit = (TextView) findViewById(R.id.tv_quotation_edit); //重新编辑报价
        tvDeclaredValue = (TextView) findViewById(R.id.tv_declared_value); //货值
        tvQuotationFee = (TextView) findViewById(R.id.tv_quotation_fee); //保费
        cbQuotationYes = (CheckBox) findViewById(R.id.cb_quotation_yes);
        cbQuotationNo = (CheckBox) findViewById(R.id.cb_quotation_no);

        llQrcode = (LinearLayout) findViewById(R.id.ll_order_qrcode);
        ivOrderQrcode = (ImageView) findViewById(R.id.iv_order_qrcode);

    }

    @Override
    protected void initListener() {
        // One shared listener handles every click and dispatches on the view id. See
        // clickListener.
        imgbtn_from_user_chat.setOnClickListener(clickListener);
        imgbtn_from_user_phone.setOnClickListener(clickListener);
        imgbtn_to_user_chat.setOnClickListener(clickListener);
        imgbtn_to_user_phone.setOnClickListener(clickListener);

        edit_line_btn.setOnClickListener(clickListener);
        // 商品编辑信息
        tvGoodsEdit.setOnClickListener(clickListener);
        tvGoodsNew.setOnClickListener(clickListener);
        // 报价编辑
        tvQuotationEdit.setOnClickListener(clickListener);

    }

    @Override
    protected void initData() {

        // Both extras are needed: the bean supplies the request fields and the type decides the
        // broadcast flag and whether the QR code shows.
        MobileStationOrderListBean orderInfo = (MobileStationOrderListBean) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_INFO);
        orderDetailType = getIntent().getIntExtra(BUNDLE_KEY_ORDER_DETAIL_TYPE, -1);

        // With a missing bean or a negative type, nothing is registered or requested and the page
        // closes after a toast.
        if (orderInfo != null && orderDetailType >= 0) {
            orderId = orderInfo.getOrderId();
            setTitleFlag(TITLE_FLAG_SHOW_BACK);
            setTitleText(R.string.cityexpress_order_detail_title);
            getOrderDetail(orderInfo);
            // Registered only on this branch. From here on, any OrderStatusChangeEvent posted on
            // the default bus closes this page.
            EventBus.getDefault().register(orderStatusChangeListener);
            // The edit and create buttons are hidden on every valid open, so their click branches
            // are only reached if something makes them visible again.
            hideEditButtons();
        } else {
            ToastUtils.toastShort(R.string.error_system);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it the default bus would keep a
        // reference to the anonymous subscriber and to this activity.
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    private void hideEditButtons() {
        tvGoodsEdit.setVisibility(View.GONE);
        tvQuotationEdit.setVisibility(View.GONE);
        edit_line_btn.setVisibility(View.GONE);
        tvGoodsNew.setVisibility(View.GONE);
    }

    /**
     * 获取订单详情
     *
     * @param orderInfo
     */
    private void getOrderDetail(MobileStationOrderListBean orderInfo) {
        // Copies the identifying and pricing fields from the list bean into the request. The
        // account id comes from the global app context, not from the bean.
        MobileStationOrderDetailReq req = new MobileStationOrderDetailReq();
        req.setOrderId(orderId);
        // The doc id comes from the booking form id, while orderId holds the list bean's order id.
        req.setDocId(orderInfo.getBookingFormId()); // 订单ID
        req.setOrderFrom(orderInfo.getOrderFrom()); // 订单来源
        req.setDispatchID(orderInfo.getDispatchId()); // 派单ID
        req.setOrderPrice(orderInfo.getOrderPrice()); // 报价单价
        req.setPredictValue(orderInfo.getPredictValue()); //预计运费
        req.setCurrency(orderInfo.getCurrency());
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setScheducarno(orderInfo.getScheducarno());
        req.setBusiBookNo(orderInfo.getBusiBookNo());
        // True only for detail type 0. Every other non-negative type sends false.
        req.setBroadcastFlag(orderDetailType == 0);

        getOrderDetailTask = new GetBroadcastOrderDetailTask(req, OrderDetailActivity.this);
        // Runs asynchronously. The result arrives in onTaskSuccess or onTaskError.
        excuteTask(getOrderDetailTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response can arrive after finish() was called. Returning before super keeps a closing
        // page from being updated.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // Only a response that matches the stored detail task is handled here; anything else only
        // goes through the super call.
        if (getOrderDetailTask != null && getOrderDetailTask.match(response)) {
            // 处理订单详情数据
            orderDetailBean = ((MobileStationOrderDetailRes) response).getData();

            // An empty data field leaves every section unfilled and orderDetailBean null, so the
            // phone and chat buttons stay inactive.
            if (orderDetailBean == null) {
                LogCat.w(LOG_TAG, "---Order detail is empty");
                return;
            }

            // Replaces the id taken from the list bean with the server's id before the sections
            // are filled.
            orderId = orderDetailBean.getOrderId();
            updateOrderBaseInfo(orderDetailBean);
            updateUserInfo(orderDetailBean);
            updateOrderStatus(orderDetailBean);
            updateGoodsInfo(orderDetailBean.getGoodsInfoList());
            updateQuotation(orderDetailBean);
            updateQrcode(orderDetailBean);
        }
    }

    @Override
    public void onTaskError(long taskID, int errorCode, String errorDesc) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskID, errorCode, errorDesc);
    }

    /**
     * 更新订单基本数据
     *
     * @param detailBean
     */
    private void updateOrderBaseInfo(MobileStationOrderDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }

        tvOrderId.setText(detailBean.getBusiBookNo());
        // Order type 1 picks the get icon and any other value picks the send icon.
        ivOrderType.setImageResource(1 == detailBean.getOrderType() ? R.drawable.icon_get : R.drawable.icon_send);
        tv_operation_des.setText(detailBean.getNarrate());

        tvDateValue.setText(detailBean.getAccesstime());
        tv_payer.setText(detailBean.getPayUserRealName());

        // Pay types 1, 2 and 3 map to the pay_to_type, pay_pt_type and pay_cash_type strings. Any
        // other value leaves the payment method text as the layout set it.
        switch (detailBean.getPayType()) {
            case 1:
                tv_payment_method.setText(getString(R.string.pay_to_type));
                break;
            case 2:
                tv_payment_method.setText(getString(R.string.pay_pt_type));
                break;
            case 3:
                tv_payment_method.setText(getString(R.string.pay_cash_type));
                break;
            default:
                break;
        }

        // Formatted amount followed by the currency text, with no space between them. This differs
        // from the space-separated values in updateQuotation.
        tvTransportCostValue.setText(StringUtils.formatAmt(detailBean.getPredictValue()) + CurrencyUtils.getCurrency(detailBean.getPredictCurr()));
        // Only pay type 1 shows the cost_type_after label; every other pay type, including unknown
        // ones, shows cost_type_before.
        tvCostType.setText(1 == detailBean.getPayType() ?
                R.string.cityexpress_order_detail_cost_type_after :
                R.string.cityexpress_order_detail_cost_type_before);
        tvVoluationMethod.setText(detailBean.getQuoteDesc());
    }

    private void updateUserInfo(MobileStationOrderDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        tv_from_user_name.setText(detailBean.getStartLinkMan());
        tv_from_user_adr.setText(detailBean.getStartAddress());
        // The phone numbers are also stored as button tags, but the click handler reads them from
        // orderDetailBean instead.
        imgbtn_from_user_phone.setTag(detailBean.getStartTel());

        tv_to_user_name.setText(detailBean.getDestLinkMan());
        tv_to_user_adr.setText(detailBean.getDestAddress());
        imgbtn_to_user_phone.setTag(detailBean.getDestTel());
    }

    /**
     * 计算当前位置与发货地、收货地的距离
     *
     * @param detailBean
     */
    private void updateOrderStatus(MobileStationOrderDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }

        // Distances are shown only when a current location is known; otherwise both distance
        // fields keep their layout text.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            // Send distance runs from the start coordinates to the current position. The latitude
            // and longitude are passed as strings.
            tvSendDistance.setText(StringUtils.formatDistance(OrderDetailActivity.this, BaiduMapUtil.getDistance(
                    detailBean.getStartLatitude(), detailBean.getStartLongitude(),
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()),
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()))));
            // Get distance runs from the current position to the destination, so the argument
            // order is reversed compared with the send distance.
            tvGetDistance.setText(StringUtils.formatDistance(OrderDetailActivity.this, BaiduMapUtil.getDistance(
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()),
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLng()),
                    detailBean.getDestLatitude(), detailBean.getDestLongitude())));
        }
    }

    /**
     * 更新货物信息
     *
     * @param list
     */
    private void updateGoodsInfo(List<MobileGoodsInfo> list) {
        // A null or empty list adds no rows, and llGoodsLayout keeps whatever children the layout
        // already had.
        if (list == null || list.isEmpty()) {
            LogCat.d(LOG_TAG, "Good detail list is empty");
            return;
        }

        // Each non-null goods entry adds one inflated row, appended after the existing children;
        // null entries are logged and skipped.
        for (MobileGoodsInfo entity : list) {
            if (entity == null) {
                LogCat.w(LOG_TAG, "Good detail is null");
                continue;
            }
            // Inflated with a null parent, so the layout params are set by hand below before the
            // row is added.
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
            // The order number row shows only for a non-null number. An empty string still makes
            // it visible.
            if (entity.getMobileScheduOrderNo() != null) { // 有货主单号
                itemView.findViewById(R.id.layout_goods_order_num).setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.tv_goods_orderNum)).setText(entity.getMobileScheduOrderNo());
            }

            String goodsName = entity.getGoodsName();
            // Unlike the number row, these use TextUtils.isEmpty, so both null and "" hide the
            // name or quantity row.
            if (TextUtils.isEmpty(goodsName)) {
                itemView.findViewById(R.id.ll_goods_name).setVisibility(View.GONE);
            } else {
                ((TextView) itemView.findViewById(R.id.tv_goods_name)).setText(goodsName);
            }

            // Quantity and unit are joined with nothing between them; for example "3" with unit
            // "box" becomes "3box" if formatInt returns "3".
            String goodsNumber = entity.getGoodsQty();
            if (TextUtils.isEmpty(goodsNumber)) {
                itemView.findViewById(R.id.ll_goods_number).setVisibility(View.GONE);
            } else {
                ((TextView) itemView.findViewById(R.id.tv_goods_number)).setText(MessageFormat.format("{0}{1}", StringUtil.formatInt(goodsNumber), entity.getGoodsQtyUnitName()));
            }

            // The upload area of the shared goods layout is always hidden on this read-only
            // screen.
            itemView.findViewById(R.id.rl_upload).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.tv_goods_type)).setText(entity.getGoodsTypeName());
            ((TextView) itemView.findViewById(R.id.tv_goods_weight)).setText(MessageFormat.format("{0}{1}", StringUtils.formatAmt(entity.getGoodsWeight()), StringUtil.format(entity.getGoodsWeightUnitName())));
            // The volume row is hidden when the volume is null or zero. Otherwise it shows the
            // parsed length, width and height rather than the volume, for example 40, 30 and 20 as
            // "40cm*30cm*20cm".
            if (StringUtil.isNullOrZero(entity.getGoodsVolume())) { // 体积为空
                itemView.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
            } else {
                ((TextView) itemView.findViewById(R.id.tv_goods_volume)).setText(MessageFormat.format("{0}cm*{1}cm*{2}cm", StringUtils.parseInteger(entity.getGoodsLength()), StringUtils.parseInteger(entity.getGoodsWide()), StringUtils.parseInteger(entity.getGoodsHeight())));
            }

            // The row fills the container's width and wraps its height; these params replace the
            // ones lost by inflating without a parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setOrientation(LinearLayout.VERTICAL);
            // Rows are never removed first, so calling this a second time would show the goods
            // twice.
            llGoodsLayout.addView(itemView);


        }

    }

    /**
     * 更新报价信息
     *
     * @param detailBean
     */
    private void updateQuotation(MobileStationOrderDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Exactly one of the two checkboxes is checked, chosen by the insurance flag.
        if (detailBean.isNeedInsure()) {
            cbQuotationYes.setChecked(true);
            // Each value is shown only when non-empty, as the value, a space, then the predicted
            // currency; for example "5000" with "CNY" gives "5000 CNY".
            if (!TextUtils.isEmpty(detailBean.getGoodsValue())) {
                tvDeclaredValue.setText(detailBean.getGoodsValue() + " " + detailBean.getPredictCurr());
            }
            if (!TextUtils.isEmpty(detailBean.getPremiumValue())) {
                tvQuotationFee.setText(detailBean.getPremiumValue() + " " + detailBean.getPredictCurr());
            }
        } else {
            // Without insurance, the declared value and fee fields keep their layout text.
            cbQuotationNo.setChecked(true);
        }

    }

    /**
     * 更新二维码
     *
     * @param detailBean
     */
    private void updateQrcode(MobileStationOrderDetailBean detailBean) {
        // The QR section shows only for detail types 5 and 6 and is hidden for every other type.
        if (5 == orderDetailType || 6 == orderDetailType) {
            if (detailBean == null) {
                return;
            }
            // The QR content is the business booking number followed directly by the account id,
            // with no separator; for example "B12" and "34" encode "B1234".
            StringBuffer sb = new StringBuffer();
            sb.append(detailBean.getBusiBookNo());
            sb.append(AppContext.getInstance().getAccountId());
            // The bitmap is encoded at the pixel size of the dip141 dimension and written into
            // ivOrderQrcode.
            QrcodeEncode.encode(sb.toString(), getResources().getDimensionPixelSize(R.dimen.dip141), ivOrderQrcode);
            llQrcode.setVisibility(View.VISIBLE);
        } else {
            llQrcode.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view id. The phone and chat branches need orderDetailBean and do
     * nothing before the detail response; the edit branches start their screens with no extras.
     */
    @SuppressWarnings("ResourceType")
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            if (resId == R.id.imgbtn_from_user_phone) {// 电话货主卖家
                // The start side uses the start phone number and the start user as the chat
                // account id.
                if (orderDetailBean == null) {
                    return;
                }
                PhoneUtils.phoneCall(OrderDetailActivity.this.context, orderDetailBean.getStartTel());
            } else if (resId == R.id.imgbtn_from_user_chat) { // 聊天货主卖家
                if (orderDetailBean == null) {
                    return;
                }
                String sendAccountId = orderDetailBean.getStartUser(); // 发货方accountId
                ChatUtils.chat(sendAccountId);
            } else if (resId == R.id.imgbtn_to_user_phone) {  // 电话买家
                // The destination side uses the destination phone number and the destination user
                // as the chat account id.
                if (orderDetailBean == null) {
                    return;
                }
                PhoneUtils.phoneCall(OrderDetailActivity.this.context, orderDetailBean.getDestTel());
            } else if (resId == R.id.imgbtn_to_user_chat) {// 聊天货主买家
                if (orderDetailBean == null) {
                    return;
                }
                String destAccountId = orderDetailBean.getDestUser(); // 收货方accountId
                ChatUtils.chat(destAccountId);
            } else if (resId == R.id.tv_goods_edit) { // 重新编辑商品信息
                // The edit and create buttons open the same goods edit screen.
                startActivity(new Intent(OrderDetailActivity.this, GoodsInfoEditActivity.class));
            } else if (resId == R.id.tv_goods_new) { // 新建商品信息
                startActivity(new Intent(OrderDetailActivity.this, GoodsInfoEditActivity.class));
            } else if (resId == R.id.tv_quotation_edit) { // 报价编辑
                startActivity(new Intent(OrderDetailActivity.this, GoodsQuotationEditActivity.class));
            }
        }
    };

    private final Object orderStatusChangeListener = new Object() {
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            // A null event is ignored. Any other status change event closes the page, whichever
            // order it carries.
            if (event == null) {
                return;
            }
            // 订单状态已变更，关闭当前界面
            if (isFinishing()) {
                // Skips a second finish() when the page is already closing.
                return;
            }
            finish();
        }
    };

}
