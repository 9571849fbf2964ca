/*
 * Shows a single list of goods type names with one highlighted choice and reports taps through an
 * optional CallBack. The cell at selectIdx gets dark text and a white background and the rest get
 * light text. With the default layout each cell's text is clickable; a tap stores the new index,
 * redraws the list so the old choice loses its highlight, then calls the callback. With a custom
 * layout (resId not -1) no click listeners are set and other cells get a grey background.
 */
package com.renvelia.cityexpress.view.agencyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;

import java.util.List;

public class SelectGoodsTypeAdapter extends BaseAdapter {

	private Context context;

	private List<String> types;

	/**
	 * -1 matches no position, so no cell is highlighted until a tap or setSelectedPosition.
	 */
	private int selectIdx = -1;

	private int resId = -1;

	private CallBack callBack;

	public SelectGoodsTypeAdapter(Context context, List<String> types) {
		super();
		this.context = context;
		this.types = types;
	}

	/**
	 * A custom layout must contain a TextView with id tv_goods_type, since getView looks it up
	 * there; cells in this mode get no click listener.
	 */
	public SelectGoodsTypeAdapter(Context context, List<String> types, int resId) {
		super();
		this.context = context;
		this.types = types;
		this.resId = resId;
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
	 * Only stores the index; call notifyDataSetChanged afterwards for visible cells to show the
	 * new highlight.
	 */
	public void setSelectedPosition(int item) {
		selectIdx = item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		View view;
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
		holder.tv_goods_type.setSelected((selectIdx == position));

		if (resId == -1) {
			// The listener is replaced on every bind with the current position, so recycled cells
			// report the right item.
			holder.tv_goods_type.setOnClickListener(new MyOnClickLisener(position));
		}

		if (position==selectIdx){
			holder.tv_goods_type.setTextColor(context.getResources().getColor(R.color.color_191f28));
			view.setBackgroundColor(Color.WHITE);
		}else {
			holder.tv_goods_type.setTextColor(context.getResources().getColor(R.color.color_a4acb9));
			// The grey background is applied only for a custom layout; default-layout cells keep
			// their existing background.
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
				// Redrawing before the callback lets the previously highlighted cell return to
				// light text.
				notifyDataSetChanged();

				// The callback is optional; with none set a tap still moves the highlight.
				if (callBack != null) {
					callBack.select(position, getItem(position));
				}

			}

		}

		class ViewHolder {
			TextView tv_goods_type;
		}

		public interface CallBack {
			void select(int index, String type);
		}

	}
