/*
 * Shows a goods quotation screen under a set title. The right button returns RESULT_OK with no
 * extras, and the left button finishes without setting a result.
 */
package com.renvelia.tcys.view.order.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppActivity;

public class GoodsQuotationEditActivity extends BaseAppActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_quotation;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_text_title_center)).setText(R.string.citytransport_goods_quotation_title_text);
    }

    public void clickLeft(View v) {
        finish();
    }

    public void clickRight(View v) {
        // The empty intent tells the caller only that the user confirmed.
        Intent intent =new Intent();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
