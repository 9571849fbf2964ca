/*
 * Runs an order form in three modes chosen by the order data passed as an argument: placing a new
 * order (mode 0, or mode 2 prefilled from an earlier order), starting a bid on an existing order
 * (mode 1), or assigning an existing order to a named fleet (mode 3). Picker screens return
 * addresses, goods, payment type and a scanned order number through onActivityResult. Each address
 * change goes to setAddress, which fills the views and starts a driving-route search; the distance
 * it finds is stored in mMileage, and commite will not submit without it. Server replies come back
 * to onTaskSuccess, which tells them apart by matching each reply to the task field that sent it.
 * If a reference order number is filled in, the fragment first asks the server whether that order
 * exists, and commite runs only when the reply says it does.
 */
package com.renvelia.cityexpress.view.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.MiBidInitiationReq;
import com.renvelia.cityexpress.system.network.request.PlaceOrderRequest;
import com.renvelia.cityexpress.system.network.task.MiBidInitiationTask;
import com.renvelia.cityexpress.system.network.task.PlaceOrderTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.common.bean.order.MobileValueAddBean;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.CommonInitRequest;
import com.renvelia.global.network.QueryAccountByTelephoneResponse;
import com.renvelia.global.network.QueryAccountByTelephoneTask;
import com.renvelia.global.utils.JsonUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.order.view.address.AddressBookActivity;
import com.renvelia.order.view.make.MakeOrderGoodsInfoEditActivity;
import com.renvelia.order.view.make.PayTypeActivity;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.MiAssignFleetReq;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;
import com.renvelia.system.network.task.MiAssignFleetTask;
import com.renvelia.system.network.task.QueryOrderExistByBusiNoTask;
import com.renvelia.system.scan.OrderScanActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 寄件-发货下单
 *
 */
