/*
 * Holds app-wide session data in one lazily created instance. The login key, refresh marker,
 * logged-in user, alert settings and config information sit in fields and are mirrored into a
 * disk-backed ACache that init opens. Getters read the field first, fall back to the cache, and
 * return a fresh empty object when both are empty. Setters update the field and either write the
 * cache entry or remove it on null. getGlobalRealm builds one shared Realm configuration, migrates
 * it and seeds region data from assets.
 */
package com.renvelia.global;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.renvelia.global.cache.LimitConditions;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.ConfigInformation;
import com.renvelia.global.database.CountryInfo;
import com.renvelia.global.database.GlobalModule;
import com.renvelia.global.database.GlobalRealmMigration;
import com.renvelia.global.utils.JsonUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * app全局数据管理器
 *
 *
 */
public class AppContext {

    private static final String CONFIG_INFORMATION = "config_information";
    private static final String APP_SETTING = "appSetting";

    private final String LOGIN_KEY = "loginKey";
    private final String USER_BEAN = "userBean";
    private final String REFRESH_TOKEN_KEY = "tokenKey";


    private static AppContext instance;
    private String loginKey;
    private UserBean userBean;
    private HashMap<String, LimitConditions> appSetting;
    private ConfigInformation mConfigInformation;

    /**
     * Static so that the static getGlobalRealm can read assets through it; it is set only by init.
     */
    private static Context context;
    private ACache mCache;
    private boolean hasNewMessage;
    private static RealmConfiguration realmConfiguration;

