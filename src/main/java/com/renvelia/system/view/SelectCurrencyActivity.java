/*
 * Shows a list of currency names loaded from a Realm dictionary query and hands the picked
 * currency's name and code back to the caller as an activity result. The query results are live: a
 * change listener rebuilds the adapter's string list whenever Realm updates them, and onDestroy
 * detaches it before closing the Realm. A tap maps the clicked name back to its DataDictionary row
 * by name, so the list only carries strings while the query results stay the source of each
 * returned value.
 */
package com.renvelia.system.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.wallet.system.utils.DictionaryUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyActivity extends BaseAppTitleActivity{
    private ListView lvCurrencyInfo;
    /**
     * Holds only display names; each refresh replaces its whole contents from currencyList.
     */
    private ArrayAdapter currencyInfoAdapter;

    private Realm realm;
    /**
     * Kept as a field so the change listener, the name lookup and onDestroy all work on the same
     * live query.
     */
    private RealmResults<DataDictionary> currencyList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_currency;
    }

    @Override
    protected void initView() {
        lvCurrencyInfo = (ListView) findViewById(R.id.lv_currency_info);
    }

    @Override
    protected void initListener() {
        lvCurrencyInfo.setOnItemClickListener(lvClickListener);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        setTitleText(R.string.citytransport_select_currency_title);

        realm = AppContext.getGlobalRealm();
        //查询币种信息
        currencyList = DictionaryUtils.queryDictionary(this,realm,5);
        // Registered before the first fill so later changes to the dictionary data repaint the
        // list; removed again in onDestroy.
        currencyList.addChangeListener(realmChangeListener);

        currencyInfoAdapter = new ArrayAdapter(this, R.layout.item_currency_info, R.id.tv_currency_name);

        // With no rows yet the adapter starts empty, and the change listener fills it once data
        // arrives.
        if (!currencyList.isEmpty()){
            refreshCurrencyInfo(currencyList);
        }
        lvCurrencyInfo.setAdapter(currencyInfoAdapter);
    }

    @Override
    public void onDestroy(){
        // The listener is detached before realm.close() so no callback reaches results from a
        // closed Realm.
        currencyList.removeChangeListener(realmChangeListener);
        realm.close();
        super.onDestroy();
    }

    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            // Skips rebuilding the list once the activity is closing, for example right after an
            // item was picked.
            if (isFinishing()){
                return;
            }
            refreshCurrencyInfo(currencyList);
        }
    };

    private void refreshCurrencyInfo(RealmResults<DataDictionary> cityDatas){
        if (cityDatas == null){
            return;
        }
        List<String> currencyNames = new ArrayList<>();

        for (DataDictionary currency :cityDatas){
            currencyNames.add(currency.getName());
        }

        // Clearing first makes this a replace rather than an append, so repeated change
        // notifications never duplicate rows.
        currencyInfoAdapter.clear();
        currencyInfoAdapter.addAll(currencyNames);
    }

    private DataDictionary findCurrencyByName(String currencyName){
        // Returns null for missing or empty results or a blank name; the click handler treats null
        // as no selection.
        if (currencyList == null || currencyList.isEmpty() || TextUtils.isEmpty(currencyName)) {
            return null;
        }
        // The first match wins, so if two rows share a name the one earlier in query order is
        // returned.
        for (DataDictionary dataDictionary : currencyList) {
            if (dataDictionary != null && currencyName.equals(dataDictionary.getName())) {
                return dataDictionary;
            }
        }

        return null;
    }

    private AdapterView.OnItemClickListener lvClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object itemObj = currencyInfoAdapter.getItem(position);
            String currencyName;
            // Items are the String names added in refreshCurrencyInfo; toString covers any other
            // item type.
            if (itemObj instanceof String){
                currencyName = (String) itemObj;
            } else {
                currencyName = itemObj.toString();
            }

            DataDictionary currency = findCurrencyByName(currencyName);
            // If the name no longer matches any row, the tap is ignored and the screen stays open.
            if (currency != null){
                Intent intent = new Intent();
                // The caller reads the result under the keys currency_name and currency_code.
                intent.putExtra("currency_name",currency.getName());
                intent.putExtra("currency_code",currency.getCode());
                setResult(RESULT_OK,intent);
                finish();
            }
        }
    };
}
