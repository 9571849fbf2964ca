/*
 * Application delegate that sets up the app at startup and restarts the screen stack for app-wide
 * actions. onCreate stores the static instance and selects the runtime environment. It then
 * prepares the storage folder, starts global data, Realm and the IM module, passes service
 * addresses to IM through initIM and registers a connectivity receiver. login, logout and
 * updateVersion finish every activity and start a fresh task at the login or welcome screen.
 */
package com.renvanix.mobilestation.system.application;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.receiver.NetworkConnectChangedReceiver;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.mobilestation.view.login.LoginActivity;
import com.renvanix.mobilestation.view.welcome.WelcomeActivity;

import java.io.File;

import io.realm.Realm;
import tinker.SampleApplicationLike;

/**
 * 移动驿站应用（清单中的application）
 */
public class MobileStationApplicationLike extends SampleApplicationLike {

    private static final String LOG_TAG = "MobileStationApplication";
    private static MobileStationApplicationLike mobileStationApplication;

    public static MobileStationApplicationLike getMobileStationApplication() {
        return mobileStationApplication;
    }

    @Override
    public void onCreate() {
        // The static is set before super.onCreate, so code reached from the superclass can already
        // fetch it.
        mobileStationApplication = this;
        super.onCreate();
        //运行环境：设置各服务地址
        initEnvironment();
        //存储卡上的应用目录（头像、证件照片等）
        File appDir = new File(Environment.getExternalStorageDirectory(), "MobileStation");
        // The result of mkdirs is ignored; the call also succeeds in effect when the folder
        // already exists.
        appDir.mkdirs();
        SystemDefine.setAppPath(appDir.getPath());
        //全局数据
        AppContext.getInstance().init(this);
        Realm.init(this);
        //IM
        IM.getInstance().create(this);
        // This runs after initEnvironment and IM.create because it reads the RuntimeConfig
        // addresses chosen there and passes them to IM.
        initIM();
        //网络状态监听
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 应用启动时选择运行环境（RuntimeConfig中的各服务地址）
     */
    protected void initEnvironment() {
        RuntimeConfig.switchEnvironment(RuntimeConfig.ENVIRONMENT);
        LogCat.setOutputLog(RuntimeConfig.OUTPUT_LOG);
    }

    /**
     * 按当前运行环境设置IM的服务地址；登录时保存的xmpp服务器优先
     */
    public void initIM() {
        IM.setImBaseUrl(RuntimeConfig.IM_BASE_URL);
        IM.setImageBaseUrl(RuntimeConfig.IMAGE_BASE_URL);
        IM.setPlatformBaseUrl(RuntimeConfig.STATION_BASE_URL);
        String xmppHost = SPUtils.getString(Constants.XMPP_HOST, "");
        // The saved value has the form "host:port", e.g. "host:5222" gives port 5222. An empty
        // value splits into one part and is skipped.
        String[] hostPort = xmppHost.split(":");
        if (!TextUtils.isEmpty(xmppHost) && hostPort.length == 2) {
            try {
                RuntimeConfig.XMPP_HOST = hostPort[0];
                // A non-numeric port is logged, and RuntimeConfig.XMPP_PORT keeps its earlier
                // value.
                RuntimeConfig.XMPP_PORT = Integer.valueOf(hostPort[1]);
            } catch (NumberFormatException e) {
                LogCat.e(LOG_TAG, "xmpp host:" + xmppHost);
            }
        }
        // IM always gets a host and port, either the saved pair or the environment defaults.
        IM.setXmppHost(RuntimeConfig.XMPP_HOST);
        IM.setXmppPort(RuntimeConfig.XMPP_PORT);
    }

    /**
     * 关闭所有界面并以intent重新进入登录
     */
    public void login(Intent intent) {
        finishAllActivity();
        clearAllActivity();
        // NEW_TASK is needed to start from the application, and CLEAR_TASK drops the old task so
        // Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 退出登录：断开IM、停止定位上传、清除登录信息，回到登录界面
     */
    @Override
    public void logout() {
        // IM, location upload and stored login data are torn down before login() restarts the
        // screens at the login page.
        IM.getInstance().loginOut();
        GPSManager.getInstance(this).stopGPSService();
        SPUtils.putBoolean("login_state", false);
        AppContext.getInstance().clear();
        login(new Intent(this, LoginActivity.class));
    }

    /**
     * 强制升级：关闭所有界面，重新进入启动页检查版本
     */
    @Override
    public void updateVersion() {
        finishAllActivity();
        clearAllActivity();
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The flags match those in login, so the welcome screen starts in a fresh task with no
        // earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
