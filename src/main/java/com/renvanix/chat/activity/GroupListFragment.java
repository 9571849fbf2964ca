/*
 * Shows every locally stored group room, sorted with the pinyin group-room comparator, and opens
 * the group chat or group detail screen on tap. A Realm instance opened in initView feeds
 * updateGroup, which EventBus update and exit-group events re-run. Each result is copied into the
 * adapter's own list and sorted there, so filterData can narrow the display without touching the
 * query result it filters from.
 */
package com.renvanix.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.activity.contact.GroupDetailActivity;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.event.ExitGroupListEvent;
import com.renvanix.chat.system.event.UpdateGroupListEvent;
import com.renvanix.chat.system.utils.CharacterParser;
import com.renvanix.chat.system.utils.ComparatorUtils;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListFragment extends BaseFragment {

    private Realm realm;
    private ListView contactList;
    private RealmResults<GroupRoomInfo> groupRooms;
    private GroupAdapter adapter;
    /**
     * Raw Comparator, applied by the adapter to every list it receives, whether a full query
     * result or a filtered subset.
     */
    private Comparator pinyinComparator;

    public GroupListFragment() {
        pinyinComparator = new ComparatorUtils.PinyinOfGroupRoomComparator();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    protected void initView(View view) {
        // Stays open for the view's lifetime; groupRooms is a live result of this instance, so it
        // is only usable until onDestroyView closes it.
        realm = IM.getDefaultInstance();
        contactList = (ListView) view.findViewById(R.id.contactList);
    }

    @Override
    protected void initListener(View view) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(View view) {
        adapter = new GroupAdapter(getActivity());
        contactList.setAdapter(adapter);
        // Fills the list once at start; later refreshes come from the two event handlers.
        updateGroup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        realm.close();
    }

    @Subscribe
    public void onEvent(UpdateGroupListEvent event) {
        updateGroup();
    }

    @Subscribe
    public void onEvent(ExitGroupListEvent event) {
        updateGroup();
    }

    private void updateGroup() {
        // Re-queries all GroupRoomInfo rows with no condition, so any search text applied earlier
        // through filterData is dropped when this runs.
        groupRooms = realm.where(GroupRoomInfo.class).findAll();
        adapter.updateListView(groupRooms);
    }

    /**
     * Narrows the last query result and hands the matches to the adapter, which sorts them;
     * groupRooms itself is unchanged, so an empty filterStr restores the full list.
     */
    public void filterData(String filterStr) {
        List<GroupRoomInfo> filterData = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterData.addAll(groupRooms);
        } else {
            for (GroupRoomInfo group : groupRooms) {
                //全拼匹配
                String groupName = group.getGroupname();
                // A group matches if filterStr occurs anywhere in its name as typed
                // (case-sensitive), or if the CharacterParser spelling of the lowercased name
                // starts with the lowercased filter; e.g. filter "Ab" matches a name containing
                // "Ab" and any name whose spelling starts with "ab".
                if (groupName.indexOf(filterStr.toString()) != -1 ||
                        CharacterParser.getInstance().getSelling(groupName.toLowerCase(Locale.US))
                                .startsWith(filterStr.toString().toLowerCase(Locale.US))) {
                    filterData.add(group);
                }
            }
        }

        adapter.updateListView(filterData);
    }

    class GroupAdapter extends BaseAdapter {
        Context ctx;
        /**
         * Holds a copy of whatever list was last passed in, so sorting here never reorders the
         * Realm results.
         */
        final List<GroupRoomInfo> groupRoomList;

        public GroupAdapter(Context ctx) {
            this.ctx = ctx;
            groupRoomList = new LinkedList<>();
        }

        /**
         * Replaces the contents instead of the list object, then sorts; a null argument leaves the
         * list empty and the ListView shows no rows.
         */
        void updateListView(List<GroupRoomInfo> groupRooms) {
            groupRoomList.clear();
            if (groupRooms != null) {
                groupRoomList.addAll(groupRooms);
            }
            Collections.sort(groupRoomList, pinyinComparator);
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
        public Object getItem(int position) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.group_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.tx = (ImageView) convertView.findViewById(R.id.tx);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final GroupRoomInfo group = (GroupRoomInfo) getItem(position);

            if (TextUtils.isEmpty(group.getGroupimg())) {
                holder.tx.setImageResource(R.drawable.im_icon_user);
            } else {
                String imageUrl = "";
                if (!TextUtils.isEmpty(group.getGroupimg()) && !group.getGroupimg().startsWith("http://")) {
                    imageUrl = EnvConfig.IMAGE_BASE_URL + group.getGroupimg();
                } else {
                    imageUrl = group.getGroupimg();
                }
                ImageLoaderUtil.loadCircleImageViewLoding(getActivity(), imageUrl, holder.tx,
                        R.drawable.im_icon_group, R.drawable.im_icon_group);
            }

            holder.name.setText(group.getGroupname());
            // Both listeners are set again on every bind, so a recycled row always opens the group
            // it currently shows, captured here as the final group.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtras(ChatActivity.makeBundle(group.getGroupid(), group.getGroupname(), Constants.USER_TYPE_GROUP));
                    startActivity(intent);
                }
            });

            // Tapping the avatar opens the group's detail screen instead of the chat, passing the
            // group id under the "data" key.
            holder.tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(getActivity(), GroupDetailActivity.class);
                    intent1.putExtra("data", group.getGroupid());
                    startActivity(intent1);
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView name;
            ImageView tx;
        }

    }

}
