/*
 * Describes one station or mi-station that an order can be assigned to. It holds the account
 * identity, display name, image, phone and short name, the province, city and address, and the
 * distance and map position. A mi-station can also carry a route plan id with its lists of route
 * points and stops. Every accessor stores or returns its field as given, with no checks, and each
 * list getter hands back the same list object the setter received.
 */
package com.renvelia.system.common.bean;

import com.renvelia.cityexpress.system.common.bean.GiMiRoutePoint;
import com.renvelia.cityexpress.system.common.bean.GiMiRouteStop;
import com.renvelia.system.common.bean.order.GiPoint;
import java.io.Serializable;
import java.util.List;

/**
 * 可指派的站点或咪站（type M 为咪站）
 */
public class CustomerListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so the id stays null until set and must be checked before unboxing.
     */
    private Integer id;
    /**
     * Compare with "M".equals(type) rather than ==, because two equal strings need not be the same
     * object, and the field may be null.
     */
    private String type;// M 咪站
    private Integer userAccountId;
    private String userCode;// 帐号
    private String userName;
    private String userImg;
    private String telephone;
    private String custTtl;// 简称
    private String province;
    private String city;
    private String address;
    /**
     * The distance is kept as text, so it must be parsed before comparing. Sorted as strings,
     * "1200" comes before "900" even though 900 metres is nearer.
     */
    private String distance;// 距离（米）
    private GiPoint giPoint;// 位置
    /**
     * A String field starts as null, not empty, so test for both null and empty before treating
     * the station as having a route.
     */
    private String idGiMiRoutePlan;// 咪站路线规划ID，空表示没有路线
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * show up in this bean, and the getter returns null until the setter is called.
     */
    private List<GiMiRoutePoint> allGiMiRoutePoint;
    /**
     * Like the route points, this list is shared by reference and is null until set.
     */
    private List<GiMiRouteStop> allGiMiRouteStop;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(Integer userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCustTtl() {
        return custTtl;
    }

    public void setCustTtl(String custTtl) {
        this.custTtl = custTtl;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public GiPoint getGiPoint() {
        return giPoint;
    }

    public void setGiPoint(GiPoint giPoint) {
        this.giPoint = giPoint;
    }

    public String getIdGiMiRoutePlan() {
        return idGiMiRoutePlan;
    }

    public void setIdGiMiRoutePlan(String idGiMiRoutePlan) {
        this.idGiMiRoutePlan = idGiMiRoutePlan;
    }

    public List<GiMiRoutePoint> getAllGiMiRoutePoint() {
        return allGiMiRoutePoint;
    }

    public void setAllGiMiRoutePoint(List<GiMiRoutePoint> allGiMiRoutePoint) {
        this.allGiMiRoutePoint = allGiMiRoutePoint;
    }

    public List<GiMiRouteStop> getAllGiMiRouteStop() {
        return allGiMiRouteStop;
    }

    public void setAllGiMiRouteStop(List<GiMiRouteStop> allGiMiRouteStop) {
        this.allGiMiRouteStop = allGiMiRouteStop;
    }
}
