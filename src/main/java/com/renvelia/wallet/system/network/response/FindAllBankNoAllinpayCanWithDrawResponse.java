/*
 * Response whose data holds the bank list for FindAllBankNoAllinpayCanWithDrawTask, filled by
 * fastjson from the JSON data array through setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.utils.FindAllBankInfoBean;

import java.util.List;

public class FindAllBankNoAllinpayCanWithDrawResponse extends BaseWalletResponse{

    private List<FindAllBankInfoBean> data;

    public List<FindAllBankInfoBean> getData() {
        return data;
    }

    public void setData(List<FindAllBankInfoBean> data) {
        this.data = data;
    }
}
