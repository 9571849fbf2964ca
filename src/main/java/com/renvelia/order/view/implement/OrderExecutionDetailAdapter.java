/*
 * Renders trace entries as a vertical timeline in a RecyclerView, one row per entry showing date,
 * time and remark. The adapter keeps the list it is given by reference. onBindViewHolder first
 * restores each row's default look, then styles the first and last rows. Each holder records the
 * layout's default text colors and icon when it is created, so recycled rows can be reset.
 */
package com.renvelia.order.view.implement;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.order.system.bean.ComWaybillTrace;

import java.util.List;

/**
 * @Description: 订单执行过程详情
 */
public class OrderExecutionDetailAdapter extends
                                         RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ComWaybillTrace> mList;
    private Context                context;

    public OrderExecutionDetailAdapter(Context context) {

        this.context = context;
    }

    public OrderExecutionDetailAdapter(Context context, List<ComWaybillTrace> list) {

        this(context);
        this.mList = list;
    }

    public void setData(List<ComWaybillTrace> list) {

        this.mList = list;
    }

    public List<ComWaybillTrace> getData() {

        return mList;
    }

    /**
     * mList must already be set through the constructor or setData, or addAll throws; null or
     * empty input returns without a refresh.
     */
    public void addData(List<ComWaybillTrace> data) {

        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        mList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the caller must refresh the view.
     */
    public void addData(ComWaybillTrace data) {

        if (data == null) {
            return;
        }
        mList.add(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {

        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_order_excution_detail, parent, false);
        return new OrderExecutionDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OrderExecutionDetailViewHolder orderHolder = (OrderExecutionDetailViewHolder) holder;
        ComWaybillTrace data = getItem(position);
        // Holders are recycled, so every row starts from the defaults before any position-specific
        // changes.
        orderHolder.topView.setVisibility(View.VISIBLE);
        orderHolder.bottomView.setVisibility(View.VISIBLE);
        orderHolder.orderState.setTextColor(orderHolder.defaultStateColors);
        orderHolder.orderIcon.setImageDrawable(orderHolder.defaultIcon);
        // The first row hides its top connector. If it is the only row it also hides the bottom
        // and shows the place-an-order icon; otherwise it gets the highlight color and the receipt
        // icon.
        if (position == 0) {
            orderHolder.topView.setVisibility(View.INVISIBLE);
            if (getItemCount() <= 1) {
                orderHolder.bottomView.setVisibility(View.INVISIBLE);
                orderHolder.orderIcon.setImageResource(R.drawable.icon_place_an_order);
            }else {
                orderHolder.orderState.setTextColor(context.getResources().getColor(R.color.color_ff9900));
                orderHolder.orderIcon.setImageResource(R.drawable.icon_receipt);
            }
        }

        // The last row of a multi-row list ends the timeline: with 3 items, position 2 matches 3
        // == 2 + 1, so its bottom connector is hidden.
        if (getItemCount()>1&&getItemCount() == position+1) {
            orderHolder.bottomView.setVisibility(View.INVISIBLE);
            orderHolder.orderIcon.setImageResource(R.drawable.icon_place_an_order);
        }

        // Takes the first 10 characters as the date and everything from index 11 on as the time,
        // skipping the character at index 10; a stadate shorter than 11 characters throws.
        String date = data.getStadate().substring(0,10);
        String timeDate = data.getStadate().substring(11);
        orderHolder.orderTime.setText(timeDate);
        orderHolder.orderDate.setText(date);
        orderHolder.orderState.setText(data.getRemark());
    }

    @Override
    public int getItemCount() {

        // A list that was never set counts as empty.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * No bounds or null check; callers pass positions below getItemCount.
     */
    public ComWaybillTrace getItem(int position) {

        return mList.get(position);
    }

    private static class OrderExecutionDetailViewHolder extends
                                                  RecyclerView.ViewHolder {

        private TextView  orderTime;
        private TextView  orderDate;
        private ImageView orderIcon;
        private View      topView;
        private View      bottomView;
        private TextView  orderState;
        private ColorStateList defaultStateColors;
        private Drawable  defaultIcon;

        OrderExecutionDetailViewHolder(View view) {

            super(view);
            orderTime = (TextView) view.findViewById(R.id.tv_order_time);
            orderDate = (TextView) view.findViewById(R.id.tv_order_date);
            orderIcon = (ImageView) view.findViewById(R.id.iv_order_icon);
            topView = view.findViewById(R.id.v_top);
            bottomView = view.findViewById(R.id.v_bottom);
            orderState = (TextView) view.findViewById(R.id.tv_order_state);
            // Captured from the inflated layout before any binding changes it, so these hold the
            // XML defaults that onBindViewHolder restores.
            defaultStateColors = orderState.getTextColors();
            defaultIcon = orderIcon.getDrawable();
        }
    }

}
