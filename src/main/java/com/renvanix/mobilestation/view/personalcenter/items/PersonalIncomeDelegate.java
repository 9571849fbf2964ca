/*
 * Builds the personal-center income card: a fixed list of five clickable income types, with the
 * amount row hidden. The delivery, pi_mi_station and driver items are disabled when the matching
 * base-class role check fails. A tap opens PersonalIncomeActivity with the item's label as
 * module_name. That screen compares the label with the same string resources to pick its title and
 * role.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.global.base.BaseAppActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.personalcenter.items.common.ClickCommonBaseDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.common.ClickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-收益
 */

public class PersonalIncomeDelegate extends ClickCommonBaseDelegate {
    public PersonalIncomeDelegate(BaseAppActivity activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
    }

    @Override
    protected void initDelegate() {
        super.initDelegate();
        // Hides the amount row the base layout provides, so only the items show.
        mLlAmount.setVisibility(View.GONE);
    }

    @Override
    protected String getAmountText() {
        return getContext().getString(R.string.pi_total_income);
    }

    @Override
    protected List<ClickItem> getItems() {
        // List order sets display order; the activity matches by label, not position, so
        // reordering changes only the layout.
        List<ClickItem> clickItems = new ArrayList<>();
        ClickItem businessPromotion = new ClickItem(getString(R.string.pi_business_promotion), getDrawable(R.mipmap.icon_business_promotion));
        ClickItem delivery = new ClickItem(getString(R.string.pi_delivery), getDrawable(R.mipmap.icon_delivery));
        ClickItem miStation = new ClickItem(getString(R.string.pi_mi_station), getDrawable(R.mipmap.icon_mi_station));
        ClickItem driver = new ClickItem(getString(R.string.pi_driver), getDrawable(R.mipmap.icon_driver));
        ClickItem others = new ClickItem(getString(R.string.pi_business_assistant), getDrawable(R.mipmap.icon_others));

        clickItems.add(businessPromotion);
        clickItems.add(delivery);
        clickItems.add(miStation);
        clickItems.add(driver);
        clickItems.add(others);

        if (!isDelivery()) {// 非交付-->交付不可点击
            delivery.setEnabled(false);
        }
        if (!isMiStation()) {// 非微站管理员-->微站不可点击
            miStation.setEnabled(false);
        }
        if (!isDriver()) {// 非司机-->司机不可点击
            driver.setEnabled(false);
        }

        return clickItems;
    }

    @Override
    protected void clickItem(int position) {
        Intent intent = new Intent(getContext(), PersonalIncomeActivity.class);
        // An empty or missing label leaves out the extra, so the activity sets no title from it
        // and sends role 0.
        if (!TextUtils.isEmpty(getModuleName(position))) {
            intent.putExtra("module_name", getModuleName(position));
        }
        startActivity(intent);
    }

    private String getModuleName(int position) {
        // Returns null when the adapter has no item at that position.
        ClickItem clickItem = mClickItemAdapter.getItem(position);
        if (clickItem == null) {
            return null;
        }
        return clickItem.getText();
    }


    /**
     * Nothing is loaded or cancelled when this item opens or closes.
     */
    @Override
    public void onItemOpen() {

    }

    @Override
    public void onItemClose() {

    }
}
