/*
 * Runs the app's splash screen: it shows a version label, asks for runtime permissions and, 2000
 * ms after they are all held, asks the server whether this build needs an update. The answer
 * either shows an update dialog, starts TinkerService with the download URL, or calls initApp.
 * initApp checks the stored login state and, if it is complete, refreshes the auth token before
 * opening MainActivity; otherwise it opens LoginActivity. Both network replies arrive in
 * onTaskSuccess or onTaskError and are told apart through the stored checkVersionTask and
 * mAuthTokenTask. An accepted update is fetched with DownloadManager, whose id is kept in SPUtils
 * under "version", and the APK is installed when a receiver or content observer sees the download
 * succeed; a browser intent is the fallback.
 */
package com.renvanix.mobilestation.view.welcome;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.PhoneInfo;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.AuthTokenReq;
import com.renvelia.global.network.AuthTokenRes;
import com.renvelia.global.network.AuthTokenTask;
import com.renvelia.global.widget.MessageDialog;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.application.BuildInfo;
import com.renvanix.mobilestation.system.common.VersionInfo;
import com.renvanix.mobilestation.system.network.request.MobileStationCheckVersionReq;
import com.renvanix.mobilestation.system.network.response.MobileStationCheckVersionRes;
import com.renvanix.mobilestation.system.network.task.CheckVersionTask;
import com.renvanix.mobilestation.system.utils.GetPathFromUri4kitkat;
import com.renvanix.mobilestation.system.utils.VersionUtil;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.main.MainActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import tinker.TinkerService;

/**
 * Permission results reach the EasyPermissions callbacks below only because
 * onRequestPermissionsResult forwards them.
 */
