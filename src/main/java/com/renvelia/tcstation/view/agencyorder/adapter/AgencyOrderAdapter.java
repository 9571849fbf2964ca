/*
 * Shows a list of agency orders, one row per AgencyOrderListInfo, and lets each row start QR-code
 * printing for its order. getView inflates a row once, caches its child views in a ViewHolder
 * stored as the row's tag, and initializeViews refills that holder on every bind, recycled rows
 * included. Each row's button carries its bound order as a tag, and the adapter itself is the one
 * click listener. onClick reads the order back from the clicked view, wraps it in a one-item
 * PrintBean list and starts QrcodePrintActivity with it.
 */
package com.renvelia.tcstation.view.agencyorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.cityexpress.R;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.AgencyOrderListInfo;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.print.QrcodePrintActivity;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AgencyOrderAdapter extends BaseAdapter implements View.OnClickListener {
    
    private Context context;
    /**
     * This is the caller's list itself, not a copy, and getCount and getItem read it on every
     * call.
     */
    private List<AgencyOrderListInfo> mList;
    
    public AgencyOrderAdapter(Context context, List<AgencyOrderListInfo> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AgencyOrderListInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id names a slot rather than an order and shifts when
        // items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // Only a fresh row is inflated and scanned with findViewById; a recycled convertView
        // already carries its ViewHolder in the tag, which the cast below relies on.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_agency_order, null);
            
            ViewHolder holder = new ViewHolder();
            holder.orderIdTv = (TextView) convertView.findViewById(R.id.agency_order_id_tv);
            holder.priceTv = (TextView) convertView.findViewById(R.id.agency_order_price_tv);
            holder.coinTv = (TextView) convertView.findViewById(R.id.agency_order_coin_tv);
            holder.sendUserTv = (TextView) convertView.findViewById(R.id.agency_order_send_user_tv);
            holder.sendUserPhoneTv = (TextView) convertView.findViewById(R.id.agency_order_send_phone_tv);
            holder.sendUserAdrTv = (TextView) convertView.findViewById(R.id.agency_order_send_adr_tv);
            holder.receiveUserTv = (TextView) convertView.findViewById(R.id.agency_order_receive_user_tv);
            holder.receiveUserPhoneTv = (TextView) convertView.findViewById(R.id.agency_order_receive_phone_tv);
            holder.receiveUserAdrTv = (TextView) convertView.findViewById(R.id.agency_order_receive_adr_tv);
            holder.takeUserAdrTv = (TextView) convertView.findViewById(R.id.agency_order_take_user_tv);
            holder.takeContentTv = (TextView) convertView.findViewById(R.id.agency_order_detail_tv);
            holder.routingInformation = (TextView) convertView.findViewById(R.id.tv_routing_information);
            holder.mAddMosaic = (Button) convertView.findViewById(R.id.btn_add_mosaic);
            // Set once at inflation, and nothing in the bind step hides the button, so recycled
            // rows keep it visible.
            holder.mAddMosaic.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        }
        
        // Runs for new and recycled rows alike and overwrites every field, so no text from a
        // previously shown order survives.
        initializeViews((ViewHolder)convertView.getTag(), getItem(position));
        return convertView;
    }
    
    private void initializeViews(ViewHolder holder, AgencyOrderListInfo agencyOrderListInfo) {
        
        holder.orderIdTv.setText(agencyOrderListInfo.getBusiBookNo());
        holder.priceTv.setText(StringUtil.formatFloatString(agencyOrderListInfo.getPredictValue()));
        holder.coinTv.setText(CurrencyUtils.getCurrency(agencyOrderListInfo.getPredictCurr()));
        holder.receiveUserTv.setText(agencyOrderListInfo.getCneeCustLinkMan());
        holder.receiveUserPhoneTv.setText(agencyOrderListInfo.getCneeCustLinkTel());
        holder.receiveUserAdrTv.setText(agencyOrderListInfo.getCneeCustAddr());
        holder.sendUserTv.setText(agencyOrderListInfo.getShipCustLinkMan());
        holder.sendUserPhoneTv.setText(agencyOrderListInfo.getShipCustLinkTel());
        holder.sendUserAdrTv.setText(agencyOrderListInfo.getShipCustAddr());
        holder.takeUserAdrTv.setText(agencyOrderListInfo.getRevUser());
        holder.takeContentTv.setText(MessageFormat.format("描述：{0}", agencyOrderListInfo.getOrderRemark()));
        String orderRouteInfo = agencyOrderListInfo.getOrderRouteInfo();
        // Both branches set visibility because a recycled row may have been hidden for an earlier
        // order; null and "" both hide the line.
        if (TextUtils.isEmpty(orderRouteInfo)) {
            holder.routingInformation.setVisibility(View.GONE);
        } else {
            holder.routingInformation.setVisibility(View.VISIBLE);
            holder.routingInformation.setText(orderRouteInfo);
        }
        
        // Resetting the tag on every bind keeps a recycled button pointing at the order now shown,
        // not the one it was first built for.
        holder.mAddMosaic.setTag(agencyOrderListInfo);
        
        // The same listener instance serves every row; rows differ only by the tag set above.
        holder.mAddMosaic.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // The tag is always an AgencyOrderListInfo because initializeViews sets it before
        // attaching this listener.
        final AgencyOrderListInfo orderInfo = (AgencyOrderListInfo) v.getTag();
        // Printing takes a list even for one order; here it holds exactly one bean with the order
        // number, consignee phone, consignee name and route text.
        final ArrayList <PrintBean> printBeanArrayList = new ArrayList<>();
        PrintBean printBean = new PrintBean();
        printBean.setBusiBookNo(orderInfo.getBusiBookNo());
        printBean.setPhone(orderInfo.getCneeCustLinkTel());
        printBean.setName(orderInfo.getCneeCustLinkMan());
        printBean.setRouteInfo(orderInfo.getOrderRouteInfo());
        printBeanArrayList.add(printBean);
        Intent intent = new Intent(context, QrcodePrintActivity.class);
        intent.putExtras(QrcodePrintActivity.makeBundle(printBeanArrayList));
        context.startActivity(intent);
    }
    
    public class ViewHolder{
        private TextView orderIdTv;//订单号
        private TextView priceTv;//订单价格
        private TextView coinTv;//币种
        private TextView sendUserTv;//发货人
        private TextView sendUserPhoneTv;//发货电话
        private TextView sendUserAdrTv;//发货地址
        private TextView receiveUserTv;//收货人
        private TextView receiveUserPhoneTv;//收货电话
        private TextView receiveUserAdrTv;//收货地址
        private TextView takeUserAdrTv;//取件人
        private TextView takeContentTv;//订单描述
        private TextView routingInformation;//路由信息
        private Button mAddMosaic;
    }
}
