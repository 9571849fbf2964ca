/*
 * Base chat screen that keeps the messages shown in a conversation and sends new ones through a
 * Session. sendMessage builds an outgoing IMMessage, adds it to message_pool, asks the subclass to
 * redraw through refreshMessage, and then routes the content by type. Text and location content
 * goes straight to session.chat. Picture, audio, file and video content is first uploaded with
 * UploaderTask, and UploadAjaxCallBack sends the returned file details as JSON under the same
 * stanza id. Subclasses need to set session before sending and call init before using mHandler or
 * recordImgs.
 */
package com.renvanix.chat.activity.chat;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.IMMessage;
import com.renvanix.chat.model.bean.FileInfo;
import com.renvanix.chat.system.base.BaseTitleActivity;
import com.renvanix.chat.system.http.request.IM.UploaderRequest;
import com.renvanix.chat.system.http.response.IM.UploadBeen;
import com.renvanix.chat.system.http.response.IM.UploaderReponse;
import com.renvanix.chat.system.http.task.IM.UploaderTask;
import com.renvanix.chat.system.session.Session;
import com.renvanix.chat.system.utils.AccountUtils;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.utils.DateUtil;
import com.renvanix.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

/**
 * 聊天抽象类
 *
 */
public abstract class AChatActivity extends BaseTitleActivity {

    /**
     * 会话session
     */
    protected Session session;
    /**
     * 消息池
     */
    protected List<IMMessage> message_pool = new ArrayList<IMMessage>();

    /**
     * Chat title for the conversation; this class does not read it.
     */
    protected String chatName;

    /**
     * Bound to the main looper by init; null until init has run.
     */
    protected Handler mHandler;


    /**
     * Static, so it is shared by every chat screen; onDestroy resets it to an empty string.
     */
    public static String im_id = "";
    /**
     * Set by subclasses; this class does not read it.
     */
    protected int userType;
    /**
     * 发送目标到服务器
     */
    protected String to = "";


    /**
     * 是否群聊
     */
    protected Boolean isGroupChat = false;

    /**
     * Checked by sendMessage only for group chats, so a false value has no effect in a one-to-one
     * chat.
     */
    private Boolean allowSendMessage = true;

    /**
     * Null here; this class never creates or releases it.
     */
    protected MediaRecorder mRecorder = null;

    /**
     * Created along with the activity and released in onDestroy; it cannot be played again after
     * release.
     */
    protected MediaPlayer mPlayer = new MediaPlayer();

    /**
     * Holds 14 recording animation frames, in order from 01 to 14, once init has run.
     */
    protected final List<Integer> recordImgs = new ArrayList<Integer>();


    public Boolean getAllowSendMessage() {
        return allowSendMessage;
    }

