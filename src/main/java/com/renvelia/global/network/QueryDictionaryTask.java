/*
 * Queries a dictionary and turns each kind of reply into one common DictionaryRes of code and name
 * entries. The request's dicType decides how the same JSON is read. Types 1 and 2 are read as
 * reasons, 3 as goods types, 4 as units and 5 as currencies, each mapped entry by entry. Type 6 is
 * parsed straight into DictionaryRes. For goods types, units and currencies, the name language
 * follows the request's character type.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.define.SystemDefine;

import java.util.ArrayList;

public class QueryDictionaryTask extends BaseStationTask<DictionaryReq, DictionaryRes> {

	public QueryDictionaryTask(DictionaryReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected DictionaryRes parseResponse(String jsonString) throws Exception {
		// Stays null for any dicType other than 1 to 6, and then null is returned to the caller.
		DictionaryRes response = null;
		ComGoodsTypeRes goodsTypeRes;
		ComUnitRes comUnitRes;
		ComCurrencyRes currencyRes;
		ComReasonRes reasonRes;
		// 字符类型 3 取英文名称，其余取中文名称
		switch (request.getDicType()) {
		// Reasons have no language variants: the id becomes the code and the reason text becomes
		// the name, whatever the character type.
		case 1:
		case 2:
			reasonRes = JSON.parseObject(jsonString, ComReasonRes.class);
			response = new DictionaryRes();
			// Response code, message and request id are copied from the typed reply so callers see
			// them on DictionaryRes; the request id is stored as reqId.
			response.setResponseCode(reasonRes.getResponseCode());
			response.setResponseMessage(reasonRes.getResponseMessage());
			response.setReqId(reasonRes.getRequestId());

			response.setData(new ArrayList<DictionaryBean>());
			// An empty data list gives a response with an empty list. A null list makes the loop
			// throw, and the exception leaves parseResponse.
			for (ComReasonBean bean : reasonRes.getData()) {
				DictionaryBean dic = new DictionaryBean();
				dic.setCode(bean.getId());
				dic.setName(bean.getReason());
				response.getData().add(dic);
			}
			break;
		case 3:
			goodsTypeRes = JSON.parseObject(jsonString, ComGoodsTypeRes.class);
			response = new DictionaryRes();
			response.setResponseCode(goodsTypeRes.getResponseCode());
			response.setResponseMessage(goodsTypeRes.getResponseMessage());
			response.setReqId(goodsTypeRes.getRequestId());

			response.setData(new ArrayList<DictionaryBean>());
			for (ComGoodsType bean : goodsTypeRes.getData()) {
				DictionaryBean dic = new DictionaryBean();
				dic.setCode(bean.getTypeCode());
				// Only goods types carry moduleCodes over; the other types leave it unset on the
				// DictionaryBean.
				dic.setModuleCodes(bean.getModuleCodes());
				// Example: a request whose character type equals DICTIONARY_CHARACTER_ENGLISH
				// names each goods type by typeEn; any other value names it by typeCh.
				if (request.getCharacterType() == SystemDefine.DICTIONARY_CHARACTER_ENGLISH) {
					dic.setName(bean.getTypeEn());
				} else {
					dic.setName(bean.getTypeCh());
				}
				response.getData().add(dic);
			}
			break;
		// Units use unitCode as the code and pick unitEn or unitCh by the same character-type
		// test.
		case 4:
			comUnitRes = JSON.parseObject(jsonString, ComUnitRes.class);
			response = new DictionaryRes();
			response.setResponseCode(comUnitRes.getResponseCode());
			response.setResponseMessage(comUnitRes.getResponseMessage());
			response.setReqId(comUnitRes.getRequestId());

			response.setData(new ArrayList<DictionaryBean>());
			for (ComUnitBean bean : comUnitRes.getData()) {
				DictionaryBean dic = new DictionaryBean();
				dic.setCode(bean.getUnitCode());
				if (request.getCharacterType() == SystemDefine.DICTIONARY_CHARACTER_ENGLISH) {
					dic.setName(bean.getUnitEn());
				} else {
					dic.setName(bean.getUnitCh());
				}
				response.getData().add(dic);
			}
			break;

		// Currencies use currencyCode as the code and pick currencyEn or currencyCh the same way.
		case 5:
			currencyRes = JSON.parseObject(jsonString, ComCurrencyRes.class);
			response = new DictionaryRes();
			response.setResponseCode(currencyRes.getResponseCode());
			response.setResponseMessage(currencyRes.getResponseMessage());
			response.setReqId(currencyRes.getRequestId());

			response.setData(new ArrayList<DictionaryBean>());
			for (ComCurrencyBean bean : currencyRes.getData()) {
				DictionaryBean dic = new DictionaryBean();
				dic.setCode(bean.getCurrencyCode());
				if (request.getCharacterType() == SystemDefine.DICTIONARY_CHARACTER_ENGLISH) {
					dic.setName(bean.getCurrencyEn());
				} else {
					dic.setName(bean.getCurrencyCh());
				}
				response.getData().add(dic);
			}
			break;
		case 6:
			// Type-6 replies already have the DictionaryRes shape, so no mapping or copying is
			// done.
			response = JSON.parseObject(jsonString, DictionaryRes.class);
			break;

		// Any other type skips parsing entirely.
		default:
			break;

		}

		return response;
	}

	@Override
	protected String getURLPath() {
		return "/dictionary/queryDictionary";
	}

}
