/*
 * Screen that makes the user confirm an SMS code before an order change or a delivery confirmation
 * goes through. A caller builds the extras with one of the makeBundle overloads, and initData
 * reads them and resumes any countdown and token saved in SPUtils. The send button requests a code
 * whose model and fields depend on the SMS type; its reply stores the token and the countdown end
 * time. The confirm button validates the code against that token. On success, onTaskSuccess clears
 * the saved state and, by type, sends a line change after a route search, sends the goods change,
 * or posts a status event and closes.
 */
package com.renvelia.system.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.overlayutil.RoutePlanSearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.MsgResult;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.SendSmsVerifyCodeTask;
import com.renvelia.global.network.SmsValidateReq;
import com.renvelia.global.network.SmsValidateTask;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.system.event.OrderManagerDetailRefreshEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.BatchModifyGoodsInfoReq;
import com.renvelia.system.network.request.ModifyLineInfoReq;
import com.renvelia.system.network.task.BatchModifyGoodsInfoTask;
import com.renvelia.system.network.task.ModifyLineInfoTask;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

/**
 * 短信验证页面
 */

public class SmsVerifyActivity extends BaseAppTitleActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    // 订单的基本信息
    private static final String BUNDLE_KEY_ORDER_DATA = "order_data";
    // 更改货物信息的请求
    private static final String BUNDLE_KEY_ORDER_REQ = "order_req";
    // 短信的类型
    private static final String BUNDLE_KEY_SMS_TYPE = "sms_type";

    /**
     * Key for the flag read into isPopToM; only the isPopToM overload of makeBundle writes it.
     * When true, a line change takes its destination from the ForOut fields of the order.
     */
    private static final String BUNDLE_KEY_IS_POP_TO_M = "is_po_to_m";

    private EditText mSmsCode; // 短信验证码
    private Button mSendSms; // 发送短信验证码

    private PopupWindow dialog;

    /**
     * The SMS type picks both the model string sent with the code request and the action run after
     * the code is validated.
     */
    public static final int SMS_LINE_INFO = 0; // 更改线路信息短信
    public static final int SMS_GOODS_INFO = 1; // 更改货物信息短信
    public static final int SMS_DELIVERY_CONFIRMATION_ONE = 2; // 供件确认一次
    public static final int SMS_DELIVERY_CONFIRMATION_TWO = 3; // 供件确认两次
    public static final int SMS_SELF_DELIVERY = 4; // 自由交付供件确认一次

    /**
     * Source-only marker that lets lint restrict int arguments to the five type constants above.
     */
    @IntDef({SMS_LINE_INFO, SMS_GOODS_INFO, SMS_DELIVERY_CONFIRMATION_ONE, SMS_DELIVERY_CONFIRMATION_TWO, SMS_SELF_DELIVERY})
    @Retention(RetentionPolicy.SOURCE)
    @interface SmsType {
    }

    private MobileStationOrderDetailBean orderData;
    private BatchModifyGoodsInfoTask batchModifyGoodsInfoTask;
    private BatchModifyGoodsInfoReq batchModifyGoodsInfoReq;
    private ModifyLineInfoTask modifyLineInfoTask;
    private SendSmsVerifyCodeTask sendSmsVerifyCodeTask;
    private SmsValidateTask smsValidateTask;
    private AlertDialog alertDialog;
    private TextView mBackupNo;
    /**
     * True when the order has a non-empty backup number; the code is then sent to that number
     * instead of the start phone, and the number is shown as a tappable link.
     */
    private boolean isShowBackupNo;
    /**
     * Token from the last successful send, also saved under "CountDownToken" so a reopened screen
     * can still validate without sending again.
     */
    private String mTokenId;
    private int mSmsType;
    private boolean isPopToM;


    /**
     * Used for goods changes: the prepared request is kept and sent unchanged once the code is
     * validated.
     */
    public static Bundle makeBundle(Serializable orderData, BatchModifyGoodsInfoReq req, int smsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_DATA, orderData);
        bundle.putSerializable(BUNDLE_KEY_ORDER_REQ, req);
        bundle.putInt(BUNDLE_KEY_SMS_TYPE, smsType);
        return bundle;
    }

    /**
     * Used for line changes; isPopToM selects which destination fields go into the change request.
     */
    public static Bundle makeBundle(Serializable orderData, boolean isPopToM, int smsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_DATA, orderData);
        bundle.putBoolean(BUNDLE_KEY_IS_POP_TO_M, isPopToM);
        bundle.putInt(BUNDLE_KEY_SMS_TYPE, smsType);
        return bundle;
    }

    /**
     * Builds a bean holding only the start phone, booking number and backup number, which are the
     * fields the send step reads for the receiver and booking.
     */
    public static Bundle makeBundle(String userTel, String busiBookNo, String backupNo, int smsType) {
        Bundle bundle = new Bundle();
        MobileStationOrderDetailBean orderDetailBean = new MobileStationOrderDetailBean();
        orderDetailBean.setStartTel(userTel);
        orderDetailBean.setBusiBookNo(busiBookNo);
        orderDetailBean.setTempShipCustLinkTel(backupNo);
        bundle.putSerializable(BUNDLE_KEY_ORDER_DATA, orderDetailBean);
        bundle.putInt(BUNDLE_KEY_SMS_TYPE, smsType);
        return bundle;
    }

    /**
     * Plain form with neither a goods request nor the destination flag.
     */
    public static Bundle makeBundle(@NonNull Serializable orderData, int smsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ORDER_DATA, orderData);
        bundle.putInt(BUNDLE_KEY_SMS_TYPE, smsType);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sms_verify;
    }

    @Override
    protected void initView() {
        mSmsCode = (EditText) findViewById(R.id.et_sms_code);
        mSendSms = (Button) findViewById(R.id.btn_send_sms);
        mBackupNo = (TextView) findViewById(R.id.tv_backup_no);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        mSendSms.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderData = (MobileStationOrderDetailBean) intent.getSerializableExtra(BUNDLE_KEY_ORDER_DATA);
        // -1 marks a missing type and is rejected just below.
        mSmsType = intent.getIntExtra(BUNDLE_KEY_SMS_TYPE, -1);
        batchModifyGoodsInfoReq = (BatchModifyGoodsInfoReq) intent.getSerializableExtra(BUNDLE_KEY_ORDER_REQ);
        isPopToM = intent.getBooleanExtra(BUNDLE_KEY_IS_POP_TO_M, false);

        // Without order data or a type the screen cannot build any request, so it shows an error
        // and closes; the return skips all later setup.
        if (orderData == null || mSmsType == -1) {
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }
        final String tempShipCustLinkTel = orderData.getTempShipCustLinkTel();
        isShowBackupNo = !TextUtils.isEmpty(tempShipCustLinkTel);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.cityexpress_sms_verify_title);
        mTokenId = SPUtils.getString("CountDownToken", "");
        // The stored value is the countdown end time in milliseconds. If it is saved 30 s ahead,
        // timer is about 30000, which is above 1000, so the button resumes the remaining 30 s
        // instead of staying enabled.
        long timer = SPUtils.getLong("CountDownTimer", 0) - System.currentTimeMillis();
        if (timer > 1000) {
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, timer, 1000, mSendSms, R.color.light_blue);
            timeCountUtil.start();
        }

        if (isShowBackupNo) {
            mBackupNo.setVisibility(View.VISIBLE);
            SpannableString word = SpannableString.valueOf(getString(R.string.request_verification_code_input_hint, tempShipCustLinkTel));
            // The span bounds are fixed: it starts at index 3 and covers the number's length plus
            // one, so an 11-digit number makes indices 3 to 14 clickable. The bounds depend on
            // where the string resource places the number.
            word.setSpan(new MyClickText(tempShipCustLinkTel), 3, 4 + tempShipCustLinkTel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBackupNo.setText(word);
            mBackupNo.setMovementMethod(LinkMovementMethod.getInstance());
            // LinkMovementMethod makes the span receive taps; the transparent highlight hides the
            // tap background.
            mBackupNo.setHighlightColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_send_sms == id) { // 发送验证码短信
            SendSmsVerifyCodeReq req = new SendSmsVerifyCodeReq();
            req.setModel(getSmsModel(mSmsType));
            // Line and goods changes need only the booking number. The three confirmation types
            // also send the logged-in courier's name, phone and account name.
            if (mSmsType == SMS_LINE_INFO || mSmsType == SMS_GOODS_INFO) { // 更改路线或货物信息
                req.setBusiBookNo(orderData.getBusiBookNo());
            } else if (mSmsType == SMS_DELIVERY_CONFIRMATION_ONE
                    || mSmsType == SMS_DELIVERY_CONFIRMATION_TWO
                    || mSmsType == SMS_SELF_DELIVERY) { // 供件确认
                req.setDeliverName(AppContext.getInstance().getAccountRealName());
                req.setDeliverTel(AppContext.getInstance().getUserBean().getTelephone());
                req.setDeliverO2id(AppContext.getInstance().getAccountUserName());
                req.setBusiBookNo(orderData.getBusiBookNo());
            }
            // The receiver matches the number shown to the user: the backup number if present,
            // otherwise the start phone.
            req.setReceiveNo(isShowBackupNo ? orderData.getTempShipCustLinkTel() : orderData.getStartTel());
            req.setSystem("MobileStation");

            sendSmsVerifyCodeTask = new SendSmsVerifyCodeTask(req, this);
            excuteTask(sendSmsVerifyCodeTask);

        } else if (R.id.btn_confirm == id) { // 确认
            String verifyCode = mSmsCode.getText().toString();
            // Input shorter than six characters is rejected before any request; longer input is
            // passed on as typed.
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) { // 验证码为空或不足6位
                ToastUtils.toastShort(R.string.cityexpress_sms_verify_hint);
                return;
            }

            // Validation needs the token from a send, either from this session or restored in
            // initData.
            if (TextUtils.isEmpty(mTokenId)) {
                ToastUtils.toastShort(R.string.cityexpress_sms_verify_error);
                return;
            }
            SmsValidateReq validateReq = new SmsValidateReq();
            validateReq.setAccountId(AppContext.getInstance().getAccountId());
            validateReq.setTokenId(mTokenId);
            validateReq.setVerifyCode(verifyCode);
            smsValidateTask = new SmsValidateTask(validateReq, this);
            excuteTask(smsValidateTask);

        } else if (R.id.dialog_confirm == id) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                OrderManagerDetailRefreshEvent event = new OrderManagerDetailRefreshEvent();
                EventBus.getDefault().post(event);
                finish();
            }
        } else if (R.id.btn_cancel == id) {
            // Cancel and blank-area taps and onDismiss all go through closePopupWindow, which does
            // nothing while no popup is set.
            closePopupWindow();
        } else if (R.id.blank_view == id) {
            closePopupWindow();
        }
    }

    @Override
    public void onDismiss() {
        closePopupWindow();
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);
        // Replies that arrive after the screen began closing are ignored.
        if (isFinishing()) {
            return;
        }
        // Each reply is routed by matching it against the task that sent it, checked in this
        // order. Any reply matching none of them ends the screen with RESULT_OK.
        if (smsValidateTask != null && smsValidateTask.match(baseResponse)) { // 验证码验证成功
            // 删除保存有关的发送验证码的内容
            SPUtils.remove("CountDownTimer");
            SPUtils.remove("CountDownToken");

            if (mSmsType == SMS_LINE_INFO) { // 更改路线信息
                final ModifyLineInfoReq modifyLineInfoReq = new ModifyLineInfoReq();
                modifyLineInfoReq.setOrderId(orderData.getOrderId()); // 订单ID
                // 起始地址的省市区信息
                if (!TextUtils.isEmpty(orderData.getStartProvinceCode())) {
                    // All three start region codes are parsed as integers, but only when the
                    // province code is non-empty.
                    modifyLineInfoReq.setShipProvince(Integer.valueOf(orderData.getStartProvinceCode()));
                    modifyLineInfoReq.setShipCity(Integer.valueOf(orderData.getStartCityCode()));
                    modifyLineInfoReq.setShipCounty(Integer.valueOf(orderData.getStartCountyCode()));
                }
                modifyLineInfoReq.setShipCustAddr(orderData.getStartAddress());// 起始地址的详细信息
                if (!TextUtils.isEmpty(orderData.getStartLongitude())) {
                    modifyLineInfoReq.setShipLongitude(orderData.getStartLongitude()); //开始经度
                }
                if (!TextUtils.isEmpty(orderData.getStartLatitude())) {
                    modifyLineInfoReq.setShipLatitude(orderData.getStartLatitude()); //开始纬度
                }
                // 目的地地址的省市区信息和其他内容
                if (isPopToM) {
                    // Destination fields for this case are copied as given, without the empty
                    // checks or integer parsing of the other branch.
                    modifyLineInfoReq.setCneeCustAddr(orderData.getDestAddressForOut());
                    modifyLineInfoReq.setCneeProvince(orderData.getDestProvinceCodeForOut());
                    modifyLineInfoReq.setCneeCity(orderData.getDestCityCodeForOut());
                    modifyLineInfoReq.setCneeCounty(orderData.getDestCountyCodeForOut());
                    modifyLineInfoReq.setCneeLongitude(orderData.getDestLongitudeForOut());
                    modifyLineInfoReq.setCneeLatitude(orderData.getDestLatitudeForOut());
                } else {
                    modifyLineInfoReq.setCneeCustAddr(orderData.getDestAddress());
                    if (!TextUtils.isEmpty(orderData.getDestProvinceCode())) {
                        modifyLineInfoReq.setCneeProvince(Integer.valueOf(orderData.getDestProvinceCode()));
                        modifyLineInfoReq.setCneeCity(Integer.valueOf(orderData.getDestCityCode()));
                        modifyLineInfoReq.setCneeCounty(Integer.valueOf(orderData.getDestCountyCode()));
                    }
                    if (!TextUtils.isEmpty(orderData.getDestLongitude())) {
                        modifyLineInfoReq.setCneeLongitude(orderData.getDestLongitude()); // 结束经度
                    }
                    if (!TextUtils.isEmpty(orderData.getDestLatitude())) {
                        modifyLineInfoReq.setCneeLatitude(orderData.getDestLatitude()); // 结束纬度
                    }
                }

                // 计算起始地址到目的地址之间的距离，路线查询失败时使用经纬度直线距离
                RoutePlanSearchResult.getInstance().startSearch(
                        modifyLineInfoReq.getShipLatitude(), modifyLineInfoReq.getShipLongitude(),
                        modifyLineInfoReq.getCneeLatitude(), modifyLineInfoReq.getCneeLongitude(),
                        new RoutePlanSearchResult.OnGetResultListener() {
                            @Override
                            public void onGetResult(DrivingRouteLine drivingRouteLine) {
                                // With no driving route found, mileage falls back to the
                                // straight-line distance between the two coordinates.
                                if (drivingRouteLine == null) {
                                    modifyLineInfoReq.setMileage(StringUtil.formatDistance(
                                            BaiduMapUtil.getDistance(
                                                    modifyLineInfoReq.getShipLatitude(),
                                                    modifyLineInfoReq.getShipLongitude(),
                                                    modifyLineInfoReq.getCneeLatitude(),
                                                    modifyLineInfoReq.getCneeLongitude()
                                            )));
                                } else {
                                    // With a route, its distance is turned into a string and
                                    // formatted the same way as the fallback.
                                    modifyLineInfoReq.setMileage(StringUtil.formatDistance(String.valueOf(drivingRouteLine.getDistance())));
                                }
                                // The change is sent only inside this callback, so the request
                                // always carries a mileage; the search is stopped first.
                                RoutePlanSearchResult.getInstance().stop();
                                modifyLineInfoTask = new ModifyLineInfoTask(modifyLineInfoReq, SmsVerifyActivity.this);
                                excuteTask(modifyLineInfoTask);
                            }
                        });

            } else if (mSmsType == SMS_GOODS_INFO) { // 更改货物信息
                // The request from the extras is sent as-is; its reply shows the confirm dialog.
                batchModifyGoodsInfoTask = new BatchModifyGoodsInfoTask(batchModifyGoodsInfoReq, this);
                excuteTask(batchModifyGoodsInfoTask);
            } else if (mSmsType == SMS_DELIVERY_CONFIRMATION_ONE
                    || mSmsType == SMS_DELIVERY_CONFIRMATION_TWO) {
                // 供件确认发送成功,发送供件确认状态变更通知告诉订单管理详情页面变更
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                // Both confirmation types post the same status code and close at once, with no
                // dialog.
                orderStatusChangeEvent.setOrderStatus(18);
                EventBus.getDefault().post(orderStatusChangeEvent);
                finish();
            } else if (mSmsType == SMS_SELF_DELIVERY) {
                // 供件确认发送成功,发送供件确认状态变更通知告诉订单管理详情页面变更
                OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                // Self delivery posts its own status code, then closes.
                orderStatusChangeEvent.setOrderStatus(9);
                EventBus.getDefault().post(orderStatusChangeEvent);

                finish();
            }
        } else if (sendSmsVerifyCodeTask != null && sendSmsVerifyCodeTask.match(baseResponse)) { // 发送验证码短信成功
            // The cast relies on this reply having matched the send task.
            SendSmsVerifyCodeRes sendSmsVerifyCodeRes = (SendSmsVerifyCodeRes) baseResponse;
            final MsgResult msgResult = sendSmsVerifyCodeRes.getData();
            String hintString;
            // Without token data, no countdown starts and the previous token is kept; only a
            // warning toast is shown.
            if (msgResult == null) { // 获取token失败
                LogCat.w(LOG_TAG, "==== Token info empty ====");
                hintString = "获取验证码token失败";
            } else {
                // Starts a 60 s countdown ticking each second and saves its end time and token so
                // initData can resume both later.
                TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, mSendSms, R.color.light_blue);
                SPUtils.putLong("CountDownTimer", System.currentTimeMillis() + 60000);
                SPUtils.putString("CountDownToken", msgResult.getTokenId());
                timeCountUtil.start();
                mTokenId = msgResult.getTokenId();
                hintString = baseResponse.getResponseMessage();
            }
            ToastUtils.toastShort(hintString);
        } else if (batchModifyGoodsInfoTask != null && batchModifyGoodsInfoTask.match(baseResponse)) {
            // A goods change ends in the modal dialog; leaving it goes through its confirm button
            // in onClick.
            showConfirm();
        } else if (modifyLineInfoTask != null && modifyLineInfoTask.match(baseResponse)) { // 更改线路成功
            OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
            // A line change first tells listeners about the new status, then shows the same
            // dialog.
            orderStatusChangeEvent.setOrderStatus(15);
            EventBus.getDefault().post(orderStatusChangeEvent);
            showConfirm();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows a modal confirmation that cannot be cancelled by back or outside taps, so its confirm
     * button is the only way out. The content is set after show() because AlertDialog installs its
     * own layout when first shown.
     */
    public void showConfirm() {
        View layout = View.inflate(this, R.layout.city_express_order_confirm, null);
        alertDialog = new AlertDialog.Builder(this, R.style.CustomProgressDialog).create();
        alertDialog.show();
        Button confirm = (Button) layout.findViewById(R.id.dialog_confirm);
        confirm.setOnClickListener(this);
        Window window = alertDialog.getWindow();
        alertDialog.setContentView(layout);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        window.setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * sendSmsVerifyCodeReq 获取model
     * 更改线路、货物信息：7；供件确认一次：9；供件确认两次：14
     */
    private String getSmsModel(int smsType) {
        // Types not listed return an empty model string.
        String model = "";
        switch (smsType) {
            case SMS_LINE_INFO:
            case SMS_GOODS_INFO: { // 更改线路、货物信息
                model = "7";
                break;
            }
            case SMS_DELIVERY_CONFIRMATION_ONE:
            case SMS_SELF_DELIVERY: { // 供件确认一次
                model = "9";
                break;
            }
            case SMS_DELIVERY_CONFIRMATION_TWO: { // 供件确认两次
                model = "14";
                break;
            }
        }
        return model;
    }

    /**
     * 关闭popWindow
     */
    private void closePopupWindow() {
        // Also sets the activity window's alpha back to fully opaque.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }


    /**
     * Link style for the backup number: light blue with no underline; tapping it calls the stored
     * number.
     */
    class MyClickText extends ClickableSpan {

        private String startTel;

        MyClickText(String startTel) {
            this.startTel = startTel;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.light_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            PhoneUtils.phoneCall(context, startTel);
        }
    }
}
