/*
 * Login response whose data is a UserResBean, with a fixed serialVersionUID so serialized forms
 * stay stable.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.UserResBean;

/**
 * 移动站登录返回实体类
 */
public class MobileStationLoginRes extends BaseResBean {

	private static final long serialVersionUID = -892045306032222066L;
	
	private UserResBean data;

	public UserResBean getData() {
		return data;
	}

	public void setData(UserResBean data) {
		this.data = data;
	}

}
