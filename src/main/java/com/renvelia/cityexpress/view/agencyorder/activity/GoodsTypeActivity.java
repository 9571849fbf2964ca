/*
 * Builds a two-level goods type list from one Realm dictionary query. A code whose characters 4 to
 * 8 are "0000" is a group; every other code that shares its first four characters is a child of
 * that group. For example, "12345678" falls under group "12340000". Group names go into mStrings,
 * and child names and codes go into two static maps keyed by group name. The adapter reports a
 * pick through select or selectGoodType, and the chosen name and child code are returned as the
 * result.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.agencyorder.adapter.GoodsTypeAdapter;
import com.renvelia.cityexpress.view.agencyorder.adapter.SelectGoodsTypeAdapter;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeActivity extends BaseAppTitleActivity implements SelectGoodsTypeAdapter.CallBack {

    private ExpandableListView goodsType;
    private List<DataDictionary> mStringList;
    private List<String> mStrings;
    /**
     * Public and static, so they are shared by every instance and visible outside; getData clears
     * and refills both. Groups with the same name overwrite each other's entry.
     */
    public static Map<String, List<String>> mGoodsTypeDataMap = new HashMap<>();
    public static Map<String, List<String>> mGoodsTypeCodeMap = new HashMap<>();
    private RealmResults<DataDictionary> mGoodsTypeList;
    private GoodsTypeAdapter goodsTypeAdapter;
    /**
     * Index of the group the child belongs to. It is set only by selectGoodType and defaults to 0,
     * so select reads from group 0 unless selectGoodType has set it.
     */
    private int mPosition = 0;

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (isFinishing()) {
                return;
            }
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
        mGoodsTypeList = DictionaryUtils.queryDictionary(this, realm, 3);
        // The listener rebuilds groups and maps on each change and then refreshes the adapter.
        mGoodsTypeList.addChangeListener(realmChangeListener);
        mStrings = new ArrayList<>();
        mStringList = new ArrayList<>();
        if (!mGoodsTypeList.isEmpty()) {
            getData();
        }
        goodsType = (ExpandableListView) findViewById(R.id.goods_type);
        goodsType.setGroupIndicator(null);
        realm.close();
    }


    private void getData() {
        mStringList.clear();
        mStrings.clear();
        mGoodsTypeDataMap.clear();
        mGoodsTypeCodeMap.clear();
        for (DataDictionary dictionary : mGoodsTypeList) {
            // substring(4, 8) needs every code to be at least eight characters long.
            if (dictionary.getCode().substring(4, 8).equals("0000")) {
                mStringList.add(dictionary);
                mStrings.add(dictionary.getName());
            }
        }
        int size = mStringList.size();
        for (int i = 0; i < size; i++) {
            List<String> list = new ArrayList<>();
            List<String> coCodeList = new ArrayList<>();
            DataDictionary dictionary = mStringList.get(i);
            for (DataDictionary d : mGoodsTypeList) {
                // The group's own code is skipped, so a group never lists itself as a child.
                if (!d.getCode().equals(dictionary.getCode())) {
                    if (d.getCode().substring(0, 4).equals(dictionary.getCode().substring(0, 4))) {
                        list.add(d.getName());
                        coCodeList.add(d.getCode());
                    }
                }
            }
            mGoodsTypeDataMap.put(dictionary.getName(), list);
            mGoodsTypeCodeMap.put(dictionary.getName(), coCodeList);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The adapter receives the shared data map and the group names, with this activity as its
        // callback.
        goodsTypeAdapter = new GoodsTypeAdapter(this, mGoodsTypeDataMap, mStrings, this);
        goodsType.setAdapter(goodsTypeAdapter);
    }

    /**
     * 调用了GoodsTypeAdapter类中调用的方法
     *
     * @param position 货物类型集合中的位置
     */
    @Override
    public void select(int position,String typeName) {
        Intent intent = new Intent();
        intent.putExtra("goodsType",typeName);
        // The child position is looked up in the code list of group mPosition.
        intent.putExtra("goodsCode", mGoodsTypeCodeMap.get(mStrings.get(mPosition)).get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void selectGoodType(int position,String typeName,int mGroupPosition){
        Intent intent = new Intent();
        // The group is stored before the lookup, so the code is taken from the group that was
        // tapped.
        this.mPosition = mGroupPosition;
        intent.putExtra("goodsType",typeName);
        intent.putExtra("goodsCode", mGoodsTypeCodeMap.get(mStrings.get(mPosition)).get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
