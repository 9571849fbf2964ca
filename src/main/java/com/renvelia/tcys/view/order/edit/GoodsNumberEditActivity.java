/*
 * Lets the user enter a goods count and choose a unit from a fixed grid, then returns both to the
 * caller as result extras. The grid tap handler tracks the chosen index, which defaults to the
 * first unit. The confirm button checks only that the count is non-empty before it sets RESULT_OK
 * and finishes.
 */
package com.renvelia.tcys.view.order.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;

public class GoodsNumberEditActivity extends BaseAppTitleActivity {
    /**
     * Result keys the caller reads; the count comes back as text and the unit as its display
     * string.
     */
    public static final String BUNDLE_KEY_GOODS_NUMBER = "goods_number";
    public static final String BUNDLE_KEY_GOODS_UNIT = "goods_unit";

    private static final String[] GOODS_UNIT_LIST = {"箱","个","台","盒","本","套","件","双","其他"};

    private GridView gvGoodsUnit;
    private EditText etGoodsNumber;

    /**
     * Index into GOODS_UNIT_LIST of the selected unit; it stays 0 until a cell is tapped.
     */
    private int currIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_number;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setRightText(R.string.cmd_confirm);
        gvGoodsUnit=(GridView)findViewById(R.id.gv_goods_unit);
        etGoodsNumber=(EditText)findViewById(R.id.et_goods_number);
    }

    @Override
    protected void initListener() {
        gvGoodsUnit.setOnItemClickListener(itemClickListener);
        etGoodsNumber.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        setTitle(R.string.citytransport_goods_number_title_text);
        gvGoodsUnit.setAdapter(new ArrayAdapter(this,R.layout.item_goods_info,GOODS_UNIT_LIST));
        gvGoodsUnit.setSelection(0);
        currIndex=0;
    }

    @Override
    public void clickRightText(View v) {
        // Only emptiness is checked here; the count is passed back as entered.
        if (TextUtils.isEmpty(etGoodsNumber.getText().toString())){
            ToastUtils.toastShort(R.string.citytransport_goods_number_input_empty_error);
            return;
        }
        Intent intent =new Intent();
        intent.putExtra(BUNDLE_KEY_GOODS_NUMBER, etGoodsNumber.getText().toString());
        intent.putExtra(BUNDLE_KEY_GOODS_UNIT, GOODS_UNIT_LIST[currIndex]);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears the selected state on the grid's current child views, so only the tapped cell
            // shows as selected.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            currIndex=position;
        }
    };

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
