/*
 * Shows the detail screen for one intercity transport order. initData reads a list-row order bean
 * and a detail type from the launching Intent, builds a detail request from them and runs it as a
 * task. onTaskSuccess takes the reply, keeps it in orderDetailBean and fills, in turn, the base
 * info, contacts, distances, goods rows, insurance and QR code. The click listener reads that same
 * bean for calls and chats, so those buttons do nothing until the reply has arrived. While open,
 * the screen listens on the default EventBus and closes itself on any order status change.
 */
package com.renvelia.tcstation.view.order.activity;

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
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailRes;
import com.renvelia.tcstation.system.network.task.GetBroadcastOrderDetailTask;
import com.renvelia.tcstation.view.order.edit.GoodsQuotationEditActivity;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 城际运输订单详情
 */
public class OrderDetailActivity extends BaseAppTitleActivity {

    /**
     * Keys shared by makeBundle, makeTopBundle and initData; the bundle builders and the reader
     * must use the same strings or initData finds no order and closes the screen.
     */
    private static final String BUNDLE_KEY_ORDER_INFO = "order_info";
    private static final String BUNDLE_KEY_ORDER_DETAIL_TYPE = "order_detail_type";
    private static final String BUNDLE_KEY_BUTTON_ISSHOW = "button_is_show";

    private ImageView ivOrderType;
    private TextView tv_operation_des;
    private TextView tvOrderId;

    private TextView tvDateLabel;
    private TextView tvDateValue;

    private TextView tvVoluationMethod;
    private TextView tvTransportCostValue;
    private TextView tvCostType;
    private TextView tv_payer;
    private TextView tv_payment_method;

    private TextView tvFromUserInfo;
    private TextView tv_from_user_name;
    private TextView tv_from_user_adr;
    private ImageButton imgbtn_from_user_chat;
    private ImageButton imgbtn_from_user_phone;

    private TextView tv_to_user_name;
    private TextView tv_to_user_adr;
    private ImageButton imgbtn_to_user_chat;
    private ImageButton imgbtn_to_user_phone;

    private TextView tvSendDistance;
    private TextView tvGetDistance;

    private TextView tvDeclaredValue;
    private TextView tvQuotationFee;
    private CheckBox cbQuotationYes;
    private CheckBox cbQuotationNo;

    private TextView tvGoodsNew;
    private TextView tvGoodsEdit;
    private LinearLayout llGoodsLayout;

    private TextView tvQuotationEdit;

    private Button edit_line_btn;
    private LinearLayout llQrcode;
    private ImageView ivQrcode;

    /**
     * Kept so onTaskSuccess can tell this request's reply apart from responses to other tasks
     * routed to the same callback.
     */
    private GetBroadcastOrderDetailTask getOrderDetailTask;

    /**
     * Starts as the id from the list bean and is replaced by the id in the server's reply once it
     * arrives.
     */
    private int orderId;
    /**
     * -1 when the Intent carries no type; 0 marks a broadcast order in the request, and 5 or 6
     * turn on the QR code section.
     */
    private int orderDetailType;

    /**
     * Null until a successful reply; the click handlers check it before using any contact data.
     */
    private MobileStationOrderDetailBean orderDetailBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initView() {
        ivOrderType = (ImageView) findViewById(R.id.iv_order_type);
        // The order type icon is hidden here, so the image chosen later in updateOrderBaseInfo is
        // set on a view that stays invisible.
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

        tvGoodsNew = (TextView) findViewById(R.id.tv_goods_new);
        tvGoodsEdit = (TextView) findViewById(R.id.tv_goods_edit);
        llGoodsLayout = (LinearLayout) findViewById(R.id.ll_goods_layout);

        tvQuotationEdit = (TextView) findViewById(R.id.tv_quotation_edit);
        tvDeclaredValue = (TextView) findViewById(R.id.tv_declared_value);
        tvQuotationFee = (TextView) findViewById(R.id.tv_quotation_fee);
        cbQuotationYes = (CheckBox) findViewById(R.id.cb_quotation_yes);
        cbQuotationNo = (CheckBox) findViewById(R.id.cb_quotation_no);

        llQrcode = (LinearLayout) findViewById(R.id.ll_order_qrcode);
        ivQrcode = (ImageView) findViewById(R.id.iv_order_qrcode);
    }

