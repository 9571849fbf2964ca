/*
 * Returns a list of currency beans inside the shared response base; the list is null, not empty,
 * until setData is called.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.ComCurrencyBean;

import java.util.List;

public class ComCurrencyRes extends BaseResBean{

    private static final long serialVersionUID = 6770981117678675854L;
    
    private List<ComCurrencyBean> data;

    public List<ComCurrencyBean> getData() {
		return data;
	}

	public void setData(List<ComCurrencyBean> data) {
		this.data = data;
	}
}
