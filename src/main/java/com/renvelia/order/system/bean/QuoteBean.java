/*
 * Pairs a route, given as start and end ids, with a ComQuote object. It is Serializable, so the
 * ComQuote it holds must also be serializable when non-null, or serialization throws
 * NotSerializableException.
 */
package com.renvelia.order.system.bean;

import com.renvelia.global.common.ComQuote;
import java.io.Serializable;

/**
 * 线路报价（起止省市与报价）
 */
public class QuoteBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four ids are primitive ints that read 0 when unset; startpId and startcId describe the
     * start, and endpId and endcId the end.
     */
    private int startpId;

    private int startcId;

    private int endpId;

    private int endcId;

    private ComQuote comQuote;

    public int getStartpId() {
        return startpId;
    }

    public void setStartpId(int startpId) {
        this.startpId = startpId;
    }

    public int getStartcId() {
        return startcId;
    }

    public void setStartcId(int startcId) {
        this.startcId = startcId;
    }

    public int getEndpId() {
        return endpId;
    }

    public void setEndpId(int endpId) {
        this.endpId = endpId;
    }

    public int getEndcId() {
        return endcId;
    }

    public void setEndcId(int endcId) {
        this.endcId = endcId;
    }

    public ComQuote getComQuote() {
        return comQuote;
    }

    public void setComQuote(ComQuote comQuote) {
        this.comQuote = comQuote;
    }
}
