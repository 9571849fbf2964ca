/*
 * Mutable bean that carries a waybill number, a system business number, a pickup person code and a
 * reward amount, each read and written through its own accessor pair.
 */
package com.renvelia.global.common;

import java.math.BigDecimal;

public class AppendNewsBean {
	
	private String docNo;				//运单号
	
	private String systemBusinessNo;	//系统商编号
	
	private String recPscCode; 			//揽件人编号
    
    /**
     * BigDecimal keeps the reward amount exact for money arithmetic.
     */
    private BigDecimal rewardMoney; 	//揽件奖励
	
	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getSystemBusinessNo() {
		return systemBusinessNo;
	}

	public void setSystemBusinessNo(String systemBusinessNo) {
		this.systemBusinessNo = systemBusinessNo;
	}

	public String getRecPscCode() {
		return recPscCode;
	}

	public void setRecPscCode(String recPscCode) {
		this.recPscCode = recPscCode;
	}

	public BigDecimal getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(BigDecimal rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

}
