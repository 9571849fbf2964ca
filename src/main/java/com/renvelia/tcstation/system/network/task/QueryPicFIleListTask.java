/*
 * Queries the picture file list from the attachment service: a MobieStationQueryPicFileListReq
 * goes out through the base task, and the reply is parsed into MobileStationQueryPicRes.
 */
package com.renvelia.tcstation.system.network.task;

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
	protected MobileStationQueryPicRes parseResponse(String respContent) throws Exception {
		return JSON.parseObject(respContent, MobileStationQueryPicRes.class);
	}


	@Override
	protected String getURLPath() {
		// One of the few paths here that sits outside /mobileStation; it addresses the shared
		// attachment endpoint.
		return "/attachment/queryPicFileList";
	}
}
