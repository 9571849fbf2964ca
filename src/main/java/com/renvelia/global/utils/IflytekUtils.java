/*
 * Reads the stored prompt mode and acts once. It returns at 0, vibrates at 1, and plays the
 * default notification sound for any other value, including the default 2 used when nothing is
 * stored.
 */
package com.renvelia.global.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.define.SystemDefine;

/**
 * 语音提示：按提示方式设置（0静音，1振动，2声音）提示新订单
 */
public class IflytekUtils {

    /** 新订单提示 */
    public static final int TYPE_NEW_ORDER = 0;

    /**
     * @param type 提示类型
     * @param text 播报文本（为空时播放提示音）
     * @param voiceName 发音人
     */
    public static void speech(Context context, int type, String text, String voiceName) {
        int state = SPUtils.getInt(SystemDefine.SP_VOICE_STATE, 2);
        if (state == 0) {
            return;
        }
        if (state == 1) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms and vibrates 120 ms;
                // repeat index -1 plays it once.
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            return;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null when no sound resolves, so the check skips playback instead
        // of throwing.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
