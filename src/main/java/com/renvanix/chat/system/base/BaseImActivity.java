/*
 * Base activity for the chat screens. On creation it applies the saved language to the app
 * resources and sends a broadcast with the extra msg=1. Subclasses get helpers for toasts, hiding
 * the soft keyboard, limiting clicks to one per second, and starting or finishing activities with
 * slide animations. onViewInit creates the waiting dialog, and the float-window hooks are empty.
 */
package com.renvanix.chat.system.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.global.widget.CustomProgressDialog;
import com.renvanix.chat.system.utils.PreferenceUtil;
import com.renvanix.im.R;

import java.util.Locale;

/**
 * 本地会话的基类只写逻辑处理，和一切显控操作。
 */
public abstract class BaseImActivity extends BaseActivity {

    //上次点击时间
    private long lastClickTime;
    /**
     * Gap in milliseconds that isFastDoubleClick requires. The test is strictly greater, so a gap
     * of exactly 1000 ms is still refused.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;


    /**
     * The language switch runs right after super.onCreate, so strings resolved after it use the
     * chosen locale.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //切换语言
        swichLanguage();

        // Resets the inherited isActive flag, then broadcasts the integer extra msg=1 under a
        // fixed action every time onCreate runs.
        isActive = false;
        Intent intent = new Intent();
        intent.setAction("com.liang.lib.ACTIVE_NUMBER");
        intent.putExtra("msg", 1);
        sendBroadcast(intent);
    }


    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus; with no window token to hide from, the
        // call is skipped.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     *
     * 防止过快多次点击的
     * @return 距上次点击超过间隔时返回true
     */
    protected Boolean isFastDoubleClick() {
        // A refused call leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. If a click is accepted at 5000, a call at 5800 (gap 800) is refused and
        // one at 6001 (gap 1001) passes. lastClickTime starts at 0, so the first call passes.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    /*
     * 结束Activity动画
     */
    public void animFinish() {
        super.finish();
        // overridePendingTransition has to follow finish or startActivity directly to replace the
        // default animation. Using super.finish skips any subclass override of finish.
        overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    /*
     * 启动Activity动画
     */
    public void startAnimActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    public void onViewInit() {
        // Fills the inherited waitingDlg field. A subclass that overrides onViewInit without
        // calling super skips this assignment.
        waitingDlg = new CustomProgressDialog(this);
    }

    @Override
    protected void openFloatWin() {

    }

    @Override
    protected void closeFloatWin() {

    }

    protected void swichLanguage() {
        /*
         * 切换语言
         */
        int Language = PreferenceUtil.getPrefInt(this, "language", Constants.DICTIONARY_CHARACTER_SIMPLE);
        // 本地语言设置
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // The English constant gives Locale.ENGLISH. The simplified constant, which is also the
        // default when nothing is saved, gives SIMPLIFIED_CHINESE. Any other value falls through
        // to TRADITIONAL_CHINESE.
        conf.locale = Constants.DICTIONARY_CHARACTER_ENGLISH == Language ? Locale.ENGLISH : Constants.DICTIONARY_CHARACTER_SIMPLE == Language ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
        // Writes the changed configuration back into the shared Resources, so later resource
        // lookups use the new locale.
        res.updateConfiguration(conf, dm);

    }

}
