/*
 * Backs the address suggestion list: setData keeps only the suggestions that are non-null and
 * carry a point, and getView shows each one's key on one line and its city joined with its
 * district on the other. Rows are recycled through a ViewHolder kept in the view tag. The filtered
 * list, not the caller's list, decides the count and the positions.
 */
package com.renvelia.gps.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renvelia.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点页输入地址时的联想列表：关键字和所在城市、区县
 */
public class AddressListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Holds only the entries that passed the filter in setData, so every item here has a non-null
     * pt.
     */
    private final List<SuggestionResult.SuggestionInfo> mList = new ArrayList<>();

    public AddressListAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        mInflater = LayoutInflater.from(context);
        setData(list);
    }

    public void setData(List<SuggestionResult.SuggestionInfo> list) {
        mList.clear();
        if (list != null) {
            for (SuggestionResult.SuggestionInfo info : list) {
                // 没有坐标的联想项无法在地图上定位，不显示
                if (info != null && info.pt != null) {
                    mList.add(info);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SuggestionResult.SuggestionInfo getItem(int position) {
        // Positions index the filtered list: if the first of three given entries had no pt,
        // position 0 is the second given entry and position 1 the third.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the lookup of the two TextViews happen only for a new row; a recycled row
        // takes its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gps_item_address_suggestion, parent, false);
            holder = new ViewHolder();
            holder.key = (TextView) convertView.findViewById(R.id.tv_suggestion_key);
            holder.city = (TextView) convertView.findViewById(R.id.tv_suggestion_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.SuggestionInfo info = getItem(position);
        holder.key.setText(info.key);
        // Null parts become empty strings so the label never reads null; the two parts are joined
        // with no separator, so city A with district B shows AB, and both null leave the label
        // empty.
        holder.city.setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        return convertView;
    }

    private static class ViewHolder {
        TextView key;
        TextView city;
    }
}
