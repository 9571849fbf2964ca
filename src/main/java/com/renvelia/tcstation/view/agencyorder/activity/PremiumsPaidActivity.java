/*
 * Shows the insurance applicant, insured party, goods value and premium of the order passed as the
 * "bean" extra, then pays that premium through a web page. Tapping the pay view requests a payment
 * address. On success the form is hidden, the page loads in the WebView, and a delayed handler
 * message starts polling the policy status every 30 seconds. onTaskSuccess tells the four task
 * replies apart by matching them to the task fields. A status reply either confirms payment,
 * offers a popup to abandon or continue the order, or schedules the next poll; the confirm and
 * continue paths end by reopening AgencyOrderMainActivity.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.widget.ProgressWebView;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.PlaceAnOrderBean;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.request.GoInsuredPayReq;
import com.renvelia.tcstation.system.network.request.PaySuccessReq;
import com.renvelia.cityexpress.system.network.request.QueryPolicyReq;
import com.renvelia.tcstation.system.network.response.GoInsuredPayRes;
import com.renvelia.tcstation.system.network.response.QueryPolicyRes;
import com.renvelia.tcstation.system.network.task.CancelInsuredContinueOrderTask;
import com.renvelia.tcstation.system.network.task.GoInsuredPayTask;
import com.renvelia.tcstation.system.network.task.PaySuccessTask;
import com.renvelia.tcstation.system.network.task.QueryPolicyTask;

/**
 * Description: <保险付款> <br>
 */
