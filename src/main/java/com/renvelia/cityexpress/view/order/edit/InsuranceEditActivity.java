/*
 * Screen for changing an order's insurance. It receives a MobileStationOrderDetailBean through the
 * BEAN extra, shows the insure choice and declared value, and sends UpdateOrderPolicyTask when the
 * title's right text is tapped. The goods value input is enabled only while the yes option is
 * checked. When the matching response arrives, it posts OrderManagerDetailRefreshEvent, returns
 * RESULT_OK and closes.
 */
package com.renvelia.cityexpress.view.order.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.UpdateOrderPolicyReq;
import com.renvelia.cityexpress.system.network.task.UpdateOrderPolicyTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

/**
 * 保险报价编辑：是否保价及申报价值，保存后通知订单详情刷新。
 */
public class InsuranceEditActivity extends BaseAppTitleActivity {

    /**
     * Extra key shared by makeBundle and initData; both must use the same key.
     */
    private static final String BEAN = "bean";

    private RadioGroup mRadioGroup;
    private EditText mGoodsValue;
    private MobileStationOrderDetailBean mOrderDetailBean;
    private UpdateOrderPolicyTask mPolicyTask;

    /**
     * Callers pass this bundle as the intent extras; initData reads the bean back under BEAN.
     */
    public static Bundle makeBundle(MobileStationOrderDetailBean orderDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, orderDetailBean);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_insurance_edit;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.ce_insurance_edit_title);
        setRightText(R.string.cmd_save);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_insure);
        mGoodsValue = (EditText) findViewById(R.id.et_goods_value);
    }

    @Override
    protected void initListener() {
        // Keeps the value input in step with the radio choice: checking the no option disables it.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                mGoodsValue.setEnabled(checkedId == R.id.rb_insure_yes));
    }

    @Override
    protected void initData() {
        // Without the bean there is no order to update, so the screen shows an error and closes
        // before any view is filled.
        mOrderDetailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BEAN);
        if (mOrderDetailBean == null) {
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }
        // check() can fire the change listener, but the enabled state is also set directly below
        // so it is right whatever the order of initListener and initData.
        mRadioGroup.check(mOrderDetailBean.isNeedInsure() ? R.id.rb_insure_yes : R.id.rb_insure_no);
        mGoodsValue.setText(mOrderDetailBean.getGoodsValue());
        mGoodsValue.setEnabled(mOrderDetailBean.isNeedInsure());
    }

    @Override
    public void clickRightText(View v) {
        boolean needInsure = mRadioGroup.getCheckedRadioButtonId() == R.id.rb_insure_yes;
        String goodsValue = mGoodsValue.getText().toString().trim();
        // Stays null when insurance is off, so the request then carries no goods value.
        BigDecimal value = null;
        if (needInsure) {
            try {
                // Input that cannot be parsed, including an empty string, throws
                // NumberFormatException and leaves value null.
                value = new BigDecimal(goodsValue);
            } catch (NumberFormatException e) {
                value = null;
            }
            // Insured orders need a positive value: "12.5" passes, while "0" (signum 0), "-3" and
            // "abc" (null) show the tip and stop without sending.
            if (TextUtils.isEmpty(goodsValue) || value == null || value.signum() <= 0) {
                ToastUtils.toastShort(R.string.ce_insurance_goods_value_tip);
                return;
            }
        }
        UpdateOrderPolicyReq req = new UpdateOrderPolicyReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(mOrderDetailBean.getOrderId());
        req.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        req.setNeedInsure(needInsure);
        req.setGoodsValue(value);
        // The task is kept in a field so onTaskSuccess can tell its response apart from other
        // tasks run by this activity.
        mPolicyTask = new UpdateOrderPolicyTask(req, this);
        excuteTask(mPolicyTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Once the screen is closing, the response is dropped and nothing is posted.
        if (isFinishing()) {
            return;
        }
        // The base class handles the response first; the steps below run only for the policy
        // update.
        super.onTaskSuccess(response);
        if (mPolicyTask != null && mPolicyTask.match(response)) {
            // The event is posted before finish so the order detail reloads the updated insurance.
            EventBus.getDefault().post(new OrderManagerDetailRefreshEvent());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
