/*
 * Shows the price information layout under a title with a back control; it has no listeners and
 * loads no data.
 */
package com.renvelia.order.view.make;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;

public class PriceAboutActivity extends BaseAppTitleActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_price_about;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.price_about);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
    }

    @Override
    protected void initListener() {

    }
}
