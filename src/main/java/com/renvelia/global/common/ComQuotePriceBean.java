/*
 * Adds one BigDecimal field, prevPointValue, to everything ComQuotePrice carries, with a plain
 * getter and setter.
 */
package com.renvelia.global.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @ClassName: ComQuotePriceBean
 * @Description:
 * 货源抢单扩展类 包含附加的历史价格
 */
public class ComQuotePriceBean extends ComQuotePrice implements Serializable {

	/**
	 * A fixed id keeps serialized instances readable across rebuilds.
	 */
	private static final long serialVersionUID = -984615614652831481L;

	private BigDecimal	prevPointValue;

	public BigDecimal getPrevPointValue() {
		return prevPointValue;
	}

	public void setPrevPointValue(BigDecimal prevPointValue) {
		this.prevPointValue = prevPointValue;
	}
}
