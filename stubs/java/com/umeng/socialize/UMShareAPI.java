// Stand-in for Umeng share's UMShareAPI: tells from the package manager whether WeChat is installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Checks only WeChat's package, whatever platform is passed; the library checks that
     * platform's app.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void release() {
    }
}
