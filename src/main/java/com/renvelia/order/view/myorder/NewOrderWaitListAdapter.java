/*
 * Binds order query results into a RecyclerView list, choosing one of two row layouts from the
 * order's transport type and filling in addresses, prices, quotes and SMS text. Each row also gets
 * a grid of action buttons whose set depends on the order status and on the boolean order type
 * given at construction. Button taps come back through onOrderEventClick, which either posts an
 * EventBus event for a subscriber or starts another activity from the adapter's context. Local
 * Realm rows of OrderTrackMsg decide whether a row is flagged as having new tracking, and those
 * rows are deleted once tracking is opened. Transport rows can run a quote countdown, which
 * depends on setServerDate having supplied the server's clock.
 */
package com.renvelia.order.view.myorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.widget.CountDownTimerView;
import com.renvelia.androidbase.widget.NoScrollerGridView;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.AppendNewsBean;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.global.common.bean.message.OrderTrackMsg;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.common.bean.order.GoodsInfo;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.event.OrderTrackEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.RewardPopWindow;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.bean.OrderSmsInfo;
import com.renvelia.order.system.events.CancelInsuredEvent;
import com.renvelia.order.system.events.ConfirmQuoteEvent;
import com.renvelia.order.system.events.ConfirmRetrieveEvent;
import com.renvelia.order.system.events.PayInsureEvent;
import com.renvelia.order.system.events.ShowFollowPopupWindowEvent;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.make.CancelOrderActivity;
import com.renvelia.order.view.nmake.NCityExpressMakeOrderActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;
import com.renvelia.wallet.system.model.OrderInfoBean;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 新的待接单、在途、已完成订单列表页面的适配器
 */

