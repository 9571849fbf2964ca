/*
 * Response listing payment QR entries. Each entry pairs an int type with the result string to
 * render.
 */
package com.renvelia.wallet.system.network.response;

import java.util.List;

/**
 * 订单收款二维码（type 1：支付宝，其它：微信；result为二维码内容）
 */
public class FetchPayQRCodeRes extends BaseWalletResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static so fastjson can build each entry without an enclosing response instance.
     */
    public static class Data {

        private int type;

        private String result;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
