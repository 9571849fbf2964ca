/*
 * Response type with no data field; its one added value is a BigDecimal named mistationIncome.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

import java.math.BigDecimal;

public class MiStationYesterdayIncomeRes extends BaseResBean {

	/**
	 * BigDecimal keeps the value in exact decimal form rather than binary floating point.
	 */
	private BigDecimal mistationIncome;

	public BigDecimal getMistationIncome() {
		return mistationIncome;
	}

	public void setMistationIncome(BigDecimal mistationIncome) {
		this.mistationIncome = mistationIncome;
	}
	
}
