/*
 * Lists goods-type dictionary entries from Realm as single-choice text cells and tracks which
 * position is selected. The constructor runs a query, optionally filtered by a value, and
 * registers a change listener so the adapter refreshes whenever the live results change. Callers
 * set the selection by position or by name, then read back the selected entry's code or name;
 * getView paints the selected row with the checked background and white text.
 */
package com.renvelia.order.view.nmake;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class GoodsTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * 货物类型
     */
    private RealmResults<DataDictionary> mGoodsTypeResults;
    /**
     * 已选位置
     */
    private int mSelection;

    public GoodsTypeAdapter(Context context, Realm realm, String value) {
        this.mContext = context;
        initGoodsType(realm, value);
    }

    private void initGoodsType(Realm realm, String value) {
        // A null or empty value queries the whole category; otherwise the value is passed on to
        // the query as a filter.
        if (TextUtils.isEmpty(value)) { // 不过滤
            mGoodsTypeResults = DictionaryUtils.queryDictionary(mContext, realm, 3);
        } else {
            mGoodsTypeResults = DictionaryUtils.queryDictionary(mContext, realm, 3, value);
        }

        // RealmResults update in place, so without this listener the list would keep showing stale
        // rows after the dictionary data changes.
        mGoodsTypeResults.addChangeListener(new RealmChangeListener<RealmResults<DataDictionary>>() {
            @Override
            public void onChange(RealmResults<DataDictionary> element) {
                notifyDataSetChanged();
            }
        });
    }

    public int getSelection() {
        return this.mSelection;
    }

    public void updateSelectionName(String name) {
        if (!TextUtils.isEmpty(name) || mGoodsTypeResults != null) {
            // Compares names ignoring case and stops at the first match; if no entry matches, the
            // previous selection stays unchanged and no refresh happens.
            for (int i = 0; i < mGoodsTypeResults.size(); i++) {
                if (mGoodsTypeResults.get(i).getName().equalsIgnoreCase(name)) {
                    setSelection(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    public void setSelection(int selection) {
        this.mSelection = selection;
    }

    /**
     * Reads the entry currently at mSelection, so the returned code follows the live results if
     * they change after selection.
     */
    public String getSelectioCode() {
        return getItem(mSelection).getCode();
    }

    public String getSelectionName() {
        return getItem(mSelection).getName();
    }

    @Override
    public int getCount() {
        return mGoodsTypeResults != null ? mGoodsTypeResults.size() : 0;
    }

    @Override
    public DataDictionary getItem(int i) {
        return mGoodsTypeResults != null ? mGoodsTypeResults.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Size, text size and gravity are set only when a row is first inflated; recycled rows
        // reuse their ViewHolder and only get text and colors updated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_1, null);
            holder = new ViewHolder();
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.text1.setMinHeight(DisplayUtils.dip2px(mContext, 30));
            holder.text1.setHeight(DisplayUtils.dip2px(mContext, 30));
            holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.text1.setGravity(Gravity.CENTER);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.text1.setText(getItem(i).getName());
        // Every bind sets both background and text color, so a recycled row never keeps the
        // highlight of the position it showed before.
        if (i == mSelection) {
            holder.text1.setBackgroundResource(R.drawable.radiobutton_background_checked);
            holder.text1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            holder.text1.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
            holder.text1.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        }
        return view;
    }

    class ViewHolder {
        public TextView text1;
    }

}
