/*
 * Binds each order row in the order-management list and routes its buttons, checkboxes and contact
 * icons to the follow-up screens or batch tasks. initializeViews fills a row from its bean:
 * labels, price, distances and a button chosen by mapping busiCtrl through getOrderStatue. That
 * choice also sets a tag, which ConfirmOnClickListener and CancelOnClickListener use later to pick
 * their action. Batch mode runs in steps: enableChoice picks a choice type from the order's
 * operateFlag bits, optionalChoice marks which rows may be selected, checkbox changes record
 * choice states, and multiChoice hands the checked orders to the scanner or a batch listener for
 * that type.
 */
package com.renvelia.tcys.view.ordermanager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.renvelia.tcys.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcys.view.ordermanager.activity.RefuseOrderActivity;
import com.renvelia.tcys.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.tcys.view.ordermanager.listener.BatchCalcForPriceListener;
import com.renvelia.tcys.view.ordermanager.listener.BatchDeliveryConfirmListener;
import com.renvelia.tcys.view.scan.activity.ScanActivity;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理列表适配器
 *
 */
public class OrderManagerAdapter extends BaseMultiChoiceAdapter<MobileUserOrderListBean, OrderManagerAdapter.OrderManagerViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseMultiChoiceAdapter.OnItemClickListener {
    /**
     * Screen states returned by getOrderStatue and switched on in initializeViews; any other value
     * falls into the default branch there.
     */
    private static final int ORDER_CONFIRM = 2;
    private static final int ORDER_DEPART = 3;
    private static final int ORDER_PICKUP = 4;

    /**
     * Told when batch mode opens (true plus the choice type) or closes (false, 0). It is called
     * without a null check, so it must be set before batch selection or submission runs.
     */
    private OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener;

    // 订单批量操作权限标识位，下标与批量操作名称数组对应
    private int[] operateFlagList = {1, 2, 8, 16, 32, 64, 128};

    /**
     * Batch operation names loaded from R.array.batch_name; index i names the flag at
     * operateFlagList[i], so the two arrays must keep the same length and order.
     */
    private String[] operateStrList;

    /**
     * Shared scratch list of label texts. initializeViews clears and refills it for each row, then
     * turns it into label views at the end of the same call, so it holds only the row currently
     * being bound.
     */
    private List<String> list = new ArrayList<>(5);

    /**
     * Reused by enableChoice: maps an index in operateFlagList to that flag for each flag the
     * tapped order allows. It is cleared at the start of every call.
     */
    private SparseIntArray intArray;

    public OrderManagerAdapter(@LayoutRes int layoutResId, @Nullable List<MobileUserOrderListBean> data,
                               Context context) {
        // Row taps go to this adapter's onItemClick, which opens the order detail screen.
        super(layoutResId, data, context);
        setOnItemClickListener(this);
        operateStrList = context.getResources().getStringArray(R.array.batch_name);
        intArray = new SparseIntArray();
    }

    public void setOnOpenOrCloseChoiceListener(OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener) {
        this.onOpenOrCloseChoiceListener = onOpenOrCloseChoiceListener;
    }

    @Override
    protected void convert(OrderManagerViewHolder helper, MobileUserOrderListBean item) {
        // The bound bean is not used directly; the row is read again by adapter position inside
        // initializeViews.
        int position = helper.getAdapterPosition();
        initializeViews(helper, position);
    }

