/*
 * Adapter for a list of group members, each shown as a round avatar with the user name. It is
 * backed by its own list, which updataList replaces wholesale. Icon paths that are not empty and
 * not absolute http URLs get EnvConfig.IMAGE_BASE_URL in front.
 */
package com.renvelia.order.view.implement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.order.system.bean.GroupUser;
import com.renvanix.chat.model.define.EnvConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单执行成员
 */
public class OrderGroupMemberIconAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Created in the constructor and only cleared or refilled afterwards, so it is never null.
	 */
	private List<GroupUser> mList;

	public OrderGroupMemberIconAdapter(Context context) {
		this.mContext = context;
		mList = new ArrayList<>();
	}

	public void updataList(List<GroupUser> groupUsers) {
		// Entries are copied into the adapter's own list, and a null argument leaves the adapter
		// empty.
		mList.clear();
		if (groupUsers != null)
			mList.addAll(groupUsers);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public GroupUser getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getCount() == 0)
			return null;
		ViewHolder viewHolder;
		// Inflates and caches the child lookups only for new rows. Recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.order_small_member_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
			viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GroupUser item = getItem(position);
		String imageUrl;
		if (TextUtils.isEmpty(item.getUserIcon()) || item.getUserIcon()
				.startsWith("http://")) {
			imageUrl = item.getUserIcon();
		} else {
			imageUrl = EnvConfig.IMAGE_BASE_URL + item.getUserIcon();
		}
		viewHolder.tv_username.setText(item.getUserName());
		ImageLoaderUtil.loadCircleImageViewLoding(mContext, imageUrl, viewHolder.ivIcon, com.renvanix.im.R.drawable.im_icon_user, com.renvanix.im.R.drawable.im_icon_user);
		return convertView;
	}

	/**
	 * Holds a row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public ImageView ivIcon;
		public TextView tv_username;
	}

}
