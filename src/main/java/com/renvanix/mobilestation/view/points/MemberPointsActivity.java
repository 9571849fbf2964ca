/*
 * Shows the member-points screen with a back button, a points-detail list and an empty-state
 * label. Tapping the rule text opens PointsRuleActivity. On load, the empty-state label is made
 * visible.
 */
package com.renvanix.mobilestation.view.points;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvanix.mobilestation.R;

public class MemberPointsActivity extends BaseAppTitleActivity {

    private TextView mTvPointsRule, mTvEmpty;
    private RecyclerView mRvPointsDetail;

    @Override
    protected void initView() {
        setTitleText(R.string.member_points);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mTvPointsRule = (TextView) findViewById(R.id.tv_points_rule);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mRvPointsDetail = (RecyclerView) findViewById(R.id.rv_points_detail);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_points;
    }

    @Override
    protected void initListener() {
        // Set in initListener, which depends on mTvPointsRule having been found in initView.
        mTvPointsRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MemberPointsActivity.this, PointsRuleActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        getMemberPoints();
    }

    private void getMemberPoints() {
        // TODO: 请求增加会员积分明细
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