    public void setAllowSendMessage(Boolean allowSendMessage) {
        this.allowSendMessage = allowSendMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate, so it comes ahead of any
        // content the base class adds; Android rejects feature requests made after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    protected void init() {
        // Posting through this handler runs code on the UI thread, whatever thread it is called
        // from.
        mHandler = new Handler(Looper.getMainLooper());
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_01));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_02));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_03));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_04));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_05));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_06));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_07));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_08));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_09));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_10));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_11));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_12));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_13));
        recordImgs.add(Integer.valueOf(R.drawable.ease_record_animate_14));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The message list and the shared im_id are cleared, and the media player is stopped and
        // released, so nothing from this chat carries over.
        message_pool.clear();
        im_id = "";

        if (AChatActivity.this.mPlayer.isPlaying()) {
            AChatActivity.this.mPlayer.stop();
        }
        AChatActivity.this.mPlayer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected List<IMMessage> getMessages() {
        return message_pool;
    }

    protected abstract void refreshMessage(List<IMMessage> message_pool);

    /**
     * 发送消息
     *
     * @param data    消息内容 图片，语音，地址
     * @param msgType 消息类型 图片，语音，地址
     */
    protected void sendMessage(String data, int msgType) throws Exception {
        // Only a group chat the user is not allowed to send to is blocked; the message is then not
        // added to the list.
        if (!allowSendMessage && isGroupChat) {
            ToastUtils.toastShort(getString(R.string.you_have_exit_this_group));
            return;
        }
        // The send time uses the pattern yyyy-MM-dd HH:mm:ss, and the new stanza id is reused when
        // the upload callback sends, so the server message matches this local entry.
        String sendTime = DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        IMMessage message = new IMMessage();
        String stanzaId = StanzaIdUtil.newStanzaId();
        message.setPkid(stanzaId);
        message.setEvent("chat");
        message.setMsgType(msgType);
        message.setFromSubJid(AccountUtils.getImAccount()); // 发送者Jid
        message.setContent(data);
        message.setTime(sendTime);
        message.setDirect(IMMessage.Direct.SEND);
        message.setFromIcon(AccountUtils.getUserImg());
        // 网络状态
        message.setStatus(TextUtils.isEmpty(IMConnectionStatusEvent.message) ? 3 : 2);
        message.setFormNick(IM.getInstance().getApp().getString(R.string.my));
        // The message is listed and drawn before any upload or send starts, so the user sees it at
        // once; a failed send does not remove it.
        message_pool.add(message);
        refreshMessage(message_pool);
        switch (msgType) {
            case Constants.MESSAGE_TYPE_TEXT:
            case Constants.MESSAGE_TYPE_LBS:
                sessionChat(msgType, data, stanzaId);
                break;
            case Constants.MESSAGE_TYPE_PICTURE:
                sendPic(data, msgType, stanzaId);
                break;
            case Constants.MESSAGE_TYPE_AUDIO:
                // Audio content has the form "<voice_YY>path@seconds": "<voice_YY>/a.amr@5"
                // becomes file "/a.amr" with a time size of 5. Parse errors here are only logged.
                try {
                    String filePath = data.replace("<voice_YY>", "");
                    String[] arr = filePath.split("@");
                    final String filename = arr[0];
                    final Integer timeSize = Integer.valueOf(arr[1]);
                    sendVoice(filename, msgType, timeSize, stanzaId);
                } catch (Exception e) {
                    LogCat.e(LOG_TAG, e.getMessage());
                }
                break;
            case Constants.MESSAGE_TYPE_FILE:
                // File content only has its marker removed; the rest of the string is the local
                // file path.
                String filePath = data.replace("<file_YY>", "");
                sendFile(filePath, msgType, stanzaId);
                break;
            case Constants.MESSAGE_TYPE_VIDEO:
                // Video content is split on "@" into a path and a duration. Parse errors here are
                // not caught, so a missing "@" or a duration that is not a number goes to the
                // caller.
                String path = data.replace("<file_YY>", "");
                String[] arr = path.split("@");
                final String filename = arr[0];
                final Integer timeSize = Integer.valueOf(arr[1]);
                sendVideo(filename, msgType, timeSize, stanzaId);
                break;
            default:
                break;
        }
    }


    protected void sessionChat(int msgType, String data, String stanzaId) {
        session.chat(msgType, data, stanzaId);
    }

    /**
     * Picture content is "<picture_YY>a@b": the image is looked up as the image directory plus b
     * plus ".jpg", and when that check fails it is rebuilt from a and b with GenerateImage.
     */
    private void sendPic(String data, final int msgtype, final String stanzaId) {
        String data1 = data.replace("<picture_YY>", "");
        String[] arr = data1.split("@");
        String imgFilePath = CommonUtils.getImagePath() + arr[1] + ".jpg";
        LogCat.d("zx", "imgFilePath:" + imgFilePath);
        if (!CommonUtils.judge(CommonUtils.getImagePathFromSD(), imgFilePath)) {
            imgFilePath = CommonUtils.GenerateImage(arr[0], arr[1]);
        }
        File picPathFile = new File(imgFilePath);
        // A missing image file is only logged, so the listed message is never sent.
        if ((picPathFile != null) && picPathFile.exists()) {
            // The upload name is the text after the last "/"; with no "/" the index is -1 + 1 = 0
            // and the whole path is used.
            String filename = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
            UploaderRequest uploaderRequest = new UploaderRequest();
            uploaderRequest.setOrgFileName(filename);
            uploaderRequest.setFiledata(picPathFile);
            UploaderTask uploaderTask = new UploaderTask(uploaderRequest, new UploadAjaxCallBack(
                    msgtype, filename, stanzaId));
            uploaderTask.excute(getApplicationContext());
        } else {
            LogCat.d("zx", "文件" + imgFilePath + "不存在");
        }
    }

    /**
     * 发送语音
     *
     * @param imgFilePath 文件地址
     * @param msgType     消息类型
     */
    private void sendVoice(String imgFilePath, int msgType, int timeSize, String stanzaId) {
        // Voice uploads pass the duration but no byte size, so the callback's fSize stays 0 and no
        // size is sent.
        String filename = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
        UploaderRequest uploaderRequest = new UploaderRequest();
        uploaderRequest.setOrgFileName(filename);
        uploaderRequest.setFiledata(new File(imgFilePath));
        UploaderTask uploaderTask = new UploaderTask(uploaderRequest, new UploadAjaxCallBack(
                msgType, filename, timeSize, stanzaId));
        uploaderTask.excute(getApplicationContext());
    }

    /**
     * 发送文件
     *
     * @param imgFilePath 文件地址
     * @param msgType     消息类型
     */
    private void sendFile(String imgFilePath, int msgType, String stanzaId) {
        File file = new File(imgFilePath);
        String filename = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
        UploaderRequest uploaderRequest = new UploaderRequest();
        uploaderRequest.setOrgFileName(filename);
        uploaderRequest.setFiledata(new File(imgFilePath));
        UploaderTask uploaderTask = new UploaderTask(uploaderRequest, new UploadAjaxCallBack(
                msgType, filename, stanzaId, file.length()));
        uploaderTask.excute(getApplicationContext());
    }

    /**
     * 发送视频
     *
     * @param imgFilePath 文件地址
     * @param msgType     消息类型
     */
    private void sendVideo(String imgFilePath, int msgType, int timeSize, String stanzaId) {
        String filename = imgFilePath.substring(imgFilePath.lastIndexOf("/") + 1);
        File file = new File(imgFilePath);
        UploaderRequest uploaderRequest = new UploaderRequest();
        uploaderRequest.setOrgFileName(filename);
        uploaderRequest.setFiledata(new File(imgFilePath));
        UploaderTask uploaderTask = new UploaderTask(uploaderRequest, new UploadAjaxCallBack(
                msgType, filename, timeSize, stanzaId, file.length()));
        uploaderTask.excute(getApplicationContext());
    }

    /**
     * Keeps the send details of one upload until the server answers. Each constructor fills a
     * different subset of fields, and timeSize and fSize stay 0 when not given.
     */
    class UploadAjaxCallBack implements IResponseListener {
        private int msgType;
        private String filename;
        private int timeSize;
        private String stanzaId;
        private long fSize = 0;

        public UploadAjaxCallBack(int msgType, String filename, int timeSize, String stanzaId) {
            this.msgType = msgType;
            this.filename = filename;
            this.timeSize = timeSize;
            this.stanzaId = stanzaId;
        }

        public UploadAjaxCallBack(int msgType, String filename, int timeSize, String stanzaId, long fSize) {
            this.msgType = msgType;
            this.filename = filename;
            this.timeSize = timeSize;
            this.stanzaId = stanzaId;
            this.fSize = fSize;
        }

        public UploadAjaxCallBack(int msgType, String filename, String stanzaId) {
            this.msgType = msgType;
            this.filename = filename;
            this.stanzaId = stanzaId;
        }

        public UploadAjaxCallBack(int msgType, String filename, String stanzaId, long fSize) {
            this.msgType = msgType;
            this.filename = filename;
            this.stanzaId = stanzaId;
            this.fSize = fSize;
        }

        @Override
        public void onTaskSuccess(BaseResponse response) {
            // The server can answer successfully with no upload details; that is reported to the
            // user as a failed upload and nothing is sent.
            UploaderReponse uploaderReponse = (UploaderReponse) response;
            UploadBeen uploadBeen = uploaderReponse.getObject();
            LogCat.d("zx", "UploadBeen: ----》》" + uploadBeen);
            if (uploadBeen == null) {
                LogCat.d("zx", "上传失败");
                Toast.makeText(IM.getInstance().getApp(), "上传失败", Toast.LENGTH_LONG).show();
                return;
            }
            LogCat.d("zx", "上传成功, file:" + uploadBeen.getAftername());
            FileInfo.Content content = new FileInfo.Content();
            // The extension is the text after the last "."; "clip.mp4" gives "mp4", and a name
            // with no "." gives the whole name.
            content.setExt(filename.substring(filename.lastIndexOf(".") + 1));
            content.setFileid(uploadBeen.getId());
            content.setFileName(uploadBeen.getAftername());
            content.setOrgName(uploadBeen.getBeforename());
            // Duration and size are only added when above 0, so uploads made without them keep
            // those fields unset in the JSON.
            if (timeSize > 0) {
                content.setTimeSize(timeSize);// 时长
            }
            if (fSize > 0) {
                content.setByteSize(fSize);// 文件大小
            }
            FileInfo fileInfo = new FileInfo(content);
            String jsonString = JSON.toJSONString(fileInfo);
            LogCat.d("zx", "jsonString:" + jsonString);
            // The chat message carries the JSON file details instead of the local path, under the
            // stanza id made in sendMessage.
            sessionChat(msgType, jsonString, stanzaId);
        }

        @Override
        public void onTaskError(long taskId, int errorNo, String strMsg) {
            LogCat.d("zx", String.format("errorNo=%d,strMsg:%s", errorNo, strMsg));
            // An upload error is only shown as a toast; the local message stays in message_pool
            // and no retry is made.
            Toast.makeText(IM.getInstance().getApp(), "上传失败", Toast.LENGTH_LONG).show();
        }
    }

}
