/*
 * List adapter for the user's group rooms. updateListView copies the given rooms into the
 * adapter's own list and sorts them with the group-room pinyin comparator. getView shows each
 * room's image and name through a recycled ViewHolder.
 */
package com.renvanix.chat.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.utils.ComparatorUtils;
import com.renvanix.im.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    private Context mContext;
    private List<GroupRoomInfo> groupRoomList;
    private ComparatorUtils.PinyinOfGroupRoomComparator pinyinComparator;

    public GroupListAdapter(Context context) {
        mContext = context;
        groupRoomList = new LinkedList<GroupRoomInfo>();
        pinyinComparator = new ComparatorUtils.PinyinOfGroupRoomComparator();
    }

    /**
     * Null clears the list without sorting. Either way the view is notified, so it redraws from
     * the new contents.
     */
    public void updateListView(List<GroupRoomInfo> list) {
        groupRoomList.clear();
        if (list != null) {
            groupRoomList.addAll(list);
            Collections.sort(groupRoomList, pinyinComparator);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (groupRoomList == null) {
            return 0;
        }
        return groupRoomList.size();
    }

    @Override
    public GroupRoomInfo getItem(int position) {
        if (groupRoomList == null) {
            return null;
        }
        return groupRoomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New row views are inflated and their children cached in a ViewHolder tag, so recycled
        // views skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.group_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.tx = (ImageView) convertView.findViewById(R.id.tx);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupRoomInfo user = getItem(position);
        String headUrl = user.getGroupimg();
        if (!TextUtils.isEmpty(user.getGroupimg()) && !user.getGroupimg().startsWith("http://")) {
            headUrl = EnvConfig.IMAGE_BASE_URL + user.getGroupimg();
        }
        ImageLoaderUtil.loadCircleImageViewLoding(mContext, headUrl, viewHolder.tx, R.drawable.im_icon_group,
                R.drawable.im_icon_group);
        viewHolder.name.setText(user.getGroupname());
        return convertView;

    }

    class ViewHolder {
        ImageView tx;
        TextView name;
    }
}
