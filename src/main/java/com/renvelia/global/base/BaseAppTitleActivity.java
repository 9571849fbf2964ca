/*
 * Gives screens a common title bar. After the parent's onViewInit it looks up the title views by
 * id, any of which may be missing from a layout, and wires click handlers that subclasses can
 * override. setTitleFlag takes a bitmask of TITLE_FLAG_ constants and shows or hides each view
 * that is present. The text and image setters leave visibility alone.
 */
package com.renvelia.global.base;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.global.AppContext;
import com.renvelia.global.R;
import com.renvelia.global.event.OpenToChatMainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础activity
 *
 *
 */
public abstract class BaseAppTitleActivity extends BaseAppActivity {

    /**
     * 返回按钮标识
     */
    public static final int TITLE_FLAG_SHOW_BACK = 1;
    /**
     * 地址按钮标识
     */
    public static final int TITLE_FLAG_SHOW_MAP = 4;
    /**
     * 打开会话窗口按钮标识
     */
    @Deprecated
    public static final int TITLE_FLAG_SHOW_CHAT = 2;
    /**
     * 显示右边按钮标识
     */
    public static final int TITLE_FLAG_SHOW_RIGHT_BUTTON = 8;
    /**
     * 显示右边的文本区
     */
    public static final int TITLE_FLAG_SHOW_RIGHT_TEXT = 16;
    /**
     * 显示气泡小文本
     */
    public static final int TITLE_FLAG_SHOW_BUBBLE_TEXT = 32;


    /**
     * Each of these views may be null when the layout lacks its id, so every setter checks for
     * null before use.
     */
    private TextView tvTitleText;
    private ImageView ivTitleBack;
    public ImageView ivTitleMap;
    private ImageView ivRightButton;
    private TextView tvRightText;
    private TextView tvBubble;
    /**
     * The last mask passed to setTitleFlag, returned by getFlag; it is 0 until set.
     */
    private int mFlag;
    public static int msgNum;

    @Override
    public void onViewInit() {
        // Parent setup runs first, so the waiting dialog exists before the title is wired.
        super.onViewInit();
        initCommonTitle();
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickChat(View view) {
        // An empty or null real name shows the registration prompt instead of posting the chat
        // event.
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            showRealNameDialog();
        } else {
            EventBus.getDefault().post(new OpenToChatMainEvent());
        }

    }

    /**
     * These empty hooks receive taps on the right button, the right text and the map icon;
     * subclasses override them.
     */
    public void clickRightButton(View view) {
    }

    public void clickRightText(View view) {
    }

    public void clickMap(View view) {
    }

    /**
     * 初始化Title
     */
    private void initCommonTitle() {
        tvTitleText = (TextView) findViewById(R.id.tv_title_text);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        ivRightButton = (ImageView) findViewById(R.id.iv_right_button);
        tvRightText = (TextView) findViewById(R.id.tv_right_text);
        tvBubble = (TextView) findViewById(R.id.tv_bubble);
        ivTitleMap = (ImageView) findViewById(R.id.iv_title_map);
        // 标题栏按钮的点击（子类可在initView中另设监听）
        if (ivTitleBack != null) ivTitleBack.setOnClickListener(this::clickBack);
        if (ivRightButton != null) ivRightButton.setOnClickListener(this::clickRightButton);
        if (tvRightText != null) tvRightText.setOnClickListener(this::clickRightText);
        if (ivTitleMap != null) ivTitleMap.setOnClickListener(this::clickMap);
        // The chat view is not kept in a field, and setTitleFlag never changes its visibility.
        View ivTitleChat = findViewById(R.id.iv_title_chat);
        if (ivTitleChat != null) ivTitleChat.setOnClickListener(this::clickChat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置Title的文本资源
     *
     * @param resId
     */
    public void setTitleText(int resId) {
        if (null != tvTitleText) {
            tvTitleText.setText(resId);
        }
    }

    /**
     * 设置Title的文本
     *
     * @param text
     */
    public void setTitleText(String text) {
        if (null != tvTitleText) {
            tvTitleText.setText(text);
        }
    }

    /**
     * 设置气泡小文本
     *
     * @param text
     */
    public void setBubbleText(String text) {

        if (null != tvBubble) {
            tvBubble.setText(text);
        }
    }

    public void setRightButton(@DrawableRes int resId) {
        if (null != ivRightButton) {
            ivRightButton.setImageResource(resId);
        }
    }

    /**
     * 设置右边的文本资源
     *
     * @param resId
     */
    public void setRightText(int resId) {
        if (null != tvRightText) {
            tvRightText.setText(resId);
        }
    }

    /**
     * 设置右边的文本
     *
     * @param text
     */
    public void setRightText(String text) {
        if (null != tvRightText) {
            tvRightText.setText(text);
        }
    }

    /**
     * 设置显示标识，来显示控件
     *
     * @param mFlag
     */
    public void setTitleFlag(int mFlag) {
        // Each view present is shown when its bit is set and set to GONE otherwise. For example, 9
        // (1 | 8) shows back and the right button and hides map, right text and bubble. The chat
        // bit 2 is not checked here.
        this.mFlag = mFlag;
        if (null != ivTitleBack) {
            if (( mFlag & TITLE_FLAG_SHOW_BACK ) > 0) {
                ivTitleBack.setVisibility(View.VISIBLE);
            } else {
                ivTitleBack.setVisibility(View.GONE);
            }
        }
        if (ivTitleMap != null) {
            if (( mFlag & TITLE_FLAG_SHOW_MAP ) > 0) {
                ivTitleMap.setVisibility(View.VISIBLE);
            } else {
                ivTitleMap.setVisibility(View.GONE);
            }
        }
        if (null != ivRightButton) {
            if (( mFlag & TITLE_FLAG_SHOW_RIGHT_BUTTON ) > 0) {
                ivRightButton.setVisibility(View.VISIBLE);
            } else {
                ivRightButton.setVisibility(View.GONE);
            }
        }
        if (null != tvRightText) {
            if (( mFlag & TITLE_FLAG_SHOW_RIGHT_TEXT ) > 0) {
                tvRightText.setVisibility(View.VISIBLE);
            } else {
                tvRightText.setVisibility(View.GONE);
            }
        }
        if (null != tvBubble) {
            if (( mFlag & TITLE_FLAG_SHOW_BUBBLE_TEXT ) > 0) {
                tvBubble.setVisibility(View.VISIBLE);
            } else {
                tvBubble.setVisibility(View.GONE);
            }
        }


    }

    public int getFlag() {
        return mFlag;
    }
}
