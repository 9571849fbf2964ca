/*
 * Holds two GetQuote results, dataTCKD and dataTCZS, each with its own quote detail list; both are
 * null until they are set.
 */
package com.renvelia.order.system.bean;

public class CompareExpressPriceBean {
    private GetQuote dataTCKD;

    private GetQuote dataTCZS;

    public GetQuote getDataTCKD() {
        return dataTCKD;
    }

    public void setDataTCKD(GetQuote dataTCKD) {
        this.dataTCKD = dataTCKD;
    }

    public GetQuote getDataTCZS() {
        return dataTCZS;
    }

    public void setDataTCZS(GetQuote dataTCZS) {
        this.dataTCZS = dataTCZS;
    }
}
