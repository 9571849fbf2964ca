/*
 * Shows goods type strings as text cells in a grid or list, with the entry at selectIdx in dark
 * text on white and the rest in grey. The constructor used sets the mode. With a layout resId,
 * that layout is inflated, unselected cells get a light background and cells get no click
 * listener. Without it, the default item layout is used and a tap stores the position and passes
 * the type and group position to GoodsTypeActivity.selectGoodType.
 */
package com.renvelia.tcstation.view.agencyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.tcstation.view.agencyorder.activity.GoodsTypeActivity;

import java.util.List;

public class GoodsTypeItemAdapter extends BaseAdapter{

	
	private Context context;
	private List<String> types;
	/**
	 * -1 means nothing is selected; changed by setSelectedPosition or by a cell tap.
	 */
	private int selectIdx = -1;
	/**
	 * -1 selects the default item layout and turns on per-cell taps; only the first constructor
	 * sets another value.
	 */
	private int resId = -1;
	GoodsTypeActivity goodsTypeActivity;
	/**
	 * Set only by the second constructor and handed back on each tap so the activity knows which
	 * group the cell belongs to.
	 */
	int groupPosition;
	
	public GoodsTypeItemAdapter(Context context, List<String> types, int resId,GoodsTypeActivity goodsTypeActivity) {
		this.context = context;
		this.types = types;
		this.resId = resId;
		this.goodsTypeActivity = goodsTypeActivity;
	}
	
	public GoodsTypeItemAdapter(Context context, List<String> types,GoodsTypeActivity goodsTypeActivity,int groupPosition) {
		this.context = context;
		this.types = types;
		this.goodsTypeActivity = goodsTypeActivity;
		this.groupPosition = groupPosition;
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

	public void setSelectedPosition(int position) {
		selectIdx = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if(resId !=-1){
				convertView = View.inflate(context, resId, null);
			}else{
				convertView = View.inflate(context, R.layout.item_select_goods_type, null);
			}
			holder.tv_goods_type = (TextView) convertView
					.findViewById(R.id.tv_goods_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_goods_type.setText(getItem(position));

		// Both the selected state and the colours below come from selectIdx, so changing it only
		// shows once the cells are bound again.
		holder.tv_goods_type.setSelected(selectIdx == position);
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
			// The new index is stored before the activity is told; the grid is not refreshed here.
			selectIdx = position;
			goodsTypeActivity.selectGoodType(position,getItem(position),groupPosition);

		}
	}

	class ViewHolder {
		TextView tv_goods_type;
	}

}
