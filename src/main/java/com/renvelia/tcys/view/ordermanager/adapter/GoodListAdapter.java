/*
 * Lists goods lines from a MobileGoodsInfo list supplied at construction, with one row per
 * element. getView inflates the row layout only when no view is offered for reuse, and caches its
 * text views in a ViewHolder stored as the view's tag. fillHolder then writes type, name,
 * quantity, weight and volume into those views. The list is held by reference, so changes made to
 * it show up after notifyDataSetChanged.
 */
package com.renvelia.tcys.view.ordermanager.adapter;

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

/**
 * 文件名：GoodListAdapter.java
 * 描述：货物详情adapter
 **/
public class GoodListAdapter extends BaseAdapter {

    private Context context;

    private List<MobileGoodsInfo> list ;

    public GoodListAdapter(Context context,List<MobileGoodsInfo> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the row count.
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
        // A new row is built only when no view is offered for reuse. Otherwise the holder saved in
        // the tag is taken back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_goods_detail, null);
            holder = new ViewHolder() ;
            holder.tvGoodsType = (TextView)convertView.findViewById(R.id.tv_goods_type);
            holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsNumber = (TextView)convertView.findViewById(R.id.tv_goods_number);
            holder.tvGoodsWeight = (TextView)convertView.findViewById(R.id.tv_goods_weight);
            holder.tvGoodsVolume = (TextView)convertView.findViewById(R.id.tv_goods_volume);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        fillHolder(holder,position);

        return convertView;
    }

    /**
     * fillHolder方法
     * 方法描述 ：组装Holder
     * @param holder
     * @param indexPos
     */
    private void fillHolder(ViewHolder holder,int indexPos){

        // Out-of-range positions return without binding, so a recycled row keeps showing its
        // previous goods.
        if(holder == null || indexPos < 0){
            return ;
        }
        if(indexPos >= getCount()){
            return ;
        }

        MobileGoodsInfo data = list.get(indexPos);

        holder.tvGoodsType.setText(data.getGoodsTypeName());

        holder.tvGoodsName.setText(data.getGoodsName());

        // A null quantity, or one whose text is empty, is shown as 0 followed by the unit name.
        if(data.getGoodsQty() == null || StringUtils.isEmpty(data.getGoodsQty().toString())){
            holder.tvGoodsNumber.setText("0"+data.getGoodsQtyUnitName());
        }else {
            //去掉小数点和后面的字符
            String goodsQtyStr =data.getGoodsQty().toString();
            // Cuts the text at the first dot: a quantity printed as 12.50 becomes 12, and then the
            // unit name is appended.
            goodsQtyStr = goodsQtyStr.substring(0,goodsQtyStr.indexOf("."));
            holder.tvGoodsNumber.setText(goodsQtyStr+data.getGoodsQtyUnitName());
        }

        // A null weight passes an empty string to formatAmt, and the unit name is appended in
        // either case.
        holder.tvGoodsWeight.setText(StringUtils.formatAmt(data.getGoodsWeight()==null?"" : data.getGoodsWeight().toString())+data.getGoodsWeightUnitName());

        holder.tvGoodsVolume.setText(StringUtils.formatAmt(data.getGoodsVolume()==null ? "" : data.getGoodsVolume().toString())+data.getGoodsVolumeUnitName());
    }

    private final class ViewHolder {
        public TextView tvGoodsType;
        public TextView tvGoodsName;
        public TextView tvGoodsNumber;
        public TextView tvGoodsWeight;
        public TextView tvGoodsVolume;
    }
}
