/*
 * Shows the estimated cost of the shared agency order request and submits it through
 * AgencyOrderTask once the order agreement box is ticked, then routes the user by the server's
 * reply. An insured order opens PremiumsPaidActivity; an uninsured order with payment type 2 opens
 * a wallet confirmation screen named by class string; any other uninsured order returns to
 * AgencyOrderMainActivity. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so the payment success and failure events posted while it lives decide the final
 * screen after the wallet step.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.PaymentFailureEvent;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.OrderClickText;
import com.renvelia.system.common.bean.PlaceAnOrderBean;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;
import com.renvelia.tcstation.system.network.response.PlaceAnOrderRes;
import com.renvelia.tcstation.system.network.task.AgencyOrderTask;
import com.renvelia.tcstation.view.order.activity.OrderManagerDetailActivity;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 *
 */

public class AddAgencyOrderPaymentActivity extends BaseAppTitleActivity {

    /**
     * Key under which makeBundle stores the booking number for the wallet confirmation screen.
     */
    private static final String BUNDLE_KEY_BUSI_BOOkNo = "busiBookNo";
    /**
     * 预估价
     */
    private TextView mCostEstimatePrice;
    /**
     * 支付方式
     */
    private RadioGroup mRadioGroup;
    /**
     * 平台公布价
     */
    private TextView mPrice;
    /**
     * 报价方式
     */
    private View quoteType;
    /**
     * 提交
     */
    private Button mSubmit;
    /**
     * 下单协议
     */
    private CheckBox mRemember;
    /**
     * Holds the most recently submitted task so onTaskSuccess can ignore responses that belong to
     * other tasks.
     */
    private AgencyOrderTask mOrderTask;
    /**
     * The same request object that AgencyOrderMainActivity hands out and the earlier order screens
     * fill in; this screen only adds the payment type and access time.
     */
    private AgencyOrderReq mAgencyOrderReq;

    private String busiBookNo;
    /**
     * Kept from the order reply so the PaymentSuccessEvent handler can open the matching order
     * detail later.
     */
    private int orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_agency_order_payment;
    }

    @Override
    protected void initView() {
        mCostEstimatePrice = findViewById(R.id.tv_cost_estimate_price);
        mRadioGroup = findViewById(R.id.radio_group);
        mPrice = findViewById(R.id.tv_price);
        quoteType = findViewById(R.id.ll_quote_type);
        mSubmit = findViewById(R.id.btn_submit);
        mRemember = findViewById(R.id.check_remember);

        // Registration here is undone in onDestroy; without that pairing the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this::submit);
    }

    @Override
    protected void initData() {
        quoteType.setVisibility(View.GONE);
        mPrice.setText(R.string.platform_announced_price_txt);
        // Read before the price lines below, which dereference it, so the request must already
        // exist when this screen opens.
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        this.setTitleText(R.string.agency_order_txt);
        this.setTitleFlag(TITLE_FLAG_SHOW_BACK);
        String key = getString(R.string.cityexpress_agency_order_agreement_txt);
        SpannableString spannableString = new SpannableString(key);
        OrderClickText operateClick = new OrderClickText(this.context);
        // Only characters at index 2 up to but not including 12 of the agreement text become
        // clickable through OrderClickText; LinkMovementMethod below is what lets the checkbox
        // text deliver those clicks.
        spannableString.setSpan(operateClick, 2, 12, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRemember.setText(spannableString);
        mRemember.setMovementMethod(LinkMovementMethod.getInstance());
        mRemember.setHighlightColor(Color.TRANSPARENT);

        // MessageFormat formats the float with the default locale's grouping, so a predicted value
        // of 1234.5 shows as "1,234.5" followed by the currency text.
        float num = mAgencyOrderReq.getPredictValue().floatValue();
        String curr = mAgencyOrderReq.getPredictCurr();
        mCostEstimatePrice.setText(MessageFormat.format("{0} {1}", num,
                CurrencyUtils.getCurrency(curr)));
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A reply that arrives after the screen started finishing is dropped without handling.
        if (this.isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        // Only a response matched by the current task is treated as an order reply, since the base
        // class may deliver results from other tasks.
        if (mOrderTask != null && mOrderTask.match(response)) {
            PlaceAnOrderBean placeAnOrderBean = ((PlaceAnOrderRes) response).getData();
            if (!placeAnOrderBean.getInsured()) {
                // Payment type 2 is set by the pay_cash_radio button in submit; the booking number
                // is passed on and the order id is kept for the success event.
                if (mAgencyOrderReq.getPaymentType() == 2) {
                    busiBookNo = placeAnOrderBean.getBusiBookNo();
                    orderId = placeAnOrderBean.getMobileBookFormId();
                    Intent intent = new Intent();
                    String className = "com.renvelia.wallet.view.activity.AffirmOrderActivity";
                    intent.setClassName(this.context, className);
                    intent.putExtras(makeBundle(busiBookNo));
                    this.startActivity(intent);
                } else {
                    jumpMain();
                }
            } else {
                // The whole reply bean is passed on, whatever payment type was chosen.
                Intent t = new Intent(context, PremiumsPaidActivity.class);
                t.putExtra("bean", placeAnOrderBean);
                startActivity(t);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int code, String msg) {
        if (this.isFinishing()) {
            return;
        }
        super.onTaskError(taskId, code, msg);
    }

    public void submit(View view){
        OnDoubleClickUtil.confiltClick(view);
        if (!mRemember.isChecked()){
            ToastUtils.toastShort(R.string.accept_order_protocol);
            return;
        }
        // If neither listed radio button is checked the payment type keeps whatever value the
        // request already held.
        int id = mRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.pay_cash_radio){
            mAgencyOrderReq.setPaymentType(2);
        } else if (id == R.id.pay_to_radio){
            mAgencyOrderReq.setPaymentType(1);
        }
        // The access time is stamped again on every submit, not only on the first one; a next-day
        // order keeps the pickup time chosen on the goods screen.
        if (mAgencyOrderReq.getTimeLines() != 2)
            mAgencyOrderReq.setAccessTime(StringUtil.getAccessTime(System.currentTimeMillis()));
        // A new task is built on every submit, replacing the reference that onTaskSuccess matches
        // against.
        mOrderTask = new AgencyOrderTask(mAgencyOrderReq, this);
        this.excuteTask(mOrderTask);
    }

    private Bundle makeBundle(String mBusiBookNo) {
        Bundle b = new Bundle();
        b.putString(BUNDLE_KEY_BUSI_BOOkNo, mBusiBookNo);
        return b;
    }

    /**
     * Used both for non-wallet orders and after a payment failure; it asks the main screen to
     * refresh and closes this one.
     */
    private void jumpMain() {
        ToastUtils.toastShort(R.string.text_take_order_success);
        Intent intent = new Intent(context, AgencyOrderMainActivity.class);
        intent.putExtra("isRefresh", true);
        startActivity(intent);
        this.finish();
    }

    /**
     * Opens the detail screen for the order id saved from the last order reply; if no reply has
     * set it yet, the id is still 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent event) {
        Intent intent = new Intent(context, OrderManagerDetailActivity.class);
        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(orderId, 1));
        this.startActivity(intent);
    }

    /**
     * A failed wallet payment is treated like a finished unpaid order and goes back to the main
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentFailureEvent event) {
        jumpMain();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
