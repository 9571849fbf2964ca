/*
 * Lets the user enter a goods quantity and pick its unit from a fixed grid, then returns both to
 * the caller as result extras. The grid's click listener records the chosen position in currIndex,
 * and the confirm handler reads it together with the typed number.
 */
package com.renvelia.tcstation.view.order.edit;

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

/**
 * 商品数量及单位编辑
 */
public class GoodsNumberEditActivity extends BaseAppTitleActivity {

    /**
     * Grid entries, which are also the unit strings returned; currIndex indexes this array.
     */
    private static final String[] GOODS_UNIT_LIST = new String[]{"箱","个","台","盒","本","套","件","双","其他"};

    /**
     * Result extra keys filled in clickRightText.
     */
    public static final String BUNDLE_KEY_GOODS_UNIT = "goods_unit";
    public static final String BUNDLE_KEY_GOODS_NUMBER = "goods_number";

    private GridView gvGoodsUnit;
    private EditText etGoodsNumber;

    /**
     * Starts at 0, so the first unit is returned if the user never taps the grid.
     */
    private int currIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_number;
    }

    @Override
    protected void initView() {

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_TEXT);
        setRightText(R.string.cmd_confirm);

        gvGoodsUnit = findViewById(R.id.gv_goods_unit);
        etGoodsNumber = findViewById(R.id.et_goods_number);

    }

    @Override
    protected void initListener() {
        gvGoodsUnit.setOnItemClickListener(itemClickListener);
        etGoodsNumber.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        setTitle(R.string.citytransport_goods_number_title_text);
        gvGoodsUnit.setAdapter(new ArrayAdapter<String>(this, R.layout.item_goods_info, GOODS_UNIT_LIST));
        gvGoodsUnit.setSelection(0);
        currIndex = 0;
    }

    /**
     * Refuses an empty number with a toast; otherwise returns RESULT_OK with the typed text,
     * unparsed, and the unit at currIndex, then finishes.
     */
    @Override
    public void clickRightText(View v) {

        if(TextUtils.isEmpty(etGoodsNumber.getText().toString())){
            ToastUtils.toastShort(R.string.citytransport_goods_number_input_empty_error);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_GOODS_NUMBER, etGoodsNumber.getText().toString());
        intent.putExtra(BUNDLE_KEY_GOODS_UNIT,GOODS_UNIT_LIST[currIndex]);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection mark is cleared on the shown items, then set on the tapped view.
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            // The position indexes GOODS_UNIT_LIST directly, since the adapter was built from that
            // array in the same order.
            currIndex = position;
        }
    };

    /**
     * Attached to the number field, but every callback is empty, so typing has no side effect.
     */
    private TextWatcher textWatcher = new TextWatcher() {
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
