/*
 * Fetches dictionary entries from one endpoint and converts the differently shaped replies into a
 * single DictionaryRes made of code/name pairs. The base task supplies the request. Its dictionary
 * type picks which reply class to parse, and its character type picks the name language.
 * parseResponse then copies the response code, message and request id, and rebuilds the data list.
 * Callers therefore handle one DictionaryRes shape for dictionary types 1 to 6.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.ComCurrencyBean;
import com.renvelia.global.network.ComGoodsType;
import com.renvelia.global.network.ComReasonBean;
import com.renvelia.global.network.ComUnitBean;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.global.network.DictionaryReq;
import com.renvelia.tcstation.system.network.response.ComCurrencyRes;
import com.renvelia.global.network.ComGoodsTypeRes;
import com.renvelia.tcstation.system.network.response.ComReasonRes;
import com.renvelia.tcstation.system.network.response.ComUnitRes;
import com.renvelia.global.network.DictionaryRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询字典数据
 */
public class QueryDictionaryTask extends BaseStationTask<DictionaryReq, DictionaryRes> {

	public QueryDictionaryTask(DictionaryReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * Reads request.getDicType() at parse time, so the request's type must still match the one
	 * that was sent. Types 1 to 5 are mapped by hand, and type 6 already has the target shape. Any
	 * other type returns null rather than throwing.
	 */
	@Override
	protected DictionaryRes parseResponse(String respContent) throws Exception {

		// 按字典类型转换为统一的 DictionaryRes；语言类型 3 取英文名称
		switch (request.getDicType()) {
		case 1:
		// Types 1 and 2 share the reason layout. Reasons have no language variants, so the
		// character type is not consulted in this branch.
		case 2:
			ComReasonRes comReasonRes = JSON.parseObject(respContent, ComReasonRes.class);

			DictionaryRes dictionaryRes = new DictionaryRes();

			dictionaryRes.setResponseCode(comReasonRes.getResponseCode());
			dictionaryRes.setResponseMessage(comReasonRes.getResponseMessage());
			// The response code, message and request id are copied before the entries. The source
			// getter is getRequestId, while the target setter is setReqId.
			dictionaryRes.setReqId(comReasonRes.getRequestId());

			List<DictionaryBean> dataBeans = new ArrayList<DictionaryBean>();
			// Entries keep the server's order; id becomes code and reason becomes name. The loop
			// needs getData() to be non-null, because a null list throws NullPointerException.
			for (ComReasonBean dataBean : comReasonRes.getData()) {
				DictionaryBean bean = new DictionaryBean();
				bean.setCode(dataBean.getId());
				bean.setName(dataBean.getReason());
				dataBeans.add(bean);
			}

			dictionaryRes.setData(dataBeans);

			return dictionaryRes;

		case 3:
			ComGoodsTypeRes comGoodsTypeRes = JSON.parseObject(respContent, ComGoodsTypeRes.class);

			DictionaryRes dictionaryRes0 = new DictionaryRes();

			dictionaryRes0.setResponseCode(comGoodsTypeRes.getResponseCode());
			dictionaryRes0.setResponseMessage(comGoodsTypeRes.getResponseMessage());
			dictionaryRes0.setReqId(comGoodsTypeRes.getRequestId());

			List<DictionaryBean> dataBeans0 = new ArrayList<DictionaryBean>();
			for (ComGoodsType dataBean : comGoodsTypeRes.getData()) {
				DictionaryBean bean = new DictionaryBean();
				bean.setCode(dataBean.getTypeCode());
				// Only character type 3 selects the English name; any other value, including 0,
				// falls back to the Ch field. Example: a request with type 3 yields getTypeEn(),
				// while type 1 yields getTypeCh().
				if (request.getCharacterType() == 3) {
					bean.setName(dataBean.getTypeEn());
				} else {
					bean.setName(dataBean.getTypeCh());
				}
				dataBeans0.add(bean);
			}

			dictionaryRes0.setData(dataBeans0);

			return dictionaryRes0;

		case 4:
			ComUnitRes comUnitRes = JSON.parseObject(respContent, ComUnitRes.class);

			DictionaryRes dictionaryRes1 = new DictionaryRes();

			dictionaryRes1.setResponseCode(comUnitRes.getResponseCode());
			dictionaryRes1.setResponseMessage(comUnitRes.getResponseMessage());
			dictionaryRes1.setReqId(comUnitRes.getRequestId());

			List<DictionaryBean> dataBeans1 = new ArrayList<DictionaryBean>();
			// Follows the same header-copy and per-entry pattern as goods types, taking the unit
			// code and the unit names.
			for (ComUnitBean dataBean : comUnitRes.getData()) {
				DictionaryBean bean = new DictionaryBean();
				bean.setCode(dataBean.getUnitCode());
				if (request.getCharacterType() == 3) {
					bean.setName(dataBean.getUnitEn());
				} else {
					bean.setName(dataBean.getUnitCh());
				}
				dataBeans1.add(bean);
			}

			dictionaryRes1.setData(dataBeans1);

			return dictionaryRes1;

		case 5:
			ComCurrencyRes comCurrencyRes = JSON.parseObject(respContent, ComCurrencyRes.class);

			DictionaryRes dictionaryRes2 = new DictionaryRes();

			dictionaryRes2.setResponseCode(comCurrencyRes.getResponseCode());
			dictionaryRes2.setResponseMessage(comCurrencyRes.getResponseMessage());
			dictionaryRes2.setReqId(comCurrencyRes.getRequestId());

			List<DictionaryBean> dataBeans2 = new ArrayList<DictionaryBean>();
			for (ComCurrencyBean dataBean : comCurrencyRes.getData()) {
				DictionaryBean bean = new DictionaryBean();
				bean.setCode(dataBean.getCurrencyCode());
				if (request.getCharacterType() == 3) {
					bean.setName(dataBean.getCurrencyEn());
				} else {
					bean.setName(dataBean.getCurrencyCh());
				}
				dataBeans2.add(bean);
			}

			dictionaryRes2.setData(dataBeans2);

			return dictionaryRes2;

		case 6:
			// Type 6 replies already match DictionaryRes, so fastjson maps them directly with no
			// per-entry rewriting.
			return JSON.parseObject(respContent, DictionaryRes.class);
		}

		// Reached for any dictionary type outside 1 to 6; the null is returned as is.
		return null;
	}

	@Override
	protected String getURLPath() {
		return "/dictionary/queryDictionary";
	}

}
