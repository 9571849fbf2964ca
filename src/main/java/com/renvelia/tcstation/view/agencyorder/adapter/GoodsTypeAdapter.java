/*
 * Feeds an expandable list in which each group is one name from groupNames and has a single child
 * row holding a grid of that group's types. getGroupView fills in the name and an up or down arrow
 * from the expanded state. getChildView looks up the group's list in the map by group name and
 * builds a fresh GoodsTypeItemAdapter for the grid, passing the activity and group position so
 * taps in the grid reach GoodsTypeActivity.selectGoodType.
 */
package com.renvelia.tcstation.view.agencyorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.tcstation.view.agencyorder.activity.GoodsTypeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsTypeAdapter extends BaseExpandableListAdapter {

	/**
	 * Keyed by the entries of groupNames; getChildView finds each group's items here by its name.
	 */
	public Map<String, List<String>> mGoodsTypeDataMap = new HashMap<String, List<String>>();
	private Context context;
	private GoodsTypeActivity goodsTypeActivity;
	private List<String> groupNames = new ArrayList<String>();// 组列表
	
	/**
	 * Stores the caller's map and list objects themselves, not copies.
	 */
	public GoodsTypeAdapter(GoodsTypeActivity goodsTypeActivity,
			Map<String, List<String>> mCarTypeDataMap, List<String> carTypes,
			Context context) {
		this.goodsTypeActivity = goodsTypeActivity;
		this.mGoodsTypeDataMap = mCarTypeDataMap;
		this.groupNames = carTypes;
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}


	/**
	 * Each group has exactly one child: the grid row showing all of its types.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return null;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	public long getGroupId(int groupPosition) {
		return 0;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// convertView为null的时候初始化convertView。
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cityexpress_goods_type_group, null);
			holder = new ViewHolder();
			holder.Name = (TextView) convertView.findViewById(R.id.name);
			
			holder.Status = (ImageView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		fillHolder(holder, groupPosition, isExpanded);

		return convertView;
	}

	private void fillHolder(ViewHolder holder, int groupPosition,
			boolean isExpanded) {
		// A null holder or a position outside 0 to getGroupCount()-1 returns early, leaving a
		// recycled view's old text and arrow.
		if (holder == null)
			return;
		if (groupPosition < 0)
			return;
		if (groupPosition >= getGroupCount())
			return;

		holder.Name.setText(groupNames.get(groupPosition));
		if (isExpanded) {
			holder.Status.setBackgroundResource(R.drawable.cityexpress_icon_up_dark);
		} else {
			holder.Status.setBackgroundResource(R.drawable.cityexpress_icon_down_dark);
		}
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cityexpress_goods_type_child, null);
			holder = new ViewHolder();
			holder.ChildGrid = (GridView) convertView
					.findViewById(R.id.child_grid);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A new grid adapter is made on every bind, so a selection held by an earlier adapter for
		// this row starts again at -1.
		GoodsTypeItemAdapter adapter = new GoodsTypeItemAdapter(context,
				mGoodsTypeDataMap.get(groupNames.get(groupPosition)),goodsTypeActivity,groupPosition);
		holder.ChildGrid.setAdapter(adapter);
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * One holder type serves both layouts: group views fill Name and Status, child views only
	 * ChildGrid.
	 */
	private final class ViewHolder {
		public TextView Name;
		public ImageView Status;
		public GridView ChildGrid;
	}

}
