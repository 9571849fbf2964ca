/*
 * Shows one conversation and sends into it. initData picks the conversation kind from the extras,
 * creates a matching Session through SessionManager, binds a MessageAdapter to the inherited
 * message_pool and fills that pool from Realm. After that the pool changes along two paths:
 * loadMessages rebuilds it from the database on an UpdateChatMessageListEvent, and onMessage
 * appends live messages or marks send results by pkid. Everything the user sends is encoded as one
 * string and passed through send into the inherited sendMessage. The Realm opened in initData
 * serves every query here and is closed last in onDestroy.
 */
package com.renvanix.chat.activity.chat;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.gps.view.GetAddressMapActivity;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.contact.GroupDetailActivity;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.bean.LocationBean;
import com.renvanix.chat.model.define.Constants;
import com.renvanix.chat.system.database.CustomerChatInfo;
import com.renvanix.chat.system.database.GroupChatInfo;
import com.renvanix.chat.system.database.GroupRoomInfo;
import com.renvanix.chat.system.database.MessageInfo;
import com.renvanix.chat.system.database.SingleChatInfo;
import com.renvanix.chat.system.database.UserInfo;
import com.renvanix.chat.system.event.ExitGroupListEvent;
import com.renvanix.chat.system.event.UpdateChatMessageListEvent;
import com.renvanix.chat.system.event.UpdateGroupListEvent;
import com.renvanix.chat.system.session.ChatResult;
import com.renvanix.chat.system.session.CustomerChat;
import com.renvanix.chat.system.session.Session;
import com.renvanix.chat.system.session.SessionManager;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.im.R;

import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面：单聊(userType 1)、群聊(2)、助手(4)。It shows the stored history of the conversation,
 * receives new messages and send results through its Session, and has the input bar for text,
 * voice (hold to talk), picture, location, file and video.
 */
public class ChatActivity extends AChatActivity implements View.OnClickListener, Session.OnMessageListener {

    /**
     * Bundle keys shared by both makeBundle overloads and initData.
     */
    private static final String IM_ID = "imId";
    private static final String NAME = "name";
    private static final String USER_TYPE = "userType";
    private static final String USER_IDS = "userIds";

    /**
     * Request codes that onActivityResult switches on to tell which picker returned.
     */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_LOCATION = 2;
    private static final int REQUEST_FILE = 3;
    private static final int REQUEST_VIDEO = 4;

    private ListView listView;
    private MessageAdapter adapter;
    private EditText etMessage;
    private Button btnSend;
    private Button btnVoice;
    private Button btnSpeak;
    private Button btnMore;
    private View llMore;
    private View llRecording;
    private ImageView ivRecording;

    /**
     * Peer account, group id or selected assistant account, depending on the userType read in
     * initData.
     */
    private String imId;
    /**
     * Opened in initData and closed in onDestroy. Every query in this class runs on this one
     * instance, including those in fillSender, clearUnread and updateAllowSendMessage.
     */
    private Realm realm;

    /**
     * Set by startRecording. stopRecording sends or deletes the file at voicePath and computes the
     * duration from recordStart.
     */
    private String voicePath;
    private long recordStart;

    /**
     * 根据对方的imId,昵称,用户类型(1好友 2群组 4助手)生成Bundle
     */
    public static Bundle makeBundle(String imId, String name, int userType) {
        Bundle bundle = new Bundle();
        bundle.putString(IM_ID, imId);
        bundle.putString(NAME, name);
        bundle.putInt(USER_TYPE, userType);
        return bundle;
    }

