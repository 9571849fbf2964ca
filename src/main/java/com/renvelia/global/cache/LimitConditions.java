/*
 * Serializable holder for one distance limit, kept as a boxed Integer.
 */
package com.renvelia.global.cache;

import java.io.Serializable;

public class LimitConditions implements Serializable{
	
	/*最大运输距离*/
	private Integer distanceLimit ;

	/**
	 * Returns null until the setter has been called.
	 */
	public Integer getDistanceLimit() {
		return distanceLimit;
	}

	public void setDistanceLimit(Integer distanceLimit) {
		this.distanceLimit = distanceLimit;
	}
	
	
	
	
}
