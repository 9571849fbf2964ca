/*
 * Lets the user pick contacts from a searchable list grouped by first letter, then either creates
 * a new group with them or, when the launching intent carries a group id, adds them to that group.
 * Contacts are read from the local Realm store; if it holds none, they are fetched from the
 * server, saved, and then shown. The search box refilters the stored query result into the
 * adapter, which keeps its own sorted copy, while row taps toggle account ids in selectedList. The
 * title bar's right button sends the selection through the create or invite task, and the matching
 * listener either stores the new group and opens its chat, or refreshes group screens, before
 * closing.
 */
package com.renvanix.chat.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.model.bean.BaseRosterResult;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.RefreshGroupEvent;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.CreateGroupResponse;
import com.renvanix.chat.system.http.response.IM.GetFriendResponse;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.http.task.IM.CreateGroupTask;
import com.renvanix.chat.system.http.task.IM.IMBaseTask;
import com.renvanix.chat.system.http.task.IM.IMGetFriendsTask;
import com.renvanix.chat.system.http.task.IM.IMInviteGroupMembersTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.CharacterParser;
import com.renvanix.chat.system.utils.ComparatorUtils;
import com.renvanix.chat.system.utils.StringUtil;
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

public class CreateGroupActvity extends BaseTitleActivity {

    private static final String LOG_TAG = CreateGroupActvity.class.getSimpleName();

    private ListView lvFriends;
    private TextView tvConfirm;
    private EditText etSearch;
    private TextView tvTitle;
    /**
     * Full contact query result, set by getImUsers; it is the unfiltered source for filterData and
     * for the redisplay after a server fetch.
     */
    private RealmResults<RosterInfo> friends;
    private FriendAdapter friendAdapter;
    private Comparator pinyinComparator;
    private CharacterParser characterParser;
    // 被勾选的联系人
    private List<String> selectedList = new LinkedList<String>();

    /**
     * Intent extra keys; initView reads the same literal strings, so a changed value here must be
     * changed there too.
     */
    public static final String GROUP_MEMBERS = "group_members";
    public static final String GROUP_ID = "group_id";

    private String groupId;
    /**
     * Replaced from resources in initView; used both as the requested name and as the locally
     * stored name of a new group.
     */
    private String dfGroupName = "新建群";
    /**
     * True only when the intent supplied a non-empty group id; it switches the title, the locking
     * of existing members' rows, and which task createGroup builds.
     */
    private Boolean isInvite = false;
    private CreateGroupTask createGroupTask;
    private IMInviteGroupMembersTask inviteGroupMemberTask;
    private IMGetFriendsTask getFriendsTask;
    private Realm realm;
    /**
     * Current member accounts in invite mode, shown checked and not tappable; null in create mode.
     */
    private ArrayList<String> members;

    public CreateGroupActvity() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (members != null) {
            members.clear();
            members = null;
        }
        // Closes the instance opened in initView; the Realm-backed friends results cannot be used
        // after this.
        realm.close();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initView() {
        // A missing or empty group id leaves isInvite false, so the screen creates a new group and
        // members stays null.
        groupId = getIntent().getStringExtra("group_id");
        if (!TextUtils.isEmpty(groupId)) {
            isInvite = true;
            members = getIntent().getStringArrayListExtra("group_members");
        }
        dfGroupName = getResources().getString(R.string.new_group_name);
        // Opened here and closed in onDestroy; every query and transaction in this class runs on
        // this instance.
        realm = IM.getDefaultInstance();
        etSearch = (EditText) findViewById(R.id.et_search);
        lvFriends = (ListView) findViewById(R.id.lv_friends);
        tvConfirm = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (isInvite) {
            setTitle(R.string.invite_group_members);
        } else {
            setTitle(R.string.new_group_name);
        }
        setRightText(R.string.yes);
    }

