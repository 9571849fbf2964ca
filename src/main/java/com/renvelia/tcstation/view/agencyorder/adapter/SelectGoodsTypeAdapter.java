/*
 * Shows goods type strings as single-choice cells, with the entry at selectIdx in dark text on
 * white and the others in grey. With the two-argument constructor the default layout is inflated,
 * and a tap selects the cell, redraws the list and reports position and type through the optional
 * CallBack. Passing a layout resId inflates that layout, gives unselected cells a light background
 * and attaches no click handler, so selection then comes only from setSelectedPosition.
 */
package com.renvelia.tcstation.view.agencyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;

import java.util.List;

public class SelectGoodsTypeAdapter extends BaseAdapter{

	
	private Context context;
	private List<String> types;
	
	/**
	 * -1 means nothing is selected, so every cell starts grey.
	 */
	private int selectIdx = -1;
	private int resId = -1;
	
	public SelectGoodsTypeAdapter(Context context, List<String> types) {
		this.context = context;
		this.types = types;
	}
	
	public SelectGoodsTypeAdapter(Context context, List<String> types, int resId) {
		this.context = context;
		this.types = types;
		this.resId = resId;
	}


	private CallBack callBack;

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {
		void select(int position, String type);
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public String getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index; notifyDataSetChanged must follow for the highlight to be drawn.
	 */
	public void setSelectedPosition(int position) {
		selectIdx = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (resId != -1) {
				convertView = View.inflate(context, resId, null);
			} else {
				convertView = View.inflate(context,
						R.layout.item_select_goods_type, null);
			}
			holder.tv_goods_type = (TextView) convertView
					.findViewById(R.id.tv_goods_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_goods_type.setText(getItem(position));

		holder.tv_goods_type.setSelected(selectIdx == position);
		// Taps are wired only in default-layout mode; with a custom resId the cells do not react.
		if(resId == -1){
			holder.tv_goods_type
					.setOnClickListener(new MyOnClickLisener(position));
		}
		
		if (position == selectIdx) {
			holder.tv_goods_type.setTextColor(context.getResources().getColor(
					R.color.color_191f28));
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			holder.tv_goods_type.setTextColor(context.getResources().getColor(
					R.color.color_a4acb9));
			if(resId != -1){
				convertView.setBackgroundColor(context.getResources().getColor(
						R.color.color_f0f4f7));
			}
		}

		return convertView;
	}

	class MyOnClickLisener implements View.OnClickListener {
		private int position;

		MyOnClickLisener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			selectIdx = position;
			// Redrawing every cell clears the old highlight and draws the new one; the callback is
			// skipped when none has been set.
			notifyDataSetChanged();
			if (null != callBack) {
				callBack.select(position, getItem(position));
			}

		}
	}

	class ViewHolder {
		TextView tv_goods_type;
	}

}
