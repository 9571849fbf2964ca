/*
 * Paged response with a list of ValidBean entries; getGroupData turns a list into unselected
 * GroupValidBean wrappers.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.wallet.system.model.payment.GroupValidBean;
import com.renvelia.wallet.system.model.payment.ValidBean;

import java.util.ArrayList;
import java.util.List;

public class QueryAllValidBillMstRes extends BaseResPageBean {

	private static final long serialVersionUID = -5327872762900326575L;

	private List<ValidBean> data;
	private List<GroupValidBean> groupData;

	public List<ValidBean> getData() {
		return data;
	}

	public void setData(List<ValidBean> data) {
		this.data = data;
	}
	
	
	/**
	 * Uses the argument, not the stored data; three ValidBeans give three wrappers in the same
	 * order, and null or empty input returns an empty list, not null.
	 */
	public List<GroupValidBean> getGroupData(List<ValidBean> data) {
		this.groupData = new ArrayList<GroupValidBean>();
		if(data != null && !data.isEmpty()){
			for(int i=0;i<data.size();i++){
				GroupValidBean groupValidBean = new GroupValidBean();
				groupValidBean.setIsChoosed(false);
				groupValidBean.setValidBean(data.get(i));
				groupData.add(groupValidBean);
			}
		}
		return groupData;
	}

}
