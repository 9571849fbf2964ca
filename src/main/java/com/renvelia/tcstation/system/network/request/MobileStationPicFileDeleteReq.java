/*
 * Carries the id of one picture file to delete, as a string.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 删除图片请求参数
 */
public class MobileStationPicFileDeleteReq extends TCStationBaseReq {

	private String picFileId;

	public String getPicFileId() {
		return picFileId;
	}
	public void setPicFileId(String picFileId) {
		this.picFileId = picFileId;
	}
}
