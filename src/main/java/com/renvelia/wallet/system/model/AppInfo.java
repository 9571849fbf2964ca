/*
 * Application subclass that adds only three public string constants, for a merchant number, an app
 * id and an API secret. Its onCreate only calls the parent's onCreate.
 */
package com.renvelia.wallet.system.model;

import android.app.Application;

public class AppInfo extends Application {


    /**
     * 商户号
     */
    public static final String MCH_ID = "YOUR_MCH_ID";
    /**
     * 应用ID
     */
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * 应用密钥
     */
    public static final String API_SECRET = "YOUR_API_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
