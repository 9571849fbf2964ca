/*
 * Shows the points-rule screen with its layout, a title and a back button. It does no data loading
 * and sets no listeners of its own.
 */
package com.renvanix.mobilestation.view.points;

import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;

/**
 * 积分规则
 */

public class PointsRuleActivity extends BaseAppTitleActivity {

    @Override
    protected void initView() {
        setTitleText(R.string.points_rule);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_points_rule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
