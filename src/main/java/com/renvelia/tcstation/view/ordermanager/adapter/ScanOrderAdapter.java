/*
 * Lists scanned order details, each row with a status label, sender and receiver contact data, a
 * goods count and a checkbox that allows at most one selected row. addAllData replaces the
 * adapter's own list and redraws. selectPosition records the checked row, or -1 for none. Ticking
 * a checkbox updates it and redraws every row so only that row stays checked, and getSelectItem
 * returns the order at that position.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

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

/**
 *  扫描订单列表适配器
 */

public class ScanOrderAdapter extends BaseAdapter {

	private Context context; 
	private ArrayList<MobileStationOrderDetailBean> orderList = new ArrayList<>();
	/**
	 * -1 means no row is selected; otherwise it is an index into orderList.
	 */
	private int selectPosition = -1;

	public ScanOrderAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Items are copied into the adapter's own list after clearing it, so the call replaces the
	 * data rather than appending.
	 */
	public void addAllData(ArrayList<MobileStationOrderDetailBean> orderList){
		this.orderList.clear();
		this.orderList.addAll(orderList); 
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
	
	public MobileStationOrderDetailBean getSelectItem(){
		// Callers must first check that getSelectPosition() is not -1, because orderList.get(-1)
		// throws IndexOutOfBoundsException.
		return orderList.get(selectPosition);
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
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		fillHolder(holder, position);
		return convertView;
	}
	
	private void fillHolder(ViewHolder holder, int position) {
		// The busiCtrl code sets both the label and whether the row can be selected. Codes 1, 25
		// and 26 show the checkbox, while 5, 20 and 40 hide it. Any other code hides the checkbox
		// and leaves the label text as it was.
		switch (orderList.get(position).getBusiCtrl()) {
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
			holder.select_one.setVisibility(View.VISIBLE);
			holder.busiCtrl.setText("已指派");
			break;
		case 26:
			holder.select_one.setVisibility(View.VISIBLE);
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
		// The row the user checks is the selection; checking another one clears the first.
		holder.select_one.setOnCheckedChangeListener(null);
		// The old listener is removed before setChecked so that restoring the check state during
		// rebinding does not change the selection. For example, if row 2 is selected and row 5 is
		// ticked, selectPosition becomes 5. The redraw then unchecks row 2 without its listener
		// resetting the selection to -1.
		holder.select_one.setChecked(position == selectPosition);
		holder.select_one.setOnCheckedChangeListener((button, checked) -> {
			// Unticking the selected row sets the selection back to -1.
			setSelectPosition(checked ? position : -1);
			notifyDataSetChanged();
		});
		
		holder.send_address.setText(orderList.get(position).getShipCustAddr());
		holder.send_name.setText(orderList.get(position).getShipCustLinkMan());
		holder.send_phone.setText(orderList.get(position).getShipCustLinkTel());
		holder.recive_address.setText(orderList.get(position).getCneeCustAddr());
		holder.recive_name.setText(orderList.get(position).getCneeCustLinkMan());
		holder.recive_phone.setText(orderList.get(position).getCneeCustLinkTel());
		// A zero count clears goods_number.
		if (orderList.get(position).getGoodsNums() != 0) {
			// The count is joined to the box label string, e.g. 3 becomes "3" followed by that
			// text.
			holder.goods_number.setText(orderList.get(position).getGoodsNums()+context.getString(R.string.citytransport_box_txt));	
		} else {
			holder.goods_number.setText("");
		}
	}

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
