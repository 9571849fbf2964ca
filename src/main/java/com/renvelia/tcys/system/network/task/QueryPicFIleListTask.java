/*
 * Asks the attachment endpoint for a list of picture files, sending a
 * MobieStationQueryPicFileListReq and parsing the reply with fastjson into a
 * MobileStationQueryPicRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.MobieStationQueryPicFileListReq;
import com.renvelia.cityexpress.system.network.response.MobileStationQueryPicRes;

public class QueryPicFIleListTask extends 
		BaseStationTask<MobieStationQueryPicFileListReq, MobileStationQueryPicRes> {

	public QueryPicFIleListTask(MobieStationQueryPicFileListReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected MobileStationQueryPicRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,MobileStationQueryPicRes.class);
	}

	/**
	 * Unlike the other tasks in this package, this path is not under the mobileStation prefix; it
	 * sits under the attachment path.
	 */
	@Override
	protected String getURLPath() {
		return "/attachment/queryPicFileList";
	}

}
