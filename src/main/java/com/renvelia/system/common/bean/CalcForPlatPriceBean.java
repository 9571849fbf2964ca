/*
 * Describes one order sent for batch platform pricing: which booking it is, its business and
 * pricing-object types, a system flag, and the receiving and paying accounts. The accessors only
 * store and return their fields. Callers fill an instance in before handing it on.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/**
 * 平台计价（批量）的一笔订单：计价对象、业务类型和收付双方
 */
public class CalcForPlatPriceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String busiBookNo;
    /**
     * Both type codes are primitive ints, so a code that was never set reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int busiType;
    private int calcObjectType;
    private String systemFlag;
    /**
     * Keep the payee and payer codes apart when filling the bean, because swapping them reverses
     * the direction of the charge.
     */
    private String gFUserFromCode;// 收款方帐号
    private String gFUserToCode;// 付款方帐号

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public int getCalcObjectType() {
        return calcObjectType;
    }

    public void setCalcObjectType(int calcObjectType) {
        this.calcObjectType = calcObjectType;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getgFUserFromCode() {
        return gFUserFromCode;
    }

    public void setgFUserFromCode(String gFUserFromCode) {
        this.gFUserFromCode = gFUserFromCode;
    }

    public String getgFUserToCode() {
        return gFUserToCode;
    }

    public void setgFUserToCode(String gFUserToCode) {
        this.gFUserToCode = gFUserToCode;
    }
}
