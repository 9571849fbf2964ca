package com.renvanix.chat.activity.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.FileInfo;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.base.BaseImActivity;
import com.renvanix.chat.system.event.UpdateChatMessageListEvent;
import com.renvanix.chat.system.http.request.IM.UploaderRequest;
import com.renvanix.chat.system.http.response.IM.UploadBeen;
import com.renvanix.chat.system.http.response.IM.UploaderReponse;
import com.renvanix.chat.system.http.task.IM.UploaderTask;
import com.renvanix.chat.system.session.SessionManager;
import com.renvanix.chat.system.utils.CommonUtils;
import com.renvanix.chat.system.utils.ImageFileUtil;
import com.renvanix.chat.system.widget.ImageLoadingDialog;
import com.renvanix.chat.system.widget.MenuDialog;
import com.renvanix.im.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片显示 界面
 */
public class ImageShower extends BaseImActivity {

    private ImageView img;

    private String path;

    private PhotoViewAttacher mAttacher;

    /**
     * Loading dialog shown in initView and dismissed by Glide's success or failure callback.
     */
    private ImageLoadingDialog dialog;

    private MenuDialog photoDialog;

    /**
     * Target chosen in ForwardActivity; set in onActivityResult and read by sessionChat, so it
     * must be filled before any send.
     */
    private String forward_im_id;

    private boolean isGroup;

