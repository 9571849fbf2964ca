/*
 * Holds a platform express price reply as a list of PlatFormDetailModel entries, under the
 * quoteDetailList key shown in the sample above the field.
 */
package com.renvelia.system.common.bean;

import java.util.List;

/** 平台快递报价
 */
public class QueryPlatFormExpressPriceBean {
    /**
     * "quoteDetailList":[{
     "priceId":"E51",
     "companyName":"三通一达",
     "detailName":"普货包裹",
     "firstWeightPrice":6.5,
     "addWeightPrice":4.5,
     "time":"1-3天到达",
     "computeType":"材积",
     "remark":""
     }]
     */

    private List<PlatFormDetailModel> quoteDetailList;

    public List<PlatFormDetailModel> getQuoteDetailList() {
        return quoteDetailList;
    }

    public void setQuoteDetailList(List<PlatFormDetailModel> quoteDetailList) {
        this.quoteDetailList = quoteDetailList;
    }
}
