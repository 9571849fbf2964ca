package com.renvelia.global.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * @ClassName: ProvinceInfo
 * @Description: 省份信息model
 */
@RealmClass
public class ProvinceInfo extends RealmObject {
    /**
     * province_id
     */
    private String provinceId;
    /**
     * province_name
     */
    private String provinceName;
    /**
     * countryCode
     */
    private String countryCode;
    /**
     * cityList
     */
    private RealmList<CityInfo> cityList;

    /**
     * @Title: getProvinceId
     * @Description: getter 方法
     * @return: String
     */
    public String getProvinceId() {
        // Returns the stored id unchanged; no format is enforced here.
        return provinceId;
    }

    /**
     * @param provinceId 要设置的 provinceId
     * @Title: setProvinceId
     * @Description: setter 方法
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * @Title: getProvinceName
     * @Description: getter 方法
     * @return: String
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * @param provinceName 要设置的 provinceName
     * @Title: setProvinceName
     * @Description: setter 方法
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * @Title: getCountryCode
     * @Description: getter 方法
     * @return: String
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode 要设置的 countryCode
     * @Title: setCountryCode
     * @Description: setter 方法
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @Title: getCityList
     * @Description: getter 方法
     * @return: RealmList<CityInfo>
     */
    public RealmList<CityInfo> getCityList() {
        // Realm list of cities belonging to this province; it may be null on an unmanaged object
        // that has never been set.
        return cityList;
    }

    /**
     * @param cityList 要设置的 cityList
     * @Title: setCityList
     * @Description: setter 方法
     */
    public void setCityList(RealmList<CityInfo> cityList) {
        // On a managed object, assigning the list writes to the database and so must happen inside
        // a write transaction; the same applies to every setter of this class.
        this.cityList = cityList;
    }
}
