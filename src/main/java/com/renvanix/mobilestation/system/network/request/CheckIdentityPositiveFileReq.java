/*
 * Request parameters for checking a front-side identity file: the file is given by its int id and
 * is sent with an area string.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 身份证正面文件校验请求参数
 *
 */
public class CheckIdentityPositiveFileReq extends BaseReqBean {

	private int identityPositiveFileId;

	private String area;

	public int getIdentityPositiveFileId() {
		return identityPositiveFileId;
	}

	public void setIdentityPositiveFileId(int identityPositiveFileId) {
		this.identityPositiveFileId = identityPositiveFileId;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

}
