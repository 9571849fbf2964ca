/*
 * Fetches one dictionary list from the server and turns the reply into a DictionaryRes whose data
 * is a list of code and name pairs. The request's dicType decides which reply class fastjson
 * parses the body into. For dicType 1 to 5, the reply's response code, message and request id are
 * copied into a new DictionaryRes, and each parsed entry becomes a DictionaryBean. dicType 6 is
 * parsed straight into DictionaryRes, and any other value gives null.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.network.ComCurrencyBean;
import com.renvelia.global.network.ComGoodsType;
import com.renvelia.global.network.ComReasonBean;
import com.renvelia.global.network.ComUnitBean;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.global.network.DictionaryReq;
import com.renvelia.tcys.system.network.response.ComCurrencyRes;
import com.renvelia.global.network.ComGoodsTypeRes;
import com.renvelia.tcys.system.network.response.ComReasonRes;
import com.renvelia.tcys.system.network.response.ComUnitRes;
import com.renvelia.global.network.DictionaryRes;

import java.util.ArrayList;

public class QueryDictionaryTask extends BaseStationTask<DictionaryReq, DictionaryRes> {

	public QueryDictionaryTask(DictionaryReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * Both dicType and characterType are read from the request field, so they must be set on the
	 * request object. A malformed body makes JSON.parseObject throw, and that exception leaves
	 * this method.
	 */
	@Override
	protected DictionaryRes parseResponse(String result) throws Exception {
        DictionaryRes queryDicRes = null;
        DictionaryRes cityDic;
        switch (request.getDicType()) {
            case 1:
            // dicType 1 and 2 fall through to one branch: both parse as ComReasonRes, with getId
            // giving each code and getReason each name.
            case 2:
                ComReasonRes comReasonRes = JSON.parseObject(result, ComReasonRes.class);

                queryDicRes = new DictionaryRes();
                queryDicRes.setResponseCode(comReasonRes.getResponseCode());
                queryDicRes.setResponseMessage(comReasonRes.getResponseMessage());
                queryDicRes.setReqId(comReasonRes.getRequestId());
                // The list is created before the loop so that each add has a target. An empty
                // reply list therefore yields an empty list rather than null, and entries keep the
                // reply's order.
                queryDicRes.setData(new ArrayList<DictionaryBean>());
                for (ComReasonBean bean : comReasonRes.getData()) {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(bean.getId());
                    item.setName(bean.getReason());
                    queryDicRes.getData().add(item);
                }
                return queryDicRes;

            case 3:
                ComGoodsTypeRes comGoodsTypeRes = JSON.parseObject(result, ComGoodsTypeRes.class);

                queryDicRes = new DictionaryRes();
                queryDicRes.setResponseCode(comGoodsTypeRes.getResponseCode());
                queryDicRes.setResponseMessage(comGoodsTypeRes.getResponseMessage());
                queryDicRes.setReqId(comGoodsTypeRes.getRequestId());
                queryDicRes.setData(new ArrayList<DictionaryBean>());
                for (ComGoodsType goodsType : comGoodsTypeRes.getData()) {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(goodsType.getTypeCode());
                    // characterType 3 takes getTypeEn and any other value takes getTypeCh; for
                    // example, characterType 1 fills the name from getTypeCh. The unit and
                    // currency branches below use the same rule.
                    item.setName(request.getCharacterType() == 3 ? goodsType.getTypeEn() : goodsType.getTypeCh());
                    queryDicRes.getData().add(item);
                }
                return queryDicRes;

            case 4:
                ComUnitRes comUnitRes = JSON.parseObject(result, ComUnitRes.class);

                queryDicRes = new DictionaryRes();
                queryDicRes.setResponseCode(comUnitRes.getResponseCode());
                queryDicRes.setResponseMessage(comUnitRes.getResponseMessage());
                queryDicRes.setReqId(comUnitRes.getRequestId());
                queryDicRes.setData(new ArrayList<DictionaryBean>());
                for (ComUnitBean bean : comUnitRes.getData()) {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(bean.getUnitCode());
                    item.setName(request.getCharacterType() == 3 ? bean.getUnitEn() : bean.getUnitCh());
                    queryDicRes.getData().add(item);
                }
                return queryDicRes;

            case 5:
                ComCurrencyRes comCurrencyRes = JSON.parseObject(result, ComCurrencyRes.class);

                queryDicRes = new DictionaryRes();
                queryDicRes.setResponseCode(comCurrencyRes.getResponseCode());
                queryDicRes.setResponseMessage(comCurrencyRes.getResponseMessage());
                queryDicRes.setReqId(comCurrencyRes.getRequestId());
                queryDicRes.setData(new ArrayList<DictionaryBean>());
                for (ComCurrencyBean bean : comCurrencyRes.getData()) {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(bean.getCurrencyCode());
                    item.setName(request.getCharacterType() == 3 ? bean.getCurrencyEn() : bean.getCurrencyCh());
                    queryDicRes.getData().add(item);
                }
                return queryDicRes;

            case 6:
                // The body is returned as parsed, with no copying and no name choice, so
                // characterType has no effect for dicType 6.
                cityDic = JSON.parseObject(result, DictionaryRes.class);
                return cityDic;

            // Any dicType outside 1 to 6 returns null without reading the body.
            default:
                return null;
        }
	}

	@Override
	protected String getURLPath() {
		return "/dictionary/queryDictionary";
	}

}
