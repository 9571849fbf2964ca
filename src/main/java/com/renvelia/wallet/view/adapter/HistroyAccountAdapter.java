/*
 * List adapter for a user's authorized bank cards. Each row shows the bank name with the last four
 * characters of the card code, and a check icon can mark the current card. The constructor fixes
 * the entry mode and the current position. setData replaces the internal copy and refreshes, and
 * getView recycles rows through a ViewHolder tag.
 */
package com.renvelia.wallet.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.FindAllBaAuthedByCodeBean;

import java.util.ArrayList;
import java.util.List;

public class HistroyAccountAdapter extends BaseAdapter{
    private final List<FindAllBaAuthedByCodeBean> baAuthedList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private int isAddBank ;//点击了+方式进入 1 点击了传递方式进入0
    private int mPosition;//当前银行卡所在位置

    public HistroyAccountAdapter(Context context, int isAddBank, int position) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.isAddBank =isAddBank;
        this.mPosition = position;
    }

    public void setData(List<FindAllBaAuthedByCodeBean> baAuthedList){
        this.baAuthedList.clear();
        this.baAuthedList.addAll(baAuthedList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return baAuthedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing, and initializeViews then leaves
        // the row untouched.
        if(position<0||position>=baAuthedList.size())
            return null;
        return baAuthedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_bank, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        FindAllBaAuthedByCodeBean item = (FindAllBaAuthedByCodeBean) getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(item, viewHolder,position);
        return convertView;
    }

    private void initializeViews(FindAllBaAuthedByCodeBean object, ViewHolder holder, int position) {
        if (object != null) {
            if (holder == null) {
                return;
            }
            // The icon marks the current card only when the screen was entered through the add
            // path (isAddBank 1); with 0 every row hides it.
            if(position == mPosition && isAddBank==1) {
                holder.ivBank.setVisibility(View.VISIBLE);
            }else{
                holder.ivBank.setVisibility(View.GONE);
            }
            // Shows only the code's last four characters in full-width parentheses, so a card code
            // of "62221234" gives the bank name followed by "（1234）".
            String maskBankcode = object.getCode();
            int length = maskBankcode.length();
            String last4 = maskBankcode.substring(length - 4, length);
            holder.tvBankName.setText(object.getBankName()+"（"+last4+"）");
        }
    }


    protected class ViewHolder{

        private TextView tvBankName;
        private ImageView ivBank;

        public ViewHolder(View itemView) {
            tvBankName = (TextView) itemView.findViewById(R.id.tv_bank);
            ivBank = (ImageView) itemView.findViewById(R.id.iv_bank);
        }

    }
}
