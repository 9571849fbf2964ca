/*
 * Builds the station home menu by adding six entries to mItems, each pairing an icon and a label
 * with the Intent it starts. The remaining overrides supply the header icon, the titles and the
 * module code that CommonMainActivity asks for.
 */
package com.renvelia.tcstation.view.main;

import android.content.Intent;

import com.renvelia.cityexpress.R;
import com.renvelia.common.CommonItem;
import com.renvelia.common.CommonMainActivity;
import com.renvelia.system.view.SignQRCodeActivity;
import com.renvelia.system.view.SignScanActivity;
import com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity;
import com.renvelia.cityexpress.view.ordermanager.activity.OrderManagerMainActivity;
import com.renvelia.tcstation.view.scan.ScanActivity;

/**
 * 驿+主页
 */

public class TCStationMainActivity extends CommonMainActivity {

    /**
     * Creates each entry with its Intent ready-made, so only adding to mItems is needed.
     */
    @Override
    public void addItems() {
        // 订单管理
        CommonItem orderManage = new CommonItem(this, R.drawable.icon_order_mgr, R.string.order_mgr_txt, new Intent(
                this, OrderManagerMainActivity.class));

        // 代+下单
        CommonItem agencyPlaceANorder = new CommonItem(this, R.drawable.icon_angcy_order, R.string.agency_order_txt,
                new Intent(this, AgencyOrderMainActivity.class));

        // 小票入库验证
        Intent scanInValidation = new Intent(this, ScanActivity.class);
        // The "id" extra selects the scan mode; RECEIPT_SCAN_CODE and LIBRARY_SCAN_CODE open the
        // same ScanActivity in its two modes.
        scanInValidation.putExtra("id", ScanActivity.RECEIPT_SCAN_CODE);
        CommonItem sacnIn = new CommonItem(this, R.drawable.image_sacn_in, R.string.scan_goodsreceipt, scanInValidation);
        // 出库确认
        Intent outOfStockValidation = new Intent(this, ScanActivity.class);
        outOfStockValidation.putExtra("id", ScanActivity.LIBRARY_SCAN_CODE);

        CommonItem sacnOut = new CommonItem(this, R.drawable.image_scan_out, R.string.cityexpress_delivery_confirm_stock_out_scan, outOfStockValidation);

        // 十二宫二维码
        Intent itQR = new Intent(this, SignQRCodeActivity.class);
        CommonItem scanCode = new CommonItem(this, R.drawable.icon_sign_qr_code, R.string.sign_qr_code_txt, itQR);

        // 扫码签到
        Intent itScan = new Intent(this, SignScanActivity.class);
        // Same roleId 23 that MiStationMainActivity passes when opening SignScanActivity.
        itScan.putExtra("roleId", 23);
        CommonItem signScan = new CommonItem(this, R.drawable.icon_sign_scan, R.string.user_sign_in, itScan);

        // Entries are added in this order: order management, agency order, the two scans, QR code,
        // then sign-in.
        mItems.add(orderManage);
        mItems.add(agencyPlaceANorder);
        mItems.add(sacnIn);
        mItems.add(sacnOut);
        mItems.add(scanCode);
        mItems.add(signScan);
    }

    @Override
    public int getDrawableTop() {
        return R.drawable.icon_city_mstation;
    }

    @Override
    public int getMainTitle() {
        return R.string.cityexpress_main_title_chinese;
    }

    @Override
    public int getSubTitle() {
        return R.string.mi_station_txt;
    }

    /**
     * Same module code that MiStationMainActivity looks for when setting up its switch.
     */
    @Override
    protected String getMoudleCode() {
        return "OTCKDM";
    }

}