    private void initializeViews(OrderManagerViewHolder helper, int position) {
        final MobileUserOrderListBean orderBean = getItem(position);

        // Clear the shared label list and the label container first, because a recycled row would
        // otherwise keep the previous order's labels.
        list.clear();
        helper.orderLabel.removeAllViews();
        list.add(orderBean.getOrderStyle() == 1 ? context.getString(R.string.user_order_txt) : context.getString(R.string.merchant_order_txt));
        list.add(orderBean.getRealNameFlag() ? context.getString(R.string.is_real_Name) : context.getString(R.string.is_not_real_name));
        list.add(orderBean.getPayFlag() ? context.getString(R.string.already_payment_order_txt) : context.getString(R.string.non_payment_order_txt));
        list.add("OTCZS".equals(orderBean.getProductType()) ? context.getString(R.string.tczs_txt) : context.getString(R.string.tcys_txt));
        // A non-null assign user id alone adds the extra label; its value is not checked.
        if (orderBean.getAssignUserId() != null) {
            list.add(context.getString(R.string.business_management_txt));
        }
        // 是否代收货款
        if (orderBean.isCollectDelivery()) {
            list.add(context.getString(R.string.cmd_collection_of_goods));
        }

        // Row title shows the booking number, plus the goods count when there are two or more. A
        // quantity of 0 or 1 shows the booking number alone.
        int goodsNumber = StringUtil.formatInt(orderBean.getGoodsTotalQty());
        final String busiBookNoText;
        if (goodsNumber > 1) {
            busiBookNoText = mContext.getString(R.string.busibookno_and_goods_number, orderBean.getBusiBookNo(),
                    String.valueOf(goodsNumber));
        } else {
            busiBookNoText = orderBean.getBusiBookNo();
        }
        helper.orderIdTv.setText(busiBookNoText);
        helper.mSenderInfo.setText(context.getString(R.string.name_and_phone_txt, StringUtil.format(orderBean.getStartLinkMan()), StringUtil.format(orderBean.getStartTel())));
        helper.mSenderAddress.setText(StringUtil.format(orderBean.getStartAddress()));
        helper.mReceiverInfo.setText(context.getString(R.string.name_and_phone_txt, StringUtil.format(orderBean.getDestLinkMan()), StringUtil.format(orderBean.getDestTel())));
        helper.mReceiverAddress.setText(StringUtil.format(orderBean.getDestAddress()));
        // A null or zero predicted value shows the offline-settlement text instead. BigDecimal
        // compareTo is used so that 0.00 also counts as zero, which equals() would not do.
        if (orderBean.getPredictValue() != null && orderBean.getPredictValue().compareTo(BigDecimal.ZERO) != 0) {
            String strPrice = StringUtils.formatAmt(orderBean.getPredictValue()) + CurrencyUtils.getCurrency(orderBean.getPredictCurr());
            Spannable wordtoSpan = new SpannableString(strPrice);
            // Only the currency suffix gets the 30px span. For example, with a 6-character amount
            // and a 1-character currency string, the text is 7 characters long and the span covers
            // [6, 7).
            wordtoSpan.setSpan(new AbsoluteSizeSpan(30), strPrice.length() - CurrencyUtils.getCurrency(orderBean.getPredictCurr()).length(), strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.priceTv.setText(wordtoSpan);
            helper.priceTv.setTextSize(24);
        } else {
            helper.priceTv.setText(R.string.offline_settlement);
            helper.priceTv.setTextSize(20);
        }
        // MessageFormat joins the label and the description; a null description would be formatted
        // as the text "null".
        helper.descTv.setText(MessageFormat.format("{0}{1}", context.getResources().getString(R.string.desc_txt), orderBean.getDescription()));
        if (!TextUtils.isEmpty(orderBean.getNarrate())) {
            helper.orderReqTv.setText(MessageFormat.format("{0}{1}", context.getResources().getString(R.string.option_req_txt), orderBean.getNarrate()));
        } else {
            helper.orderReqTv.setText(MessageFormat.format("{0}{1}", context.getResources().getString(R.string.option_req_txt), context.getResources().getString(R.string.option_req_not_txt)));
        }
        int busiCtrl = orderBean.getBusiCtrl();
        // First distance runs from the device's current GPS fix to the pickup point, and is empty
        // when there is no fix.
        helper.firstDistance.setText(getLocation(StringUtil.formatDouble(orderBean.getStartLatitude()), StringUtil.formatDouble(orderBean.getStartLongitude())));
        // The server mileage is scaled by 1000 before formatting. For example, 2.5 becomes
        // "2500.0". The straight-line distance between the pickup and destination coordinates is
        // used only when no mileage is given.
        if (orderBean.getBfMileage() != null) {
            helper.secondDistance.setText(StringUtils.formatDistance(context, orderBean.getBfMileage().multiply(BigDecimal.valueOf(1000)).toString()));
        } else {
            helper.secondDistance.setText(getLocation(StringUtil.formatDouble(orderBean.getStartLatitude()), StringUtil.formatDouble(orderBean.getStartLongitude()), StringUtil.formatDouble(orderBean.getDestLatitude()), StringUtil.formatDouble(orderBean.getDestLongitude())));
        }

        // Re-enable the button on every bind, because the pickup branch below may disable it and
        // the view is recycled.
        helper.confirmBtn.setEnabled(true);
        // Tag 0 means the confirm and cancel listeners take no order action: confirm shows the
        // no-option toast and cancel does nothing.
        int tag = 0;
        switch (getOrderStatue(busiCtrl)) {
            case ORDER_CONFIRM:
                // Confirm and depart rows get an action button only when the start or destination
                // locus is set; otherwise all three buttons are hidden and the tag stays 0.
                if (orderBean.getStartLocus() != null || orderBean.getDestnLocus() != null) {
                    tag = 1;
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setText(R.string.cmd_receive);
                } else {
                    helper.confirmBtn.setVisibility(View.GONE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                }
                break;

            case ORDER_DEPART:
                if (orderBean.getStartLocus() != null || orderBean.getDestnLocus() != null) {
                    tag = 3;
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setText(R.string.cmd_delivery);
                } else {
                    helper.confirmBtn.setVisibility(View.GONE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                }
                break;

            case ORDER_PICKUP:
                // Only code 20 sets up the delivery-verify button. For code 25 the tag stays 0 and
                // all action buttons are hidden.
                if (busiCtrl == 20) {
                    tag = 4;
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setText(R.string.cmd_delivery_verify);

                    // A cash-on-delivery order with POD as its destination locus keeps the button
                    // enabled only if the logged-in user also has the collect-delivery permission.
                    if ("POD".equals(orderBean.getDestnLocus()) && orderBean.isCollectDelivery()) {
                        helper.confirmBtn.setEnabled(AppContext.getInstance().getUserBean().isCollectDelivery());
                    }
                } else {
                    helper.confirmBtn.setVisibility(View.GONE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                }
                break;
            // Covers states 1 and 6 from getOrderStatue. The button appears only for busiCtrl 5,
            // -3 or -2, and its tag stays 0, so tapping it shows the no-option toast.
            default:
                helper.cancelBtn.setVisibility(View.GONE);
                helper.payBtn.setVisibility(View.GONE);
                if (busiCtrl == 5) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_finished);
                } else if (busiCtrl == -3) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_cancel_finish);
                } else if (busiCtrl == -2) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_refuse_finish);
                } else {
                    helper.confirmBtn.setVisibility(View.GONE);
                }
                break;
        }

        // Listeners are created fresh on every bind so each one holds this row's bean and tag
        // rather than the values of a recycled row.
        ConfirmOnClickListener confirmOnClickListener = new ConfirmOnClickListener(tag, orderBean);
        helper.confirmBtn.setOnClickListener(confirmOnClickListener);
        CancelOnClickListener cancelOnClickListener = new CancelOnClickListener(tag, orderBean);
        helper.cancelBtn.setOnClickListener(cancelOnClickListener);
        PayOnClickListener payOnClickListener = new PayOnClickListener(orderBean);
        helper.payBtn.setOnClickListener(payOnClickListener);
        // The four contact buttons share the adapter's onClick, which reads the order back from
        // the view tag.
        helper.mSenderChat.setOnClickListener(this);
        helper.mSenderChat.setTag(orderBean);
        helper.mSenderPhone.setOnClickListener(this);
        helper.mSenderPhone.setTag(orderBean);
        helper.mReceiverChat.setOnClickListener(this);
        helper.mReceiverChat.setTag(orderBean);
        helper.mReceiverPhone.setOnClickListener(this);
        helper.mReceiverPhone.setTag(orderBean);

        // The listener and the position tag are set before setChecked below. The callback that
        // setChecked fires therefore writes the current row's state back to the correct position,
        // not to the position a recycled view held before.
        helper.order.setOnCheckedChangeListener(this);
        helper.order.setTag(position);

        // Choice state 2 hides the checkbox, state 1 checks it, and any other value shows it
        // unchecked.
        int choiceState = getChoiceState(position);
        if (choiceState == 2) {
            helper.order.setVisibility(View.GONE);
        } else {
            helper.order.setVisibility(View.VISIBLE);
            helper.order.setChecked(choiceState == 1);
        }

        for (String str : list) {
            // Each label is inflated from its own layout and appended with right and bottom
            // margins converted from dp.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.item_order_label, null);
            textView.setText(str);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DisplayUtils.dip2px(this.context, 8), DisplayUtils.dip2px(this.context, 2));
            helper.orderLabel.addView(textView, lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Also handles the multi-choice submit view, which has no order tag, so the null check
        // below lets that view id through.
        OnDoubleClickUtil.confiltClick(v);
        MobileUserOrderListBean orderListBean = (MobileUserOrderListBean) v.getTag();

        if (orderListBean == null && v.getId() != R.id.tv_multi_choice) {
            ToastUtils.toastShort(R.string.order_data_exception_one);
            return;
        }

        String userPhone = "";
        // Chat buttons collect the matching phone number and fall through to ChatUtils.chat at the
        // end. Phone buttons dial and return at once.
        if (v.getId() == R.id.ib_sender_chat) {
            userPhone = orderListBean.getStartTel();
        } else if (v.getId() == R.id.ib_sender_phone) {
            PhoneUtils.phoneCall(context, orderListBean.getStartTel());
            return;
        } else if (v.getId() == R.id.ib_receiver_chat) {
            userPhone = orderListBean.getDestTel();
        } else if (v.getId() == R.id.ib_receiver_phone) {
            PhoneUtils.phoneCall(context, orderListBean.getDestTel());
            return;
        } else {
            // The multi-choice submit view shares this handler but carries no order tag; the tag
            // check above lets it through to here.
            if (v.getId() == R.id.tv_multi_choice) {
                multiChoice();
            }
            return;
        }

        ChatUtils.chat(userPhone);
    }

    @Override
    protected void enableChoice(int position) {
        // Works out which batch operations this order allows by testing each single-bit flag
        // against operateFlag. For example, operateFlag 3 matches flags 1 and 2 at indices 0 and
        // 1, so a dialog is shown. operateFlag 128 matches only index 6, so type 128 is applied
        // directly. A value with none of the listed bits only shows a toast.
        intArray.clear();
        MobileUserOrderListBean orderListBean = getItem(position);
        int operateFlag = orderListBean.getOperateFlag();
        for (int i = 0; i < operateFlagList.length; i++) {
            if ((operateFlagList[i] & operateFlag) == operateFlagList[i]) {
                intArray.put(i, operateFlagList[i]);
            }
        }
        if (intArray.size() > 1) {
            showDialog(intArray, position);
        } else if (intArray.size() == 1) {
            setChoiceType(intArray.valueAt(0));
            canChoice(position);
        } else {
            ToastUtils.toastShort("此订单无法进行批量操作");
        }
    }

    @Override
    protected void optionalChoice(int position) {
        // Runs after the choice type is set. It opens batch mode through the listener, then marks
        // which rows can be selected.
        int choiceType = getChoiceType();
        int count = getItemCount();

        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(true, choiceType);

        for (int i = 0; i < count; i++) {
            MobileUserOrderListBean orderListBean = getItem(i);
            // The tapped row starts out checked, with state 1.
            if (position == i) {
                initChoiceState(i, 1);
                continue;
            }

            // For type 4, a row becomes selectable only if it allows that operation and shares the
            // tapped order's route schema id. For any other type, the permission bit alone
            // decides. Rows that fail these checks keep whatever state they had.
            if (choiceType == 4 &&
                    (orderListBean.getOperateFlag() & choiceType) == choiceType &&
                    getItem(position).getRouteSchemaId().equals(orderListBean.getRouteSchemaId())) {
                initChoiceState(i, 0);
            } else if (choiceType != 4 &&
                    (orderListBean.getOperateFlag() & choiceType) == choiceType) {
                initChoiceState(i, 0);
            }
        }

    }

    private void multiChoice() {
        // Collects the checked orders in list order. indexOf returns the first equal element's
        // position, so beans that compare equal all share the first one's choice state.
        List<MobileUserOrderListBean> list = new ArrayList<>();
        List<MobileUserOrderListBean> orderList = getData();
        for (MobileUserOrderListBean orderBean : orderList) {
            if (getChoiceState(orderList.indexOf(orderBean)) == 1) {
                list.add(orderBean);
            }
        }
        if (list.isEmpty()) {
            ToastUtils.toastShort("请选择订单进行批量指派！");
            return;
        }

        int choiceType = getChoiceType();
        // Batch mode is closed through the listener before the chosen action starts, so the list
        // leaves selection mode even when an action opens another screen.
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false, 0);
        switch (choiceType) {
            case 0x1:
                Intent batchAssignedIntent = new Intent(context, ScanActivity.class);
                // Batch receipt starts the scanner with id 1 and the selected orders' numbers, the
                // only ones it accepts.
                batchAssignedIntent.putExtra("id", 1);
                // The scanner receives the booking numbers of all selected orders as a string list
                // extra.
                ArrayList<String> busiNo = new ArrayList<>();
                for (MobileUserOrderListBean bean : list) {
                    busiNo.add(bean.getBusiBookNo());
                }
                batchAssignedIntent.putStringArrayListExtra("busiBookNo", busiNo);
                context.startActivity(batchAssignedIntent);
                break;
            // Type 2 sends every selected order in one depart task, the same call a single row's
            // delivery button makes with a one-item list.
            case 0x2:
                BatchCalcForPriceListener listener = new BatchCalcForPriceListener(context);
                listener.sendBatchDepartTask(list);
                break;
            case 0x80:
                BatchDeliveryConfirmListener deliveryListener = new BatchDeliveryConfirmListener(context);
                deliveryListener.sendBatchDeliveryConfirmTask(list);
                break;
            // Any other choice type only closes batch mode and does nothing with the selection.
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == R.id.cb_order) {
            // The row checkbox's tag holds the adapter position set during binding; its new
            // checked value is stored as choice state 1 or 0.
            int position = (int) compoundButton.getTag();
            putChoiceState(position, b ? 1 : 0);
        } else if (id == R.id.cb_multi_choice) {
            // The select-all checkbox calls allChoice when checked and reverseChoice when
            // unchecked.
            if (b) {
                allChoice();
            } else {
                reverseChoice();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        OnDoubleClickUtil.confiltClick(view);
        MobileUserOrderListBean orderBean = getItem(position);
        Intent intent = new Intent(context, OrderManagerDetailActivity.class);
        // A row tap opens the detail screen in mode 4, while the confirm button on a pending order
        // uses mode 1 or 2.
        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(orderBean.getOrderId(), 4));
        context.startActivity(intent);
    }

    /**
     * 计算当前位置到指定坐标的距离
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private String getLocation(double lat, double lng) {
        // Returns an empty string when GPSMgr has no location fix, so the first distance label is
        // left blank.
        String distance = "";
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            distance = BaiduMapUtil.getDistance(
                    GPSMgr.getInstance(context).getLocationInfo().getLat(),
                    GPSMgr.getInstance(context).getLocationInfo().getLng(),
                    lat, lng);
            distance = StringUtils.formatDistance(context, distance);
        }
        return distance;
    }

    private String getLocation(double startLat, double startLng, double distLat, double distLng) {
        // The straight-line distance between two given points; the device location is not used.
        String distance = BaiduMapUtil.getDistance(startLat, startLng, distLat, distLng);
        return StringUtils.formatDistance(context, distance);
    }

    private void showDialog(final SparseIntArray array, final int position) {
        // Builds two parallel lists: option i shows the name at operateStrList[key], and
        // checkedList[i] holds that operation's flag. The dialog's item index can then be mapped
        // straight to a choice type. For example, {0:1, 1:2} shows two names, and picking the
        // second sets choice type 2.
        final List<String> optionList = new ArrayList<>();
        final List<Integer> checkedList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            optionList.add(operateStrList[array.keyAt(i)]);
            checkedList.add(array.valueAt(i));
        }

        new AlertDialog.Builder(context).setTitle("请选择批量操作")
                .setItems(optionList.toArray(new String[optionList.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Picking an item sets the choice type and starts selection from the
                        // tapped position. Cancel only closes the dialog and leaves batch mode
                        // unopened.
                        setChoiceType(checkedList.get(i));
                        canChoice(position);
                    }
                }).setNegativeButton(R.string.cmd_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    /**
     * 根据业务状态码判断当前订单所属状态
     */
    private int getOrderStatue(int busiCtrl) {
        // Maps a business code to a row state: 1 → 2 (confirm), 40 → 3 (depart), 20 or 25 → 4
        // (pickup), -4 or -5 → 6. Every other code keeps 1. States 1 and 6 both reach the default
        // branch in initializeViews.
        int index = 1;
        if (busiCtrl == 1) {
            index = 2;
        } else if (busiCtrl == 40) {
            index = 3;
        } else if (busiCtrl == 20 || busiCtrl == 25) {
            index = 4;
        } else if (busiCtrl == -4) {
            index = 6;
        } else if (busiCtrl == -5) {
            index = 6;
        }
        return index;
    }

    /**
     * 点击事件监听器
     */
    private class CancelOnClickListener implements View.OnClickListener {

        /**
         * The row tag from initializeViews. Only tag 1 (the confirm state) opens the refuse
         * screen, with option type 1.
         */
        private int mTag;
        private MobileUserOrderListBean bean;

        CancelOnClickListener(int tag, MobileUserOrderListBean bean) {
            mTag = tag;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            if (mTag == 1) {   // 待确认状态，点击进入拒绝接单界面
                Intent intent = new Intent(context, RefuseOrderActivity.class);
                intent.putExtra("ORDER_ID", bean.getOrderId());
                intent.putExtra("busiBookNo", bean.getBusiBookNo());
                intent.putExtra("optionType", 1);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Looks up every child view once when the row is created, so binding does not search the view
     * tree again.
     */
    static class OrderManagerViewHolder extends BaseViewHolder {

        private TextView orderIdTv;
        private TextView priceTv;
        private TextView descTv;
        private TextView orderReqTv;
        private Button confirmBtn;
        private Button cancelBtn;
        private Button payBtn;
        private CheckBox order;
        private TextView firstDistance;
        private TextView secondDistance;
        private FlexboxLayout orderLabel;
        private TextView mSenderInfo;
        private TextView mSenderAddress;
        private ImageButton mSenderChat;
        private ImageButton mSenderPhone;
        private TextView mReceiverInfo;
        private TextView mReceiverAddress;
        private ImageButton mReceiverChat;
        private ImageButton mReceiverPhone;

        OrderManagerViewHolder(View view) {
            super(view);

            orderIdTv = (TextView) view.findViewById(R.id.tv_order_id);
            priceTv = (TextView) view.findViewById(R.id.tv_order_price);
            descTv = (TextView) view.findViewById(R.id.tv_order_desc);
            orderReqTv = (TextView) view.findViewById(R.id.tv_order_require);
            confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
            cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            payBtn = (Button) view.findViewById(R.id.pay_bill_btn);
            order = (CheckBox) view.findViewById(R.id.cb_order);

            firstDistance = (TextView) view.findViewById(R.id.tv_first_distance);
            secondDistance = (TextView) view.findViewById(R.id.tv_second_distance);
            orderLabel = (FlexboxLayout) view.findViewById(R.id.ll_order_label);

            // 发货人信息
            mSenderInfo = (TextView) view.findViewById(R.id.tv_sender_info);
            mSenderAddress = (TextView) view.findViewById(R.id.tv_sender_address);
            mSenderChat = (ImageButton) view.findViewById(R.id.ib_sender_chat);
            mSenderPhone = (ImageButton) view.findViewById(R.id.ib_sender_phone);

            // 收货人信息
            mReceiverInfo = (TextView) view.findViewById(R.id.tv_receiver_info);
            mReceiverAddress = (TextView) view.findViewById(R.id.tv_receiver_address);
            mReceiverChat = (ImageButton) view.findViewById(R.id.ib_receiver_chat);
            mReceiverPhone = (ImageButton) view.findViewById(R.id.ib_receiver_phone);
        }
    }

    /**
     * 点击事件监听器
     */
    private class ConfirmOnClickListener implements View.OnClickListener {

        /**
         * The row tag chooses the action: 1 opens the detail screen to accept the order, 3 sends a
         * one-order depart task, 4 runs the delivery check. Any other tag only shows a toast.
         */
        private int mTag;
        private MobileUserOrderListBean bean;

        ConfirmOnClickListener(int tag, MobileUserOrderListBean bean) {
            mTag = tag;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            if (mTag == 1) {   // 待确认状态，点击进入确认接单界面
                Intent intent = new Intent(context, OrderManagerDetailActivity.class);
                // Detail mode 1 is used for orderStyle 1, which is labelled a user order, and mode
                // 2 for every other style.
                intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean.getOrderId(), bean.getOrderStyle() == 1 ? 1 : 2));
                context.startActivity(intent);
            } else if (mTag == 2) {
                Intent intent = new Intent(context, UserInfoOrderDetailActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                context.startActivity(intent);
            } else if (mTag == 3) { // 配送，提交出发任务
                List<MobileUserOrderListBean> list = new ArrayList<>();
                list.add(bean);
                BatchCalcForPriceListener listener = new BatchCalcForPriceListener(context);
                listener.sendBatchDepartTask(list);
            } else if (mTag == 4) { // 送货确认
                // A POD order that collects goods payment or has pay type 1 goes to the detail
                // screen with a combined mode and returns early. The mode is built from bits: 5
                // for collection, 6 for pay type 1, and 5 | 6 = 7 when both apply.
                if ("POD".equals(bean.getDestnLocus())) {
                    if (bean.isCollectDelivery() || bean.getPayType() == 1) {
                        Intent intent = new Intent(mContext, OrderManagerDetailActivity.class);
                        int productType = 0;
                        if (bean.isCollectDelivery()) {
                            productType = productType | 5;
                        }
                        if (bean.getPayType() == 1) {
                            productType = productType | 6;
                        }
                        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean.getOrderId(), productType));
                        mContext.startActivity(intent);
                        return;
                    }
                }
                // Every other order in tag 4 has its delivery fields copied into a
                // DeliveryVerifyBean, which is passed to DeliveryVerifyUtils.tcys, using the
                // destination coordinates and phone.
                DeliveryVerifyBean deliveryVerifyBean = new DeliveryVerifyBean();
                deliveryVerifyBean.setBusiBookNo(bean.getBusiBookNo());
                deliveryVerifyBean.setDestnLocus(bean.getDestnLocus());
                deliveryVerifyBean.setLatitude(bean.getDestLatitude());
                deliveryVerifyBean.setLongitude(bean.getDestLongitude());
                deliveryVerifyBean.setOrderFrom(bean.getOrderFrom());
                deliveryVerifyBean.setOrderId(bean.getOrderId());
                deliveryVerifyBean.setOrderStyle(bean.getOrderStyle());
                deliveryVerifyBean.setPhoneTel(bean.getDestTel());
                deliveryVerifyBean.setProductType(bean.getProductType());
                deliveryVerifyBean.setScheducarno(bean.getScheducarno());
                deliveryVerifyBean.setSubOrderList(bean.getSubOrderList());
                deliveryVerifyBean.setTempCneeCustLinkTel(bean.getTempCneeCustLinkTel());
                DeliveryVerifyUtils.tcys(mContext, deliveryVerifyBean);
            } else {
                ToastUtils.toastShort(R.string.cmd_no_option);
            }
        }
    }

    /**
     * 点击事件监听器
     */
    private class PayOnClickListener implements View.OnClickListener {

        /**
         * Holds the row's bean passed in at bind time.
         */
        private MobileUserOrderListBean bean;

        PayOnClickListener(MobileUserOrderListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
        }
    }

}
