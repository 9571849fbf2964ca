/*
 * Shows stored system messages in a list, newest first, and lets the user accept or reject friend
 * requests or open a chat with a friend. initData opens a Realm, queries every SystemMessageInfo
 * sorted by msgTime and binds the live results to DataAdapter, and a change listener redraws the
 * list after any write. Accept and reject buttons call addReq, which sends an approval request
 * and, on success, updates the row's status and may save the new friend through saveFriend.
 * onDestroy detaches the listener and closes the Realm, so no Realm work is valid after it.
 */
package com.renvanix.chat.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.model.bean.BaseUser;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.database.SystemMessageInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.http.request.IM.InitIMRequest;
import com.renvanix.chat.system.http.response.IM.FriendApprovalCertificationResponse;
import com.renvanix.chat.system.http.task.IM.IMApprovalCertificationTask;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.chat.system.widget.MessageDialog;
import com.renvanix.chat.system.xmpp.extension.FriendMessageExtension;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

public class SystemMessageActivity extends BaseTitleActivity {

    /**
     * Opened in initData and closed in onDestroy; every query and write transaction on this screen
     * goes through this instance.
     */
    private Realm realm;
    private ListView listView;
    /**
     * Live query results that Realm updates after each commit, and the list the adapter reads
     * from.
     */
    private RealmResults<SystemMessageInfo> systemMessageInfoList;
    private DataAdapter adapter;

    /**
     * Holds the latest approval task so its callback can use match to ignore responses that belong
     * to another task.
     */
    private IMApprovalCertificationTask approvalCertificationTask;
    private View del;
    /**
     * Built on the first delete tap and reused afterwards, so its click listener is attached once.
     */
    private MessageDialog messageDialog;


