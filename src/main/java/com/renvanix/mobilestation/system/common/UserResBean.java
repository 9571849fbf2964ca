/*
 * Serializable root of the login reply that groups the member profile, account and vehicle holders
 * with the session tokens, role ids, module and company lists, app settings and configuration. One
 * instance carries everything the login returned as a single object graph. A setter replaces the
 * stored reference and a getter hands back that same object, list or map, not a copy.
 */
package com.renvanix.mobilestation.system.common;

import com.renvelia.global.cache.LimitConditions;
import com.renvelia.global.common.AuthTokenInfo;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.ConfigInformation;
import com.renvelia.global.common.MobileMoudleRel;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 登录返回的用户数据
 */
public class UserResBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ComUserinfo comUserinfo;
    private ComAccount comAccount;
    private ComVehicleInfo comVehicleInfo;
    /**
     * Primitive int, so it reads 0 when pscId was never set.
     */
    private int pscId;
    private String systemFlag;
    private String gpsToken;
    /**
     * Role ids as a list of Integer; the field stays null unless a setter fills it, so callers
     * must check before iterating.
     */
    private List<Integer> roleList;
    private List<MobileMoudleRel> mobileMoudleRels;
    private List<CompanyInfoList> companyInfoList;
    private AuthTokenInfo authTokenInfo;
    /**
     * Primitive flag that defaults to false when never set.
     */
    private boolean mobileMiFlag;
    /**
     * Declared as HashMap, not Map, so the setter accepts only a HashMap and the getter exposes
     * that concrete type, keyed by string to LimitConditions.
     */
    private HashMap<String, LimitConditions> appSetting;
    private ConfigInformation configInformation;

    public ComUserinfo getComUserinfo() {
        return comUserinfo;
    }

    public void setComUserinfo(ComUserinfo comUserinfo) {
        this.comUserinfo = comUserinfo;
    }

    public ComAccount getComAccount() {
        return comAccount;
    }

    public void setComAccount(ComAccount comAccount) {
        this.comAccount = comAccount;
    }

    public ComVehicleInfo getComVehicleInfo() {
        return comVehicleInfo;
    }

    public void setComVehicleInfo(ComVehicleInfo comVehicleInfo) {
        this.comVehicleInfo = comVehicleInfo;
    }

    public int getPscId() {
        return pscId;
    }

    public void setPscId(int pscId) {
        this.pscId = pscId;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getGpsToken() {
        return gpsToken;
    }

    public void setGpsToken(String gpsToken) {
        this.gpsToken = gpsToken;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<Integer> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Integer> roleList) {
        this.roleList = roleList;
    }

    public List<MobileMoudleRel> getMobileMoudleRels() {
        return mobileMoudleRels;
    }

    public void setMobileMoudleRels(List<MobileMoudleRel> mobileMoudleRels) {
        this.mobileMoudleRels = mobileMoudleRels;
    }

    public List<CompanyInfoList> getCompanyInfoList() {
        return companyInfoList;
    }

    public void setCompanyInfoList(List<CompanyInfoList> companyInfoList) {
        this.companyInfoList = companyInfoList;
    }

    public AuthTokenInfo getAuthTokenInfo() {
        return authTokenInfo;
    }

    public void setAuthTokenInfo(AuthTokenInfo authTokenInfo) {
        this.authTokenInfo = authTokenInfo;
    }

    public boolean isMobileMiFlag() {
        return mobileMiFlag;
    }

    public void setMobileMiFlag(boolean mobileMiFlag) {
        this.mobileMiFlag = mobileMiFlag;
    }

    public HashMap<String, LimitConditions> getAppSetting() {
        return appSetting;
    }

    public void setAppSetting(HashMap<String, LimitConditions> appSetting) {
        this.appSetting = appSetting;
    }

    public ConfigInformation getConfigInformation() {
        return configInformation;
    }

    public void setConfigInformation(ConfigInformation configInformation) {
        this.configInformation = configInformation;
    }
}
