/*
 * Friend-deletion reply that adds nothing to IMResponse; IMDelFriendTask parses into it.
 */
package com.renvanix.chat.system.http.response.IM;

public class DelFriendResponse extends IMResponse {
}
