/*
 * Feeds a list widget with nearby POI rows: the constructor and setData copy the given PoiInfo
 * list into the adapter's own list and notify observers, getCount and getItem read that copy, and
 * getView fills one recycled row with the item's name and address. The adapter keeps its own list,
 * so later changes to the caller's list do not show until setData is called again.
 */
package com.renvelia.gps.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renvelia.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点页的附近地点（POI）列表：名称和地址
 */
public class AddressInfoListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The adapter's own copy of the rows; it is cleared and refilled by setData and never
     * replaced, which is why it can be final.
     */
    private final List<PoiInfo> mList = new ArrayList<>();

    public AddressInfoListAdapter(Context context, List<PoiInfo> list) {
        mInflater = LayoutInflater.from(context);
        setData(list);
    }

    /**
     * A null list empties the view instead of failing, and notifyDataSetChanged makes the attached
     * list redraw with the new count.
     */
    public void setData(List<PoiInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        // Positions outside 0 to size minus 1 return null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after setData the same id can point at a different
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two TextViews are found once and cached in the tag; a
        // recycled row reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.gps_item_address_info, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_poi_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_poi_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = getItem(position);
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView address;
    }
}
