/*
 * Shows one row per goods entry in the given list: type, name, count, weight and volume, with each
 * number followed by its unit name. getView inflates the row layout only when no recycled view is
 * given. It keeps the text views in a ViewHolder stored as the view's tag, and fillHolder writes
 * the bean at that position into them.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;

import java.util.List;

public class GoodListAdapter extends BaseAdapter {

    /**
     * Only the reference is stored, so changes the caller makes to the list show up here the next
     * time rows are drawn.
     */
    private List<MobileGoodsInfo> list;
    private Context context;

    public GoodListAdapter(Context context, List<MobileGoodsInfo> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list given to the constructor.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).
                    inflate(R.layout.layout_goods_detail, null);

            holder.tvGoodsType = (TextView) convertView.findViewById(R.id.tv_goods_type);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsNumber = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.tvGoodsWeight = (TextView) convertView.findViewById(R.id.tv_goods_weight);
            holder.tvGoodsVolume = (TextView) convertView.findViewById(R.id.tv_goods_volume);

            convertView.setTag(holder);
        } else {
            // Reuses the holder stored when this view was first inflated, which avoids repeated
            // findViewById calls.
            holder = (ViewHolder) convertView.getTag();
        }
        fillHolder(holder, position);
        return convertView;
    }

    private void fillHolder(ViewHolder holderViews, int position) {

        // A null holder or a position outside 0 to getCount() - 1 leaves the row as it was.
        if (holderViews == null || position < 0) {
            return;
        }

        if (position >= getCount()) {
            return;
        }

        MobileGoodsInfo bean = list.get(position);

        holderViews.tvGoodsType.setText(bean.getGoodsTypeName());
        holderViews.tvGoodsName.setText(bean.getGoodsName());
        // A missing or empty count shows as 0 followed by the unit name.
        if(bean.getGoodsQty() == null || StringUtils.isEmpty(bean.getGoodsQty().toString())){
            holderViews.tvGoodsNumber.setText("0" + bean.getGoodsQtyUnitName());
        }else{
            String str = bean.getGoodsQty().toString();
            // Keeps only the text before the first '.', so a count printed as 5.00 shows as 5
            // followed by the unit name.
            holderViews.tvGoodsNumber.setText(str.substring(0, str.indexOf(".")) + bean.getGoodsQtyUnitName());
        }
        // A null weight is passed to formatAmt as an empty string, and the volume below is handled
        // the same way.
        holderViews.tvGoodsWeight.setText(StringUtils.
                formatAmt(bean.getGoodsWeight() == null ? "" : bean.getGoodsWeight().toString()) + bean.getGoodsWeightUnitName());
        holderViews.tvGoodsVolume.setText(StringUtils.
                formatAmt(bean.getGoodsVolume() == null ? "" : bean.getGoodsVolume().toString()) + bean.getGoodsVolumeUnitName());
    }

    private final class ViewHolder {

        public TextView tvGoodsType;

        public TextView tvGoodsName;

        public TextView tvGoodsNumber;

        public TextView tvGoodsWeight;

        public TextView tvGoodsVolume;
    }
}
