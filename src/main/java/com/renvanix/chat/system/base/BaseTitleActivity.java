/*
 * Adds a common title bar to BaseImActivity. onViewInit first runs the parent setup, then looks up
 * the title text, back arrow, right image and right text views by id. Every setter checks its view
 * for null, so it does nothing when the layout lacks that id or when it is called before
 * onViewInit has run. Both setTitle overloads also write the centre title text.
 */
package com.renvanix.chat.system.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanix.im.R;

/**
 * 所用的基类Activity
 * 
 */
public abstract class BaseTitleActivity extends BaseImActivity  {


    private TextView tvTitleText;
    private ImageView ivTitleBack;
    private ImageView ivTitleRight;
    private TextView tvTitleRight;


    @Override
    public void onViewInit() {
        super.onViewInit();
        initCommonTitle();
    }

    /**
     * Public methods that take a single View match the signature Android uses for android:onClick
     * handlers in layout XML. clickRight does nothing unless a subclass overrides it.
     */
    public void clickBack(View v) {
        onBackPressed();
    }

    public void clickRight(View v) {

    }


    /**
     * 标题栏左边返回键是否可见
     */
    public void setGoBreak(Boolean backVisibility) {
        if (ivTitleBack == null) {
            return;
        }
        ivTitleBack.setVisibility(backVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 标题栏右边文字内容设置
     */
    public void setRightText(CharSequence charSequence) {
        if (tvTitleRight == null) {
            return;
        }

        // A null or empty text hides the right label rather than showing it blank. The resource-id
        // overload below always shows it.
        if (!TextUtils.isEmpty(charSequence)) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(charSequence);
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }

    }

    public void setRightText(int resId) {
        if (tvTitleRight != null) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(resId);
        }
    }

    public void setRightTvEnabled(boolean flag) {
        if (tvTitleRight != null) {
            tvTitleRight.setEnabled(flag);
        }
    }

    public void setRightImage(int resid) {
        if (ivTitleRight != null) {
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setImageResource(resid);
        }
    }

    public void setRightIvVisibility(int visibility) {
        if (ivTitleRight != null) {
            ivTitleRight.setVisibility(visibility);
        }
    }


    public void  setRightTvVisibility(int visibility) {
        if (tvTitleRight != null) {
            tvTitleRight.setVisibility(visibility);
        }
    }
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        setTitleText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // title.toString() throws on a null title, after super has already set the activity title.
        setTitleText(title.toString());
    }


    /**
     * 标题栏中间文字设置
     *
     * @param resId 文字的id
     */
    public void setTitleText(int resId) {
        if (tvTitleText != null) {
            tvTitleText.setText(resId);
            tvTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标题栏中间文字设置
     *
     * @param str 文字字符串
     */
    public void setTitleText(String str) {
        if (tvTitleText != null) {
            tvTitleText.setText(str);
            tvTitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化标题
     */
    protected void initCommonTitle() {
        // findViewById returns null for ids absent from the current layout, and the setters above
        // depend on those nulls. These lookups only find views once a content view has been set.
        tvTitleText = (TextView) findViewById(R.id.tv_title);
        ivTitleBack = (ImageView) findViewById(R.id.iv_goback);
        ivTitleRight = (ImageView) findViewById(R.id.iv_right);
        tvTitleRight = (TextView) findViewById(R.id.tv_right);
    }


}
