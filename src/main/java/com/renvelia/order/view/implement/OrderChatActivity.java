/*
 * Packs a chat peer's IM id, name and user type into a Bundle, plus an order id stored under the
 * key "order_id".
 */
package com.renvelia.order.view.implement;

import android.os.Bundle;

import com.renvanix.chat.activity.chat.ChatActivity;

@Deprecated
public class OrderChatActivity extends ChatActivity {

	private static final String ORDER_ID = "order_id";

	/**
	 * 根据对方的imId,昵称,用户类型,订单ID生成Bundle
	 */
	public static Bundle makeBundle(String imId, String name, int userType, String orderId) {
		Bundle bundle = new Bundle();
		bundle.putString("imId", imId);
		bundle.putString("name", name);
		bundle.putInt("userType", userType);
		bundle.putString(ORDER_ID, orderId);
		return bundle;
	}

}