public class DeliverGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 获取发件人地址请求码
     */
    private static final int REQ_SELECT_SED_ADDRESS = 1;
    /**
     * 获取收件人地址请求码
     */
    private static final int REQ_SELECT_RECIVE_ADDRESS = 2;
    /**
     * 获取物品信息请求码
     */
    private static final int REQ_EDIT_GOODS_INFO = 3;
    /**
     * 获取支付方式请求码
     */
    private static final int SELECT_PAY_TYPE = 4;

    /**
     * Request code for the scan screen; its result fills the reference order number field.
     */
    private static final int REQ_OLD_ORDER_ID = 5;
    /**
     * 选择发件人
     */
    private static final int SEND_MAN = 1;
    /**
     * 选择收件人
     */
    private static final int RECIVE_MAN = 2;

    private static final int SEND_BIDDING = 3;
    /**
     * 发件人地址筛选方式
     */
    private int send_address_select_method;
    /**
     * 收件人地址筛选方式
     */
    private int rec_address_select_method;

    /**
     * Shared by every screen launch in onClick, getAddressIntent and gotoPayTypeActivity; each
     * launch overwrites it before calling startActivityForResult.
     */
    private Intent intent;

    /**
     * 发件人信息
     */
    private AddressInfo mSendAddressInfo;
    /**
     * 收件人信息
     */
    private AddressInfo mRecAddressInfo;
    /**
     * 物品信息
     */
    private List<GoodsInfo> mGoodsInfoList = new ArrayList<GoodsInfo>();
    /**
     * 订单备注
     */
    private String mRemarksInfo;

    /**
     * Read in initData from the host activity's extra "quote_item_code" and sent unchanged as the
     * item code in the place-order request.
     */
    private String mItemCode;

    /**
     * Starts at 2. initPaymentType turns 1, 2 or 3 into a label, and the PayTypeActivity result
     * replaces it, falling back to 2 when the extra is missing.
     */
    private int mPaymentType = 2;//支付方式
    /**
     * Starts at 1. The transport dialog receives this value minus one as its start index, so id 1
     * opens at index 0.
     */
    private Integer mVehicleTypeId = 1;//运输工具

    /**
     * Kept so onTaskSuccess can recognise the reply to the mode 3 fleet assignment.
     */
    private MiAssignFleetTask mAssignFleetTask;

    /**
     * Read from preferences in initData, defaulting to the personal type; personal users do not
     * see the reference order number row.
     */
    private int mUserType;

    /**
     * 寄件人信息
     */
    private LinearLayout ll_send_man;
    /**
     * 寄件人联系人和电话
     */
    private LinearLayout ll_send_name_tel;
    /**
     * 寄件人姓名
     */
    private TextView tv_send_name;
    /**
     * 寄件人电话
     */
    private TextView tv_send_tel;
    /**
     * 寄件人地址
     */
    private TextView tv_send_address;
    /**
     * 转发寄件人
     */
    private TextView tv_contact_send;
    /**
     * 收件人信息
     */
    private LinearLayout ll_rec_man;
    /**
     * 收件人联系人和电话
     */
    private LinearLayout ll_recive_name_tel;

    /**
     * 收件人姓名
     */
    private TextView tv_recive_name;
    /**
     * 收件人电话
     */
    private TextView tv_recive_tel;
    /**
     * 收件人地址
     */
    private TextView tv_recive_address;
    /**
     * 转发收件人
     */
    private TextView tv_contact_rec;
    /**
     * 寄件人点击布局
     */
    private TextView tv_send_man;
    /**
     * 收件人点击布局
     */
    private TextView tv_recive_man;
    /**
     * 收件人账号名
     */
    private String recive_man_acctUsername;
    /**
     * 重量和类型布局
     */
    private View ll_weight_and_type;
    /**
     * 重量和类型
     */
    private TextView tv_weight_and_type;
    /**
     * 重量
     */
    private Double mWeight;
    /**
     * 运输工具布局
     */
    private View ll_type_of_ship;
    /**
     * 运输工具
     */
    private TextView tv_type_of_ship;
    /**
     * Label of the chosen transport. commite compares it with the zero-carry string to pick
     * transport type 0 or 1, and an empty value stops a mode 0 or 2 submit.
     */
    private String mTransporType;
    /**
     * 增值服务
     */
    private CheckBox cb_value_one;
    /**
     * Together with cb_value_one, these four boxes map by position to entries 0 to 3 of
     * valueAddBeanArrayAllList when requests are built; initOrder maps codes from prefilled order
     * data back to the same boxes.
     */
    private CheckBox cb_value_two;
    private CheckBox cb_value_three;
    private CheckBox cb_value_four;
    /**
     * Parsed in initView from the asset valueAddItem.json. commite reads indexes 0 to 3 directly,
     * so the file must hold at least four entries, in checkbox order.
     */
    private ArrayList<MobileValueAddBean> valueAddBeanArrayAllList;
    /**
     * 支付方式
     */
    private View ll_pay_type;
    /**
     * Text is set only by initPaymentType.
     */
    private TextView tv_pay_type;

    /**
     * Set to the receiver's phone only when the payment type is 1 and a receiver is known. It is
     * cleared after each payment-type result, and commite compares it with the receiver's phone.
     */
    private String mPaymentPhone;

    /**
     * Relabelled to the designated-price text in mode 3.
     */
    private TextView tv_price_label;
    private ImageView iv_user_price_about;
    /**
     * The user's own price. commite sends it in modes 0, 1 and 2 only when it parses as a positive
     * int; mode 3 requires it to be filled in.
     */
    private EditText user_price;
    /**
     * 地图查询路劲的类
     */
    private RoutePlanSearch search;
    /**
     * 计算的路程距离
     */
    private BigDecimal mMileage;
    /**
     * 预约取件
     */
    private ToggleButton tb_follow_pick_up_time;
    /**
     * 预约送达
     */
    private ToggleButton tb_delivery_time;
    /**
     * 提交
     */
    private Button btn_submit;

    /**
     * mLine1 and mLine2 are hidden by setAddress(3), together with the contact-book buttons beside
     * them.
     */
    private View mLine1;
    private View mLine2;
    /**
     * Comes from the fragment argument "order_data" and may be absent, which leaves
     * mDeliverGoodsType at 0. Modes 1 and 3 read the order id and fleet fields from it in commite.
     */
    private DeliverGoodsBean mOrderData;

    /**
     * Created on first use and reused afterwards, so its start index reflects mVehicleTypeId only
     * at the moment it is created.
     */
    private TransportTypeDialog mTypeDialog;

    /**
     * Holds the latest receiver-account lookup; onTaskError drops its errors before they reach the
     * base handler.
     */
    private QueryAccountByTelephoneTask queryAccountByTelephoneTask;

    /**
     * Any earlier place-order task is cancelled at the start of a mode 0 or 2 submit.
     */
    private PlaceOrderTask makeOrderTask;
    /**
     * Mode taken from the order data: 1 bid, 2 prefilled order, 3 designated fleet; it stays 0
     * when there is no order data. In modes 1 and 3, taps on the sender and receiver rows are
     * ignored.
     */
    private int mDeliverGoodsType = 0;
    private TextView mProtocolOne;
    private TextView mProtocolTwo;
    private TextView mProtocolThree;
    private TextView mProtocolFour;
    private MiBidInitiationTask miBidInitiationTask;

    /**
     * ll_old_order_id is shown only to non-personal users. The text field beside it can be typed
     * in, filled by a scan or filled from the activity extra.
     */
    private View ll_old_order_id;
    private TextView tv_old_order_id;
    private View iv_saoyisao;
    private QueryOrderExistByBusiNoTask queryOrderExistByBusiNoTask;
    /**
     * Read again from tv_old_order_id on each submit and sent as the main business book number.
     */
    private String mOldOrderId;

    /**
     * Made visible only in mode 3, showing the fleet name.
     */
    private TextView tv_fleet_name;

    /**
     * Layout that the base fragment inflates before calling initView, initListener and initData.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deliver_goods;
    }

    /**
     * Binds every view and loads the value-added service list from assets, so the list exists
     * before initData or a submit reads it.
     */
    @Override
    protected void initView(View view) {
        tv_fleet_name = (TextView) view.findViewById(R.id.tv_fleet_name);
        tv_send_man = (TextView) view.findViewById(R.id.tv_send_man);
        ll_send_man = (LinearLayout) view.findViewById(R.id.ll_send_man);
        ll_send_name_tel = (LinearLayout) view.findViewById(R.id.ll_send_name_tel);
        tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
        tv_send_tel = (TextView) view.findViewById(R.id.tv_send_tel);
        tv_send_address = (TextView) view.findViewById(R.id.tv_send_address);
        tv_contact_send = (TextView) view.findViewById(R.id.tv_contact_send);
        tv_recive_man = (TextView) view.findViewById(R.id.tv_recive_man);
        ll_recive_name_tel = (LinearLayout) view.findViewById(R.id.ll_recive_name_tel);
        ll_rec_man = (LinearLayout) view.findViewById(R.id.ll_rec_man);
        tv_recive_name = (TextView) view.findViewById(R.id.tv_recive_name);
        tv_recive_tel = (TextView) view.findViewById(R.id.tv_recive_tel);
        tv_recive_address = (TextView) view.findViewById(R.id.tv_recive_address);
        tv_contact_rec = (TextView) view.findViewById(R.id.tv_contact_rec);
        ll_weight_and_type = view.findViewById(R.id.ll_weight_and_type);
        tv_weight_and_type = (TextView) view.findViewById(R.id.tv_weight_and_type);
        ll_type_of_ship = view.findViewById(R.id.ll_type_of_ship);
        tv_type_of_ship = (TextView) view.findViewById(R.id.tv_type_of_ship);
        cb_value_one = (CheckBox) view.findViewById(R.id.cb_value_one);
        cb_value_two = (CheckBox) view.findViewById(R.id.cb_value_two);
        cb_value_three = (CheckBox) view.findViewById(R.id.cb_value_three);
        cb_value_four = (CheckBox) view.findViewById(R.id.cb_value_four);
        ll_pay_type = view.findViewById(R.id.ll_pay_type);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        tv_price_label = (TextView) view.findViewById(R.id.tv_price_label);
        iv_user_price_about = (ImageView) view.findViewById(R.id.iv_user_price_about);
        user_price = (EditText) view.findViewById(R.id.user_price);
        tb_follow_pick_up_time = (ToggleButton) view.findViewById(R.id.tb_follow_pick_up_time);
        tb_delivery_time = (ToggleButton) view.findViewById(R.id.tb_delivery_time);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        String strJson = JsonUtils.getAssetsJson(getActivity(), "valueAddItem.json");
        LogCat.d("json:", strJson);
        // Copies the parsed JSON array into an ArrayList. commite later picks entries from it by
        // position.
        valueAddBeanArrayAllList = new ArrayList<MobileValueAddBean>(JSONArray.parseArray(strJson, MobileValueAddBean.class));
        LogCat.d("json:", "----" + valueAddBeanArrayAllList.size());
        mProtocolOne = (TextView) view.findViewById(R.id.tv_protocol_one);
        mProtocolTwo = (TextView) view.findViewById(R.id.tv_protocol_two);
        mProtocolThree = (TextView) view.findViewById(R.id.tv_protocol_three);
        mProtocolFour = (TextView) view.findViewById(R.id.tv_protocol_four);
        mLine1 = view.findViewById(R.id.v_vertical_Line1);
        mLine2 = view.findViewById(R.id.v_vertical_Line2);
        tv_old_order_id = (TextView) view.findViewById(R.id.tv_old_order_id);
        iv_saoyisao = view.findViewById(R.id.iv_saoyisao);
        ll_old_order_id = view.findViewById(R.id.ll_old_order_id);
    }

    /**
     * Every clickable view, protocol links included, is routed to the single onClick handler.
     */
    @Override
    protected void initListener(View view) {
        tv_contact_send.setOnClickListener(DeliverGoodsFragment.this);
        tv_contact_rec.setOnClickListener(DeliverGoodsFragment.this);
        ll_send_man.setOnClickListener(DeliverGoodsFragment.this);
        ll_rec_man.setOnClickListener(DeliverGoodsFragment.this);
        ll_weight_and_type.setOnClickListener(DeliverGoodsFragment.this);
        ll_pay_type.setOnClickListener(DeliverGoodsFragment.this);
        ll_type_of_ship.setOnClickListener(DeliverGoodsFragment.this);
        iv_user_price_about.setOnClickListener(DeliverGoodsFragment.this);
        btn_submit.setOnClickListener(DeliverGoodsFragment.this);
        mProtocolOne.setOnClickListener(this);
        mProtocolThree.setOnClickListener(this);
        mProtocolTwo.setOnClickListener(this);
        mProtocolFour.setOnClickListener(this);
        iv_saoyisao.setOnClickListener(this);

    }

    /**
     * Reads the item code and sets the payment label first. It then applies the mode from the
     * arguments and finally sets the reference-number row from the user type. The receiver is not
     * known yet at this point, so initPaymentType leaves mPaymentPhone unset.
     */
    @Override
    protected void initData(View view) {
        // Uses the host activity's intent, not the fragment arguments; "quote_item_code" and
        // "old_order_id" are read from here.
        Intent intent = getActivity().getIntent();
        mItemCode = intent.getStringExtra("quote_item_code");
        initPaymentType();
        Bundle bundle = getArguments();
        // The fragment is expected to have arguments; if "order_data" is missing, the mode stays 0
        // and no branch runs.
        mOrderData = (DeliverGoodsBean) bundle.getSerializable("order_data");
        if (mOrderData != null) {
            mDeliverGoodsType = mOrderData.getDeliverGoodsType();
            if (mDeliverGoodsType == 1) {
                // Mode 1 fills both parties from the logged-in user and the order data, and starts
                // the route search from the order's coordinates.
                setAddress(3);
            } else if (mDeliverGoodsType == 2) {
                initOrder();
            } else if (mDeliverGoodsType == 3) {
                designatedFleet();
            }
        }
        mUserType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if (mUserType == UserType.PERSONAL.getTypeValue()) {
            //不是商家用户不显示订单号
            ll_old_order_id.setVisibility(View.GONE);
        } else {
            ll_old_order_id.setVisibility(View.VISIBLE);
            // A reference number passed in by the host activity fills the field, and the next
            // submit re-reads it from there.
            if (intent.hasExtra("old_order_id")) {
                mOldOrderId = intent.getStringExtra("old_order_id");
                tv_old_order_id.setText(mOldOrderId);
            }
        }
    }

    /**
     * Sets up mode 3: shows the fleet name, relabels the price field as the designated price,
     * hides the price info icon, and fills both parties the same way mode 1 does.
     */
    private void designatedFleet() {
        tv_fleet_name.setVisibility(View.VISIBLE);
        tv_fleet_name.setText(StringUtil.format(mOrderData.getFleetName()));
        tv_price_label.setText(R.string.designated_price_txt);
        iv_user_price_about.setVisibility(View.GONE);
        setAddress(3);
    }

    /**
     * Sets up mode 2 by copying both addresses, the goods, the transport, the value-added services
     * and the own price from the earlier order. Both select methods are set to 1, so full address
     * objects are sent instead of saved-address ids.
     */
    private void initOrder() {
        mSendAddressInfo = mOrderData.getSenderAddressInfo();
        // mRecAddressInfo is still null at this call, so setAddress(1) only fills the views; the
        // route search starts from setAddress(2).
        setAddress(1);
        mRecAddressInfo = mOrderData.getReceiverAddressInfo();
        setAddress(2);
        send_address_select_method = 1;
        rec_address_select_method = 1;
        //填写物品信息
        mGoodsInfoList.clear();
        // The list is replaced by the order's own list, and its first item must exist for the
        // label below.
        mGoodsInfoList = mOrderData.getGoodsInfo();
        GoodsInfo goodsInfo = mGoodsInfoList.get(0);
        // Shows the goods name, or the type name when the name is empty, followed directly by the
        // quantity and unit; for example "Box", 3 and "pcs" become "Box3pcs".
        tv_weight_and_type.setText((TextUtils.isEmpty(goodsInfo.getGoodsName()) ?
                goodsInfo.getGoodsTypeName() : goodsInfo.getGoodsName())
                + goodsInfo.getQty() + goodsInfo.getQtyUnitName());
        // Transport is restored only when both the cargo-loader flag and the vehicle id are
        // present. A loader value of "0" shows the zero-carry label; any other value shows the
        // vehicle type name for the id.
        if (mOrderData.getCargoLoader() != null && mOrderData.getVehicleTypeId() != null) {
            if (mOrderData.getCargoLoader().equalsIgnoreCase("0")) {
                mTransporType = getString(R.string.text_zero_carry);
            } else {
                mTransporType = getTransporType(mOrderData.getVehicleTypeId());
            }
            tv_type_of_ship.setText(mTransporType);
            mVehicleTypeId = mOrderData.getVehicleTypeId();
        }

        //增值服务
        List<MobileValueAddBean> beanList = mOrderData.getMobileValueAddList();
        CheckBox cb = null;
        if (beanList != null) {
            for (MobileValueAddBean bean : beanList) {
                // The four codes map to the boxes in the same order as entries 0 to 3 of
                // valueAddBeanArrayAllList.
                switch (bean.getValueAddCode()) {
                    case "THBY":
                        cb = cb_value_one;
                        break;
                    case "SHBY":
                        cb = cb_value_two;
                        break;
                    case "DZB":
                        cb = cb_value_three;
                        break;

                    case "BZ":
                        cb = cb_value_four;
                        break;
                }
                if (cb != null) {
                    cb.setChecked(true);
                }
            }
        }
        if (mOrderData.getSelfQuoteValue() != null) {
            // Puts the earlier self quote into the price field, formatted with zero decimal
            // places.
            user_price.setText(StringUtil.formatString(mOrderData.getSelfQuoteValue(), 0));
        }

    }

    /**
     * Sets the payment label for types 1, 2 and 3; any other value leaves the label as it was.
     * Type 1 also records the receiver's phone in mPaymentPhone when a receiver is set.
     */
    private void initPaymentType() {
        switch (mPaymentType) {
            case 1:
                tv_pay_type.setText(R.string.cmd_to_pay_platform);
                if (mRecAddressInfo != null)
                    mPaymentPhone = mRecAddressInfo.getTelephone();
                break;
            case 2:
                tv_pay_type.setText(R.string.cmd_donation_platform);
                break;
            case 3:
                tv_pay_type.setText(R.string.cmd_donation_cash);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_send_man) {
            //选择寄件人
            if (mDeliverGoodsType == 1) return;
            if (mDeliverGoodsType == 3) return;
            // Page index 0 of the address book, item type 2 for the sender; the contact-book
            // button below opens page index 1 instead.
            intent = getAddressIntent(0, 2);
            startActivityForResult(intent, REQ_SELECT_SED_ADDRESS);
        } else if (id == R.id.tv_contact_send) {
            //通讯录选择寄件人
            intent = getAddressIntent(1, 2);
            startActivityForResult(intent, REQ_SELECT_SED_ADDRESS);
        } else if (id == R.id.ll_rec_man) {
            //选择收件人
            if (mDeliverGoodsType == 1) return;
            if (mDeliverGoodsType == 3) return;
            intent = getAddressIntent(0, 1);
            startActivityForResult(intent, REQ_SELECT_RECIVE_ADDRESS);
        } else if (id == R.id.tv_contact_rec) {
            //通讯录选择收货人
            intent = getAddressIntent(1, 1);
            startActivityForResult(intent, REQ_SELECT_RECIVE_ADDRESS);
        } else if (id == R.id.ll_weight_and_type) {
            // 去填写物品信息
            intent = new Intent(getActivity(), MakeOrderGoodsInfoEditActivity.class);
            // Passes the current first goods item and the remarks so the editor opens prefilled;
            // the fragment arguments are forwarded too.
            if (mGoodsInfoList.size() > 0) {
                intent.putExtra("goods_info", mGoodsInfoList.get(0));
            }
            if (!TextUtils.isEmpty(mRemarksInfo)) {
                intent.putExtra("remarks_info", mRemarksInfo);
            }
            Bundle bundle = getArguments();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, REQ_EDIT_GOODS_INFO);
        } else if (id == R.id.ll_pay_type) {
            gotoPayTypeActivity();
        } else if (id == R.id.ll_type_of_ship) {
            if (mTypeDialog == null)
                mTypeDialog = new TransportTypeDialog(getActivity(), mVehicleTypeId - 1);
            mTypeDialog.show();
            // The callback is set again on every tap, and it updates both the label and the
            // vehicle id used by commite.
            mTypeDialog.setDialogCallback(new TransportTypeDialog.OnTransportDialogListener() {
                @Override
                public void OnSetTransportData(String typeStr, Integer vehicleTypeId) {
                    tv_type_of_ship.setText(typeStr);
                    mTransporType = typeStr;
                    mVehicleTypeId = vehicleTypeId;
                }
            });
        } else if (id == R.id.btn_submit) {
            // 订单提交
            mOldOrderId = tv_old_order_id.getText().toString();
            if (TextUtils.isEmpty(mOldOrderId)) {
                commite();
            } else {
                QueryOrderExistByBusiNoReq req = new QueryOrderExistByBusiNoReq();
                req.setBusiBookNo(mOldOrderId);
                queryOrderExistByBusiNoTask = new QueryOrderExistByBusiNoTask(req, this);
                getBaseActivity().excuteTask(queryOrderExistByBusiNoTask);
            }
        } else if (id == R.id.tv_protocol_one) {
            // 协议一
        } else if (id == R.id.tv_protocol_two) {
            // 协议二
        } else if (id == R.id.tv_protocol_three) {
            // 协议三
        } else if (id == R.id.tv_protocol_four) {
            // 协议四
        } else if (id == R.id.iv_user_price_about) {
            // Shows an info dialog whose single confirm button only closes it.
            showUserOffierDialog();
        } else if (id == R.id.iv_saoyisao) {
            intent = new Intent(getContext(), OrderScanActivity.class);
            // The scan screen is opened with extra value 1 and returns the scanned text under the
            // same key, "key_name_one".
            intent.putExtra("key_name_one", 1);
            startActivityForResult(intent, REQ_OLD_ORDER_ID);
        }
    }

    /**
     * Sends the current payment type, the receiver's account name from the phone lookup (possibly
     * null) and the receiver's phone when known, so the picker can offer receiver-related payment.
     */
    private void gotoPayTypeActivity() {
        intent = new Intent(getActivity(), PayTypeActivity.class);
        intent.putExtra("payment_type", mPaymentType);
        intent.putExtra("recive_man_acct_username", recive_man_acctUsername);
        if (mRecAddressInfo != null && !TextUtils.isEmpty(mRecAddressInfo.getTelephone())) {
            intent.putExtra("phone_code", mRecAddressInfo.getTelephone());
        }
        startActivityForResult(intent, SELECT_PAY_TYPE);
    }

    /**
     * Builds and shows a simple prompt with a title, a message and a single confirm button that
     * closes it.
     */
    private void showUserOffierDialog() {
        //创建对话框
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(getBaseActivity());
        alterDiaglog.setTitle(getString(R.string.dialog_prompt));//标题
        alterDiaglog.setMessage(getString(R.string.dialog_message));//内容
        alterDiaglog.setPositiveButton(getString(R.string.cityexpress_cmd_confirm), new DialogInterface.OnClickListener() {//积极

            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }
        });
        AlertDialog alterDialog = alterDiaglog.create();
        alterDialog.show();

    }

    /**
     * Checks the inputs the mode needs, then builds one of three requests: a bid request (mode 1),
     * a fleet assignment (mode 3) or a place-order request (modes 0 and 2). Every path needs
     * mMileage from the route search; without it, the method shows a toast and sends nothing.
     */
    private void commite() {
        // Modes 1 and 3 skip the address and goods checks because those values come from the order
        // data.
        if (mDeliverGoodsType == 1 || mDeliverGoodsType == 3) {
        } else {
            if (makeOrderTask != null) makeOrderTask.cancel();
            if (mSendAddressInfo == null) {
                ToastUtils.toastLong(getString(R.string.send_address_not_null));
                return;
            }
            if (mRecAddressInfo == null) {
                ToastUtils.toastLong(getString(R.string.rec_address_not_null));
                return;
            }
            if (mGoodsInfoList.size() == 0) {
                ToastUtils.toastLong(getString(R.string.edit_goods_info));
                return;
            }
        }
        // With payment type 1 and a stored phone equal to the receiver's, this builds a
        // non-cancelable prompt whose confirm button reopens the payment picker; the submit code
        // after this block runs either way.
        if (mPaymentType == 1 &&
                TextUtils.equals(mPaymentPhone, mRecAddressInfo.getTelephone())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.tips_txt));
            builder.setMessage(getString(R.string.reset_payment_type));
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoPayTypeActivity();
                }
            });
            builder.setCancelable(false);
        }
        if (mDeliverGoodsType == 1) {
            MiBidInitiationReq req = new MiBidInitiationReq();
            req.setOrderId(mOrderData.getOrderId());
            req.setVehicleTypeId(mVehicleTypeId);
            // Adds the service entry for each checked box, by position; the list is attached only
            // when at least one box is checked.
            ArrayList<MobileValueAddBean> addValueBeans = new ArrayList<MobileValueAddBean>();
            if (cb_value_one.isChecked())
                addValueBeans.add(valueAddBeanArrayAllList.get(0));
            if (cb_value_two.isChecked())
                addValueBeans.add(valueAddBeanArrayAllList.get(1));
            if (cb_value_three.isChecked())
                addValueBeans.add(valueAddBeanArrayAllList.get(2));
            if (cb_value_four.isChecked())
                addValueBeans.add(valueAddBeanArrayAllList.get(3));
            if (addValueBeans.size() > 0)
                req.setValueAddList(addValueBeans);
            // A self quote is sent only when the field parses as a positive integer. A decimal
            // cannot be typed; an integer too large for int throws NumberFormatException.
            if (!TextUtils.isEmpty(user_price.getText().toString()) &&
                    (Integer.valueOf(user_price.getText().toString()) > 0)) {
                req.setSelfQuoteValue(new BigDecimal(user_price.getText().toString()));
                // The currency code is fixed as "142" whenever a self quote is sent.
                req.setSelfQuoteCurr("142");
            }
            // The request is fully built before the mileage check, but nothing is sent when the
            // route search has not produced a distance.
            if (mMileage != null) {
                req.setMileage(mMileage);
            } else {
                ToastUtils.toastLong(getString(R.string.no_get_mileage));
                return;
            }
            miBidInitiationTask = new MiBidInitiationTask(req, this);
            getBaseActivity().excuteTask(miBidInitiationTask);
        } else if (mDeliverGoodsType == 3) {
            String priceStr = user_price.getText().toString();
            // Mode 3 requires a price. An empty field shows a toast and moves focus to the field;
            // the text is then passed to BigDecimal as is.
            if (TextUtils.isEmpty(priceStr)) {
                ToastUtils.toastShort(R.string.designated_price_not_null_txt);
                user_price.requestFocus();
                return;
            }
            MiAssignFleetReq req = new MiAssignFleetReq();
            req.setFleetName(mOrderData.getFleetName());
            req.setFleetAccount(mOrderData.getFleetAccount());
            req.setFleetAccountId(mOrderData.getFleetAccountId());
            req.setOrderId(mOrderData.getOrderId());
            req.setSelfQuoteCurr("142");
            req.setSelfQuoteValue(new BigDecimal(priceStr));
            // The rate is fixed at 0.06 for every fleet assignment.
            req.setTaxRate(new BigDecimal("0.06"));
            if (mMileage != null) {
                req.setMileage(mMileage);
            } else {
                ToastUtils.toastLong(getString(R.string.no_get_mileage));
                return;
            }
            mAssignFleetTask = new MiAssignFleetTask(req, this);
            getBaseActivity().excuteTask(mAssignFleetTask);
        } else {
            if (mMileage != null) {
                PlaceOrderRequest placeOrderRequest = new PlaceOrderRequest();
                placeOrderRequest.setAccountId(AppContext.getInstance().getAccountId()); // 账户ID
                placeOrderRequest.setAcctUsername(AppContext.getInstance().getAccountUserName()); // 账号名
                placeOrderRequest.setItemCode(mItemCode); //套餐标识

                // Select method 0 sends only the saved address id. Method 1 sends the full
                // address, stamped with the current account id as a string. Any other value sends
                // neither.
                if (send_address_select_method == 0) {
                    placeOrderRequest.setSenderAddrId(mSendAddressInfo.getId()); // 发件人地址ID
                } else if(send_address_select_method == 1){
                    mSendAddressInfo.setAccountId(AppContext.getInstance().getAccountId()+"");
                    placeOrderRequest.setSenderAddr(mSendAddressInfo);
                }
                if (rec_address_select_method == 0) {
                    placeOrderRequest.setReceiverAddrId(mRecAddressInfo.getId()); // 收件人地址ID
                } else if (rec_address_select_method == 1) {
                    mRecAddressInfo.setAccountId(AppContext.getInstance().getAccountId()+"");
                    placeOrderRequest.setReceiverAddr(mRecAddressInfo); //收件人地址信息
                }
                placeOrderRequest.setInsured(false); //是否保险
                placeOrderRequest.setPaymentType(mPaymentType); //支付方式
                placeOrderRequest.setGoodsInfos(mGoodsInfoList); //物品信息
                placeOrderRequest.setReceiverAcctUsername(recive_man_acctUsername); //收件人账号名
                placeOrderRequest.setNarrate(mRemarksInfo); //订单备注
                placeOrderRequest.setTransType(1);
                placeOrderRequest.setAccessMethod(2);
                // Uses the same positive-int rule as the bid path, so an empty field or "0" sends
                // no self quote.
                if (!TextUtils.isEmpty(user_price.getText().toString()) &&
                        (Integer.parseInt(user_price.getText().toString()) > 0)) {
                    placeOrderRequest.setSelfQuoteValue(new BigDecimal(user_price.getText().toString()));
                    placeOrderRequest.setSelfQuoteCurr("142");
                }
                // The zero-carry label sends transport type 0 with no vehicle id; any other label
                // sends the vehicle id with type 1. An empty label stops the submit with a toast.
                if (!TextUtils.isEmpty(mTransporType)) {
                    if (TextUtils.equals(mTransporType, getResources().getString(R.string.text_zero_carry))) {
                        placeOrderRequest.setTransportType(0);
                    } else {
                        placeOrderRequest.setVehicleTypeId(mVehicleTypeId); //运输工具
                        placeOrderRequest.setTransportType(1);
                    }
                } else {
                    ToastUtils.toastShort("请选择运输方式");
                    return;
                }
                ArrayList<MobileValueAddBean> momVal = new ArrayList<MobileValueAddBean>();
                if (cb_value_one.isChecked())
                    momVal.add(valueAddBeanArrayAllList.get(0));
                if (cb_value_two.isChecked())
                    momVal.add(valueAddBeanArrayAllList.get(1));
                if (cb_value_three.isChecked())
                    momVal.add(valueAddBeanArrayAllList.get(2));
                if (cb_value_four.isChecked())
                    momVal.add(valueAddBeanArrayAllList.get(3));
                if (momVal.size() > 0)
                    placeOrderRequest.setMobileValueAddList(momVal); //增值列表
                placeOrderRequest.setMileage(mMileage);
                // Set even when empty, because the field was re-read from the view at the start of
                // the submit.
                placeOrderRequest.setMainBusiBookNo(mOldOrderId);
                makeOrderTask = new PlaceOrderTask(placeOrderRequest, this);
                getBaseActivity().excuteTask(makeOrderTask, false);
            } else {
                ToastUtils.toastLong(getString(R.string.no_get_mileage));
                return;
            }
        }
    }

    /**
     * 计算距离
     */
    private void searchRoute(LatLng sendLatLng, LatLng recLatLng) {
        // Creates the search client once and replaces its listener on every call. The driving
        // search runs asynchronously, and only its callback updates mMileage.
        if (search == null) {
            search = RoutePlanSearch.newInstance();
        }
        DrivingRoutePlanOption routePlanOption = new DrivingRoutePlanOption();
        PlanNode sendLoc = PlanNode.withLocation(sendLatLng);
        PlanNode recLoc = PlanNode.withLocation(recLatLng);
        routePlanOption.from(sendLoc);
        routePlanOption.to(recLoc);
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                if (walkingRouteResult.getRouteLines() == null) return;
                int duration = walkingRouteResult.getRouteLines().get(0).getDuration();
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Ignores results that arrive after the fragment has been destroyed, so no views
                // or fields are touched then.
                if (DeliverGoodsFragment.this.isFragmentDestroy) return;
                // When no route is returned, mMileage is set to null, and every submit path then
                // refuses with the no-mileage toast.
                if (drivingRouteResult.getRouteLines() == null) {
                    mMileage = null;
                    ToastUtils.toastShort("计算路程失败！");
                    return;
                }
                int drivingDistace = drivingRouteResult.getRouteLines().get(0).getDistance();
                LogCat.d("make order duration: ", "距离是:" + drivingDistace + "米");
                // Takes the first route's distance in metres and converts it to kilometres; for
                // example, 2000 metres gives about 2 (the double product can carry tiny rounding
                // digits).
                BigDecimal bigDecimal = BigDecimal.valueOf(drivingDistace * 0.001);
                mMileage = bigDecimal;
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        search.drivingSearch(routePlanOption);
    }

    /**
     * @param index    进入地址薄列表的默认下标
     * @param itemType 寄件人或收件人页，用于处理
     *                 地址列表返回,1->收件人，2->寄件人
     */
    private Intent getAddressIntent(int index, int itemType) {
        intent = new Intent(getActivity(), AddressBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_pager_index", index);
        bundle.putInt("send_or_recive", itemType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early, so the earlier address, goods, payment or
        // number stays in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 选择发件人地址处理
        if (requestCode == REQ_SELECT_SED_ADDRESS) {
            mSendAddressInfo = (AddressInfo) data.getSerializableExtra("address_info");
            // A missing select method counts as 0, so only the saved address id will be sent for
            // this party.
            send_address_select_method = data.getIntExtra("address_select_method", 0);
            LogCat.d("addressinfo:", mSendAddressInfo.getDetailAddress());
            setAddress(1);
        }
        // 选择收件人地址处理
        else if (requestCode == REQ_SELECT_RECIVE_ADDRESS) {
            mRecAddressInfo = (AddressInfo) data.getSerializableExtra("address_info");
            rec_address_select_method = data.getIntExtra("address_select_method", 0);
            LogCat.d("addressinfo:", mRecAddressInfo.getDetailAddress());
            setAddress(2);
        }
        // 编辑物品信息处理
        else if (requestCode == REQ_EDIT_GOODS_INFO) {
            // The goods list holds exactly one item, replaced on each edit; its name, quantity and
            // unit form the label the same way as in initOrder.
            mGoodsInfoList.clear();
            GoodsInfo goodsInfo = (GoodsInfo) data
                    .getSerializableExtra("goods_info");
            mGoodsInfoList.add(goodsInfo);
            mRemarksInfo = (String) data
                    .getSerializableExtra("remarks_info");
            mWeight = goodsInfo.getWeight();
            tv_weight_and_type.setText((TextUtils.isEmpty(goodsInfo.getGoodsName()) ?
                    goodsInfo.getGoodsTypeName() : goodsInfo.getGoodsName())
                    + goodsInfo.getQty() + goodsInfo.getQtyUnitName());

        } else if (requestCode == SELECT_PAY_TYPE) {
            // 选择支付方式
            mPaymentType = data.getIntExtra("payment_type", 2);
            // Cleared first so that initPaymentType sets it again only for type 1, using the
            // current receiver's phone.
            mPaymentPhone = "";
            initPaymentType();
        } else if (requestCode == REQ_OLD_ORDER_ID) {
            // Puts the scanned text in the field, where the next submit reads it.
            mOldOrderId = data.getStringExtra("key_name_one");
            tv_old_order_id.setText(mOldOrderId);
        }

    }

    /**
     * 设置地址信息
     *
     * @param i 1->发件人地址 2->收件人地址 3->订单数据中的地址
     */
    private void setAddress(int i) {
        if (i == 1) {
            ll_send_name_tel.setVisibility(View.VISIBLE);
            tv_send_address.setVisibility(View.VISIBLE);
            tv_send_name.setText(StringUtils.replaceBlank(mSendAddressInfo.getName())); //发件人姓名
            tv_send_tel.setText(mSendAddressInfo.getTelephone()); //发件人电话
            // Starts from province, city and county. If the street address already begins with
            // that prefix, the prefix is removed before joining; for example, prefix "ABC" and
            // address "ABCroad 9" give "ABCroad 9", not "ABCABCroad 9".
            String address = mSendAddressInfo.getProvinceName() +
                    mSendAddressInfo.getCityName() + mSendAddressInfo.getCountyName(); //省市区
            if (!TextUtils.isEmpty(mSendAddressInfo.getAddress())) {
                address = address + mSendAddressInfo.getAddress().replace(address, "");//地址信息
            }
            if (!TextUtils.isEmpty(mSendAddressInfo.getDetailAddress()))
                address += mSendAddressInfo.getDetailAddress();
            tv_send_address.setText(StringUtils.replaceBlank(address));

            tv_send_man.setVisibility(View.GONE);
            // Missing coordinates show a toast and return before the shared route step below.
            if (TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude()) ||
                    TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())) {
                ToastUtils.toastShort(getString(R.string.enter_the_correct_mailing_address));
                return;
            }
        } else if (i == 2) {
            ll_recive_name_tel.setVisibility(View.VISIBLE);
            tv_recive_address.setVisibility(View.VISIBLE);
            tv_recive_name.setText(StringUtils.replaceBlank(mRecAddressInfo.getName())); //收件人姓名
            tv_recive_tel.setText(mRecAddressInfo.getTelephone()); //收件人电话
            String address = mRecAddressInfo.getProvinceName() +
                    mRecAddressInfo.getCityName() + mRecAddressInfo.getCountyName(); //省市区
            if (!TextUtils.isEmpty(mRecAddressInfo.getAddress()))
                address = address + mRecAddressInfo.getAddress().replace(address, "");//地址信息
            if (!TextUtils.isEmpty(mRecAddressInfo.getDetailAddress()))
                address += mRecAddressInfo.getDetailAddress();
            tv_recive_address.setText(StringUtils.replaceBlank(address));

            tv_recive_man.setVisibility(View.GONE);
            ll_recive_name_tel.setVisibility(View.VISIBLE);

            // Each receiver with a phone number starts an account lookup; its reply fills
            // recive_man_acctUsername, which the payment picker and the order request use.
            if (!TextUtils.isEmpty(mRecAddressInfo.getTelephone()))
                queryAccountByTelephone(mRecAddressInfo.getTelephone());
            if (TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude()) ||
                    TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())) {
                ToastUtils.toastShort(getString(R.string.enter_the_correct_address));
                return;
            }
        } else if (i == 3) {
            // Mode 1 and 3 layout: hides the dividers, the contact buttons, and the payment and
            // goods rows. The sender is the logged-in user and the receiver comes from the order
            // data.
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
            tv_contact_send.setVisibility(View.GONE);
            tv_contact_rec.setVisibility(View.GONE);
            ll_pay_type.setVisibility(View.GONE);
            ll_weight_and_type.setVisibility(View.GONE);
            UserBean userBean = AppContext.getInstance().getUserBean();
            ll_send_name_tel.setVisibility(View.VISIBLE);
            tv_send_address.setVisibility(View.VISIBLE);
            tv_send_name.setText(userBean.getRealName());
            tv_send_tel.setText(userBean.getTelephone());
            tv_send_address.setText(userBean.getAddress());

            tv_send_man.setVisibility(View.GONE);
            ll_recive_name_tel.setVisibility(View.VISIBLE);
            tv_recive_address.setVisibility(View.VISIBLE);
            tv_recive_name.setText(mOrderData.getReceiverName());
            tv_recive_tel.setText(mOrderData.getReceiverPhone());
            tv_recive_address.setText(mOrderData.getReceiverAddress());

            tv_recive_man.setVisibility(View.GONE);
            ll_recive_name_tel.setVisibility(View.VISIBLE);

            // The search starts only when all four order coordinates are present; otherwise
            // mMileage stays null and submits are refused.
            if (mOrderData.getStartLatitude() != null && mOrderData.getStartLongitude() != null &&
                    mOrderData.getDestLatitude() != null && mOrderData.getDestLongitude() != null) {
                LatLng sendLatLng = new LatLng(mOrderData.getStartLatitude(), mOrderData.getStartLongitude());
                LatLng recLatLng = new LatLng(mOrderData.getDestLatitude(), mOrderData.getDestLongitude());
                searchRoute(sendLatLng, recLatLng);
            }
        }
        // In modes 1 and 3 the two address fields stay unset, so the method returns here and the
        // search started above stands.
        if (mSendAddressInfo == null || mRecAddressInfo == null) return;
        // Cleared before the new search so that a distance for the old pair cannot be submitted
        // while the new search is still running.
        mMileage = null;
        if (TextUtils.isEmpty(mSendAddressInfo.getAddressLatitude()) ||
                TextUtils.isEmpty(mSendAddressInfo.getAddressLongitude())) {
            ToastUtils.toastShort(getString(R.string.enter_the_correct_mailing_address));
            return;
        }
        if (TextUtils.isEmpty(mRecAddressInfo.getAddressLatitude()) ||
                TextUtils.isEmpty(mRecAddressInfo.getAddressLongitude())) {
            ToastUtils.toastShort(getString(R.string.enter_the_correct_address));
            return;
        }
        // The coordinates are stored as text; Double.valueOf throws NumberFormatException on
        // non-numeric values.
        LatLng sendLatLng = new LatLng(Double.valueOf(mSendAddressInfo.getAddressLatitude()),
                Double.valueOf(mSendAddressInfo.getAddressLongitude()));
        LatLng recLatLng = new LatLng(Double.valueOf(mRecAddressInfo.getAddressLatitude()),
                Double.valueOf(mRecAddressInfo.getAddressLongitude()));
        searchRoute(sendLatLng, recLatLng);
    }

    /**
     * 查询联系人手机号码是否存在
     */
    private void queryAccountByTelephone(String telephone) {
        recive_man_acctUsername = null;
        queryAccountByTelephoneTask = new QueryAccountByTelephoneTask(
                CommonInitRequest.initQueryAccountByTelephoneRequest(
                        AppContext.getInstance().getAccountId(), telephone), this);
        queryAccountByTelephoneTask.excute(getActivity());
    }

    /**
     * Matches the reply against each task field in turn and handles it with the first branch that
     * matches.
     */
    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);
        if (queryAccountByTelephoneTask != null &&
                queryAccountByTelephoneTask.match(baseResponse)) {
            // The reply's data is the receiver's account name; it stays null until a lookup
            // succeeds.
            recive_man_acctUsername = ((QueryAccountByTelephoneResponse) baseResponse).getData();
            return;
        } else if (makeOrderTask != null && makeOrderTask.match(baseResponse)) {
            ToastUtils.toastLong(getString(R.string.make_order_success));
            // Reports success to the caller through the activity result and closes the screen.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            return;
        } else if (miBidInitiationTask != null &&
                miBidInitiationTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            // Posts status 21 together with the order id so other screens can refresh, then
            // closes.
            event.setOrderStatus(21);
            event.setOrderId(mOrderData.getOrderId());
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(getString(R.string.broadcast_success));
            getBaseActivity().finish();
        } else if (mAssignFleetTask != null && mAssignFleetTask.match(baseResponse)) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            // Posts the same status 21 but without an order id before closing.
            event.setOrderStatus(21);
            EventBus.getDefault().post(event);
            ToastUtils.toastShort(getString(R.string.designated_success_txt));
            getBaseActivity().finish();
        } else if (queryOrderExistByBusiNoTask != null && queryOrderExistByBusiNoTask.match(baseResponse)) {
            QueryOrderExistByBusiNoRes res = (QueryOrderExistByBusiNoRes) baseResponse;
            // Only an existing reference order continues to commite; otherwise a toast is shown
            // and nothing is submitted.
            if (res.isOrderExist()) {
                commite();
            } else {
                ToastUtils.toastLong(getString(R.string.old_order_not_exist));
            }
        }
    }

    /**
     * Errors from the receiver-account lookup are dropped without reaching the base handler, so
     * recive_man_acctUsername stays null. All other errors go to the base class.
     */
    @Override
    public void onTaskError(long requestId, int errorCode, String errorMsg) {
        if (queryAccountByTelephoneTask != null &&
                queryAccountByTelephoneTask.getRequestId() == requestId) {
            return;
        }
        super.onTaskError(requestId, errorCode, errorMsg);
    }

    /**
     * Maps vehicle ids 1 to 5 to their type names; any other id, such as 7, falls back to the
     * whole-car label.
     */
    private String getTransporType(int type) {
        int tId = 0;
        switch (type) {
            case 1:
                tId = R.string.text_small_microbus;
                break;
            case 2:
                tId = R.string.text_in_microbus;
                break;
            case 3:
                tId = R.string.text_small_truck;
                break;
            case 4:
                tId = R.string.text_in_truck;
                break;
            case 5:
                tId = R.string.text_flat_car;
                break;
            default:
                tId = R.string.text_whole_car;
                break;
        }
        return getString(tId);
    }
}
