/*
 * Adapter that shows address search results, one row per PoiInfo with its name and address. It
 * keeps the caller's list reference rather than a copy, so the caller changes that list and then
 * calls notifyDataSetChanged. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.renvelia.cityexpress.view.agencyorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renvelia.cityexpress.R;

import java.util.List;

/**
 * 地址搜索结果列表：每行显示地点名称和地址。列表由调用方持有，修改后调用notifyDataSetChanged刷新。
 */
public class AddressAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Shared with the caller; this adapter never adds or removes entries itself.
     */
    private final List<PoiInfo> list;

    public AddressAdapter(Context context, List<PoiInfo> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the list view never asks getView for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; the holder saves the two
        // findViewById lookups on later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_address, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address_detail);
            convertView.setTag(holder);
        } else {
            // A recycled view always has a holder tag, because every inflated view gets one just
            // above.
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = getItem(position);
        // Both TextViews are set on every bind, so a recycled row never shows the previous entry's
        // text.
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        return convertView;
    }

    private static final class ViewHolder {
        TextView name;
        TextView address;
    }
}