public class NewOrderWaitListAdapter extends BaseQuickAdapter<OrderQueryRes, BaseViewHolder>
        implements ButtonGridViewAdapter.OnOrderEventClickListener {

    private List<OrderQueryRes> mDataList = new ArrayList<>();

    /**
     * Fixed for the adapter's lifetime. It picks the button sets, whether descriptions are shown,
     * how the SMS text is styled, and the OrderTrackMsg type key: "1" when true and "2" when
     * false.
     */
    private boolean mOrderType;
    /**
     * Server time paired with the local time captured at the same moment, so updateServerDate can
     * estimate the current server time without asking the server again.
     */
    private Date mServerDate;
    private Date mSystemStart;
    /**
     * Estimated server time in epoch milliseconds, refreshed by updateServerDate just before each
     * countdown is computed.
     */
    private long mServerTime;
    /**
     * Copied onto follow events only when non-empty.
     */
    private String mFollowTag;

    /**
     * Parses getBookingDate(). A booking date in any other pattern fails to parse, and
     * updateCompeteStatus then starts no countdown.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Holds the most recent reward popup. It is replaced on every tap so the dismiss and reward
     * callbacks act on the window they were attached to.
     */
    private RewardPopWindow mRewardPopWindow;

    /**
     * View types returned by getDefItemViewType: transType 1 maps to TYPE_OTCYSEX and the
     * transport layout, and any other transType maps to TYPE_OTCKD and the express layout.
     */
    private static final int TYPE_OTCYSEX = 1;
    private static final int TYPE_OTCKD = 2;

    /**
     * data becomes the superclass's backing list, which getItem reads; orderType fixes mOrderType.
     */
    public NewOrderWaitListAdapter(List<OrderQueryRes> data, boolean orderType) {
        super(data);
        mOrderType = orderType;
    }

    /**
     * Until this is called, no transport row starts a countdown, because updateCompeteStatus
     * returns early while mServerDate is null. The local clock is sampled at the same moment so
     * the time elapsed since then can later be added to the server time.
     */
    public void setServerDate(Date serverDate) {
        mServerDate=serverDate;
        mSystemStart = new Date();
    }

    /**
     * Must be set before follow buttons are tapped for the tag to reach the posted events.
     */
    public void setFollowTag(String followTag) {
        mFollowTag = followTag;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_OTCKD gets the express layout. TYPE_OTCYSEX, and whatever view type the
        // superclass reports for a null item, both fall through to the transport layout.
        switch (viewType) {
            case TYPE_OTCKD:
                return new ExpressViewHolder(getItemView(R.layout.item_order_wait_new, parent));
            default:
                return new TransportViewHolder(getItemView(R.layout.item_order_wait_new_transport, parent));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderQueryRes item) {
        if (holder instanceof ExpressViewHolder) {
            bindViewHolder((ExpressViewHolder) holder, holder.getAdapterPosition());
        } else {
            bindViewHolder((TransportViewHolder) holder, holder.getAdapterPosition());
        }
        // The row click is rewired on every bind so that a recycled view opens the detail screen
        // for the order it now shows.
        clickItem(holder,holder.getAdapterPosition());
    }

    /**
     * The intent is built once at bind time and captured by the listener, so a click sends the
     * order as it was when the row was bound. The detail screen is chosen by the same view-type
     * rule as the layout.
     */
    private void clickItem(RecyclerView.ViewHolder holder, final int position){
        final Intent intent = new Intent();
        intent.putExtra("orderType", mOrderType);
        intent.putExtra("orderListBean",  getItem(position));
        if (getDefItemViewType(position) == TYPE_OTCKD) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    intent.setClass(mContext, OrderItemInfoActivity.class);
                    mContext.startActivity(intent);

                }
            });

        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(mContext, OrderItemInfoTransportActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // A null item falls back to the superclass view type, which onCreateDefViewHolder maps to
        // the transport layout.
        OrderQueryRes res = getItem(position);
        if (res == null) {
            return super.getDefItemViewType(position);
        }
        return res.getTransType() == 1 ? TYPE_OTCYSEX : TYPE_OTCKD;
    }

    @Override
    public void onOrderEventClick(OrderQueryRes res, OrderEvent event) {
        Intent intent;
        EventBus eventBus;
        switch (event) {
            // Follow and UnFollow build the same event type from the same order, with the follow
            // tag attached only when it is non-empty.
            case Follow:
                ShowFollowPopupWindowEvent eventFollow = new ShowFollowPopupWindowEvent(res);
                if (!TextUtils.isEmpty(mFollowTag)) {
                    eventFollow.setTag(mFollowTag);
                }
                EventBus.getDefault().post(eventFollow);
                break;
            case UnFollow:
                ShowFollowPopupWindowEvent eventUnFollow = new ShowFollowPopupWindowEvent(res);
                if (!TextUtils.isEmpty(mFollowTag)) {
                    eventUnFollow.setTag(mFollowTag);
                }
                EventBus.getDefault().post(eventUnFollow);
                break;
            case Tracking:
                // The map screen gets the order itself plus a description: getOrderDesc() for item
                // codes ending in "OTCYSEX", and getDescription otherwise.
                intent = new Intent(mContext, MapOrderExecutionDetailsActivity.class);
                intent.putExtra("orderListBean", res);
                String des;
                des = (res.getItemCode().endsWith("OTCYSEX")) ? res.getOrderDesc() : getDescription(res);
                intent.putExtra("des", des);
                mContext.startActivity(intent);
                // The screen is started before the stored track messages are deleted and
                // OrderTrackEvent is posted, so the new-tracking flag for this order is cleared on
                // the next bind.
                restoreTrackState(res.getBusiBookNo());
                EventBus.getDefault().post(new OrderTrackEvent());
                break;
            case Pay:
                eventBus = EventBus.getDefault();
                // The payment event carries the booking number together with the receiving user's
                // id and name.
                PayInsureEvent payInsureEvent = new PayInsureEvent(res.getBusiBookNo());
                payInsureEvent.setRevUser(res.getRevUser());
                payInsureEvent.setRevUserNa(res.getRevUserNa());
                eventBus.post(payInsureEvent);
                break;
            case AbandonInsurance:
                eventBus = EventBus.getDefault();
                // AbandonInsurance and Unfreeze post the same CancelInsuredEvent carrying the
                // whole order.
                CancelInsuredEvent cancelInsuredEvent = new CancelInsuredEvent(res);
                eventBus.post(cancelInsuredEvent);
                break;
            case Cancel:
                // Cancel and CancelOrder build the same intent: order id, booking number and item
                // code, started for result with request code 2 so the host activity's
                // onActivityResult sees the outcome.
                intent = new Intent();
                intent.putExtra("orderId", res.getId());
                intent.putExtra("busiBookNo",res.getBusiBookNo());
                intent.putExtra("productType", res.getItemCode());
                intent.setClass(mContext, CancelOrderActivity.class);
                ((Activity)mContext).startActivityForResult(intent,2);
                break;
            case RenewOrder:
            case OneMoreOrder:
                // Repeat orders for item code "OTCYSEX", compared ignoring case, go through
                // getOneMoreOrder, and the case ends there. Every other item code opens
                // NMakeOrderActivity.
                if(res.getItemCode().equalsIgnoreCase("OTCYSEX")) {
                    getOneMoreOrder(res);
                    break;
                }
                intent = new Intent(mContext, NMakeOrderActivity.class);
                // convertGoodsInfo rewrites the goods entries of res in place. It runs before res
                // is added as an extra, so the new order screen receives the converted goods types
                // and units.
                convertGoodsInfo(res.getGoodsInfos(),res.getItemCode());
                intent.putExtra("quote_item_code", res.getItemCode());
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_type", 2);
                intent.putExtra("bundle_key_order_info", res);
                mContext.startActivity(intent);
                break;
            case Unfreeze:
                eventBus = EventBus.getDefault();
                CancelInsuredEvent cancelInsuredEventR = new CancelInsuredEvent(res);
                eventBus.post(cancelInsuredEventR);
                break;
            case ConfirmQuote:
                // ConfirmQuote sends booking number, order id and item code, while ConfirmRetrieve
                // below sends only the booking number.
                ConfirmQuoteEvent confirmQuoteEvent = new ConfirmQuoteEvent();
                confirmQuoteEvent.setBusiBookNo(res.getBusiBookNo());
                confirmQuoteEvent.setOrderId(res.getId());
                confirmQuoteEvent.setProductType(res.getItemCode());
                eventBus = EventBus.getDefault();
                eventBus.post(confirmQuoteEvent);
                break;
            case CancelOrder:
                intent = new Intent();
                intent.putExtra("orderId", res.getId());
                intent.putExtra("busiBookNo",res.getBusiBookNo());
                intent.putExtra("productType", res.getItemCode());
                intent.setClass(mContext, CancelOrderActivity.class);
                ((Activity)mContext).startActivityForResult(intent,2);
                break;
            case ConfirmRetrieve:
                ConfirmRetrieveEvent confirmRetrieveEvent = new ConfirmRetrieveEvent();
                confirmRetrieveEvent.setBusiBookNo(res.getBusiBookNo());
                eventBus = EventBus.getDefault();
                eventBus.post(confirmRetrieveEvent);
                break;
        }
    }

    /**
     * Express row binding. Addresses are dereferenced without checks, so every order must carry
     * both a sender and a receiver address.
     */
    private void bindViewHolder(ExpressViewHolder holder, int position) {
        OrderQueryRes res = getItem(position);
        holder.OrderId.setText(res.getBusiBookNo());
        // Only the exact string "0.00" hides the price and its currency label. Any other value,
        // including "0" or null, is passed to setText as given.
        if(  TextUtils.equals(res.getPredictValue(),"0.00")    ){
            holder.OrderPrice.setText("");
            holder.tvYuan.setVisibility(View.GONE);
        }else {
            holder.OrderPrice.setText(res.getPredictValue());
            holder.tvYuan.setVisibility(View.VISIBLE);
        }
        holder.SenderName.setText(res.getSenderAddr().getName());
        holder.SenderPhone.setText(res.getSenderAddr().getTelephone());
        holder.SenderAddress.setText(getSenderAddress(res));
        holder.ReceiverName.setText(res.getReceiverAddr().getName());
        holder.ReceiverPhone.setText(res.getReceiverAddr().getTelephone());
        holder.ReceiverAddress.setText(getReceiverAddress(res));
        holder.ServiceProvider.setText(res.getRevUserNa());


        if (mOrderType) {
            holder.Description.setVisibility(View.VISIBLE);
            // Express rows show the text built by getDescription, whereas transport rows show
            // getOrderDesc() directly.
            holder.Description.setText(mContext.getString(R.string.order_description, getDescription(res)));
        } else {
            holder.Description.setVisibility(View.GONE);
        }
        // Item code "OTCZS" gets its own type label; every other code shares the second label.
        if (TextUtils.equals(res.getItemCode(), "OTCZS")) {
            holder.tvSendOrderType.setText(R.string.tczs_txt);
        } else {
            holder.tvSendOrderType.setText(R.string.tckd_txt);
        }
        if(res.isCollectDelivery()) {
            holder.DeliveryMoney.setVisibility(View.VISIBLE);
        }else{
            holder.DeliveryMoney.setVisibility(View.GONE);
        }
        // showSmsContent sets the SMS view's visibility itself, so calling it on every bind hides
        // text left over from a recycled row.
        showSmsContent(res, holder.itemView, holder.tvSmsCode);
        // Building the express button list also writes the status text and background into the
        // row's status view.
        OrderItem orderItem = getOrderItem(res, holder);
        // A fresh button adapter is created per bind, with this adapter as its listener, so every
        // tap lands in onOrderEventClick.
        final ButtonGridViewAdapter adapter = new ButtonGridViewAdapter(mContext);
        adapter.setOnOrderEventClickListener(this);
        adapter.setData(orderItem);
        holder.nsgvButtons.setAdapter(adapter);
        // One column per button lets all of the row's buttons sit side by side on a single line.
        if (orderItem != null && orderItem.getOrderEvents() != null) {
            holder.nsgvButtons.setNumColumns(orderItem.getOrderEvents().size());
        }

    }
    /**
     * Transport row binding. As with express rows, both addresses must be non-null.
     */
    private void bindViewHolder(TransportViewHolder holder, int position) {
        OrderQueryRes res = getItem(position);
        holder.tvOrderId.setText(res.getBusiBookNo());
        if(TextUtils.equals(res.getItemCode(),"OTCZS")){
            holder.tvOrderType.setText(R.string.tczs_txt);
        }else{
            holder.tvOrderType.setText(R.string.otcys_txt);
        }
        holder.tvOrderStatus.setText(res.getStatusNa());
        if(res.isCollectDelivery()) {
            holder.tvDeliveryMoney.setVisibility(View.VISIBLE);
        }else{
            holder.tvDeliveryMoney.setVisibility(View.GONE);
        }
        // The countdown is re-evaluated on every bind, because a recycled view may still be
        // running a timer for an earlier order.
        updateCompeteStatus(res, holder.countDownTimerView);
        holder.tvSenderName.setText(res.getSenderAddr().getName());
        holder.tvSenderPhone.setText(res.getSenderAddr().getTelephone());
        holder.tvSenderAddress.setText(getSenderAddress(res));
        holder.tvReceiverName.setText(res.getReceiverAddr().getName());
        holder.tvReceiverPhone.setText(res.getReceiverAddr().getTelephone());
        holder.tvReceiverAddress.setText(getReceiverAddress(res));

        // A missing quote blanks both the value and the currency text rather than hiding the
        // views.
        if (res.getSelfQuoteValue() == null) {
            holder.tvSelfQuote.setText("");
            holder.tvSelfQuoteCurr.setText("");
        } else {
            holder.tvSelfQuote.setText(StringUtil.formatString(res.getSelfQuoteValue(), 2));
            holder.tvSelfQuoteCurr.setText(CurrencyUtils.getCurrency(res.getSelfQuoteCurr()));
        }

        if (res.getFleetQuoteValue() == null) {
            holder.tvFleetQuote.setText("");
            holder.tvFleetQuoteCurr.setText("");
            holder.tvFleetQuoteTax.setVisibility(View.GONE);
        } else {
            holder.tvFleetQuote.setText(StringUtil.formatString(res.getFleetQuoteValue(), 2));
            holder.tvFleetQuoteCurr.setText(CurrencyUtils.getCurrency(res.getFleetQuoteCurr()));
            // The tax line needs a tax rate and an item code other than "OTCZS" (compared ignoring
            // case). For example, a fleet quote of 100.00 with a tax rate of 0.06 multiplies to
            // 6.0000, which is passed to StringUtil.formatString with 2 and shown next to the
            // fleet currency.
            if (res.getTaxRate() != null && !res.getItemCode().equalsIgnoreCase("OTCZS")) {
                holder.tvFleetQuoteTax.setVisibility(View.VISIBLE);
                BigDecimal fleetTax = res.getFleetQuoteValue().multiply(res.getTaxRate());
                holder.tvFleetQuoteTax.setText(mContext.getString(R.string.fleet_quote_tax,
                        StringUtil.formatString(fleetTax, 2),
                        CurrencyUtils.getCurrency(res.getFleetQuoteCurr())));
            } else {
                holder.tvFleetQuoteTax.setVisibility(View.GONE);
            }
        }

        // The invalid marker is shown only when a fleet quote exists and the status is -13.
        if (res.getFleetQuoteValue() != null && res.getStatus() == -13) {
            holder.tvFleetQuoteInvalid.setVisibility(View.VISIBLE);
        } else {
            holder.tvFleetQuoteInvalid.setVisibility(View.GONE);
        }

        if (mOrderType) {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(mContext.getString(R.string.order_description, res.getOrderDesc()));
        } else {
            holder.tvDescription.setVisibility(View.GONE);
        }

        showSmsContent(res, holder.itemView, holder.tvSmsCode);
        // The one-argument getOrderItem builds the transport button list, which reads the order
        // but touches no views.
        OrderItem orderItem = getOrderItem(res);
        final ButtonGridViewAdapter adapter = new ButtonGridViewAdapter(mContext);
        adapter.setOnOrderEventClickListener(this);
        adapter.setData(orderItem);
        holder.nsgvButtons.setAdapter(adapter);
        if (orderItem != null && orderItem.getOrderEvents() != null) {
            holder.nsgvButtons.setNumColumns(orderItem.getOrderEvents().size());
        }
    }

    //发货人地址可能会出现没有详细地址的情况，故先作判断
    private String getSenderAddress(OrderQueryRes res){
        String senderAddress;
        // getAddress() is left out when empty. Province, city, county and detail are always joined
        // with no separator. StringBuilder.append writes "null" for a null String, and replaceAll
        // then strips it. Example: province "P", city null, county "C", address "", detail "D"
        // gives "PnullCD" and then "PCD". Spaces in the sender text are kept.
        if(!TextUtils.isEmpty(res.getSenderAddr().getAddress())) {
            senderAddress=new StringBuilder().append(res.getSenderAddr().getProvinceName()).append(res.getSenderAddr().getCityName())
                    .append(res.getSenderAddr().getCountyName()).append(res.getSenderAddr().getAddress())
                    .append(res.getSenderAddr().getDetailAddress()).toString()
                    .replaceAll("null", "");
        }else{
            senderAddress=new StringBuilder()
                    .append(res.getSenderAddr().getProvinceName()).append(res.getSenderAddr().getCityName())
                    .append(res.getSenderAddr().getCountyName()).append(res.getSenderAddr().getDetailAddress()).toString().replaceAll("null", "");

        }
        return senderAddress;
    }
    //收货人地址可能出现没有详细地址的情况，故先做判断
    private String getReceiverAddress(OrderQueryRes res){
        String receAddress;
        // Joined the same way as the sender address, but every space is also removed before "null"
        // is stripped. For example, county "C D" with no address and detail "E" becomes "CDE".
        if(!TextUtils.isEmpty(res.getReceiverAddr().getAddress())){
            receAddress=new StringBuilder().append(res.getReceiverAddr().getProvinceName()).append(res.getReceiverAddr().getCityName())
                    .append(res.getReceiverAddr().getCountyName()).append(res.getReceiverAddr().getAddress())
                    .append(res.getReceiverAddr().getDetailAddress()).toString()
                    .replaceAll(" ", "").replaceAll("null", "");
        }else{
            receAddress=new StringBuilder()
                    .append(res.getReceiverAddr().getProvinceName()).append(res.getReceiverAddr().getCityName())
                    .append(res.getReceiverAddr().getCountyName()).append(res.getReceiverAddr().getDetailAddress()).toString()
                    .replaceAll(" ", "").replaceAll("null", "");

        }
        return receAddress;
    }

    /**
     * Builds a description in which every present part ends with "; ", the last one included. The
     * parts, in order: narrate, the name of the first goods entry only, a payment label for
     * payment types 1 or 2/3, and an access label for methods 1 or 2. Other values add nothing,
     * and an order with none of these yields "". Example: narrate "Fragile", first goods "Books",
     * payment 3 and access 1 give "Fragile; Books; ", then the send-pay text and "; ", then the
     * to-service text and "; ".
     */
    private String getDescription(OrderQueryRes res) {
        String description = "";
        if (!TextUtils.isEmpty(res.getNarrate())) {
            description = res.getNarrate() + "; ";
        }
        if (res.getGoodsInfos() != null && res.getGoodsInfos().size() != 0 &&
                !TextUtils.isEmpty(res.getGoodsInfos().get(0).getGoodsName())) {
            description = description + res.getGoodsInfos().get(0).getGoodsName() + "; ";
        }
        switch (res.getPaymentType()) {
            case 1:
                description = description + mContext.getString(R.string.cmd_recive_pay) + "; ";
                break;
            case 2:
            case 3:
                description = description + mContext.getString(R.string.cmd_send_pay) + "; ";
                break;
        }
        switch (res.getAccessMethod()){
            case 1:
                description=description+mContext.getString(R.string.to_service)+"; ";
                break;
            case 2:
                description=description+mContext.getString(R.string.take_door)+"; ";
                break;
        }
        return description;
    }

    /**
     * The deadline is the booking time plus getQuotePriceMinute() minutes. If the booking date or
     * the server date is missing, only a running timer of an order whose status is not 12 is
     * cancelled before returning. Otherwise the timer runs only for status 12 with a positive
     * minute count and a deadline still ahead of server time. Example: booked 10:00:00 with 15
     * minutes and server time 10:05:00 gives 10:00 > 09:50, so a 600000 ms timer starts with 1000
     * ms ticks. At 10:20, 10:00 <= 10:05 holds and the timer is cancelled.
     */
    private void updateCompeteStatus(OrderQueryRes res, CountDownTimerView countDownTimerView) {
        Date date = null;
        try {
            date = mDateFormat.parse(res.getBookingDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            if (res.getStatus() != 12 && countDownTimerView.isActive()) {
                countDownTimerView.cancel();
            }
            return;
        }
        long bookingTime = date.getTime();
        long millis = 60 * 1000;
        long outTime = bookingTime + res.getQuotePriceMinute() * millis;
        if (mServerDate == null) {
            if (res.getStatus() != 12 && countDownTimerView.isActive()) {
                countDownTimerView.cancel();
            }
            return;
        }
        // Reached only after mServerDate passed the null check, and setServerDate sets
        // mSystemStart together with it, so both dates exist here.
        updateServerDate();
        long now = mServerTime;

        if (res.getStatus() != 12 || bookingTime <= now - res.getQuotePriceMinute() * millis
                || res.getQuotePriceMinute() <= 0) {
            countDownTimerView.cancel();
        } else {
            countDownTimerView.initTimer(outTime - now, 1000);
            countDownTimerView.start();
        }
    }

    /**
     * Server "now" is estimated as the server time given to setServerDate plus the local time
     * elapsed since then. Example: the server reported 12:00:00, and 30 seconds later by the local
     * clock the interval is 30000 ms, giving 12:00:30. Changes to the local clock between the two
     * readings shift the estimate by the same amount.
     */
    private void updateServerDate() {
        Date systemEnd = new Date();
        long interval = systemEnd.getTime() - mSystemStart.getTime();
        mServerTime = interval + mServerDate.getTime();
    }

    /**
     * Hidden when there is no SMS info or its content is empty. With mOrderType true, only the
     * code is coloured and nothing is clickable. Otherwise the deliverer phone, the code and the
     * encourage text are coloured, and tapping opens a reward popup. Every coloured substring must
     * be non-null and occur in the content: indexOf returns -1 otherwise, and setSpan rejects a
     * negative start.
     */
    private void showSmsContent(final OrderQueryRes order, final View itemView, TextView tvSmsCode) {
        final OrderSmsInfo orderSmsInfo = order.getOrderSmsInfo();
        if (orderSmsInfo == null || TextUtils.isEmpty(orderSmsInfo.getSmsContent())) {
            tvSmsCode.setVisibility(View.GONE);
            return;
        }
        tvSmsCode.setVisibility(View.VISIBLE);
        String content = orderSmsInfo.getSmsContent();
        if (mOrderType) {
            String signCode = orderSmsInfo.getCode();
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan codeSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
            int codeIndex = content.indexOf(signCode);
            // SPAN_INCLUSIVE_EXCLUSIVE widens the colour to text inserted at the start of the
            // range but not to text inserted at its end.
            spannableString.setSpan(codeSpan, codeIndex, codeIndex + signCode.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSmsCode.setText(spannableString);
        } else {
            final String receiverPhone = orderSmsInfo.getDeliverTel();
            String signCode = orderSmsInfo.getCode();
            String encourage = mContext.getString(R.string.text_encourage);
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan receiverSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
            ForegroundColorSpan codeSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
            ForegroundColorSpan encourageSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
            int receiverIndex = content.indexOf(receiverPhone);
            int codeIndex = content.indexOf(signCode);
            int encourageIndex = content.indexOf(encourage);
            spannableString.setSpan(receiverSpan, receiverIndex, receiverIndex + receiverPhone.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(codeSpan, codeIndex, codeIndex + signCode.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(encourageSpan, encourageIndex, encourageIndex + encourage.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSmsCode.setText(spannableString);
            // A tap builds a SystemMessage from the booking number and the deliverer's id and
            // name, then shows it in a popup anchored at the bottom of this row. The casts require
            // mContext to be a NewMyOrderActivity.
            tvSmsCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemMessage systemMessage = new SystemMessage();
                    systemMessage.setBusiBookNo(order.getBusiBookNo());
                    systemMessage.setDeliverO2id(orderSmsInfo.getDeliverO2id());
                    systemMessage.setDeliverName(orderSmsInfo.getDeliverName());
                    mRewardPopWindow = new RewardPopWindow((NewMyOrderActivity)mContext, systemMessage);
                    mRewardPopWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
                    mRewardPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Dismissing the popup resets the host window's background alpha to
                            // fully opaque.
                            mRewardPopWindow.setBackgroundAlpha((NewMyOrderActivity)mContext, 1.0f);
                        }
                    });
                    mRewardPopWindow.setRewardListener(new RewardPopWindow.RewardListener() {
                        @Override
                        public void reward(AppendNewsBean appendNewsBean) {
                            OrderInfoBean orderInfoBean = new OrderInfoBean();
                            orderInfoBean.setDocNo(appendNewsBean.getDocNo());
                            orderInfoBean.setAmount(String.valueOf(appendNewsBean.getRewardMoney()));
                            orderInfoBean.setSystemBusinessNo(appendNewsBean.getSystemBusinessNo());
                            orderInfoBean.setRecPscCode(appendNewsBean.getRecPscCode());
                            orderInfoBean.setNeedConfirmPay(true);
                            orderInfoBean.setBusinessType(2);
                            ArrayList<OrderInfoBean> orderInfoBeans = new ArrayList<>();
                            orderInfoBeans.add(orderInfoBean);
                            mRewardPopWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Combines the Realm new-tracking flag, the order and its button list. The holder is passed
     * along so that building the express buttons can style the status label.
     */
    private OrderItem getOrderItem(OrderQueryRes res, ExpressViewHolder view) {
        OrderItem newOrderItem = new OrderItem();
        newOrderItem.setNewTracking(isNewTracking(res.getBusiBookNo()));
        newOrderItem.setOrderQueryRes(res);
        newOrderItem.setOrderEvents(getExpressEventList(res, view));
        return newOrderItem;
    }

    private OrderItem getOrderItem(OrderQueryRes res) {
        OrderItem newOrderItem = new OrderItem();
        newOrderItem.setNewTracking(isNewTracking(res.getBusiBookNo()));
        newOrderItem.setOrderQueryRes(res);
        newOrderItem.setOrderEvents(getTransportEventList(res));
        return newOrderItem;
    }

    /**
     * Any OrderTrackMsg row with this booking number and type key marks the order as having new
     * tracking. The query runs once per bind, and the Realm is closed after counting; only the
     * primitive count is used afterward.
     */
    private boolean isNewTracking(String busiBookNo) {
        String type = mOrderType ? "1" : "2";
        Realm realm = AppContext.getGlobalRealm();
        RealmQuery<OrderTrackMsg> query = realm.where(OrderTrackMsg.class);
        long count = query.equalTo("busiBookNo", busiBookNo).equalTo("type", type).count();
        realm.close();
        return count > 0;
    }

    /**
     * Deletes every matching row inside a write transaction, so isNewTracking returns false for
     * this order from then on. The adapter does not refresh the row itself here.
     */
    private void restoreTrackState(final String busiBookNo) {
        final String orderType = mOrderType ? "1" : "2";
        Realm realm = AppContext.getGlobalRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<OrderTrackMsg> query = realm.where(OrderTrackMsg.class);
                RealmResults<OrderTrackMsg> results = query.equalTo("busiBookNo", busiBookNo)
                        .equalTo("type", orderType).findAll();
                if (results != null && results.size() > 0) {
                    results.deleteAllFromRealm();
                }
            }
        });
        realm.close();
    }

    /**
     * Writes the status text and background into the row, then collects the buttons. Each branch
     * adds the leading buttons and picks one trailing event, which is appended after the switch.
     * Unknown statuses fall to the default, giving Tracking and OneMoreOrder.
     */
    private List<OrderEvent> getExpressEventList(OrderQueryRes res, ExpressViewHolder view) {
        List<OrderEvent> eventList = new ArrayList<>();
        OrderEvent event;
        view.OrderType.setText(res.getStatusNa());
        switch (res.getStatus()) {
            case 0://待接收
                view.OrderType.setBackgroundResource(R.drawable.order_type_pending);
                if (mOrderType) {
                    eventList.add(getFollow(res));
                    eventList.add(OrderEvent.Tracking);
                    event = OrderEvent.Cancel;
                } else {
                    eventList.add(getFollow(res));
                    event = OrderEvent.Tracking;
                }
                break;
            case 1://已接收
                view.OrderType.setBackgroundResource(R.drawable.order_type_received);
                if (mOrderType) {
                    // Because && binds tighter than ||, this reads as (payment type 2 and isJs 1
                    // or 2) or (insured with insure status 36). The inner check handles the
                    // insured case first, so it also gains AbandonInsurance. Example: payment type
                    // 2, isJs 1, not insured gives the follow button, Tracking, Pay and Cancel.
                    if (res.getPaymentType() == 2 && (res.getIsJs() == 1 || res.getIsJs() == 2)
                            || res.isInsured() && res.getInsureStatus() != null && res.getInsureStatus() == 36) {
                        if (res.isInsured() && res.getInsureStatus() != null && res.getInsureStatus() == 36) {
                            eventList.add(getFollow(res));
                            eventList.add(OrderEvent.Tracking);
                            eventList.add(OrderEvent.AbandonInsurance);
                            eventList.add(OrderEvent.Pay);
                            event = OrderEvent.Cancel;
                        } else {
                            eventList.add(getFollow(res));
                            eventList.add(OrderEvent.Tracking);
                            eventList.add(OrderEvent.Pay);
                            event = OrderEvent.Cancel;
                        }
                    } else if (res.getIsJs() == 3) {
                        eventList.add(getFollow(res));
                        event = OrderEvent.Tracking;
                    } else {
                        eventList.add(getFollow(res));
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.Cancel;
                    }
                } else {
                    // For the other order type, Pay is offered only for payment type 1 with isJs 1
                    // or 2.
                    if (res.getPaymentType() == 1 && (res.getIsJs() == 1 || res.getIsJs() == 2)) {
                        eventList.add(getFollow(res));
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.Pay;
                    } else {
                        eventList.add(getFollow(res));
                        event = OrderEvent.Tracking;
                    }
                }
                break;
            case 2:
                view.OrderType.setBackgroundResource(R.drawable.order_type_received);
                if (mOrderType) {
                    // Status 2 mirrors status 1, except that Pay is the trailing button, no Cancel
                    // is offered, and isJs 3 has no separate branch.
                    if (res.getPaymentType() == 2 && (res.getIsJs() == 1 || res.getIsJs() == 2)
                            || res.isInsured() && res.getInsureStatus() != null && res.getInsureStatus() == 36) {
                        if (res.isInsured() && res.getInsureStatus()!=null && res.getInsureStatus() == 36) {
                            eventList.add(getFollow(res));
                            eventList.add(OrderEvent.Tracking);
                            eventList.add(OrderEvent.AbandonInsurance);
                            event = OrderEvent.Pay;
                        } else {
                            eventList.add(getFollow(res));
                            eventList.add(OrderEvent.Tracking);
                            event = OrderEvent.Pay;
                        }
                    } else {
                        eventList.add(getFollow(res));
                        event = OrderEvent.Tracking;
                    }
                } else {
                    if (res.getPaymentType() == 1 && (res.getIsJs() == 1 || res.getIsJs() == 2)) {
                        eventList.add(getFollow(res));
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.Pay;
                    } else {
                        eventList.add(getFollow(res));
                        event = OrderEvent.Tracking;
                    }
                }
                break;
            case 4:
                view.OrderType.setBackgroundResource(R.drawable.order_type_failed);
                // When the receiving user's name is present, Tracking plus OneMoreOrder; otherwise
                // only RenewOrder. Status -1 applies the same rule when mOrderType is true.
                if (!TextUtils.isEmpty(res.getRevUserNa())) {
                    eventList.add(OrderEvent.Tracking);
                    event = OrderEvent.OneMoreOrder;
                } else {
                    event = OrderEvent.RenewOrder;
                }
                break;
            case 5:
            case 6:
                view.OrderType.setBackgroundResource(R.drawable.order_type_finished);
                if (mOrderType) {
                    eventList.add(OrderEvent.Tracking);
                    event = OrderEvent.OneMoreOrder;
                } else {
                    event = OrderEvent.Tracking;
                }
                break;
            case 15:
                view.OrderType.setBackgroundResource(R.drawable.order_type_received);
                if (mOrderType) {
                    // Status 15 offers Follow whatever the order's follow flags are, unlike
                    // statuses 0 to 2, which go through getFollow.
                    eventList.add(OrderEvent.Follow);
                    eventList.add(OrderEvent.Tracking);
                    event = OrderEvent.ConfirmRetrieve;
                } else {
                    eventList.add(OrderEvent.Follow);
                    event = OrderEvent.Tracking;
                }
                break;
            case 16:
                view.OrderType.setBackgroundResource(R.drawable.order_type_cancel);
                if (mOrderType) {
                    event = OrderEvent.RenewOrder;
                } else {
                    event = OrderEvent.Tracking;
                }
                break;
            case -1:
                view.OrderType.setBackgroundResource(R.drawable.order_type_cancel);
                if (mOrderType) {
                    if (!TextUtils.isEmpty(res.getRevUserNa())) {
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.OneMoreOrder;
                    } else {
                        event = OrderEvent.RenewOrder;
                    }
                } else {
                    event = OrderEvent.Tracking;
                }
                break;
            case -2:
            case -3:
                // Statuses -2 and -3 return an empty list early, skipping the shared append, so
                // the row shows no buttons.
                return eventList;
            case -4:
                // Status -4 offers the same five buttons for both order types.
                eventList.add(OrderEvent.Follow);
                eventList.add(OrderEvent.Tracking);
                eventList.add(OrderEvent.Pay);
                eventList.add(OrderEvent.Unfreeze);
                event = OrderEvent.Cancel;
                break;
            default:
                eventList.add(OrderEvent.Tracking);
                event = OrderEvent.OneMoreOrder;
                break;
        }
        // Every case that breaks has assigned event, so it is always the last button in the list.
        eventList.add(event);
        return eventList;
    }

    /**
     * Transport buttons. Unlike the express list, this builds no view state. Example: status 13
     * gives ConfirmQuote then CancelOrder, and statuses without a case give an empty list.
     */
    private List<OrderEvent> getTransportEventList(OrderQueryRes res) {
        List<OrderEvent> eventList = new ArrayList<>();
        OrderEvent event;
        switch (res.getStatus()) {
            case 1:
                if (mOrderType) {
                    if (res.getPaymentType() == 2 && (res.getIsJs() == 1 || res.getIsJs() == 2)
                            || res.isInsured() && res.getInsureStatus() != null && res.getInsureStatus() == 36) {
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.Pay;
                    } else {
                        event = OrderEvent.Tracking;
                    }
                } else {
                    if (res.getPaymentType() == 1 && (res.getIsJs() == 1 || res.getIsJs() == 2)) {
                        eventList.add(OrderEvent.Tracking);
                        event = OrderEvent.Pay;
                    } else {
                        event = OrderEvent.Tracking;
                    }
                }
                break;
            case 3:
                event = OrderEvent.Tracking;
                break;
            case 5:
                // Status 5 always offers Tracking. OneMoreOrder is appended only when mOrderType
                // is true; otherwise the method returns early with Tracking alone.
                eventList.add(OrderEvent.Tracking);
                if (mOrderType) {
                    event = OrderEvent.OneMoreOrder;
                } else {
                    return eventList;
                }
                break;
            case 12:
                // Status 12 is also the only status for which updateCompeteStatus starts a
                // countdown.
                eventList.add(getFollow(res));
                event = OrderEvent.CancelOrder;
                break;
            case 13:
                eventList.add(OrderEvent.ConfirmQuote);
                event = OrderEvent.CancelOrder;
                break;
            case -12:
            case -13:
                // Statuses -12 and -13 offer only OneMoreOrder; -13 is also the status that marks
                // a fleet quote invalid.
                event = OrderEvent.OneMoreOrder;
                break;
            default:
                return eventList;
        }
        eventList.add(event);
        return eventList;
    }

    private OrderEvent getFollow(OrderQueryRes res) {
        // A non-zero sender or receiver follow flag turns the button into UnFollow.
        if (isFollow(res)) {
            return OrderEvent.UnFollow;
        }
        return OrderEvent.Follow;
    }

    private boolean isFollow(OrderQueryRes res) {
        return res.getSenderFollow() != 0 || res.getReceiverFollow() != 0;
    }

    /**
     * Pre-fills a new "OTCYSEX" order screen from this order: both addresses, converted goods,
     * cargo loader with vehicle type, value-added list, self quote and the two focus times.
     * Optional fields are copied only when non-null, so the bean keeps its own defaults otherwise.
     */
    private void getOneMoreOrder(OrderQueryRes res)
    {
        Intent intent = new Intent();
        intent.setClass(mContext, NCityExpressMakeOrderActivity.class);
        intent.putExtra("quote_item_code", "OTCYSEX");
        DeliverGoodsBean deliverGoodsBean = new DeliverGoodsBean();
        deliverGoodsBean.setDeliverGoodsType(2);
        deliverGoodsBean.setSenderAddressInfo(res.getSenderAddr());
        deliverGoodsBean.setReceiverAddressInfo(res.getReceiverAddr());
        convertGoodsInfo(res.getGoodsInfos(),res.getItemCode());
        deliverGoodsBean.setGoodsInfo(res.getGoodsInfos());
        // A vehicle type is set only when a cargo loader exists. The order's own vehicle type is
        // kept only for cargo loader "1" with a non-null id.
        if (res.getCargoLoader() != null) {
            deliverGoodsBean.setCargoLoader(res.getCargoLoader());
            if (res.getCargoLoader().equalsIgnoreCase("1") && res.getVehicleTypeId() != null) {
                deliverGoodsBean.setVehicleTypeId(res.getVehicleTypeId());
            } else {
                // Fall back to the default vehicle type.
                deliverGoodsBean.setVehicleTypeId(6);
            }
        }
        if (res.getMobileValueAddList() != null) {
            deliverGoodsBean.setMobileValueAddList(res.getMobileValueAddList());
        }
        //自己报价带回
        if(res.getSelfQuoteValue()!=null){
            deliverGoodsBean.setSelfQuoteValue(res.getSelfQuoteValue());
            deliverGoodsBean.setSelfQuoteCurr(res.getSelfQuoteCurr());
        }
        //关注时效
        if(res.getFocusAccessTime()!=null){
            deliverGoodsBean.setFocusAccessTime(res.getFocusAccessTime());
        }
        //关注送达
        if(res.getFocusDeliveryTime()!=null){
            deliverGoodsBean.setFocusDeliveryTime(res.getFocusDeliveryTime());
        }
        intent.putExtra("order_data", deliverGoodsBean);
        // With a NewMyOrderActivity host, the screen is started for result with request code 3;
        // any other context starts it without a result.
        if ((mContext instanceof NewMyOrderActivity)){
            ((NewMyOrderActivity) mContext).startActivityForResult(intent, 3);
        }else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Maps goods-type names to dictionary codes in place. Null or empty lists return before Realm
     * is opened. From dictionary kind 3 for the item code, only entries whose code characters 4 to
     * 7 are "0000" are kept; for example "01020000" is kept and "01020301" is not. Every code
     * therefore needs at least eight characters for substring(4, 8).
     */
    private void convertGoodsInfo(List<GoodsInfo> goodsList,String itemCode) {
        if (goodsList != null) {
            if (goodsList.size() == 0)
                return;
        } else {
            return;
        }
        List<String> goodsTypeCode = new ArrayList<>();
        List<String> goodsTypeName = new ArrayList<>();
        Realm realm = AppContext.getGlobalRealm();
        RealmResults<DataDictionary> results =
                DictionaryUtils.queryDictionary(mContext, realm, 3,itemCode);
        if(results != null) {
            goodsTypeCode.clear();
            goodsTypeName.clear();
            for (DataDictionary mGoodsBean : results) {
                String valueCode = mGoodsBean.getCode();
                if (valueCode.substring(4, 8).equals("0000")) {
                    goodsTypeCode.add(mGoodsBean.getCode());
                    goodsTypeName.add(mGoodsBean.getName());
                }
            }
        }
        // Null entries are skipped, and goods whose type matches no kept name are left unchanged.
        for (GoodsInfo mGoodsInfo : goodsList) {
            if (mGoodsInfo == null) {
                continue;
            }
            // The loop does not stop on a match. After the first match goodsType holds a code, and
            // later names are compared against that code, so the first matching name normally
            // wins.
            for (int i = 0; i < goodsTypeName.size(); i++) {
                if (goodsTypeName.get(i).equalsIgnoreCase(mGoodsInfo.getGoodsType())) {
                    mGoodsInfo.setGoodsType(goodsTypeCode.get(i));
                    mGoodsInfo.setGoodsTypeName(goodsTypeName.get(i));
                    // A match also overwrites the weight and quantity units with fixed code and
                    // name pairs, whatever the goods held before.
                    mGoodsInfo.setWeightUnit("035");
                    mGoodsInfo.setWeightName("kg");
                    mGoodsInfo.setQtyUnitName("件");
                    mGoodsInfo.setQtyUnit("011");
                }
            }
        }
        // The dictionary results are read only inside the loops above, before this close.
        realm.close();
    }

    /**
     * Labels are resolved from string resources once, when the enum class first loads, through
     * AppContext. AppContext must therefore be ready before any button list is built, and labels
     * keep the language active at that moment.
     */
    enum OrderEvent {
        Follow(AppContext.getInstance().getContext().getString(R.string.follow)),
        UnFollow(AppContext.getInstance().getContext().getString(R.string.unfollow)),
        Tracking(AppContext.getInstance().getContext().getString(R.string.tracking)),
        Pay(AppContext.getInstance().getContext().getString(R.string.payment)),
        AbandonInsurance(AppContext.getInstance().getContext().getString(R.string.give_up_ins)),
        Cancel(AppContext.getInstance().getContext().getString(R.string.cityexpress_cmd_cancel)),
        RenewOrder(AppContext.getInstance().getContext().getString(R.string.renew_order)),
        OneMoreOrder(AppContext.getInstance().getContext().getString(R.string.one_more_order)),
        Unfreeze(AppContext.getInstance().getContext().getString(R.string.thaw)),
        CancelOrder(AppContext.getInstance().getContext().getString(R.string.cancel_quote_order)),
        ConfirmQuote(AppContext.getInstance().getContext().getString(R.string.confirm_quote)),
        ConfirmRetrieve(AppContext.getInstance().getContext().getString(R.string.confirm_retrieve));

        private String name;

        OrderEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The bundle handed to ButtonGridViewAdapter.setData: the order, its buttons in display order,
     * and the new-tracking flag.
     */
    static class OrderItem {
        private OrderQueryRes mOrderQueryRes;
        private List<OrderEvent> mOrderEvents;
        private boolean mNewTracking;

        boolean isNewTracking() {
            return mNewTracking;
        }

        void setNewTracking(boolean newTracking) {
            mNewTracking = newTracking;
        }

        OrderQueryRes getOrderQueryRes() {
            return mOrderQueryRes;
        }

        void setOrderQueryRes(OrderQueryRes orderQueryRes) {
            mOrderQueryRes = orderQueryRes;
        }

        List<OrderEvent> getOrderEvents() {
            return mOrderEvents;
        }

        void setOrderEvents(List<OrderEvent> orderEvents) {
            mOrderEvents = orderEvents;
        }
    }

    /**
     * Views of the express layout, looked up once when the holder is created and reused across
     * binds.
     */
    private class ExpressViewHolder extends BaseViewHolder {
        TextView OrderId;
        TextView tvYuan;
        TextView OrderType;
        TextView DeliveryMoney;
        TextView OrderPrice;
        TextView SenderName;
        TextView SenderPhone;
        TextView SenderAddress;
        TextView ReceiverName;
        TextView ReceiverPhone;
        TextView tvSendOrderType;
        TextView ReceiverAddress;
        TextView ServiceProvider;
        TextView Description;
        NoScrollerGridView nsgvButtons;
        TextView tvSmsCode;
        RelativeLayout TopClick;
        LinearLayout BottomClick;

        ExpressViewHolder(View view) {
            super(view);
            OrderId = (TextView) view.findViewById(R.id.order_id);
            tvYuan= (TextView) view.findViewById(R.id.tv_yuan);
            OrderType = (TextView) view.findViewById(R.id.order_type);
            DeliveryMoney = (TextView) view.findViewById(R.id.tv_collection_on_delivery);
            OrderPrice = (TextView) view.findViewById(R.id.order_price);
            SenderName = (TextView) view.findViewById(R.id.sender_name);
            SenderPhone = (TextView) view.findViewById(R.id.sender_phone);
            SenderAddress = (TextView) view.findViewById(R.id.sender_address);
            ReceiverName = (TextView) view.findViewById(R.id.receiver_name);
            ReceiverPhone = (TextView) view.findViewById(R.id.receiver_phone);
            tvSendOrderType = (TextView) view.findViewById(R.id.tv_send_order_type);
            ReceiverAddress = (TextView) view.findViewById(R.id.receiver_address);
            ServiceProvider = (TextView) view.findViewById(R.id.service_provider);
            Description = (TextView) view.findViewById(R.id.description);
            tvSmsCode = (TextView) view.findViewById(R.id.tv_sms_code);
            nsgvButtons = (NoScrollerGridView) view.findViewById(R.id.nsgv_buttons);
            TopClick = (RelativeLayout) view.findViewById(R.id.top_click);
            BottomClick = (LinearLayout) view.findViewById(R.id.bottom_click);
        }
    }

    /**
     * Views of the transport layout, including the countdown view that updateCompeteStatus starts
     * and cancels.
     */
    private class TransportViewHolder extends BaseViewHolder {
        TextView tvOrderId;
        TextView tvOrderType;
        TextView tvOrderStatus;
        TextView tvDeliveryMoney;
        CountDownTimerView countDownTimerView;
        TextView tvSenderName;
        TextView tvSenderPhone;
        TextView tvSenderAddress;
        TextView tvReceiverName;
        TextView tvReceiverPhone;
        TextView tvReceiverAddress;
        LinearLayout llSelfQuote;
        LinearLayout llFleetQuote;
        TextView tvSelfQuoteCurr;
        TextView tvSelfQuote;
        TextView tvFleetQuoteCurr;
        TextView tvFleetQuote;
        TextView tvFleetQuoteInvalid;
        TextView tvFleetQuoteTax;
        TextView tvDescription;
        TextView tvSmsCode;
        NoScrollerGridView nsgvButtons;

        TransportViewHolder(View view) {
            super(view);
            tvOrderId = (TextView) view.findViewById(R.id.tv_order_id);
            tvOrderType = (TextView) view.findViewById(R.id.tv_send_order_type);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_send_order_status);
            tvDeliveryMoney = (TextView) view.findViewById(R.id.tv_collection_on_delivery);
            countDownTimerView = (CountDownTimerView) view.findViewById(R.id.count_down_timer);
            tvSenderName = (TextView) view.findViewById(R.id.tv_sender_name);
            tvSenderPhone = (TextView) view.findViewById(R.id.tv_sender_phone);
            tvSenderAddress = (TextView) view.findViewById(R.id.tv_sender_address);
            tvReceiverName = (TextView) view.findViewById(R.id.tv_receiver_name);
            tvReceiverPhone = (TextView) view.findViewById(R.id.tv_receiver_phone);
            tvReceiverAddress = (TextView) view.findViewById(R.id.tv_receiver_address);
            llSelfQuote = (LinearLayout) view.findViewById(R.id.ll_self_quote);
            llFleetQuote = (LinearLayout) view.findViewById(R.id.ll_fleet_quote);
            tvSelfQuoteCurr = (TextView) view.findViewById(R.id.tv_self_quotation_curr);
            tvSelfQuote = (TextView) view.findViewById(R.id.tv_self_quotation);
            tvFleetQuoteCurr = (TextView) view.findViewById(R.id.tv_fleet_quote_curr);
            tvFleetQuote = (TextView) view.findViewById(R.id.tv_fleet_quote);
            tvFleetQuoteInvalid = (TextView) view.findViewById(R.id.tv_fleet_quote_invalid);
            tvFleetQuoteTax = (TextView) view.findViewById(R.id.tv_fleet_quote_tax);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
            tvSmsCode = (TextView) view.findViewById(R.id.tv_sms_code);
            nsgvButtons = (NoScrollerGridView) view.findViewById(R.id.nsgv_buttons);
        }
    }
}
