/*
 * Sends an OrderOnePriceReq to the order one-price endpoint and decodes the reply into
 * OrderOnePriceRes, a response class imported from the wallet package rather than this one.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.OrderOnePriceReq;
import com.renvelia.wallet.system.network.response.OrderOnePriceRes;

/**
 * <p>获取一口价</p>
 */
public class OrderOnePriceTask extends BaseStationTask<OrderOnePriceReq, OrderOnePriceRes> {

	public OrderOnePriceTask(OrderOnePriceReq body, IResponseListener callback) {
		super(body, callback);
	}

	@Override
	protected OrderOnePriceRes parseResponse(String resStr) throws Exception {
		// A malformed reply throws out of this method through the declared throws clause.
		return JSON.parseObject(resStr, OrderOnePriceRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/order/orderOnePrice";
	}

}
