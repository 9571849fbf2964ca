/*
 * Shows a list of orders in two row layouts and turns taps on each row into screen launches or
 * EventBus events. getDefItemViewType sorts rows by busiCtrl: quoting and awaiting-confirmation
 * orders, and busiCtrl 26 orders that have a scheducarno, use the broadcast layout, and every
 * other order uses the user-order layout. convert then hands each row to the matching
 * initializeViews overload, which fills in the text and picks each button's label and action from
 * busiCtrl, the loci, scheducarno and the operateFlag bits. The adapter also runs a batch mode:
 * enableChoice splits an order's operateFlag into single bits, optionalChoice marks the rows that
 * share the chosen bit, and multiChoice collects the checked rows and starts the batch action. The
 * label buffer and the bit map are adapter fields that each bind or batch start clears and
 * refills.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.DeliverGoodsBean;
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
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailBroadcastActivity;
import com.renvelia.tcstation.view.ordermanager.activity.BroadcastBiddingActivity;
import com.renvelia.tcstation.view.ordermanager.activity.DesignatedFleetActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.RefuseOrderActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoOrderDetailActivity;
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
 * The adapter is also the click, checked-change and row-click listener. One instance serves every
 * row, so views carry their order bean or position in their tag, and the handlers read the row
 * from that tag.
 */
public class OrderManagerAdapter extends BaseMultiChoiceAdapter<MobileUserOrderListBeanEx, BaseViewHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseMultiChoiceAdapter.OnItemClickListener {

    /**
     * View type for ordinary order rows, inflated from item_user_order and bound by the
     * OrderManagerViewHolder overload of initializeViews.
     */
    private static final int TYPE_USER_ORDER = 1;
    /**
     * View type for quoting and confirmation rows, and for busiCtrl 26 rows with a scheducarno,
     * inflated from item_transport_broadcast.
     */
    private static final int TYPE_TRANSPORT_BROADCAST = 2;

    /**
     * The eight single-bit masks 1 through 128, where index i holds bit i. enableChoice tests
     * operateFlag against each one, and showDialog uses the same index to pick a label from
     * operateStrList, so the two arrays must stay in the same order.
     */
    private int[] operateFlagList;
    /**
     * Batch operation labels indexed by bit position. showDialog reads entry i for bit i, so the
     * resource needs an entry for every bit that can appear in an operateFlag.
     */
    private String[] operateStrList;
    /**
     * Scratch map from bit index to mask. Each enableChoice call clears and refills it, and
     * showDialog reads it, so it only describes the order tapped last.
     */
    private SparseIntArray intArray;
    /**
     * Told when batch mode opens or closes. It must be set before batch mode is used, because
     * optionalChoice and multiChoice call it directly.
     */
    private OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener;
    /**
     * Reused buffer for one row's label texts. initOrderLabels clears it on every call, so it
     * never holds labels from two rows.
     */
    private List<String> list;

    /**
     * The layout id given to super is 0. Both row layouts are inflated in onCreateDefViewHolder,
     * chosen by view type.
     */
    public OrderManagerAdapter(@Nullable List<MobileUserOrderListBeanEx> data, Context context) {
        super(0, data, context);
        operateFlagList = new int[]{1, 2, 4, 8, 16, 32, 64, 128};
        list = new ArrayList<>(5);
        // Sends row taps to this adapter's onItemClick.
        setOnItemClickListener(this);
        // Loaded once here, because the same labels serve every batch dialog.
        operateStrList = context.getResources().getStringArray(R.array.batch_name);
        intArray = new SparseIntArray();
    }