    @Override
    protected void initListener() {
        // Relies on initView having already filled these fields; a listener set on a field that is
        // still null would throw.
        imgbtn_from_user_chat.setOnClickListener(clickListener);
        imgbtn_from_user_phone.setOnClickListener(clickListener);
        imgbtn_to_user_chat.setOnClickListener(clickListener);
        imgbtn_to_user_phone.setOnClickListener(clickListener);
        edit_line_btn.setOnClickListener(clickListener);
        tvGoodsEdit.setOnClickListener(clickListener);
        tvGoodsNew.setOnClickListener(clickListener);
        tvQuotationEdit.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {

        MobileStationOrderListBean orderBean = (MobileStationOrderListBean) getIntent()
                .getSerializableExtra(BUNDLE_KEY_ORDER_INFO);
        // A missing type gives -1, which fails the check below just as a missing order bean does;
        // both cases show a system error toast and close the screen.
        orderDetailType = getIntent().getIntExtra(BUNDLE_KEY_ORDER_DETAIL_TYPE, -1);
        if (orderBean != null && orderDetailType >= 0) {
            orderId = orderBean.getOrderId();
            setTitleFlag(TITLE_FLAG_SHOW_BACK);
            setTitleText(R.string.citytransport_order_detail_title);
            // 获取订单详情
            getOrderDetail(orderBean);
            // Registration happens only on this valid path, after the request has been started.
            EventBus.getDefault().register(orderStatusChangeListener);
            // All four edit controls are hidden for every order type, so their click cases are not
            // reachable from the visible screen.
            hideEditButtons();
        } else {
            ToastUtils.toastShort(R.string.error_system);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a finished screen from receiving further status events.
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }
    
    private void hideEditButtons(){
        tvGoodsEdit.setVisibility(View.GONE);
        tvQuotationEdit.setVisibility(View.GONE);
        edit_line_btn.setVisibility(View.GONE);
        tvGoodsNew.setVisibility(View.GONE);
    }

    /**
     * The keys match what initData reads from getIntent(), so the bundle is meant to be added to
     * the launching Intent's extras.
     */
    public static Bundle makeBundle(MobileStationOrderListBean orderBean, int orderDetailType) {
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_KEY_ORDER_INFO, orderBean);
        b.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, orderDetailType);
        return b;
    }

