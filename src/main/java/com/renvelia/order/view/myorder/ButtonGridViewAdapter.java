/*
 * Shows one button per order event of a single order item in a grid. setData swaps the item and
 * redraws. getView recycles rows through a ViewHolder kept in the view tag. Each button click is
 * passed to the listener with the item's query result and that event. A dot shows only on the
 * Tracking button, and only when the item has new tracking.
 */
package com.renvelia.order.view.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.order.system.bean.OrderQueryRes;

public class ButtonGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The order item whose event list drives the grid; while it is null the grid is empty.
     */
    private NewOrderWaitListAdapter.OrderItem mData;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnOrderEventClickListener mOnOrderEventClickListener;

    public void setOnOrderEventClickListener(OnOrderEventClickListener onOrderEventClickListener) {
        this.mOnOrderEventClickListener = onOrderEventClickListener;
    }

    public ButtonGridViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(NewOrderWaitListAdapter.OrderItem orderItem) {
        this.mData = orderItem;
        // Makes the grid call getCount and getView again, so the new item's buttons replace the
        // old ones.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One cell per event of the current item, or 0 before any item is set.
        return mData != null ? mData.getOrderEvents().size() : 0;
    }

    @Override
    public NewOrderWaitListAdapter.OrderEvent getItem(int i) {
        return mData != null ? mData.getOrderEvents().get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate only when there is no recycled view; the holder stored in the tag lets later
        // binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_view_button, viewGroup, false);
            holder = new ViewHolder();
            holder.btn_sm = (TextView) convertView.findViewById(R.id.btn_sm);
            holder.ivPoint = (ImageView) convertView.findViewById(R.id.iv_point);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final NewOrderWaitListAdapter.OrderEvent orderEvent = getItem(position);
        holder.btn_sm.setText(orderEvent.getName());
        // A fresh listener is set on each bind because a recycled view may now show a different
        // event; mData is read at click time.
        holder.btn_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderEventClickListener != null) {
                    mOnOrderEventClickListener.onOrderEventClick(mData.getOrderQueryRes(), orderEvent);
                }
            }
        });
        // Visibility is set in both branches because a recycled view may still be VISIBLE from an
        // earlier Tracking cell.
        if (orderEvent == NewOrderWaitListAdapter.OrderEvent.Tracking) {
            holder.ivPoint.setVisibility(mData.isNewTracking() ? View.VISIBLE : View.GONE);
        } else {
            holder.ivPoint.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnOrderEventClickListener {
        void onOrderEventClick(OrderQueryRes orderQueryRes, NewOrderWaitListAdapter.OrderEvent orderEvent);
    }

    public class ViewHolder {
        TextView btn_sm;
        ImageView ivPoint;
    }
}
