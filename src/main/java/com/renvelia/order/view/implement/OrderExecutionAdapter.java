/*
 * Displays trace groups as rows of a ListView, each with a circular avatar, a heading built from
 * the group's role and names, and a multi-line block listing every status item's name and time.
 * updataList replaces the adapter's own list and refreshes. getView inflates or recycles a row and
 * caches its views in a ViewHolder. fillHolder then binds one group, styling each item's name and
 * time with separate text appearances.
 */
package com.renvelia.order.view.implement;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.order.system.bean.ComWaybillTraceGroup;
import com.renvelia.order.system.bean.OrderStatusItem;
import com.renvanix.chat.system.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行过程adapter
 * 
 */
public class OrderExecutionAdapter extends BaseAdapter {

    public OrderExecutionAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<ComWaybillTraceGroup>();
    }

    private Context mContext;
    private List<ComWaybillTraceGroup> mData;

    /**
     * Copies the given entries into the adapter's own list rather than keeping the caller's list;
     * a null argument throws at addAll.
     */
    public void updataList(List<ComWaybillTraceGroup> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ComWaybillTraceGroup getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_item_execution,
                    null);
            holder = new ViewHolder();
            holder.iv_user_icon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.dashline = convertView.findViewById(R.id.up_line_view);
            holder.ib_mobile = convertView.findViewById(R.id.ib_mobile);
            holder.ib_local = convertView.findViewById(R.id.ib_local);
            holder.tv_order_status_content = (TextView) convertView
                    .findViewById(R.id.tv_order_status_content);
            holder.nsgv_status = (TextView) convertView.findViewById(R.id.nsgv_status);
            // Storing the holder on the row lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fillHolder(convertView, holder, position);
        return convertView;
    }

    private void fillHolder(View convertView, ViewHolder holder, int position) {
        ComWaybillTraceGroup data = getItem(position);
        // The top connector is hidden only on the first row; INVISIBLE keeps its space in the
        // layout. Recycled rows can come from any position, so the else branch must turn it back
        // on.
        if (position == 0) {
            holder.dashline.setVisibility(View.INVISIBLE);
            holder.ib_mobile.setVisibility(View.GONE);
            LogCat.d("csl", "setOnTouchListener");
        } else {
            holder.dashline.setVisibility(View.VISIBLE);
            holder.ib_mobile.setVisibility(View.GONE);
            holder.iv_user_icon.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.loadCircleImageViewLoding(mContext, data.getUserimg(),
                holder.iv_user_icon, com.renvanix.im.R.drawable.im_icon_user,
                com.renvanix.im.R.drawable.im_icon_user);
        // Without a station name the heading is role label plus executive name, or the
        // unknown-name string if that is empty; with one it is role label plus station name, then
        // a contact line with the executive name.
        if (TextUtils.isEmpty(data.getStationUsername())) {
            holder.tv_order_status_content.setText(getOrderRoleName(data.getAcctOrderRole())
                    + (TextUtils.isEmpty(data.getExecutiveUsername()) ? mContext
                            .getString(R.string.unknown_real_name) : data.getExecutiveUsername()));
        } else {
            holder.tv_order_status_content.setText(getOrderRoleName(data.getAcctOrderRole())
                    + data.getStationUsername() + "\n联系人：" + data.getExecutiveUsername());
        }
        StringBuilder builder = new StringBuilder("");
        // start[i] records where item i's text begins so the second pass can place its spans.
        int[] start = new int[data.getStatusItems().size()];
        for (int i = 0; i < data.getStatusItems().size(); i++) {
            start[i] = builder.length();
            builder.append(data.getStatusItems().get(i).getExecName()).append("\n");
            builder.append(DateUtil.strDataToFormat(data.getStatusItems().get(i).getStadate(),
                    "MM/dd HH:mm"));
            // Items are joined by a newline, with none after the last.
            if (i != data.getStatusItems().size() - 1) {
                builder.append("\n");
            }
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(builder);
        // Example with the date rendered as "05/01 10:00" (11 chars): names "A" then "BC" give
        // text "A\n05/01 10:00\nBC\n05/01 10:00", start = {0, 14}, name spans [0,1) and [14,16),
        // date spans [2,13) and [17,28).
        for (int i = 0; i < start.length; i++) {
            // Items with an empty name get no styling, though their text is still in the block.
            if (!TextUtils.isEmpty(data.getStatusItems().get(i).getExecName())) {
                ssb.setSpan(new TextAppearanceSpan(mContext, R.style.style0), start[i], start[i]
                        + data.getStatusItems().get(i).getExecName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The +1 skips the newline after the name; the end offset formats the date again
                // so the span matches the appended length.
                ssb.setSpan(new TextAppearanceSpan(mContext, R.style.style1), start[i] + 1
                        + data.getStatusItems().get(i).getExecName().length(),
                        start[i]
                                + 1
                                + data.getStatusItems().get(i).getExecName().length()
                                + DateUtil.strDataToFormat(data.getStatusItems().get(i)
                                        .getStadate(), "MM/dd HH:mm").length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        holder.nsgv_status.setText(ssb);
    }

    /**
     * Maps the role code to a label from string resources; an unmatched or null code gives an
     * empty prefix.
     */
    private String getOrderRoleName(String role) {
        if (TextUtils.equals("1", role)) {
            return mContext.getString(R.string.order_sender);
        } else if (TextUtils.equals("2", role)) {
            return mContext.getString(R.string.order_cenn);
        } else if (TextUtils.equals("3", role)) {
            return mContext.getString(R.string.order_delivery_owner);
        } else if (TextUtils.equals("4", role)) {
            return mContext.getString(R.string.order_company_station);
        } else if (TextUtils.equals("4", role)) {
            return mContext.getString(R.string.order_car_owner);
        } else if (TextUtils.equals("5", role)) {
            return mContext.getString(R.string.order_role_ms);
        } else if (TextUtils.equals("6", role)) {
            return mContext.getString(R.string.order_role_hub);
        } else {
            return "";
        }
    }

    /**
     * Cached child views of one row, created once per inflated row and reused through the view's
     * tag.
     */
    class ViewHolder {
        ImageView iv_user_icon;
        View dashline;
        View ib_mobile;
        View ib_local;
        TextView tv_order_status_content;
        TextView nsgv_status;
    }
}
