/*
 * Shows a station web page in a WebView built at runtime and links it to native features through
 * the JavaScriptObject bridge. Through that bridge the page asks for the account id, the token, a
 * map pick or a photo, or closes the screen. Requests to the station host carry an Authorization
 * header built from the token passed in the launch bundle. A photo request runs from pictureUpdate
 * through the popup, the album or camera, the system crop and an upload task, and onTaskSuccess
 * then hands the result to page JavaScript. A map pick comes back through onActivityResult and
 * reaches the page the same way, while fileId, tempFile and mUri carry state between these steps.
 */
package com.renvanix.mobilestation.view.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.network.TokenHelper;
import com.renvelia.global.network.UpdateFileReq;
import com.renvelia.global.utils.PhotoUtils;
import com.renvelia.gps.bean.AddressModel;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvanix.chat.system.utils.ImageFileUtil;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.FileUploadBean;
import com.renvanix.mobilestation.system.network.response.ImageUploadRes;
import com.renvanix.mobilestation.system.network.task.ImageUploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 升级账户界面
 */
public class UpgradeAccountActivity extends BaseAppActivity
        implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * 0x0100 is 256, which keeps it apart from request codes 1, 2 and 3, used for album, camera
     * and crop in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 0x0100;//选择地址

    /**
     * 文件保存位置
     */
    private static final String UPGRADE = SystemDefine.getAppPath() + "upgrade.jpg";

    /**
     * Set by startPhotoZoom to the fixed UPGRADE file. On crop result 3 the upload reads the file
     * at this path, not the data the crop returns.
     */
    private Uri mUri;  // 裁剪后的图片uri
    /**
     * WebView对象
     */
    private WebView webView;
    /**
     * webView对象请求头
     */
    private Map<String, String> webViewHeaders = new HashMap<>();
    /**
     * authTokenInfo
     */
    private AuthTokenInfo authTokenInfo;

    /**
     * 用户帐号id
     */
    private int accountId;

    /**
     * Camera output file, set in camera(). Result 2 turns it into a content Uri for cropping, and
     * it is deleted once a crop result arrives.
     */
    private File tempFile;
    /**
     * 记录文件上传类型
     */
    private String fileId;
    /**
     * Kept so onTaskSuccess can tell this upload's response from others. Each crop result replaces
     * it with a new task.
     */
    private ImageUploadTask mUploadTask;
    /**
     * The photo-source popup, or null when none is shown. modifyHeadPortrait and closePopupWindow
     * set it and clear it.
     */
    private PopupWindow dialog;
    /**
     * Set only by the page through exitReturn and read on the next back press.
     */
    private boolean isFinish;
    /**
     * 当前页面是否属于站点服务
     */
    private volatile boolean isStationPage;

    /**
     * 启动升级账户界面的bundle
     *
     * @param accountId     用户帐号id
     * @param authTokenInfo 登录校验
     * @return Bundle
     */
    public static Bundle makeTopBundle(int accountId, AuthTokenInfo authTokenInfo) {
        // The keys must match the ones initData reads. The account id goes under "order_id", so
        // makeTopBundle(42, info) gives accountId 42, and a missing key gives -1, which closes the
        // screen.
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", accountId);
        bundle.putSerializable("auth_token_info", authTokenInfo);
        return bundle;
    }

    /**
     * The WebView is created in code and added to ll_webView; onDestroy removes it from this same
     * parent before destroying it.
     */
    @Override
    protected void initView() {
        LinearLayout ll_webView = findViewById(R.id.ll_webView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        ll_webView.addView(webView);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        authTokenInfo = (AuthTokenInfo) intent.getSerializableExtra("auth_token_info");
        accountId = intent.getIntExtra("order_id", -1);
        // The header value is the token type, a space and the token value, so type "Bearer" with
        // value "abc" gives "Bearer abc".
        if (authTokenInfo != null) {
            webViewHeaders.put("Authorization", authTokenInfo.getTokenType() + " " + authTokenInfo.getValue());
        } else {
            ToastUtils.toastShort("获取Token认证失败");
            // The method carries on after finish(), so the WebView below is still set up and
            // loaded.
            finish();
        }
        if (accountId == -1) {
            ToastUtils.toastShort("获取用户帐号失败！");
            finish();
        }
        // JavaScript must be on both for the bridge and for the "javascript:" calls that push
        // results into the page.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposed to the page as window.JavaScriptObject. It is registered before the first
        // loadUrl so the first page can reach it.
        webView.addJavascriptInterface(new JavaScriptObject(context), "JavaScriptObject");
        webView.loadUrl(RuntimeConfig.STATION_BASE_URL + "/mobileStation/apply/infoByChose", webViewHeaders);

        webView.setWebViewClient(new WebViewClient() {
            // Links off the station host return false, so WebView loads them itself without the
            // auth header. Station links are reloaded here with the header after the token check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isStationUrl(url)) {
                    return false;
                }
                TokenHelper.checkAuthToken();
                view.loadUrl(url, webViewHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records whether the current page belongs to the station host; getAccessToken
                // hands out the token only while this is true.
                isStationPage = isStationUrl(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // For station URLs the auth headers are put into the request's header map.
                // Returning super's result leaves the actual load to WebView, and the token check
                // runs for every request, station or not.
                if (isStationUrl(request.getUrl().toString())) {
                    request.getRequestHeaders().putAll(webViewHeaders);
                }
                TokenHelper.checkAuthToken();
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The waiting dialog is shown at any progress below 100 and hidden only at 100.
                if (newProgress == 100) {
                    // 隐藏Dialog
                    dismissWaitingDlg();
                } else {
                    // 显示Dialog
                    showWaitingDlg(true);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    private static boolean isStationUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(RuntimeConfig.STATION_BASE_URL);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onViewInit() {

    }

    @Override
    public void onBackPressed() {
        // Once the page has called exitReturn, back finishes the activity; otherwise back walks
        // the web history before the default handling.
        if (isFinish) {
            finish();
        }
        if (webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The page is blanked and the history cleared before the view is detached and destroyed.
        // Setting the field to null lets the null check skip this on a second call.
        if (webView != null) {
            // 加载null内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses that arrive while the activity is finishing are dropped before the WebView is
        // touched.
        if (isFinishing()) {
            return;
        }
        // Only the response of the current upload task is forwarded. Type "transportAgreeFile"
        // calls transportAgree(data, message); any other type calls upFile(fileId, data, message),
        // each value placed inside a double-quoted JS string.
        if (mUploadTask != null && mUploadTask.match(response)) {
            FileUploadBean fileUploadBean = ((ImageUploadRes) response).getData();
            if (fileId.equals("transportAgreeFile")) {
                webView.loadUrl("javascript:" + "transportAgree(\"" + fileUploadBean.getData() + "\"," +
                        "\"" + fileUploadBean.getMessage() + "\")", webViewHeaders);
            } else {
                webView.loadUrl("javascript:" + "upFile(\"" + fileId + "\",\"" + fileUploadBean.getData() + "\"," +
                        "\"" + fileUploadBean.getMessage() + "\")", webViewHeaders);
            }
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long taskIndex, int errCode, String errMsg) {
        super.onTaskError(taskIndex, errCode, errMsg);
    }

    /**
     * 添加图片
     */
    private void modifyHeadPortrait() {
        // Works as a toggle: a request while the popup is open closes it instead of opening a
        // second one. The popup's three buttons and its blank area all route to onClick.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        View contentView = View.inflate(this, R.layout.popupwindow_modify_head_portrait, null);
        contentView.findViewById(R.id.blank_view).setOnClickListener(this);
        Button btn_select_from_album = (Button) contentView.findViewById(R.id.btn_select_from_album);
        Button btn_take_picture = (Button) contentView.findViewById(R.id.btn_take_picture);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_select_from_album.setOnClickListener(this);
        btn_take_picture.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        showNewDialog(contentView);
    }

    /**
     * 添加图片(拍照和相册)弹出框
     *
     * @param contentView 弹出view
     */
    private void showNewDialog(View contentView) {
        // The window is dimmed to alpha 0.6 while the popup shows, and closePopupWindow sets it
        // back to 1. The popup sits at the bottom, offset by ll_webView's position on screen.
        dialog = new PopupWindow(this);
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.setContentView(contentView);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setBackgroundDrawable(new BitmapDrawable());
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = (float) 0.6;
        getWindow().setAttributes(attributes);

        int[] location = new int[2];
        View objectView = findViewById(R.id.ll_webView);
        objectView.getLocationOnScreen(location);
        dialog.setOnDismissListener(this);
        dialog.showAtLocation(objectView, Gravity.BOTTOM, location[0], location[1]);
    }

    /**
     * 关闭dialog
     */
    private void closePopupWindow() {
        // Does nothing once dialog is null. This lets the dismiss listener, the buttons and the
        // launch methods all call it without conflict.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onDismiss() {
        // Also covers dismissal by outside touch or the back key, so the dim is undone in those
        // cases too.
        closePopupWindow();
    }

    /**
     * 从相册选择
     */
    public void gallery() {
        // Request code 1; the picked image's Uri goes on to cropping in onActivityResult.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 1);
        closePopupWindow();
    }

    /**
     * 打开照相机采集照片
     */
    public void camera() {
        // The photo is written to a file under DCIM named from the current time, and an existing
        // file with that name is deleted first. The output Uri comes from
        // PhotoUtils.getUriForFile, and the result comes back as request code 2.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File sdcardPath = Environment.getExternalStorageDirectory();
        File file = new File(sdcardPath, "/DCIM");
        file.mkdirs();
        String appPath = sdcardPath.toString() + "/DCIM";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
        String filename = sdf.format(new Date());
        tempFile = new File(appPath, filename + ".jpg");
        if (tempFile.isFile()) {
            tempFile.delete();
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(this, tempFile));
        startActivityForResult(captureIntent, 2);
        closePopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, so no state changes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                startPhotoZoom(uri);
            }
        } else if (requestCode == 2) {
            // The camera hands back no data, so the saved tempFile is turned into a content Uri
            // for the crop step.
            Uri uri = PhotoUtils.getImageContentUri(this, tempFile);
            startPhotoZoom(uri);
        } else if (requestCode == 3) {
            if (data != null) {
                // The upload sends the UPGRADE file with the type the page passed to
                // pictureUpdate, and the result arrives in onTaskSuccess.
                if (ImageFileUtil.isCanUseSD()) {
                    File file = new File(mUri.getPath());
                    UpdateFileReq updateFileReq = new UpdateFileReq();
                    updateFileReq.setFileType(fileId);
                    updateFileReq.setMultipartFile(file);
                    mUploadTask = new ImageUploadTask(updateFileReq, this);
                    excuteTask(mUploadTask);
                } else {
                    ToastUtils.toastShort("SD卡不可用！");
                }
            }
            // The camera file is deleted after any crop result, whether or not an upload started;
            // after an album pick it may be null.
            try {
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (REQUEST_CODE_SELECT_ADDRESS == requestCode) {
            AddressModel addressModel = (AddressModel) data.getSerializableExtra("address_info");
            LogCat.d(LOG_TAG, "Selected start address: %s", addressModel == null ? "" : addressModel.toString());
            LogCat.d(LOG_TAG, "---REQUEST_CODE_SELECT_ADDRESS webView.post called.");
            // Pushes latitude, longitude, address text and province, city and county codes, in
            // that order, into getLatLonInfo as six quoted strings.
            webView.loadUrl("javascript:" + "getLatLonInfo(\"" + addressModel.getLatitude() + "\"," +
                    "\"" + addressModel.getLongitude() + "\"," +
                    "\"" + addressModel.getAddressinfo() + "\"," +
                    "\"" + addressModel.getProvinceCode() + "\"," +
                    "\"" + addressModel.getCityCode() + "\"," +
                    "\"" + addressModel.getCountyCode() + "\")", webViewHeaders);
        }
    }

    /**
     * 裁剪照片
     *
     * @param uri 图片uri
     */
    private void startPhotoZoom(Uri uri) {
        // The crop output always goes to the fixed UPGRADE path, so each crop overwrites the last
        // one. The read grant lets the crop app open content Uris such as the camera's.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        mUri = Uri.fromFile(new File(UPGRADE));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    @Override
    public void onClick(View v) {
        // Album and camera close the popup after starting their activity; cancel and the blank
        // area only close it.
        int vId = v.getId();
        if (vId == R.id.btn_select_from_album) {
            // 相册选取
            gallery();
        } else if (vId == R.id.btn_take_picture) {
            // 拍照
            camera();
        } else if (vId == R.id.btn_cancel) {
            // 取消
            closePopupWindow();
        } else if (vId == R.id.blank_view) {
            closePopupWindow();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upgrade_account;
    }

    /**
     * WebView与本地安卓交互的逻辑在此类
     */
    private class JavaScriptObject {
        private Context mContext;

        private JavaScriptObject(Context context) {
            this.mContext = context;
        }

        /**
         * 录入帐号id
         */
        @JavascriptInterface
        public void inputAccountId() {
            // Bridge methods run on a WebView thread, not the main thread, so any work with the
            // WebView or with activities is posted. This one pushes accountId into the page's
            // getAccountId.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + "getAccountId(\"" + accountId + "\")", webViewHeaders);
                }
            });
        }

        /**
         * 跳转地图
         */
        @JavascriptInterface
        public void showMap() {
            // The map screen's result comes back under REQUEST_CODE_SELECT_ADDRESS and is then
            // pushed into the page.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(UpgradeAccountActivity.this, GetAddressMapActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_ADDRESS);
                }
            });
        }

        /**
         * 获取token
         *
         * @return String
         */
        @JavascriptInterface
        public String getAccessToken() {
            // Returns only the raw token value, without its type, and null when the current page
            // is off the station host. isStationPage is volatile because onPageStarted writes it
            // on the main thread while this method reads it on the bridge thread.
            if (!isStationPage) {
                return null;
            }
            return authTokenInfo.getValue();
        }

        /**
         * 点击返回键监听
         */
        @JavascriptInterface
        public void exitReturn() {
            // Only sets the flag; the screen closes at the next back press.
            isFinish = true;
        }

        /**
         * 点击关闭键监听
         */
        @JavascriptInterface
        public void exitFinish(String recordId) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that finish() runs on the main thread.
                    finish();
                }
            });
        }

        /**
         * 点击拍照图片监听
         */
        @JavascriptInterface
        public void pictureUpdate(String type) {
            // Set on the bridge thread before the popup opens; onActivityResult and onTaskSuccess
            // later read it as the upload type.
            fileId = type;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    modifyHeadPortrait();
                }
            });
        }
    }
}
