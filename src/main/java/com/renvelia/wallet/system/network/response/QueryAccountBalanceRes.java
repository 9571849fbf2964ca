/*
 * Balance response whose data is declared as an ArrayList of GaBalanceInfo rather than a List, so
 * fastjson builds that concrete type when it fills the field.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.GaBalanceInfo;

import java.util.ArrayList;

public class QueryAccountBalanceRes extends BaseWalletResponse{
    private ArrayList<GaBalanceInfo> data;

    public ArrayList<GaBalanceInfo> getData() {
        return data;
    }

    public void setData(ArrayList<GaBalanceInfo> data) {
        this.data = data;
    }
}
