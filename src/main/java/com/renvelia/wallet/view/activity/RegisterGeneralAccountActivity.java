/*
 * Hosts a web registration page in a WebView and turns the page's result call into a native
 * dialog. initView builds the WebView, adds it to the layout and loads a URL carrying the current
 * account user name. The page reports back through the AndroidWallet JavaScript bridge with a JSON
 * result. On success, confirming the dialog starts a bind-status check. onDestroy removes and
 * destroys the WebView.
 */
package com.renvelia.wallet.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.RegisterGeneralAccountResultBean;
import com.renvelia.wallet.system.utils.BindStatusCheckUtils;

public class RegisterGeneralAccountActivity extends BaseWalletActivity {
    private WebView webView;
    /**
     * Page scripts reach registerResult under this global name.
     */
    private static final String JAVASCRIPT_INTERFACE_NAME = "AndroidWallet";
    private MessageDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_general_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.register_general_account_activity_title));

        LinearLayout webViewContainer = (LinearLayout) findViewById(R.id.ll_webView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is created in code and added to ll_webView, which lets onDestroy detach it
        // from that parent.
        webView = new WebView(this);
        webView.setLayoutParams(lp);
        webViewContainer.addView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript is turned on above so the page can call this bridge.
        webView.addJavascriptInterface(new JavaScriptInterface(), JAVASCRIPT_INTERFACE_NAME);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        String registerURL = getRegisterURL(AppContext.getInstance().getAccountUserName());
        webView.loadUrl(registerURL);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Each call replaces the stored dialog so dismissResultDialog closes the latest one; touches
     * outside it do not close it.
     */
    private void showResultDialog(String message, MessageDialog.ClickListenerInterface clickListenerInterface) {
        dialog = new MessageDialog(this, message, getString(R.string.register_result_dialog_confirm_button_label), null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(clickListenerInterface);
        dialog.show();
    }

    private void dismissResultDialog() {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * %1$s is replaced by the account user name, and devicetype is always sent as 1.
     */
    private String getRegisterURL(String accountUserName) {
        return String.format(RuntimeConfig.PAY_BASE_URL + "/GeneralAccount/appRegister.do?" +
                "O2ID=%1$s" +
                "&devicetype=1", accountUserName);
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            // The page is blanked and its history cleared before the WebView is detached and
            // destroyed; the field is then nulled so the WebView is not used after destroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The isFinishing checks stop the waiting dialog from being shown or dismissed while
            // the activity is closing.
            if (!isFinishing())
                showWaitingDlg(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing())
                dismissWaitingDlg();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Page alerts appear as short toasts instead of WebView dialogs.
     */
    private static class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastUtils.toastShort(message);
            // The alert is confirmed at once, so the page script continues after the toast.
            result.confirm();
            return true;
        }
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void registerResult(String jsonStr) {
            // The JSON string from the page is mapped into the result bean.
            RegisterGeneralAccountResultBean resultBean = JSON.parseObject(jsonStr, RegisterGeneralAccountResultBean.class);
            String message;
            MessageDialog.ClickListenerInterface clickListenerInterface;
            // Success needs both the succeed flag and a non-null refObject; otherwise the failure
            // message is shown with the bean's message text.
            if (resultBean.getSucceed() && null != resultBean.getRefObject()) {
                message = String.format(RegisterGeneralAccountActivity.this.context.getString(R.string.register_general_account_successful_specifier), resultBean.getRefObject());
                clickListenerInterface = new RegisterSuccessfulListener();
            } else {
                message = String.format(getString(R.string.register_general_account_failure_specifier), resultBean.getMessage());
                clickListenerInterface = new RegisterFailureListener();
            }
            // The page calls the bridge on the WebView's own thread; the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // message and clickListenerInterface are assigned exactly once in the branches
                    // above, which lets the Runnable capture them.
                    showResultDialog(message, clickListenerInterface);
                }
            });
        }
    }

    private class RegisterFailureListener implements MessageDialog.ClickListenerInterface {
        @Override
        public void doConfirm() {
            dismissResultDialog();
        }

        @Override
        public void doCancel() {
            dismissResultDialog();
        }
    }

    private class RegisterSuccessfulListener implements MessageDialog.ClickListenerInterface {
        @Override
        public void doConfirm() {
            // The dismiss happens first; the bind-status check is posted to the WebView's queue,
            // so it runs on the UI thread after this click handler returns.
            dismissResultDialog();
            webView.post(new Runnable() {
                @Override
                public void run() {
                    BindStatusCheckUtils.checkBindStatus(RegisterGeneralAccountActivity.this);
                }
            });
        }

        @Override
        public void doCancel() {
            dismissResultDialog();
        }
    }
}
