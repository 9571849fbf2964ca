/*
 * Turns a list of order beans into order cards for a courier's order-management screen, and turns
 * taps on those cards into the next screen or task. Binding maps each order's raw business code to
 * a status group and fills in the labels, distances and button set. It also stores an action tag
 * that the confirm and cancel listeners switch on. A long-press style choice mode works out which
 * batch operations an order supports, marks the orders eligible for that operation, and hands the
 * checked orders to a scanner, a dispatch screen or a batch delivery task. The row list, the
 * reusable label list and the choice state kept by the multi-choice base class are shared by all
 * of these paths.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.RefuseOrderActivity;
import com.renvelia.tcys.view.ordermanager.activity.UserInfoOrderDetailActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.cityexpress.view.ordermanager.listener.BatchDeliveryConfirmListener;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.DeliveryVerifyBean;
import com.renvelia.system.common.bean.MobileUserOrderListBean;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.system.utils.DeliveryVerifyUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds order cards and acts as listener for row taps, map icons, the batch button and the
 * checkboxes, telling the views apart by id.
 */
public class OrderManagerAdapter extends BaseMultiChoiceAdapter<MobileUserOrderListBean, OrderManagerAdapter.OrderManagerViewHolder>
    implements BaseMultiChoiceAdapter.OnItemClickListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 可批量操作的类型 扫描->1,指派->4
     */
    private int[] operateFlagList = {1, 2, 4, 8, 32, 64, 128};

    /**
     * Built by enableChoice: maps an index into operateFlagList, which is also an index into
     * operateStrList, to the flag value at that index. Cleared on every call.
     */
    private SparseIntArray intArray;
    /**
     * One label list reused by every binding; initializeViews clears it first so labels from a
     * recycled row never carry over.
     */
    private List<String> list = new ArrayList<>(5);
    /**
     * Used by optionalChoice and multiChoice without a null check, so it must be set before choice
     * mode is entered or a batch is sent.
     */
    private OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener;
    /**
     * 按钮操作类型
     */
    private static final int POP_TYPE_SCAN = 1;
    /**
     * Tag for an order in transfer; on the cancel button it opens the pending-dispatch screen, and
     * on the confirm button it opens the user-order detail.
     */
    private static final int POP_TYPE_RECEIVER = 2;
    /**
     * Tag for delivery verification; the cancel button uses it to open the refusal screen with
     * option type 3.
     */
    private static final int POP_TYPE_DISTRIBUTION = 4;
    /**
     * Only ORed into the detail-screen tag for unpaid freight, not used as a card tag.
     */
    private static final int POP_TYPE_PAYMENT = 6;

    /**
     * Labels from the batch_name array, looked up by the indices stored in intArray, so the array
     * must list names in the same order as operateFlagList.
     */
    private String[] operateStrList;

    public void setOnOpenOrCloseChoiceListener(OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener) {
        this.onOpenOrCloseChoiceListener = onOpenOrCloseChoiceListener;
    }

    /**
     * Registers itself as the row click listener, so every row tap goes to onItemClick.
     */
    public OrderManagerAdapter(@LayoutRes int layoutResId, @Nullable List<MobileUserOrderListBean> data,
                               Context context) {
        super(layoutResId, data, context);
        setOnItemClickListener(this);
        operateStrList = context.getResources().getStringArray(R.array.batch_name);
        intArray = new SparseIntArray();
    }

    /**
     * Ignores the passed bean and reads the item again by adapter position, because the checkbox
     * tag and the choice state are both keyed by that position.
     */
    @Override
    protected void convert(OrderManagerViewHolder helper, MobileUserOrderListBean bean) {
        int position = helper.getAdapterPosition();
        initializeViews(helper, position);
    }

    /**
     * Fills one card and wires its listeners. The label list is built before the status switch
     * because status group 6 appends a return label, and the label views are inflated only at the
     * end so that label is included.
     */
    private void initializeViews(OrderManagerViewHolder helper, int position) {
        MobileUserOrderListBean mobileOrderListBean = getItem(position);
        // Flag 1 gives a green dot and 0 a purple dot. Other values are not handled here.
        if(mobileOrderListBean.getFictitiousFlag()==1){
            helper.isRealOrder.setVisibility(View.VISIBLE);
            helper.isRealOrder.setBackgroundResource(R.drawable.shape_round_green);
        }else if(mobileOrderListBean.getFictitiousFlag()==0){
            helper.isRealOrder.setVisibility(View.VISIBLE);
            helper.isRealOrder.setBackgroundResource(R.drawable.shape_round_purple);
        }
        // A null coupon flag counts the same as 0 and hides the coupon icon.
        if(mobileOrderListBean.getCouponFlag()==null||mobileOrderListBean.getCouponFlag()==0){
            helper.isCoupon.setVisibility(View.GONE);
        }else if(mobileOrderListBean.getCouponFlag()==1){
            helper.isCoupon.setVisibility(View.VISIBLE);
        }
        list.clear();
        helper.orderLabel.removeAllViews();
        // Labels, in order: order style, real-name, paid, product type, then the optional
        // assigned-call, failure and collect-on-delivery labels.
        list.add(mobileOrderListBean.getOrderStyle() == 1 ? context.getString(R.string.user_order_txt)
                : context.getString(R.string.merchant_order_txt));
        list.add(mobileOrderListBean.getRealNameFlag() ? context.getString(R.string.is_real_Name)
                : context.getString(R.string.is_not_real_name));//是否实名寄件
        list.add(mobileOrderListBean.getPayFlag() ? context.getString(R.string.already_payment_order_txt)
                : context.getString(R.string.non_payment_order_txt));//是否付款
        list.add("OTCZS".equals(mobileOrderListBean.getProductType()) ?
                context.getString(R.string.tczs_txt) : context.getString(R.string.tckd_txt));  //产品类型
        if (mobileOrderListBean.getAssignUserId() != null) {//是否是指定呼叫
            list.add(context.getString(R.string.business_management_txt));
        }
        if (mobileOrderListBean.getFailureTimes() > 0) {//是否有失败记录
            list.add(context.getString(R.string.failure_order_txt));
        }
        if (mobileOrderListBean.isCollectDelivery()) {//是否代收货款
            list.add(context.getString(R.string.cmd_collection_of_goods));
        }

        // With more than one goods item the count is shown next to the booking number. For
        // example, a quantity of 3 goes into the busibookno_and_goods_number format, while 1 or 0
        // shows the bare number.
        int i = StringUtil.formatInt(mobileOrderListBean.getGoodsTotalQty());
        String orderID = i > 1 ? mContext.getString(R.string.busibookno_and_goods_number,
                mobileOrderListBean.getBusiBookNo(), String.valueOf(i))
                : mobileOrderListBean.getBusiBookNo();
        helper.orderIdTv.setText(orderID);

        // Only orders with the styd flag show the express order number line; others hide it so a
        // recycled row does not keep it.
        if (mobileOrderListBean.isStydFlag()) {
            helper.otherOrderId.setVisibility(View.VISIBLE);
            helper.otherOrderId.setText(mContext.getString(R.string.other_busibookno,
                    StringUtil.format(mobileOrderListBean.getExpressOrderNo())));
        } else {
            helper.otherOrderId.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mobileOrderListBean.getOrderRouteInfo())) {
            helper.routingInformation.setVisibility(View.GONE);
        } else {
            helper.routingInformation.setVisibility(View.VISIBLE);
            helper.routingInformation.setText(mobileOrderListBean.getOrderRouteInfo());
        }

        // A null predicted value is formatted from an empty string. The currency text is appended
        // after the amount so the span below can target the end of the string.
        String priceStr = StringUtils.formatAmt(
                mobileOrderListBean.getPredictValue() == null ? ""
                        : mobileOrderListBean.getPredictValue().toString())
                + CurrencyUtils.getCurrency(mobileOrderListBean.getPredictCurr());
        Spannable spannable = new SpannableString(priceStr);
        // Enlarges only the currency suffix. For example, a 6-character string whose currency text
        // is 1 character gets the 30px size on index 5 to 6.
        spannable.setSpan(
                new AbsoluteSizeSpan(30), priceStr.length()
                - CurrencyUtils.getCurrency(mobileOrderListBean.getPredictCurr()).length(),
                priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.priceTv.setText(spannable);
        helper.startAdrTv.setText(mobileOrderListBean.getStartAddress());
        helper.endAdrTv.setText(mobileOrderListBean.getDestAddress());
        helper.descTv.setText(MessageFormat.format("{0}{1}",
                context.getResources().getString(R.string.desc_txt), mobileOrderListBean.getDescription()));
        if (!TextUtils.isEmpty(mobileOrderListBean.getNarrate())) {
            helper.orderReqTv.setText(MessageFormat.format("{0}{1}", context.
                            getResources().getString(R.string.option_req_txt),
                    mobileOrderListBean.getNarrate()));
        } else {
            helper.orderReqTv.setText(MessageFormat.format("{0}{1}", context.
                    getResources().getString(R.string.option_req_txt), context.
                    getResources().getString(R.string.option_req_not_txt)));
        }

        // The raw code drives the status switch through getOrderStatue, but the cases still test
        // the raw value, for example 40 against 22 inside group 4.
        int busiCtrlCode = mobileOrderListBean.getBusiCtrl();
        int confirmTag = 0;
        //当前坐标到开始位置距离
        helper.firstDistance.setText(getLocation(StringUtil.formatDouble(mobileOrderListBean.getStartLatitude()),
                StringUtil.formatDouble(mobileOrderListBean.getStartLongitude())));
        //目的地位置距离
        if (mobileOrderListBean.getBfMileage() != null) {
            // A stored mileage is scaled by 1000 before formatting, so 2.5 becomes "2500.0".
            // Without it, the distance is computed from the start and destination coordinates.
            String distance = mobileOrderListBean.getBfMileage().multiply(BigDecimal.valueOf(1000L)).toString();
            helper.secondDistance.setText(StringUtils.formatDistance(context, distance));
        } else {//计算距离
            helper.secondDistance.setText(getLocation(StringUtil.formatDouble(mobileOrderListBean.getStartLatitude()),
                    StringUtil.formatDouble(mobileOrderListBean.getStartLongitude()),
                    StringUtil.formatDouble(mobileOrderListBean.getDestLatitude()),
                    StringUtil.formatDouble(mobileOrderListBean.getDestLongitude())));
        }
        String startLocus = mobileOrderListBean.getStartLocus();
        String destnLocus = mobileOrderListBean.getDestnLocus();
        // Re-enabled on every bind because only the delivery-verify branch may disable it, and a
        // recycled row would otherwise stay disabled.
        helper.confirmBtn.setEnabled(true);
        // Group 2 is raw code 1, group 4 is 40, 25 or 22, and group 6 is -4 or -5. Every other
        // code falls to default with tag 0.
        switch (getOrderStatue(busiCtrlCode)) {
            case 2:
                confirmTag = POP_TYPE_SCAN;
                // An order with neither start nor destination locus gets no buttons and tag 0.
                // Otherwise only the receive button shows, and its tag 1 sends a tap to detail or
                // the scanner.
                if (startLocus == null && destnLocus == null) {
                    confirmTag = 0;
                    helper.confirmBtn.setVisibility(View.GONE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                } else {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setText(R.string.cmd_receive);
                    helper.cancelBtn.setText(R.string.cmd_cancel_order);
                }
                break;

            case 4:
                // For code 40 the dispatch button needs all of these: not OTCZS, start POP,
                // destination POD and no styd flag. The delivery-failure button needs a non-POP
                // start and a POD destination.
                if (busiCtrlCode == 40) {
                    confirmTag = POP_TYPE_DISTRIBUTION;
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    // 开始是POP、目的地是POD时可指派
                    if (!"OTCZS".equals(mobileOrderListBean.getProductType())
                            && POP_WAREHOUSE.equals(startLocus)
                            && POD_WAREHOUSE.equals(destnLocus)
                            && !mobileOrderListBean.isStydFlag()) {
                        helper.payBtn.setVisibility(View.VISIBLE);
                        helper.payBtn.setText(R.string.cmd_dispatch);
                    } else {
                        helper.payBtn.setVisibility(View.GONE);
                    }

                    if (!POP_WAREHOUSE.equals(startLocus)
                            && POD_WAREHOUSE.equals(destnLocus)) {
                        helper.cancelBtn.setVisibility(View.VISIBLE);
                        helper.cancelBtn.setText(R.string.cmd_delivery_failure);
                    }

                    helper.confirmBtn.setText(R.string.cmd_delivery_verify);

                    // For a collect-on-delivery order bound for POD, verification is allowed only
                    // when the logged-in user also has the collect-on-delivery flag.
                    if (POD_WAREHOUSE.equals(mobileOrderListBean.getDestnLocus()) &&
                            mobileOrderListBean.isCollectDelivery()) {
                        helper.confirmBtn.setEnabled(AppContext.getInstance().getUserBean().isCollectDelivery());
                    }

                } else if (busiCtrlCode == 22) {
                    // 重新派单
                    confirmTag = 9;
                    // Code 22 stores tag 9, which the confirm listener maps to the
                    // pending-dispatch screen with BATCH 1. The cancel listener has no case for 9.
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setText(R.string.cmd_re_dispatch);
                } else if (busiCtrlCode == 25) {
                    // Code 25 shows both buttons. Confirm opens the user-order detail, and cancel,
                    // through the same tag 2, opens the pending-dispatch screen.
                    confirmTag = POP_TYPE_RECEIVER;
                    helper.payBtn.setVisibility(View.GONE);
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.cancelBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_look_dispatch_state);
                    helper.cancelBtn.setText(R.string.cmd_re_dispatch);
                } else {
                    confirmTag = 0;
                }
                break;

            case 6:
                // Raw -4 gets the not-returned label and -5 the returned label. Both hide all
                // three buttons.
                int desc = mobileOrderListBean.getBusiCtrl() == -4 ? R.string.not_returned_order_txt
                        : R.string.returned_order_txt;
                confirmTag = 0;
                list.add(context.getString(desc));
                helper.cancelBtn.setVisibility(View.GONE);
                helper.confirmBtn.setVisibility(View.GONE);
                helper.payBtn.setVisibility(View.GONE);
                break;

            // Codes 5, 26, -3, -2 and 50 show a labelled confirm button. Because the tag is 0,
            // tapping it only shows the cmd_no_option toast.
            default:
                confirmTag = 0;
                if (busiCtrlCode == 5 || busiCtrlCode == 26) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_finished);
                } else if (busiCtrlCode == -3) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_cancel_finish);
                } else if (busiCtrlCode == -2) {
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_refuse_finish);
                } else if(busiCtrlCode==50){
                    helper.confirmBtn.setVisibility(View.VISIBLE);
                    helper.confirmBtn.setText(R.string.cmd_assistance_apply);
                }else {
                    helper.confirmBtn.setVisibility(View.GONE);
                }
                helper.cancelBtn.setVisibility(View.GONE);
                helper.payBtn.setVisibility(View.GONE);
        }
        // New listeners are made on each bind so they capture this row's tag and bean; a recycled
        // view must not act on a stale order.
        ConfirmOnClickListener confirmOnClickListener =
                new ConfirmOnClickListener(confirmTag, mobileOrderListBean);
        helper.confirmBtn.setOnClickListener(confirmOnClickListener);

        CancelOnClickListener cancelOnClickListener =
                new CancelOnClickListener(confirmTag, mobileOrderListBean);
        helper.cancelBtn.setOnClickListener(cancelOnClickListener);

        PayOnClickListener payOnClickListener = new PayOnClickListener(mobileOrderListBean);
        helper.payBtn.setOnClickListener(payOnClickListener);

        // The checkbox tag holds the position, which onCheckedChanged reads back to update the
        // choice state.
        helper.order.setOnCheckedChangeListener(this);
        helper.order.setTag(position);

        // The map icons carry the bean as their tag, and onClick casts it back to pick the
        // coordinates.
        helper.startLocation.setOnClickListener(this);
        helper.startLocation.setTag(mobileOrderListBean);

        helper.endLocation.setOnClickListener(this);
        helper.endLocation.setTag(mobileOrderListBean);

        // Choice state 2 hides the checkbox; 1 shows it checked, and any other value shows it
        // unchecked.
        int choiceState = getChoiceState(position);
        if (choiceState != 2) {
            helper.order.setVisibility(View.VISIBLE);
            helper.order.setChecked(choiceState == 1);
        } else {
            helper.order.setVisibility(View.GONE);
        }

        // Each label gets its own inflated view with 8dp right and 2dp bottom margins, so labels
        // wrap inside the flexbox.
        for (String string : list) {
            TextView flexboxLayout =
                    (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_label, null);

            flexboxLayout.setText(string);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams
                    (FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtils.dip2px(context, 8.0F), DisplayUtils.dip2px(context, 2.0F));
            helper.orderLabel.addView(flexboxLayout, params);
        }
    }

    /**
     * Tapping the start icon navigates to the start coordinates, tapping the end icon to the
     * destination, and tapping tv_multi_choice sends the checked orders as a batch.
     */
    @Override
    public void onClick(View view) {
        OnDoubleClickUtil.confiltClick(view);
        // The tag is cast before the id check, so it must be a bean or null for every view routed
        // here.
        MobileUserOrderListBean mchoiceUserOrderList = (MobileUserOrderListBean) view.getTag();
        if (view.getId() == R.id.iv_start_location) {
            location(mchoiceUserOrderList,
                    StringUtil.formatDouble(mchoiceUserOrderList.getStartLatitude()),
                    StringUtil.formatDouble(mchoiceUserOrderList.getStartLongitude()));
        } else if (view.getId() == R.id.iv_end_location) {
            location(mchoiceUserOrderList,
                    StringUtil.formatDouble(mchoiceUserOrderList.getDestLatitude()),
                    StringUtil.formatDouble(mchoiceUserOrderList.getDestLongitude()));
        } else if (view.getId() == R.id.tv_multi_choice) {
            multiChoice();
        }
    }

    /**
     * Acts on the card's confirm button using the tag chosen during binding; tag 0 and any
     * unmatched tag only show a toast.
     */
    private class ConfirmOnClickListener implements View.OnClickListener {
        private int mTag;
        private MobileUserOrderListBean bean;

        ConfirmOnClickListener(int tag,
                               MobileUserOrderListBean mobileOrderListBean) {
            mTag = tag;
            bean = mobileOrderListBean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            Intent intent;
            switch (mTag) {
                case POP_TYPE_SCAN:
                    // An order starting at POP opens the detail screen with tag 1; any other start
                    // opens the scanner without order data.
                    if (POP_WAREHOUSE.equals(bean.getStartLocus())) {
                        intent = new Intent(context, OrderManagerDetailActivity.class);
                        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean, POP_TYPE_SCAN));
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, ScanActivity.class);
                        context.startActivity(intent);
                    }
                    break;

                case POP_TYPE_RECEIVER:
                    intent = new Intent(context, UserInfoOrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getOrderId());
                    context.startActivity(intent);
                    break;

                case 9:
                    intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                    intent.putExtra("mobileUserOrder", bean);
                    intent.putExtra("BATCH", 1);
                    context.startActivity(intent);
                    break;

                case POP_TYPE_DISTRIBUTION:

                    // Orders bound for POD that collect goods payment or have pay type 1 go to the
                    // detail screen instead of verification. Collect-on-delivery ORs in 5 and
                    // unpaid freight ORs in POP_TYPE_PAYMENT (6), so both together give 7.
                    if (POD_WAREHOUSE.equals(bean.getDestnLocus()) &&
                            (bean.isCollectDelivery() || bean.getPayType() == 1)) {
                        int confirmTag = 0;
                        intent = new Intent(mContext, OrderManagerDetailActivity.class);
                        if (bean.isCollectDelivery()) {
                            confirmTag = confirmTag | 5;
                        }
                        if (bean.getPayType() == 1) {//待付款,支付运费
                            confirmTag = confirmTag | POP_TYPE_PAYMENT;
                        }
                        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean, confirmTag));
                        mContext.startActivity(intent);
                    } else {
                        // Every other delivery is verified directly: the destination contact,
                        // coordinates and sub-orders are copied into a DeliveryVerifyBean and
                        // passed to DeliveryVerifyUtils.tckd.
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
                        DeliveryVerifyUtils.tckd(context, deliveryVerifyBean);
                    }
                    break;
                default:
                    ToastUtils.toastShort(R.string.cmd_no_option);
            }
        }
    }

    /**
     * Acts on the card's cancel button. Tags 1 and 4 open the refusal screen, tag 2 opens
     * re-dispatch, and tags 0 and 9 do nothing.
     */
    private class CancelOnClickListener implements View.OnClickListener {

        private int mTag;

        private MobileUserOrderListBean bean;

        CancelOnClickListener(int tag, MobileUserOrderListBean mobileOrderListBean) {
            mTag = tag;
            bean = mobileOrderListBean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            Intent intent;
            switch (mTag) {
                case POP_TYPE_DISTRIBUTION:
                case POP_TYPE_SCAN:
                    intent = new Intent(context, RefuseOrderActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderId());
                    intent.putExtra("busiBookNo", bean.getBusiBookNo());
                    // The option type tells the refusal screen which case it is: 1 for refusing an
                    // unreceived order, 3 for delivery failure.
                    if (mTag == POP_TYPE_SCAN) {
                        intent.putExtra("optionType", 1);
                    } else {
                        intent.putExtra("optionType", 3);
                    }
                    context.startActivity(intent);
                    break;
                case POP_TYPE_RECEIVER:
                    intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                    intent.putExtra("mobileUserOrder", bean);
                    intent.putExtra("BATCH", 1);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Dispatches a single order by wrapping it in a one-element list. It passes BATCH 4, the same
     * extra the batch dispatch in multiChoice sends.
     */
    private class PayOnClickListener implements View.OnClickListener {

        private MobileUserOrderListBean bean;

        PayOnClickListener(MobileUserOrderListBean mobileOrderListBean) {
            bean = mobileOrderListBean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            List<MobileUserOrderListBean> mobileUserOrderList = new ArrayList<>();
            mobileUserOrderList.add(bean);
            Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
            intent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrderList);
            intent.putExtra("BATCH", 4);
            context.startActivity(intent);
        }
    }

    /**
     * Finds which batch operations an order supports. Each flag counts only if all its bits are
     * set in the order's operate flag. For example, flag 5 matches 1 and 4 and opens a chooser, 4
     * alone sets type 4 directly, and 0 shows a toast.
     */
    @Override
    protected void enableChoice(int position) {
        intArray.clear();
        int operateFlag = getItem(position).getOperateFlag();
        for (int i = 0; i < operateFlagList.length; i++) {
            if ((operateFlagList[i] & operateFlag) == operateFlagList[i]) {
                intArray.put(i, operateFlagList[i]);
            }
        }
        int size = intArray.size();

        if (size > 1) {
            showDialog(intArray, position);
        } else if (size == 1) {
            setChoiceType(intArray.valueAt(0));
            canChoice(position);
        } else {
            ToastUtils.toastShort("此订单无法进行批量操作");
        }
    }

    /**
     * Enters choice mode for the chosen type. The pressed row is checked, and every other row
     * whose operate flag contains the type is made selectable but unchecked; other rows are left
     * as they are.
     */
    @Override
    protected void optionalChoice(int position) {
        int choiceType = getChoiceType();
        int itemCount = getItemCount();
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(true, choiceType);
        for (int i = 0; i < itemCount; i++) {
            MobileUserOrderListBean item = getItem(i);
            if (position == i) {
                initChoiceState(i, 1);
            } else {
                // Batch dispatch, type 4, also requires the same route schema id as the pressed
                // order, so one batch never mixes routes.
                if (choiceType == 4
                        && (item.getOperateFlag() & choiceType) == choiceType
                        && getItem(position).getRouteSchemaId().equals(item.getRouteSchemaId())) {
                    initChoiceState(i, 0);
                } else if (choiceType != 4
                        && (item.getOperateFlag() & choiceType) == choiceType) {
                    initChoiceState(i, 0);
                }
            }
        }
    }


    /**
     * Collects checked orders by looking up each bean's state at its index in the data list.
     */
    private void multiChoice() {
        List<MobileUserOrderListBean> mobileUserOrderList = new ArrayList<>();
        for (MobileUserOrderListBean bean : getData()) {
            int choiceState = getChoiceState(getData().indexOf(bean));
            if (choiceState == 1) {
                mobileUserOrderList.add(bean);
            }
        }

        // With nothing checked, it returns before closing choice mode, so the user can still pick
        // orders.
        if (mobileUserOrderList.isEmpty()) {
            ToastUtils.toastShort("请选择订单进行批量指派！");
            return;
        }
        Intent intent;
        int choiceType = getChoiceType();
        // Choice mode is closed before dispatching, so types 2, 8, 32 and 64, which have no case,
        // just leave choice mode.
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false, 0);
        switch (choiceType) {
            case 1:
                intent = new Intent(context, ScanActivity.class);
                context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrderList);
                intent.putExtra("BATCH", choiceType);
                context.startActivity(intent);
                break;
            // Type 128 sends the checked orders to a batch delivery confirm task instead of
            // opening a screen.
            case 128:
                BatchDeliveryConfirmListener batchDeliveryConfirmListener = new BatchDeliveryConfirmListener(context);
                batchDeliveryConfirmListener.sendBatchDeliveryConfirmTask(mobileUserOrderList);
                break;
        }
    }

    /**
     * A row checkbox writes 1 or 0 for its own position, while cb_multi_choice selects every row
     * when checked and reverses the choice when cleared.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id == R.id.cb_order) {
            int position = (int) compoundButton.getTag();
            putChoiceState(position, isChecked ? 1 : 0);
        } else if (id == R.id.cb_multi_choice) {
            if (isChecked) {
                allChoice();
            } else {
                reverseChoice();
            }
        }
    }

    /**
     * A row tap opens the detail screen with tag 0, meaning no action is preset.
     */
    @Override
    public void onItemClick(View view, int position) {
        OnDoubleClickUtil.confiltClick(view);
        MobileUserOrderListBean mobileOrderListBean = getItem(position);
        Intent intent = new Intent(context, OrderManagerDetailActivity.class);
        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(mobileOrderListBean, 0));
        context.startActivity(intent);
    }

    /**
     * Looks up each card view once, so binding does not search the view tree again.
     */
    final static class OrderManagerViewHolder extends BaseViewHolder {
        private TextView orderIdTv;
        private TextView otherOrderId;
        private TextView priceTv;
        private TextView startAdrTv;
        private TextView endAdrTv;
        private TextView descTv;
        private TextView orderReqTv;
        private Button confirmBtn;
        private Button cancelBtn;
        private Button payBtn;
        private CheckBox order;
        private ImageView startLocation;
        private ImageView endLocation;
        private TextView firstDistance;
        private TextView secondDistance;
        private TextView routingInformation;
        private FlexboxLayout orderLabel;
        private ImageView isRealOrder;
        private ImageView isCoupon;

        OrderManagerViewHolder(View view) {
            super(view);
            orderIdTv = (TextView) view.findViewById(R.id.tv_order_id);
            otherOrderId = (TextView) view.findViewById(R.id.tv_other_order_id);
            priceTv = (TextView) view.findViewById(R.id.tv_order_price);
            startAdrTv = (TextView) view.findViewById(R.id.tv_start_address);
            endAdrTv = (TextView) view.findViewById(R.id.tv_end_address);
            descTv = (TextView) view.findViewById(R.id.tv_order_desc);
            orderReqTv = (TextView) view.findViewById(R.id.tv_order_require);
            confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
            cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            payBtn = (Button) view.findViewById(R.id.pay_bill_btn);
            order = (CheckBox) view.findViewById(R.id.cb_order);
            startLocation = (ImageView) view.findViewById(R.id.iv_start_location);
            endLocation = (ImageView) view.findViewById(R.id.iv_end_location);
            firstDistance = (TextView) view.findViewById(R.id.tv_first_distance);
            secondDistance = (TextView) view.findViewById(R.id.tv_second_distance);
            routingInformation = (TextView) view.findViewById(R.id.tv_routing_information);
            orderLabel = (FlexboxLayout) view.findViewById(R.id.ll_order_label);
            isRealOrder = (ImageView) view.findViewById(R.id.iv_shape_oval);
            isCoupon = (ImageView) view.findViewById(R.id.iv_is_coupon);
        }
    }

    /**
     * 当前坐标到当前点的距离(第一个距离)
     */
    private String getLocation(double lat, double lng) {
        // Returns an empty string while no GPS fix is available, so the first distance stays blank
        // instead of failing.
        String distance = "";
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            String distances = BaiduMapUtil.getDistance(GPSMgr.getInstance(context).getLocationInfo().getLat(),
                    GPSMgr.getInstance(context).getLocationInfo().getLng(), lat, lng);
            distance = StringUtils.formatDistance(context, distances);
        }

        return distance;
    }

    /**
     * 收寄货地址到派件地址(第二个距离)
     */
    private String getLocation(double startLat, double startLng, double endLat, double endLng) {
        // Both ends come from the order, so this second distance can be shown without a GPS fix.
        String distances = BaiduMapUtil.getDistance(startLat, startLng, endLat, endLng);
        return StringUtils.formatDistance(context, distances);
    }

    /**
     * Wraps one point in a list for the navigation call and uses the destination address as its
     * label, whichever icon was tapped.
     */
    private void location(MobileUserOrderListBean bean, double lat, double lng) {
        MapLocationInfo mapLocationInfo = new MapLocationInfo(lat, lng);
        mapLocationInfo.setAddrStr(bean.getDestAddress());
        List<MapLocationInfo> mList = new ArrayList<>();
        mList.add(mapLocationInfo);
        BaiduMapUtil.startNavigation(context, mList);
    }

    /**
     * The dialog rows follow intArray order, and intArr keeps the matching flags, so the row index
     * picks the flag. For example, with keys 0 and 2, row 1 selects flag 4.
     */
    private void showDialog(SparseIntArray array, final int position) {
        List<String> strArr = new ArrayList<>();
        final List<Integer> intArr = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            strArr.add(operateStrList[array.keyAt(i)]);
            intArr.add(array.valueAt(i));
        }

        // Picking a row sets the choice type and enters choice mode, while cancel leaves the
        // adapter as it was.
        new AlertDialog.Builder(context).setTitle("请选择批量操作")
                .setItems(strArr.toArray(new String[strArr.size()]), (dialog, which) -> {
                    setChoiceType(intArr.get(which));
                    canChoice(position);
                })
                .setNegativeButton(R.string.cmd_cancel, (dialog, which) ->
                        dialog.dismiss())
                .create().show();
    }

    /**
     * Locus values compared against the order's start and destination locus when choosing buttons
     * and actions.
     */
    private String POP_WAREHOUSE = "POP";
    private String POD_WAREHOUSE = "POD";

    /**
     * Collapses raw business codes into the status groups switched on during binding. The value 1
     * is the catch-all that reaches the default branch.
     */
    private int getOrderStatue(int busiCtrlCode) {
        if (busiCtrlCode == 1) {//没有接单
            busiCtrlCode = 2;
        } else if (busiCtrlCode == 40 || busiCtrlCode == 25 || busiCtrlCode == 22) {//已接单
            busiCtrlCode = 4;
        } else if (busiCtrlCode == -4 || busiCtrlCode == -5) {
            busiCtrlCode = 6;
        } else {
            busiCtrlCode = 1;
        }
        return busiCtrlCode;
    }

}
