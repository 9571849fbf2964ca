/*
 * Lets the user pick members from a list passed in the intent and creates a group for the business
 * number, or updates the group whose id was passed. The chosen group chat is then opened. initData
 * loads all members, maps the preselected ids onto those same member objects, and fills the member
 * list and the selection grid; tapping a list row toggles a member and tapping a grid icon removes
 * one, both followed by updataMember. createGroup sends the request; on success
 * openToOrderCahtOfImGroupId looks the returned group up in the local Realm store and either opens
 * OrderChatActivity directly or first fetches the group from the IM server and saves it.
 * selectedList is the state shared by the adapter, the grid and the request.
 */
package com.renvelia.order.view.implement;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.order.system.bean.GroupUser;
import com.renvelia.order.system.network.request.RecordGroupRequest;
import com.renvelia.order.system.network.response.RecordGroupResponse;
import com.renvelia.order.system.network.task.CreateGroupTask;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.DatabaseHelper;
import com.renvanix.chat.system.database.GroupInfo;
import com.renvanix.chat.system.http.request.IM.IMGetGroupInfoMembersRequest;
import com.renvanix.chat.system.http.response.IM.IMGetGroupInfoMembersResponse;
import com.renvanix.chat.system.http.task.IM.IMGetGroupInfoMembersTask;
import com.renvanix.chat.system.utils.AccountUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class CreatePrivateDiscussionGroupActivity extends BaseAppTitleActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initData; SELECTED_LIST and ALLEMBER_LIST carry serialized
     * ArrayLists of GroupUser.
     */
    public static String SELECTED_LIST = "selected_list";
    public static String ALLEMBER_LIST = "allember_list";
    public static String GROUP_ID = "group_id";
    public static String BUSINESS_NO = "business_no";

    private View ll_crate_group;
    private ListView lv_friends;
    private GridView noScrollerGridView;
    private View tv_member_title;
    private FriendAdapter adapter;
    private OrderGroupMemberIconAdapter memberAdapter;
    private CreateGroupTask createGroupTask;
    private IMGetGroupInfoMembersTask imGetGroupInfoTask;
    /**
     * Business number sent with the request, used as the room name and passed on to the chat
     * screen.
     */
    private String businessNo;
    /**
     * Empty means a new group is created; when it is set, from the intent or from the create
     * response, the request updates that room instead.
     */
    private String groupId;

    /**
     * Selected members, holding the same object instances as allmemberList, so contains and remove
     * in the adapter and the grid act on the members that are shown.
     */
    private List<GroupUser> selectedList = new LinkedList<GroupUser>();
    private List<GroupUser> allmemberList = new LinkedList<GroupUser>();


    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity_create_private_group;
    }


    @Override
    protected void initView() {
        setRightText("");
        ll_crate_group = findViewById(R.id.ll_crate_group);
        lv_friends = (ListView) findViewById(R.id.lv_friends);
        noScrollerGridView = (GridView) findViewById(R.id.noScrollerGridView);
        tv_member_title = findViewById(R.id.tv_member_title);
        setTitleText(R.string.create_group);
    }

    @Override
    protected void initListener() {
        ll_crate_group.setOnClickListener(this);
        noScrollerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Tapping an icon in the grid removes that member from the selection and then
                // refreshes the grid and its title.
                selectedList.remove(memberAdapter.getItem(position));
                updataMember();
            }
        });
    }


    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        businessNo = getIntent().getStringExtra(BUSINESS_NO);
        // The member list is loaded first because the preselection below is resolved against it.
        if (getIntent().hasExtra(ALLEMBER_LIST)) {
            ArrayList l = (ArrayList<GroupUser>) getIntent().getSerializableExtra(ALLEMBER_LIST);
            if (l != null) {
                allmemberList.addAll(l);
            }
        }
        if (getIntent().hasExtra(GROUP_ID)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
        if (getIntent().hasExtra(SELECTED_LIST)) {
            ArrayList<GroupUser> l = (ArrayList<GroupUser>) getIntent().getSerializableExtra(SELECTED_LIST);
            if (l != null) {
                // Each preselected id is matched to the first member with the same user id, and
                // that member object is added; ids with no member are dropped. For example,
                // selected ids u2 and u9 against members u1 and u2 select only the u2 object.
                for (int i = 0; i < l.size(); i++) {
                    for (int j = 0; j < allmemberList.size(); j++) {
                        if (TextUtils.equals(allmemberList.get(j).getUserId(), l.get(i).getUserId())) {
                            selectedList.add(allmemberList.get(j));
                            break;
                        }
                    }
                }
            }
        }
        adapter = new FriendAdapter(this);
        adapter.updateListView(allmemberList);
        lv_friends.setAdapter(adapter);

        memberAdapter = new OrderGroupMemberIconAdapter(this);
        // Called before the grid gets its adapter, so its visibility and contents already reflect
        // the preselection.
        updataMember();
        noScrollerGridView.setAdapter(memberAdapter);
    }

    /**
     * Shows the grid and its title only when at least one member is selected and hides both
     * otherwise, then pushes the current selection into the grid adapter.
     */
    private void updataMember() {
        if (selectedList != null && selectedList.size() > 0) {
            noScrollerGridView.setVisibility(View.VISIBLE);
            tv_member_title.setVisibility(View.VISIBLE);
        } else {
            noScrollerGridView.setVisibility(View.GONE);
            tv_member_title.setVisibility(View.GONE);
        }
        memberAdapter.updataList(selectedList);
    }


    private void createGroup() {
        // With no members selected, a toast is shown and no request is sent.
        if (selectedList.isEmpty()) {
            ToastUtils.toastShort(R.string.members_is_no_null);
            return;
        }
        // The subject users are the selected user ids in selection order.
        String[] subjcets = new String[selectedList.size()];
        for (int i = 0; i < selectedList.size(); i++) {
            subjcets[i] = selectedList.get(i).getUserId();
        }
        RecordGroupRequest recordGroupRequest = new RecordGroupRequest();
        recordGroupRequest.setBusinessNO(businessNo);
        // Operate type "0" is sent without a room id when no group id is known; otherwise "1" is
        // sent together with that room id.
        if (TextUtils.isEmpty(groupId)) {
            recordGroupRequest.setOperateType("0");
        } else {
            recordGroupRequest.setOperateType("1");
            recordGroupRequest.setRoomId(groupId);
        }
        recordGroupRequest.setType(1);
        recordGroupRequest.setRoomName(businessNo);
        recordGroupRequest.setCreator(AppContext.getInstance().getAccountUserName());
        recordGroupRequest.setSubjectUser(subjcets);
        createGroupTask = new CreateGroupTask(recordGroupRequest, this);
        excuteTask(createGroupTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_crate_group:  // 创建
                createGroup();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Create response: the returned object, converted to a string, becomes groupId, so a later
        // create from this screen sends operate type "1" for that room; a null object only shows a
        // toast.
        if (createGroupTask != null && createGroupTask.match(response)) {
            RecordGroupResponse recordGroupResponse = (RecordGroupResponse) response;
            Object object = recordGroupResponse.getObject();
            if (object != null) {
                groupId = object + "";
                openToOrderCahtOfImGroupId(groupId);
            } else {
                ToastUtils.toastShort(R.string.order_special_finish);
            }
        } else if (imGetGroupInfoTask != null && imGetGroupInfoTask.match(response)) {
            IMGetGroupInfoMembersResponse imGetGroupInfoMembersResponse = (IMGetGroupInfoMembersResponse) response;
            // 保存群组及成员数据
            GroupInfo groupInfo = DatabaseHelper.saveGroupInfoBean(imGetGroupInfoMembersResponse.getObject(), true);
            Intent intent = new Intent(this, OrderChatActivity.class);
            intent.putExtras(OrderChatActivity.makeBundle(groupId, groupInfo.getGroupRoomInfo().getGroupname(), Constants.USER_TYPE_GROUP, businessNo));
            startActivity(intent);
        }
    }


    @Override
    public void onTaskError(long requestId, int errCode, String msg) {
        super.onTaskError(requestId, errCode, msg);
        // Every failed task, whether the create or the group fetch, shows the server message as a
        // toast.
        ToastUtils.toastShort(msg);
    }

    /**
     * Member list adapter; it reads and changes the activity's selectedList directly, so row taps
     * and the grid stay in step through updataMember.
     */
    class FriendAdapter extends BaseAdapter {

        private Context ctx;
        private LinkedList<GroupUser> users;


        public FriendAdapter(Context context) {
            ctx = context;
            users = new LinkedList<GroupUser>();
        }

        @Override
        public int getCount() {
            if (users == null) return 0;
            return users.size();
        }

        /**
         * Replaces the rows with the entries of userList; a null list leaves no rows.
         */
        void updateListView(List<GroupUser> userList) {
            users.clear();
            if (userList != null)
                users.addAll(userList);
            notifyDataSetChanged();

        }

        @Override
        public Object getItem(int position) {
            if (users == null)
                return null;
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getCount() == 0) return null;
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ctx, R.layout.contact_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.name);
                holder.catalog = (TextView) convertView
                        .findViewById(R.id.catalog);
                holder.tx = (ImageView) convertView
                        .findViewById(R.id.tx);
                holder.list_item = convertView
                        .findViewById(R.id.list_item);
                holder.list_item.setBackgroundResource(R.drawable.im_list_item_bg);
                holder.cbSelected = (ImageView) convertView
                        .findViewById(R.id.cb_friend);
                holder.cbSelected.setVisibility(View.VISIBLE);
                holder.cbSelected.setClickable(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ViewHolder viewHolder = holder;
            // Recycled rows can carry an earlier row's state, so the catalog is hidden and the
            // mark is reset to unselected before it is set again for this user further down.
            holder.catalog.setVisibility(View.GONE);
            holder.cbSelected.setImageResource(R.drawable.im_icon_radio_n);
            final GroupUser user = users.get(position);
            // The click toggles the user in selectedList, flips this row's mark directly, and then
            // lets updataMember refresh the grid.
            holder.list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedList.contains(user)) {
                        viewHolder.cbSelected.setImageResource(R.drawable.im_icon_radio_n);
                        selectedList.remove(user);
                    } else {
                        viewHolder.cbSelected.setImageResource(R.drawable.im_icon_radio_s);
                        selectedList.add(user);
                    }
                    updataMember();
                }
            });

            final String imageUrl;
            if (TextUtils.isEmpty(user.getUserIcon()) || user.getUserIcon().startsWith("http://")) {
                imageUrl = user.getUserIcon();
            } else {
                imageUrl = EnvConfig.IMAGE_BASE_URL + user.getUserIcon();
            }
            ImageLoaderUtil.loadCircleImageViewLoding(ctx, imageUrl, holder.tx, com.renvanix.im.R.drawable.im_icon_user, com.renvanix.im.R.drawable.im_icon_user);
            LogCat.d("User", user.getUserId());
            if (selectedList.contains(user)) {
                holder.cbSelected.setImageResource(R.drawable.im_icon_radio_s);
            }
            holder.name.setText(user.getUserName());
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView catalog;
            ImageView tx;
            ImageView cbSelected;
            View list_item;
        }

    }


    /**
     * Opens the group chat for groudId, using the local Realm copy when one exists; otherwise it
     * fetches the group from the IM server and leaves opening the chat to onTaskSuccess.
     */
    public void openToOrderCahtOfImGroupId(String groudId) {
        Realm db = IM.getDefaultInstance();
        // findFirst gives null when no stored group has this id.
        GroupInfo groupInfo = db.where(GroupInfo.class).equalTo("groupid", groudId).findFirst();
        if(groupInfo == null){   // 若不存在群组
            // 获取服务器的群组信息（包含成员信息）
            IMGetGroupInfoMembersRequest imGetGroupInfoMembersRequest = new IMGetGroupInfoMembersRequest();
            imGetGroupInfoMembersRequest.setGroupId(groudId);
            imGetGroupInfoMembersRequest.setAccount(AccountUtils.getImAccount());
            imGetGroupInfoTask = new IMGetGroupInfoMembersTask(imGetGroupInfoMembersRequest, this);
            // Runs with the IM application; its response comes back to this activity's
            // onTaskSuccess.
            imGetGroupInfoTask.excute(IM.getInstance().getApp());
        }else{
            Intent intent = new Intent(this, OrderChatActivity.class);
            intent.putExtras(OrderChatActivity.makeBundle(groudId, groupInfo.getGroupRoomInfo().getGroupname(), Constants.USER_TYPE_GROUP, businessNo));
            startActivity(intent);
        }
        // The Realm instance is closed on both paths, after the stored group's name has been read.
        db.close();
    }
}
