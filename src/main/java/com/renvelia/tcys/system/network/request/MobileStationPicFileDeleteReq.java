/*
 * Carries the id of one picture file for a delete request, on top of the shared city-transport
 * request fields.
 */
package com.renvelia.tcys.system.network.request;

public class MobileStationPicFileDeleteReq extends CityTransportBaseReq{

    /**
	 * 图片文件id
	 */
	private String picFileId;

	public String getPicFileId() {
		return picFileId;
	}

	public void setPicFileId(String picFileId) {
		this.picFileId = picFileId;
	}
	
}
