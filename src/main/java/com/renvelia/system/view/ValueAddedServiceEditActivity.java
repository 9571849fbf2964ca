/*
 * Screen for changing an order's payment type. The order bean arrives through makeBundle. initData
 * hides the to-pay option for one product type unless the order is real-name, then checks the
 * radio button matching the current pay type. The save text in the title bar sends the selected
 * type, and a matching success reply posts a detail refresh event and closes.
 */
package com.renvelia.system.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.network.request.ModifyOrderPayInfoReq;
import com.renvelia.system.network.task.ModifyOrderPayInfoTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 增值服务，支付方式编辑
 */

public class ValueAddedServiceEditActivity extends BaseAppTitleActivity {

    private RadioGroup mRadioGroup;
    private MobileStationOrderDetailBean mOrderDetailBean;
    private ModifyOrderPayInfoTask mInfoTask;
    private static final String BEAN = "bean";
    private RadioButton mToPay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_value_added_service_edit;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The right title text acts as the save action through clickRightText.
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setTitleText(R.string.citytransport_pay_type_txt);
        setRightText(R.string.cmd_save);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mToPay = (RadioButton) findViewById(R.id.rb_to_pay_platform);
    }


    @Override
    protected void initData() {
        // The bean is assigned only when the extra is present; the lines below read it in either
        // case.
        if (getIntent().hasExtra(BEAN)) {
            mOrderDetailBean = (MobileStationOrderDetailBean) getIntent().getSerializableExtra(BEAN);
        }
        // 该产品类型非实名时不能使用到付
        if ("OTCYSEX".equals(mOrderDetailBean.getProductType())
                && !mOrderDetailBean.isRealNameFlag()) {
            mToPay.setVisibility(View.GONE);
        }
        mRadioGroup.check(getCheckedId(mOrderDetailBean.getPayType()));
    }

    @Override
    public void clickRightText(View v) {
        modifyOrderPayInfo();
    }

    /**
     * 获得支付方式ID
     * 支付方式：1-到付，2-平台支付 3-捐款捐赠
     */
    private int getPaymentMethodId(int checkedId) {
        // Maps the checked radio id to a pay type. Any other id, including -1 when nothing is
        // checked, gives 0.
        if (checkedId == R.id.rb_to_pay_platform) {
            return SystemDefine.PAY_TYPE_TO_PAY;
        } else if (checkedId == R.id.rb_donation_platform) {
            return SystemDefine.PAY_TYPE_DONATION_PLATFORM;
        } else if (checkedId == R.id.rb_donation_cash) {
            return SystemDefine.PAY_TYPE_DONATION_CASH;
        }
        return 0;
    }

    /**
     * 获得对应的控件ID
     */
    private int getCheckedId(int payType) {
        // Inverse of getPaymentMethodId; an unknown pay type gives 0.
        if (payType == SystemDefine.PAY_TYPE_TO_PAY) {
            return R.id.rb_to_pay_platform;
        } else if (payType == SystemDefine.PAY_TYPE_DONATION_PLATFORM) {
            return R.id.rb_donation_platform;
        } else if (payType == SystemDefine.PAY_TYPE_DONATION_CASH) {
            return R.id.rb_donation_cash;
        }
        return 0;
    }

    public static Bundle makeBundle(MobileStationOrderDetailBean mOrderDetailBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, mOrderDetailBean);
        return bundle;
    }

    /**
     * 修改支付方式
     */
    private void modifyOrderPayInfo() {
        ModifyOrderPayInfoReq req = new ModifyOrderPayInfoReq();
        req.setBusiBookNo(mOrderDetailBean.getBusiBookNo());
        req.setOrderId(mOrderDetailBean.getOrderId());
        // The pay type is read from the current selection at save time, not tracked as it changes.
        req.setPayType(getPaymentMethodId(mRadioGroup.getCheckedRadioButtonId()));
        mInfoTask = new ModifyOrderPayInfoTask(req, this);
        excuteTask(mInfoTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse responseBase) {
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(responseBase);
        // Only the reply to this screen's save triggers the refresh and exit; other replies leave
        // the screen open.
        if (mInfoTask != null && mInfoTask.match(responseBase)) {
            OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
            EventBus.getDefault().post(event);
            finish();
        }
    }
}