    /**
     * Must be called before any batch mode is opened; see the field it sets.
     */
    public void setOnOpenOrCloseChoiceListener(OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener) {
        this.onOpenOrCloseChoiceListener = onOpenOrCloseChoiceListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // getItem(position) must return a bean, since its busiCtrl and scheducarno are read at
        // once.
        MobileUserOrderListBeanEx bean = getItem(position);
        int orderStatus = getOrderStatue(bean.getBusiCtrl());
        // getOrderStatue returns 7 only for busiCtrl 12 and 13. For example, busiCtrl 26 with
        // scheducarno "X" gives the broadcast type, but busiCtrl 26 with an empty scheducarno maps
        // to 5 and falls through to the user-order type.
        if (orderStatus == 7 || ((!TextUtils.isEmpty(bean.getScheducarno()) && bean.getBusiCtrl() == 26))) {
            return TYPE_TRANSPORT_BROADCAST;
        }
        return TYPE_USER_ORDER;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // The holder class must match the view type, because convert chooses the bind method by
        // holder class.
        if (viewType == TYPE_TRANSPORT_BROADCAST) {
            return new OrderManagerBroadcastViewHolder(getItemView(R.layout.item_transport_broadcast, parent));
        }
        return new OrderManagerAdapter.OrderManagerViewHolder(getItemView(R.layout.item_user_order, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, MobileUserOrderListBeanEx item) {

        // The item is fetched again from the adapter position instead of using the passed item, so
        // the two overloads always read the bean at the holder's current position.
        if (helper instanceof OrderManagerViewHolder) {
            initializeViews((OrderManagerViewHolder) helper, helper.getAdapterPosition());
            return;
        }
        if (helper instanceof OrderManagerBroadcastViewHolder) {
            initializeViews((OrderManagerBroadcastViewHolder) helper, helper.getAdapterPosition());
            return;
        }
    }

    /**
     * 标签
     */
    private void initOrderLabels(FlexboxLayout ll, MobileUserOrderListBeanEx bean) {
        // The flex layout is emptied before adding chips, because recycled rows still hold the
        // previous order's chips.
        list.clear();
        ll.removeAllViews();

        // An orderStyle of 1 gives the user-order label; any other value, 2 included, gives the
        // merchant-order label.
        list.add(bean.getOrderStyle() == 1 ? context.getString(R.string.user_order_txt)
                : context.getString(R.string.merchant_order_txt));

        // 是否实名
        list.add(bean.getRealNameFlag() ? context.getString(R.string.is_real_Name)
                : context.getString(R.string.is_not_real_name));

        // 是否支付过
        list.add(bean.getPayFlag() ? context.getString(R.string.already_payment_order_txt)
                : context.getString(R.string.non_payment_order_txt));

        // A non-null assignUserId adds the business-management chip, whatever the id's value.
        if (bean.getAssignUserId() != null) {
            list.add(context.getString(R.string.business_management_txt));
        }
        //是否对接单失败过
        if (bean.getFailureTimes() > 0) {
            // Any positive failure count adds one failure chip; the count itself is not shown.
            list.add(context.getString(R.string.failure_order_txt));
        }

        // Only busiCtrl 12 and 13 add a status chip. All other states add nothing here, because
        // the buttons show their state.
        switch (bean.getBusiCtrl()) {
            case 12: { // 报价中
                list.add(context.getString(R.string.to_be_quote));
            }
            break;
            case 13: { // 待确定
                list.add(context.getString(R.string.to_be_confirm));
            }
            break;
            default:
                break;
        }

        for (String str : list) {
            // The chip is inflated without a parent, so its layout params come from the
            // FlexboxLayout.LayoutParams built below and not from the XML root.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_order_label, null);
            textView.setText(str);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // An 8dp right margin and a 2dp bottom margin space the chips when they wrap onto more
            // lines, converted to pixels for the current screen density.
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(context, 8f), DisplayUtils.dip2px(context, 2f));
            ll.addView(textView, layoutParams);
        }
    }

    /**
     * Caches the views of an item_user_order row so each bind avoids findViewById lookups.
     */
    private class OrderManagerViewHolder extends BaseViewHolder {

        private TextView orderIdTv;//订单编号
        private TextView priceTv;//订单金额
        private TextView startAdrTv;//订单-始
        private TextView endAdrTv;//订单-终
        private TextView descTv;//物品描述
        private TextView orderReqTv;//订单需求
        FlexboxLayout orderLabel;//订单标签
        /**
         * The confirm, cancel and pay buttons are shared by several actions. Each bind resets
         * their text, visibility and listener from the order's state, so nothing from a recycled
         * row carries over.
         */
        private Button confirmBtn;
        private Button cancelBtn;
        private Button payBtn;
        /**
         * Self-pickup button, shown only for busiCtrl 40 orders whose destination locus is POD.
         */
        private Button getGoodsMyself;
        /**
         * Batch-mode checkbox. Its tag holds the adapter position that onCheckedChanged writes the
         * choice state to.
         */
        private CheckBox order;
        private ImageView startLocation;
        private ImageView endLocation;
        private TextView firstDistance;
        private TextView secondDistance;
        private TextView routingInformation;

        OrderManagerViewHolder(View view) {

            super(view);

            orderIdTv = (TextView) view.findViewById(R.id.tv_order_id);
            priceTv = (TextView) view.findViewById(R.id.tv_order_price);
            startAdrTv = (TextView) view.findViewById(R.id.tv_start_address);
            endAdrTv = (TextView) view.findViewById(R.id.tv_end_address);
            descTv = (TextView) view.findViewById(R.id.tv_order_desc);
            orderReqTv = (TextView) view.findViewById(R.id.tv_order_require);
            confirmBtn = (Button) view.findViewById(R.id.confirm_btn);
            cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            payBtn = (Button) view.findViewById(R.id.pay_bill_btn);
            getGoodsMyself = (Button) view.findViewById(R.id.get_goods_myself);
            order = (CheckBox) view.findViewById(R.id.cb_order);
            startLocation = (ImageView) view.findViewById(R.id.iv_start_location);
            endLocation = (ImageView) view.findViewById(R.id.iv_end_location);
            firstDistance = (TextView) view.findViewById(R.id.tv_first_distance);
            secondDistance = (TextView) view.findViewById(R.id.tv_second_distance);
            routingInformation = (TextView) view.findViewById(R.id.tv_routing_information);
            orderLabel = (FlexboxLayout) view.findViewById(R.id.ll_order_label);
        }
    }

    /**
     * Caches the views of an item_transport_broadcast row: contacts, quotes, a countdown and two
     * buttons.
     */
    private class OrderManagerBroadcastViewHolder extends BaseViewHolder {
        CheckBox cbOrder;
        FlexboxLayout flOrderLabel;
        TextView tvOrderId;
        TextView tvSenderName;
        TextView tvSenderPhone;
        TextView tvSenderAddress;
        TextView tvReceiverName;
        TextView tvReceiverPhone;
        TextView tvReceiverAddress;
        ImageButton ibSenderChat;
        ImageButton ibSenderPhone;
        ImageButton ibReceiverChat;
        ImageButton ibReceiverPhone;
        /**
         * Countdown to the end of the quoting window. It is started only for busiCtrl 12 and
         * cancelled for 13.
         */
        CountDownTimerView countDownTimerView;
        LinearLayout llSelfQuote;
        LinearLayout llFleetQuote;
        TextView tvSelfQuote;
        TextView tvFleetQuote;
        TextView tvFleetQuoteTax;
        TextView tvDescription;
        TextView selfQuote;
        /**
         * The self-quote caption as defined in the layout, kept so each bind can restore it after
         * busiCtrl 26 with miAssignFlag replaces it.
         */
        CharSequence selfQuoteLabel;
        TextView tvFleetName;
        Button btnConfirm;
        Button btnCancel;

        OrderManagerBroadcastViewHolder(View view) {
            super(view);

            cbOrder = (CheckBox) view.findViewById(R.id.cb_order);
            flOrderLabel = (FlexboxLayout) view.findViewById(R.id.fl_order_label);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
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
            // Captured before any bind changes the text, so it holds the layout's own caption.
            selfQuoteLabel = selfQuote.getText();
            tvFleetName = (TextView) view.findViewById(R.id.tv_fleet_name);

            btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * Fills a broadcast row: labels, order number, contacts, the self and fleet quotes, and then
     * buttons and the countdown for busiCtrl 12, 13 or 26. These are the only states
     * getDefItemViewType sends to this layout.
     */
    private void initializeViews(OrderManagerBroadcastViewHolder viewHolder, int position) {

        final MobileUserOrderListBeanEx beanEx = getItem(position);

        initOrderLabels(viewHolder.flOrderLabel, beanEx);

        // formatInt turns the goods quantity into an int used to pick the order-number format
        // below.
        int number = StringUtil.formatInt(beanEx.getGoodsTotalQty());

        // The count is appended only above one. A quantity of 3 formats the order number and "3"
        // through busibookno_and_goods_number, while 1 or 0 shows the plain order number.
        String busiBookNo = number > 1 ? mContext.getString(R.string.busibookno_and_goods_number, beanEx.getBusiBookNo(), String.valueOf(number)) : beanEx.getBusiBookNo();

        viewHolder.tvOrderId.setText(busiBookNo);
        viewHolder.tvSenderName.setText(StringUtil.format(beanEx.getStartLinkMan()));
        viewHolder.tvSenderAddress.setText(StringUtil.format(beanEx.getStartAddress()));
        viewHolder.tvReceiverName.setText(StringUtil.format(beanEx.getDestLinkMan()));
        viewHolder.tvReceiverAddress.setText(StringUtil.format(beanEx.getDestAddress()));
        viewHolder.tvDescription.setText(context.getString(R.string.order_description, StringUtil.format(beanEx.getDescription())));

        // The self-quote text is set only when both value and currency are present. Otherwise the
        // view is cleared.
        if (beanEx.getSelfQuoteValue() != null && beanEx.getSelfQuoteCurr() != null) {
            // The value is formatted with two as its scale argument and followed by the currency
            // text that CurrencyUtils returns for the stored code.
            viewHolder.tvSelfQuote.setText(context.getString(R.string.money_and_currency_txt,
                    StringUtil.formatString(beanEx.getSelfQuoteValue(), 2),
                    CurrencyUtils.getCurrency(beanEx.getSelfQuoteCurr())));
        } else {
            // Cleared so a recycled row does not keep an earlier order's quote.
            viewHolder.tvSelfQuote.setText("");
        }

        // The fleet quote shows only when bid value, bid currency and tax rate are all present and
        // the product type is not OTCZS in any letter case. Once the first three are present,
        // getProductType must be non-null, because equalsIgnoreCase is called on it.
        if (beanEx.getBidValue() != null && beanEx.getBidValueCurr() != null && beanEx.getTaxRate() != null && !beanEx.getProductType().equalsIgnoreCase("OTCZS")) {
            viewHolder.tvFleetQuote.setText(context.getString(R.string.money_and_currency_txt,
                    StringUtil.formatString(beanEx.getBidValue(), 2),
                    CurrencyUtils.getCurrency(beanEx.getBidValueCurr())));
            viewHolder.tvFleetQuoteTax.setVisibility(View.VISIBLE);
            // The tax amount is the bid times the rate; a bid of 100 and a rate of 0.09 multiply
            // to 9.00 before the two-place formatting.
            BigDecimal taxMoney = beanEx.getBidValue().multiply(beanEx.getTaxRate());
            viewHolder.tvFleetQuoteTax.setVisibility(View.VISIBLE);
            viewHolder.tvFleetQuoteTax.setText(context.getString(R.string.fleet_quote_tax,
                    StringUtil.formatString(taxMoney, 2),
                    CurrencyUtils.getCurrency(beanEx.getBidValueCurr())));

        } else {
            viewHolder.tvFleetQuote.setText("");
            // The tax line is hidden, not just cleared, when there is no fleet quote.
            viewHolder.tvFleetQuoteTax.setVisibility(View.GONE);
        }
        // These three resets undo what the busiCtrl 26 branch may have changed on a recycled
        // holder: the fleet name is hidden, the fleet quote block is shown and the self-quote
        // caption is restored.
        viewHolder.tvFleetName.setVisibility(View.GONE);
        viewHolder.llFleetQuote.setVisibility(View.VISIBLE);
        viewHolder.selfQuote.setText(viewHolder.selfQuoteLabel);

        int busiCtrl = beanEx.getBusiCtrl();
        // While quoting, only the cancel button shows, filled blue. This adapter is its listener,
        // and the bean in its tag lets onClick post a CancelOrderEvent for this order.
        if (busiCtrl == 12) {// 报价中
            viewHolder.btnConfirm.setVisibility(View.GONE);

            viewHolder.countDownTimerView.setVisibility(View.VISIBLE);
            viewHolder.btnCancel.setVisibility(View.VISIBLE);
            viewHolder.btnCancel.setText(R.string.cancel_quote_order);
            viewHolder.btnCancel.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.btnCancel.setBackgroundResource(R.drawable.btn_blue_bg);
            viewHolder.btnCancel.setOnClickListener(this);
            viewHolder.btnCancel.setTag(beanEx);

            // Starts the countdown only when the quoting deadline is still ahead.
            updateCompeteStatus(beanEx, viewHolder.countDownTimerView);
        } else if (busiCtrl == 13) {// 待确认
            // The timer is cancelled as well as hidden, so a holder reused from a quoting row
            // stops counting down.
            viewHolder.countDownTimerView.cancel();
            viewHolder.countDownTimerView.setVisibility(View.GONE);
            viewHolder.btnConfirm.setVisibility(View.VISIBLE);
            // Confirm goes to this adapter's onClick, which posts an OrderStatusChangeEvent with
            // status 22 for the tagged order.
            viewHolder.btnConfirm.setText(R.string.confirm_quote);

            viewHolder.btnCancel.setVisibility(View.VISIBLE);
            viewHolder.btnCancel.setText(R.string.cancel_quote_order);
            // Light blue text on a white background, in place of the quoting state's white on
            // blue.
            viewHolder.btnCancel.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
            viewHolder.btnCancel.setBackgroundResource(R.drawable.btn_white_bg);

            viewHolder.btnConfirm.setOnClickListener(this);
            viewHolder.btnCancel.setOnClickListener(this);
            viewHolder.btnConfirm.setTag(beanEx);
            viewHolder.btnCancel.setTag(beanEx);

        } else if (busiCtrl == 26) {// 待调度 重检调度
            // For assigned-price orders the fleet quote block is hidden and the self-quote caption
            // becomes the assign-price text. The resets above undo this on the next bind.
            if (beanEx.isMiAssignFlag()) {
                viewHolder.llFleetQuote.setVisibility(View.GONE);
                viewHolder.selfQuote.setText(R.string.assign_price_txt);
            }
            viewHolder.tvFleetName.setText(StringUtil.format(beanEx.getFleetName()));
            viewHolder.tvFleetName.setVisibility(View.VISIBLE);
            viewHolder.countDownTimerView.setVisibility(View.GONE);

            // Only the sorting-library button shows. ConfirmOnClickListener with code 8 opens the
            // library scan.
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnConfirm.setVisibility(View.VISIBLE);
            viewHolder.btnConfirm.setText(R.string.sorting_library);

            ConfirmOnClickListener listener2 = new ConfirmOnClickListener(8, beanEx);
            viewHolder.btnConfirm.setOnClickListener(listener2);
        }
    }

    /**
     * Fills a user-order row and picks the action code that its ConfirmOnClickListener will carry.
     * orderStatFlag stays 0 for states that set no action, and tapping confirm then only shows the
     * no-option toast.
     */
    private void initializeViews(OrderManagerViewHolder viewHolder, int position) {
        MobileUserOrderListBeanEx beanEx = getItem(position);
        int orderStatFlag = 0;

        initOrderLabels(viewHolder.orderLabel, beanEx);
        int number = StringUtil.formatInt(beanEx.getGoodsTotalQty());
        String busiBookNo = number > 1 ? mContext.getString(R.string.busibookno_and_goods_number, beanEx.getBusiBookNo(), String.valueOf(number)) : beanEx.getBusiBookNo();
        viewHolder.orderIdTv.setText(busiBookNo);
        // The route line is hidden when there is no route info, so it takes no space.
        if (TextUtils.isEmpty(beanEx.getOrderRouteInfo())) {
            viewHolder.routingInformation.setVisibility(View.GONE);
        } else {
            viewHolder.routingInformation.setVisibility(View.VISIBLE);
            viewHolder.routingInformation.setText(beanEx.getOrderRouteInfo());//路由信息
        }
        // Self-pickup is hidden by default. Only the busiCtrl 40 branch shows it again.
        viewHolder.getGoodsMyself.setVisibility(View.GONE);
        // A null predicted value is passed to formatAmt as an empty string, and the currency text
        // is appended after the amount.
        String price = StringUtils.formatAmt(beanEx.getPredictValue() == null ? "" : beanEx.getPredictValue().toString()) + CurrencyUtils.getCurrency(beanEx.getPredictCurr());
        Spannable sp = new SpannableString(price);
        // The 30-pixel size span covers only the trailing currency characters. With a 6-character
        // price whose currency text is 1 character, it runs from index 5 to 6.
        sp.setSpan(new AbsoluteSizeSpan(30), price.length() - CurrencyUtils.getCurrency(beanEx.getPredictCurr()).length(), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.priceTv.setText(sp);
        viewHolder.startAdrTv.setText(beanEx.getStartAddress());
        viewHolder.endAdrTv.setText(beanEx.getDestAddress());
        // MessageFormat here just joins the caption and the description, with no numeric
        // formatting.
        viewHolder.descTv.setText(MessageFormat.format("{0}{1}",
                context.getString(R.string.desc_txt), beanEx.getDescription()));

        // An empty narrate shows the caption followed by the no-requirement text.
        if (!TextUtils.isEmpty(beanEx.getNarrate())) {
            viewHolder.orderReqTv.setText(MessageFormat.format("{0}{1}",
                    context.getString(R.string.option_req_txt), beanEx.getNarrate()));
        } else {
            viewHolder.orderReqTv.setText(MessageFormat.format("{0}{1}",
                    context.getString(R.string.option_req_txt),
                    context.getString(R.string.option_req_not_txt)));
        }
        int busiCtrl = beanEx.getBusiCtrl();
        // Distance from the device's last known location to the start point; it is empty when
        // GPSMgr has no location.
        viewHolder.firstDistance.setText(getLocation(StringUtil.formatDouble(beanEx.getStartLatitude()), StringUtil.formatDouble(beanEx.getStartLongitude())));

        // The stored mileage is multiplied by 1000 before formatDistance, which also formats the
        // getDistance results. A mileage of 2.5 becomes the string 2500.0.
        if (beanEx.getBfMileage() != null) {
            viewHolder.secondDistance.setText(StringUtils.formatDistance(context, beanEx.getBfMileage().multiply(BigDecimal.valueOf(1000)).toString()));
        } else {
            // Without a stored mileage, the straight distance between the start and destination
            // coordinates is shown.
            viewHolder.secondDistance.setText(getLocation(StringUtil.formatDouble(beanEx.getStartLatitude()), StringUtil.formatDouble(beanEx.getStartLongitude()),
                    StringUtil.formatDouble(beanEx.getDestLatitude()), StringUtil.formatDouble(beanEx.getDestLongitude())));
        }
        // The switch uses the coarse group from getOrderStatue. The checks inside each case use
        // the raw busiCtrl.
        switch (getOrderStatue(busiCtrl)) {
            case 2:  // 待调度
                // When both loci are null, no action buttons are shown.
                if (beanEx.getStartLocus() == null && beanEx.getDestnLocus() == null) {
                    viewHolder.confirmBtn.setVisibility(View.GONE);
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                    viewHolder.payBtn.setVisibility(View.GONE);
                } else {
                    if (busiCtrl == 1) { // 待调度
                        // For a POP to M route the confirm button dispatches with code 7. The
                        // cancel button, labelled cancel order, is shown unless orderStyle is 2.
                        if ("POP".equals(beanEx.getStartLocus()) && "M".equals(beanEx.getDestnLocus())) {
                            viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                            viewHolder.cancelBtn.setVisibility(View.GONE);
                            viewHolder.payBtn.setVisibility(View.GONE);
                            viewHolder.confirmBtn.setText(R.string.cmd_dispatch);
                            viewHolder.cancelBtn.setText(R.string.cmd_cancel_order);
                            orderStatFlag = 7;
                            if (beanEx.getOrderStyle() != 2) {
                                viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                            }
                        } else if ("M".equals(beanEx.getStartLocus()) && "POD".equals(beanEx.getDestnLocus())) {
                            viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                            viewHolder.cancelBtn.setVisibility(View.GONE);
                            viewHolder.payBtn.setVisibility(View.GONE);
                            viewHolder.confirmBtn.setText(R.string.cmd_receive);
                            orderStatFlag = 1;
                        } else {
                            // Other locus pairs get no buttons.
                            viewHolder.confirmBtn.setVisibility(View.GONE);
                            viewHolder.cancelBtn.setVisibility(View.GONE);
                            viewHolder.payBtn.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 5: // 待派车
                // For busiCtrl 40, bit 32 takes priority and gives send car (code 4). Otherwise a
                // scheducarno gives broadcast bidding (code 5), with cancel turned into designated
                // fleet. Otherwise the button dispatches with code 3.
                if (busiCtrl == 40) { // 待派车
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                    if ((32 == (beanEx.getOperateFlag() & 32))) {
                        viewHolder.confirmBtn.setText(R.string.cmd_send_car);
                        orderStatFlag = 4;
                    } else if (!TextUtils.isEmpty(beanEx.getScheducarno())) {
                        viewHolder.confirmBtn.setText(R.string.cmd_broadcast_bidding);
                        orderStatFlag = 5;
                        viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                        viewHolder.cancelBtn.setText(R.string.designated_fleet_txt);
                    } else {
                        viewHolder.confirmBtn.setText(R.string.cmd_dispatch);
                        orderStatFlag = 3;
                    }
                    // The pay button shows local handover when there is a scheducarno, transfer
                    // when bit 16 is set, and is hidden otherwise. For example, operateFlag 48
                    // with no scheducarno gives send car plus transfer.
                    if (!TextUtils.isEmpty(beanEx.getScheducarno())) {
                        viewHolder.payBtn.setVisibility(View.VISIBLE);
                        viewHolder.payBtn.setText(R.string.cmd_local_handover);
                    } else if ((16 != (beanEx.getOperateFlag() & 16))) {
                        viewHolder.payBtn.setVisibility(View.GONE);
                    }else{
                        viewHolder.payBtn.setVisibility(View.VISIBLE);
                        viewHolder.payBtn.setText(R.string.cmd_transfer);
                    }
                    // Self-pickup is offered only when the destination locus is POD.
                    if("POD".equals(beanEx.getDestnLocus())){
                        viewHolder.getGoodsMyself.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.getGoodsMyself.setVisibility(View.GONE);
                    }
                } else if (busiCtrl == 22) { // 不合理重新派车
                    viewHolder.payBtn.setVisibility(View.GONE);
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                    viewHolder.confirmBtn.setText(R.string.cmd_re_dispatch);
                    orderStatFlag = 9;
                } else if (busiCtrl == 25) {
                    viewHolder.payBtn.setVisibility(View.GONE);
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.cancelBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setText(R.string.cmd_look_dispatch_state);
                    viewHolder.cancelBtn.setText(R.string.cmd_re_dispatch);
                    orderStatFlag = 2;
                } else if (busiCtrl == 26) { // 待调度
                    viewHolder.payBtn.setVisibility(View.GONE);
                    if ("M".equals(beanEx.getStartLocus())) {
                        viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.confirmBtn.setVisibility(View.GONE);
                    }
                    viewHolder.cancelBtn.setVisibility(View.GONE);
                    viewHolder.confirmBtn.setText(R.string.sorting_library);
                    viewHolder.cancelBtn.setText(R.string.cmd_re_dispatch);
                    orderStatFlag = 8;
                }
                break;
            // Group 1 holds every busiCtrl not mapped elsewhere. Confirm is shown with a status
            // label for 5, -3, -2 and 50 only, and orderStatFlag stays 0, so tapping it shows the
            // no-option toast.
            default:
                viewHolder.cancelBtn.setVisibility(View.GONE);
                viewHolder.payBtn.setVisibility(View.GONE);
                if (busiCtrl == 5) {
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setText(R.string.cmd_finished);
                } else if (busiCtrl == -3) {
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setText(R.string.cmd_cancel_finish);
                } else if (busiCtrl == -2) {
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setText(R.string.cmd_refuse_finish);
                } else if (busiCtrl == 50) {
                    viewHolder.confirmBtn.setVisibility(View.VISIBLE);
                    viewHolder.confirmBtn.setText(R.string.cmd_assistance_apply);
                } else {
                    viewHolder.confirmBtn.setVisibility(View.GONE);
                }
                break;
        }
        // New listeners are made on every bind, each holding this row's bean, so a recycled holder
        // acts on its current order and not on the previous one.
        ConfirmOnClickListener listener = new ConfirmOnClickListener(orderStatFlag, beanEx);
        viewHolder.confirmBtn.setOnClickListener(listener);
        CancelOnClickListener listener2 = new CancelOnClickListener(beanEx);
        viewHolder.cancelBtn.setOnClickListener(listener2);
        PayOnClickListener listener3 = new PayOnClickListener(beanEx);
        viewHolder.payBtn.setOnClickListener(listener3);
        // The location icons and self-pickup go to this adapter's onClick, which reads the bean
        // from the tag.
        viewHolder.startLocation.setOnClickListener(this);
        viewHolder.startLocation.setTag(beanEx);
        viewHolder.endLocation.setOnClickListener(this);
        viewHolder.endLocation.setTag(beanEx);
        viewHolder.getGoodsMyself.setOnClickListener(this);
        viewHolder.getGoodsMyself.setTag(beanEx);
        // The tag is set before setChecked, so any callback that setChecked fires writes the state
        // back to this row's position. The value written equals the one just read.
        viewHolder.order.setOnCheckedChangeListener(this);
        viewHolder.order.setTag(position);
        // A state of 2 hides the checkbox and 1 checks it; any other value shows it unchecked.
        int state = getChoiceState(position);
        if (state == 2) {
            viewHolder.order.setVisibility(View.GONE);
        } else {
            viewHolder.order.setVisibility(View.VISIBLE);
            viewHolder.order.setChecked(state == 1);
        }
    }

    /**
     * Runs the confirm action chosen at bind time. mTag is the orderStatFlag code and bean is the
     * row's order.
     */
    private class ConfirmOnClickListener implements View.OnClickListener {
        private int mTag;
        private MobileUserOrderListBeanEx bean;

        ConfirmOnClickListener(int mTag, MobileUserOrderListBeanEx bean) {
            this.mTag = mTag;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            // Code 1: a user order with carriAgerecei "1" opens the detail screen in mode 1 for
            // quick collection. Any other order opens the receipt scan.
            if (mTag == 1) { // 揽收订单
                if (bean.getOrderStyle() == 1 && "1".equals(bean.getCarriAgerecei())) { //快速揽件
                    Intent intent = new Intent(context, OrderManagerDetailActivity.class);
                    intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean, 1));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                    context.startActivity(intent);
                }

            } else if (mTag == 2) { // 订单调度详情
                Intent intent = new Intent(context, UserInfoOrderDetailActivity.class);
                intent.putExtra("orderId", bean.getOrderId());
                context.startActivity(intent);
            } else if (mTag == 3) {
                List<MobileUserOrderListBeanEx> mobileUserOrderList = new ArrayList<>();
                mobileUserOrderList.add(bean);
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrderList);
                int operateFlag = bean.getOperateFlag();
                //重新调度
                if ((8 == (operateFlag & 8))) {
                    operateFlag = 8;
                }
                intent.putExtra("BATCH", operateFlag);
                context.startActivity(intent);
            } else if (mTag == 4) {//派车
                List<MobileUserOrderListBeanEx> mobileOrderList = new ArrayList<>();
                mobileOrderList.add(bean);
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                orderStatusChangeEvent.setMobileOrderList(mobileOrderList);
                orderStatusChangeEvent.setOrderStatus(19);
                EventBus.getDefault().post(orderStatusChangeEvent);
            } else if (mTag == 5) { // 定点车--广播竞标
                Intent intent = new Intent(context, BroadcastBiddingActivity.class);
                Bundle bundle = new Bundle();
                DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
                deliverGoodsBean.setReceiverName(bean.getDestLinkMan());
                deliverGoodsBean.setReceiverAddress(bean.getDestAddress());
                deliverGoodsBean.setReceiverPhone(bean.getDestTel());
                deliverGoodsBean.setOrderId(bean.getOrderId());
                deliverGoodsBean.setStartLatitude(bean.getStartLatitude());
                deliverGoodsBean.setStartLongitude(bean.getStartLongitude());
                deliverGoodsBean.setDestLatitude(bean.getDestLatitude());
                deliverGoodsBean.setDestLongitude(bean.getDestLongitude());
                deliverGoodsBean.setDeliverGoodsType(1);
                bundle.putSerializable("order_data", deliverGoodsBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (mTag == 7) { // 调度
                List<MobileUserOrderListBeanEx> mobileUserOrderList = new ArrayList<>();
                mobileUserOrderList.add(bean);
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrderList);
                intent.putExtra("BATCH", 8);
                context.startActivity(intent);
            } else if (mTag == 8) { // 重检调度
                Intent intent = new Intent(context, ScanActivity.class);
                intent.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);
                context.startActivity(intent);
            } else if (mTag == 9) {//重新调度
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrder", bean);
                intent.putExtra("BATCH", 1);
                context.startActivity(intent);
            } else {
                ToastUtils.toastShort(R.string.cmd_no_option);
            }
        }
    }

    /**
     * Chooses the cancel-button action from the bean's busiCtrl at click time, not from a code
     * fixed at bind time.
     */
    private class CancelOnClickListener implements View.OnClickListener {

        private MobileUserOrderListBeanEx bean;

        CancelOnClickListener(MobileUserOrderListBeanEx bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            // Awaiting dispatch (busiCtrl 1) opens the refuse screen with optionType 1, the order
            // id and the booking number.
            if (bean.getBusiCtrl() == 1) {
                Intent intent = new Intent(context, RefuseOrderActivity.class);
                intent.putExtra("ORDER_ID", bean.getOrderId());
                intent.putExtra("busiBookNo", bean.getBusiBookNo());
                intent.putExtra("optionType", 1);
                context.startActivity(intent);
            } else if (bean.getBusiCtrl() == 40) { //定点车--指定车队
                Intent intent = new Intent(context, DesignatedFleetActivity.class);
                DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
                deliverGoodsBean.setReceiverName(bean.getDestLinkMan());
                deliverGoodsBean.setReceiverAddress(bean.getDestAddress());
                deliverGoodsBean.setReceiverPhone(bean.getDestTel());
                deliverGoodsBean.setOrderId(bean.getOrderId());
                deliverGoodsBean.setDeliverGoodsType(3);
                deliverGoodsBean.setStartLatitude(bean.getStartLatitude());
                deliverGoodsBean.setStartLongitude(bean.getStartLongitude());
                deliverGoodsBean.setDestLatitude(bean.getDestLatitude());
                deliverGoodsBean.setDestLongitude(bean.getDestLongitude());
                intent.putExtra("order_data", deliverGoodsBean);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrder", bean);
                intent.putExtra("BATCH", 1);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Without a scheducarno the pay button sends a one-item list with BATCH 16, which matches
     * batch type 16 in multiChoice. With one, it posts local handover as status 24.
     */
    private class PayOnClickListener implements View.OnClickListener {

        private MobileUserOrderListBeanEx bean;

        PayOnClickListener(MobileUserOrderListBeanEx bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);
            if (TextUtils.isEmpty(bean.getScheducarno())) {
                List<MobileUserOrderListBeanEx> mobileUserOrder = new ArrayList<>();
                mobileUserOrder.add(bean);
                Intent intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrderList", (Serializable) mobileUserOrder);
                intent.putExtra("BATCH", 16);
                context.startActivity(intent);
            } else {//本地交接
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                orderStatusChangeEvent.setOrderId(bean.getOrderId());
                orderStatusChangeEvent.setOrderStatus(24);
                EventBus.getDefault().post(orderStatusChangeEvent);
            }
        }
    }

    /**
     * The tag is read and cast before the id is checked, so every view routed here must carry a
     * MobileUserOrderListBeanEx tag or none.
     */
    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        MobileUserOrderListBeanEx bean = (MobileUserOrderListBeanEx) v.getTag();
        // Each location icon navigates to its own coordinates, parsed by formatDouble.
        if (v.getId() == R.id.iv_start_location) {
            double start_lat = StringUtil.formatDouble(bean.getStartLatitude());
            double start_lng = StringUtil.formatDouble(bean.getStartLongitude());
            location(bean, start_lat, start_lng);
        } else if (v.getId() == R.id.iv_end_location) {
            double dest_lat = StringUtil.formatDouble(bean.getDestLatitude());
            double dest_lng = StringUtil.formatDouble(bean.getDestLongitude());
            location(bean, dest_lat, dest_lng);
        } else if (v.getId() == R.id.get_goods_myself) {//到调度站自取
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            orderStatusChangeEvent.setOrderId(bean.getOrderId());
            orderStatusChangeEvent.setBusiBookNo(bean.getBusiBookNo());
            if (StringUtils.isMobileNO(bean.getDestTel())) {//如果是手机号码
                orderStatusChangeEvent.setOrderStatus(14);
                orderStatusChangeEvent.setPhone(bean.getDestTel());
                orderStatusChangeEvent.setStartAddress(bean.getShipAddr());
            } else {
                orderStatusChangeEvent.setOrderStatus(9);
            }
            EventBus.getDefault().post(orderStatusChangeEvent);
        } else if (v.getId() == R.id.tv_multi_choice) {
            multiChoice();
        } else if (v.getId() == R.id.btn_confirm) {
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            orderStatusChangeEvent.setOrderId(bean.getOrderId());
            orderStatusChangeEvent.setOrderStatus(22);
            EventBus.getDefault().post(orderStatusChangeEvent);
        } else if (v.getId() == R.id.btn_cancel) {
            CancelOrderEvent cancelOrderEvent = new CancelOrderEvent();
            cancelOrderEvent.setBusiBookNo(bean.getBusiBookNo());
            cancelOrderEvent.setOrderId(bean.getOrderId());
            cancelOrderEvent.setProductType(bean.getProductType());
            EventBus.getDefault().post(cancelOrderEvent);
        }
    }

    /**
     * Opens batch mode from the tapped order. Each bit set in operateFlag is a candidate batch
     * type: several bits open a dialog, one bit is used directly and none shows a toast.
     * operateFlag 40 gives bits 3 and 5, which hold masks 8 and 32.
     */
    @Override
    protected void enableChoice(int position) {
        // Cleared first, because the map is shared with the previous call and showDialog shows
        // every entry it holds.
        intArray.clear();
        int operateFlag = getItem(position).getOperateFlag();
        for (int i = 0; i < operateFlagList.length; i++) {
            // A bit counts only if that exact mask is set; for operateFlag 40 this holds at i
            // equal to 3 and 5 only.
            if ((operateFlagList[i] & operateFlag) == operateFlagList[i]) {
                intArray.put(i, operateFlagList[i]);
            }
        }

        int size = intArray.size();
        if (size > 1) {
            showDialog(intArray, position);
        } else if (size == 1) {
            // With a single candidate it becomes the choice type without asking.
            setChoiceType(intArray.valueAt(0));
            canChoice(position);
        } else {
            ToastUtils.toastShort("此订单无法进行批量操作");
        }
    }

    /**
     * Opens batch mode for the chosen type. The tapped row is marked 1 and every row with the same
     * bit is marked 0. Rows without the bit get no initChoiceState call here.
     */
    @Override
    protected void optionalChoice(int position) {
        int choiceType = getChoiceType();
        int count = getItemCount();
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(true, choiceType);
        for (int index = 0; index < count; index++) {
            MobileUserOrderListBeanEx mobileUserOrder = getItem(index);
            if (position == index) {
                initChoiceState(index, 1);
            } else if (choiceType == 16 && (mobileUserOrder.getOperateFlag() & choiceType) == choiceType && getItem(position).getRouteSchemaId().equals(mobileUserOrder.getRouteSchemaId())) { // 本地交接根据干线调度
                initChoiceState(index, 0);
            } else if (choiceType != 16 && (mobileUserOrder.getOperateFlag() & choiceType) == choiceType) {
                initChoiceState(index, 0);
            }
        }
    }

    /**
     * Collects the checked rows and starts the action for the current choice type.
     */
    private void multiChoice() {
        List<MobileUserOrderListBeanEx> mobileOrderList = new ArrayList<>();
        for (MobileUserOrderListBeanEx mobileUserOrder : getData()) {
            // indexOf returns the first element equal to the bean, so equal entries in the list
            // all report the first one's choice state.
            if (getChoiceState(getData().indexOf(mobileUserOrder)) == 1) {
                mobileOrderList.add(mobileUserOrder);
            }
        }
        // With nothing checked it returns before the listener is told, so batch mode stays open.
        if (mobileOrderList.isEmpty()) {
            ToastUtils.toastShort("请选择订单进行批量指派！");
            return;
        }
        int choiceType = getChoiceType();
        // Batch mode is closed before the action runs.
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false, 0);
        Intent intent;
        switch (choiceType) {
            // Batch receive opens the receipt scan without passing the selected list.
            case 1: {  // 批量揽收
                intent = new Intent(context, ScanActivity.class);
                intent.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
                context.startActivity(intent);
            }
            break;
            // Types 8 and 16 both send the selected list, with the type itself as BATCH.
            case 8: // 批量重新调度
            case 16:
            {
                intent = new Intent(context, UserOrderPendingDispatchActivity.class);
                intent.putExtra("mobileUserOrderList", (Serializable) mobileOrderList);
                intent.putExtra("BATCH", choiceType);
                context.startActivity(intent);
            }
            break;
            // Batch dispatch posts status 19 with the whole selection, like code 4 does for one
            // order.
            case 32: { // 批量派车
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                orderStatusChangeEvent.setMobileOrderList(mobileOrderList);
                orderStatusChangeEvent.setOrderStatus(19);
                EventBus.getDefault().post(orderStatusChangeEvent);
            }
            break;
            // Batch packing opens the library scan without passing the list.
            case 64: { //批量发件入包扫描
                intent = new Intent(context, ScanActivity.class);
                intent.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);
                context.startActivity(intent);
            }
            break;
            // Types 2, 4 and 128 only close batch mode.
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_order) {
            // The tag is the Integer position set when the row was bound. The cast unboxes it.
            int position = (int) buttonView.getTag();
            putChoiceState(position, isChecked ? 1 : 0);
        } else if (id == R.id.cb_multi_choice) {
            // Checking the header box calls allChoice. Unchecking it calls reverseChoice, not a
            // plain clear.
            if (isChecked) {
                allChoice();
            } else {
                reverseChoice();
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        OnDoubleClickUtil.confiltClick(v);
        // User-order rows open the detail screen with the bean and mode 0, while quick collection
        // uses mode 1. Broadcast rows open their own detail screen with only the order id.
        if (getItemViewType(position) == TYPE_USER_ORDER) {
            MobileUserOrderListBeanEx bean = getItem(position);
            Intent intent = new Intent(context, OrderManagerDetailActivity.class);
            intent.putExtras(OrderManagerDetailActivity.makeTopBundle(bean, 0));
            context.startActivity(intent);
        } else {
            MobileUserOrderListBeanEx bean = getItem(position);
            Intent intent = new Intent(context, OrderManagerDetailBroadcastActivity.class);
            intent.putExtras(OrderManagerDetailBroadcastActivity.makeTopBundle(bean.getOrderId()));
            context.startActivity(intent);
        }

    }

    /**
     * 到出发地的距离
     */
    private String getLocation(double lat, double lng) {
        // Returns an empty string when GPSMgr has no location, so the distance view is blank and
        // not zero.
        String result = "";
        if (GPSMgr.getInstance(context).getLocationInfo() != null) {
            String distance = BaiduMapUtil.getDistance(GPSMgr.getInstance(context).getLocationInfo().getLat(), GPSMgr.getInstance(context).getLocationInfo().getLng(), lat, lng);
            result = StringUtils.formatDistance(context, distance);
        }
        return result;
    }

    /**
     * 从出发地经过目的地的距离
     */
    private String getLocation(double start_lat, double start_lng, double targe_lat, double targe_lng) {
        // Straight distance between two points, formatted the same way as the current-location
        // distance.
        String distance = BaiduMapUtil.getDistance(start_lat, start_lng, targe_lat, targe_lng);
        return StringUtils.formatDistance(context, distance);
    }

    private void location(MobileUserOrderListBeanEx bean, double lat, double lng) {
        // Navigation gets a single waypoint built from the given coordinates.
        MapLocationInfo mapLocationInfo = new MapLocationInfo(lat, lng);
        mapLocationInfo.setAddrStr(bean.getDestAddress());
        List<MapLocationInfo> locations = new ArrayList<>();
        locations.add(mapLocationInfo);
        BaiduMapUtil.startNavigation(context, locations);
    }

    /**
     * 当前订单具有多个状态
     */
    private void showDialog(SparseIntArray array, final int position) {
        // Two parallel lists: strings holds labels taken by bit index, and integers holds the
        // matching masks, so the dialog's which index maps straight to a mask. For operateFlag 40,
        // choosing the second item sets type 32.
        List<String> strings = new ArrayList<>();
        final List<Integer> integers = new ArrayList<>();
        for (int index = 0; index < array.size(); index++) {
            strings.add(operateStrList[array.keyAt(index)]);
            integers.add(array.valueAt(index));
        }
        new AlertDialog.Builder(context).setTitle(
                "请选择批量操作")
                .setItems(strings.toArray(new String[strings.size()]), //列表选项
                        new DialogInterface.
                                OnClickListener() {
                            @Override
                            public void onClick(DialogInterface
                                                        dialog, int which) {
                                setChoiceType(integers.get(which));
                                canChoice(position);
                            }
                        }//选择item的监听事件处理
                ).setNegativeButton(
                R.string.cmd_cancel, new DialogInterface.
                        OnClickListener() {
                    @Override
                    public void onClick(DialogInterface
                                                dialog, int which) {
                        // Cancelling only closes the dialog, so batch mode is not opened.
                        dialog.dismiss();
                    }
                }).
                create().show();
    }


    /**
     * Starts or cancels the quoting countdown. The deadline is the bid time plus quotePriceMinute
     * minutes.
     */
    private void updateCompeteStatus(MobileUserOrderListBeanEx bean, CountDownTimerView timerView) {
        Date miBidTime = bean.getMiBidTime();
        // With no bid time it returns without starting or cancelling the timer.
        if (miBidTime == null) {
            return;
        }
        long millisBidTime = miBidTime.getTime();
        // A null quotePriceMinute gives 0, which the check below treats as expired. Thirty minutes
        // give 1,800,000 ms.
        long countdown = bean.getQuotePriceMinute() == null ? 0 : bean.getQuotePriceMinute() * 60 * 1000;
        long countdownQuotePriceDate = millisBidTime + countdown;

        if (bean.getBusiCtrl() == 12) {
            // The timer gets the time still left, ticking each second. A bid at T with a 30-minute
            // window, seen at T plus 600,000 ms, starts with 1,200,000 ms.
            if (countdownQuotePriceDate > System.currentTimeMillis() && countdown > 0) {
                timerView.initTimer(countdownQuotePriceDate - System.currentTimeMillis(), 1000);// 定时截至于countdown分钟
                timerView.start();
            } else {
                timerView.cancel();
            }
        } else {
            timerView.cancel();
        }
    }

    /**
     * Maps busiCtrl to the coarse group used by getDefItemViewType and the user-row switch: 1
     * gives 2; 40, 25, 26 and 22 give 5; 12 and 13 give 7; all other values give 1.
     */
    private int getOrderStatue(int busiCtrl) {

        if (busiCtrl == 1) { // 待调度
            return 2;
        }

        if (busiCtrl == 40 || busiCtrl == 25 || busiCtrl == 26 || busiCtrl == 22) {
            return 5; // 待派车
        }

        if (busiCtrl == 12) { // 报价中
            return 7;
        }

        if (busiCtrl == 13) {// 待确定
            return 7;
        }

        return 1; // 待揽收
    }
}
