/*
 * Logs an account in through planLogin.do. buildMessage mixes request fields with fixed client
 * values and with a device key read from the application held by the IM singleton, so
 * IM.getInstance().getApp() must be usable before the parameters are built. fastjson parses the
 * reply into IMLoginResponse.
 */
package com.renvanix.chat.system.http.task.IM;

import com.alibaba.fastjson.JSONObject;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.PhoneInfo;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.http.request.IM.IMLoginRequest;
import com.renvanix.chat.system.http.response.IM.IMLoginResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @类说明： 登录
 */
public class IMLoginTask extends IMBaseTask<IMLoginRequest, IMLoginResponse> {
    public IMLoginTask(IMLoginRequest request, IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected IMLoginResponse parseResponse(String returnInfo) {
        return JSONObject.parseObject(returnInfo, IMLoginResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/userController/planLogin.do";
    }

    @Override
    protected Map<String, Object> buildMessage(IMLoginRequest request) {

        if (request == null) {
            return null;
        }

        Map<String, Object> parameterMap = new ConcurrentHashMap<String, Object>();
        // account and pscId are put as returned and must be non-null, since ConcurrentHashMap
        // rejects null values.
        parameterMap.put("account", request.getAccount());
        parameterMap.put("pscId", request.getPscId());
        // deviceType and appTag are constants fixed in this class rather than taken from the
        // request.
        parameterMap.put("deviceType", "3");
        parameterMap.put("deviceToken", PhoneInfo.getDeviceKey(IM.getInstance().getApp()));
        parameterMap.put("appTag", "0001");
        // isPush is read from EnvConfig.IM_IS_PUSH, not from the request. resTigServer below is
        // stringified with + "".
        parameterMap.put("isPush", EnvConfig.IM_IS_PUSH);
        parameterMap.put("resTigServer", request.getResTigServer()+"");

        return parameterMap;
    }
}