    private AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }


    /**
     * 获取用户登录的Key
     *
     * @return
     */
    public synchronized String getLginKey() {
        // Always re-reads the cache rather than trusting the field, and overwrites the field with
        // what it finds (null when absent).
        loginKey = mCache.getAsString(LOGIN_KEY);
        return loginKey;
    }

    /**
     * 保存用户登录的Key
     *
     * @param loginKey
     */
    public synchronized void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
        mCache.put(LOGIN_KEY, loginKey);
    }

    /**
     * 获取refreshToken的时间
     *
     * @return
     */
    public synchronized String getRefreshTokenKey() {
        return mCache.getAsString(REFRESH_TOKEN_KEY);
    }

    /**
     * 保存refreshToken的时间
     */
    public synchronized void setRefreshTokenKey() {
        // Stores the marker "1" that getRefreshTokenKey returns, passing 60 as a third argument to
        // the cache; clearRefreshTokenKey removes it.
        mCache.put(REFRESH_TOKEN_KEY, "1", 60);
    }

    /**
     * 清除refreshToken的时间
     */
    public synchronized void clearRefreshTokenKey() {
        mCache.remove(REFRESH_TOKEN_KEY);
    }

    public void init(Context context) {
        AppContext.context = context;
        // Every cache-backed method dereferences mCache, so init must run before any of them.
        mCache = ACache.get(context, "mb");
    }

    public Context getContext() {
        return context;
    }

    public void clear() {
        // Acts only when a bean is held in memory; the bean's own clear runs before the field and
        // the cache entry are dropped.
        if (userBean != null) {
            userBean.clear();
            userBean = null;
            mCache.remove(USER_BEAN);
        }
    }

    /**
     * 用户登录的信息
     *
     * @return
     */
    public UserBean getUserBean() {
        // On first use the field is filled from the cache. On a miss, a new empty UserBean is
        // returned without being stored, so the next call reads the cache again, and changes made
        // to that object persist only through setUserBean.
        if (userBean == null) {
            userBean = (UserBean) mCache.getAsObject(USER_BEAN);
            if (userBean != null) {
                return userBean;
            }
            return new UserBean();
        }
        return userBean;
    }


    public void saveRealName(String realName) {
        // Reads, changes and writes back through setUserBean, so the new name reaches the cache as
        // well as the field.
        UserBean userBean = getUserBean();
        userBean.setRealName(realName);
        setUserBean(userBean);
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        if (userBean == null) {
            mCache.remove(USER_BEAN);
            return;
        }

        mCache.put(USER_BEAN, userBean);
    }

    /**
     * get消息提示设置
     *
     * @return
     */
    public HashMap<String, LimitConditions> getAppSetting() {
        if (appSetting == null) {
            // Follows the getUserBean pattern with an unchecked cast; a cache miss returns a new
            // empty map that is not kept.
            appSetting = (HashMap<String, LimitConditions>) mCache.getAsObject(APP_SETTING);
            if (appSetting != null) {
                return appSetting;
            }
            return new HashMap<String, LimitConditions>();
        }
        return appSetting;
    }

    /**
     * put消息提示设置
     *
     * @param setting
     */
    public void setAppSetting(HashMap<String, LimitConditions> setting) {
        this.appSetting = setting;
        if (setting == null) {
            mCache.remove(APP_SETTING);
            return;
        }
        mCache.put(APP_SETTING, setting);
    }

    public ConfigInformation getConfigInformation() {
        // On a cache hit the loaded object stays in the field; on a miss a new ConfigInformation
        // is returned and the field stays null.
        if (mConfigInformation == null) {
            mConfigInformation = (ConfigInformation) mCache.getAsObject(CONFIG_INFORMATION);
            if (mConfigInformation == null) {
                return new ConfigInformation();
            }
        }

        return mConfigInformation;
    }

    public void setConfigInformation(ConfigInformation configInformation) {
        this.mConfigInformation = configInformation;
        if (configInformation == null) {
            mCache.remove(CONFIG_INFORMATION);
            return;
        }
        mCache.put(CONFIG_INFORMATION, configInformation);

    }

    /**
     * 获取账户ID
     *
     * @return
     */
    public int getAccountId() {
        return getUserBean().getAccountId();
    }

    public String getAccountIdString() {
        return String.valueOf(getUserBean().getAccountId());
    }

    /**
     * 获取帐号真实姓名
     *
     * @return
     */
    public String getAccountRealName() {
        return getUserBean().getRealName();
    }

    /**
     * 获取帐号用户名
     *
     * @return
     */
    public String getAccountUserName() {
        return getUserBean().getAcctUsername();
    }


    /**
     * 获取车辆ID
     *
     * @return
     */
    public int getVehicleId() {
        return getUserBean().getVehicleId();
    }

    /**
     * 获取该账号登录的系统标识
     *
     * @return
     */
    public String getSystemFlag() {
        return getUserBean().getSystemFlag();
    }

    //设置账户列表
    public void setCompanyInfoList(CompanyInfoList companyInfoList) {
        // Sets the list on whatever getUserBean returns; nothing here writes it to the cache.
        getUserBean().setCompanyInfoList(companyInfoList);
    }

    //获取帐号列表
    public CompanyInfoList getCompanyInfoList() {
        return getUserBean().getCompanyInfoList();
    }

    public boolean hasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }


    public static Realm getGlobalRealm() {
        // The configuration is built once per process. Later calls skip migration and seeding and
        // just open a new instance.
        if (realmConfiguration == null) {
            realmConfiguration = new RealmConfiguration.Builder().modules(new GlobalModule()).schemaVersion(11L).name("ms_global.realm").build();
            try {

                // Realm throws FileNotFoundException here when no database file exists yet, as on
                // first launch; the empty catch ignores that case, and getInstance below creates
                // the file.
                Realm.migrateRealm(realmConfiguration, new GlobalRealmMigration());

            } catch (FileNotFoundException e) {

            }
            //省市区县表随应用发布（assets/region.json），表为空时载入
            Realm realm = Realm.getInstance(realmConfiguration);
            // Seeds only when the CountryInfo table is empty. The asset JSON is parsed into one
            // CountryInfo object, which copyToRealm writes inside the transaction. It reads assets
            // through the static context, so init must have run first.
            if (realm.where(CountryInfo.class).count() == 0) {
                realm.beginTransaction();
                realm.copyToRealm(JSON.parseObject(JsonUtils.getAssetsJson(context, "region.json"), CountryInfo.class));
                realm.commitTransaction();
            }
            // Closes the temporary instance used for seeding; the instance returned below is
            // separate, and the caller must close it.
            realm.close();
        }

        return Realm.getInstance(realmConfiguration);
    }
}