    @Override
    public void clickRight(View v) {
        super.clickRight(v);
        createGroup();
    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke, so clearing the box restores the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        characterParser = CharacterParser.getInstance();
        // The comparator must exist before getImUsers runs, because every updateListView call
        // sorts with it.
        pinyinComparator = new ComparatorUtils.PinyinComparator();
        friendAdapter = new FriendAdapter(this);
        lvFriends.setAdapter(friendAdapter);
        // Runs after the adapter is attached, so a local result can be shown at once.
        getImUsers();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<RosterInfo> filterDateList = new ArrayList<RosterInfo>();
        // Empty input shows the whole query result. Any other input keeps a contact whose nick
        // contains the text as typed (case-sensitive), or whose spelling from characterParser
        // starts with the lower-cased text. Matching uses the nick, while rows display the real
        // name.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = friends;
        } else {
            filterDateList.clear();
            for (RosterInfo sortModel : friends) {
                String name = sortModel.getUserInfo().getNick();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name.toLowerCase(Locale.US)).startsWith(filterStr.toString().toLowerCase(Locale.US))) {
                    filterDateList.add(sortModel);
                }
            }
        }
        showIMFriendList(filterDateList);
    }

    /**
     * Holds its own LinkedList copy of the rows to show, separate from the outer friends result;
     * its section methods return first-letter character codes that the row headers are keyed on.
     */
    class FriendAdapter extends BaseAdapter implements SectionIndexer {
        Context ctx;
        final LinkedList<RosterInfo> friends;

        public FriendAdapter(Context c) {
            ctx = c;
            friends = new LinkedList<RosterInfo>();
        }

        @Override
        public int getCount() {
            if (friends == null)
                return 0;
            return friends.size();
        }

        void updateListView(List<RosterInfo> list) {
            // Replaces the whole copy, sorts it, and only then notifies, so section lookups in
            // getView always see the sorted order.
            friends.clear();
            friends.addAll(list);
            Collections.sort(friends, pinyinComparator);
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            if (friends == null)
                return null;
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ctx, R.layout.contact_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.name);
                holder.catalog = (TextView) convertView
                        .findViewById(R.id.catalog);
                holder.tx = (ImageView) convertView
                        .findViewById(R.id.tx);
                holder.list_item = convertView.findViewById(R.id.list_item);
                holder.marginView = convertView.findViewById(R.id.marginView);
                holder.cbSelected = (ImageView) convertView
                        .findViewById(R.id.cb_friend);
                holder.cbSelected.setVisibility(View.VISIBLE);
                holder.cbSelected.setClickable(false);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Recycled rows keep the previous row's icon, so each row is reset to unchecked before
            // its own state is applied.
            holder.cbSelected.setImageResource(R.drawable.icon_uncheck);
            final RosterInfo user = friends.get(position);
            holder.list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the account id in selectedList, so the selection survives scrolling
                    // and filtering while the icon is changed directly on this row.
                    if (selectedList.contains(user.getUserInfo().getImAccount())) {
                        holder.cbSelected
                                .setImageResource(R.drawable.icon_uncheck);
                        selectedList.remove(user.getUserInfo().getImAccount());
                    } else {
                        holder.cbSelected
                                .setImageResource(R.drawable.icon_checked);
                        selectedList.add(user.getUserInfo().getImAccount());
                    }
                }
            });


            String headPortrait = user.getUserInfo().getHeadPortrait();
            if (!TextUtils.isEmpty(headPortrait) && !headPortrait.startsWith("http://")) {
                headPortrait = EnvConfig.IMAGE_BASE_URL + user.getUserInfo().getHeadPortrait();
            }
            ImageLoaderUtil.loadCircleImageViewLoding(ctx, headPortrait, holder.tx, R.drawable.im_icon_user, R.drawable.im_icon_user);
            holder.name.setText(user.getUserInfo().getRealName());
            // In invite mode an existing member is drawn checked and its click listener is
            // removed. Its id never enters selectedList, so it is not sent again.
            if (isInvite) {
                if (members != null) {
                    if (members.contains(user.getUserInfo().getImAccount())) {
                        holder.cbSelected.setImageResource(R.drawable.icon_checked);
                        holder.list_item.setOnClickListener(null);
                    }
                }

            }
            // Applied after the reset, so a selected contact stays checked when its row is
            // redrawn.
            if (selectedList.contains(user.getUserInfo().getImAccount())) {
                holder.cbSelected.setImageResource(R.drawable.icon_checked);
            }

            // A row shows a letter header only if it is the first row of its section. For sort
            // keys A, A, B, rows 0 and 2 get headers, and only row 2 also shows the spacer,
            // because a header at position 0 has nothing above it.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(user.getUserInfo().getSortKey());
                if (position != 0)
                    holder.marginView.setVisibility(View.VISIBLE);
                else
                    holder.marginView.setVisibility(View.GONE);
            } else {
                holder.catalog.setVisibility(View.GONE);
                holder.marginView.setVisibility(View.GONE);
            }
            // Tapping the avatar opens the contact's detail screen instead of toggling the
            // selection.
            holder.tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, AccountDetailActivity.class);
                    intent.putExtras(AccountDetailActivity.makeBundle(user.getUserInfo().getImAccount()));
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public Object[] getSections() {
            // No section labels are provided; the section methods are used only by getView to
            // place headers.
            return null;
        }

        /**
         * Linear scan that returns the first row whose upper-cased sort-key initial equals the
         * given character code, or -1 if none does.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < getCount(); i++) {
                // Upper-casing here but not in getSectionForPosition means a lower-case first
                // letter never matches. In that case the method returns -1 and no header appears.
                // Rows whose sort key is empty are skipped.
                String sortKey = friends.get(i).getUserInfo().getSortKey();
                if (TextUtils.isEmpty(sortKey))
                    continue;
                char firstChar = sortKey.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the character as an int, for example 'B' gives 66, which is then compared
            // with the initials in getPositionForSection.
            String sortKey = friends.get(position).getUserInfo().getSortKey();
            // An empty sort key falls back to the first letter of the real name.
            return TextUtils.isEmpty(sortKey) ? StringUtil.getFirstLetter(friends.get(position).getUserInfo().getRealName()).charAt(0) : sortKey.charAt(0);
        }

        class ViewHolder {
            TextView catalog;
            TextView name;
            ImageView tx;
            ImageView cbSelected;
            View list_item;
            View marginView;
        }
    }

    private void getImUsers() {
        // The query result is kept in friends for later filtering and redisplay.
        friends = realm.where(RosterInfo.class).findAll();
        if (!friends.isEmpty()) {
            showIMFriendList(
                    friends);
        } else {
            // With nothing stored locally, the friend list is requested from the server;
            // responseListener saves it and then refreshes the list.
            getFriendsTask = new IMGetFriendsTask(
                    InitIMRequest.initGetFriendsRequest(AccountUtils.getImAccount()),
                    responseListener);

            getFriendsTask.excute(this);
        }
    }

    private void createGroup() {
        // An empty selection only shows a message; no request is sent.
        if (selectedList.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.members_is_no_null), Toast.LENGTH_SHORT).show();
            return;
        }

        String[] memberArray = new String[selectedList.size()];
        selectedList.toArray(memberArray);

        IMBaseTask task;
        // Invite results go to inviteResponseListener, while create results go to
        // responseListener, which also handles the friend fetch.
        if (isInvite) {
            inviteGroupMemberTask = new IMInviteGroupMembersTask(
                    InitIMRequest.initAddMembersRequest(memberArray, groupId, AccountUtils.getImAccount()),
                    inviteResponseListener);
            task = inviteGroupMemberTask;
        } else {
            createGroupTask = new CreateGroupTask(
                    InitIMRequest.initCreateGroupRequest(memberArray, dfGroupName, AccountUtils.getImAccount()),
                    responseListener);
            task = createGroupTask;
        }

        excuteTask(task);
    }

    /**
     * Shared by the friend fetch and group creation; match(response) decides which task a success
     * belongs to, and a response matching neither is ignored.
     */
    private IResponseListener responseListener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            if (getFriendsTask != null && getFriendsTask.match(response)) {

                GetFriendResponse getFriendResponse = (GetFriendResponse) response;

                for (BaseRosterResult result : getFriendResponse.getObject()) {
                    // Reuses the stored UserInfo with the same account if there is one, so a
                    // refetch updates that record rather than adding another.
                    UserInfo userInfo = realm.where(UserInfo.class)
                            .equalTo("imAccount", result.getImAccount())
                            .findFirst();

                    // Each contact is written in its own transaction, so a failure part way leaves
                    // the earlier contacts saved.
                    realm.beginTransaction();
                    RosterInfo info = new RosterInfo();
                    if (userInfo == null) {
                        userInfo = realm.createObject(UserInfo.class);
                    }
                    info.setUserInfo(userInfo);
                    BaseRosterResult.map(info, result);
                    realm.copyToRealmOrUpdate(info);
                    realm.commitTransaction();
                }
                // Redisplays the stored query result, which now includes the contacts just
                // written; this is skipped if the screen is already closing.
                if (!isFinishing()) {
                    showIMFriendList(
                            friends);
                }
            } else if (createGroupTask != null && createGroupTask.match(response)) {
                CreateGroupResponse createGroupResponse = (CreateGroupResponse) response;

                realm.beginTransaction();
                GroupRoomInfo info = new GroupRoomInfo();
                // The server's returned object becomes the group id; it is stored with the current
                // account as creator, the current time in milliseconds as text, an empty image,
                // and the default name and its first letter.
                info.setGroupid(String.valueOf(createGroupResponse.getObject()));
                info.setCreator(AccountUtils.getImAccount());
                info.setCtime(System.currentTimeMillis() + "");
                info.setGroupimg("");
                info.setGroupname(dfGroupName);
                info.setLocal(true);
                info.setSortKey(StringUtil.getFirstLetter(dfGroupName));

                realm.copyToRealmOrUpdate(info);
                realm.commitTransaction();

                // Opens the new group's chat with the same id and name that were stored locally,
                // then closes this screen so that Back does not return to it.
                Intent intent = new Intent(CreateGroupActvity.this, ChatActivity.class);
                intent.putExtras(ChatActivity.makeBundle(String.valueOf(createGroupResponse.getObject()), dfGroupName, Constants.USER_TYPE_GROUP));
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onTaskError(long taskId, int responseCode, String responseMsg) {
            // Errors that arrive after the screen starts closing are dropped, including any log
            // entry.
            if (isFinishing()) {
                return;
            }
            Toast.makeText(CreateGroupActvity.this, responseMsg, Toast.LENGTH_SHORT).show();
            LogCat.e("zx", "responseCode=%d,responseMsg:%s", responseCode, responseMsg);
        }
    };

    private IResponseListener inviteResponseListener = new IResponseListener() {
        @Override
        public void onTaskSuccess(BaseResponse response) {
            // Shows the server's message, tells other group screens to reload, and closes this
            // screen.
            IMResponse imResponse = (IMResponse) response;
            Toast.makeText(getApplicationContext(), imResponse.getMessage(), Toast.LENGTH_SHORT).show();
            // refresh group view
            EventBus.getDefault().post(new RefreshGroupEvent());
            finish();
        }

        @Override
        public void onTaskError(long l, int i, String s) {
            // On failure the screen stays open with the selection kept, so the user can try again.
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Every display path goes through here, and the adapter re-sorts whatever list it is given.
     */
    public void showIMFriendList(List<RosterInfo> friends) {
        friendAdapter.updateListView(friends);
    }
}
