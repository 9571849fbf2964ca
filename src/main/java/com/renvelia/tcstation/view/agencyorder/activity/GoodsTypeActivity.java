/*
 * Shows goods types from the dictionary as an expandable list and returns the picked child's name
 * and code to the caller as the activity result. initView queries the dictionary, and getData
 * turns the rows into group names and two static maps keyed by group name: one holds child names
 * and the other child codes. initData hands the names and the name map to the adapter. A Realm
 * change listener rebuilds the data when the results change, and a pick comes back through select
 * or selectGoodType.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.tcstation.view.agencyorder.adapter.GoodsTypeAdapter;
import com.renvelia.tcstation.view.agencyorder.adapter.SelectGoodsTypeAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货物类型页面
 */
public class GoodsTypeActivity extends BaseAppTitleActivity implements SelectGoodsTypeAdapter.CallBack {

    private ExpandableListView goodsType;

    private GoodsTypeAdapter goodsTypeAdapter;

    private RealmResults<DataDictionary> mGoodsTypeList;

    private List<DataDictionary> mStringList;

    private List<String> mStrings;

    /**
     * Group index that select uses to find the code list; it stays 0 until selectGoodType stores
     * one.
     */
    private int mPosition = 0;

    /**
     * Static and keyed by group name, so both maps are shared by every instance, and a later group
     * with the same name replaces an earlier one's lists.
     */
    public static Map<String, List<String>> mGoodsTypeDataMap = new HashMap<String, List<String>>();
    public static Map<String, List<String>> mGoodsTypeCodeMap = new HashMap<String, List<String>>();

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (isFinishing())  return;
            // getData clears and refills the same list and map objects that initData passed to the
            // adapter, rather than creating new ones.
            getData();
            goodsTypeAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_type;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.citytransport_goods_type_title_text);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        Realm realm = AppContext.getGlobalRealm();
        mGoodsTypeList = DictionaryUtils.queryDictionary(this,realm, 3);
        mGoodsTypeList.addChangeListener(realmChangeListener);
        mStrings = new ArrayList<String>();
        mStringList = new ArrayList<DataDictionary>();
        // With no rows yet, the lists stay empty until the change listener calls getData.
        if(!mGoodsTypeList.isEmpty()){
            getData();
        }
        goodsType = (ExpandableListView) findViewById(R.id.goods_type);

        goodsType.setGroupIndicator(null);
        //调用setGroupIndicator方法后ListView中自带有那个箭头就不显示了

        realm.close();
    }

    /**
     * A row with "0000" at characters 4 to 7 is a group, and any other row sharing its first four
     * characters is that group's child. For example, 12340000 collects 12340101 but not 12350101.
     * Every code needs at least eight characters, or substring throws.
     */
    private void getData() {
        mStringList.clear();
        mStrings.clear();
        mGoodsTypeDataMap.clear();
        mGoodsTypeCodeMap.clear();
        for (DataDictionary item : mGoodsTypeList){
            if(item.getCode().substring(4,8).equals("0000")) {
                mStringList.add(item);
                mStrings.add(item.getName());
            }
        }
        int size = mStringList.size();
        for (int i = 0; i < size; i++) {
            List<String> list = new ArrayList<String>();
            List<String> codeList = new ArrayList<String>();
            DataDictionary value = mStringList.get(i);
            for (DataDictionary item : mGoodsTypeList){
                if(!item.getCode().equals(value.getCode()) && item.getCode().substring(0,4).equals(value.getCode().substring(0,4))) {
                    list.add(item.getName());
                    codeList.add(item.getCode());
                }
            }
            mGoodsTypeDataMap.put(value.getName(), list);
            mGoodsTypeCodeMap.put(value.getName(),codeList);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        goodsTypeAdapter = new GoodsTypeAdapter(this, mGoodsTypeDataMap, mStrings, this);
        goodsType.setAdapter(goodsTypeAdapter);
    }

    @Override
    public void select(int position, String data) {
        Intent intent = new Intent();
        intent.putExtra("goodsType", data);
        // Takes the child at position from group mPosition's code list, in the order getData added
        // the codes.
        intent.putExtra("goodsCode", mGoodsTypeCodeMap.get(mStrings.get(mPosition)).get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void  selectGoodType( int position,String data,int groupPosition){
        Intent intent = new Intent();
        mPosition = groupPosition;
        intent.putExtra("goodsType", data);
        intent.putExtra("goodsCode", mGoodsTypeCodeMap.get(mStrings.get(mPosition)).get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
