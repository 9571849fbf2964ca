/*
 * Shows the waybills a split order can turn into, one row per MobileAcceptSubListBean with its
 * order number and start address. Rows are inflated once and reused through a ViewHolder stored as
 * the view's tag, and fillHolder leaves a row untouched for any position or entry it cannot show.
 */
package com.renvelia.tcstation.view.takeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.system.common.bean.order.MobileAcceptSubListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分单可转成的运单列表
 */
public class SubOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Private and final; the shown code changes it only through addData and clearData.
     */
    private final List<MobileAcceptSubListBean> listData = new ArrayList<>();

    public SubOrderAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<MobileAcceptSubListBean> datas) {
        // Null or empty lists are ignored, so no refresh is triggered.
        if (datas == null) {
            return;
        }
        if (datas.isEmpty()) {
            return;
        }


        listData.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(MobileAcceptSubListBean data) {
        if (data == null) {
            return;
        }


        // Unlike the list form this does not call notifyDataSetChanged, so the caller must refresh
        // after adding.
        listData.add(data);
    }

    public void clearData() {
        // No refresh here either; the list view updates only once notifyDataSetChanged is called.
        listData.clear();
    }


    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; otherwise the holder saved
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_order, null);
            holder = new ViewHolder();
            holder.llMain = (LinearLayout) convertView.findViewById(R.id.ll_main);

            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillHolder(holder, position);
        return convertView;
    }

    private void fillHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Positions outside 0 to getCount()-1 and null entries leave the row's text as it was,
        // which on a recycled row is the earlier row's text.
        if (position < 0) {
            return;
        }

        if (position >= getCount()) {
            return;
        }


        MobileAcceptSubListBean data = listData.get(position);

        if (data == null) {
            return;
        }

        holder.tv_order_id.setText(data.getBusiBookNo());
        holder.tv_address.setText(data.getStartAddress());
    }


    private final class ViewHolder {
        public LinearLayout llMain;

        public TextView tv_address;
        public TextView tv_order_id;
    }

}
