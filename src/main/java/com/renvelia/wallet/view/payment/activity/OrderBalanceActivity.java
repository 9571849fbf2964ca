/*
 * Settles a station order: it reads the order detail, a mode number and a discount flag from the
 * launching intent, shows the payer's real name and the predicted amount, and shows only the
 * payment-type radio button that matches the order. When the discount flag is set, a submit parses
 * the edited amount into a quote and sends it through OrderOnePriceTask. The quote number in the
 * reply is then written back into the detail bean. Without the flag, a submit only adjusts the
 * bean's pay type. initData, gotoBalanceConfrim and onTaskSuccess all read detailBean, so initData
 * must have loaded it before either of the other two runs.
 */
package com.renvelia.wallet.view.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.ComQuote;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.network.request.OrderOnePriceReq;
import com.renvelia.wallet.system.network.response.OrderOnePriceRes;
import com.renvelia.wallet.system.network.task.OrderOnePriceTask;
import com.renvelia.cityexpress.system.widget.SpinnerPopupView;

import java.math.BigDecimal;

/**
 * @Package com.renvelia.wallet.view.payment.activity
 * @Description: 订单结算
 */

public class OrderBalanceActivity extends BaseAppTitleActivity implements IResponseListener {

    /**
     * Order being settled, taken from the intent in initData; the activity finishes at once if it
     * is absent.
     */
    private MobileStationOrderDetailBean detailBean;
    /**
     * makeBundle writes these keys and initData reads them back straight from getIntent(), so the
     * Bundle has to be added as the intent's extras rather than nested under a key.
     */
    public final static String BUNDLE_KEY_ORDER_DETAIL_BEAN = "order_detail_bean";
    public final static String BUNDLE_KEY_ORDER_PRICE = "price";
    public final static String BUNDLE_KEY_ORDER_MODLE = "order_modle";
    public final static String BUNDLE_KEY_ORDER_DISCOUNT = "discount";

    private TextView tvPaymentNameValue;
    private TextView tvTableDeliveryPrice;
    private TextView tvPayTotal;
    /**
     * Label of the last item picked in the spinner popup; only itemSelectListener sets it.
     */
    private String payType;

    private SpinnerPopupView popupView;

