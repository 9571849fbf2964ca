/*
 * Shows one conversation's stored message history from the local Realm database, read-only, for
 * either a group or a one-to-one chat as set by the intent extras. initData reads the extras and
 * looks up the group or the peer for the title. loadMessHistory then feeds each stored record, in
 * time order, through handleMessage into message_pool, which MessageAdapter displays. When a
 * message id is passed in, its position is kept in index, and refreshMessage and showLast scroll
 * the list near it. Audio files missing on disk are downloaded, each finished download refreshes
 * the list, and long-pressing a row posts the message text as a NewScheduleEvent.
 */
package com.renvanix.chat.activity.chat;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.LogCat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.chat.download.Download;
import com.renvanix.chat.activity.chat.download.Downloadlistenter;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.bean.FileInfo;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.NewScheduleEvent;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalChatActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Intent extra key for the pkid of the message to scroll to; SearchLocalChatActivity fills it
     * when a search hit is tapped.
     */
    public static String MESSAGE_ID = "message_id";
    /*界面数据*/
    protected Handler mHandler;
    private ListView listView;
    private MessageAdapter adapter;
    private ArrayList<IMMessage> message_pool;
    protected Realm realm;
    protected int imType;//会话类型
    protected String imId;//会话对象im账号或群id
    /**
     * Player handed to MessageAdapter in initData and created together with the activity.
     */
    protected MediaPlayer mPlayer = new MediaPlayer();
    private GroupRoomInfo group;
    private SmartRefreshLayout smart_refresh_layout;
    /*群成员缓存*/
    protected HashMap<String, UserInfo> users;
    /*单聊消息获取对方对象*/
    private UserInfo user;

    /**
     * Position in message_pool of the message whose pkid equals msgId; it stays 0 when no id is
     * given or no message matches.
     */
    private int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_local;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Opened here and closed in onDestroy, so every query in this activity runs between those
        // two calls.
        realm = IM.getDefaultInstance();
        // Main-looper handler, so showLast's delayed scrolls run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        listView = (ListView) findViewById(R.id.chat_list);
        smart_refresh_layout=(SmartRefreshLayout)findViewById(R.id.smart_refresh_layout);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.chat_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        // The adapter index is taken as the menu position, since the list has no header row.
        IMMessage message = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        // Both menu items post the same event carrying the message text; any other item falls
        // through to the default handling.
        if (item.getItemId() == R.id.new_task) {
            EventBus.getDefault().post(new NewScheduleEvent(message.getContent()));
            handled = true;
        } else if (item.getItemId() == R.id.new_schedule) {
            EventBus.getDefault().post(new NewScheduleEvent(message.getContent()));
            handled = true;
        }

        if (handled)
            return true;
        else
            return super.onContextItemSelected(item);
    }


    @Override
    protected void initListener() {

        // The pull gesture loads nothing; it only ends the refresh animation after 600 ms, since
        // initData has already loaded the whole history.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //方法执行完后关闭刷新
                refreshlayout.finishRefresh(600);
            }
        });
    }


    @Override
    protected void initData() {
        // "data" is the peer's IM account or the group id, and "type" defaults to a one-to-one
        // chat when absent.
        imId = this.getIntent().getStringExtra("data");
        imType = this.getIntent().getIntExtra("type", Constants.USER_TYPE_FRIEND);
        msgId=this.getIntent().getStringExtra(MESSAGE_ID);
        // For groups the member cache is created here; handleMessage and onDestroy use it only in
        // the group case.
        if (imType == Constants.USER_TYPE_GROUP) {
            //群聊
            group = realm.where(GroupRoomInfo.class).equalTo("groupid", imId).findFirst();
            users = new HashMap<>();
            if (null != group) {
                setTitle(group.getGroupname());
            }
        } else {
            //单聊需要对方信息
            user = realm.where(UserInfo.class).equalTo("imAccount", imId).findFirst();
            if (null != user) {
                setTitle(user.getRealName());
            }

        }
        // The pool and adapter must exist before loadMessHistory appends into the pool;
        // refreshMessage then redraws and scrolls once everything is added.
        message_pool = new ArrayList<>();
        adapter=new MessageAdapter(this, message_pool, imType, mPlayer);
        listView.setAdapter(adapter);
        loadMessHistory();
        refreshMessage(message_pool);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // users is created only for group chats, so it is cleared only then.
        if (imType == Constants.USER_TYPE_GROUP) {
           users.clear();
        }
        // Pairs with the getDefaultInstance call in initView.
        realm.close();
    }

    /**
     * Pkid of the message to scroll to, from the MESSAGE_ID extra; null when the activity is
     * opened without one.
     */
    private String msgId;

    /**
     * 加载本地全部历史聊天记录
     */
    private void loadMessHistory() {
        RealmResults<GroupChatInfo> group = null;
        RealmResults<SingleChatInfo> infoRealmResults = null;
        // Group records are matched on roomId. One-to-one records match when either _from or _to
        // equals imId, so both sent and received messages are included.
        if (imType == Constants.USER_TYPE_GROUP) {
            group = realm.where(GroupChatInfo.class).equalTo("roomId", imId).findAll();
            // The sorted results from sort() are assigned, so iteration follows message time.
            group = group.sort("msgTime");
        } else if (imType == Constants.USER_TYPE_FRIEND) {
            infoRealmResults = realm.where(SingleChatInfo.class)
                    .equalTo("_from", imId)
                    .or()
                    .equalTo("_to", imId)
                    .findAll();
            infoRealmResults = infoRealmResults.sort("msgTime");

        }
        // One of the two result sets is filled by the branches above, and the iterator walks it in
        // msgTime order.
        Iterator iterator = group != null ? group.iterator() : infoRealmResults.iterator();
        while (iterator.hasNext()) {
            handleMessage(iterator.next());
        }
    }

    /**
     * 将获取到的消息实体进行处理，加入到消息池中，以便界面提供显示
     *
     */
    private void handleMessage(Object message) {
        // Converts one stored record into an IMMessage, fills in the sender's nick and icon,
        // records the scroll target and appends the message to message_pool.
        IMMessage mess = new IMMessage();
        if (message instanceof GroupChatInfo) {
            mess.makeGroupChatInfo((GroupChatInfo) message);
            // Group senders are looked up by sub-JID and cached in users; a sender not found in
            // Realm is not cached, so each of their messages queries again.
            if (users.containsKey(mess.getFromSubJid())) {
                UserInfo user = users.get(mess.getFromSubJid());
                mess.setFormNick(user.getRealName());
                mess.setFromIcon(user.getHeadPortrait());
            } else {
                UserInfo user = realm.where(UserInfo.class).equalTo("imAccount", mess.getFromSubJid()).findFirst();
                if (null != user) {
                    users.put(mess.getFromSubJid(), user);
                    mess.setFormNick(user.getRealName());
                    mess.setFromIcon(user.getHeadPortrait());
                }
            }
        } else {
            mess.makeSingleChatInfo((SingleChatInfo) message);
            //单聊对方头像获取
            if (mess.getDirect() == IMMessage.Direct.RECEIVE && null != user) {
                mess.setFromIcon(user.getHeadPortrait());
                mess.setFormNick(user.getRealName());
            }
        }
        // The pool size before the add is the new message's index, e.g. a match arriving when four
        // messages are already pooled gives index 4.
        if(msgId!=null&&msgId.equals(mess.getPkid())){
            index=message_pool.size();
            LogCat.d(LOG_TAG, "index:" + index);
        }

        message_pool.add(mess);

        //语音消息处理
        switch (mess.getMsgType()) {
            // An audio message's content is FileInfo JSON; if the file with its original name is
            // not yet in the voice folder, it is downloaded.
            case Constants.MESSAGE_TYPE_AUDIO: {
                String content = mess.getContent();
                String filePath = getHisToryFilePath(content);
                File file = new File(filePath);
                if (!file.exists()) {
                    FileInfo fileBody = JSON.parseObject(content, FileInfo.class);
                    downLoadFile(fileBody, mess.getMsgType());
                }
                break;
            }
            // Location and video messages need no work here.
            case Constants.MESSAGE_TYPE_LBS:
            case Constants.MESSAGE_TYPE_VIDEO:
            {


            }
            break;
        }
    }

    /**
     * Builds the local path as CommonUtils.getVoicePath() followed by the original file name from
     * the content.
     */
    private String getHisToryFilePath(String content) {
        FileInfo fileBody = JSON.parseObject(content, FileInfo.class);
        FileInfo.Content fileBodyContent = fileBody.getContent();

        return CommonUtils.getVoicePath() + fileBodyContent.getOrgName();
    }

    /**
     * Download.getInstance() runs the transfer; a success redraws the whole pool, while failure
     * and pause do nothing.
     */
    protected void downLoadFile(FileInfo body, int msgType) {
        Download.getInstance().downLoadFile(body, new Downloadlistenter() {
            @Override
            public void onSuccess() {
                LogCat.d(LOG_TAG, "csl onSuccess");
                refreshMessage(message_pool);
            }

            @Override
            public void onLoading(long current, long total) {
                // Skips the progress log when the total is zero, which would otherwise divide by
                // zero.
                if (total == 0) return;
                // Percent done, e.g. 50 of 200 bytes gives 25.
                int fristLoadint = (int) (current * 100 / total);
                LogCat.d(LOG_TAG, "csl:" + fristLoadint);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onPaused() {

            }

        }, msgType);
    }

    /**
     * The parameter is not read, since the adapter already holds message_pool. Selecting index - 1
     * targets the row just above the match, e.g. index 4 selects row 3.
     */
    protected void refreshMessage(List<IMMessage> message_pool) {
        listView.setSelection(index-1);
        listView.requestLayout();
        adapter.notifyDataSetChanged();
        showLast();
    }

    /**
     * Repeats the selection so it holds as the list lays out its rows. It runs at 0 ms, reposts
     * while count is 0 and 1, and stops on its third run, about 200 ms later, when count is 2.
     */
    private void showLast() {
        mHandler.postDelayed(new Runnable() {
            int count = 0;

            @Override
            public void run() {
                listView.setSelection(index-1);
                listView.requestLayout();
                if (count == 2) {
                    return;
                }
                mHandler.postDelayed(this, 100);
                count++;
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_goback){
            finish();
        }

    }


    public void getPars() {

    }



}
