/*
 * Shows a goods quotation screen whose right button returns RESULT_OK with an empty intent and
 * whose left button closes it without setting a result.
 */
package com.renvelia.tcstation.view.order.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppActivity;

/**
 * 商品报价编辑
 */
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
        // The title is set by finding the view in this layout, since the base class here has no
        // title helpers.
        TextView tvTextTitleCenter = findViewById(R.id.tv_text_title_center);
        tvTextTitleCenter.setText(R.string.citytransport_goods_quotation_title_text);
    }

    public void clickLeft(View v) {
        finish();
    }

    public void clickRight(View v) {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