    private EditText tv_pay_discount;
    private LinearLayout discount;
    /**
     * Copied from the discount extra; it decides both whether the editable amount row is shown and
     * which branch a submit takes.
     */
    private boolean isDiscount;
    /**
     * Mode number from the intent, 0 when absent; only the value 1 takes part in the pay-type
     * rewrite on submit.
     */
    private int order_modle;
    private RadioButton pay_to_type, pay_pt_type, pay_cash_type;
    private OrderOnePriceTask orderOnePriceTask;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_submit) {
                gotoBalanceConfrim();
            }
        }
    };

    private SpinnerPopupView.OnItemSelectListener itemSelectListener = new SpinnerPopupView.OnItemSelectListener() {
        @Override
        public void onItemClick(int position, String itemStr) {
            payType = itemStr;
        }
    };

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };

    /**
     * 生成参数
     *
     * @param bean
     * @param order_modle
     * @return
     */
    public static Bundle makeBundle(MobileStationOrderDetailBean bean, int order_modle, boolean discount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_DETAIL_BEAN, bean);
        bundle.putInt(BUNDLE_KEY_ORDER_MODLE, order_modle);
        bundle.putBoolean(BUNDLE_KEY_ORDER_DISCOUNT, discount);

        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_balance;
    }

    @Override
    protected void initView() {
        tvPaymentNameValue = (TextView) findViewById(R.id.tv_payment_name_value);
        tvTableDeliveryPrice = (TextView) findViewById(R.id.tv_table_delivery_price);
        tvPayTotal = (TextView) findViewById(R.id.tv_pay_total);
        pay_to_type = (RadioButton) findViewById(R.id.pay_to_type);
        pay_pt_type = (RadioButton) findViewById(R.id.pay_pt_type);
        pay_cash_type = (RadioButton) findViewById(R.id.pay_cash_type);
        popupView = new SpinnerPopupView(this, itemSelectListener);
        discount = (LinearLayout) findViewById(R.id.discount);
        tv_pay_discount = (EditText) findViewById(R.id.tv_pay_discount);
    }

    @Override
    protected void initListener() {
        this.findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        popupView.setOnDismissListener(dismissListener);
    }

    @Override
    protected void initData() {
        detailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_DETAIL_BEAN);
        isDiscount = getIntent().getBooleanExtra(BUNDLE_KEY_ORDER_DISCOUNT, false);
        // A missing bean can't be shown or priced, so the screen shows a system error and closes;
        // the return keeps the rest of initData from dereferencing it.
        if (detailBean == null) {
            ToastUtils.toastShort(R.string.cityexpress_error_system);
            finish();
            return;
        }

        order_modle = getIntent().getIntExtra(BUNDLE_KEY_ORDER_MODLE, 0);

        // Shows and checks only the radio button for the order's pay type and hides the other two;
        // a pay type outside these three cases leaves all buttons visible and none checked by this
        // code.
        switch (detailBean.getPayType()) {
            case SystemDefine.PAY_TYPE_TO_PAY:
                pay_to_type.setChecked(true);
                pay_pt_type.setVisibility(View.GONE);
                pay_cash_type.setVisibility(View.GONE);
                break;
            case SystemDefine.PAY_TYPE_DONATION_PLATFORM:
                pay_to_type.setVisibility(View.GONE);
                pay_pt_type.setChecked(true);
                pay_cash_type.setVisibility(View.GONE);
                break;
            case SystemDefine.PAY_TYPE_DONATION_CASH:
                pay_to_type.setVisibility(View.GONE);
                pay_pt_type.setVisibility(View.GONE);
                pay_cash_type.setChecked(true);
                break;
        }

        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.cityexpress_order_balance_title);

        // setData fills the discount field even when the row is hidden right after.
        setData();
        if (!isDiscount) {
            discount.setVisibility(View.GONE);
        }
    }

    /**
     * 去支付确认
     */
    private void gotoBalanceConfrim() {
        // With the discount row shown, a submit turns the typed amount into a one-price quote
        // request.
        if (isDiscount) {
            OrderOnePriceReq priceReq=new OrderOnePriceReq();
            ComQuote quote=new ComQuote();
            // new BigDecimal throws NumberFormatException on empty or non-numeric text. The
            // submit is then dropped with a short message.
            try {
                quote.setUnitPrice(new BigDecimal(tv_pay_discount.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtils.toastShort(R.string.input_amount_hint);
                return;
            }
            // The quote is priced in the order's predicted currency and tagged with the signed-in
            // account name.
            quote.setCurrencyCode(detailBean.getPredictCurr());
            quote.setCreateAccount(AppContext.getInstance().getAccountUserName());
            priceReq.setComQuote(quote);
            priceReq.setBusibookno(detailBean.getBusiBookNo());
            priceReq.setItemCategory(3);
            orderOnePriceTask = new OrderOnePriceTask(priceReq, this);
            // The reply arrives in onTaskSuccess; the task is kept in a field so that reply can be
            // matched to it.
            excuteTask(orderOnePriceTask);

        } else {
            // Without the discount row no request is made: a cash-donation pay type becomes
            // platform donation only when the mode is 1 and the start locus ends with "POP". For
            // example, mode 1 with locus "XPOP" and cash becomes platform; any other combination
            // leaves the bean unchanged.
            if (order_modle == 1 && detailBean.getStartLocus().endsWith("POP") && detailBean.getPayType() == SystemDefine.PAY_TYPE_DONATION_CASH) {
                detailBean.setPayType(SystemDefine.PAY_TYPE_DONATION_PLATFORM);
            }

        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Only a response that matches the discount task is handled here; others go no further
        // than the superclass. A null data payload leaves the bean's quote id as it was.
        if (orderOnePriceTask != null && orderOnePriceTask.match(response)) {
            OrderOnePriceRes res=(OrderOnePriceRes)response;
            ComQuote data = res.getData();
            if(data!=null){
                detailBean.setComQuoteId(data.getQuoteNo());
            }
        }
    }

    /**
     * 页面设置数据
     */
    private void setData() {

        // The payer name comes from the signed-in user, not from the order.
        tvPaymentNameValue.setText(AppContext.getInstance().getUserBean().getRealName());
        BigDecimal predictValue = detailBean.getPredictValue();
        // The delivery price and the total both show the same predicted value, formatted and
        // followed by the currency text from CurrencyUtils.
        tvTableDeliveryPrice.setText(StringUtils.formatAmt(predictValue)
                + CurrencyUtils.getCurrency(detailBean.getPredictCurr()));
        tvPayTotal.setText(StringUtils.formatAmt(predictValue)
                + CurrencyUtils.getCurrency(detailBean.getPredictCurr()));
        // Prefills the editable amount with the plain BigDecimal text, so 12.50 becomes "12.50"
        // and a submit without edits quotes the predicted value. A null value gives the text
        // "null", which the submit rejects as not a number.
        tv_pay_discount.setText(predictValue + "");
    }


}
