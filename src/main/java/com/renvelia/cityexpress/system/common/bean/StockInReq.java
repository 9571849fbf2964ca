/*
 * Holds one entry made of a business number and its tag, a scanned number, a selection flag, and a
 * box number with the total box count. Each field has a plain getter and setter.
 */
package com.renvelia.cityexpress.system.common.bean;

public class StockInReq {
    private String busiNoTag;
    /**
     * 认领码
     */
    private String busiBookNo;
    /**
     * 是否选中
     */
    private boolean isChecked;
    /**
     * 货柜扫描
     */
    private String scanBusiBookNo;

    /**
     * 第几箱。
     */
    private Integer boxNum;

    /**
     * 总箱数
     */
    private Integer totalBoxCount;


    public String getBusiNoTag() {
        return busiNoTag;
    }

    public void setBusiNoTag(String busiNoTag) {
        this.busiNoTag = busiNoTag;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The field is named isChecked, but the accessors expose it as the property checked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getScanBusiBookNo() {
        return scanBusiBookNo;
    }

    public void setScanBusiBookNo(String scanBusiBookNo) {
        this.scanBusiBookNo = scanBusiBookNo;
    }

    /**
     * Box number and total are Integer and start as null; unboxing either into an int before it is
     * set throws NullPointerException.
     */
    public Integer getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(Integer boxNum) {
        this.boxNum = boxNum;
    }

    public Integer getTotalBoxCount() {
        return totalBoxCount;
    }

    public void setTotalBoxCount(Integer totalBoxCount) {
        this.totalBoxCount = totalBoxCount;
    }
}
