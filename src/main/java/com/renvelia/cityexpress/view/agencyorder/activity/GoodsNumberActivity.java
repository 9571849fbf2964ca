/*
 * Shows the goods quantity passed in as the "number" extra, read-only, next to a grid of unit
 * names taken from a live Realm dictionary query. getData copies the result names into mList in
 * order, so a grid position also indexes mGoodsNumberList, and select uses it to return the unit's
 * name, its code and the quantity. A Realm change listener rebuilds the names, and onDestroy
 * closes the Realm.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.agencyorder.adapter.SelectGoodsTypeAdapter;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物数量单位选择页面
 */

public class GoodsNumberActivity extends BaseAppTitleActivity implements SelectGoodsTypeAdapter.CallBack{

    private EditText mGoodsNumber;
    private GridView mGoodsUnit;
    private SelectGoodsTypeAdapter mAdapter;
    private Realm realm;
    /**
     * Live Realm results; mList must stay in the same order, because select looks up the code by
     * the grid position.
     */
    private RealmResults<DataDictionary> mGoodsNumberList;
    private List<String> mList;
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            // Changes that arrive after the activity starts finishing are ignored.
            if (isFinishing()) {
                return;
            }
            getData();
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_number;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.cityexpress_goods_number_title_text);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mGoodsNumber = (EditText) findViewById(R.id.et_goods_number);
        mGoodsUnit = (GridView) findViewById(R.id.gv_goods_unit);
        realm = AppContext.getGlobalRealm();
        mGoodsNumberList = DictionaryUtils.queryDictionary(this, realm, 4, 1);
        mGoodsNumberList.addChangeListener(realmChangeListener);
        mList = new ArrayList<>();
        // With no results yet, mList stays empty; the change listener fills it when data arrives.
        if (!mGoodsNumberList.isEmpty()) {
            getData();
        }
        mAdapter = new SelectGoodsTypeAdapter(this, mList);
        mAdapter.setCallBack(this);
        mGoodsUnit.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mGoodsNumber.setText(getIntent().getStringExtra("number"));
        // The field is disabled, so the quantity can come only from the intent; a missing extra
        // makes select show a tip and stay open.
        mGoodsNumber.setEnabled(false);
    }

    /**
     * 回调方法获取货物数量单位位置
     *
     * @param position 位置
     */
    @Override
    public void select(int position,String unitName) {
        String goodsNumber = mGoodsNumber.getText().toString().trim();
        if(TextUtils.isEmpty(goodsNumber)){
            ToastUtils.toastShort(R.string.text_goods_number_tip);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("goodsNumber",goodsNumber);
        intent.putExtra("goodsUnit",unitName);
        // The position comes from the grid, which is backed by mList, and mList is index-aligned
        // with mGoodsNumberList.
        intent.putExtra("goodsUnitCode",mGoodsNumberList.get(position).getCode());//商品单位编码
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getData() {
        // The list is cleared before refilling so a change notice does not duplicate names.
        mList.clear();
        for (DataDictionary dictionary : mGoodsNumberList) {
            mList.add(dictionary.getName());
        }
    }
}
