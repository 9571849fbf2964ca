/*
 * Shows the insurance summary for a booking, takes the premium through a web payment page, then
 * polls for the payment result. Intent extras, packed by makeBundle, supply the booking, applicant
 * and premium fields. initData fills the views and sends GoInsuredTask, whose reply overwrites the
 * applicant and insurant fields. Tapping the union-pay row sends InsuredPayTask; its reply loads
 * the returned URL in the WebView and starts a timed InsuredQueryTask loop run by myHandler.
 * onTaskSuccess and onTaskError tell replies apart by matching them against the task objects
 * stored in fields.
 */
package com.renvelia.order.view.make;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.order.system.base.BaseOrderActivity;
import com.renvelia.order.system.network.request.GoInsuredReq;
import com.renvelia.order.system.network.request.InsuredModReq;
import com.renvelia.order.system.network.request.InsuredPayReq;
import com.renvelia.order.system.network.request.InsuredQueryReq;
import com.renvelia.order.system.network.response.GoInsuredResponse;
import com.renvelia.order.system.network.response.InsuredPayRes;
import com.renvelia.order.system.network.response.InsuredQueryRes;
import com.renvelia.order.system.network.task.BaseOrderTask;
import com.renvelia.order.system.network.task.CacelBroadcastOrderTask;
import com.renvelia.order.system.network.task.GoInsuredTask;
import com.renvelia.order.system.network.task.InsuredCancelTask;
import com.renvelia.order.system.network.task.InsuredModTask;
import com.renvelia.order.system.network.task.InsuredPayTask;
import com.renvelia.order.system.network.task.InsuredQueryTask;
import com.renvelia.order.system.widget.ProgressWebView;

import java.math.BigDecimal;

/**
 * 选择支付方式
 */
public class InsurancePayActivity extends BaseOrderActivity implements View.OnClickListener ,DialogInterface.OnDismissListener {

    private String bookbusino;
    private AddressInfo reviceManAddress;
    private RelativeLayout insurance_pay_wechat;
    private RelativeLayout insurance_pay_union;
    private TextView tv_applyname;
    private TextView tv_insured_notify_head;
    private TextView tv_applycode;
    private TextView tv_insurancename;
    private TextView tv_insurancetel;
    private TextView tv_goodvalue;
    private TextView tv_insurancepay;
    private WebView wb_pay;
    private WebSettings mWebSettings;
    private String applyName;
    private String applyCode;
    private String insuranceName;
    private String insuranceTel;
    private String goodValue;
    private String rmbPremium;
    private String status;
    private String unitCode;
    private String applyNo;

    private GoInsuredTask goInsuredTask;
    private InsuredQueryTask insuredQueryTask;
    private InsuredPayTask insuredPayTask;
    private InsuredCancelTask insuredCancelTask;
    private InsuredModTask insuredModTask;
    CacelBroadcastOrderTask cacelBroadcastOrderTask;
    /**
     * After the modify task succeeds, this decides whether WaitAnswerActivity opens once this
     * screen finishes.
     */
    private boolean isBroad;

