/*
 * Backs a list of BusinessRelationBean rows, each with a name, an address, a message control and a
 * call control. setData replaces the rows and addData appends to them, and both refresh the view.
 * getView reuses rows through a ViewHolder stored in the view tag. fillHolder rebinds the text and
 * both click handlers on every bind, so a recycled row acts on its current bean. A call starts
 * only when CALL_PHONE is granted, and an AddCallInfoTask then records it with this adapter as
 * listener; the listener callbacks are empty.
 */
package com.renvelia.order.view.make;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.order.system.bean.BusinessRelationBean;
import com.renvelia.order.system.network.request.AddCallInfoReq;
import com.renvelia.order.system.network.request.InitRequest;
import com.renvelia.order.system.network.task.AddCallInfoTask;
import com.renvanix.chat.IM;

import java.util.ArrayList;
import java.util.List;

public class PlatformServiceAdapter extends BaseAdapter implements IResponseListener {

    private final Context mContext;
    /**
     * Public and changed in place; anyone editing it directly must call notifyDataSetChanged for
     * the list to update.
     */
    public List<BusinessRelationBean> mData = new ArrayList<>();

    public void addData(List<BusinessRelationBean> data){
        // A null list is ignored and causes no refresh, unlike setData.
        if(data!=null){
            mData.addAll(data);
            notifyDataSetChanged();
        }

    }
    /**
     * Clears the list even when data is null, and notifies the view either way, so a null call
     * empties the shown list.
     */
    public void setData(List<BusinessRelationBean> data){
        mData.clear();
        if(data!=null){
            mData.addAll(data);
        }
        notifyDataSetChanged();

    }

    public PlatformServiceAdapter(Context context ) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData!=null?mData.size():0;
    }

    @Override
    public BusinessRelationBean getItem(int position) {
        return mData!=null?mData.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params come from the list when
            // it is attached.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.business_relation_adapter, null);
            viewHodler = new ViewHolder();


            viewHodler.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            viewHodler.send_message = convertView.findViewById(R.id.send_message);
            viewHodler.tel_connection = convertView.findViewById(R.id.tel_connection);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        //部分控件加载数据
        fillHolder(viewHodler, position);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_address;
        //发消息
        View send_message;
        //打电话
        View tel_connection;
    }

    private void fillHolder(ViewHolder viewHodler, int position) {
        final BusinessRelationBean bean = getItem(position);
        viewHodler.tv_name.setText(bean.getRealname());
        viewHodler.tv_address.setText(bean.getAddress());

        // New listeners are set on every bind so that each one captures the bean for the current
        // position, not the one a recycled view last showed.
        viewHodler.send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IM.openToCaht(mContext, bean.getAcctUsername());
            }
        });
        viewHodler.tel_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCat.d("csl", "tel:" + bean.getTelephone());
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getTelephone())); //直接拨号call
                // Without the permission the tap does nothing; no permission request is made here.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mContext.startActivity(it);
                // The call is recorded only after the dial intent has started, always with
                // transaction id 0.
                addCallInfo(bean.getTelephone(),
                        bean.getAccountId(), bean.getAcctUsername(), 0);
            }
        });
    }

    /**
     * Results of the call-record task are discarded, both on error and on success.
     */
    @Override
    public void onTaskError(long taskId, int code, String msg) {

    }

    @Override
    public void onTaskSuccess(BaseResponse response) {

    }

    private void addCallInfo(String phone, Integer accountId, String userName, int transationId) {
        AddCallInfoReq req = InitRequest.initAddCallInfoReq(phone, accountId, userName, transationId);
        AddCallInfoTask addCallInfoTask = new AddCallInfoTask(req, this);
        addCallInfoTask.excute(mContext);
    }
}
