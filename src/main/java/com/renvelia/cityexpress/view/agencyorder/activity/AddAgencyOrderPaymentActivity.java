/*
 * Final screen of the agency order flow. It shows the estimated cost from the request fetched from
 * AgencyOrderMainActivity, requires the agreement box to be ticked, records payment type and
 * access time, and submits through AgencyOrderTask. On success, insured orders go to
 * PremiumsPaidActivity. Uninsured pay-now orders open the wallet screen by class name and keep the
 * booking number and order id. Other orders return to the main screen. The activity is registered
 * on EventBus from initView until onDestroy: a payment success event opens the order detail using
 * the stored orderId, and a failure event returns to the main screen.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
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
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.response.PlaceAnOrderRes;
import com.renvelia.cityexpress.system.network.task.AgencyOrderTask;
import com.renvelia.cityexpress.view.order.activity.OrderManagerDetailActivity;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.PaymentFailureEvent;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.OrderClickText;
import com.renvelia.system.common.bean.PlaceAnOrderBean;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAgencyOrderPaymentActivity extends BaseAppTitleActivity {

    /**
     * Key under which the booking number is put into the bundle handed to the wallet screen.
     */
    private static final String BUNDLE_KEY_BUSI_BOOkNo = "busiBookNo";

    private TextView mCostEstimatePrice;

    private RadioGroup mRadioGroup;

    private TextView mPrice;

    private CheckBox mRemember;

    private Button mSubmit;

    private AgencyOrderTask mOrderTask;

    private AgencyOrderReq mAgencyOrderReq;

    /**
     * Set only on the uninsured pay-now success path, just before the wallet screen starts.
     */
    private String busiBookNo;

    /**
     * Read by the payment success handler; it keeps the int default 0 until a pay-now order
     * succeeds.
     */
    private int orderId;

    private View quoteType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_agency_order_payment;
    }

    @Override
    protected void initView() {
        mCostEstimatePrice = (TextView) findViewById(R.id.tv_cost_estimate_price);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mPrice = (TextView) findViewById(R.id.tv_price);
        quoteType = findViewById(R.id.ll_quote_type);
        mRemember = (CheckBox) findViewById(R.id.check_remember);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        // Registration is needed for the @Subscribe handlers below to receive events, and it is
        // paired with unregister in onDestroy.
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
        // Fetched the same way AddAgencyOrderUserInfoActivity fetches it; this screen adds payment
        // type and access time before submitting.
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        setTitleText(R.string.agency_order_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        String str = getString(R.string.cityexpress_agency_order_agreement_txt);
        SpannableString spannableString = new SpannableString(str);
        // Fixed offsets make characters 2 to 11 of the agreement text the clickable part, so
        // setSpan throws if that string resource is shorter than 12 characters.
        spannableString.setSpan(new OrderClickText(context), 2, 12, 33);
        mRemember.setText(spannableString);
        // LinkMovementMethod is what lets the checkbox text dispatch clicks to the span, and
        // highlight colour 0 is transparent, so tapping shows no highlight.
        mRemember.setMovementMethod(LinkMovementMethod.getInstance());
        mRemember.setHighlightColor(0);
        float predictValue = mAgencyOrderReq.getPredictValue().floatValue();
        String predictCurr = mAgencyOrderReq.getPredictCurr();
        // MessageFormat formats the float with locale grouping, so a predicted value of 1234.5 is
        // shown as "1,234.5" followed by the text CurrencyUtils returns for the currency.
        mCostEstimatePrice.setText(MessageFormat.format("{0} {1}", predictValue, CurrencyUtils.getCurrency(predictCurr)));
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive after the screen has started finishing are dropped, including the
        // base handling.
        if (this.isFinishing())
            return;

        super.onTaskSuccess(response);

        // Only the response to this screen's own submit task is handled here.
        if (mOrderTask != null && mOrderTask.match(response)) {
            PlaceAnOrderBean bean = ((PlaceAnOrderRes) response).getData();
            if (!bean.getInsured()) {
                // 不投保

                // 支付方式为现付时才会去拉取钱包
                if (mAgencyOrderReq.getPaymentType().intValue() == 2) {
                    // Both values are kept in fields because the payment result arrives later as
                    // an event.
                    busiBookNo = bean.getBusiBookNo();
                    orderId = bean.getMobileBookFormId();
                    Intent intent = new Intent();
                    intent.setClassName(context, "com.renvelia.wallet.view.activity.AffirmOrderActivity");
                    // The wallet screen receives only the booking number in its bundle.
                    intent.putExtras(makeBundle(busiBookNo));
                    startActivity(intent);
                } else {
                    // 不拉取钱包 跳回主页面
                    jumpMain();
                }

            } else {
                Intent intent = new Intent(context, PremiumsPaidActivity.class);
                // Insured orders hand the whole response bean to the premium screen under the
                // extra "bean".
                intent.putExtra("bean", bean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int responseCode, String message) {
        if (this.isFinishing())
            return;

        super.onTaskError(taskId, responseCode, message);
    }

    public void submit(View v) {
        OnDoubleClickUtil.confiltClick(v);
        boolean isChecked = mRemember.isChecked();
        if (!isChecked) {
            ToastUtils.toastShort(R.string.accept_order_protocol);
            return;
        }
        //获取支付方式
        int id = mRadioGroup.getCheckedRadioButtonId();
        // If neither radio button is checked, the payment type keeps whatever value the request
        // already held.
        if (id == R.id.pay_cash_radio) {
            // 现付
            mAgencyOrderReq.setPaymentType(2);
        } else if (id == R.id.pay_to_radio) {
            // 到付
            mAgencyOrderReq.setPaymentType(1);
        }

        //非预约下单时取当前时间为下单时间
        if (mAgencyOrderReq.getTimeLines() !=2){
            // Scheduled orders (timeLines 2) keep the access time that was set earlier in the
            // flow.
            mAgencyOrderReq.setAccessTime(StringUtil.getAccessTime(System.currentTimeMillis()));
        }

        // A new task is created on each submit, and onTaskSuccess matches responses against this
        // latest one.
        mOrderTask = new AgencyOrderTask(mAgencyOrderReq, this);
        excuteTask(mOrderTask);
    }

    /**
     * 拼装值传递bundle
     */
    private Bundle makeBundle(String busiBookNo) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_BUSI_BOOkNo, busiBookNo);
        return bundle;
    }

    private void jumpMain() {
        // Shows a success toast, reopens the main agency screen with "isRefresh" set, and closes
        // this screen.
        ToastUtils.toastShort(R.string.text_take_order_success);
        Intent intent = new Intent(context, AgencyOrderMainActivity.class);
        intent.putExtra("isRefresh", true);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentSuccessEvent paymentSuccessEvent) {
        //支付成功
        Intent intent = new Intent(context, OrderManagerDetailActivity.class);
        // Opens the detail of the order id saved when the wallet screen was launched.
        intent.putExtras(OrderManagerDetailActivity.makeTopBundle(orderId, 1));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentFailureEvent paymentFailureEvent) {
        //支付失败
        jumpMain();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
