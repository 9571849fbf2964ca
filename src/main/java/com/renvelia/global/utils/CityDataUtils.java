/*
 * Looks up region data stored in the global Realm. It finds province, city and county codes and
 * city phone area codes by name, and lists province names for the country, city names for a
 * province and county names for a city. Each method runs one query on an exact name match, and
 * uses the first record found when several share a name. When the first record is missing, the
 * code lookups return an empty string and the list methods return an empty list. The exception is
 * the county list, which falls back to a "--" placeholder.
 */
package com.renvelia.global.utils;

import android.support.annotation.NonNull;

import com.renvelia.global.AppContext;
import com.renvelia.global.database.CityInfo;
import com.renvelia.global.database.CountryInfo;
import com.renvelia.global.database.CountyInfo;
import com.renvelia.global.database.ProvinceInfo;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

/**
 * 城市辅助函数。包括获取电话区号，城市列表，区县列表等。
 */
public class CityDataUtils {

    /**
     * 根据省份名称获取省份的编码
     * @param provinceName 有效的省份名称
     * @return 省份编码
     */
    public static String getProvinceCode(@NonNull String provinceName) {

        Realm realm = AppContext.getGlobalRealm();

        // findFirst gives null when no province has exactly this name, which leads to the
        // empty-string result.
        ProvinceInfo province = realm.where(ProvinceInfo.class).equalTo("provinceName", provinceName).findFirst();

        if(province != null) {
            return  province.getProvinceId();
        }
        realm.close();
        return "";
    }

    /**
     * 根据城市名称获取城市的编码
     * @param cityName 有效的城市名称
     * @return 城市编码
     */
    public static String getCityCode(@NonNull String cityName) {

        Realm realm = AppContext.getGlobalRealm();
        CityInfo city = realm.where(CityInfo.class).equalTo("cityName", cityName).findFirst();

        if(city != null) {
            return  city.getCityId();
        }
        realm.close();

        return "";
    }

    /**
     * 根据区县名获取区县编码
     * @param cityName 有效的城市名称
     * @param countyName 区县名称
     * @return 区县编码
     */
    public static String getCountyCode(@NonNull String cityName, @NonNull String countyName) {

        Realm realm = AppContext.getGlobalRealm();

        // The county is searched only inside the first city with this name. A missing city and a
        // missing county both give "".
        CityInfo city = realm.where(CityInfo.class).equalTo("cityName", cityName).findFirst();

        if(city == null) {
            return "";
        }

        CountyInfo county = city.getCountyList().where().equalTo("countyName", countyName).findFirst();

        if(county != null) {
            return county.getCountyId();
        }
        realm.close();

        return "";
    }

    /**
     * 获取省份列表
     * @return 省份列表
     */
    public static ArrayList<String> getProvinceList() {

        ArrayList<String> provinceStrList = new ArrayList<>();

        Realm realm = AppContext.getGlobalRealm();
        // Only the first CountryInfo record is read, and its province list sets the order of the
        // result.
        CountryInfo country = realm.where(CountryInfo.class).findFirst();
        if(country == null) {
            return provinceStrList;
        }

        RealmList<ProvinceInfo> provinceInfoList = country.getProvinceList();

        // A null province list yields an empty result, the same as a missing country.
        if(provinceInfoList != null) {
            for (ProvinceInfo provinceInfo : provinceInfoList) {
                provinceStrList.add(provinceInfo.getProvinceName());
            }
        }
        else {
            realm.close();
        }

        return provinceStrList;
    }

    /**
     * 获取指定省份下的城市列表
     * @param provinceName 有效的省份名
     * @return 城市列表
     */
    public static ArrayList<String> getCityList(@NonNull String provinceName) {

        ArrayList<String> cityNameList = new ArrayList<>();

        Realm realm = AppContext.getGlobalRealm();

        ProvinceInfo provinceInfo = realm.where(ProvinceInfo.class).equalTo("provinceName", provinceName).findFirst();

        if(provinceInfo == null) {
            return cityNameList;
        }

        // City names come from the province's own list, in stored order; a null list gives an
        // empty result.
        RealmList<CityInfo> cityInfoList = provinceInfo.getCityList();

        if(cityInfoList != null) {
            for (CityInfo cityInfo : cityInfoList) {
                cityNameList.add(cityInfo.getCityName());
            }
        }
        else {
            realm.close();
        }

        return cityNameList;
    }

    /**
     * 获取指定城市的区县名称列表
     * @param cityName 有效的城市名
     * @return 区县列表
     */
    public static ArrayList<String> getCountyList(@NonNull String cityName) {

        ArrayList<String> countyNameList = new ArrayList<>();
        // "--" stays as the only entry when the city is missing or its county list is null or
        // empty.
        countyNameList.add("--");

        Realm realm = AppContext.getGlobalRealm();

        CityInfo provinceInfo = realm.where(CityInfo.class).equalTo("cityName", cityName).findFirst();

        if(provinceInfo == null) {
            return countyNameList;
        }

        RealmList<CountyInfo> cityInfoList = provinceInfo.getCountyList();

        if(cityInfoList != null) {
            // The placeholder is cleared before the filter runs, and only when there is at least
            // one county. Example: counties ["--","A","B"] give ["A","B"], while a single county
            // "--" gives an empty list.
            if(!cityInfoList.isEmpty()) {
                countyNameList.clear();
            }
            for (CountyInfo countyInfo : cityInfoList) {
                // 跳过名称为"--"的区县
                if(!"--".equals(countyInfo.getCountyName())) {
                    countyNameList.add(countyInfo.getCountyName());
                }
            }
        }
        else {
            realm.close();
        }

        return countyNameList;
    }

    /**
     * 获取城市电话区号
     * @param cityName 指定城市名称
     * @return 城市电话区号
     */
    public static String getTelCode(String cityName){
        Realm realm = AppContext.getGlobalRealm();

        // Returns the phone area code of the first city with exactly this name, or "" when there
        // is none.
        CityInfo cityInfo = realm.where(CityInfo.class).equalTo("cityName", cityName).findFirst();

        if(cityInfo != null) {
            return cityInfo.getTelCode();
        }
        realm.close();
        return "";
    }
}
