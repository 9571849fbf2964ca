/*
 * Currency dictionary reply whose data lists ComCurrencyBean entries. QueryDictionaryTask parses
 * type-5 replies into it and maps each entry.
 */
package com.renvelia.global.network;

import java.util.List;

public class ComCurrencyRes extends BaseResBean {

    private static final long serialVersionUID = 6770981117678675854L;
    private List<ComCurrencyBean> data;

    
    public List<ComCurrencyBean> getData() {
        return data;
    }

    
    public void setData(List<ComCurrencyBean> data) {
        this.data = data;
    }

}
