/*
 * Adds nothing to the IM response base; the class exists only as a distinct response type.
 */
package com.renvelia.order.system.network.response;

import com.renvanix.chat.system.http.response.IM.IMResponse;

public class QueryGroupChatLogResponse extends IMResponse {
}
