/*
 * Sets up the city express main screen on CommonMainActivity by giving it a title, subtitle, top
 * icon, module code and a list of entry tiles. Each tile pairs an icon and a label with the Intent
 * to launch: map order taking, order management, scan receipt, agency order and sign-in scanning.
 * The base class reads these getters and mItems; the tiles are appended here in display order.
 */
package com.renvelia.cityexpress.view.main;

import android.content.Intent;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.MapTakeOrderActivity;
import com.renvelia.cityexpress.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.common.CommonItem;
import com.renvelia.common.CommonMainActivity;
import com.renvelia.system.view.SignScanActivity;

public class CityExpressMainActivity extends CommonMainActivity {

    @Override
    public int getMainTitle() {

        // A string resource id is returned, not text; the base class resolves it.
        return R.string.cityexpress_main_title_chinese;
    }

    @Override
    public int getSubTitle() {

        return R.string.express_user_txt;
    }

    @Override
    public int getDrawableTop() {

        return R.drawable.icon_main_cityexpress;
    }

    /**
     * Fills the inherited mItems list; the order of the add calls below is the order the five
     * tiles appear in.
     */
    @Override
    public void addItems() {
        CommonItem item1 = new CommonItem(this,
                R.drawable.icon_take_order,
                R.string.take_order_txt,
                new Intent(this, MapTakeOrderActivity.class));
        CommonItem item2 = new CommonItem(this, R.drawable.icon_order_mgr,
                R.string.order_mgr_txt,
                new Intent(this, OrderManagerMainActivity.class));
        CommonItem item3 = new CommonItem(this,
                R.drawable.image_sacn_in, R.string.scan_goodsreceipt,
                new Intent(this, ScanActivity.class));
        CommonItem item4 = new CommonItem(this,
                R.drawable.icon_angcy_order, R.string.agency_order_txt,
                new Intent(this, AgencyOrderMainActivity.class));
        // The sign-in scan screen is shared, so this intent carries a roleId extra for
        // SignScanActivity to read; the other tiles pass no extras.
        Intent signScanInten = new Intent(this, SignScanActivity.class);
        signScanInten.putExtra("roleId", 7);
        CommonItem item5 = new CommonItem(this, R.drawable.icon_sign_scan, R.string.user_sign_in,
                signScanInten);

        mItems.add(item1);
        mItems.add(item2);
        mItems.add(item3);
        mItems.add(item4);
        mItems.add(item5);
    }

    /**
     * Returns a fixed module code string that the base class uses for this screen.
     */
    @Override
    protected String getMoudleCode() {

        return "OTCKD";
    }
}
