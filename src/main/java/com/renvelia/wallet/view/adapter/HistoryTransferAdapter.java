/*
 * List adapter for past transfer recipients. setData replaces the adapter's own list and
 * refreshes, and getView inflates each row once, keeps its text views in a ViewHolder tag and
 * fills them with real name, username and ID number.
 */
package com.renvelia.wallet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.HistroyTransferBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryTransferAdapter extends BaseAdapter{
    /**
     * Its own list, filled by copying in setData, so later changes to the caller's list don't
     * reach the adapter until setData is called again.
     */
    private final List<HistroyTransferBean> transferBeanList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public HistoryTransferAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<HistroyTransferBean> transferBeanList){
        this.transferBeanList.clear();
        this.transferBeanList.addAll(transferBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return transferBeanList.size();
    }

    @Override
    public HistroyTransferBean getItem(int position) {
        return transferBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they don't stay with an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse the ViewHolder stored in their tag, so only new rows are inflated
        // and searched.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_transfer_history, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        HistroyTransferBean item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(item, viewHolder);
        return convertView;
    }

    private void initializeViews(HistroyTransferBean object, ViewHolder holder) {
        // A null item leaves the row's previous texts in place.
        if (object != null) {
            if (holder == null) {
                return;
            }
            holder.tvAccountName.setText(object.getRealName());
            holder.tvAccount.setText(object.getAcctUsername());
            holder.tvAccountCode.setText(object.getIdentNo());
        }
    }


    protected class ViewHolder{

        private TextView tvAccountName,tvAccount,tvAccountCode;

        public ViewHolder(View itemView) {
            tvAccountName = (TextView) itemView.findViewById(R.id.tv_account_name);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_account);
            tvAccountCode = (TextView) itemView.findViewById(R.id.tv_account_code);
        }

    }
}
