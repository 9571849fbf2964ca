/*
 * Shares a web link to a WeChat platform in reply to a ShareWeChatEvent from EventBus. It builds
 * the web media from the event's link, title, description and an optional thumbnail, then starts
 * the share. One shared listener shows a toast for success, failure or cancel.
 */
package com.renvanix.mobilestation.system.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.event.ShareWeChatEvent;
import com.renvanix.mobilestation.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信分享：接收 ShareWeChatEvent，把链接（标题、描述、缩略图）分享到事件指定的微信平台（好友或朋友圈）
 * 由 MainActivity 注册到 EventBus
 */
public class ShareWeChatUtils {

    /**
     * Delivery on the main thread is needed because ShareAction and the toasts touch the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareWeChatEvent event) {
        Activity activity = event.getActivity();
        // An activity that is gone or finishing, or an event with no platform, ends the handler
        // without sharing or any toast.
        if (activity == null || activity.isFinishing() || event.getShare_media() == null) {
            return;
        }
        UMWeb web = new UMWeb(event.getLink());
        web.setTitle(event.getTitle());
        web.setDescription(event.getDesc());
        // An in-memory bitmap wins over an image URL. When neither is given the link is shared
        // without a thumbnail.
        if (event.getImgBitmap() != null) {
            web.setThumb(new UMImage(activity, event.getImgBitmap()));
        } else if (!TextUtils.isEmpty(event.getImgUrl())) {
            web.setThumb(new UMImage(activity, event.getImgUrl()));
        }
        new ShareAction(activity)
                .setPlatform(event.getShare_media())
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One listener object is reused for every share. onStart does nothing, and the other three
     * callbacks each show a short toast.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.toastShort(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toastShort(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toastShort(R.string.share_cancel);
        }
    };
}
