/*
 * Shows one group's settings screen from local Realm rows and keeps those rows in step with the
 * server. initData reads the group id, opens the Realm that the other methods share, draws the
 * cached rows with showGroup and then calls requestGroup, whose success saves the server copy and
 * draws again. The mute toggle writes straight to Realm, while renaming and leaving call the
 * server first and change Realm only on success. Update events for this group, and every
 * RefreshGroupEvent, repeat the request until onDestroy unregisters and closes the Realm.
 */
package com.renvanix.chat.activity.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.SearchLocalChatActivity;
import com.renvanix.chat.model.adapter.GroupMembersAdapter;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.DatabaseHelper;
import com.renvanix.chat.system.database.GroupInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.GroupSettingInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.event.ExitGroupListEvent;
import com.renvanix.chat.system.event.RefreshGroupEvent;
import com.renvanix.chat.system.event.UpdateGroupListEvent;
import com.renvanix.chat.system.http.request.IM.IMExitGroupUserRequest;
import com.renvanix.chat.system.http.request.IM.IMGetGroupInfoMembersRequest;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.IMGetGroupInfoMembersResponse;
import com.renvanix.chat.system.http.response.IM.IMResponse;
import com.renvanix.chat.system.http.task.IM.IMExitGroupUserTask;
import com.renvanix.chat.system.http.task.IM.IMGetGroupInfoMembersTask;
import com.renvanix.chat.system.http.task.IM.IMUpdataGroupInfoTask;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.widget.EditTextDialog;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.im.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群详情：成员(邀请、移除见 GroupMembersAdapter)、群名称(群主可改)、消息免打扰、查找聊天记录、退出群。
 * Extra "data" is the group id. Members come from the chat Realm and are refreshed from
 * getGroupInfoMembers.do on open and on every change of this group.
 */
