/*
 * Station request that adds the raw QR code text; SignInQRCodeTask sends it to the add-sign-info
 * path.
 */
package com.renvelia.system.network.request;

public class SignInQRCodeReq extends BaseStationReq {
    private String qrCodeInfo;//二维码信息

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }
}