    /**
     * 助手会话：userIds 为全部助手的 IM 帐号，imId 为其中被选中的一位
     */
    public static Bundle makeBundle(String imId, String name, int userType, String[] userIds) {
        // Builds on the three-argument overload, so the result carries all four keys.
        Bundle bundle = makeBundle(imId, name, userType);
        bundle.putStringArray(USER_IDS, userIds);
        return bundle;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        init();
        listView = (ListView) findViewById(R.id.chat_list);
        etMessage = (EditText) findViewById(R.id.et_sendmessage);
        btnSend = (Button) findViewById(R.id.btn_send);
        btnVoice = (Button) findViewById(R.id.btn_voice);
        btnSpeak = (Button) findViewById(R.id.btn_press_to_speak);
        btnMore = (Button) findViewById(R.id.btn_more);
        llMore = findViewById(R.id.ll_more);
        llRecording = findViewById(R.id.ll_recording);
        ivRecording = (ImageView) findViewById(R.id.iv_recording);
        ((TextView) findViewById(R.id.tv_picture)).setText(R.string.photo);
        ((TextView) findViewById(R.id.tv_location)).setText(R.string.location);
        ((TextView) findViewById(R.id.tv_file)).setText(R.string.file);
        ((TextView) findViewById(R.id.tv_video)).setText(R.string.video);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        findViewById(R.id.tv_picture).setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_video).setOnClickListener(this);
        // Every event is consumed, DOWN included, so the button keeps receiving the rest of the
        // same gesture. UP sends the recording and CANCEL discards it.
        btnSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecording();
                        return true;
                    case MotionEvent.ACTION_UP:
                        stopRecording(true);
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecording(false);
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without an account id there is nothing to open, so the activity closes before any
        // session or Realm is created. onDestroy's null checks cover this early exit.
        if (bundle == null || TextUtils.isEmpty(bundle.getString(IM_ID))) {
            finish();
            return;
        }
        imId = bundle.getString(IM_ID);
        // userType defaults to friend. A missing name falls back to the account id, which is then
        // used both for the title and for received-message nicks.
        userType = bundle.getInt(USER_TYPE, Constants.USER_TYPE_FRIEND);
        chatName = TextUtils.isEmpty(bundle.getString(NAME)) ? imId : bundle.getString(NAME);
        im_id = imId;
        to = imId;
        isGroupChat = userType == Constants.USER_TYPE_GROUP;

        setTitleText(chatName);
        setRightImage(isGroupChat ? android.R.drawable.ic_menu_info_details : android.R.drawable.ic_menu_manage);
        setRightText(R.string.search_chat_history);

        realm = IM.getDefaultInstance();
        // The session kind follows userType: group, assistant, or single chat for anything else.
        // Assistant sessions also get the full list of assistant accounts from USER_IDS.
        if (isGroupChat) {
            session = SessionManager.getInstance().createSession(Constants.SESSION_TYPE_GROUP_CHAT, imId);
        } else if (userType == Constants.USER_TYPE_ASSISTANT) {
            session = SessionManager.getInstance().createSession(Constants.SESSION_TYPE_CUSTOMER_CHAT, imId);
            ((CustomerChat) session).setUserIds(bundle.getStringArray(USER_IDS));
        } else {
            session = SessionManager.getInstance().createSession(Constants.SESSION_TYPE_SINGLE_CHAT, imId);
        }
        session.setOnMessageListener(this);
        updateAllowSendMessage();

