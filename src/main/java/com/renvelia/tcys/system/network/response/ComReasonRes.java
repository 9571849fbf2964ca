/*
 * Returns a list of common reason entries inside the shared response base; getData yields null,
 * not an empty list, when nothing was assigned.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComReasonBean;

import java.util.List;

/**
 * 
 * <pre>
 * 功能说明: 通用的原因
 * </pre>
 */
public class ComReasonRes extends BaseResBean {
    
    private static final long serialVersionUID = -3126581965932097243L;

    private List<ComReasonBean> data;

	public List<ComReasonBean> getData() {
		return data;
	}

	public void setData(List<ComReasonBean> data) {
		this.data = data;
	}
}
