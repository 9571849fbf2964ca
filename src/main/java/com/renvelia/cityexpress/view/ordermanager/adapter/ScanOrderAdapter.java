/*
 * Shows scanned order details in a ListView. addAllData replaces the whole list and refreshes the
 * view. Each row shows a status label chosen from the numeric busiCtrl code, the sender's and
 * receiver's address, name and phone, and a goods count. The selection checkbox is visible only
 * for orders with code 1.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;

import java.util.ArrayList;

public class ScanOrderAdapter extends BaseAdapter{

		/**
		 * Starts empty and is replaced as a whole on each call to addAllData.
		 */
		private ArrayList<MobileStationOrderDetailBean> orderList = new ArrayList<MobileStationOrderDetailBean>();
		private Context context;

		public ScanOrderAdapter(Context context){
			this.context = context;

		}

	public void addAllData(ArrayList<MobileStationOrderDetailBean> dataList) {

		// Clearing before adding makes each call a replacement instead of an append. For example,
		// passing 2 items after 5 leaves 2.
		orderList.clear();
		orderList.addAll(dataList);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
	    // Returns the list size, which is 0 before the first addAllData call.
	    return orderList != null ? orderList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_detail, null);
			holder = new ViewHolder();
			holder.select_one = (CheckBox) convertView.findViewById(R.id.select_one);
			holder.busiCtrl = (TextView) convertView.findViewById(R.id.busiCtrl);
			holder.send_address = (TextView) convertView.findViewById(R.id.send_address);
			holder.send_name = (TextView) convertView.findViewById(R.id.send_name);
			holder.send_phone = (TextView) convertView.findViewById(R.id.send_phone);
			holder.recive_address = (TextView) convertView.findViewById(R.id.recive_address);
			holder.recive_name = (TextView) convertView.findViewById(R.id.recive_name);
			holder.recive_phone = (TextView) convertView.findViewById(R.id.recive_phone);
			holder.goods_number = (TextView) convertView.findViewById(R.id.goods_number);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			fillHolder(holder,position);
		return convertView;
	}

	private void fillHolder(ViewHolder holder, int position) {
		// Codes 1, 5, 20, 25 and 40 each set a label. For example, 20 sets "已发车" and hides the
		// checkbox. Any other code only hides the checkbox.
		switch (orderList.get(position).getBusiCtrl()){
			case 1:
				holder.select_one.setVisibility(View.VISIBLE);
				holder.busiCtrl.setText("已接单");
				break;
			case 5:
				holder.select_one.setVisibility(View.GONE);
				holder.busiCtrl.setText("已完成");
				break;
			case 20:
				holder.select_one.setVisibility(View.GONE);
				holder.busiCtrl.setText("已发车");
				break;
			case 25:
				holder.select_one.setVisibility(View.GONE);
				holder.busiCtrl.setText("已指派");
				break;
			case 40:
				holder.select_one.setVisibility(View.GONE);
				holder.busiCtrl.setText("已取件");
				break;
			default:
				holder.select_one.setVisibility(View.GONE);
				break;
		}
		holder.send_address.setText(orderList.get(position).getShipCustAddr());
		holder.send_name.setText(orderList.get(position).getShipCustLinkMan());
		holder.send_phone.setText(orderList.get(position).getShipCustLinkTel());
		holder.recive_address.setText(orderList.get(position).getCneeCustAddr());
		holder.recive_name.setText(orderList.get(position).getCneeCustLinkMan());
		holder.recive_phone.setText(orderList.get(position).getCneeCustLinkTel());
		// A goods count of 0 clears the text.
		if (orderList.get(position).getGoodsNums() != 0){
			// The count is followed by the box unit string, so 3 renders as "3" and then the
			// citytransport_box_txt text.
			holder.goods_number.setText(orderList.get(position).getGoodsNums() + context.getString(R.string.citytransport_box_txt));
		} else {
			holder.goods_number.setText("");
		}
	}

	/**
	 * Holds the row's child views, which are looked up once in getView and reused through the view
	 * tag.
	 */
	protected class ViewHolder {
			public CheckBox select_one;
			public TextView busiCtrl;
			private TextView send_address;
			private TextView send_name;
			private TextView send_phone;
			private TextView recive_address;
			private TextView recive_name;
			private TextView recive_phone;
			private TextView goods_number;

		}
}
