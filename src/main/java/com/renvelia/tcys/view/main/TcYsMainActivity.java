/*
 * Main menu screen for this module. It gives CommonMainActivity the header icon, the title and
 * subtitle resources and a fixed module code, and it fills the shared mItems list with two entries
 * that open order management and sign-in scanning.
 */
package com.renvelia.tcys.view.main;

import android.content.Intent;

import com.renvelia.cityexpress.R;
import com.renvelia.common.CommonItem;
import com.renvelia.common.CommonMainActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.tcys.view.ordermanager.activity.OrderManagerMainActivity;

public class TcYsMainActivity extends CommonMainActivity {

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void addItems() {
        CommonItem item = new CommonItem(this, R.drawable.icon_order_mgr, R.string.order_mgr_txt,
                new Intent(this, OrderManagerMainActivity.class));
        // Unlike the order entry, the sign-in scan entry carries an extra: "roleId" with the value
        // 3.
        Intent intent = new Intent(this, SignScanActivity.class);
        intent.putExtra("roleId", 3);
        CommonItem item1 = new CommonItem(this, R.drawable.icon_sign_scan, R.string.user_sign_in, intent);
        // Order management is added before sign-in scan.
        mItems.add(item);
        mItems.add(item1);
    }

    @Override
    public int getDrawableTop() {
        return R.drawable.icon_city_transport;
    }

    @Override
    public int getMainTitle() {
        return R.string.citytransport_main_title_chinese;
    }

    @Override
    public int getSubTitle() {
        return R.string.transport_user_txt;
    }



    @Override
    protected String getMoudleCode() {
        return "OTCYSEX";
    }

}
