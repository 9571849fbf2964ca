/*
 * Order variant of the chat screen. It takes the IM id from the "data" extra and the type from the
 * "type" extra (default 1), starts with an empty user map, and sets the order-live title after the
 * parent builds its views.
 */
package com.renvelia.order.view.implement;

import com.renvelia.cityexpress.R;
import com.renvanix.chat.activity.chat.LocalChatActivity;

import java.util.HashMap;

public class OrderLocalChatActivity extends LocalChatActivity {
	@Override
	public void getPars() {
		imId = getIntent().getStringExtra("data");
		imType = getIntent().getIntExtra("type", 1);
		users = new HashMap<>();
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleText(getString(R.string.orader_live));
	}
}
