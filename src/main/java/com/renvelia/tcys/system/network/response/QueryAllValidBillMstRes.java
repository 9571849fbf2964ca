/*
 * Returns a paged list of valid bills and can turn any such list into selectable group entries for
 * display.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.wallet.system.model.payment.GroupValidBean;
import com.renvelia.wallet.system.model.payment.ValidBean;

import java.util.ArrayList;
import java.util.List;

public class QueryAllValidBillMstRes extends BaseResPageBean {

	private static final long serialVersionUID = -5327872762900326575L;

	private List<ValidBean> data;

	private List<GroupValidBean> groupData;

	/**
	 * @return the data
	 */
	public List<ValidBean> getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<ValidBean> data) {
		this.data = data;
	}

	/**
	 * 将每条单据包装为未选中的分组项
	 *
	 * @param data
	 */
	public List<GroupValidBean> getGroupData(List<ValidBean> data) {
		groupData = new ArrayList<GroupValidBean>();
		if (data != null && !data.isEmpty()) {
			for (int i = 0; i < data.size(); i++) {
				GroupValidBean groupValidBean = new GroupValidBean();
				groupValidBean.setIsChoosed(false);
				groupValidBean.setValidBean(data.get(i));
				groupData.add(groupValidBean);
			}
		}
		return groupData;
	}



}
