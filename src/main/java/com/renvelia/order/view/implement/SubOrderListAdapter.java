/*
 * Binds a list of TrackQuerySubOrderBean records to rows of the item_sub_order_info layout for a
 * list widget. setData replaces the adapter's own list and triggers a redraw. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag. initViewHolder then fills six text
 * fields from the bean at that position, turning the transport type code into a localized label.
 */
package com.renvelia.order.view.implement;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.order.system.bean.TrackQuerySubOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SubOrderListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Created empty in the constructor and never reassigned, so the null checks in getCount and
     * getItem never fire in the code shown.
     */
    private List<TrackQuerySubOrderBean> mData;

    public SubOrderListAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Copies the elements of data into the adapter's own list, so adding to or removing from the
     * caller's list later has no effect until setData is called again.
     */
    public void setData(List<TrackQuerySubOrderBean> data){
        if(mData.size() > 0){
            //当数据被设置进来时，应该讲原有缓存的数据清空
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public TrackQuerySubOrderBean getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id refers to a different record after each
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // TextViews are cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sub_order_info, null);
            holder = new ViewHolder();
            holder.tv_order_id = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.tv_order_from = (TextView) convertView.findViewById(R.id.tv_order_from);
            holder.tv_order_state = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_mobile_code = (TextView) convertView.findViewById(R.id.tv_mobile_code);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled rows and sets every field, so a reused row keeps no text
        // from its previous item.
        initViewHolder(holder,getItem(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_order_id;
        TextView tv_order_from;
        TextView tv_order_state;
        TextView tv_user_name;
        TextView tv_mobile_code;
        TextView tv_address;
    }

    private void initViewHolder(ViewHolder holder, TrackQuerySubOrderBean subOrderBean){
        holder.tv_order_id.setText(subOrderBean.getBusiBookNo());
        holder.tv_order_from.setText(getTransportType(subOrderBean.getTransportType()));
        holder.tv_order_state.setText(subOrderBean.getBusiCtrl() );
        holder.tv_user_name.setText(subOrderBean.getCneeCustLinkMan());
        holder.tv_mobile_code.setText(subOrderBean.getCneeCustLinkTel());
        holder.tv_address.setText(subOrderBean.getReceiverAddr().getDetailAddress());
    }

    /**
     * A null or unrecognised code falls back to the OTCKD label; for example "ITCYS" shows
     * tckd_txt.
     */
    private String getTransportType(String type){
        String str;
        if(TextUtils.equals(type,"OTCKD")){
            str = mContext.getString(R.string.tckd_txt);
        }else if(TextUtils.equals(type,"OTCZS")){
            str = mContext.getString(R.string.tczs_txt);
        }else if(TextUtils.equals(type,"OTCYSEX")){
            str = mContext.getString(R.string.tcys_txt);
        }else {
            str = mContext.getString(R.string.tckd_txt);
        }
        return str;
    }
}
