/*
 * Serializable record of one company link for an account: company ID, company account ID and name,
 * plus the company's mobile modules, with getters and setters only.
 */
package com.renvelia.global.common;

import java.io.Serializable;
import java.util.List;

/**
 * 账号所属企业信息
 */
public class CompanyInfoList implements Serializable {

    private Integer companyID;
    private Integer companyAccountId;
    private String companyAccountName;
    /**
     * Same entry type as UserBean's mobileMoudleRels; the two lists are stored separately and
     * nothing here merges them.
     */
    private List<MobileMoudleRel> mobileMoudleRels;

    public Integer getCompanyID() {
        return companyID;
    }

    public void setCompanyID(Integer companyID) {
        this.companyID = companyID;
    }

    public Integer getCompanyAccountId() {
        return companyAccountId;
    }

    public void setCompanyAccountId(Integer companyAccountId) {
        this.companyAccountId = companyAccountId;
    }

    public String getCompanyAccountName() {
        return companyAccountName;
    }

    public void setCompanyAccountName(String companyAccountName) {
        this.companyAccountName = companyAccountName;
    }

    public List<MobileMoudleRel> getMobileMoudleRels() {
        return mobileMoudleRels;
    }

    public void setMobileMoudleRels(List<MobileMoudleRel> mobileMoudleRels) {
        this.mobileMoudleRels = mobileMoudleRels;
    }
}
