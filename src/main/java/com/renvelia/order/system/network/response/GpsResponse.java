/*
 * Adapts a GPS reply, made of a succeed flag and a RefObject, to the base response contract. The
 * response code is derived from the flag, while the code and message setters store nothing.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.order.system.bean.RefObject;

public class GpsResponse extends BaseResponse {
    private  boolean    succeed;
    private  RefObject refObject;


    /**
     * Succeed true gives 1 and false gives 0; calls to setResponseCode leave this value unchanged.
     */
    @Override
    public int getResponseCode() {
        if (succeed){
            return 1;
        }
        return 0;
    }

    @Override
    public void setResponseCode(int responseCode) {

    }

    /**
     * Always returns null, because no message is kept.
     */
    @Override
    public String getResponseMessage() {
        return null;
    }

    @Override
    public void setResponseMessage(String responseMessage) {

    }

    public RefObject getRefObject() {
        return refObject;
    }

    public void setRefObject(RefObject refObject) {
        this.refObject = refObject;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
