/*
 * Hosts a full-screen WebView. initView creates the WebView in code and adds it to a LinearLayout
 * from the layout. initData then configures it, calls the subclass's loadUrl, installs clients and
 * finally loads any URL passed in the intent under URL. onDestroy blanks, detaches and destroys
 * the view before the parent teardown.
 */
package com.renvelia.global.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.renvelia.global.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * WebView基类
 *
 *
 */
public abstract class BaseWebViewActivity extends BaseAppActivity {

    public static final String URL = "url";
    private String mUrl;

    /**
     * 加载主界面资源文件
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_webview;
    }

    protected WebView webView;


    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_webView);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the activity as its context and fills the container through MATCH_PARENT params.
        webView = new WebView(this);
        webView.setLayoutParams(linearParams);
        linearLayout.addView(webView);

    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        WebSettings webSetting = webView.getSettings();

        // API 16 made this setter public; older versions reach it by reflection, and any
        // reflection failure only prints a stack trace.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            // 通过反射机制来获取并调用WebSettings的隐藏方法的api
            try {
                Method method = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
                if (method != null) {
                    method.invoke(webView.getSettings(), true);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

        webSetting.setJavaScriptEnabled(true);
        //设置显示视类型,设置适应屏幕
        webSetting.setUseWideViewPort(true);
        //设置加载显示模型，设置适应屏幕
        webSetting.setLoadWithOverviewMode(true);
        // The subclass's loadUrl runs before the clients below are set and before the intent URL,
        // so an intent URL loaded afterwards replaces what it loaded.
        loadUrl();
        //如果不设置webView为false。所有连接将调用PC浏览器或第三方浏览器打开
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link inside this WebView by loading it here and reporting it
                // handled.
                view.loadUrl(url);
                return true;
            }
        });
        //当前页面加载完毕会调用这里
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    dismissWaitingDlg();
                } else {
                    showWaitingDlg(true);
                }
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);

            }
        });

        // Optional; without the extra, only what loadUrl requested is shown.
        if (getIntent().hasExtra(URL)) {
            mUrl = getIntent().getStringExtra(URL);
            webView.loadUrl(mUrl);
        }

    }

    /**
     * Empty override, so the parent's waiting-dialog setup and swichLanguage do not run on web
     * screens.
     */
    @Override
    public void onViewInit() {

    }

    /**
     * 当用户导航到不同的页面时，继承WebView的类需要回收
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history come first; the view is then removed from its
            // parent before destroy, and the field is nulled so this block runs once.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ( (ViewGroup) webView.getParent() ).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }

    /**
     * 导入本地路径地址
     */
    protected abstract void loadUrl();

    protected void setUrl(String url) {
        // Needs initView to have run, since webView is null before then and after onDestroy.
        webView.loadUrl(url);
    }


}
