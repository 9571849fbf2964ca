/*
 * Response wrapper holding one MsgResult as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.common.MsgResult;
import com.renvelia.global.network.BaseResBean;

public class SendOrderMessageNoticeRes extends BaseResBean {

	private static final long serialVersionUID = 6692887748078160095L;

	/**
	 * Stays null until setData assigns it.
	 */
	private MsgResult data ;

	public MsgResult getData() {
		return data;
	}

	public void setData(MsgResult data) {
		this.data = data;
	}



	
	
	
	
}
