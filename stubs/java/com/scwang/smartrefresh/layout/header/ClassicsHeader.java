// Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader: a line of text shown while the layout refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    protected TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected boolean mEnableLastTime = true;
    protected float mDrawableSize;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        // Fixed text; the library's header changes its text with the refresh state and shows arrow
        // and progress images.
        mTitleText.setText("正在刷新...");
        addView(mTitleText);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    /**
     * Only stored; the library shows or hides its last-update time line with it.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        return this;
    }

    public ClassicsHeader setDrawableSize(float size) {
        mDrawableSize = size;
        return this;
    }

    public ClassicsHeader setPrimaryColor(int primaryColor) {
        setBackgroundColor(primaryColor);
        return this;
    }

    public ClassicsHeader setAccentColor(int accentColor) {
        mTitleText.setTextColor(accentColor);
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setPrimaryColor(colors[0]);
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