    /**
     * Runs after each committed change to the system message table, including deletes and status
     * updates made on this screen.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            // Skips redrawing once the activity is closing, because the adapter and views are
            // about to be torn down.
            if (isFinishing()) {
                return;
            }
            // Re-sorts by msgTime, newest first, before the adapter redraws, so rows keep the
            // order that initData set.
            systemMessageInfoList = systemMessageInfoList.sort("msgTime", Sort.DESCENDING);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initView() {
        setTitle(R.string.system_message);
        listView = (ListView) findViewById(R.id.listView);
        setRightImage(R.drawable.ico_del);
    }

    @Override
    public void clickRight(View view) {
        super.clickRight(view);
        // A dialog that already exists is shown again as is; its listener from the first call
        // still applies.
        if (messageDialog != null) {
            messageDialog.show();
            return;
        }
        messageDialog = new MessageDialog(this, getString(R.string.clear_message_list),
                getString(R.string.yes), getString(R.string.cancle));
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                // Also deletes the MessageInfo rows whose userType is 3, together with every
                // system message, so nothing of the cleared list is left.
                RealmResults<MessageInfo> results = realm.where(MessageInfo.class)
                        .equalTo("userType", Integer.valueOf(3)).findAll();
                // Both deletes share one transaction, so either both tables are cleared or neither
                // is; the commit then fires the change listener, which shows an empty list.
                realm.beginTransaction();
                systemMessageInfoList.deleteAllFromRealm();
                results.deleteAllFromRealm();
                realm.commitTransaction();
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }

        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IM.getInstance().isOpenSysMsgActivity = false;
        // The listener is removed while the Realm is still open, and only then is the Realm
        // closed.
        systemMessageInfoList.removeChangeListener(realmChangeListener);
        realm.close();
    }

    @Override
    protected void initData() {
        realm = IM.getDefaultInstance();
        // findAllSorted gives newest-first results from the start; the change listener keeps that
        // order after updates.
        systemMessageInfoList = realm.where(SystemMessageInfo.class).findAllSorted("msgTime", Sort.DESCENDING);
        systemMessageInfoList.addChangeListener(realmChangeListener);
        adapter = new DataAdapter();
        listView.setAdapter(adapter);
        IM.getInstance().isOpenSysMsgActivity = true;

        // Sets the unread count of the first MessageInfo with userType 3 to zero. The write only
        // happens when the count is above 0, so a zero count opens no transaction.
        MessageInfo info = realm.where(MessageInfo.class).equalTo("userType", Integer.valueOf(3)).findFirst();
        if (info != null && info.getMsgNum() > 0) {
            realm.beginTransaction();
            info.setMsgNum(0);
            realm.commitTransaction();
        }
    }

    /**
     * Sends a friend approval request from the message's to and from fields with the given status;
     * the accept button passes 3 and the reject button passes 2.
     */
    private void addReq(final SystemMessageInfo systemMessageInfo, final int status) {
        approvalCertificationTask = new IMApprovalCertificationTask(InitIMRequest
                .initIMFriendApprovalCertificationRequest(systemMessageInfo.get_from(),
                        systemMessageInfo.get_to(), status),
                new IResponseListener() {
                    @Override
                    public void onTaskSuccess(BaseResponse response) {
                        // The response can come back after the screen has closed; a Realm write
                        // after close throws, so the callback stops here.
                        if (isFinishing() || realm.isClosed()) {
                            return;
                        }
                        // Stops when the response does not match the current task, for example
                        // after a second tap has replaced the task.
                        if (!approvalCertificationTask.match(response)) {
                            return;
                        }
                        FriendApprovalCertificationResponse friendApprovalCertificationResponse =
                                (FriendApprovalCertificationResponse) response;
                        String message = friendApprovalCertificationResponse.getMessage();
                        BaseUser user = friendApprovalCertificationResponse.getObject();
                        // A returned user marks the request as status 1, which fillHolder shows as
                        // the chat button, and stores that user as a friend.
                        if (user != null) {
                            realm.beginTransaction();
                            systemMessageInfo.setStatus(1);
                            realm.commitTransaction();
                            saveFriend(user);
                        } else {
                            // With no user in the response, only a rejection (status 2) is stored;
                            // an accept that returns no user leaves the row unchanged and only
                            // shows the server message.
                            if (status == 2) {
                                realm.beginTransaction();
                                systemMessageInfo.setStatus(status);
                                adapter.notifyDataSetChanged();
                                realm.commitTransaction();
                            }
                        }
                        // Shows the server's message in every success case, even when no row was
                        // changed.
                        Toast.makeText(SystemMessageActivity.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onTaskError(long taskId, int errorNo, String strMsg) {
                        Toast.makeText(getApplicationContext(), "responseMsg:" + strMsg, Toast.LENGTH_LONG).show();
                    }
                });
        approvalCertificationTask.excute(this);
    }

    /**
     * Stores the approved user both as UserInfo and as a RosterInfo keyed by the user's IM
     * account.
     */
    private void saveFriend(BaseUser user) {
        if (user == null) {
            return;
        }
        RosterInfo rosterInfo = new RosterInfo();
        rosterInfo.setRosterId(user.getImAccount());
        UserInfo userInfo = new UserInfo();
        BaseUser.map(userInfo, user);
        // Both objects are written in one transaction, so a roster entry is never stored without
        // its user details; copyToRealmOrUpdate replaces an existing object with the same primary
        // key, so approving twice does not add a duplicate.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(userInfo);
        rosterInfo.setUserInfo(userInfo);
        realm.copyToRealmOrUpdate(rosterInfo);
        realm.commitTransaction();
    }

    /**
     * Shows systemMessageInfoList in a ListView using one shared row layout.
     */
    class DataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The list is null until initData has run; the adapter then reports no rows.
            if (systemMessageInfoList == null) {
                return 0;
            }
            return systemMessageInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            if (systemMessageInfoList == null) {
                return null;
            }
            return systemMessageInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids, so an id only stays valid until the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new view is inflated only when none is offered, and its child
            // views are cached in a ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_system_msg, null);
                viewHolder = new ViewHolder();
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.msg_tv = (TextView) convertView.findViewById(R.id.msg_tv);
                viewHolder.yesBtn = (Button) convertView.findViewById(R.id.yesBtn);
                viewHolder.noBtn = (Button) convertView.findViewById(R.id.noBtn);
                viewHolder.btn_no_add = (Button) convertView.findViewById(R.id.btn_no_add);
                viewHolder.btnLayout = convertView.findViewById(R.id.right);
                viewHolder.chatBtn = (Button) convertView.findViewById(R.id.btn_start_chat);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SystemMessageInfo systemMessageInfo = (SystemMessageInfo) getItem(position);
            fillHolder(viewHolder, systemMessageInfo);
            return convertView;
        }

        /**
         * Sets a row's visibility, text and click handlers from one message; it does nothing when
         * the message or holder is null.
         */
        private void fillHolder(ViewHolder viewHolder, final SystemMessageInfo systemMessageInfo) {
            if (systemMessageInfo == null) {
                return;
            }
            if (viewHolder == null) {
                return;
            }
            // Every action view is hidden first, because a recycled row may still show the buttons
            // of its last message.
            viewHolder.btn_no_add.setVisibility(View.GONE);
            viewHolder.btnLayout.setVisibility(View.GONE);
            viewHolder.chatBtn.setVisibility(View.GONE);

            viewHolder.time.setText(DateUtil.getRecntTime2(DateUtil.date2Str(systemMessageInfo.getMsgTime())));
            // Only messages whose thread is "afriend" show text and action views. A stored status
            // of 1 or 2 takes precedence over the event, so a request already handled no longer
            // shows the accept and reject buttons.
            if ("afriend".equals(systemMessageInfo.getThread())) {
                if (1 == systemMessageInfo.getStatus()) {
                    viewHolder.chatBtn.setVisibility(View.VISIBLE);
                } else if (2 == systemMessageInfo.getStatus()) {
                    viewHolder.btn_no_add.setVisibility(View.VISIBLE);
                } else if ("subscribe".equals(systemMessageInfo.getEvent())) {
                    viewHolder.btnLayout.setVisibility(View.VISIBLE);
                } else if ("subaccp".equals(systemMessageInfo.getEvent())) {
                    viewHolder.chatBtn.setVisibility(View.VISIBLE);
                } else if ("subrejection".equals(systemMessageInfo.getEvent())) {

                }
                viewHolder.msg_tv.setText(systemMessageInfo.getMessage());
            } else {
                // Other threads show an empty row with no visible actions.
                viewHolder.btnLayout.setVisibility(View.GONE);
                viewHolder.chatBtn.setVisibility(View.GONE);
                viewHolder.msg_tv.setText("");
            }
            // Handlers are set again on every bind so that a recycled row acts on the message it
            // now shows, not on the one it showed before.
            viewHolder.yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addReq(systemMessageInfo, 3);
                }
            });
            viewHolder.noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addReq(systemMessageInfo, 2);
                }
            });
            viewHolder.chatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SystemMessageActivity.this, ChatActivity.class);
                    // The sender account from the message's JSON extension is used as the chat id
                    // when present; fastjson gives null for an empty extension, and _from is used
                    // then.
                    FriendMessageExtension extension = JSON.parseObject(systemMessageInfo.getExtension(),
                            FriendMessageExtension.class);
                    String jid;
                    if (extension == null) {
                        jid = systemMessageInfo.get_from();
                    } else {
                        jid = extension.getSenderAccount();
                    }
                    intent.putExtras(ChatActivity.makeBundle(systemMessageInfo.get_from(),
                            jid, Constants.USER_TYPE_FRIEND));
                    startActivity(intent);
                    // Closes this screen, so pressing back from the chat goes past the system
                    // message list.
                    SystemMessageActivity.this.finish();
                }
            });
        }

        /**
         * Caches a row's child views so getView does not search the layout again on each bind.
         */
        class ViewHolder {
            TextView time;
            TextView msg_tv;
            Button yesBtn;
            Button noBtn;
            Button btn_no_add;
            Button chatBtn;
            View btnLayout;
        }
    }

}
