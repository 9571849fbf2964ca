package com.renvanix.mobilestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.global.AppContext;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountryInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;
import com.renvelia.global.widget.CustomProgressDialog;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Test support for the station app's screens: the screen an action opened, the end of a server call (the waiting
 * dialog closes), the latest toast, and the city tables the app ships in its global database.
 */
final class MsRun {
    private MsRun() {
    }

    /** Waits for the screen the activity starts, checks its class and builds it with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Screens.waitForStarted(from, 15000);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the view and builds the screen it opens. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return next(from, expected);
    }

    /** Runs the looper until no waiting dialog shows (the server calls have answered). */
    static void settle() {
        Screens.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CustomProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        }, 15000);
        Screens.waitFor(() -> false, 300);
    }

    /** Waits for a toast shown after ShadowToast.reset() and gives its text. */
    static String toast() {
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the TextViews under this view (shown or not: a closed drawer hides its rows). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Calls a stand-in path as this account (signed in through the stand-in's login path), to seed what it did elsewhere. */
    static JSONObject postAs(String phone, String password, String path, JSONObject body) throws Exception {
        JSONObject login = new JSONObject();
        login.put("loginAccount", phone);
        login.put("loginPwd", password);
        JSONObject token = AppRun.post("/msApp/mobileStation/login", login).getJSONObject("data").getJSONObject("authTokenInfo");
        JSONObject res = AppRun.post(token.getString("value"), path, body);
        assertEquals(res.toJSONString(), 1, res.getIntValue("retCode"));
        return res;
    }

    /**
     * The region tables that come with the app: Guangdong / Shenzhen (area code 755) / Nanshan first, then Beijing /
     * Beijing (10) / Dongcheng. Rows other test classes put there already are kept and completed.
     */
    static void seedCities() {
        Realm realm = AppContext.getGlobalRealm();
        realm.beginTransaction();
        CountryInfo country = realm.where(CountryInfo.class).findFirst();
        if (country == null) {
            country = realm.createObject(CountryInfo.class);
            country.setCountryCode("CN");
            country.setCountryName("中国");
        }
        if (country.getProvinceList() == null) {
            country.setProvinceList(new RealmList<>());
        }
        region(realm, country, new String[]{"440000", "广东省", "440300", "深圳市", "755", "440305", "南山区"});
        region(realm, country, new String[]{"110000", "北京市", "110100", "北京市", "10", "110101", "东城区"});
        realm.commitTransaction();
        realm.close();
    }

    private static void region(Realm realm, CountryInfo country, String[] r) {
        ProvinceInfo province = realm.where(ProvinceInfo.class).equalTo("provinceName", r[1]).findFirst();
        if (province == null) {
            province = realm.createObject(ProvinceInfo.class);
            province.setProvinceId(r[0]);
            province.setProvinceName(r[1]);
        }
        if (!country.getProvinceList().contains(province)) {
            country.getProvinceList().add(province);
        }
        CityInfo city = realm.where(CityInfo.class).equalTo("cityName", r[3]).findFirst();
        if (city == null) {
            city = realm.createObject(CityInfo.class);
            city.setCityId(r[2]);
            city.setCityName(r[3]);
            city.setProvinceId(r[0]);
        }
        if (city.getTelCode() == null) {
            city.setTelCode(r[4]);
        }
        if (province.getCityList() == null) {
            province.setCityList(new RealmList<>());
        }
        if (!province.getCityList().contains(city)) {
            province.getCityList().add(city);
        }
        if (city.getCountyList() == null) {
            city.setCountyList(new RealmList<>());
        }
        if (city.getCountyList().where().equalTo("countyName", r[6]).findFirst() == null) {
            CountyInfo county = realm.createObject(CountyInfo.class);
            county.setCityId(r[2]);
            county.setCountyId(r[5]);
            county.setCountyName(r[6]);
            city.getCountyList().add(county);
        }
    }
}