public class PremiumsPaidActivity extends BaseAppTitleActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    /** 投保人、被保人布局 */
    private TextView mInsured;
    private TextView mInsuredIdentify;
    private TextView mInsuredRecognizee;
    private TextView mInsuredRecognizeePhone;
    private TextView mInsuredGoodsValue;
    private TextView mInsuredPay;
    /**
     * Pay view; clicking it starts goInsuredPay.
     */
    private View mInsuredPayYinlian;
    /**
     * Form layout, shown and hidden opposite to mProgressWebView; both back handlers choose their
     * path by which of the two is visible.
     */
    private View mPremiumsPaid;

    private ProgressWebView mProgressWebView;

    /** 弹出框布局 */
    private PopupWindow dialog;
    /** 保险付款实体 */
    private GoInsuredPayTask mInsuredPayTask;
    /** 网站控制 */
    private WebSettings mWebSettings;

    /**其他的参数的Bean */
    private PlaceAnOrderBean mResBean;

    /** 查询保单状态实体任务  */
    private QueryPolicyTask mPolicyTask;
    /** 支付成功任务实体 */
    private PaySuccessTask mSuccessTask;
    /** 继续下单实体任务  */
    private CancelInsuredContinueOrderTask mContinueOrderTask;

    /** 消息码 */
    private static final int MESSAGE_CODE = 0x0;

    /** 延迟时间 ,半分钟 */
    private static final long HALF_MINUTE = 30 * 1000L;

    private AgencyOrderReq mAgencyOrderReq;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_premiums_paid;
    }

    @Override
    protected void initView() {

        setTitleText(R.string.premiums_paid);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        mInsured = (TextView) findViewById(R.id.insured);
        mInsuredIdentify = (TextView) findViewById(R.id.insured_identify);
        mInsuredRecognizee = (TextView) findViewById(R.id.insured_recognizee);
        mInsuredRecognizeePhone = (TextView) findViewById(R.id.insured_recognizee_phone);
        mInsuredGoodsValue = (TextView) findViewById(R.id.insured_goods_value);
        mInsuredPay = (TextView) findViewById(R.id.insured_pay);
        mInsuredPayYinlian = findViewById(R.id.insured_pay_yinlian);

        mPremiumsPaid = findViewById(R.id.ll_premiums_paid);
        mProgressWebView = (ProgressWebView) findViewById(R.id.wv_premiums_paid);
        mProgressWebView.getSettings().setJavaScriptEnabled(true);


    }

    @Override
    protected void initListener() {

        mInsuredPayYinlian.setOnClickListener(this);

        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; onTaskSuccess later swaps
                // in a plain WebViewClient before loading the payment page.
                return false;// true表示此事件在此处被处理，不需要再广播
            }
        });
    }

    @Override
    protected void initData() {
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        // Every request built below reads its order fields from this bean, so the extra must be
        // present.
        mResBean = (PlaceAnOrderBean) getIntent().getSerializableExtra("bean");

        mInsured.setText(StringUtil.format(mResBean.getApplyName()));                         //投保人姓名
        mInsuredIdentify.setText(StringUtil.format(mResBean.getApplyCode()));                 //投保人身份证或者营业执照号码
        mInsuredRecognizee.setText(StringUtil.format(mResBean.getInsuranceName()));           //被保人姓名
        mInsuredRecognizeePhone.setText(StringUtil.format(mResBean.getInsuranceTel()));       //被保人电话号码
        mInsuredGoodsValue.setText(StringUtil.format(mResBean.getGoodValue()) + CurrencyUtils.getCurrency(mResBean.getGoodsPaymentCurr()));                          //投保货物价值
        // Goods value and premium both take their currency text from goodsPaymentCurr, and only
        // the premium goes through formatAmt.
        mInsuredPay.setText(StringUtils.formatAmt(mResBean.getPremium()) + CurrencyUtils.getCurrency(mResBean.getGoodsPaymentCurr()));                                 //支付保费
    }

    @Override
    public void onClick(View v) {

        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();

        if (id == R.id.insured_pay_yinlian) {              //支付银联
            goInsuredPay();
        } else if (id == R.id.btn_abandon_order) {         //放弃下单
            ToastUtils.toastShort(R.string.text_abandon_order_success);
            returnOrderMainActivity();
        } else if (id == R.id.btn_continue_order) {        //继续下单
            continueOrder();
        } else if (id == R.id.blank_view) {
            // 取消弹出框
            closePopupWindow();
        }

    }

    /**
     * 进入保险付费
     */
    private void goInsuredPay() {
        GoInsuredPayReq req = new GoInsuredPayReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setUnitCode(mResBean.getUnitCode());
        req.setPremium(mResBean.getPremium());
        req.setApplyNo(mResBean.getApplyNo());
        req.setIsPayment(5);        //客户端支付
        mInsuredPayTask = new GoInsuredPayTask(req, this);
        // The reply arrives in onTaskSuccess and is recognised through mInsuredPayTask.
        excuteTask(mInsuredPayTask);

    }

    /**
     * 返回到预订单页
     */
    private void returnOrderMainActivity() {
        Intent intent = new Intent(context, AgencyOrderMainActivity.class);
        // Reached after abandoning, after a confirmed payment and after continuing the order; each
        // time this page finishes.
        intent.putExtra("isRefresh", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

        // Replies that arrive once the activity is finishing are dropped, and the base handler is
        // not called for them.
        if (isFinishing()) {
            return;
        }

        // Each branch compares the response with the task field that sent it, so only the latest
        // request of each kind is recognised. A retCode of 1 is the success case in every branch.
        if (null != mInsuredPayTask && mInsuredPayTask.match(response)) {
            GoInsuredPayRes res = (GoInsuredPayRes) response;
            if (res.getRetCode() == 1) {
                String url = res.getData().getPayFeeAddress();
                if (!TextUtils.isEmpty(url)) {
                    mPremiumsPaid.setVisibility(View.GONE);
                    mProgressWebView.setVisibility(View.VISIBLE);

                    mWebSettings = mProgressWebView.getSettings();
                    mWebSettings.setJavaScriptEnabled(true);        // 支持js
                    mWebSettings.setSupportZoom(true);              // 支持缩放
                    mWebSettings.setBuiltInZoomControls(true);
                    mWebSettings.setUseWideViewPort(true);
                    mWebSettings.setLoadWithOverviewMode(true);     //  缩放至屏幕的大小

                    mProgressWebView.setWebViewClient(new WebViewClient());
                    mProgressWebView.loadUrl(url);
                    // First status poll; the policy branch schedules further polls until the
                    // status is 51, 10 or 22.
                    myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, HALF_MINUTE);
                } else {
                    ToastUtils.toastShort(R.string.text_get_pay_url_failure);
                }
            } else {
                ToastUtils.toastShort(R.string.text_pay_failure);
                // Failure branches return early, so super.onTaskSuccess is not run for them.
                return;
            }
        } else if (null != mPolicyTask && mPolicyTask.match(response)) {
            QueryPolicyRes res = (QueryPolicyRes) response;
            String status;
            if (res.getRetCode() == 1) {
                status = res.getData().getStatus();
                // Status 51 or 10 leads to paySuccess, and 22 swaps back to the form and shows the
                // abandon/continue popup. Any other value schedules another query 30 seconds
                // later. For example, a reply of 22 sends no new message, so polling stops there.
                if (status.equals("51") || status.equals("10")) {
                    paySuccess();
                } else if (status.equals("22")) {
                    mPremiumsPaid.setVisibility(View.VISIBLE);
                    mProgressWebView.setVisibility(View.GONE);
                    cancelInsuredContinueOrder();
                } else {
                    myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, HALF_MINUTE);
                }
            } else {
                ToastUtils.toastShort(R.string.text_search_pay_request_failure);
                return;
            }
        } else if (null != mSuccessTask && mSuccessTask.match(response)) {
            // The pay-success and continue-order replies end the same way on retCode 1; any other
            // code leaves the user on this page with no message.
            BaseResBean res = (BaseResBean) response;
            if (res.getRetCode() == 1) {
                ToastUtils.toastShort(R.string.text_take_order_success);
                returnOrderMainActivity();
            }
        } else if (null != mContinueOrderTask && mContinueOrderTask.match(response)) {
            BaseResBean res = (BaseResBean) response;
            if (res.getRetCode() == 1) {
                ToastUtils.toastShort(R.string.text_take_order_success);
                returnOrderMainActivity();
            }
        }

        // Reached by every matched success path and by responses that match no task.
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {

        if (isFinishing()) return;

        super.onTaskError(taskId, errorCode, errorMsg);
    }

    /**
     * Handler 对象
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only MESSAGE_CODE triggers a query. Each query replaces mPolicyTask, so only the
            // newest status reply is matched.
            if (msg.what == MESSAGE_CODE) {
                queryPolicy();
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 查询保单状态
     */
    private void queryPolicy() {

        QueryPolicyReq req = new QueryPolicyReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setUnitCode(mResBean.getUnitCode());
        req.setBusiBookNo(mResBean.getBusiBookNo());
        req.setApplyNo(mResBean.getApplyNo());
        mPolicyTask = new QueryPolicyTask(req, this);
        excuteTask(mPolicyTask);

    }

    /**
     * 支付成功
     */
    private void paySuccess() {

        PaySuccessReq req = new PaySuccessReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setMobileBookFormId(mResBean.getMobileBookFormId());
        req.setBookbusino(mResBean.getBusiBookNo());
        // On retCode 1 the reply shows a success toast and returns to the order page.
        mSuccessTask = new PaySuccessTask(req, this);
        excuteTask(mSuccessTask);

    }

    /**
     * 继续下单功能
     */
    private void continueOrder() {

        PaySuccessReq req = new PaySuccessReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setBookbusino(mResBean.getBusiBookNo());
        req.setMobileBookFormId(mResBean.getMobileBookFormId());
        // Sends the same PaySuccessReq fields as paySuccess, but through
        // CancelInsuredContinueOrderTask.
        mContinueOrderTask = new CancelInsuredContinueOrderTask(req, this);
        excuteTask(mContinueOrderTask);

    }

    /**
     * 继续下单还是放弃下单
     */
    private void cancelInsuredContinueOrder() {

        // A second call while the popup is showing only closes it and shows nothing new.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }

        View view = View.inflate(this, R.layout.popupwindow_cancel_insured_continue_order, null);
        view.findViewById(R.id.blank_view).setOnClickListener(this);
        Button abandonOrder = (Button) view.findViewById(R.id.btn_abandon_order);
        Button continueOrder = (Button) view.findViewById(R.id.btn_continue_order);
        abandonOrder.setOnClickListener(this);
        continueOrder.setOnClickListener(this);
        showNewDialog(view);

    }

    /**
     * 显示弹框
     *
     * @param view
     */
    @SuppressWarnings("deprecation")
    private void showNewDialog(View view) {
        dialog = new PopupWindow(this);
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.setContentView(view);
        dialog.setWidth(LayoutParams.MATCH_PARENT);
        dialog.setBackgroundDrawable(new BitmapDrawable()); // 透明
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        dialog.setHeight(LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole window while the popup is up; closePopupWindow sets alpha back to 1.0.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        // 获取需要在其中显示的位置
        int[] local = new int[2];
        View parent = findViewById(R.id.ll_premiums);
        // The parent's on-screen coordinates become the x and y offsets for the bottom-gravity
        // placement.
        parent.getLocationOnScreen(local);

        // Dismissal goes through onDismiss, so closing the popup by touching outside it also
        // removes the dim.
        dialog.setOnDismissListener(this);
        // 在父View 中显示PopupWindow
        dialog.showAtLocation(parent, Gravity.BOTTOM, local[0], local[1]);
    }

    /**
     * 隐藏弹出框
     */
    private void closePopupWindow() {

        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        }

    }

    @Override
    public void onDismiss() {
        closePopupWindow();
    }

    @Override
    public void onDestroy() {

        // Drops a pending poll so no status query is sent after the activity is destroyed.
        myHandler.removeMessages(MESSAGE_CODE);
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {

        // While the payment page is showing, back does not leave. It cancels the pending poll and
        // queries the status at once, and the reply decides what happens next.
        if (mProgressWebView.getVisibility() == View.VISIBLE) {
            ToastUtils.toastLong(R.string.text_check_pay_state);
            myHandler.removeMessages(MESSAGE_CODE);
            queryPolicy();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void clickBack(View v) {

        // The title-bar back button follows the same rule as the hardware back key.
        if (mProgressWebView.getVisibility() == View.VISIBLE) {
            ToastUtils.toastLong(R.string.text_check_pay_state);
            myHandler.removeMessages(MESSAGE_CODE);
            queryPolicy();
        } else {
            super.clickBack(v);
        }

    }

}
