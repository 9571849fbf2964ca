/*
 * Runs an income query. The constructor passes the MiStationYesterdayIncomeReq and the callback up
 * to the base task, and the two overrides tell it where to send the request and how to decode the
 * reply.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MiStationYesterdayIncomeReq;
import com.renvelia.tcstation.system.network.response.MiStationYesterdayIncomeRes;

public class MiStationYesterdayIncomeTask extends
BaseStationTask<MiStationYesterdayIncomeReq , MiStationYesterdayIncomeRes>{

	public MiStationYesterdayIncomeTask(MiStationYesterdayIncomeReq body,
			IResponseListener callback) {
		super(body, callback);
	}

	@Override
	protected MiStationYesterdayIncomeRes parseResponse(String resStr)
			throws Exception {
		// Maps the JSON reply onto MiStationYesterdayIncomeRes; a malformed body throws out of
		// this method.
		return JSON.parseObject(resStr, MiStationYesterdayIncomeRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mistation/income/query";
	}

}
