/*
 * Data holder for a service-provider record that inherits the attention status from
 * BaseAttentionBean. Besides name, address, phone, category code, station code, distance and
 * coordinates, it nests a BizAttachment object that carries a single photo path. That path is read
 * as getBizAttachment().getProjectPath().
 */
package com.renvelia.global.common.bean;

/**
 * 服务商（网点）信息
 */
public class ServiceProviderInfo extends BaseAttentionBean {

    /**
     * May be null when no attachment was set, so callers must check it before reading projectPath.
     */
    private BizAttachment bizAttachment;
    private String categoryCode;
    private String custAdd;
    private String custName;
    private String custTel;
    /**
     * Distance is plain text and is not derived from the coordinates below.
     */
    private String distance;
    private Integer id;
    /**
     * roleId is a primitive int that reads 0 when unset, unlike the nullable Integer id beside it.
     */
    private int roleId;
    /**
     * Boxed Double coordinates may be null, so unboxing without a check throws
     * NullPointerException.
     */
    private Double staLatitude;
    private Double staLongitude;
    private String stationCode;

    public BizAttachment getBizAttachment() {
        return bizAttachment;
    }

    public void setBizAttachment(BizAttachment bizAttachment) {
        this.bizAttachment = bizAttachment;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCustAdd() {
        return custAdd;
    }

    public void setCustAdd(String custAdd) {
        this.custAdd = custAdd;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustTel() {
        return custTel;
    }

    public void setCustTel(String custTel) {
        this.custTel = custTel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public Double getStaLatitude() {
        return staLatitude;
    }

    public void setStaLatitude(Double staLatitude) {
        this.staLatitude = staLatitude;
    }

    public Double getStaLongitude() {
        return staLongitude;
    }

    public void setStaLongitude(Double staLongitude) {
        this.staLongitude = staLongitude;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    /**
     * 网点照片
     */
    public static class BizAttachment implements java.io.Serializable {

        /**
         * The only field of the nested type. Because the class is static, it can be created and
         * serialized without an outer ServiceProviderInfo instance.
         */
        private String projectPath;

        public String getProjectPath() {
            return projectPath;
        }

        public void setProjectPath(String projectPath) {
            this.projectPath = projectPath;
        }
    }
}
