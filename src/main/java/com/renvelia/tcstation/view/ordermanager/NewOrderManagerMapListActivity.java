/*
 * Shows a single NewOrderManagerFragment for a flag passed in the intent, with a title bubble
 * counting the orders still listed. The starting count is the size of a list from ACache. Each
 * OrderStatusChangeEvent that removes orders deletes them from the fragment and lowers the count,
 * hiding the bubble once it reaches zero.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.renvelia.cityexpress.R;
import com.renvelia.global.ACache;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图跳转时 角标不为0 跳转了相应的订单管理页面
 */

public class NewOrderManagerMapListActivity extends BaseAppTitleActivity {
    public NewOrderManagerFragment mOrderFragment;

    private int mFlag;

    private int mSize;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_user_order_main;
    }

    @Override
    protected void initView() {
        mFlag = getIntent().getIntExtra("key_name_one", 0);
        setTitleText(getTitleResId());
        Bundle b = new Bundle();
        b.putInt("key_name_one", mFlag);
        // Builds the fragment from a Bundle rather than the flag alone so an extra boolean option
        // can be set.
        b.putBoolean("key_name_three", true);
        mOrderFragment = NewOrderManagerFragment.newInstance(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mOrderFragment).commit();

    }

    @Override
    protected void initData() {
        // The count comes from the cached list's size; the list itself is not passed to the
        // fragment here.
        List list = (List) ACache.get(this).getAsObject("a_cache_key_name_one");
        mSize = list.size();
        updateBubble(mSize);

        // Registered only after the first bubble update, so events cannot change mSize before it
        // is set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        switch (event.getOrderStatus()) {
            case 1:
            case 5:
            case 11:
            case 28:
                // Each of these statuses removes one order, so the count drops by exactly one.
                mOrderFragment.deleteItem(event.getOrderId());
                updateBubble(--mSize);
                break;
            case 8:
                mOrderFragment.deleteItem(event.getMobileOrderList());
                // A multi-order removal subtracts the list's size; for example 5 orders minus a
                // list of 2 leaves 3.
                updateBubble(mSize-=event.getMobileOrderList().size());
                break;
            default:
                break;
        }
    }

    private void updateBubble(int size) {
        int flag;
        // Counts of zero or below use title flag 1 and set no bubble text; a positive count sets
        // the text first and uses flag 33, and 120 shows as "99+".
        if (size <= 0) {
            flag = 1;
        } else {
            setBubbleText(size > 99 ? "99+" : "" + size);
            flag = 33;
        }
        setTitleFlag(flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (!mOrderFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 获取标题显示的内容
     *
     * @return string 资源id
     */
    @StringRes
    private int getTitleResId() {
        // Any flag not listed finishes the activity but still returns a title so the caller gets a
        // valid resource.
        switch (mFlag) {
            case 1://抢单
                return R.string.mi_take_order;
            case 2://指派单
                return R.string.mi_assign_order;
            case 3://安排揽收
                return R.string.mi_arrange_receive_order;
            case 4://待揽收
                return R.string.mi_be_received;
            case 7:
                return R.string.mi_arrange_dispatch_order;
            default:
                finish();
                return R.string.mi_take_order;
        }
    }

    public static Bundle makeBundle(int flag) {
        Bundle bundle = new Bundle();
        // Uses the same key that initView reads back.
        bundle.putInt("key_name_one", flag);
        return bundle;
    }

    @Override
    protected void initListener() {

    }
}