public class WelcomeActivity extends BaseAppActivity implements EasyPermissions.PermissionCallbacks {
    private CheckVersionTask checkVersionTask;
    /**
     * All eight permissions are requested together, and startup continues only when every one of
     * them is granted.
     */
    private String[] strs = {Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the permission dialog; onPermissionsGranted ignores results carrying any
     * other code.
     */
    private static final int REQUEST_PERMISSIONS_GRANTED = 6;
    /**
     * What codes for mHandler's switch, picking the screen to open next.
     */
    private final static int GO_HOME = 1000;
    private final static int GO_GUIDE = 1001;
    private final static int GO_LOGIN = 1002;
    public MessageDialog dialog;
    /**
     * Delay before the version check, so the splash stays visible for at least this long.
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * Static and set in onTaskSuccess; read later by downloadApk, nonDownloadManager and the
     * TinkerService intent.
     */
    public static String downLoadUrl = "";
    public static final String PROJECT_NAME = "MOBILESTATION";
    public static final String OS_NAME = "ANDROID";
    /**
     * Request code for the app-settings screen; onActivityResult repeats the permission check when
     * it returns.
     */
    private static final int REQUEST_APP_SETTINGS = 5;
    /**
     * Used as the download's file name, its notification title and the key for the MIME lookup.
     */
    public static final String FILE_NAME = "MobileStation.apk";
    private TextView versionTv;
    /**
     * True while the download receiver and observer are registered, so unregisterDownload acts
     * only once.
     */
    private boolean isRegister = false;
    private AuthTokenTask mAuthTokenTask;

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Callers pass a new Message straight to handleMessage instead of posting it, so
            // navigation runs at once on the calling thread; codes without a case do nothing.
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_LOGIN:
                    goLoginGuide();
                    break;

            }
        }
    };

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        // The window's pixel format and dithering are set here, as a side effect of supplying the
        // layout id.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        versionTv = (TextView) findViewById(R.id.version_tv);
    }

    @Override
    protected void initData() {
        // Builds prefix + name(code)_date_[hash_]ext. For example, name "2.1.0" and code 210 in a
        // non-release build give prefix2.1.0(210)_date_hash_ext; a release build leaves out the
        // hash part.
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.welcome_version_txt));
        sb.append(BuildInfo.VERSION_NAME);
        sb.append('(');
        sb.append(BuildInfo.VERSION_CODE);
        sb.append(')');
        sb.append("_");
        sb.append(getString(R.string.version_date));
        sb.append("_");
        if (!BuildInfo.BUILD_TYPE.equals("release")) {
            sb.append(getString(R.string.version_hash));
            sb.append("_");
        }
        sb.append(RuntimeConfig.VERSION_EXT);

        versionTv.setText(sb.toString());
        // Starts the startup chain: permissions, then initCheck, then the version check.
        requestPermissions();
        setEnable(false);
    }

    private void goToAppSettings() {
        // Opens this app's system details page; the result comes back through onActivityResult
        // with REQUEST_APP_SETTINGS.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }


    public void initCheck() {
        // The delayed post isn't tied to the activity's lifetime; onTaskSuccess returns early if
        // the activity is already finishing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkVersion(OS_NAME, PROJECT_NAME);
            }
        }, SPLASH_DELAY_MILLIS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After coming back from settings, permissions are checked again, so a user who granted
        // them there continues into the version check.
        if (requestCode == REQUEST_APP_SETTINGS) {
            requestPermissions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkVersion(String os, String project) {
        // The request carries OS, project, version name and version code; the server's reply fills
        // action and forceUpdate.
        MobileStationCheckVersionReq req = new MobileStationCheckVersionReq();
        req.setOs(os);
        req.setProject(project);
        req.setVersion(BuildInfo.VERSION_NAME);
        req.setVersionCode(BuildInfo.VERSION_CODE);
        // Kept so that onTaskSuccess and onTaskError can tell this reply from the token reply.
        checkVersionTask = new CheckVersionTask(req, this);
        checkVersionTask.excute(context);
    }

    /**
     * 接口：刷新token
     *
     * @param refreshToken
     */
    private void refreshToken(String refreshToken, String accountUserName, Integer companyId) {
        // Builds the token request from the refresh token and account name; companyId is added
        // only when it is non-null.
        AuthTokenReq req = new AuthTokenReq();
        req.setClientId("YOUR_CLIENT_ID");
        req.setClientSecret("YOUR_CLIENT_SECRET");
        req.setRefreshToke(refreshToken);
        req.setLoginAcctUserName(accountUserName);
        if (companyId != null) {
            req.setCompanyId(companyId);
        }
        // Kept for matching in onTaskSuccess and onTaskError.
        mAuthTokenTask = new AuthTokenTask(req, this);
        mAuthTokenTask.excute(context);
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive after the activity has started finishing are dropped, so no dialog
        // or navigation happens then.
        if (isFinishing()) {
            return;
        }
        if (checkVersionTask != null && checkVersionTask.match(response)) {
            MobileStationCheckVersionRes checkVersionRes = (MobileStationCheckVersionRes) response;
            VersionInfo info = checkVersionRes.getData();
            // The full URL is RuntimeConfig.DOWNLOAD_URL followed by the server's file path, with
            // no separator added.
            downLoadUrl = RuntimeConfig.DOWNLOAD_URL + info.getFilePath();
            LogCat.d(LOG_TAG, "downLoadUrl:" + downLoadUrl);
            //强制升级
            int action = info.getAction();
            // action 1 with forceUpdate 1 shows dialog type 1; action 1 with any other forceUpdate
            // shows type 2; action 2 starts TinkerService and continues; any other action simply
            // continues. For example, action 1 with forceUpdate 0 gives the dialog that has a
            // cancel button.
            if (action == 1 && info.getForceUpdate() == 1) {
                //强制更新
                showUpdataDialog(1);
            } else if (action == 1 && info.getForceUpdate() != 1) {
                showUpdataDialog(2);
            } else if (action == 2) {
                // TinkerService is given the download URL, and initApp runs straight away without
                // waiting for it.
                Intent intent = new Intent(context, TinkerService.class);
                intent.putExtra("url", downLoadUrl);
                startService(intent);
                initApp();
            } else {
                initApp();
            }
        }else if(mAuthTokenTask!=null&&mAuthTokenTask.match(response)){
            AuthTokenRes authTokenRes=(AuthTokenRes)response;
            AuthTokenInfo info= authTokenRes.getData();
            if(info!=null&& !TextUtils.isEmpty(info.getValue())){
                AppContext.getInstance().getUserBean().setAuthTokenInfo(info);
                refreshToken(true);
            }else {
                refreshToken(false);
            }
        }

    }

    /**
     * 跳转到主界面
     */
    public void goHome() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // Extras are copied to MainActivity only when the incoming intent has a "type" extra; a
        // missing int defaults to 0.
        if (getIntent().hasExtra("type")) {
            intent.putExtra("type", getIntent().getIntExtra("type", 0));
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
                intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing here keeps the splash screen off the back stack.
        finish();
    }

    public void goGuide() {

    }

    public void goLoginGuide() {
        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
        finish();
    }

    private void initApp() {
        // A stored user type of 0 or an empty account name goes straight to login. Otherwise every
        // check below must pass: a login key starting with ENVIRONMENT + "#", a stored XMPP host,
        // an IM account, login_state true, and either a personal user type or a company list that
        // isn't null.
        int type = SPUtils.getInt(SystemDefine.SP_USER_TYPE, 0);
        if (type != 0 && !TextUtils.isEmpty(AppContext.getInstance().getAccountUserName())) {
            String xmppHost = SPUtils.getString(Constants.XMPP_HOST, "");
            // For example, with ENVIRONMENT "X", a login key "X#1" passes this test and "Y#1"
            // fails, which leads to login.
            if (!TextUtils.isEmpty(AppContext.getInstance().getLginKey()) && !TextUtils.isEmpty(xmppHost) && AppContext.getInstance().getLginKey().startsWith(RuntimeConfig.ENVIRONMENT + "#")
                    && !TextUtils.isEmpty(AccountUtils.getImAccount()) && SPUtils.getBoolean("login_state", false) && (SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue() || AppContext.getInstance().getCompanyInfoList() != null)) {
                checkRefreshToken();
            } else {
                Message msg = new Message();
                msg.what = GO_LOGIN;
                mHandler.handleMessage(msg);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onTaskError(long requestId, int errorCode, String errorMessage) {
        // A failed version check doesn't stop startup and goes on to initApp as if no update were
        // offered; a failed token refresh leads to login. Both task fields are read without a null
        // check.
        super.onTaskError(requestId, errorCode, errorMessage);
        if (requestId == checkVersionTask.getRequestId()) {
            initApp();
        } else if (requestId == mAuthTokenTask.getRequestId()) {
            refreshToken(false);
        }
    }


    /**
     * Static so that queryDownloadStatus can query and remove downloads with the manager set up in
     * downloadApk.
     */
    private static DownloadManager downloadManager;
    /**
     * The observer is registered with notifyForDescendants true, so changes to any single download
     * under this URI also trigger it.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://download/my_downloads");

    private void downloadApk() {
        // When canDownloadState says no, the URL goes to the browser fallback instead.
        if (canDownloadState(context)) {
            try {
                // The observer and the completion receiver are registered before enqueue, so
                // status changes from the start are caught; both lead to queryDownloadStatus.
                downloadObserver = new DownloadChangeObserver(null);
                getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                isRegister = true;
                Uri uri = Uri.parse(downLoadUrl);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Allows mobile or Wi-Fi networks, but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setAllowedOverRoaming(false);
                //设置文件类型
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mimeString = mimeTypeMap.getMimeTypeFromExtension(FILE_NAME);
                // When the lookup gives no type, a custom MIME type is set instead.
                if (StringUtils.isEmpty(mimeString)) {
                    request.setMimeType("application/com.renvanix.download.file");
                } else {
                    request.setMimeType(mimeString);
                }
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                // Creates the public Downloads directory if it is missing, before it is set as the
                // destination.
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!(file.exists() && file.isDirectory())) {
                    file.mkdirs();
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
                request.setTitle(FILE_NAME);
                // The id returned by enqueue is saved under "version"; queryDownloadStatus reads
                // it back, with 0 as the default.
                SPUtils.putLong("version", downloadManager.enqueue(request));
            } catch (Exception e) {
                e.printStackTrace();
                nonDownloadManager();
            }
        } else {
            nonDownloadManager();
        }
    }

    private static boolean canDownloadState(Context context) {
        try {
            // Returns false when PhoneInfo.getSystem() is "sys_emui", when the downloads provider
            // is disabled in any of the three checked states, or when the lookup throws, for
            // example because that package isn't installed. Otherwise it returns true.
            if ("sys_emui".equals(PhoneInfo.getSystem())) {
                //华为手机
                return false;
            } else {
                int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void nonDownloadManager() {
        LogCat.d(LOG_TAG, "DownloadManager 不可用");
        Intent intent = new Intent();
        // An ACTION_VIEW intent on the URL lets whichever app handles it, usually a browser, do
        // the download.
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(downLoadUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    protected void showUpdataDialog(int updateType) {
        // Type 1 has no cancel button and can't be cancelled, so the user can only start the
        // download and stays on this screen. Type 2 opens login after either button, whatever
        // login state is stored.
        if (updateType == 1) {
            dialog = new MessageDialog(WelcomeActivity.this, getResources().getString(R.string.update_txt),
                    getResources().getString(R.string.update_now), null);
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    downloadApk();
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {

                }
            });
            dialog.setCancelable(false);
            dialog.show();

        } else {
            dialog = new MessageDialog(WelcomeActivity.this, getResources().getString(R.string.update_txt),
                    getResources().getString(R.string.update_now), getResources()
                    .getString(R.string.update_cancle));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    downloadApk();
                    Message msg = new Message();
                    msg.what = GO_LOGIN;
                    mHandler.handleMessage(msg);
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    // 跳转到登录界面
                    Message msg = new Message();
                    msg.what = GO_LOGIN;
                    mHandler.handleMessage(msg);
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    //下载状态监听
    private DownloadChangeObserver downloadObserver;
    /**
     * Fires on ACTION_DOWNLOAD_COMPLETE; it is registered on the application context and removed
     * in unregisterDownload.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryDownloadStatus();
        }
    };

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // The download is looked up by the id saved in downloadApk.
        long downloadId = SPUtils.getLong("version", 0);
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // An empty cursor, or a paused, pending or running status, does nothing; the observer
        // calls again on the next change.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    sendBroad();
                    // Listeners are removed first, so the removal and new download below don't
                    // re-enter through the old observer, and later changes are ignored.
                    unregisterDownload();
                    Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                    String apkPath = GetPathFromUri4kitkat.getPath(context, uri);
                    // If the downloaded file is gone, the entry and the saved id are cleared and
                    // the download starts again, which registers new listeners.
                    File file = new File(apkPath);
                    //判断文件是否存在
                    if (!file.exists()) {
                        downloadManager.remove(downloadId);
                        SPUtils.remove("version");
                        downloadApk();
                        return;
                    }
                    VersionUtil.installApk(file, context);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    unregisterDownload();
                    downloadManager.remove(downloadId);
                    SPUtils.remove("version");
                    break;
            }
        }
    }

    private void sendBroad() {
        // The action is the package name plus ".DOWNLOAD"; for package "a.b" it is "a.b.DOWNLOAD".
        Intent intent = new Intent(getPackageName() + ".DOWNLOAD");
        context.sendBroadcast(intent);
    }

    /**
     * Has no state of its own; every change it sees triggers the same status query as the
     * completion receiver.
     */
    class DownloadChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void unregisterDownload() {
        // The guard turns repeated calls into no-ops, for example the one on success followed by a
        // later failure notice.
        if (isRegister) {
            getApplicationContext().unregisterReceiver(receiver);
            getContentResolver().unregisterContentObserver(downloadObserver);
            isRegister = false;
        }
    }



    private void checkRefreshToken() {
        // Missing token info leads to login. Otherwise the refresh token's expiration is parsed as
        // epoch milliseconds: if it is "5000" and now is 6000, a toast is shown and login opens;
        // if it is still in the future, a network refresh is made.
        AuthTokenInfo tokenInfo = AppContext.getInstance().getUserBean().getAuthTokenInfo();
        if (tokenInfo == null) {
            refreshToken(false);
        } else {
            Date date = new Date();
            if (date.getTime() > Long.valueOf(tokenInfo.getRefreshToken().getExpiration())) {
                //长token有效时间过期了，不需要再再去请求token了
                ToastUtils.toastLong(R.string.token_time_out);
                refreshToken(false);
            } else {
                // companyId is null when the user bean or its company list is null, and the
                // request then leaves it out.
                Integer companyId = AppContext.getInstance().getUserBean() != null && AppContext.getInstance().getUserBean().getCompanyInfoList() != null ? AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyID() : null;
                refreshToken(tokenInfo.getRefreshToken().getValue(), AppContext.getInstance().getAccountUserName(), companyId);
            }
        }
    }

    /**
     * Shares its name with the network refreshToken; this one acts on the result. Success starts
     * the XMPP service, IM data and listeners, and GPS before going home; failure opens login.
     */
    private void refreshToken(boolean isSuccess) {
        if (isSuccess) {
            ServiceManager.startService(this);
            IM.getInstance().initData();
            IM.getInstance().initImListener();
            //开启定位服务
            GPSManager.getInstance(this).openGPSService();
            Message msg = new Message();
            msg.what = GO_HOME;
            mHandler.handleMessage(msg);
        } else {
            goLoginGuide();
        }
    }

    private void requestPermissions() {
        // When every permission is already held, the flow skips straight to initCheck; otherwise
        // the answer comes back through the EasyPermissions callbacks with
        // REQUEST_PERMISSIONS_GRANTED.
        if (EasyPermissions.hasPermissions(this, strs)) {
            initCheck();
        } else {
            EasyPermissions.requestPermissions(this, "必要的权限", REQUEST_PERMISSIONS_GRANTED, strs);
        }
    }

    private void showMessageDialog() {
        // Confirm opens the app settings and leaves the dialog on screen; cancel finishes the
        // activity. Touches outside the dialog don't close it.
        MessageDialog messageDialog = new MessageDialog(this, getString(R.string.permission_setting_tip), getString(R.string.setting),
                getString(R.string.text_setting_exit));
        messageDialog.show();
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                goToAppSettings();
            }

            @Override
            public void doCancel() {
                finish();
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_PERMISSIONS_GRANTED) {
            // The flow goes on only when all eight were granted. With a partial grant, this does
            // nothing and onPermissionsDenied shows the settings dialog.
            if (perms.size() == strs.length) {
                initCheck();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial at all, for any request code, shows the dialog that points to app settings.
        showMessageDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what calls onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
