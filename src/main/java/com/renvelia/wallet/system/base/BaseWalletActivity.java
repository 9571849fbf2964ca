/*
 * Base activity for the wallet screens. It finds the five views of a shared title bar once the
 * view-init hook runs, then lets subclasses set the title bar's texts and right icon and choose
 * which side parts are visible. onViewInit calls the parent's version before looking the views up,
 * so the lookups happen after that setup. Every setter checks its view for null first. So on a
 * layout without one of these ids, or before onViewInit has run, the call does nothing and does
 * not crash.
 */
package com.renvelia.wallet.system.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.wallet.R;

/**
 * 钱包项目基类
 *
 */

public abstract class BaseWalletActivity extends BaseAppActivity {

    /**
     * Each flag is a separate bit (1, 2, 4, 8), so flags combine with OR; for example
     * TITLE_FLAG_SHOW_LEFT_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT gives 9.
     */
    public static final int TITLE_FLAG_SHOW_LEFT_BACK = 1;
    public static final int TITLE_FLAG_SHOW_LEFT_TEXT = 1 << 1;
    public static final int TITLE_FLAG_SHOW_RIGHT_BTN = 1 << 2;
    public static final int TITLE_FLAG_SHOW_RIGHT_TEXT = 1 << 3;

    protected ImageView ivLeftBtn;
    protected TextView tvLeftText;

    protected TextView tvCenterText;

    protected ImageView ivRightBtn;
    protected TextView tvRightText;

    /**
     * findViewById returns null when the id is not in the current layout, so a field stays null
     * and its setters skip silently.
     */
    private void initCommonTitle() {
        ivLeftBtn = (ImageView) findViewById(R.id.iv_left_btn);
        tvLeftText = (TextView) findViewById(R.id.tv_left_text);
        tvCenterText = (TextView) findViewById(R.id.tv_center_text);
        ivRightBtn = (ImageView) findViewById(R.id.iv_right_btn);
        tvRightText = (TextView) findViewById(R.id.tv_right_text);
    }

    /**
     * 设置左文字
     * @param resId
     */
    protected void setLeftText(@StringRes int resId) {
        if (tvLeftText == null)
            return;

        tvLeftText.setText(resId);
    }

    /**
     * 设置左文字
     * @param strText
     */
    protected void setLeftText(String strText) {
        if (tvLeftText == null)
            return;

        tvLeftText.setText(strText);
    }

    /**
     * 设置右文字
     * @param resId
     */
    protected void setRightText(@StringRes int resId) {
        if (tvRightText == null)
            return;

        tvRightText.setText(resId);
    }

    /**
     * 设置右文字
     * @param strText
     */
    protected void setRightText(String strText) {
        if (tvRightText == null)
            return;

        tvRightText.setText(strText);
    }

    /**
     * 设置标题
     * @param resId
     */
    public void setTitleText(@StringRes int resId) {
        if (tvCenterText == null)
            return;

        tvCenterText.setText(resId);
    }

    /**
     * 设置标题
     * @param strText
     */
    public void setTitleText(String strText) {
        if (tvCenterText == null)
            return;

        tvCenterText.setText(strText);
    }

    /**
     * 设置右边按钮图标
     * @param resId
     */
    public void setRightButton(@DrawableRes int resId) {
        if (ivRightBtn == null)
            return;

        ivRightBtn.setImageResource(resId);
    }

    /**
     * 点击返回页面
     * @param view
     */
    public void clickBack(View view) {
        // The View parameter fits the signature Android needs for a layout onClick handler; the
        // view is ignored and the activity is finished.
        finish();
    }

    /**
     * 设置标题样式
     * TITLE_FLAG_SHOW_LEFT_BACK \ TITLE_FLAG_SHOW_LEFT_TEXT
     * TITLE_FLAG_SHOW_RIGHT_BTN \ TITLE_FLAG_SHOW_RIGHT_TEXT
     * @param flags
     */
    public void setTitleFlag(int flags) {
        // Each of the four side views is made visible when its bit is set and GONE otherwise, so
        // one call replaces the whole previous state. For example, flags 1 shows only the back
        // icon and hides the left text, right text and right button. The center title is never
        // changed here.
        if (ivLeftBtn != null) {
            if ((flags & TITLE_FLAG_SHOW_LEFT_BACK) > 0) {
                ivLeftBtn.setVisibility(View.VISIBLE);
            } else {
                ivLeftBtn.setVisibility(View.GONE);
            }
        }

        if (tvLeftText != null) {
            if ((flags & TITLE_FLAG_SHOW_LEFT_TEXT) > 0) {
                tvLeftText.setVisibility(View.VISIBLE);
            } else {
                tvLeftText.setVisibility(View.GONE);
            }
        }

        if (tvRightText != null) {
            if ((flags & TITLE_FLAG_SHOW_RIGHT_TEXT) > 0) {
                tvRightText.setVisibility(View.VISIBLE);
            } else {
                tvRightText.setVisibility(View.GONE);
            }
        }

        if (ivRightBtn != null) {
            if ((flags & TITLE_FLAG_SHOW_RIGHT_BTN) > 0) {
                ivRightBtn.setVisibility(View.VISIBLE);
            } else {
                ivRightBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls the parent first, then binds the title views, so the setters only take effect after
     * this hook has run.
     */
    @Override
    public void onViewInit() {
        super.onViewInit();

        initCommonTitle();
    }
}
