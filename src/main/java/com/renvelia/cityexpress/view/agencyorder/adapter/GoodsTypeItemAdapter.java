/*
 * Fills a grid of goods type names and reports a tapped name to GoodsTypeActivity with its
 * position and the group it sits in. Each cell shows one string from the types list; the cell at
 * selectIdx gets dark text and a white background, and every other cell gets light text. With no
 * custom layout (resId of -1) the default item layout is used and each cell's text gets a click
 * listener; with a custom layout no listener is set and other cells get a grey background.
 * GoodsTypeAdapter builds one instance per group through the constructor that takes the group
 * position.
 */
package com.renvelia.cityexpress.view.agencyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.agencyorder.activity.GoodsTypeActivity;

import java.util.List;

public class GoodsTypeItemAdapter extends BaseAdapter {

	private Context context;

	private List<String> types;

	GoodsTypeActivity goodsTypeActivity;

	/**
	 * Index of the highlighted cell; -1 matches no position, because positions start at 0, so
	 * nothing is highlighted at first.
	 */
	private int selectIdx = -1;

	/**
	 * -1 means the default item layout is used; this value also decides whether cells get click
	 * listeners and whether other cells get the grey background.
	 */
	private int resId = -1;

	private CallBack callBack;

	/**
	 * Passed back unchanged to the activity on each tap so it can tell which group's grid was
	 * used.
	 */
	int groupPosition;


	/**
	 * With a custom layout set, cells get no click listeners, and groupPosition stays at its
	 * default of 0.
	 */
	public GoodsTypeItemAdapter(Context context, List<String> types, int resId,GoodsTypeActivity goodsTypeActivity) {
		super();
		this.context = context;
		this.types = types;
		this.resId = resId;
		this.goodsTypeActivity = goodsTypeActivity;
	}

	/**
	 * Leaves resId at -1, so cells use the default layout and get click listeners that report this
	 * group position.
	 */
	public GoodsTypeItemAdapter(Context context, List<String> types,GoodsTypeActivity goodsTypeActivity, int groupPosition) {
		super();
		this.context = context;
		this.types = types;
		this.goodsTypeActivity = goodsTypeActivity;
		this.groupPosition = groupPosition;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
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
	 * Only stores the index; cells already on screen keep their look until getView runs for them
	 * again.
	 */
	public void setSelectedPosition(int item) {
		selectIdx = item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		View view;
		// A new cell inflates the custom layout when one was given and the default layout
		// otherwise, then caches its text view in a tag; a recycled cell reuses that tag.
		if (convertView == null) {
			holder = new ViewHolder();

			if (resId != -1) {
				view = View.inflate(context, resId, null);
			} else {
				view = View.inflate(context, R.layout.item_select_goods_type, null);
			}

			holder.tv_goods_type = (TextView) view.findViewById(R.id.tv_goods_type);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tv_goods_type.setText(getItem(position));
		// Drives any selected-state styling in the text view's drawables, alongside the colours
		// set below.
		holder.tv_goods_type.setSelected((selectIdx == position));

		if (resId == -1) {
			// A new listener per bind captures the current position, so a recycled cell reports
			// its new position rather than the one it was first made for.
			holder.tv_goods_type.setOnClickListener(new GoodsTypeItemAdapter.MyOnClickLisener(position));
		}
		if (position==selectIdx){
			holder.tv_goods_type.setTextColor(context.getResources().getColor(R.color.color_191f28));
			view.setBackgroundColor(Color.WHITE);
		}else {
			holder.tv_goods_type.setTextColor(context.getResources().getColor(R.color.color_a4acb9));
			// Unselected cells get the grey background only with a custom layout; with the default
			// layout the background is left as it is.
			if (resId != -1) {
				view.setBackgroundColor(context.getResources().getColor(R.color.color_f0f4f7));
			}
		}

		return view;
	}

	class MyOnClickLisener implements View.OnClickListener {

		private int position;

		MyOnClickLisener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			selectIdx = position;
			// Sends the tapped position, its text and the owning group to the activity; the grid
			// is not redrawn here, so other cells keep their colours until they are rebound.
			goodsTypeActivity.selectGoodType(position,getItem(position),groupPosition);
		}

	}

	class ViewHolder {
		TextView tv_goods_type;
	}

	/**
	 * Same shape as the callback in SelectGoodsTypeAdapter: an index and the type text.
	 */
	public interface CallBack {
		void select(int index, String type);
	}

}
