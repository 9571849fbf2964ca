/*
 * Fills a list of goods rows for one order, reusing row views through a ViewHolder kept in each
 * view's tag. Each row shows the goods type, name, quantity, weight and volume with their units.
 * The row's deliver button opens DeliverPhotoActivity for the goods' schedule order number, or for
 * the order's busiBookNo when that number is empty.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.system.view.DeliverPhotoActivity;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {
	private List<MobileGoodsInfo> list;
	private Context context;
    private String busiBookNo;

	public GoodListAdapter(Context mContext, List<MobileGoodsInfo> list, String busiBookNo) {
		this.context = mContext;
		this.list = list;
        this.busiBookNo = busiBookNo;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the goods entry; callers reading items must index the
		// list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the row's views so a recycled row skips the findViewById lookups.
	 */
	private final class ViewHolder {

		public TextView tvGoodsType;

		public TextView tvGoodsName;

		public TextView tvGoodsNumber;

		public TextView tvGoodsWeight;

		public TextView tvGoodsVolume;

        public TextView cmd_deliver;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row layout's own layout params are not applied
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods_detail, null);

			holder = new ViewHolder();

			holder.tvGoodsType = (TextView) convertView.findViewById(R.id.tv_goods_type);
			holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.tvGoodsNumber = (TextView) convertView.findViewById(R.id.tv_goods_number);
			holder.tvGoodsWeight = (TextView) convertView.findViewById(R.id.tv_goods_weight);
			holder.tvGoodsVolume = (TextView) convertView.findViewById(R.id.tv_goods_volume);
            holder.cmd_deliver = (TextView) convertView.findViewById(R.id.cmd_deliver);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		fillHolder(holder, position);
		return convertView;
	}

	private void fillHolder(final ViewHolder holder, int position) {
		// Skips binding when the position falls outside 0 to getCount() minus one.
		if (holder == null || position < 0) // 没有效性检核
			return;
		if (position >= getCount()) // 没有效性检核
			return;

		// 填充Holder内容
		MobileGoodsInfo mobileGoodsInfo = list.get(position);

		holder.tvGoodsType.setText(mobileGoodsInfo.getGoodsTypeName());

		holder.tvGoodsName.setText(mobileGoodsInfo.getGoodsName());

		// A null or empty quantity is shown as "0" followed by the unit name.
		if (mobileGoodsInfo.getGoodsQty() == null || StringUtils.isEmpty(mobileGoodsInfo.getGoodsQty().toString())) {
			holder.tvGoodsNumber.setText("0" + mobileGoodsInfo.getGoodsQtyUnitName());
		} else {
			String goodsQty = mobileGoodsInfo.getGoodsQty().toString();

			// Keeps only the text before the decimal point, which truncates rather than rounds:
			// "3.00" shows "3" and "2.75" shows "2".
			String newGoodsQty = goodsQty.substring(0, goodsQty.indexOf("."));
			holder.tvGoodsNumber.setText(newGoodsQty + mobileGoodsInfo.getGoodsQtyUnitName());
		}
        final String orderNo = mobileGoodsInfo.getMobileScheduOrderNo();
		// The listener is set again on each bind because a recycled row would otherwise open the
		// previous goods' order.
		holder.cmd_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverPhotoActivity.class);
                // Falls back to busiBookNo when the goods carry no schedule order number.
                intent.putExtra("orderNo", !TextUtils.isEmpty(orderNo) ? orderNo : busiBookNo);
                context.startActivity(intent);
            }
        });

		holder.tvGoodsWeight.setText(StringUtils.formatAmt(mobileGoodsInfo.getGoodsWeight() != null ? mobileGoodsInfo
				.getGoodsWeight().toString() : "") + mobileGoodsInfo.getGoodsWeightUnitName());

		holder.tvGoodsVolume.setText(StringUtils.parseInteger(mobileGoodsInfo.getGoodsVolume())
				+ mobileGoodsInfo.getGoodsVolumeUnitName());
	}
}
