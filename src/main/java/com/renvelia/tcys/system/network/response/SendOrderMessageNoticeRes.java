/*
 * Returns the MsgResult of sending an order message notice, held in the shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.common.MsgResult;
import com.renvelia.global.network.BaseResBean;

public class SendOrderMessageNoticeRes extends BaseResBean {

	private static final long serialVersionUID = 6692887748078160095L;

	private MsgResult data;

	public MsgResult getData() {
		return data;
	}

	public void setData(MsgResult data) {
		this.data = data;
	}

}
