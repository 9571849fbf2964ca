/*
 * Drives a two-level expandable list of goods types, where each group is a category name and its
 * one child row is a grid of that category's type names. Group names come from mStrings, in
 * display order, and each name is the key into mGoodsTypeDataMap for that group's types. Group
 * views show the name and an up or down arrow matching the expanded state. Each child view gets a
 * new GoodsTypeItemAdapter carrying the group position and the activity, so a tap in the grid is
 * reported back to GoodsTypeActivity with the group it belongs to.
 */
package com.renvelia.cityexpress.view.agencyorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.agencyorder.activity.GoodsTypeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeAdapter extends BaseExpandableListAdapter {

    private GoodsTypeActivity goodsTypeActivity;
    /**
     * Keyed by the group names held in mStrings; each value holds the types shown in that group's
     * grid.
     */
    public Map<String, List<String>> mGoodsTypeDataMap = new HashMap<>();
    /**
     * Group names; the index in this list is the group position used by every other method.
     */
    private List<String> mStrings = new ArrayList<>();
    private Context context;

    public GoodsTypeAdapter(GoodsTypeActivity goodsTypeActivity, Map<String, List<String>> mGoodsTypeDataMap, List<String> mStrings, Context context) {
        this.goodsTypeActivity = goodsTypeActivity;
        this.mGoodsTypeDataMap = mGoodsTypeDataMap;
        this.mStrings = mStrings;
        this.context = context;
    }


    /**
     * One holder class serves both row kinds: group rows fill Name and Status, child rows fill
     * only ChildGrid, so a holder from one kind lacks the other kind's fields.
     */
    private final class ViewHolder {
        public TextView Name;
        public GridView ChildGrid;
        public ImageView Status;
    }

    @Override
    public int getGroupCount() {
        return mStrings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, the grid that lays out all of the group's types,
        // so a group with 5 types still reports 1 child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the recycled group row and its tagged holder when one is given, otherwise inflates
     * the group layout and caches its views in a new holder.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cityexpress_goods_type_group, null);
            holder = new ViewHolder();
            holder.Name = (TextView) convertView.findViewById(R.id.name);
            holder.Status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text and arrow are refilled on every call because a recycled row may still show another
        // group's name or expansion state.
        fillHolder(holder, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child rows are recycled like group rows, but only the grid view is cached in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cityexpress_goods_type_child, null);
            holder = new ViewHolder();
            holder.ChildGrid = (GridView) convertView.findViewById(R.id.child_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh grid adapter is built on every bind so a recycled child row shows the current
        // group's types; for group 2 it gets mGoodsTypeDataMap.get(mStrings.get(2)) and the
        // position 2.
        GoodsTypeItemAdapter mGridViewAdapter = new GoodsTypeItemAdapter(context, mGoodsTypeDataMap.get(mStrings.get(groupPosition)), goodsTypeActivity,groupPosition);
        holder.ChildGrid.setAdapter(mGridViewAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself never takes selection; taps are handled by click listeners on the
        // grid's items.
        return false;
    }

    private void fillHolder(ViewHolder holder, int groupPosition, boolean isExpanded) {
        // Null holders and negative positions are ignored, and the next check drops positions at
        // or past the group count, so an out-of-range call leaves the row unchanged.
        if (holder != null && groupPosition >= 0) {
            if (groupPosition >= getGroupCount()) {
                // 索引超过分组数
                return;
            }
            //fill holder data
            holder.Name.setText(mStrings.get(groupPosition));
            // The arrow points up while the group is open and down while it is closed.
            if (isExpanded) {
                holder.Status.setBackgroundResource(R.drawable.cityexpress_icon_up_dark);
            } else {
                holder.Status.setBackgroundResource(R.drawable.cityexpress_icon_down_dark);
            }
        }
    }

}
