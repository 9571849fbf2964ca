/*
 * Unit dictionary reply of ComUnitBean entries. QueryDictionaryTask parses type-4 replies into it
 * and maps each entry's code and name.
 */
package com.renvelia.global.network;

import java.util.List;

public class ComUnitRes extends BaseResBean {

    private static final long serialVersionUID = 2430409170016506318L;
    private List<ComUnitBean> data;

    
    public List<ComUnitBean> getData() {
        return data;
    }

    
    public void setData(List<ComUnitBean> data) {
        this.data = data;
    }

    
}