    private static final int MESSAGE_CODE = 11;
    private static final long ONE_MINITE = 15000;// 15秒间隔
    private Dialog waitDialog;
    private LinearLayout ll_pay_commit;
    Runnable mTimeOutRunnable;
    /**
     * Each MESSAGE_CODE message sends one payment status query; onTaskSuccess or onTaskError
     * schedules the next one, so only one poll is pending at a time.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_CODE) {
                InsuredQueryReq insuredQueryReq = new InsuredQueryReq();
                insuredQueryReq.setUnitCode(unitCode);
                insuredQueryReq.setApplyNo(applyNo);
                insuredQueryReq.setBusiBookNo(bookbusino);
                insuredQueryTask = new InsuredQueryTask(insuredQueryReq, InsurancePayActivity.this);
                excuteTask(insuredQueryTask);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_LEFT_BACK);
        setTitleText(R.string.insurace_pay_detail);

        insurance_pay_wechat = (RelativeLayout) findViewById(R.id.insurance_pay_wechat);
        insurance_pay_union = (RelativeLayout) findViewById(R.id.insurance_pay_union);

        tv_applyname = (TextView) findViewById(R.id.tv_applyname);
        tv_insured_notify_head = (TextView) findViewById(R.id.tv_insured_notify_head);
        tv_applycode = (TextView) findViewById(R.id.tv_applycode);
        tv_insurancename = (TextView) findViewById(R.id.tv_insurancename);
        tv_insurancetel = (TextView) findViewById(R.id.tv_insurancetel);
        tv_goodvalue = (TextView) findViewById(R.id.tv_goodvalue);
        tv_insurancepay = (TextView) findViewById(R.id.tv_insurancepay);
        ll_pay_commit = (LinearLayout) findViewById(R.id.ll_pay_commit);
        wb_pay = (ProgressWebView) findViewById(R.id.wb_pay);
        wb_pay.getSettings().setJavaScriptEnabled(true);
        // Returning false keeps links loading inside wb_pay. This client is replaced by a default
        // WebViewClient once the payment URL arrives.
        wb_pay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        tvRightText.setOnClickListener(this);
        // Registered with onClick but disabled here, and nothing in this class enables it again.
        tvRightText.setEnabled(false);
        insurance_pay_wechat.setOnClickListener(this);
        insurance_pay_union.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read under the same keys makeBundle writes, so both methods have to
            // change together.
            reviceManAddress = (AddressInfo) intent.getSerializableExtra("address_info_end");
            bookbusino = intent.getStringExtra("bookbusino");
            applyName = intent.getStringExtra("applyName");
            applyCode = intent.getStringExtra("applyCode");
            insuranceName = intent.getStringExtra("insuranceName");
            insuranceTel = intent.getStringExtra("insuranceTel");
            goodValue = intent.getStringExtra("goodValue");
            rmbPremium = intent.getStringExtra("rmbPremium");
            status = intent.getStringExtra("status");
            unitCode = intent.getStringExtra("unitCode");
            applyNo = intent.getStringExtra("applyNo");
            isBroad = intent.getBooleanExtra("isBorad", true);
            // Both name views first show the logged-in user's real name rather than the applyName
            // and insuranceName extras. The GoInsuredTask reply replaces them when it carries
            // data.
            tv_applyname.setText(AppContext.getInstance().getUserBean().getRealName());
            tv_applycode.setText(applyCode);
            tv_insurancename.setText(AppContext.getInstance().getUserBean().getRealName());
            tv_insurancetel.setText(insuranceTel);
            tv_goodvalue.setText(goodValue);
            tv_insurancepay.setText(rmbPremium);
            GoInsuredReq req = new GoInsuredReq();
            req.setBusiBookNo(bookbusino);
            req.setAccountId(AppContext.getInstance().getAccountId());
            goInsuredTask = new GoInsuredTask(req, this);
            this.excuteTask(goInsuredTask);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        BaseOrderTask task;
        if (i == R.id.insurance_pay_wechat) {
            //微信支付
            ToastUtils.toastShort(R.string.insurace_pay_wechat_dont);
            return;

        } else if (i == R.id.insurance_pay_union) {
            //银联支付
            if (TextUtils.isEmpty(tv_insurancepay.getText().toString())) {
                return;
            }
            InsuredPayReq insuredPayReq = new InsuredPayReq();
            insuredPayReq.setUnitCode(unitCode);
            insuredPayReq.setApplyNo(applyNo);
            insuredPayReq.setIsPayment(5);
            insuredPayReq.setPremium(new BigDecimal(tv_insurancepay.getText().toString()));
            insuredPayTask = new InsuredPayTask(insuredPayReq, this);
            task = insuredPayTask;

        } else if (i == R.id.tv_abandoned_order) {

            return;

        } else if (i == R.id.tv_continue_order) {
            // Builds an InsuredModReq but wraps it in InsuredCancelTask. Its reply is handled by
            // the insuredCancelTask branch of onTaskSuccess.
            InsuredModReq insuredModReq = new InsuredModReq();
            insuredModReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
            insuredModReq.setBookbusino(bookbusino);
            insuredCancelTask = new InsuredCancelTask(insuredModReq, this);
            task = insuredCancelTask;

        } else if (i == R.id.wb_pay) {

            return;

        } else {
            return;

        }
        // Reached only from the union-pay and continue-order branches; every other branch returns
        // before task is assigned.
        this.excuteTask(task);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Branches are tested in order, and the first whose stored task matches the response
        // handles it.
        if (insuredPayTask != null && insuredPayTask.match(response)) {
            //投保支付
            InsuredPayRes insuredPayRes = (InsuredPayRes) response;
            // Without a payment URL only a toast is shown, and the return skips the scheduling
            // below, so polling never starts.
            if (TextUtils.isEmpty(insuredPayRes.getData().getPayFeeAddress())) {
                ToastUtils.toastShort(R.string.insurace_pay_url_dont);
                return;
            } else {
                ll_pay_commit.setVisibility(View.GONE);
                wb_pay.setVisibility(View.VISIBLE);
                // Zoom, wide viewport and overview mode let the payment page fit the screen. The
                // WebView is revealed and the commit panel hidden.
                mWebSettings = wb_pay.getSettings();
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setSupportZoom(true);
                mWebSettings.setBuiltInZoomControls(true);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setLoadWithOverviewMode(true);
                wb_pay.setWebViewClient(new WebViewClient());

                wb_pay.loadUrl(insuredPayRes.getData().getPayFeeAddress());
            }
            // The first status query fires ONE_MINITE ms after loading begins; every later one is
            // scheduled by the query handling below.
            myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);

        } else if (insuredQueryTask != null && insuredQueryTask.match(response)) {
            //投保支付结果查询
            InsuredQueryRes insuredQueryRes = (InsuredQueryRes) response;
            // Status "51" or "10" stops polling with a success toast and sends InsuredModTask.
            // "22" stops it with a failure toast. Any other value schedules the next query, so
            // polling ends only on those three values or when onDestroy clears the queue.
            if (insuredQueryRes.getData().getStatus().equals("51") || insuredQueryRes.getData().getStatus().equals("10")) {
                ToastUtils.toastShort(R.string.insurace_pay_suc);

                InsuredModReq insuredModReq = new InsuredModReq();
                insuredModReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
                insuredModReq.setBookbusino(bookbusino);
                insuredModTask = new InsuredModTask(insuredModReq, this);
                this.excuteTask(insuredModTask);
            } else if (insuredQueryRes.getData().getStatus().equals("22")) {
                ToastUtils.toastShort(R.string.insurace_pay_fail);
            } else {
                myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
            }
        } else if (insuredCancelTask != null && insuredCancelTask.match(response)) {
            //投保取消单
            ToastUtils.toastShort(R.string.insurace_order_suc);
            waitDialog.dismiss();
            finish();
            Intent intent = new Intent(this, WaitAnswerActivity.class);
            intent.putExtras(WaitAnswerActivity.makeBundle(reviceManAddress, bookbusino));
            startActivity(intent);
        } else if (insuredModTask != null && insuredModTask.match(response)) {
            // With isBroad true, the default when the extra is absent, the screen is replaced by
            // WaitAnswerActivity for the same address and booking; otherwise it only closes.
            if (isBroad) {
                finish();
                Intent intent = new Intent(this, WaitAnswerActivity.class);
                intent.putExtras(WaitAnswerActivity.makeBundle(reviceManAddress, bookbusino));
                startActivity(intent);
            } else {
                finish();
            }
        } else if (!isFinishing() && cacelBroadcastOrderTask != null && cacelBroadcastOrderTask.match(response)) {
            finish();
        } else if (!isFinishing() && goInsuredTask != null && goInsuredTask.match(response)) {
            //申请投保信息
            GoInsuredResponse ins = (GoInsuredResponse) response;
            if (ins != null && ins.getData() != null) {
                tv_applyname.setText(ins.getData().getApplyName());
                tv_applycode.setText(ins.getData().getApplyCarCode());
                tv_insurancename.setText(ins.getData().getInsurantName());
                tv_insurancetel.setText(ins.getData().getInsurantTel());
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onTaskError(long taskID, int errorVal, String errorMessage) {
        super.onTaskError(taskID, errorVal, errorMessage);
        // A failed modify shows the payment-failure toast. A failed status query is rescheduled
        // like a pending one, so errors do not end polling.
        if (insuredModTask != null && insuredModTask.match(taskID)) {
            ToastUtils.toastShort(R.string.insurace_pay_fail);
        }
        if (insuredQueryTask != null && insuredQueryTask.match(taskID)) {
            myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, ONE_MINITE);
        }
         
    }

    @Override
    public void onDestroy() {
        // Clears queued poll messages so that no new InsuredQueryTask is sent from this destroyed
        // activity.
        myHandler.removeMessages(MESSAGE_CODE);
        super.onDestroy();
    }

    /**
     * Packs the extras that initData reads, key for key, including the boolean under "isBorad".
     */
    public static Bundle makeBundle(AddressInfo info, String bookbusino, String applyName, String applyCode, String insuranceName, String insuranceTel,
                                    String goodValue, String rmbPremium, String status, String unitCode, String applyNo, boolean isBroad) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_info_end", info);
        bundle.putString("bookbusino", bookbusino);
        bundle.putString("applyName", applyName);
        bundle.putString("applyCode", applyCode);
        bundle.putString("insuranceName", insuranceName);
        bundle.putString("insuranceTel", insuranceTel);
        bundle.putString("goodValue", goodValue);
        bundle.putString("rmbPremium", rmbPremium);
        bundle.putString("status", status);
        bundle.putString("unitCode", unitCode);
        bundle.putString("applyNo", applyNo);
        bundle.putBoolean("isBorad", isBroad);
        return bundle;
    }

    /**
     * 功能描述: 等待投保响应弹出框
     */
    private void showOrderDialog() {

        // 自定义Dialog布局
        View selectDialog = View.inflate(this, R.layout.order_pop_wait_insured_answer, null);
        TextView tv_abandoned_order = (TextView) selectDialog.findViewById(R.id.tv_abandoned_order);
        TextView tv_continue_order = (TextView) selectDialog.findViewById(R.id.tv_continue_order);

        // The dialog spans the full screen width, wraps its content in height and sits at the
        // bottom. Its two text buttons route to this activity's onClick under their own ids.
        waitDialog = new Dialog(context, R.style.bottom_dialog);
        waitDialog.setContentView(selectDialog);
        Window dialogWindow = waitDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = DisplayUtils.getScreenSize(context)[0];
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);

        tv_abandoned_order.setOnClickListener(this);
        tv_continue_order.setOnClickListener(this);
        waitDialog.setOnDismissListener(this);
        // Touches outside do not close the dialog, so it ends only through its buttons or an
        // explicit dismiss, which onDismiss ignores.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

}
