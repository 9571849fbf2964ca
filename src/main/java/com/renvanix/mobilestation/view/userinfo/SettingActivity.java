package com.renvanix.mobilestation.view.userinfo;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.personalcenter.items.SettingsDelegate;

/**
 * 设置：与侧边栏【设置】项相同的内容（支付密码、消息提示、位置共享、双联打印、摄像头、清理缓存）
 */
public class SettingActivity extends BaseAppTitleActivity {

    private LinearLayout mContainer;
    private SettingsDelegate mSettingsDelegate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.setting_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mContainer = (LinearLayout) findViewById(R.id.ll_setting_container);
    }

    @Override
    protected void initData() {
        mSettingsDelegate = new SettingsDelegate(this, mContainer);
        mContainer.addView(mSettingsDelegate.getRootView(),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSettingsDelegate.onItemOpen();
    }

    @Override
    protected void initListener() {
    }
}
