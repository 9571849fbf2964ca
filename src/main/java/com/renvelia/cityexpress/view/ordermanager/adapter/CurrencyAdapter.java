/*
 * Lists currency entries from a Realm query as a single-choice list. Tapping a row's text stores
 * its position in selectIdx and redraws all rows, so only that row's text view is marked selected.
 * getSelectItem then returns the entry at that position.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.database.DataDictionary;

import io.realm.RealmResults;

/**
 * 币种选择
 */

public class CurrencyAdapter extends BaseAdapter {
    private Context context;
    private RealmResults<DataDictionary> realmResults;

    public CurrencyAdapter(Context context, RealmResults<DataDictionary> realmResults) {
        this.context = context;
        this.realmResults = realmResults;
    }

    /**
     * -1 means nothing has been picked yet, and getSelectItem returns null in that case.
     */
    private int selectIdx = -1;

    /**
     * 获取选择的币种
     *
     * @return
     */
    public DataDictionary getSelectItem() {
        if (selectIdx == -1) {
            return null;
        }
        return getItem(selectIdx);
    }

    @Override
    public int getCount() {
        // A null result set shows an empty list.
        if (realmResults == null) {
            return 0;
        }
        return realmResults.size();
    }

    @Override
    public DataDictionary getItem(int position) {
        return realmResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_item_select_currency, null);
            holder = new ViewHolder();
            holder.tv_currency = (TextView) convertView.findViewById(R.id.tv_currency);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_currency.setText(getItem(position).getName());
        // This is set on every bind, because a recycled view would otherwise keep the selection
        // state of the row it last showed.
        holder.tv_currency.setSelected(selectIdx == position);
        // A new listener per bind captures this row's position and replaces the one left by the
        // view's previous row.
        holder.tv_currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIdx = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_currency;
    }
}
