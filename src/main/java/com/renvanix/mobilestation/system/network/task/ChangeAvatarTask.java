/*
 * Uploads a new avatar file together with the account id to the customer base-info endpoint and
 * parses the reply into ChangeAvatarRes. buildMessage replaces the inherited field mapping with a
 * map of at most two entries. getMethod and getContentType return the same method code 8 and image
 * content type as the other upload tasks here.
 */
package com.renvanix.mobilestation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvanix.mobilestation.system.network.request.ChangeAvatarReq;
import com.renvanix.mobilestation.system.network.response.ChangeAvatarRes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChangeAvatarTask extends BaseStationTask<ChangeAvatarReq, ChangeAvatarRes> {

    public ChangeAvatarTask(ChangeAvatarReq reqBean, IResponseListener
            iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected ChangeAvatarRes parseResponse(String responseText) {
        return JSON.parseObject(responseText, ChangeAvatarRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/baseInfo/changeAvatar";
    }

    @Override
    protected Map<String, Object> buildMessage(ChangeAvatarReq reqBean) {
        // A null request gives a null parameter map, not an empty one.
        if (reqBean == null) {
            return null;
        }
        // ConcurrentHashMap rejects null values, so each field is added only when it is present.
        // If neither field is set, the map is empty.
        Map<String, Object> params = new ConcurrentHashMap<String, Object>();
        if (reqBean.getMultipartFile() != null) {
            // The multipart field name "avatar" must match what the changeAvatar endpoint reads.
            params.put("avatar", reqBean.getMultipartFile());
        }
        if (reqBean.getAccountId() != null) {
            params.put("accountId", reqBean.getAccountId());
        }
        return params;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }

    @Override
    protected String getContentType() {
        return "image/*";
    }
}