    /**
     * Request code for ForwardActivity.
     */
    private static final int FORWARD = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.acitivyt_image_shower;
    }

    @Override
    protected void initView() {
        img = (ImageView) findViewById(R.id.show_img);
        // Wraps the ImageView for pinch zoom and tap callbacks; update() is called after each load
        // so it measures the new drawable.
        mAttacher = new PhotoViewAttacher(img);
        dialog = new ImageLoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void initListener() {
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                finish();//点击后关闭该Activity
            }
        });

        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                finish();//点击后关闭该Activity
            }
        });

        //长按图片弹出转发/保存菜单
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final List<String> objects = new LinkedList<>();
                // Forwarding is offered for local files and URLs containing ".do?id=", the ones sendPic
                // can handle.
                if (!path.contains("http") || path.contains(".do?id=")) {
                    objects.add(getString(R.string.send_firends));
                }
                // Save is always added, so the menu holds either two entries (forward, save) or
                // one (save).
                objects.add(getString(R.string.save));

                photoDialog = new MenuDialog(ImageShower.this, objects);
                photoDialog.show();
                photoDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        photoDialog.dismiss();
                        if (objects.size() == 1) {//代表没有转发功能
                            // With one entry, index 0 is save, so it is mapped to action 1 to keep
                            // doHandler's numbering.
                            doHandler(1);
                        } else {
                            doHandler(i);
                        }
                    }
                });
                return false;
            }
        });

    }

    /**
     * Action numbers follow the two-entry menu order: 0 forwards, 1 saves.
     */
    private void doHandler(int type) {
        switch (type) {
            case 0:
                Intent forward = new Intent(ImageShower.this, ForwardActivity.class);
                startActivityForResult(forward, FORWARD);
                break;
            case 1:
                // The file name is the MD5 of the normalized path, so saving the same image twice
                // finds the existing file and only reports its location.
                String photoPath = CommonUtils.getSaveImagePath() + MD5Util.getMD5String(path) + ".jpg";
                if (new File(photoPath).exists()) {
                    ToastUtils.toastLong("该图片已存在，保存路径：" + photoPath);
                } else {
                    // The bitmap comes from the view's drawing cache, i.e. the image as the view
                    // currently renders it, not the source file.
                    img.setDrawingCacheEnabled(true);
                    ImageFileUtil.writeBitmapJpgToSD(photoPath, img.getDrawingCache(), true);
                    ToastUtils.toastLong("图片保存成功！保存至:" + photoPath);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FORWARD:
                    // Both values are stored in fields before sendPic because sessionChat reads
                    // them from there.
                    forward_im_id = data.getStringExtra("im_id");
                    isGroup = data.getBooleanExtra("is_group", false);
                    try {
                        // A new stanza id from Smack's StanzaIdUtil becomes the packet id of the
                        // sent message.
                        sendPic(path, 3, StanzaIdUtil.newStanzaId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Server files are sent by their existing id without an upload; local files are uploaded first
     * and sent from UploadAjaxCallBack.
     */
    private void sendPic(String filepath, int msgType, String pkId) {
        if (filepath.contains(".do?id=")) {


            FileInfo.Content content = new FileInfo.Content();
            content.setExt("jpg");
            // The file id is the text after the first '=': for a path ending in .do?id=42, split
            // gives the pieces before and after it and the id is 42.
            content.setFileid(Integer.valueOf(filepath.split("=")[1]));
            // The MD5 of the URL is used as both file name and original name, since no upload
            // response supplies them on this path.
            String md5Pic = MD5Util.getMD5String(filepath);
            content.setFileName(md5Pic);
            content.setOrgName(md5Pic);
            FileInfo finfo = new FileInfo(content);
            String jsonFile = JSON.toJSONString(finfo);
            LogCat.d("zx", "jsonString:" + jsonFile);
            sessionChat(msgType, jsonFile, pkId);
            EventBus.getDefault().post(new UpdateChatMessageListEvent());

            return;
        }

        if (filepath.startsWith("file://")) {
            filepath = filepath.replace("file://", "");
        }// 判断参数中是否有"file"。如果有从定向文件路径
        File file = new File(filepath);
        // 如果文件不存在，或者文件路径不正确的话，直接返回
        if (null == file || !file.exists()) {
            LogCat.d("zx", "文件" + filepath + "不存在");
            return;
        }
        // The name after the last '/' goes to the upload as its original file name and to the
        // callback, which takes the extension from it.
        String filename = filepath.substring(filepath.lastIndexOf('/') + 1);
        UploaderRequest request = new UploaderRequest();
        request.setOrgFileName(filename);
        request.setFiledata(file);
        UploaderTask task = new UploaderTask(request, new UploadAjaxCallBack(msgType, filename, pkId));
        task.excute(getApplicationContext());
    }

    /**
     * Holds the send parameters until the upload answers; on error it tells the user.
     */
    class UploadAjaxCallBack implements IResponseListener {

        private int msgType;

        private String filename;

        private String pkId;

        public UploadAjaxCallBack(int msgType, String filename, String pkId) {
            super();
            this.msgType = msgType;
            this.filename = filename;
            this.pkId = pkId;
        }

        @Override
        public void onTaskSuccess(BaseResponse response) {
            // A successful task that carries no UploadBeen is handled as a failed upload.
            UploadBeen uploadBean = ((UploaderReponse) response).getObject();
            LogCat.d("zx", "UploadBeen: ----》》" + uploadBean);
            if (uploadBean == null) {
                LogCat.d("zx", "上传失败");
                Toast.makeText(IM.getInstance().getApp(), "上传失败", Toast.LENGTH_LONG).show();
                return;
            }
            LogCat.d("zx", "上传成功, file:" + uploadBean.getAftername());
            FileInfo.Content content = new FileInfo.Content();
            // The extension is the text after the last '.', e.g. a.b.jpg gives jpg; with no dot
            // the whole name is used.
            String type = filename.substring(filename.lastIndexOf('.') + 1);
            content.setExt(type);
            content.setFileid(uploadBean.getId());
            // The server's stored name and original name replace the local ones in the message
            // body.
            content.setFileName(uploadBean.getAftername());
            content.setOrgName(uploadBean.getBeforename());

            FileInfo finfo = new FileInfo(content);
            String jsonFile = JSON.toJSONString(finfo);
            LogCat.d("zx", "jsonString:" + jsonFile);
            sessionChat(msgType, jsonFile, pkId);
            EventBus.getDefault().post(new UpdateChatMessageListEvent());
        }

        @Override
        public void onTaskError(long taskId, int errorNo, String strMsg) {
            LogCat.d("zx", String.format("errorNo=%d,strMsg:%s", errorNo, strMsg));
            Toast.makeText(IM.getInstance().getApp(), "上传失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 发送图片消息
     */
    protected void sessionChat(int msgType, String file, String pkId) {
        // Session type 1 is used for groups and 0 for single chats, keyed by the forward target
        // id.
        SessionManager.getInstance().createSession(isGroup ? 1 : 0, isGroup ? String.valueOf(forward_im_id) : forward_im_id).chat(msgType, file, pkId);
    }


    @Override
    protected void initData() {
        path = getIntent().getStringExtra("dir");

        LogCat.d(LOG_TAG,"url:"+path);

        // Without a path there is nothing to show, so the viewer closes before starting a load.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        if (path != null) {

            if (path.startsWith("/sdcard") || path.startsWith("/data")) {
                path = "file://" + path;
            } else if (path.startsWith("/")) {
                path = EnvConfig.IMAGE_BASE_URL + path;
            }
        }


        // A SimpleTarget receives the drawable, so the view, the zoom attacher and the loading
        // dialog are updated together.
        Glide.with(context).load(path).fitCenter().into(new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable arg0, GlideAnimation<? super GlideDrawable> arg1) {
                img.setImageDrawable(arg0);
                mAttacher.update();
                dialog.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the dialog is still dismissed and the attacher refreshed, leaving an
                // empty zoomable view.
                mAttacher.update();
                dialog.dismiss();
                ToastUtils.toastShort(R.string.image_on_load_failed);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
