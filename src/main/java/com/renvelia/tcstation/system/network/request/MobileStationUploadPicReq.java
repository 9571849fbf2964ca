/*
 * Describes a station picture upload: an id plus two type codes preset to the station-picture
 * values.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 上传微站图片
 */
public class MobileStationUploadPicReq extends TCStationBaseReq {
	private static final long serialVersionUID = 1844781340002378062L;

	/**
	 * Primitive int, so it reads 0 until setId is called; the two preset codes mean a station
	 * picture upload only needs id set.
	 */
	private int id;
	private int tableNameType = 1; // 微站图片传 1
	private int uploadFileType = 11;// 11(微站图片类型)

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTableNameType() {
		return tableNameType;
	}

	public void setTableNameType(int tableNameType) {
		this.tableNameType = tableNameType;
	}

	public int getUploadFileType() {
		return uploadFileType;
	}

	public void setUploadFileType(int uploadFileType) {
		this.uploadFileType = uploadFileType;
	}

}
