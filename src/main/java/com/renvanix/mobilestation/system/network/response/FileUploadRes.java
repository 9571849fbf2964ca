/*
 * Response for a file upload whose payload is one FileUploadBean, stored and returned through the
 * data field.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvanix.mobilestation.system.common.FileUploadBean;

/**
 * 上传文件返回参数
 *
 */
public class FileUploadRes extends BaseResBean {

	private FileUploadBean data;

	public FileUploadBean getdata()
	{
		return data;
	}

	public void setData(FileUploadBean data)
	{
		this.data = data;
	}
}
