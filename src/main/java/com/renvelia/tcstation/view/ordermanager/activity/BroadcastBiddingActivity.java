/*
 * Shows a DeliverGoodsFragment for the order passed in the "order_data" extra, and titles the
 * screen by that order's deliver-goods type. initData reads the extra and picks the title. It then
 * adds the fragment to frame_fragment and hands it the same order object through its arguments
 * before the transaction commits.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.main.DeliverGoodsFragment;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.DeliverGoodsBean;

/**
 * 广播竞价
 *
 */
public class BroadcastBiddingActivity extends BaseAppTitleActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assign_fleet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The extra is cast directly, so the caller must have put a DeliverGoodsBean under
        // "order_data".
        DeliverGoodsBean RequirementData = (DeliverGoodsBean) getIntent().getSerializableExtra("order_data");
        // A deliver-goods type of 1 selects text_order_assign; any other value selects
        // order_designated_txt.
        setTitleText(RequirementData.getDeliverGoodsType() == 1 ? R.string.text_order_assign : R.string.order_designated_txt);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DeliverGoodsFragment deliverGoodsFragment = new DeliverGoodsFragment();
        transaction.add(R.id.frame_fragment, deliverGoodsFragment);

        //传递数据
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", RequirementData);
        // Arguments are set before commit, while the fragment is not yet attached, so it has the
        // order when it is created.
        deliverGoodsFragment.setArguments(bundle);

        transaction.commit();
    }
}
