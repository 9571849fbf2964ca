/*
 * Shows saved addresses in a list with one selectable checkbox and hands the chosen entry to a
 * CallBack as an AddressInfo. checkIdx records the selected row and getView checks only that row.
 * A row click toggles the selection and notifies the callback with the built address, or with null
 * when the row is unselected. refresh replaces the data and redraws the list.
 */
package com.renvelia.order.view.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.AddressInfo;
import com.renvelia.order.system.bean.QueryAddressResultBeen;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends BaseAdapter {
	private Context context;
	/**
	 * -1 means no row is selected.
	 */
	private int checkIdx = -1;

	private CallBack callBack;
	
	/**
	 * The adapter keeps its own list. The constructor and refresh copy entries into it, so later
	 * changes to the caller's list are not seen.
	 */
	private final List<QueryAddressResultBeen> addressInfoList = new ArrayList<QueryAddressResultBeen>();

	public AddressBookAdapter(Context context, List<QueryAddressResultBeen> addressInfoList) {
		this.context = context;
		if(addressInfoList != null){
			this.addressInfoList.addAll(addressInfoList);
		}
	}
	
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}
	
	/**
	 * Replaces the contents; a null list leaves the adapter empty.
	 */
	public void refresh(List<QueryAddressResultBeen> addressInfoList){
		this.addressInfoList.clear();
		if(addressInfoList != null){
			this.addressInfoList.addAll(addressInfoList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addressInfoList == null ? 0 : addressInfoList.size();
	}

	@Override
	public QueryAddressResultBeen getItem(int position) {
		return addressInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_address_book, null);
			holder = new ViewHolder();
			holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.dashline = (ImageView) convertView.findViewById(R.id.dashline);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The divider is hidden under the last row only.
		holder.dashline.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
		holder.cb_select.setChecked(position == checkIdx ? true : false);
		
	
		// A new listener is set on every bind because recycled row views are reused for other
		// positions.
		convertView.setOnClickListener(new MyOnclickLisener(position, holder));
		holder.tv_name.setText(getItem(position).getName());
		holder.tv_tel.setText(getItem(position).getTelephone());
		// Joins province, city, county, address and detail with no separators and skips empty
		// parts. The city is left out when the text so far already contains it; for example
		// province "Beijing" and city "Beijing" give "Beijing" only once.
		String allAdd = "";
		if(!TextUtils.isEmpty(getItem(position).getProvinceName()))
		{
			allAdd = allAdd + getItem(position).getProvinceName();
		}
		if(!TextUtils.isEmpty(getItem(position).getCityName()) && !allAdd.contains(getItem(position).getCityName()))
		{
			allAdd = allAdd + getItem(position).getCityName();
		}
		if(!TextUtils.isEmpty(getItem(position).getCountyName()))
		{
			allAdd = allAdd + getItem(position).getCountyName();
		}
		if(!TextUtils.isEmpty(getItem(position).getAddress()))
		{
			allAdd = allAdd + getItem(position).getAddress();
		}
		if(!TextUtils.isEmpty(getItem(position).getDetailAddress()))
		{
			allAdd = allAdd + getItem(position).getDetailAddress();
		}
		holder.tv_address.setText(allAdd);
		return convertView;
	}

	public interface CallBack {
		public void selectAddressInfo(AddressInfo data);
	}
	
	class ViewHolder {
		ImageView dashline;
		CheckBox cb_select;
		TextView tv_name;
		TextView tv_tel;
		TextView tv_address;
	}
	
	class MyOnclickLisener implements View.OnClickListener {
		private int position;
		private CheckBox cb_select;
		private ViewHolder holder;

		public MyOnclickLisener(int position, ViewHolder holder) {
			this.position = position;
			this.cb_select = holder.cb_select;
			this.holder = holder;
		}

		@Override
		public void onClick(View arg0) {
			// Clicking the checked row clears the selection directly, without a full redraw.
			// Clicking another row moves the selection and redraws, which clears the old row's
			// box.
			if (cb_select.isChecked() == true) {
				checkIdx = -1;
				cb_select.setChecked(false);
				if (callBack != null) {
					callBack.selectAddressInfo(null);
				}
			} else {
				checkIdx = position;
				QueryAddressResultBeen quoteBean = getItem(position);
				AddressInfo addressInfo = new AddressInfo();
				
				addressInfo.setId(quoteBean.getId());
				// Name and telephone are taken from the row's text views, which getView filled
				// from this same item.
				addressInfo.setName(holder.tv_name.getText().toString());
				addressInfo.setAddress(getItem(position).getAddress());
				
				addressInfo.setTelephone(holder.tv_tel.getText().toString());
				addressInfo.setCity(quoteBean.getCity());
				addressInfo.setCountry(String.valueOf(142));
				addressInfo.setCounty(quoteBean.getCounty());
				addressInfo.setProvince(quoteBean.getProvince());
				addressInfo.setDetailAddress(getItem(position).getDetailAddress());
				addressInfo.setProvinceName(quoteBean.getProvinceName());
				addressInfo.setCountyName(quoteBean.getCountyName());
				addressInfo.setCityName(quoteBean.getCityName());
				
				// The coordinates are passed on as strings; a coordinate that was never stored
				// stays null.
				addressInfo.setAddressLatitude(quoteBean.getAddressLatitude() == null ? null : quoteBean.getAddressLatitude().toString());
				addressInfo.setAddressLongitude(quoteBean.getAddressLongitude() == null ? null : quoteBean.getAddressLongitude().toString());
				if (callBack != null) {
					callBack.selectAddressInfo(addressInfo);
				}
				notifyDataSetChanged();
			}
		}
		
	}

}
