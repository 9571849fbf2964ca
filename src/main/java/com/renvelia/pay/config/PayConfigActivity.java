/*
 * Cashier screen that reads its arguments from the intent extras written by makeBundle, builds a
 * PayModelImpl and a PayConfigPresenter from them, and forwards each pay button to the presenter.
 * The presenter calls back through the View methods to show the amount, adjust the layout, list
 * the common accounts and show toasts. Results of the payment control started with
 * APPayAssistEx.REQUESTCODE come back through onActivityResult and, on success, reach
 * presenter.onPaySuccess. The loading state for this activity is cleared in onDestroy.
 */
package com.renvelia.pay.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renvelia.pay.R;
import com.renvelia.pay.config.bean.GaBalanceInfo;
import com.renvelia.pay.config.bean.OrderInfoBean;
import com.renvelia.pay.config.model.PayModelImpl;
import com.renvelia.pay.utils.APPayAssistEx;
import com.renvelia.pay.utils.LoadingUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台：通用账户余额、通联、支付宝、微信支付；支付成功发送PaySuccessEvent后关闭
 */
public class PayConfigActivity extends AppCompatActivity implements PayConfigContract.View, View.OnClickListener {

    /**
     * Extra keys shared by makeBundle and onCreate; both must use the same constants, or the
     * values read back as defaults.
     */
    private static final String BUNDLE_KEY_COUPON_ID = "pay_coupon_id";
    private static final String BUNDLE_KEY_PAY_AMOUNT = "pay_amount";
    private static final String BUNDLE_KEY_ORDER_LIST = "pay_order_list";
    private static final String BUNDLE_KEY_ENABLE_COMMON = "pay_enable_common_account";
    private static final String BUNDLE_KEY_FLAG = "pay_flag";
    private static final String BUNDLE_KEY_PAY_TELEPHONE = "pay_telephone";

    private PayConfigContract.Presenter presenter;

    private TextView tvAmount;
    private TextView tvTip;
    private View llCommon;
    private RadioGroup rgCommon;
    private EditText etPassword;

    /**
     * Holds the accounts in the same order as the radio buttons in rgCommon, so a button's child
     * index is also its index in this list.
     */
    private final List<GaBalanceInfo> commonPays = new ArrayList<>();

