/*
 * Describes a picture upload request: an id plus two numeric codes that say which kind of record
 * the file attaches to and which kind of upload it is. Both codes start at defaults, so a caller
 * only has to set them when the case differs.
 */
package com.renvelia.tcys.system.network.request;

public class MobileStationUploadPicReq extends CityTransportBaseReq {

	private static final long serialVersionUID = 1844781340002378062L;
	/**
	 * id
	 */
	private int id;
	/**
	 * 上传文件  类型 1 委托单  2 运单 3 途经点
	 */
	private int tableNameType = 1;

	/**
	 * 上传文件类型 11 客户上传 12 货源车回单 13 货源货回单 14 货源委托
	 */
	private int uploadFileType = 11;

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
