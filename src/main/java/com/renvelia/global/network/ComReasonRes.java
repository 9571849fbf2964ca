/*
 * Reply holding a list of ComReasonBean. QueryReasonTask returns it as parsed, and
 * QueryDictionaryTask maps it for types 1 and 2.
 */
package com.renvelia.global.network;

import java.util.List;

public class ComReasonRes extends BaseResBean {

    private static final long serialVersionUID = -3126581965932097243L;
    private List<ComReasonBean> data;

    public List<ComReasonBean> getData() {
        return data;
    }

    public void setData(List<ComReasonBean> data) {
        this.data = data;
    }

}
