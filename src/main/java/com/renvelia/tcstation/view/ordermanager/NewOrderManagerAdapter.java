/*
 * Shows a list of orders in two row layouts and drives batch selection, navigation and per-row
 * action buttons from them. getDefItemViewType picks the layout for each row,
 * onCreateDefViewHolder builds the matching holder, and convert routes to one of two
 * initializeViews overloads that fill labels, prices, distances and the button strip. Batch mode
 * starts in enableChoice, which reads the order's operateFlag bits and sets a choice type.
 * optionalChoice then marks which rows can join, and multiChoice acts on the checked rows.
 * setServerDate must be called before bidding countdowns can run, because updateCompeteStatus
 * needs mServerDate.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.CountDownTimerView;
import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.navigation.MapLocationInfo;
import com.renvelia.order.system.events.CancelOrderEvent;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import com.renvelia.tcstation.view.order.activity.OrderDetailActivity;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailBroadcastActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;
import com.renvelia.tcstation.view.scan.ScanActivity;
import com.google.android.flexbox.FlexboxLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Both click and checked-change listeners are the adapter itself, so onClick and onCheckedChanged
 * branch on the view id to tell the sources apart.
 */
public class NewOrderManagerAdapter extends BaseMultiChoiceAdapter <MobileUserOrderListBeanEx, BaseViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseMultiChoiceAdapter.OnItemClickListener {
    /**
     * Each entry is a single bit. Its array index also indexes the batch_name string array, so bit
     * 8 at index 3 is shown with operateStrList[3].
     */
    private int[] operateFlagList = {1, 2, 4, 8, 32, 64, 128};

    /**
     * Scratch list of label texts, cleared and refilled on each initOrderLabels call and never
     * kept across rows.
     */
    private List<String> list;

    /**
     * Tab or list mode given by the caller. It decides the row layout (15 forces broadcast rows),
     * the buttons per row, whether the description shows (hidden for 1) and which detail screen
     * opens on click.
     */
    private int mFlag;

    private static final int TYPE_USER_ORDER = 1;
    private static final int TYPE_TRANSPORT_BROADCAST = 2;
    /**
     * Maps operateFlagList index to flag value for the current enableChoice call. It is cleared at
     * the start of each call.
     */
    private SparseIntArray intArray;
    private String[] operateStrList;
    private OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener;

    private SpacingDecoration mSpacingDecoration;

    /**
     * Estimated server time in milliseconds, recomputed by updateServerDate before each countdown
     * decision.
     */
    private long mServerTime;
    private Date mServerDate;
    /**
     * Device time captured when setServerDate was called, used to move the server date forward by
     * the elapsed time.
     */
    private Date mSystemStart;
    /**
     * Adapter positions whose countdown was found still running after bidding had ended.
     * onItemClick adds the broadcast_active extra for these rows.
     */
    private List<Integer> mBroadcastActivePosList = new ArrayList<>();

    /**
     * Spacing is 10 × screen density pixels, e.g. density 3.0 gives 30 px between action buttons.
     * The label list starts with capacity 5 because a row rarely gets more labels.
     */
    public NewOrderManagerAdapter(@Nullable List<MobileUserOrderListBeanEx> data, Context context, int mFlag) {
        super(0, data,context);
        this.list = new ArrayList<>(5);
        this.setOnItemClickListener(this);
        operateStrList = context.getResources().getStringArray(R.array.batch_name);
        mSpacingDecoration = new SpacingDecoration((int) (AppContext.getInstance().getContext().getResources().getDisplayMetrics().density * 10), 0, false);
        intArray = new SparseIntArray();
        this.mFlag = mFlag;
    }

    /**
     * Stores the server's date together with the device time of the call, so later reads can
     * estimate server time as serverDate + (now − call time) without another request.
     */
    public void setServerDate(Date serverDate) {
        this.mServerDate = serverDate;
        this.mSystemStart = new Date();
    }

    public void setOnOpenOrCloseChoiceListener(OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener) {
        this.onOpenOrCloseChoiceListener = onOpenOrCloseChoiceListener;
    }

    /**
     * Rows use the broadcast layout when the tab flag is 15, when busiCtrl is 12 or 13
     * (getOrderStatue maps both to 7), or when busiCtrl is 26 and a scheducarno is set. All other
     * rows use the user-order layout.
     */
    @Override
    protected int getDefItemViewType(int position) {
        MobileUserOrderListBeanEx entity = getItem(position);
        if(mFlag == 15 ||
                getOrderStatue(entity.getBusiCtrl()) == 7 ||
                (!TextUtils.isEmpty(entity.getScheducarno()) && entity.getBusiCtrl() == 26)){
            return TYPE_TRANSPORT_BROADCAST;
        }
        return TYPE_USER_ORDER;
    }

