/*
 * Posts an OpenToChatEvent carrying the IM account and an empty second argument on the default
 * EventBus; a null or empty account only shows an error toast.
 */
package com.renvelia.global.utils;

import android.text.TextUtils;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.R;
import com.renvelia.global.event.OpenToChatEvent;

import org.greenrobot.eventbus.EventBus;

public class ChatUtils {
    public static void chat(String imAccount) {
        if(TextUtils.isEmpty(imAccount)) {
            ToastUtils.toastShort(R.string.cityexpress_error_im_account);
            return;
        }

        EventBus.getDefault().post(new OpenToChatEvent(imAccount, ""));
    }
}