        // The adapter holds the same message_pool list that loadMessages and onMessage change in
        // place, so notifyDataSetChanged is enough to redraw.
        adapter = new MessageAdapter(this, message_pool, userType, mPlayer);
        listView.setAdapter(adapter);
        loadMessages();
        clearUnread();
        // Registered last. onDestroy checks isRegistered because the early finish() above skips
        // this line.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The session listener and EventBus are detached and any recording in progress is
        // discarded (not sent) before teardown. The Realm closes last because onMessage and the
        // event handlers query it.
        if (session != null) {
            session.setOnMessageListener(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mRecorder != null) {
            stopRecording(false);
        }
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Rebuilds the whole list from the database rather than patching it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateChatMessageListEvent event) {
        loadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateGroupListEvent event) {
        // Only a change to this very group re-checks whether sending is allowed.
        if (isGroupChat && TextUtils.equals(event.getGroupId(), imId)) {
            updateAllowSendMessage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitGroupListEvent event) {
        if (isGroupChat && TextUtils.equals(event.getGroupId(), imId)) {
            updateAllowSendMessage();
        }
    }

    /**
     * 群聊中已退出(或被移出、群已解散)的群不能再发消息
     */
    private void updateAllowSendMessage() {
        if (!isGroupChat) {
            return;
        }
        // With no local room record, sending stays allowed; with a record, it is allowed only when
        // isLocal() is true. Single and assistant chats never change the flag here.
        GroupRoomInfo room = realm.where(GroupRoomInfo.class).equalTo("groupid", imId).findFirst();
        setAllowSendMessage(room == null || room.isLocal());
    }

    /**
     * 打开会话即已读
     */
    private void clearUnread() {
        // Resets the stored unread count for this conversation. The write transaction is skipped
        // when no record exists or the count is already 0.
        MessageInfo info = realm.where(MessageInfo.class).equalTo("imId", imId).findFirst();
        if (info != null && info.getMsgNum() > 0) {
            realm.beginTransaction();
            info.setMsgNum(0);
            realm.commitTransaction();
        }
    }

    /**
     * 从本地库加载本会话的全部消息，按时间排序
     */
    private void loadMessages() {
        // The pool is cleared and refilled in place rather than replaced, because the adapter
        // holds this same list.
        message_pool.clear();
        if (isGroupChat) {
            RealmResults<GroupChatInfo> results = realm.where(GroupChatInfo.class).equalTo("roomId", imId).findAll();
            for (GroupChatInfo info : results) {
                IMMessage message = new IMMessage();
                message.makeGroupChatInfo(info);
                fillSender(message);
                message_pool.add(message);
            }
        } else if (userType == Constants.USER_TYPE_ASSISTANT) {
            // Assistant history is not filtered by imId: every CustomerChatInfo row is loaded, so
            // all assistants share one thread.
            RealmResults<CustomerChatInfo> results = realm.where(CustomerChatInfo.class).findAll();
            for (CustomerChatInfo info : results) {
                IMMessage message = new IMMessage();
                message.makeCustomerChatInfo(info);
                fillSender(message);
                message_pool.add(message);
            }
        } else {
            // Single chat takes rows in both directions, received from the peer (_from) or sent to
            // it (_to).
            RealmResults<SingleChatInfo> results = realm.where(SingleChatInfo.class)
                    .equalTo("_from", imId).or().equalTo("_to", imId).findAll();
            for (SingleChatInfo info : results) {
                IMMessage message = new IMMessage();
                message.makeSingleChatInfo(info);
                fillSender(message);
                message_pool.add(message);
            }
        }
        // Sorted with IMMessage's own compareTo, so the order does not depend on the order Realm
        // returns rows in.
        Collections.sort(message_pool);
        refreshMessage(message_pool);
    }

    /**
     * 收到的消息显示发送者的名字和头像
     */
    private void fillSender(IMMessage message) {
        // Only received messages get a sender name and icon; outgoing ones are left as built.
        if (message.getDirect() != IMMessage.Direct.RECEIVE) {
            return;
        }
        if (userType == Constants.USER_TYPE_ASSISTANT) {
            message.setFormNick(chatName);
            return;
        }
        // Looks up the sender's sub-JID among stored users and prefers the real name over the
        // nick. A group member not found in the database gets no name, while a single-chat peer
        // falls back to chatName.
        UserInfo user = realm.where(UserInfo.class).equalTo("imAccount", message.getFromSubJid()).findFirst();
        if (user != null) {
            message.setFormNick(TextUtils.isEmpty(user.getRealName()) ? user.getNick() : user.getRealName());
            message.setFromIcon(user.getHeadPortrait());
        } else if (!isGroupChat) {
            message.setFormNick(chatName);
        }
    }

    @Override
    protected void refreshMessage(List<IMMessage> message_pool) {
        // Scrolls to the last row after each refresh. With an empty list setSelection is skipped,
        // since the position would be -1.
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * 会话交来的新消息或发送结果
     */
    @Override
    public void onMessage(Object message) {
        // A ChatResult adds nothing to the list. It sets the status of every pooled message with
        // the same pkid: 5 on success, 2 on failure.
        if (message instanceof ChatResult) {
            ChatResult result = (ChatResult) message;
            for (IMMessage m : message_pool) {
                if (TextUtils.equals(m.getPkid(), result.getPkId())) {
                    m.setStatus(result.isSuccess() ? 5 : 2);
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        IMMessage mess = new IMMessage();
        if (message instanceof SingleChatInfo) {
            SingleChatInfo info = (SingleChatInfo) message;
            // Single and customer messages without a time get the current time, so sorting and
            // display have a value. Group messages are used as they arrive.
            if (info.getMsgTime() == null) {
                info.setMsgTime(new Date());
            }
            mess.makeSingleChatInfo(info);
        } else if (message instanceof GroupChatInfo) {
            mess.makeGroupChatInfo((GroupChatInfo) message);
        } else if (message instanceof CustomerChatInfo) {
            CustomerChatInfo info = (CustomerChatInfo) message;
            if (info.getMsgTime() == null) {
                info.setMsgTime(new Date());
            }
            mess.makeCustomerChatInfo(info);
        } else {
            // Any other payload type is ignored.
            return;
        }
        // A message whose pkid is already in the pool is dropped, so a redelivered message shows
        // only once.
        for (IMMessage m : message_pool) {
            if (TextUtils.equals(m.getPkid(), mess.getPkid())) {
                return;
            }
        }
        fillSender(mess);
        message_pool.add(mess);
        refreshMessage(message_pool);
        // With the conversation open, each new message resets the unread count again, and the
        // group send permission is re-checked.
        clearUnread();
        updateAllowSendMessage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_goback) {
            finish();
        } else if (id == R.id.iv_right) {
            if (isGroupChat) {
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("data", imId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChatSettingActivity.class);
                intent.putExtras(ChatSettingActivity.makeBundle(imId, userType));
                startActivity(intent);
            }
        } else if (id == R.id.tv_right) {
            Intent intent = new Intent(this, SearchLocalChatActivity.class);
            intent.putExtra("data", imId);
            intent.putExtra("type", userType);
            startActivity(intent);
        } else if (id == R.id.btn_send) {
            // Whitespace-only input is not sent, but other text is sent untrimmed and the box is
            // cleared afterwards.
            String text = etMessage.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                send(text, Constants.MESSAGE_TYPE_TEXT);
                etMessage.setText("");
            }
        } else if (id == R.id.btn_voice) {
            // Toggles between hold-to-talk and keyboard. When the speak button is hidden it is
            // shown and the text field and send button are hidden, and the other way round. The
            // more panel closes either way.
            boolean toVoice = btnSpeak.getVisibility() != View.VISIBLE;
            btnSpeak.setVisibility(toVoice ? View.VISIBLE : View.GONE);
            etMessage.setVisibility(toVoice ? View.GONE : View.VISIBLE);
            btnSend.setVisibility(toVoice ? View.GONE : View.VISIBLE);
            btnVoice.setText(toVoice ? R.string.chat_keyboard : R.string.chat_voice);
            llMore.setVisibility(View.GONE);
            closeInput();
        } else if (id == R.id.btn_more) {
            llMore.setVisibility(llMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            closeInput();
        } else if (id == R.id.tv_picture) {
            // Each picker comes back through onActivityResult under its request code.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICTURE);
        } else if (id == R.id.tv_location) {
            startActivityForResult(new Intent(this, GetAddressMapActivity.class), REQUEST_LOCATION);
        } else if (id == R.id.tv_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FILE);
        } else if (id == R.id.tv_video) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_VIDEO);
        }
    }

    private void send(String data, int msgType) {
        // Any exception from sendMessage is logged and swallowed, so callers carry on as if
        // sending had succeeded.
        try {
            sendMessage(data, msgType);
        } catch (Exception e) {
            LogCat.e(LOG_TAG, "send failed: " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent does nothing and leaves the more panel
        // open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        llMore.setVisibility(View.GONE);
        switch (requestCode) {
            case REQUEST_PICTURE:
                sendPicture(data.getData());
                break;
            case REQUEST_LOCATION:
                // The picked PoiInfo becomes the JSON of a LocationBean holding latitude,
                // longitude and the address. When the address is empty, the place name is used
                // instead.
                PoiInfo poiInfo = data.getParcelableExtra("bundle_key_address_pio_info");
                if (poiInfo != null && poiInfo.location != null) {
                    LocationBean bean = new LocationBean();
                    bean.setLatitude(poiInfo.location.latitude);
                    bean.setLongitude(poiInfo.location.longitude);
                    bean.setAddress(TextUtils.isEmpty(poiInfo.address) ? poiInfo.name : poiInfo.address);
                    send(JSON.toJSONString(bean), Constants.MESSAGE_TYPE_LBS);
                }
                break;
            case REQUEST_FILE: {
                // Files are first copied into the app's file directory and then sent as
                // "<file_YY>" followed by the copy's path.
                String path = copyToDir(data.getData(), CommonUtils.getFilePath());
                if (path != null) {
                    send("<file_YY>" + path, Constants.MESSAGE_TYPE_FILE);
                }
                break;
            }
            case REQUEST_VIDEO: {
                String path = copyToDir(data.getData(), CommonUtils.getVideoPath());
                if (path != null) {
                    // Video also adds "@" and the length in whole seconds, for example @93 for a
                    // 93.5-second clip.
                    send("<file_YY>" + path + "@" + videoSeconds(path), Constants.MESSAGE_TYPE_VIDEO);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 选中的图片压缩后存入图片缓存目录，以 "<picture_YY>@name" 发送(图片已在缓存中，无需 base64)。
     */
    private void sendPicture(Uri uri) {
        if (uri == null) {
            return;
        }
        // The timestamp name is used both for the JPEG in the image directory and in the message,
        // which carries only the name, not the path.
        String name = "pic_" + System.currentTimeMillis();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot read as an image. The finally block
            // still closes the input stream.
            if (bitmap == null) {
                ToastUtils.toastShort(R.string.image_on_load_failed);
                return;
            }
            out = new FileOutputStream(CommonUtils.getImagePath() + name + ".jpg");
            // Re-encoded as JPEG at quality 80, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            send("<picture_YY>@" + name, Constants.MESSAGE_TYPE_PICTURE);
        } catch (IOException e) {
            LogCat.e(LOG_TAG, e.getMessage());
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 把选中的内容复制到目录中，文件名取其显示名；返回文件路径，失败时返回 null。
     */
    private String copyToDir(Uri uri, String dir) {
        if (uri == null) {
            return null;
        }
        String name = null;
        // The provider's display name is preferred. When it gives none, the last path segment of
        // the URI is used.
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        // getName() keeps only the last path component, so the copy always lands directly in dir.
        // A null name becomes a file named "null".
        File file = new File(dir, new File(String.valueOf(name)).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // ContentResolver.openInputStream may return null, in which case nothing is copied and
            // the caller gets null.
            if (in == null) {
                return null;
            }
            // An existing file with the same name in dir is overwritten.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            LogCat.e(LOG_TAG, e.getMessage());
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static int videoSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and integer division keeps whole seconds,
            // so "93500" gives 93. Missing or unparsable metadata, or a source that cannot be
            // read, gives 0.
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally so the retriever is freed on every path. A failure while
                // releasing is only logged.
                retriever.release();
            } catch (Exception e) {
                LogCat.e("ChatActivity", e.getMessage());
            }
        }
    }

    /**
     * Null-tolerant close used by the finally blocks above. A close failure is logged, not thrown.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogCat.e("ChatActivity", e.getMessage());
            }
        }
    }

    /**
     * 按住说话：开始录音到语音目录
     */
    private void startRecording() {
        // Each recording gets a new timestamped AMR file. The MediaRecorder calls must stay in
        // this order: source, format, encoder, output file, prepare, start.
        voicePath = CommonUtils.getVoicePath() + "voice_" + System.currentTimeMillis() + ".amr";
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(voicePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On any failure mRecorder goes back to null, so the following UP or CANCEL returns
            // early in stopRecording and nothing is sent.
            LogCat.e(LOG_TAG, "record failed: " + e.getMessage());
            mRecorder = null;
            return;
        }
        recordStart = System.currentTimeMillis();
        btnSpeak.setText(R.string.chat_release_to_send);
        llRecording.setVisibility(View.VISIBLE);
        // Starts the level animation, which reposts itself every 150 ms until stopRecording
        // removes it or mRecorder becomes null.
        mHandler.post(recordAnimation);
    }

    /**
     * 录音动画：按音量显示一帧
     */
    private final Runnable recordAnimation = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int level = 0;
            try {
                // Scales the peak amplitude since the last call (0 to 32767) onto the frame list.
                // With 7 frames, 16384 gives 16384 * 7 / 32768 = 3. The index is then clamped to
                // the list's range.
                level = mRecorder.getMaxAmplitude() * recordImgs.size() / 32768;
            } catch (RuntimeException e) {
                LogCat.e(LOG_TAG, e.getMessage());
            }
            ivRecording.setImageResource(recordImgs.get(Math.max(0, Math.min(level, recordImgs.size() - 1))));
            mHandler.postDelayed(this, 150);
        }
    };

    /**
     * 松开：停止录音；send 为 true 且不短于 1 秒时发送 "<voice_YY>路径@秒数"。
     */
    private void stopRecording(boolean send) {
        // Only the first call after a successful start does anything. Later calls, and calls after
        // a failed start, return here.
        if (mRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(recordAnimation);
        btnSpeak.setText(R.string.chat_press_to_speak);
        llRecording.setVisibility(View.GONE);
        try {
            // stop() throws when no valid audio was captured, for example after a very short
            // press. The error is logged and the recorder is still released.
            mRecorder.stop();
        } catch (RuntimeException e) {
            LogCat.e(LOG_TAG, e.getMessage());
        }
        mRecorder.release();
        mRecorder = null;
        // Duration in whole seconds since recordStart. A 999 ms press gives 0 and is rejected
        // below as too short.
        int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        if (!send) {
            // A cancelled recording's file is deleted.
            new File(voicePath).delete();
            return;
        }
        if (seconds < 1) {
            new File(voicePath).delete();
            ToastUtils.toastShort(R.string.chat_record_too_short);
            return;
        }
        // The message is "<voice_YY>", the file path, "@" and the seconds, for example 3 for a
        // 3.4-second press.
        send("<voice_YY>" + voicePath + "@" + seconds, Constants.MESSAGE_TYPE_AUDIO);
    }
}
