/*
 * Holds the identity values and the base address that every BaseRequest getter reads back through
 * PayModels; its url is the server prefix that getUrl puts before each request's relative path.
 */
package com.renvelia.pay.task;

public class InitRequest extends BaseRequest {

    public InitRequest(@android.support.annotation.NonNull String accountId,
                       @android.support.annotation.NonNull String systemCode,
                       @android.support.annotation.NonNull String opreateGiifiCode,
                       @android.support.annotation.NonNull String acctUsername,
                       @android.support.annotation.NonNull String url
    ) {
        super(url);

        this.accountId = accountId;
        this.systemCode = systemCode;
        this.opreateGiifiCode = opreateGiifiCode;
        this.acctUsername = acctUsername;
    }
}
