/*
 * Offers two entries that both open NewMyOrderActivity. Each forwards all extras of the intent
 * that started this screen, plus a bundle_key_order_type flag. The ll_item_check row sends false
 * and the ll_item_consignee row sends true. initData gives each row its icon and label text.
 */
package com.renvanix.mobilestation.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvanix.mobilestation.R;

public class MyOrderActivity extends BaseAppTitleActivity implements View.OnClickListener{
    /** 验货单 **/
    private View ll_item_check;
    /** 收货单 **/


    private View ll_item_consignee;

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(getString(R.string.app_my_order));
        // Both rows use the same item layout, so their icon and label are set by looking up
        // children inside each row in initData.
        ll_item_check = findViewById(R.id.ll_item_check);
        ll_item_consignee = findViewById(R.id.ll_item_consignee);
    }

    @Override
    protected void initListener() {
        ll_item_check.setOnClickListener(this);
        ll_item_consignee.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ((ImageView)ll_item_check.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.order_main_item_take_order);
        ((TextView)ll_item_check.findViewById(R.id.tv_item_name)).setText(R.string.home_page_receive_order);
        ((ImageView)ll_item_consignee.findViewById(R.id.iv_item_icon)).setImageResource(R.drawable.order_main_item_check_order);
        ((TextView)ll_item_consignee.findViewById(R.id.tv_item_name)).setText(R.string.home_page_check_order);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_my_order;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_item_check) {
            Intent intent = new Intent(this.context, NewMyOrderActivity.class);
            // Copies every extra from the launching intent so the order list gets the same
            // parameters this screen was started with.
            intent.putExtras(getIntent().getExtras());
            // False selects the order type for the check row; the consignee row below sends true.
            intent.putExtra("bundle_key_order_type", false);
            this.context.startActivity(intent);
        } else if (v.getId() == R.id.ll_item_consignee) {
            Intent intent = new Intent(this.context, NewMyOrderActivity.class);
            intent.putExtras(getIntent().getExtras());
            intent.putExtra("bundle_key_order_type", true);
            this.context.startActivity(intent);

        }
    }
}
