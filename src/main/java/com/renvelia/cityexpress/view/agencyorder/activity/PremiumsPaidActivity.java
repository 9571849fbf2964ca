/*
 * Shows the insured and premium details of an order passed in as a serialized bean, then runs a
 * pay-and-poll flow. Tapping pay sends a GoInsuredPayTask. A successful reply with a pay address
 * hides the detail form, loads that address in the embedded WebView and schedules a policy query
 * 30 seconds later through myHandler. Each query result then sends a PaySuccessTask, re-arms the
 * 30-second query, or restores the form and opens a popup offering to abandon or continue the
 * order. All replies come back through onTaskSuccess, which tells them apart by the stored task
 * fields; a final success returns to AgencyOrderMainActivity with a refresh flag.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.request.GoInsuredPayReq;
import com.renvelia.cityexpress.system.network.request.PaySuccessReq;
import com.renvelia.cityexpress.system.network.request.QueryPolicyReq;
import com.renvelia.cityexpress.system.network.response.GoInsuredPayRes;
import com.renvelia.cityexpress.system.network.response.QueryPolicyRes;
import com.renvelia.cityexpress.system.network.task.CancelInsuredContinueOrderTask;
import com.renvelia.cityexpress.system.network.task.GoInsuredPayTask;
import com.renvelia.cityexpress.system.network.task.PaySuccessTask;
import com.renvelia.cityexpress.system.network.task.QueryPolicyTask;
import com.renvelia.cityexpress.system.widget.ProgressWebView;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.PlaceAnOrderBean;

public class PremiumsPaidActivity extends BaseAppTitleActivity implements  View.OnClickListener
,PopupWindow.OnDismissListener{
    private TextView mInsured;
    private TextView mInsuredIdentify;
    private TextView mInsuredRecognizee;
    private TextView mInsuredRecognizeePhone;
    private TextView mInsuredGoodsValue;
    private TextView mInsuredPay;
    private View mInsuredPayYinlian;
    /**
     * Order details from the "bean" extra; every request built here reads its account-related ids,
     * unit code and premium from it, so it must be set in initData before any click is handled.
     */
    private PlaceAnOrderBean mResBean;
    private View mPremiumsPaid;
    private ProgressWebView mProgressWebView;
    private WebSettings mWebSettings;
    private AgencyOrderReq mAgencyOrderReq;
    /**
     * Popup opened after a query returns status "22"; it is null whenever no popup is open.
     */
    private PopupWindow dialog;
    /**
     * The what value of the delayed poll message; removeMessages uses it to cancel a pending poll.
     */
    private static final int MESSAGE_CODE = 0;
    /**
     * 每30秒发送一次请求订单状态
     */
    private static final long HALF_MINUTE = 30 * 1000;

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
        // Returning false lets the WebView load each navigation itself instead of handing the URL
        // to another app; this client is replaced by a default one once a pay address arrives.
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        // The starting intent must carry a PlaceAnOrderBean under "bean", since every line below
        // and every request reads from it.
        mResBean = (PlaceAnOrderBean) getIntent().getSerializableExtra("bean");
        mInsured.setText(StringUtil.format(mResBean.getApplyName()));
        mInsuredIdentify.setText(StringUtil.format(mResBean.getApplyCode()));
        mInsuredRecognizee.setText(StringUtil.format(mResBean.getInsuranceName()));
        mInsuredRecognizeePhone.setText(StringUtil.format(mResBean.getInsuranceTel()));
        mInsuredGoodsValue.setText(StringUtil.format(mResBean.getGoodValue())+ CurrencyUtils.getCurrency(mResBean.getGoodsPaymentCurr()));
        // The premium goes through formatAmt and gets the currency for goodsPaymentCurr appended,
        // the same currency shown after the goods value above.
        mInsuredPay.setText(StringUtils.formatAmt(mResBean.getPremium())+ CurrencyUtils.getCurrency(mResBean.getGoodsPaymentCurr()));
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);
        int id = v.getId();
        // Only the pay button is wired in initListener; the other three ids belong to the popup
        // inflated in cancelInsuredContinueOrder.
        if (id == R.id.insured_pay_yinlian) {//去支付
            goInsuredPay();
        } else if (id == R.id.btn_abandon_order) {//放弃续单
            ToastUtils.toastShort(R.string.text_abandon_order_success);
            returnOrderMainActivity();
        } else if (id == R.id.btn_continue_order) {//成功续单
            continueOrder();
        } else if (id == R.id.blank_view) {
            closePopupWindow();
        }
    }
    /**
     * Builds the pay request from the logged-in account and the bean, with isPayment fixed at 5;
     * its reply is handled in the first branch of onTaskSuccess.
     */
    private void goInsuredPay(){
        GoInsuredPayReq req=new GoInsuredPayReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setUnitCode(mResBean.getUnitCode()); //保险公司
        req.setPremium(mResBean.getPremium());//金额
        req.setApplyNo(mResBean.getApplyNo());//申请单号
        req.setIsPayment(5);
        mInsuredPayTask=new GoInsuredPayTask(req,this);
        excuteTask(mInsuredPayTask);
    }

    /**
     * 返回代办订单主页面
     */

    private void returnOrderMainActivity(){
        Intent intent =new Intent(context,AgencyOrderMainActivity.class);
        intent.putExtra("isRefresh",true);// 刷新列表
        startActivity(intent);
        // The list is started with isRefresh true before this screen is finished.
        finish();
    }
    /**
     * Last task of each kind; onTaskSuccess checks a response against them with match, and each
     * new request replaces the stored task.
     */
    private GoInsuredPayTask mInsuredPayTask;
    private QueryPolicyTask mPolicyTask;
    private PaySuccessTask mSuccessTask;
    private CancelInsuredContinueOrderTask mContinueOrderTask;
    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive after finish() are dropped, so no view update, poll or navigation
        // starts on a closing screen.
        if (isFinishing()) {
            return;
        }
        //支付
        if (mInsuredPayTask != null && mInsuredPayTask.match(response)) {
            GoInsuredPayRes res = (GoInsuredPayRes) response;
            // Any retCode other than 1 shows a failure toast and returns early, which also skips
            // super.onTaskSuccess; the query branch below behaves the same way.
            if (res.getRetCode() != 1) {
                ToastUtils.toastShort(R.string.text_pay_failure);
                return;
            }
            String payFeeAddress=res.getData().getPayFeeAddress();
            // An empty pay address leaves the form visible and starts no poll.
            if(!TextUtils.isEmpty(payFeeAddress)) {
                mPremiumsPaid.setVisibility(View.GONE);
                mProgressWebView.setVisibility(View.VISIBLE);
                mWebSettings = mProgressWebView.getSettings();
                mWebSettings.setJavaScriptEnabled(true);  //支持js
                mWebSettings.setSupportZoom(true);  //设置是否可以缩放，会出现缩放工具
                mWebSettings.setBuiltInZoomControls(true); //设置显示缩放按钮
                mWebSettings.setUseWideViewPort(true);  //支持viewport
                mWebSettings.setLoadWithOverviewMode(true);  //自适应屏幕大小
                mProgressWebView.setWebViewClient(new WebViewClient());//在当前WebView中打开页面
                mProgressWebView.loadUrl(payFeeAddress);
                // First poll; from here the loop continues only while queries return a status
                // other than "51", "10" or "22".
                myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, HALF_MINUTE);//查询是不是支付完成了
            }else{
                ToastUtils.toastShort(R.string.text_get_pay_url_failure);
            }
        }else if (mPolicyTask != null && mPolicyTask.match(response)) {
            QueryPolicyRes res = (QueryPolicyRes) response;
            if (res.getRetCode() != 1) {
                ToastUtils.toastShort(R.string.text_search_pay_request_failure);
                return;
            }
            String status=res.getData().getStatus();
            //51  被保人的状态    10 成功
            if(status.equals("51")||status.equals("10")){

                paySuccess();//支付成功
            }else if(status.equals("22")){//回到原界面
                mPremiumsPaid.setVisibility(View.VISIBLE);
                mProgressWebView.setVisibility(View.GONE);
                cancelInsuredContinueOrder();

            }else{ //数据还没出来，继续查询

                // Any other status posts the next query 30 seconds later. Polling stops at one of
                // the three handled values, at a failed reply or at onTaskError.
                myHandler.sendEmptyMessageDelayed(MESSAGE_CODE, HALF_MINUTE);//查询是不是支付完成了
            }

        }else if (mSuccessTask != null && mSuccessTask.match(response)) {
            BaseResBean res = (BaseResBean) response;
            // A retCode other than 1 is ignored here, so the WebView stays on screen with no poll
            // pending.
            if (res.getRetCode() == 1) {
                //支付成功
                ToastUtils.toastShort(R.string.text_take_order_success);
                returnOrderMainActivity();
            }
        }else if (mContinueOrderTask != null && mContinueOrderTask.match(response)) {
            BaseResBean res = (BaseResBean) response;
            if (res.getRetCode() == 1) {
                //续单

                ToastUtils.toastShort(R.string.text_take_order_success);
                returnOrderMainActivity();
            }
        }
        super.onTaskSuccess(response);
    }

    /**
     * Created on the activity's thread, so handleMessage runs there; each MESSAGE_CODE message
     * triggers one policy query.
     */
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==MESSAGE_CODE){
                queryPolicy();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onTaskError(long type, int errorCode, String errorMsg) {
        // Errors after finish() are swallowed and others go to the base class; no poll is
        // re-posted on error.
        if(isFinishing()) {
            return ;
        }
        super.onTaskError(type, errorCode, errorMsg);
    }

    /**
     * 查询支付情况
     */
    private void queryPolicy(){
        // Asks for the payment status by the bean's unit, business and apply numbers; the reply
        // goes to the second branch of onTaskSuccess, which decides whether to poll again.
        QueryPolicyReq req=new QueryPolicyReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setUnitCode(mResBean.getUnitCode()); //保险公司
        req.setBusiBookNo(mResBean.getBusiBookNo());//业务主表单号
        req.setApplyNo(mResBean.getApplyNo());//申请单号
        mPolicyTask=new QueryPolicyTask(req,this);
        excuteTask(mPolicyTask);
    }

    /**
     * 支付成功
     */
    private void paySuccess(){
        // Reports the payment by form id and business number; only a retCode of 1 in its reply
        // navigates away.
        PaySuccessReq req=new PaySuccessReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setMobileBookFormId(mResBean.getMobileBookFormId());
        req.setBookbusino(mResBean.getBusiBookNo());
        mSuccessTask=new PaySuccessTask(req,this);
        excuteTask(mSuccessTask);
    }
    /**
     * 续单
     */
    private void continueOrder(){
        // Sends the same fields as paySuccess but through CancelInsuredContinueOrderTask, so its
        // reply is matched by mContinueOrderTask.
        PaySuccessReq req=new PaySuccessReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setBookbusino(mResBean.getBusiBookNo());
        req.setMobileBookFormId(mResBean.getMobileBookFormId());
        mContinueOrderTask=new CancelInsuredContinueOrderTask(req,this);
        excuteTask(mContinueOrderTask);
    }
    /**
     *  购买保险失败后的提示框，放弃续单，继续续单
     */
    private void cancelInsuredContinueOrder() {
        // If a popup is already showing, this call only dismisses it and shows nothing new;
        // otherwise it inflates the popup and routes its blank area and both buttons to onClick.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        View view = View.inflate(this, R.layout.popupwindow_cancel_insured_continue_order, null);
        view.findViewById(R.id.blank_view).setOnClickListener(this);
        Button btnCancelOrder = (Button) view.findViewById(R.id.btn_abandon_order);
        Button btnContinueOrder = (Button) view.findViewById(R.id.btn_continue_order);

        btnCancelOrder.setOnClickListener(this);
        btnContinueOrder.setOnClickListener(this);

        showNewDialog(view);
    }
    /**
     * 展示PopupWindow
     * @param popView
     */
    private void showNewDialog(View popView) {
        // Dims the activity to a window alpha of 0.60 while the popup is up. It registers
        // onDismiss so the alpha is restored however the popup closes. The popup is full width and
        // wrap-content high, placed with bottom gravity using the screen position of ll_premiums
        // as offsets.
        dialog = new PopupWindow(this);
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.setContentView(popView);
        dialog.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setBackgroundDrawable(new BitmapDrawable());
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        dialog.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.60f;
        getWindow().setAttributes(params);
        int[] location = new int[2];
        View parent = findViewById(R.id.ll_premiums);
        parent.getLocationOnScreen(location);
        dialog.setOnDismissListener(this);
        dialog.showAtLocation(parent, Gravity.BOTTOM, location[0], location[1]);


    }
    /**
     * 关闭PopupWindow
     */
    private void closePopupWindow() {
        // Does nothing when no popup is open; otherwise dismisses it, clears the field and brings
        // the window alpha back to 1.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            //恢复屏幕透明
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }
    @Override
    public void onDismiss() {
        closePopupWindow();
    }
    @Override
    public void onDestroy() {
        // Pending polls are removed so no query is started after the activity is destroyed.
        myHandler.removeMessages(MESSAGE_CODE);//移除消息
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the payment page shows, back does not leave. It cancels the pending poll and
        // queries at once, so the result branch decides whether to return, reopen the form or keep
        // polling.
        if(mProgressWebView.getVisibility() == View.VISIBLE){
            ToastUtils.toastLong(R.string.text_check_pay_state);
            myHandler.removeMessages(MESSAGE_CODE);//移除消息
            queryPolicy();//查询订单
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void clickBack(View btn) {
        // Same handling as onBackPressed, for the title bar's back button.
        if(mProgressWebView.getVisibility() == View.VISIBLE){
            ToastUtils.toastLong(R.string.text_check_pay_state);
            myHandler.removeMessages(MESSAGE_CODE);//移除消息
            queryPolicy();
        }else {
            super.clickBack(btn);
        }
    }
}