    /**
     * Same as makeBundle but also stores a boolean under the button-visibility key.
     */
    public static Bundle makeTopBundle(MobileStationOrderListBean orderBean, int orderDetailType, boolean buttonIsShow) {
        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_KEY_ORDER_INFO, orderBean);
        b.putInt(BUNDLE_KEY_ORDER_DETAIL_TYPE, orderDetailType);
        b.putBoolean(BUNDLE_KEY_BUTTON_ISSHOW, buttonIsShow);
        return b;
    }

    /**
     * 获取订单详情数据
     */
    private void getOrderDetail(MobileStationOrderListBean orderBean) {
        // Most request fields are copied straight from the list bean; only the account id comes
        // from the app-wide context.
        MobileStationOrderDetailReq req = new MobileStationOrderDetailReq();
        req.setOrderId(orderId);
        req.setDocId(orderBean.getBookingFormId());
        req.setOrderFrom(orderBean.getOrderFrom());
        req.setDispatchID(orderBean.getDispatchId());
        req.setOrderPrice(orderBean.getOrderPrice());
        req.setPredictValue(orderBean.getPredictValue());
        req.setCurrency(orderBean.getCurrency()); // 币种
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setScheducarno(orderBean.getScheducarno());
        req.setBusiBookNo(orderBean.getBusiBookNo());

        // 类型 0 为广播单
        req.setBroadcastFlag(orderDetailType == 0);

        getOrderDetailTask = new GetBroadcastOrderDetailTask(req, this);
        excuteTask(getOrderDetailTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // The reply can land after the user has left; returning before the base handling keeps a
        // closing screen from being touched.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);

        // Only a response that belongs to the detail task is read; other responses get just the
        // base handling above.
        if ((getOrderDetailTask != null) && getOrderDetailTask.match(response)) {

            orderDetailBean = ((MobileStationOrderDetailRes) response).getData();
            // An empty payload leaves every view as laid out and orderDetailBean null, so the call
            // and chat buttons stay inert.
            if (orderDetailBean == null) {
                LogCat.w(LOG_TAG, "---Order detail is empty");
                return;
            }
            // The server's id overwrites the one taken from the list bean.
            orderId = orderDetailBean.getOrderId();
            //更新基本数据
            updateOrderBaseInfo(orderDetailBean);
            // 更新用户数据
            updateUserInfo(orderDetailBean);
            // 更新距离
            updateOrderStatus(orderDetailBean);
            // 更新商品数据
            updateGoodsInfo(orderDetailBean.getGoodsInfoList());
            // 更新保价
            updateQuotation(orderDetailBean);
            // 更新二维码
            updateQrcode(orderDetailBean);
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        // Same guard as onTaskSuccess: a finishing screen skips the base error handling.
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    // 更新基本数据
    private void updateOrderBaseInfo(MobileStationOrderDetailBean orderDetailBean) {
        if(orderDetailBean == null){
            return;
        }
        
        tvOrderId.setText(orderDetailBean.getBusiBookNo());
        ivOrderType.setImageResource(1 == orderDetailBean.getOrderType() ? R.drawable.icon_get : R.drawable.icon_send);
        tv_operation_des.setText(orderDetailBean.getNarrate());
        
        //接货时间
        tvDateValue.setText(orderDetailBean.getAccesstime());
        //付款人
        tv_payer.setText(orderDetailBean.getPayUserRealName());
        //付款方式
        switch(orderDetailBean.getPayType()){
            case 1:
                tv_payment_method.setText(getString(R.string.pay_to_type));
                break;
            case 2:
                tv_payment_method.setText(getString(R.string.pay_pt_type));
                break;
            case 3:
                tv_payment_method.setText(getString(R.string.pay_cash_type));
                break;
        }
        
        // 运费报价
        tvTransportCostValue.setText(StringUtils.formatAmt(orderDetailBean.getPredictValue())
                + CurrencyUtils.getCurrency(orderDetailBean.getPredictCurr()));
        //结算方式
        tvCostType.setText(1 == orderDetailBean.getPayType() ? R.string.citytransport_order_detail_cost_type_after
                : R.string.citytransport_order_detail_cost_type_before);
        //计价方式
        tvVoluationMethod.setText(orderDetailBean.getQuoteDesc());
    }

    // 更新用户数据
    private void updateUserInfo(MobileStationOrderDetailBean orderDetailBean) {
        if(orderDetailBean == null){
            return;
        }
        //起点用户姓名
        tv_from_user_name.setText(orderDetailBean.getStartLinkMan());
        //起点地址
        tv_from_user_adr.setText(orderDetailBean.getStartAddress());
        //起点联系电话
        imgbtn_from_user_phone.setTag(orderDetailBean.getStartTel());
        
        //目的地用户姓名
        tv_to_user_name.setText(orderDetailBean.getDestLinkMan());
        //目的地地址
        tv_to_user_adr.setText(orderDetailBean.getDestAddress());
        //目的地联系电话
        imgbtn_to_user_phone.setTag(orderDetailBean.getDestTel());
    }

    // 更新距离数据
    private void updateOrderStatus(MobileStationOrderDetailBean orderDetailBean) {
        if(orderDetailBean == null){
            return;
        }
        // Without a current GPS fix both distance fields keep their layout text; the location is
        // looked up again for each coordinate.
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            // 发件距离
            tvSendDistance.setText(StringUtils.formatDistance(this, BaiduMapUtil.getDistance(orderDetailBean
                    .getStartLatitude(), orderDetailBean.getStartLongitude(),
                    String.valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr
                            .getInstance(context).getLocationInfo().getLng()))));
            // 揽件距离
            tvGetDistance.setText(StringUtils.formatDistance(this, BaiduMapUtil.getDistance(String
                    .valueOf(GPSMgr.getInstance(context).getLocationInfo().getLat()), String.valueOf(GPSMgr
                            .getInstance(context).getLocationInfo().getLng()), orderDetailBean.getDestLatitude(),
                    orderDetailBean.getDestLongitude())));
        }
    }

    // 更新商品数据
    private void updateGoodsInfo(List<MobileGoodsInfo> goodsInfoList) {
        // A null or empty list adds no rows and only logs; null entries inside a non-empty list
        // are skipped one by one.
        if ((goodsInfoList != null) && !goodsInfoList.isEmpty()) {

            LinearLayout goodsLayout;
            for (MobileGoodsInfo goodsInfo : goodsInfoList) {
                if (goodsInfo == null) {
                    LogCat.w(LOG_TAG, "Good detail is null");
                    continue;
                }
                // Inflating with a null parent drops the layout's own root size attributes, which
                // is why width and height are set explicitly before the row is added.
                goodsLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goods_detail, null);
                // 商品编号
                if (goodsInfo.getMobileScheduOrderNo() != null) {
                    goodsLayout.findViewById(R.id.layout_goods_order_num).setVisibility(View.VISIBLE);
                    ((TextView) goodsLayout.findViewById(R.id.tv_goods_orderNum)).setText(goodsInfo
                            .getMobileScheduOrderNo());
                }
                // 物品名称
                if (TextUtils.isEmpty(goodsInfo.getGoodsName())) {
                    goodsLayout.findViewById(R.id.ll_goods_name).setVisibility(View.GONE);
                } else {
                    ((TextView) goodsLayout.findViewById(R.id.tv_goods_name)).setText(goodsInfo.getGoodsName());
                }
                // 物品数量
                if (TextUtils.isEmpty(goodsInfo.getGoodsQty())) {
                    goodsLayout.findViewById(R.id.ll_goods_number).setVisibility(View.GONE);
                } else {
                    ((TextView) goodsLayout.findViewById(R.id.tv_goods_number)).setText(MessageFormat.format(
                            "{0}{1}",
                            StringUtil.formatInt(goodsInfo.getGoodsQty()),
                            goodsInfo.getGoodsQtyUnitName()));
                }
                // 图片上传
                goodsLayout.findViewById(R.id.rl_upload).setVisibility(View.GONE);
                // 物品类型
                ((TextView) goodsLayout.findViewById(R.id.tv_goods_type)).setText(goodsInfo.getGoodsTypeName());
                // 物品类型
                ((TextView) goodsLayout.findViewById(R.id.tv_goods_type)).setText(goodsInfo.getGoodsTypeName());
                // 物品名称
                ((TextView) goodsLayout.findViewById(R.id.tv_goods_name)).setText(goodsInfo.getGoodsName());
                // 物品重量
                ((TextView) goodsLayout.findViewById(R.id.tv_goods_weight)).setText(MessageFormat.format("{0}{1}",
                        StringUtils.formatAmt(goodsInfo.getGoodsWeight()), goodsInfo.getGoodsWeightUnitName()));
                // 物品体积
                if (StringUtil.isNullOrZero(goodsInfo.getGoodsVolume())) {
                    goodsLayout.findViewById(R.id.ll_goods_volume).setVisibility(View.GONE);
                } else {
                    ((TextView) goodsLayout.findViewById(R.id.tv_goods_volume)).setText(MessageFormat.format(
                            "{0}cm*{1}cm*{2}cm",
                            StringUtils.parseInteger(goodsInfo.getGoodsLength()),
                            StringUtils.parseInteger(goodsInfo.getGoodsWide()),
                            StringUtils.parseInteger(goodsInfo.getGoodsHeight())));
                }
                goodsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                goodsLayout.setOrientation(LinearLayout.VERTICAL);
                // Rows are appended to whatever llGoodsLayout already holds; nothing in this
                // method removes earlier rows.
                llGoodsLayout.addView(goodsLayout);
            }
        } else {
            LogCat.d(LOG_TAG, "Good detail list is empty");
        }
    }
    
    // 更新保价
    private void updateQuotation(MobileStationOrderDetailBean orderDetailBean) {
        if(orderDetailBean == null){
            return;
        }
        
        // Exactly one of the two checkboxes is set per call; neither is ever unchecked here.
        if (orderDetailBean.isNeedInsure()) {
            cbQuotationYes.setChecked(true);
            if (!TextUtils.isEmpty(orderDetailBean.getGoodsValue())) {
                // Amounts are shown as the raw string plus a space and the raw predict currency
                // value, without the formatting used for the transport cost.
                tvDeclaredValue.setText(orderDetailBean.getGoodsValue() + " " + orderDetailBean.getPredictCurr());
            }

            if (!TextUtils.isEmpty(orderDetailBean.getPremiumValue())) {
                tvQuotationFee.setText(orderDetailBean.getPremiumValue() + " " + orderDetailBean.getPredictCurr());
            }
        } else {
            cbQuotationNo.setChecked(true);
        }
    }
    // 更新二维码数据
    private void updateQrcode(MobileStationOrderDetailBean orderDetailBean) {
        // 类型 5、6 展示二维码
        if (5 == orderDetailType || 6 == orderDetailType) {
            if(orderDetailBean == null){
                return;
            }
            
            final StringBuffer sb = new StringBuffer();
            // Only the business booking number is encoded; if it is null, StringBuffer appends the
            // text "null" and that is what gets encoded.
            sb.append(orderDetailBean.getBusiBookNo());
            // The code is drawn at the pixel size of the dip141 dimension directly into ivQrcode
            // before its section is made visible.
            QrcodeEncode.encode(sb.toString(), getResources().getDimensionPixelSize(R.dimen.dip141), ivQrcode);
            llQrcode.setVisibility(View.VISIBLE);
        } else {
            // 其他类型隐藏二维码
            llQrcode.setVisibility(View.GONE);
        }
    }
    
    
    /**
     * A plain object is registered with EventBus so that only this subscriber method is exposed,
     * not the activity itself.
     */
    private final Object orderStatusChangeListener = new Object(){
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event){
            // Any non-null status event closes the screen, regardless of which order it concerns;
            // the isFinishing check avoids calling finish twice.
            if(event!=null){
                if(isFinishing()){
                    return;
                }
                finish();
            }
        }
    };

    /**
     * One listener serves all eight clickable views and branches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // 打电话
            case R.id.imgbtn_from_user_phone:
                // Phone and chat actions need the loaded details; before a successful reply a tap
                // simply returns.
                if (orderDetailBean == null) {
                    return;
                }
                PhoneUtils.phoneCall(context, orderDetailBean.getStartTel());
                break;
            case R.id.imgbtn_from_user_chat:
                if (orderDetailBean == null) {
                    return;
                }
                // Chat uses the start user object from the details rather than the start phone
                // number used for calls.
                ChatUtils.chat(orderDetailBean.getStartUser());
                break;

            case R.id.imgbtn_to_user_phone:
                if (orderDetailBean == null) {
                    return;
                }
                PhoneUtils.phoneCall(context, orderDetailBean.getDestTel());
                break;
            case R.id.imgbtn_to_user_chat:
                if (orderDetailBean == null) {
                    return;
                }
                ChatUtils.chat(orderDetailBean.getDestUser());
                break;
            case R.id.tv_goods_edit:
                // 编辑商品
                startActivity(new Intent(OrderDetailActivity.this, GoodsInfoEditActivity.class));
                break;
            case R.id.tv_goods_new:
                // 新增商品
                startActivity(new Intent(OrderDetailActivity.this, GoodsInfoEditActivity.class));
                break;
            case R.id.tv_quotation_edit:
                // 编辑保价
                startActivity(new Intent(OrderDetailActivity.this, GoodsQuotationEditActivity.class));
                break;
            default:
                break;

            }
        }
    };

}
