// Stand-in for Umeng share's ShareAction: open() shows the share board as a plain list dialog and reports the tapped entry; share() cannot reach any share service here, so it reports an error to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Text and media are only kept; nothing here reads them, while the library's share() sends
     * them to the chosen platform.
     */
    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        open(null);
    }

    /**
     * The config gives only the dialog title; the library's board also applies its other settings,
     * such as the indicator.
     */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            if (boardListener != null) {
                SnsPlatform sns = new SnsPlatform();
                sns.mShowWord = names[which];
                sns.mPlatform = displayList[which];
                boardListener.onclick(sns, displayList[which]);
            }
        });
        if (config != null && config.getTitleText() != null) {
            builder.setTitle(config.getTitleText());
        }
        builder.show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new UnsupportedOperationException("no share service here"));
        }
    }
}