    /**
     * Any view type other than TYPE_TRANSPORT_BROADCAST falls back to the user-order holder, so
     * the switch always returns a holder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_TRANSPORT_BROADCAST:
                holder = new OrderManagerBroadcastViewHolder(getItemView(R.layout.item_transport_broadcast, parent));
                break;
            case TYPE_USER_ORDER:
            default:
                holder = new OrderManagerViewHolder(getItemView(R.layout.new_item_user_order, parent));
                break;
        }
        return holder;
    }

    /**
     * Binds by holder.getAdapterPosition() rather than by the item argument. The overloads fetch
     * the item again through getItem, and the position is also used for choice state and the
     * countdown list.
     */
    @Override
    protected void convert(BaseViewHolder holder, MobileUserOrderListBeanEx item) {
        if (holder instanceof OrderManagerViewHolder) {
            initializeViews((OrderManagerViewHolder) holder, holder.getAdapterPosition());
        } else if (holder instanceof OrderManagerBroadcastViewHolder){
            initializeViews((OrderManagerBroadcastViewHolder) holder, holder.getAdapterPosition());
        }
    }

    /**
     * Fills a user-order row: labels, order number (with goods count when above 1), second order
     * number, route text, price, addresses, distances, location buttons, action buttons and the
     * batch checkbox.
     */
    private void initializeViews(final OrderManagerViewHolder holder, final int position) {
        MobileUserOrderListBeanEx item = getItem(position);
        initOrderLabels(holder.orderLabel, item);
        int goodsTotalQty = StringUtil.formatInt(item.getGoodsTotalQty());
        String oderId = goodsTotalQty > 1 ? mContext.getString(R.string.busibookno_and_goods_number,
                item.getBusiBookNo(), String.valueOf(goodsTotalQty)) : item.getBusiBookNo();
        holder.orderIdTv.setText(oderId);

        // The second order number appears only when mFlag is in 4..10 and the order has its
        // stydFlag set. Otherwise the view is hidden, so a recycled row never keeps stale text.
        if (!isShowStyd() || !item.isStydFlag()) {
            holder.otherOrderId.setVisibility(View.GONE);
        } else {
            holder.otherOrderId.setVisibility(View.VISIBLE);
            holder.otherOrderId.setText(mContext.getString(R.string.other_busibookno, StringUtil.format(item.getExpressOrderNo())));
        }

        if (TextUtils.isEmpty(item.getOrderRouteInfo())) {
            holder.routingInformation.setVisibility(View.GONE);
        } else {
            holder.routingInformation.setVisibility(View.VISIBLE);
            holder.routingInformation.setText(item.getOrderRouteInfo());
        }

        // A null predictValue is formatted from an empty string. The currency suffix is added
        // after the amount so the span can be measured from the end.
        String price = StringUtils.formatAmt(item.getPredictValue() == null ? "" : item.getPredictValue().toString())
                + CurrencyUtils.getCurrency(item.getPredictCurr());
        Spannable spanText = new SpannableString(price);
        // The span covers only the trailing currency text. For a 7-character price whose currency
        // string has 1 character, characters 6 to 7 are drawn at 30 px.
        spanText.setSpan(new AbsoluteSizeSpan(30), price.length() - CurrencyUtils.getCurrency(item.getPredictCurr()).length(),
                price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceTv.setText(spanText);

        holder.startAdrTv.setText(item.getStartAddress());
        holder.endAdrTv.setText(item.getDestAddress());
        if(mFlag == 1){
            holder.descTv.setVisibility(View.GONE);
        }else {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(MessageFormat.format("{0}{1}",context.getString(R.string.desc_txt),item.getDescription()));
        }

        String orderRequire = "";
        if(!TextUtils.isEmpty(item.getNarrate())){
            orderRequire = MessageFormat.format("{0}{1}",context.getString(R.string.option_req_txt), item.getNarrate());
        }else {
            orderRequire = MessageFormat.format("{0}{1}",context.getString(R.string.option_req_txt),
                    context.getString(R.string.option_req_not_txt));
        }
        holder.orderReqTv.setText(orderRequire);

        // 处理距离
        // 当前位置距离订单起始地点
        holder.firstDistance.setText(getLocation(StringUtil.formatDouble(item.getStartLatitude()),
                StringUtil.formatDouble(item.getStartLongitude())));

        // When bfMileage is present it is used directly, multiplied by 1000 first (e.g. 2.5
        // becomes 2500.0). Otherwise the straight distance between start and destination
        // coordinates is computed.
        if (item.getBfMileage() != null) {
            holder.secondDistance.setText(StringUtils.formatDistance(context,
                    item.getBfMileage().multiply(BigDecimal.valueOf(1000)).toString()));
        } else {
            // 首段距离=订单起始点到目的地点
            holder.secondDistance.setText(getLocation(StringUtil.formatDouble(item.getStartLatitude()),
                    StringUtil.formatDouble(item.getStartLongitude()), StringUtil.formatDouble(item.getDestLatitude()),
                    StringUtil.formatDouble(item.getDestLongitude())));
        }

        // The item is stored as the view tag because onClick reads the order back from the clicked
        // view.
        holder.startLocation.setOnClickListener(this);
        holder.startLocation.setTag(item);

        holder.endLocation.setOnClickListener(this);
        holder.endLocation.setTag(item);

        setOrderManagerEventList(holder.rvBtnOperationList, item);

        // The tag must be set before setChecked. setChecked can fire onCheckedChanged, which reads
        // the tag, so a recycled checkbox would otherwise write its state to the previous
        // position.
        holder.order.setOnCheckedChangeListener(this);
        holder.order.setTag(position);
        // Choice state 2 hides the checkbox, 1 shows it checked, and any other value shows it
        // unchecked.
        int state = getChoiceState(position);
        if (state == 2) {
            holder.order.setVisibility(View.GONE);
        } else {
            holder.order.setVisibility(View.VISIBLE);
            holder.order.setChecked(state == 1);
        }
    }

    /**
     * Fills a broadcast/bidding row: labels, order numbers, sender and receiver, description, self
     * quote, fleet quote with tax, fleet name, countdown and action buttons.
     */
    private void initializeViews(OrderManagerBroadcastViewHolder holder, final int position) {
        MobileUserOrderListBeanEx item = getItem(position);
        initOrderLabels(holder.flOrderLabel, item);

        int goodsTotalQty = StringUtil.formatInt(item.getGoodsTotalQty());
        String oderId = goodsTotalQty > 1 ? mContext.getString(R.string.busibookno_and_goods_number,
                item.getBusiBookNo(), String.valueOf(goodsTotalQty)) : item.getBusiBookNo();
        holder.tvOrderId.setText(oderId);

        if (!isShowStyd() || !item.isStydFlag()) {
            holder.otherOrderId.setVisibility(View.GONE);
        } else {
            holder.otherOrderId.setVisibility(View.VISIBLE);
            holder.otherOrderId.setText(mContext.getString(R.string.other_busibookno, StringUtil.format(item.getExpressOrderNo())));
        }

        holder.tvSenderName.setText(StringUtil.format(item.getStartLinkMan()));
        holder.tvSenderAddress.setText(StringUtil.format(item.getStartAddress()));
        holder.tvReceiverName.setText(StringUtil.format(item.getDestLinkMan()));
        holder.tvReceiverAddress.setText(StringUtil.format(item.getDestAddress()));
        holder.tvDescription.setText(context.getString(R.string.order_description, StringUtil.format(item.getDescription())));

        // The self quote shows only when both value and currency are present. Otherwise the text
        // is cleared so a recycled row shows nothing.
        if (item.getSelfQuoteValue() != null && item.getSelfQuoteCurr() != null) {
            holder.tvSelfQuote.setText(context.getString(R.string.money_and_currency_txt, StringUtil.formatString(item.getSelfQuoteValue(), 2),
                    CurrencyUtils.getCurrency(item.getSelfQuoteCurr())));
        } else {
            holder.tvSelfQuote.setText("");
        }

        // 广播订单，填写报价
        if (item.getBidValue() != null && item.getBidValueCurr() != null && item.getTaxRate() != null && !item.getProductType().equalsIgnoreCase("OTCZS")) {

            holder.tvFleetQuote.setText(context.getString(R.string.money_and_currency_txt,
                    StringUtil.formatString(item.getBidValue(), 2), CurrencyUtils.getCurrency(item.getBidValueCurr())));

            holder.tvFleetQuoteTax.setVisibility(View.VISIBLE);
            // Tax is bid × tax rate, e.g. bid 1000 and rate 0.06 give 60, then formatted by
            // StringUtil.formatString with 2.
            BigDecimal taxAmount = item.getBidValue().multiply(item.getTaxRate());
            holder.tvFleetQuoteTax.setVisibility(View.VISIBLE);
            holder.tvFleetQuoteTax.setText(context.getString(R.string.fleet_quote_tax, StringUtil.formatString(taxAmount, 2),
                    CurrencyUtils.getCurrency(item.getBidValueCurr())));
        } else {
            holder.tvFleetQuote.setText("");
            holder.tvFleetQuoteTax.setVisibility(View.GONE);
        }
        // These three resets run on every bind so the busiCtrl 26 branch below can change them
        // without the change sticking to recycled rows. The original label text comes from
        // selfQuoteText.
        holder.tvFleetName.setVisibility(View.GONE);
        holder.llFleetQuote.setVisibility(View.VISIBLE);
        holder.selfQuote.setText(holder.selfQuoteText);
        // 竞标状态
        if (item.getBusiCtrl() == 12) {
            holder.countDownTimerView.setVisibility(View.VISIBLE);
        } else if (item.getBusiCtrl() == 26) {
            // For assigned orders the fleet quote block is hidden and the self quote label
            // changes. Both are restored at the start of every bind.
            if(item.isMiAssignFlag()){
                holder.llFleetQuote.setVisibility(View.GONE);
                holder.selfQuote.setText(R.string.assign_price_txt);
            }
            holder.tvFleetName.setVisibility(View.VISIBLE);
            holder.tvFleetName.setText(StringUtil.format(item.getFleetName()));
            holder.countDownTimerView.setVisibility(View.GONE);
        }

        // Runs after the visibility choices above, so the timer's running state is checked and
        // started or cancelled for this position on each bind.
        updateCompeteStatus(position, item, holder.countDownTimerView);
        setOrderManagerEventList(holder.rvBtnOperationList, item);

    }


    /**
     * Rebuilds the label chips from scratch. Existing children are removed first, so rebinding a
     * recycled row never duplicates labels.
     */
    private void initOrderLabels(FlexboxLayout flayout, MobileUserOrderListBeanEx item) {
        list.clear();
        flayout.removeAllViews();
        // 用户类型
        if (item.getOrderStyle() == 1) {
            // 散户
            list.add(context.getString(R.string.user_order_txt));
        } else {
            // 商户
            list.add(context.getString(R.string.merchant_order_txt));
        }

        // 实名
        if (item.getRealNameFlag()) {
            list.add(context.getString(R.string.is_real_Name));
        } else {
            list.add(context.getString(R.string.is_not_real_name));
        }

        // 付款方式
        if (item.getPayFlag()) {
            // 已付款
            list.add(context.getString(R.string.already_payment_order_txt));
        } else {
            // 未付款
            list.add(context.getString(R.string.non_payment_order_txt));
        }

        // 主被订单
        if (item.getAssignUserId() != null) {
            list.add(context.getString(R.string.business_management_txt));
        }

        // 失败订单
        if(item.getFailureTimes() > 0){
            list.add(context.getString(R.string.failure_order_txt));
        }

        // 货物交付
        if(item.isCollectDelivery()){
            list.add(context.getString(R.string.cmd_collection_of_goods));
        }

        // Only busiCtrl 12 and 13 add a status label. Other codes add none.
        switch (item.getBusiCtrl()) {
            case 12:
                list.add(context.getString(R.string.to_be_quote));
                break;
            case 13:
                list.add(context.getString(R.string.to_be_confirm));
                break;
            default:
                break;
        }

        // Each label is inflated separately with 8 dp right and 2 dp bottom margins so the flexbox
        // wraps chips with even gaps.
        for (String str : list) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_label, null);
            textView.setText(str);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtils.dip2px(context, 8), DisplayUtils.dip2px(context, 2));
            flayout.addView(textView, params);
        }
    }

    /**
     * Every click passes through OnDoubleClickUtil.confiltClick first. The order is then read from
     * the view tag, so each handled view must carry a MobileUserOrderListBeanEx tag.
     */
    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        MobileUserOrderListBeanEx item = (MobileUserOrderListBeanEx) v.getTag();

        if (v.getId() == R.id.iv_start_location) {
            location(item, StringUtil.formatDouble(item.getStartLatitude()), StringUtil.formatDouble(item.getStartLongitude()));
        } else if (v.getId() == R.id.iv_end_location) {
            location(item, StringUtil.formatDouble(item.getDestLatitude()), StringUtil.formatDouble(item.getDestLongitude()));
        } else if (v.getId() == R.id.get_goods_myself) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderId(item.getOrderId());
            event.setBusiBookNo(item.getBusiBookNo());
            if (StringUtils.isMobileNO(item.getDestTel())) {
                event.setOrderStatus(14);
                event.setPhone(item.getDestTel());
                event.setStartAddress(item.getShipAddr());
            } else {
                event.setOrderStatus(9);
            }
            EventBus.getDefault().post(event);
        } else if (v.getId() == R.id.tv_multi_choice) {
            multiChoice();
        } else if (v.getId() == R.id.btn_confirm) {
            OrderStatusChangeEvent event = new OrderStatusChangeEvent();
            event.setOrderId(item.getOrderId());
            event.setOrderStatus(22);
            EventBus.getDefault().post(event);
        } else if (v.getId() == R.id.btn_cancel){
            CancelOrderEvent event = new CancelOrderEvent();
            event.setBusiBookNo(item.getBusiBookNo());
            event.setOrderId(item.getOrderId());
            event.setProductType(item.getProductType());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Starts batch mode from the long-pressed row. Each operateFlagList bit found in the order's
     * operateFlag is recorded with its index. Example: operateFlag 9 (binary 1001) matches 1 and
     * 8, giving {0:1, 3:8}, so a dialog offers two operations. operateFlag 32 matches one bit, so
     * type 32 is set at once. Flag 0 matches nothing and shows a toast.
     */
    @Override
    protected void enableChoice(int position) {
        intArray.clear();
        //  取出对应position的订单
        MobileUserOrderListBeanEx item = getItem(position);
        // A missing item or null operateFlag ends the call silently. Because intArray was already
        // cleared, nothing from a previous call is kept.
        if (item == null) {
            return;
        }
        if (item.getOperateFlag() == null) {
            return;
        }
        int operateFlag = item.getOperateFlag();
        for (int i = 0; i < operateFlagList.length; i++) {
            if ((operateFlagList[i] & operateFlag) == operateFlagList[i]) {
                intArray.put(i, operateFlagList[i]);
            }
        }
        int size = intArray.size();
        if (size > 1) {
            //  弹框选择对话框
            showDialog(intArray, position);
        } else if (size == 1) {
            setChoiceType(intArray.valueAt(0));
            canChoice(position);
        } else {
            ToastUtils.toastShort("此订单无法进行批量操作");
        }
    }

    /**
     * Sets each row's choice state for the chosen type. The clicked row becomes checked (1), and a
     * row becomes selectable (0) only when its operateFlag contains every bit of the type. Rows
     * that match neither keep the state they had. The listener is told batch mode is open before
     * the loop.
     */
    @Override
    protected void optionalChoice(int position) {
        int choiceType = getChoiceType();
        int totalNumber = getItemCount();
        //  通知监听方 正在进行批量操作
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(true, choiceType);
        for (int i = 0; i < totalNumber; i++) {
            //  获取要选择的订单
            MobileUserOrderListBeanEx item = getItem(i);
            if (position == i) {
                //  将点击的条目设置为选中状态
                initChoiceState(i, 1);
                continue;
            }
            //  类型16时还需与点击条目的路线编号一致
            if (choiceType == 16 && item.getOperateFlag() != null &&
                    (item.getOperateFlag() & choiceType) == choiceType &&
                    getItem(position).getRouteSchemaId().equals(item.getRouteSchemaId())) {
                initChoiceState(i, 0);
                continue;
            }
            if (choiceType != 16 && item.getOperateFlag() != null &&
                    (item.getOperateFlag() & choiceType) == choiceType) {
                initChoiceState(i, 0);
                continue;
            }
        }
    }

    //  多选事件
    private void multiChoice() {

        List<MobileUserOrderListBeanEx> multiChoice = new ArrayList<>();

        for (MobileUserOrderListBeanEx item : getData()) {
            // The position comes from indexOf, so when two entries are equal both are judged by
            // the first one's choice state.
            int position = getData().indexOf(item);
            if (getChoiceState(position) == 1) {
                multiChoice.add(item);
            }
        }

        // With nothing checked the call returns before notifying the listener, so batch mode stays
        // open.
        if (multiChoice.isEmpty()) {
            ToastUtils.toastShort("请选择订单进行批量指派！");
            return;
        }
        //  获取到批量操作的类型
        int choiceType = getChoiceType();
        //  通知监听方 批量操作执行完毕
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false, 0);
        Intent startIntent;
        switch (choiceType) {
            case 1:
                startIntent = new Intent(context, ScanActivity.class);
                startIntent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                context.startActivity(startIntent);
                break;

            case 32: {
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                event.setMobileOrderList(multiChoice);
                event.setOrderStatus(19);
                EventBus.getDefault().post(event);
            }
            break;

            case 64:
                startIntent = new Intent(context, ScanActivity.class);
                startIntent.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);
                context.startActivity(startIntent);
                break;

            case 8:
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                // The list is sent as a Serializable extra, so every order in it must be
                // serializable for the activity start to succeed.
                intent.putExtra("mobileUserOrderList", (Serializable) multiChoice);
                intent.putExtra("BATCH", choiceType);
                context.startActivity(intent);
                break;

            default:

                break;
        }
    }

    /**
     * A row checkbox stores 1 or 0 for its tagged position. The select-all box calls allChoice
     * when checked and reverseChoice when unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_order) {
            int position = (int) buttonView.getTag();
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
     * User-order rows open OrderDetailActivity for tab 1 (mode 2) and tab 2 (mode 1), after
     * converting through TakeOrderManager. Other tabs open OrderManagerDetailActivity with mFlag.
     * Broadcast rows open the broadcast detail, with broadcast_active set when the position was
     * recorded by addActiveState.
     */
    @Override
    public void onItemClick(View view, int position) {
        OnDoubleClickUtil.confiltClick(view);
        if (getItemViewType(position) == TYPE_USER_ORDER) {
            Intent intent;
            if (mFlag == 1) {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtras(OrderDetailActivity.makeBundle(TakeOrderManager.convertMobileStationOrderListBean(getItem
                                (position)),
                        2));
                context.startActivity(intent);
            } else if (mFlag == 2) {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtras(OrderDetailActivity.makeBundle(TakeOrderManager.convertMobileStationOrderListBean(getItem
                                (position)),
                        1));
                context.startActivity(intent);
            } else {
                MobileUserOrderListBeanEx item = getItem(position);
                intent = new Intent(context, OrderManagerDetailActivity.class);
                intent.putExtras(OrderManagerDetailActivity.makeTopBundle(item, 0, mFlag));
                context.startActivity(intent);
            }
        } else {
            MobileUserOrderListBeanEx item = getItem(position);
            Intent intent = new Intent(context, OrderManagerDetailBroadcastActivity.class);
            if (mBroadcastActivePosList.contains(position)) {
                intent.putExtra("broadcast_active", true);
            }
            intent.putExtras(OrderManagerDetailBroadcastActivity.makeTopBundle(item.getOrderId()));
            context.startActivity(intent);
        }

    }

    // 这个订单距离当前点的
    private String getLocation(double lat, double lng) {
        String distance = "";
        MapLocationInfo location = GPSMgr.getInstance(context).getLocationInfo();

        if (location != null) {
            String result = BaiduMapUtil.getDistance(GPSMgr.getInstance(context).getLocationInfo().getLat(),
                    GPSMgr.getInstance(context).getLocationInfo().getLng(),
                    lat, lng);
            distance = StringUtils.formatDistance(context, result);
        }
        return distance;
    }

    // 这个订单起点到目的地的
    private String getLocation(double slat, double slng, double dlat, double dlng) {
        String result = BaiduMapUtil.getDistance(slat, slng, dlat, dlng);
        return StringUtils.formatDistance(context, result);
    }

    /**
     * 跳转到百度导航
     */
    private void location(MobileUserOrderListBeanEx item, double lat, double lng) {
        MapLocationInfo location = new MapLocationInfo(lat, lng);
        location.setAddrStr(item.getDestAddress());
        List<MapLocationInfo> locationList = new ArrayList<>();
        locationList.add(location);
        BaiduMapUtil.startNavigation(context, locationList);
    }

    /**
     * Builds parallel name and value lists in SparseIntArray key order, which is ascending. The
     * dialog therefore lists operations in operateFlagList order, and `which` indexes values
     * directly.
     */
    private void showDialog(SparseIntArray intArray, final int position) {
        final List<String> names = new ArrayList<>();
        final List<Integer> values = new ArrayList<>();
        for (int i = 0; i < intArray.size(); i++) {
            names.add(operateStrList[intArray.keyAt(i)]);
            values.add(intArray.valueAt(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("请选择批量操作")
                .setItems(names.toArray(new String[names.size()]), (dialog, which) -> {
                    setChoiceType(values.get(which));
                    canChoice(position);
                })
                .setNegativeButton(R.string.cmd_cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.create().show();
    }

    /**
     * Decides whether the row's bidding countdown runs. Without a bid time, or without a server
     * date, a running timer on a row whose busiCtrl is not 12 is cancelled and its position
     * recorded. With both, the timer starts only for busiCtrl 12 inside the quote window, and
     * otherwise an active timer is cancelled and recorded.
     */
    private void updateCompeteStatus(int pos, MobileUserOrderListBeanEx order, CountDownTimerView countDownTimerView) {
        Date mi_bid_time = order.getMiBidTime();
        if (mi_bid_time == null) {
            if (order.getBusiCtrl() != 12 && countDownTimerView.isActive()) {
                // 竞标已截止，且未触发，触发一次
                addActiveState(pos);
                countDownTimerView.cancel();
            }
        } else if (mi_bid_time != null && mServerDate != null) {
            updateServerDate();
            long curTime = mServerTime;
            long bidStartTime = mi_bid_time.getTime();
            // Quote minutes become milliseconds, e.g. 30 gives 1,800,000. A null value gives 0,
            // and the check below then never starts a countdown.
            long offsetTime = order.getQuotePriceMinute() == null ? 0 :
                    order.getQuotePriceMinute() * 60 * 1000;
            // Example: window 1,800,000 ms and bid start 600,000 ms before the server now gives a
            // remaining time of 1,200,000 ms, ticking every 1000 ms. It is restarted on each bind
            // from the recomputed server time.
            if (order.getBusiCtrl() == 12 && bidStartTime > curTime - offsetTime && offsetTime > 0) {
                // 竞标截止时间: bidStartTime + offsetTime; 剩余时间 = bidStartTime + offsetTime - curTime
                long remainTime = bidStartTime + offsetTime - curTime;
                countDownTimerView.initTimer(remainTime, 1000);
                countDownTimerView.start();
            } else {
                if (countDownTimerView.isActive()) {
                    // 竞标已截止，且未触发，触发一次
                    addActiveState(pos);
                    countDownTimerView.cancel();
                }
            }
        } else {
            if (order.getBusiCtrl() != 12 && countDownTimerView.isActive()) {
                // 竞标已截止，且未触发，触发一次
                addActiveState(pos);
                countDownTimerView.cancel();
            }
        }
    }

    /**
     * Adds a position at most once, so repeated binds of an ended bid do not duplicate it.
     */
    private void addActiveState(int pos) {
        if (!mBroadcastActivePosList.contains(pos)) {
            mBroadcastActivePosList.add(pos);
        }
    }

    /**
     * Example: if 90,000 ms have passed on the device since setServerDate, server time is
     * mServerDate + 90,000 ms. Requires setServerDate to have been called, which the caller
     * ensures by checking mServerDate first.
     */
    private void updateServerDate() {
        long time = mSystemStart.getTime();
        mServerTime = System.currentTimeMillis() - time + mServerDate.getTime();
    }

    /**
     * True for tab flags 4 through 10 inclusive.
     */
    private boolean isShowStyd() {
        return mFlag <= 10 && mFlag >= 4;
    }

    /**
     * The strip is a grid with one column per button, so all buttons share one row. A new
     * MiBtnOpsAdapter and MiOrderOperation are made on every bind. An empty list hides the strip.
     */
    private void setOrderManagerEventList(RecyclerView rvBtnOperationList, MobileUserOrderListBeanEx order) {
        List<MiActionItem.BtnOperationItem> btnOperationList = getOrderManagerBtnOperationList(order);

        if (btnOperationList.size() > 0) {
            rvBtnOperationList.setVisibility(View.VISIBLE);

            MiActionItem item = new MiActionItem<>(order, btnOperationList);

            GridLayoutManager layout = new GridLayoutManager(mContext, btnOperationList.size());
            // The shared decoration is removed before it is added, so rebinding a recycled row
            // does not stack spacing.
            rvBtnOperationList.removeItemDecoration(mSpacingDecoration);
            rvBtnOperationList.addItemDecoration(mSpacingDecoration);
            rvBtnOperationList.setLayoutManager(layout);

            MiActionManager.MiOrderOperation operation = new MiActionManager.MiOrderOperation(mContext);
            MiBtnOpsAdapter adapter = new MiBtnOpsAdapter(mContext,item);
            adapter.setOnMiOrderEventListener(operation);
            rvBtnOperationList.setAdapter(adapter);
        }else {
            rvBtnOperationList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the buttons for one order from the tab flag and busiCtrl. Secondary buttons are added
     * in the switch, and the single main event, if any, is appended last so it is always the final
     * button. Example: tab 3 with busiCtrl 25 gives RE_DISPATCH then LOOK_DISPATCH_STATE.
     */
    private List<MiActionItem.BtnOperationItem> getOrderManagerBtnOperationList(MobileUserOrderListBeanEx order) {
        List<MiActionItem.BtnOperationItem> btnList = new ArrayList<>();
        MiActionManager.MiOrderEvent orderEvent = null;
        int busiCtrl = order.getBusiCtrl();
        switch (mFlag) {
            case 1:
                orderEvent = MiActionManager.MiOrderEvent.TAKE_ORDER;
                break;
            case 2:
                btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.ACCEPT_ORDER));
                if(order.isShowRefuseFlag()) {
                    orderEvent = MiActionManager.MiOrderEvent.REFUSE_ORDER;
                }
                break;
            case 3:
                if (busiCtrl == 22) {
                    orderEvent = MiActionManager.MiOrderEvent.RE_DISPATCH;
                } else if (busiCtrl == 25) {
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.RE_DISPATCH));
                    orderEvent = MiActionManager.MiOrderEvent.LOOK_DISPATCH_STATE;
                } else if (busiCtrl == 50){
                    orderEvent = MiActionManager.MiOrderEvent.ASSISTANCE_APPLY;
                }else {
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.DISPATCH_ONE));
                    // Orders with orderStyle 2 get no cancel button here, only DISPATCH_ONE.
                    if(order.getOrderStyle() != 2) {
                        orderEvent = MiActionManager.MiOrderEvent.CANCEL_ORDER;
                    }
                }
                break;
            case 4:
            if(busiCtrl == 50){
                orderEvent = MiActionManager.MiOrderEvent.ASSISTANCE_APPLY;
            }else {
                orderEvent = MiActionManager.MiOrderEvent.RECEIVE_MI;
            }
            break;
            case 7:
                if (busiCtrl == 22){
                    orderEvent = MiActionManager.MiOrderEvent.RE_DISPATCH;
                }else if (busiCtrl == 25) {
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.RE_DISPATCH));
                    orderEvent = MiActionManager.MiOrderEvent.LOOK_DISPATCH_STATE;
                }else {
                    orderEvent = MiActionManager.MiOrderEvent.DISPATCH_ONE;
                }
            break;
            case 5:
            case 9:
            case 11:
                orderEvent = MiActionManager.MiOrderEvent.FINISHED;
                break;
            case 8:
                orderEvent = MiActionManager.MiOrderEvent.SORTING_LIBRARY;
                break;
            case 10:
                if(busiCtrl == 50){
                    orderEvent = MiActionManager.MiOrderEvent.ASSISTANCE_APPLY;
                }else {
                    // The pickup button is added in every case but disabled when the order needs
                    // collect-delivery and the signed-in user lacks it.
                    boolean disBtn = order.isCollectDelivery() && !AppContext.getInstance().
                            getUserBean().isCollectDelivery();
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.GET_GOODS_MYSELF, !disBtn));
                }
                break;
            case 12:
                orderEvent = MiActionManager.MiOrderEvent.RECEIVE;
                break;
            case 13:
                // Tab 13 with any busiCtrl besides 12, 13 and -3 gives no buttons, and the strip
                // is hidden.
                if (busiCtrl == 12) {
                    orderEvent = MiActionManager.MiOrderEvent.CANCEL_QUOTE_ORDER;
                }else if (busiCtrl == 13) {
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.CONFIRM_QUOTE));
                    orderEvent = MiActionManager.MiOrderEvent.CANCEL_QUOTE_ORDER;
                }else if(busiCtrl == -3){
                    orderEvent = MiActionManager.MiOrderEvent.CANCEL_FINISH;
                }
                break;
            case 14:
                btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.MODIFY_LINE));
                orderEvent = MiActionManager.MiOrderEvent.SEND_CAR;
                break;
            case 15:
                if(busiCtrl == 12){
                    orderEvent = MiActionManager.MiOrderEvent.CANCEL_QUOTE_ORDER;
                }else if (busiCtrl == 26){
                    orderEvent = MiActionManager.MiOrderEvent.SORTING_LIBRARY;
                }else if (busiCtrl == 5){
                    orderEvent = MiActionManager.MiOrderEvent.FINISHED;
                }else if (busiCtrl == -3){
                    orderEvent = MiActionManager.MiOrderEvent.CANCEL_FINISH;
                }else {
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.BROADCAST_BIDDING));
                    btnList.add(getBtnOperationItem(MiActionManager.MiOrderEvent.DESIGNATED_FLEET));
                    orderEvent = MiActionManager.MiOrderEvent.LOCAL_HANDOVER;
                }
                break;
            default:
                break;
        }

        if (orderEvent != null) {
            MiActionItem.BtnOperationItem mostEventItem = getBtnOperationItem(orderEvent);
            btnList.add(mostEventItem);
        }

        return btnList;
    }

    private MiActionItem.BtnOperationItem getBtnOperationItem(MiActionManager.MiOrderEvent orderEvent) {
        return new MiActionItem.BtnOperationItem(orderEvent);
    }

    private MiActionItem.BtnOperationItem getBtnOperationItem(MiActionManager.MiOrderEvent orderEvent, boolean enable) {
        return new MiActionItem.BtnOperationItem(orderEvent, enable);
    }

    /**
     * Groups busiCtrl codes: 1 gives 2, 22/25/26/40 give 5, 12/13 give 7, and any other code gives
     * 1. Only the 7 result is checked in this adapter.
     */
    private int getOrderStatue(int busiFlowFlag) {
        switch (busiFlowFlag) {
            case 1:
                return 2;
            case 40:
            case 25:
            case 26:
            case 22:
                return 5;
            case 12:
            case 13:
                return 7;
            default:
                return 1;
        }
    }

    /**
     * Holds the user-order row views, looked up once per holder so binding does no findViewById
     * calls.
     */
    private static class OrderManagerViewHolder extends BaseViewHolder {

        private TextView orderIdTv, otherOrderId, priceTv, startAdrTv, endAdrTv, descTv, orderReqTv;
        private CheckBox order;
        private ImageView startLocation, endLocation;
        private TextView firstDistance, secondDistance, routingInformation;
        private FlexboxLayout orderLabel;
        private RecyclerView rvBtnOperationList;

        OrderManagerViewHolder(View view) {
            super(view);
            orderIdTv = (TextView) view.findViewById(R.id.tv_order_id);
            otherOrderId = (TextView) view.findViewById(R.id.tv_other_order_id);
            priceTv = (TextView) view.findViewById(R.id.tv_order_price);
            startAdrTv = (TextView) view.findViewById(R.id.tv_start_address);
            endAdrTv = (TextView) view.findViewById(R.id.tv_end_address);
            descTv = (TextView) view.findViewById(R.id.tv_order_desc);
            orderReqTv = (TextView) view.findViewById(R.id.tv_order_require);
            order = (CheckBox) view.findViewById(R.id.cb_order);
            startLocation = (ImageView) view.findViewById(R.id.iv_start_location);
            endLocation = (ImageView) view.findViewById(R.id.iv_end_location);
            firstDistance = (TextView) view.findViewById(R.id.tv_first_distance);
            secondDistance = (TextView) view.findViewById(R.id.tv_second_distance);
            routingInformation = (TextView) view.findViewById(R.id.tv_routing_information);
            orderLabel = (FlexboxLayout) view.findViewById(R.id.ll_order_label);
            rvBtnOperationList = (RecyclerView) view.findViewById(R.id.rv_btn_operation_list);
        }
    }

    /**
     * Holds the broadcast row views. Some fields, such as the phone and chat buttons, are looked
     * up but not bound by this adapter.
     */
    private static class OrderManagerBroadcastViewHolder extends BaseViewHolder {

        TextView tvOrderId;
        FlexboxLayout flOrderLabel;
        ImageButton ibSenderChat;
        TextView tvSenderName;
        ImageButton ibSenderPhone;
        TextView tvSenderPhone;
        TextView tvSenderAddress;
        ImageButton ibReceiverChat;
        TextView tvReceiverName;
        ImageButton ibReceiverPhone;
        TextView tvReceiverPhone;
        TextView tvReceiverAddress;
        CheckBox cbOrder;
        CountDownTimerView countDownTimerView;
        LinearLayout llSelfQuote;
        LinearLayout llFleetQuote;
        TextView tvSelfQuote;
        TextView tvFleetQuote;
        TextView tvFleetQuoteTax;
        TextView tvDescription;
        TextView selfQuote;
        CharSequence selfQuoteText;
        TextView tvFleetName;
        TextView otherOrderId;
        RecyclerView rvBtnOperationList;

        OrderManagerBroadcastViewHolder(View view) {
            super(view);
            cbOrder = (CheckBox) view.findViewById(R.id.cb_order);
            flOrderLabel = (FlexboxLayout) view.findViewById(R.id.fl_order_label);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            otherOrderId = (TextView) view.findViewById(R.id.tv_other_order_id);
            tvSenderName = (TextView) view.findViewById(R.id.tv_sender_name);
            tvSenderPhone = (TextView) view.findViewById(R.id.tv_sender_phone);
            tvSenderAddress = (TextView) view.findViewById(R.id.tv_sender_address);
            tvReceiverName = (TextView) view.findViewById(R.id.tv_receiver_name);
            tvReceiverPhone = (TextView) view.findViewById(R.id.tv_receiver_phone);
            tvReceiverAddress = (TextView) view.findViewById(R.id.tv_receiver_address);
            ibSenderChat = (ImageButton) view.findViewById(R.id.ib_sender_chat);
            ibSenderPhone = (ImageButton) view.findViewById(R.id.ib_sender_phone);
            ibReceiverChat = (ImageButton) view.findViewById(R.id.ib_receiver_chat);
            ibReceiverPhone = (ImageButton) view.findViewById(R.id.ib_receiver_phone);
            countDownTimerView = (CountDownTimerView) view.findViewById(R.id.count_down_timer);
            llSelfQuote = (LinearLayout) view.findViewById(R.id.ll_self_quote);
            llFleetQuote = (LinearLayout) view.findViewById(R.id.ll_fleet_quote);
            tvSelfQuote = (TextView) view.findViewById(R.id.tv_self_quotation);
            tvFleetQuote = (TextView) view.findViewById(R.id.tv_fleet_quote);
            tvFleetQuoteTax = (TextView) view.findViewById(R.id.tv_fleet_quote_tax);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
            selfQuote = (TextView) view.findViewById(R.id.tv_self_quote);
            // The layout's original label text is kept here so each bind can restore it after an
            // assigned order replaces it with the assign-price text.
            selfQuoteText = selfQuote.getText();
            tvFleetName = (TextView) view.findViewById(R.id.tv_fleet_name);
            rvBtnOperationList = (RecyclerView) view.findViewById(R.id.rv_btn_operation_list);

        }
    }
}
