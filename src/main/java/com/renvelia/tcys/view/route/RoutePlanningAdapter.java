/*
 * Backs the horizontal list of alternative driving routes. The activity clears the adapter, adds
 * the result's lines and sets the selected position. getView reuses each row through a ViewHolder
 * and fills in its title, time and distance. The row at the selected position is marked as
 * selected.
 */
package com.renvelia.tcys.view.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package : com.renvelia.tcys.view.route
 * FileName: RoutePlanningAdapter
 */
public class RoutePlanningAdapter extends BaseAdapter {

	protected final List<DrivingRouteLine> listData = new ArrayList<DrivingRouteLine>();

	private Context context;
	public RoutePlanningAdapter(Context context){
		this.context = context;
	}

	/**
	 * Takes a raw list and ignores null or empty input; only this overload calls
	 * notifyDataSetChanged.
	 */
	public void addData(List listData) {
		if (listData == null) {
			return;
		}
		if (listData.isEmpty()) {
			return;
		}

		this.listData.addAll(listData);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the list, so the caller must refresh it.
	 */
	public void addData(DrivingRouteLine line) {
		if (line == null) {
			return;
		}
		listData.add(line);
	}

	public void clearData() {
		// Does not notify the list, so callers rely on a later addData(List) or
		// notifyDataSetChanged.
		listData.clear();
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_route_planning_item, null);

			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_route_time = (TextView) convertView.findViewById(R.id.tv_route_time);
			holder.tv_route_distance = (TextView) convertView.findViewById(R.id.tv_route_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		fillHolder(holder, position);

		// Recycled rows are reset here, so only the selected position shows as selected.
		convertView.setSelected(position == selectItem);

		return convertView;
	}

	private final class ViewHolder {
		public TextView tv_title;
		public TextView tv_route_time;
		public TextView tv_route_distance;

	}

	/**
	 * -1 means no row is selected.
	 */
	private int selectItem = -1;

	public void setSelectItem(int pos) {
		selectItem = pos;
	}

	private void fillHolder(ViewHolder holder, int position) {

		if (holder == null) {
			return;
		}

		// Out-of-range positions and null lines leave the holder's views unchanged.
		if (position < 0) {
			return;
		}

		if (position >= getCount()) {
			return;
		}

		DrivingRouteLine data = (DrivingRouteLine) getItem(position);

		if (data == null) {
			return;
		}


		// Only positions 0 to 2 get a title; for later positions the title keeps whatever text the
		// recycled view already had.
		if(position == 0){
			//第一个
			holder.tv_title.setText(context.getString(R.string.route_planning_route1));

		}else if(position == 1){

			holder.tv_title.setText(context.getString(R.string.route_planning_route2));

		}else if(position == 2){

			holder.tv_title.setText(context.getString(R.string.route_planning_route3));

		}

		// The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000.
		holder.tv_route_time.setText(Utils.formatTime(Long.valueOf(data.getDuration() * 1000L)));
		holder.tv_route_distance.setText(StringUtils.formatDistance(context,String.valueOf(data.getDistance())));
	}
}
