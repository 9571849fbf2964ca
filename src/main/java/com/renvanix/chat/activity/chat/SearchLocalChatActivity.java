/*
 * Searches one conversation's local history for messages containing the typed text and lists the
 * hits with LocalchatAdapter. initData takes the conversation id and type from the intent. Every
 * text change then rescans that conversation's stored group or one-to-one messages in time order
 * and rebuilds mList. Tapping a hit opens LocalChatActivity for the same conversation with the
 * hit's pkid, so that screen scrolls to it. The Realm opened in initView serves every query and is
 * closed in onDestroy.
 */
package com.renvanix.chat.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvanix.chat.IM;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.base.BaseImActivity;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvelia.global.widget.ClearEditText;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchLocalChatActivity extends BaseImActivity implements View.OnClickListener {
    private View goback;
    private ClearEditText searchET;
    private ListView listView;
    private String mImId;
    private Realm realm;
    private int mType;
    private ArrayList<IMMessage> mList;
    private LocalchatAdapter adpater;
    /**
     * Sender cache keyed by sub-JID that lives across searches; a sender absent from Realm is
     * stored as null, so it is not queried again.
     */
    private HashMap<String, UserInfo> users = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_local_search;
    }

    @Override
    protected void initView() {
        realm = IM.getDefaultInstance();
        goback = findViewById(R.id.goback);
        searchET = (ClearEditText) findViewById(R.id.searchET);
        listView = (ListView) findViewById(R.id.listView);

    }

    @Override
    protected void initListener() {
        goback.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList through the adapter; the extras use the keys
                // LocalChatActivity reads in initData.
                IMMessage msg = adpater.getItem(position);
                //跳转，离线聊天界面，并且滚动到指定位置
                Intent intLocal = new Intent(SearchLocalChatActivity.this, LocalChatActivity.class);
                intLocal.putExtra("data", mImId);
                intLocal.putExtra("type", mType);
                intLocal.putExtra(LocalChatActivity.MESSAGE_ID, msg.getPkid());
                startActivity(intLocal);

            }
        });
        searchET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change rebuilds the results from scratch, and an empty query leaves the
                // list empty.
                mList.clear();
                if (TextUtils.isEmpty(s.toString())) {
                    adpater.notifyDataSetChanged();
                    return;
                }
                // Any type other than group, including the USER_TYPE_UNKNOWN default, takes the
                // one-to-one branch.
                if (mType == Constants.USER_TYPE_GROUP) {
                    RealmResults<GroupChatInfo> groupChatInfoRealmResults = realm.where(GroupChatInfo.class).equalTo("roomId", mImId).findAll();
                    // sort() returns new results, which are assigned, so hits follow message time.
                    groupChatInfoRealmResults = groupChatInfoRealmResults.sort("msgTime");
                    // Matching is a case-sensitive substring test on the stored text, e.g. "abc"
                    // matches "xabcx" but not "ABC".
                    for (GroupChatInfo groupChatInfo : groupChatInfoRealmResults) {
                        // The group branch skips empty messages, and so does the single-chat
                        // branch below, so a null message is never passed to contains().
                        if (!TextUtils.isEmpty(groupChatInfo.getMessage()) && groupChatInfo.getMessage().contains(s.toString())) {
                            IMMessage mess = new IMMessage();
                            mess.makeGroupChatInfo(groupChatInfo);
                            UserInfo user;
                            if (users.containsKey(mess.getFromSubJid())) {
                                user = users.get(mess.getFromSubJid());
                            } else {
                                user = realm.where(UserInfo.class).equalTo("imAccount", mess.getFromSubJid()).findFirst();
                                users.put(mess.getFromSubJid(), user);
                            }
                            if (user != null) {
                                mess.setFormNick(user.getRealName());
                                mess.setFromIcon(user.getHeadPortrait());
                            }
                            mList.add(mess);

                        }
                    }
                } else {
                    // Matches messages where the peer is either sender or receiver, so both
                    // directions are searched.
                    RealmResults<SingleChatInfo> singleChatInfoRealmResults = realm.where(SingleChatInfo.class)
                            .equalTo("_from", mImId)
                            .or()
                            .equalTo("_to", mImId)
                            .findAll();
                    singleChatInfoRealmResults = singleChatInfoRealmResults.sort("msgTime");
                    for (SingleChatInfo singleChatInfo : singleChatInfoRealmResults) {
                        if (!TextUtils.isEmpty(singleChatInfo.getMessage()) && singleChatInfo.getMessage().contains(s.toString())) {
                            IMMessage mess = new IMMessage();
                            mess.makeSingleChatInfo(singleChatInfo);
                            UserInfo user;
                            if (users.containsKey(mess.getFromSubJid())) {
                                user = users.get(mess.getFromSubJid());
                            } else {
                                user = realm.where(UserInfo.class).equalTo("imAccount", mess.getFromSubJid()).findFirst();
                                users.put(mess.getFromSubJid(), user);
                            }
                            if (user != null) {
                                mess.setFormNick(user.getRealName());
                                mess.setFromIcon(user.getHeadPortrait());
                            }
                            mList.add(mess);
                        }
                    }
                }
                // A single redraw after the whole scan.
                adpater.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        mImId = getIntent().getStringExtra("data");
        // Without a "type" extra the type is unknown, which the search treats as a one-to-one
        // chat.
        mType = getIntent().getIntExtra("type", Constants.USER_TYPE_UNKNOWN);
        mList = new ArrayList<>();
        adpater = new LocalchatAdapter(this, mList);
        listView.setAdapter(adpater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the results before the Realm they came from is closed.
        mList.clear();
        realm.close();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goback) {
            finish();
            return;
        }

    }
}