    /**
     * Packs the cashier arguments into a Bundle; PayApi's short overload passes a null
     * payTelephone, which is stored as is.
     */
    public static Bundle makeBundle(long couponId, String payAmount, String orderList, boolean enableCommonAccount,
                                    int flag, String payTelephone) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_KEY_COUPON_ID, couponId);
        bundle.putString(BUNDLE_KEY_PAY_AMOUNT, payAmount);
        bundle.putString(BUNDLE_KEY_ORDER_LIST, orderList);
        bundle.putBoolean(BUNDLE_KEY_ENABLE_COMMON, enableCommonAccount);
        bundle.putInt(BUNDLE_KEY_FLAG, flag);
        bundle.putString(BUNDLE_KEY_PAY_TELEPHONE, payTelephone);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_config);
        setTitle(R.string.pay_cashier_title);

        tvAmount = (TextView) findViewById(R.id.tv_pay_amount);
        tvTip = (TextView) findViewById(R.id.tv_pay_tip);
        llCommon = findViewById(R.id.ll_pay_common);
        rgCommon = (RadioGroup) findViewById(R.id.rg_pay_common);
        etPassword = (EditText) findViewById(R.id.et_pay_password);
        // All four pay buttons share this activity as their listener and are told apart by view id
        // in onClick.
        findViewById(R.id.btn_pay_common).setOnClickListener(this);
        findViewById(R.id.btn_pay_tonglian).setOnClickListener(this);
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
        findViewById(R.id.btn_pay_weixin).setOnClickListener(this);

        // An intent with no extras gets an empty Bundle, so the reads below fall back to 0, false
        // and null instead of failing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The order list arrives as a JSON array string of OrderInfoBean; a null parse result is
        // replaced by an empty list, so the model always receives a list.
        List<OrderInfoBean> orderList = JSON.parseArray(extras.getString(BUNDLE_KEY_ORDER_LIST), OrderInfoBean.class);
        presenter = new PayConfigPresenter(new PayModelImpl(
                extras.getLong(BUNDLE_KEY_COUPON_ID),
                extras.getString(BUNDLE_KEY_PAY_AMOUNT),
                orderList == null ? new ArrayList<OrderInfoBean>() : orderList,
                extras.getBoolean(BUNDLE_KEY_ENABLE_COMMON),
                extras.getInt(BUNDLE_KEY_FLAG),
                extras.getString(BUNDLE_KEY_PAY_TELEPHONE)), this);
        // start runs only after every view is bound, because the View methods the presenter calls
        // back into use these fields.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_common) {
            // Maps the checked button back to its account by child index; with nothing checked,
            // the id is -1, findViewById returns null and indexOfChild gives -1, so null is
            // passed. The range check also turns an index outside the list into null rather than
            // an exception.
            int index = rgCommon.indexOfChild(rgCommon.findViewById(rgCommon.getCheckedRadioButtonId()));
            presenter.payByCommon(index >= 0 && index < commonPays.size() ? commonPays.get(index) : null,
                    etPassword.getText().toString());
        } else if (id == R.id.btn_pay_tonglian) {
            presenter.payByTonglian();
        } else if (id == R.id.btn_pay_alipay) {
            presenter.payByAlipay();
        } else if (id == R.id.btn_pay_weixin) {
            presenter.payByWeiXin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the APPayAssistEx request code are handled here; all other codes return
        // untouched.
        if (requestCode != APPayAssistEx.REQUESTCODE) {
            return;
        }
        String result = null;
        if (data != null && data.getExtras() != null && data.getExtras().getString("result") != null) {
            try {
                // The result extra is a JSON string, and the pay status is read from its
                // APPayAssistEx.KEY_PAY_RES field; malformed JSON leaves result null.
                result = new JSONObject(data.getExtras().getString("result")).getString(APPayAssistEx.KEY_PAY_RES);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Calling equals on the constant handles a null result from a missing extra or bad JSON,
        // which counts as failure and shows the failed toast.
        if (APPayAssistEx.RES_SUCCESS.equals(result)) {
            presenter.onPaySuccess();
        } else {
            toast(R.string.pay_failed);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any loading state LoadingUtils holds for this activity, which BasePayTaskListener
        // opens while a request is pending.
        LoadingUtils.remove(this);
        super.onDestroy();
    }

    @Override
    public void setAmount(String amount) {
        tvAmount.setText(amount);
    }

    @Override
    public void updateUi(int flag) {
        // Only flag 1 changes the layout: the common-account section is hidden and the collection
        // tip is shown; other flags leave the layout defaults.
        if (flag == 1) {
            llCommon.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(R.string.pay_collection_tip);
        }
    }

    @Override
    public void enableCommonPay() {
        // Reverses the GONE set by updateUi for flag 1 if it is called afterwards, so call order
        // decides whether the section stays visible.
        llCommon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCommonPays(List<GaBalanceInfo> gaBalanceInfos) {
        // Rebuilds the list and the buttons together so their indices stay aligned; a null list
        // leaves both empty.
        commonPays.clear();
        rgCommon.removeAllViews();
        if (gaBalanceInfos != null) {
            commonPays.addAll(gaBalanceInfos);
        }
        for (GaBalanceInfo info : commonPays) {
            RadioButton button = new RadioButton(this);
            // Each button needs a unique id because RadioGroup tracks the checked button by id;
            // generateViewId needs API 17.
            button.setId(View.generateViewId());
            button.setText(getString(R.string.pay_common_item, info.getBankAcctNameShort(), info.getCurrencyName(),
                    info.getBalance()));
            rgCommon.addView(button);
        }
        // Checks the first account by default, so pressing the common pay button right away uses
        // the first account.
        if (rgCommon.getChildCount() > 0) {
            rgCommon.check(rgCommon.getChildAt(0).getId());
        }
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