public class GroupDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    private GridView gvMembers;
    private TextView tvGroupName;
    private ToggleButton tbMsgSet;
    private Button btnExit;
    /**
     * Member grid adapter; each showGroup call resets its no-edit flag, its manager flag and its
     * member list.
     */
    private GroupMembersAdapter adapter;
    /**
     * Opened in initData and closed in onDestroy. Server replies can arrive after it is closed, so
     * requestGroup's callback returns early, and the rename and exit callbacks open a separate
     * instance instead.
     */
    private Realm realm;
    private String groupId;
    /**
     * Set by showGroup when the room's creator equals the current IM account; onClick allows
     * renaming only while it is true.
     */
    private boolean isCreator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initView() {
        gvMembers = (GridView) findViewById(R.id.gv_members);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tbMsgSet = (ToggleButton) findViewById(R.id.msg_set_toggle);
        btnExit = (Button) findViewById(R.id.btn_exit_group);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_goback).setOnClickListener(this);
        tvGroupName.setOnClickListener(this);
        findViewById(R.id.tv_search_history).setOnClickListener(this);
        btnExit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The id stays a string for Realm queries and requests; only the adapter receives it as a
        // long.
        groupId = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(groupId)) {
            // Leaving here keeps realm null and skips EventBus registration, which is why
            // onDestroy checks both.
            finish();
            return;
        }
        realm = IM.getDefaultInstance();
        adapter = new GroupMembersAdapter(this);
        try {
            // A non-numeric id is only logged; the adapter then gets no group id, but the rest of
            // the screen still loads.
            adapter.setGroupId(Long.parseLong(groupId));
        } catch (NumberFormatException e) {
            LogCat.e(LOG_TAG, "group id " + groupId);
        }
        gvMembers.setAdapter(adapter);

        GroupSettingInfo setting = realm.where(GroupSettingInfo.class).equalTo("groupId", groupId).findFirst();
        // Checked only when a stored setting exists and its text equals the masking string; a
        // missing row reads as unmuted. This runs before the listener is attached, so restoring
        // the state does not write anything back.
        tbMsgSet.setChecked(setting != null && TextUtils.equals(getString(R.string.masking_message), setting.getStateMessage()));
        tbMsgSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each flip by the user rewrites the setting: checked stores the masking string,
                // unchecked stores the receive-and-push string.
                setMessageState(isChecked ? getString(R.string.masking_message) : getString(R.string.receie_and_push_messages));
            }
        });

        // Cached rows appear at once; requestGroup replaces them when the server answers.
        showGroup();
        requestGroup();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (realm != null) {
            realm.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGroupListEvent event) {
        // Only events for this group id refetch. renameGroup posts one for this group, so a
        // successful rename also triggers a fresh request here.
        if (TextUtils.equals(event.getGroupId(), groupId)) {
            requestGroup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGroupEvent event) {
        // Refetches for every RefreshGroupEvent, with no check of which group it concerns.
        requestGroup();
    }

    /**
     * 显示本地保存的群信息和成员
     */
    private void showGroup() {
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", groupId).findFirst();
        GroupInfo info = realm.where(GroupInfo.class).equalTo("groupid", groupId).findFirst();
        // No room row, or isLocal false, means the user is not in the group: the exit button is
        // hidden and the adapter is set to no-edit.
        boolean inGroup = room != null && room.isLocal();
        isCreator = room != null && TextUtils.equals(room.getCreator(), AccountUtils.getImAccount());
        // Example: with no room row the name is empty, so the title falls back to the group_detail
        // string and the name field stays blank.
        String name = room != null ? room.getGroupname() : "";
        setTitleText(TextUtils.isEmpty(name) ? getString(R.string.group_detail) : name);
        tvGroupName.setText(name);
        btnExit.setVisibility(inGroup ? View.VISIBLE : View.GONE);
        adapter.setNoEdit(!inGroup);
        adapter.setMag(isCreator);
        // Members come from the GroupInfo row, not from the room row; with no GroupInfo row the
        // adapter is given null.
        adapter.updataList(info != null ? info.getGroupMemberInfos() : null);
    }

    /**
     * 从服务器拉取群信息和成员，存库后刷新
     */
    private void requestGroup() {
        IMGetGroupInfoMembersRequest request = new IMGetGroupInfoMembersRequest();
        request.setGroupId(groupId);
        request.setAccount(AccountUtils.getImAccount());
        new IMGetGroupInfoMembersTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                // Skips the save and the redraw once the activity is finishing or its Realm is
                // closed, so showGroup never queries a closed instance.
                if (isFinishing() || realm.isClosed()) {
                    return;
                }
                IMGetGroupInfoMembersResponse resp = (IMGetGroupInfoMembersResponse) response;
                // A reply with no object, or with no groupinfo, is ignored and the cached display
                // stays as it is.
                if (resp.getObject() != null && resp.getObject().getGroupinfo() != null) {
                    DatabaseHelper.saveGroupInfoBean(resp.getObject());
                    showGroup();
                }
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                // Failures are only logged; the screen keeps showing the cached rows.
                LogCat.e(LOG_TAG, errorMessage);
            }
        }).excute(this);
    }

    /**
     * 群消息免打扰：写入 GroupSettingInfo 并同步会话列表的屏蔽标记
     */
    private void setMessageState(String state) {
        // A new unmanaged row keyed by groupId. Because groupId is the primary key,
        // copyToRealmOrUpdate replaces any stored setting for this group instead of adding a
        // second row.
        GroupSettingInfo setting = new GroupSettingInfo();
        setting.setGroupId(groupId);
        setting.setStateMessage(state);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(setting);
        // The conversation row whose imId is the group id gets its mute flag in the same
        // transaction, so the setting and the conversation list change together. With no
        // conversation row, only the setting is written.
        MessageInfo info = realm.where(MessageInfo.class).equalTo("imId", groupId).findFirst();
        if (info != null) {
            info.setIsMute(TextUtils.equals(state, getString(R.string.masking_message)));
        }
        realm.commitTransaction();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_goback) {
            finish();
        } else if (id == R.id.tv_group_name) {
            // Taps by anyone other than the creator do nothing.
            if (isCreator) {
                renameGroup();
            }
        } else if (id == R.id.tv_search_history) {
            Intent intent = new Intent(this, SearchLocalChatActivity.class);
            intent.putExtra("data", groupId);
            intent.putExtra("type", Constants.USER_TYPE_GROUP);
            startActivity(intent);
        } else if (id == R.id.btn_exit_group) {
            // The group is left only from doConfirm; cancel just closes the dialog.
            final MessageDialog dialog = new MessageDialog(this, getString(R.string.exit_group_confirm),
                    getString(R.string.yes), getString(R.string.cancle));
            dialog.show();
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    dialog.dismiss();
                    exitGroup();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 群主修改群名称
     */
    private void renameGroup() {
        // The dialog opens prefilled with the name currently shown.
        EditTextDialog dialog = new EditTextDialog(this, getString(R.string.update_group_name), tvGroupName.getText().toString());
        dialog.setOnClickListener(new EditTextDialog.OnEditComfirmListener() {
            @Override
            public void OnComfirm(final String text) {
                // Blank or whitespace-only input is dropped without a request. Otherwise the
                // trimmed name is sent, and the same trimmed text is stored on success.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                new IMUpdataGroupInfoTask(InitIMRequest.initUpdateGroupInfoRequest(groupId, AccountUtils.getImAccount(), text.trim(), null),
                        new IResponseListener() {
                            @Override
                            public void onTaskSuccess(BaseResponse response) {
                                if (isFinishing()) {
                                    return;
                                }
                                // If onDestroy has already closed the shared Realm, a separate
                                // instance is opened for this write and closed below.
                                Realm db = realm.isClosed() ? IM.getDefaultInstance() : realm;
                                GroupRoomInfo room = db.where(GroupRoomInfo.class).equalTo("groupid", groupId).findFirst();
                                // Only an existing room row is renamed; the toast and the event
                                // still follow when there is no row.
                                if (room != null) {
                                    db.beginTransaction();
                                    room.setGroupname(text.trim());
                                    db.commitTransaction();
                                }
                                ToastUtils.toastShort(((IMResponse) response).getMessage());
                                // Views are redrawn only through the shared Realm while it is
                                // open; a temporary instance is closed instead.
                                if (db != realm) {
                                    db.close();
                                } else {
                                    showGroup();
                                }
                                // Tells other screens that the name changed. This activity's own
                                // onEvent receives it too and refetches the group.
                                EventBus.getDefault().post(new UpdateGroupListEvent(groupId, Constants.UPDATE_GROUP_NAME));
                            }

                            @Override
                            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                                ToastUtils.toastShort(errorMessage);
                            }
                        }).excute(GroupDetailActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 退出群：服务器确认后本地标记为不在群中，删除会话列表项
     */
    private void exitGroup() {
        IMExitGroupUserRequest request = new IMExitGroupUserRequest();
        request.setGroupId(groupId);
        request.setImAccount(AccountUtils.getImAccount());
        new IMExitGroupUserTask(request, new IResponseListener() {
            @Override
            public void onTaskSuccess(BaseResponse response) {
                if (isFinishing()) {
                    return;
                }
                // Same fallback as in renameGroup: a separate instance is used only when the
                // shared Realm is already closed.
                Realm db = realm.isClosed() ? IM.getDefaultInstance() : realm;
                // Clearing isLocal and deleting the group's conversation rows share one
                // transaction, so both apply together. The room row is kept and only marked as
                // left.
                db.beginTransaction();
                GroupRoomInfo room = db.where(GroupRoomInfo.class).equalTo("groupid", groupId).findFirst();
                if (room != null) {
                    room.setLocal(false);
                }
                db.where(MessageInfo.class).equalTo("imId", groupId).findAll().deleteAllFromRealm();
                db.commitTransaction();
                if (db != realm) {
                    db.close();
                }
                ToastUtils.toastShort(((IMResponse) response).getMessage());
                // Posted after the commit, so the Realm already shows the group as left when
                // subscribers receive the event.
                EventBus.getDefault().post(new ExitGroupListEvent(groupId));
                finish();
            }

            @Override
            public void onTaskError(long taskId, int errorCode, String errorMessage) {
                ToastUtils.toastShort(errorMessage);
            }
        }).excute(this);
    }
}
