/*
 * Data holder for one station's location record: id, short and full name, address, longitude and
 * latitude, a distance, an account id and a head image. The coordinates are BigDecimal, so their
 * decimal digits are kept exactly, while the distance is kept as a ready-made string. Each field
 * has a plain getter and setter.
 */
package com.renvelia.system.common.bean;

import java.math.BigDecimal;

/**网点位置
 */
public class StationLocation {

    /**网点Id*/
    private Integer id;

    /**简写*/
    private String custTtl;

    /**
     * 网点名称
     */
    private String custName;
    /**地址*/
    private String custAdd;

    /**经度*/
    private BigDecimal staLongitude;

    /**
     * 纬度
     */
    private BigDecimal staLatitude;

    /**距离*/
    private String distance;

    /**
     * A boxed Integer like id, so it stays null until it is set.
     */
    private Integer accountId;

    private String headImage;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCustTtl() {
        return custTtl;
    }
    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }
    public void setCustTtl(String custTtl) {
        this.custTtl = custTtl;
    }

    public String getCustAdd() {
        return custAdd;
    }

    public void setCustAdd(String custAdd) {
        this.custAdd = custAdd;
    }

    /**
     * BigDecimal is immutable, so returning the stored instance gives callers no way to change the
     * coordinate.
     */
    public BigDecimal getStaLongitude() {
        return staLongitude;
    }

    public void setStaLongitude(BigDecimal staLongitude) {
        this.staLongitude = staLongitude;
    }

    public BigDecimal getStaLatitude() {
        return staLatitude;
    }

    public void setStaLatitude(BigDecimal staLatitude) {
        this.staLatitude = staLatitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
