/*
 * Answers a friend request: aname, qname and status go to the friendApprovalCertification path,
 * and the reply parses into FriendApprovalCertificationResponse, whose object is a BaseUser. The
 * raw reply is logged before it is parsed.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.system.http.request.IM.IMFriendApprovalCertificationRequest;
import com.renvanix.chat.system.http.response.IM.FriendApprovalCertificationResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMApprovalCertificationTask extends IMBaseTask<IMFriendApprovalCertificationRequest, FriendApprovalCertificationResponse> {

    public IMApprovalCertificationTask(IMFriendApprovalCertificationRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected FriendApprovalCertificationResponse parseResponse(String response) throws Exception {
        // Logs the whole raw body at debug level under the tag zx before parsing, so a malformed
        // reply is visible even when parseObject throws.
        LogCat.d("zx", "parseResponse------>>:" + response);
        return JSONObject.parseObject(response, FriendApprovalCertificationResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/applyController/friendApprovalCertification.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMFriendApprovalCertificationRequest content) {
        if (content == null) {
            return null;
        }

        Map<String, Object> paramMap = new ConcurrentHashMap<String, Object>();
        paramMap.put("aname", content.getAname());
        paramMap.put("qname", content.getQname());
        // status is passed on as the request returns it; because ConcurrentHashMap refuses null
        // values, aname, qname and status must all be non-null here.
        paramMap.put("status", content.getStatus());

        return paramMap;
    }
}
