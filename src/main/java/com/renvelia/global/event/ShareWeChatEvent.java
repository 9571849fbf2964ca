/*
 * Gathers what a share needs: title, description, link, an image as a URL or a Bitmap, the Umeng
 * SHARE_MEDIA target and an int tag. The object holds strong references to the Activity and the
 * Bitmap, so both stay reachable for as long as the event itself is. Nothing here checks which
 * fields are set; tag defaults to 0 and every other field to null.
 */
package com.renvelia.global.event;

import android.app.Activity;
import android.graphics.Bitmap;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享到微信
 */
public class ShareWeChatEvent {

    private Activity activity;
    private String desc;
    private Bitmap imgBitmap;
    private String imgUrl;
    private String link;
    private SHARE_MEDIA share_media;
    private int tag;
    private String title;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
