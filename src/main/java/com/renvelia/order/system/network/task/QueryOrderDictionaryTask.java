/*
 * Fetches a dictionary from /dictionary/queryDictionary and turns whichever reply format arrives
 * into one OrderDictionaryRes made of code/name DictionaryBean pairs. The request's dicType picks
 * the bean class that parseResponse decodes into, so the same request object that was sent also
 * steers decoding. Its characterType chooses between the En and Ch variants where the source bean
 * has both. The response code, message and request id are copied over unchanged, so goods types,
 * units, currencies, reasons and car types all reach callers in one shape.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.bean.CarType;
import com.renvelia.order.system.bean.CarTypeResponse;
import com.renvelia.global.network.ComCurrencyBean;
import com.renvelia.global.network.ComGoodsType;
import com.renvelia.global.network.ComReasonBean;
import com.renvelia.global.network.ComUnitBean;
import com.renvelia.global.network.DictionaryBean;
import com.renvelia.order.system.network.request.OrderDictionaryReq;
import com.renvelia.order.system.network.response.ComCurrencyRes;
import com.renvelia.global.network.ComGoodsTypeRes;
import com.renvelia.order.system.network.response.ComReasonRes;
import com.renvelia.order.system.network.response.ComUnitRes;
import com.renvelia.order.system.network.response.OrderDictionaryRes;

import java.util.ArrayList;

public class QueryOrderDictionaryTask extends BaseOrderTask<OrderDictionaryReq, OrderDictionaryRes>
{

    public QueryOrderDictionaryTask(OrderDictionaryReq request, IResponseListener responseListener)
    {
        super(request, responseListener);
    }

    @Override
    protected OrderDictionaryRes parseResponse(String json) throws Exception
    {
        // The request here is the field inherited from the base class. Its dicType has to match
        // the JSON format the server sends back, because each case assumes a different reply bean.
        switch (request.getDicType())
        {
            case 3: // 货物品名信息字典解析
            {
                ComGoodsTypeRes resp = JSON.parseObject(json, ComGoodsTypeRes.class);
                OrderDictionaryRes res = new OrderDictionaryRes();
                res.setResponseCode(resp.getResponseCode());
                res.setResponseMessage(resp.getResponseMessage());
                res.setRequestId(resp.getRequestId());
                // The empty list is installed before the loop because the loop appends through
                // getData().
                res.setData(new ArrayList<DictionaryBean>());
                // If the decoded reply's getData() returns null, this for-each throws
                // NullPointerException out of parseResponse. An empty list yields an
                // OrderDictionaryRes with no entries.
                for (ComGoodsType goodItem : resp.getData())
                {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(goodItem.getTypeCode());
                    // A characterType of 3 takes getTypeEn(); any other value takes getTypeCh().
                    // For example, characterType 1 gives the Ch name.
                    item.setName(request.getCharacterType() == 3 ? goodItem.getTypeEn() : goodItem.getTypeCh());
                    res.getData().add(item);
                }
                return res;
            }
            case 4: // 货物计量单位信息字典解析
            {
                ComUnitRes resp = JSON.parseObject(json,ComUnitRes.class);
                OrderDictionaryRes res = new OrderDictionaryRes();
                res.setResponseCode(resp.getResponseCode());
                res.setResponseMessage(resp.getResponseMessage());
                res.setRequestId(resp.getRequestId());
                res.setData(new ArrayList<DictionaryBean>());
                for (ComUnitBean unitItem : resp.getData())
                {
                    DictionaryBean item = new DictionaryBean();
                    // Worked case: dicType 4 with characterType 3 turns each ComUnitBean into a
                    // DictionaryBean whose code is unitCode and whose name is unitEn. With
                    // characterType 2 the name is unitCh.
                    item.setCode(unitItem.getUnitCode());
                    item.setName(request.getCharacterType() == 3 ?unitItem.getUnitEn() : unitItem.getUnitCh());
                    res.getData().add(item);
                }
                return res;
            }
            case 5: // 货币信息字典解析
            {
                ComCurrencyRes resp = JSON.parseObject(json, ComCurrencyRes.class);
                OrderDictionaryRes res = new OrderDictionaryRes();
                res.setResponseCode(resp.getResponseCode());
                res.setResponseMessage(resp.getResponseMessage());
                res.setRequestId(resp.getRequestId());
                res.setData(new ArrayList<DictionaryBean>());
                for (ComCurrencyBean currencyItem : resp.getData())
                {
                    DictionaryBean item = new DictionaryBean();
                    // Currency entries use currencyCode as the code. The same characterType rule
                    // chooses currencyEn or currencyCh as the name.
                    item.setCode(currencyItem.getCurrencyCode());
                    item.setName(request.getCharacterType() == 3 ? currencyItem.getCurrencyEn() : currencyItem.getCurrencyCh());
                    res.getData().add(item);
                }
                return res;
            }
            // Types 1 and 2 fall through to one branch, so both are decoded as ComReasonRes. A
            // reason entry maps its id to the code and its reason text to the name, and
            // characterType is not consulted.
            case 1: // 取消原因字典解析
            case 2:
            {
                ComReasonRes resp = JSON.parseObject(json, ComReasonRes.class);
                OrderDictionaryRes res = new OrderDictionaryRes();
                res.setResponseCode(resp.getResponseCode());
                res.setResponseMessage(resp.getResponseMessage());
                res.setRequestId(resp.getRequestId());
                res.setData(new ArrayList<DictionaryBean>());
                for (ComReasonBean reasonItem : resp.getData())
                {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(reasonItem.getId());
                    item.setName(reasonItem.getReason());
                    res.getData().add(item);
                }
                return res;
            }
            // Types 7 through 10 all share the CarTypeResponse decoding below.
            case 7: // 车型信息字典解析
            case 8:
            case 9:
            case 10:
            {
                CarTypeResponse resp = JSON.parseObject(json, CarTypeResponse.class);
                OrderDictionaryRes res = new OrderDictionaryRes();
                res.setResponseCode(resp.getResponseCode());
                res.setResponseMessage(resp.getResponseMessage());
                res.setRequestId(resp.getRequestId());
                res.setData(new ArrayList<DictionaryBean>());
                for (CarType carTypeItem : resp.getData())
                {
                    DictionaryBean item = new DictionaryBean();
                    item.setCode(carTypeItem.gettCode());
                    item.setName(request.getCharacterType() == 3 ? carTypeItem.gettName() : carTypeItem.gettName());
                    res.getData().add(item);
                }
                return res;
            }
            // Any other dicType, such as 0 or 6, skips decoding entirely, and the method returns
            // null after the switch.
            default:
            {
               break;
            }
        }
        return null;
    }

    @Override
    protected String getURLPath()
    {
        return "/dictionary/queryDictionary";
    }

}
