package com.renvanix.chat.system.http.response.Platform;

import com.renvelia.androidbase.http.BaseResponse;

/**
 * Base of the deprecated platform responses: the shared code and message fields of BaseResponse,
 * payload in "data".
 */
@Deprecated
public class PlatformResponse extends BaseResponse {
}
