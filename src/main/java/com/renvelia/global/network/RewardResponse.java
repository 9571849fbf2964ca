/*
 * Reward result holding one bill number string, parsed by RewardTask.
 */
package com.renvelia.global.network;

public class RewardResponse extends BaseResBean {

    private String biilNo; //账单号

    public String getBiilNo() {
        return biilNo;
    }

    public void setBiilNo(String biilNo) {
        this.biilNo = biilNo;
    }


}
