/*
 * Lets the user pick a goods unit for a quantity passed in by the caller, then returns the
 * quantity, the unit name and the unit code as an OK result. The units come from a Realm
 * dictionary query, and getData copies their names in order into mList for the grid adapter. A
 * change listener rebuilds that list when the query results update. The quantity field is filled
 * from the "number" extra and disabled.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.tcstation.view.agencyorder.adapter.SelectGoodsTypeAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class GoodsNumberActivity extends BaseAppTitleActivity implements SelectGoodsTypeAdapter.CallBack{

    private EditText mGoodsNumber;
    private GridView mGoodsUnit;

    /**
     * Taken from AppContext in initView and closed in onDestroy.
     */
    private Realm realm;

    private RealmResults<DataDictionary> mGoodsNumberList;

    private SelectGoodsTypeAdapter mAdapter;

    private List<String> mList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_number;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.cityexpress_goods_number_title_text);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        mGoodsNumber = (EditText)findViewById(R.id.et_goods_number);
        mGoodsUnit = (GridView)findViewById(R.id.gv_goods_unit);

        realm = AppContext.getGlobalRealm();
        mGoodsNumberList = DictionaryUtils.queryDictionary(this, realm,
                4,
                1);

        // The listener is registered before the first copy, so results that arrive later still
        // reach the grid.
        mGoodsNumberList.addChangeListener(realmChangeListener);
        mList = new ArrayList<>();
        // If the results are still empty, the grid starts empty until the listener fills it.
        if(!mGoodsNumberList.isEmpty()){
            getData();
        }
        mAdapter = new SelectGoodsTypeAdapter(this, mList);
        mAdapter.setCallBack(this);
        mGoodsUnit.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void initData() {
        //获取传递过来的数量
        mGoodsNumber.setText(getIntent().getStringExtra("number"));
        // Disabled, so the quantity returned is always the caller's value.
        mGoodsNumber.setEnabled(false);
    }

    @Override
    public void select(int position, String selectTypeString) {
        //position是点击的选项，selectTypeString是点击的选项值
        String number = mGoodsNumber.getText().toString().trim();
        // An empty quantity shows a toast and keeps the screen open with no result set.
        if(TextUtils.isEmpty(number)){
            //货物数量不能为空
            ToastUtils.toastShort(R.string.text_goods_number_tip);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("goodsNumber", number);
        intent.putExtra("goodsUnit", selectTypeString);
        // The position indexes the Realm results directly; this works because getData built mList
        // in the same order.
        intent.putExtra("goodsUnitCode", mGoodsNumberList.get(position).getCode());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            // Updates that arrive while the screen is finishing are ignored.
            if(isFinishing()){
                return;
            }
            getData();
            mAdapter.notifyDataSetChanged();
        }
    };

    private void getData(){
        // Cleared first so a rebuild does not duplicate names.
        mList.clear();
        for(DataDictionary d: mGoodsNumberList){
            mList.add(d.getName());
        }
    }
}
