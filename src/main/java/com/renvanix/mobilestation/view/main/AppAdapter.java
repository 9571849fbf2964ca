/*
 * Lists apps in a plain ListView. Each row shows the item name, a role text picked from the item's
 * type and code, and an icon showing whether the flag stored in SPUtils under the item code is
 * set. Tapping the icon does not change the flag. For an app not yet added, it posts a message
 * with what 1 to the handler the owner supplied, with the item in its data bundle under "obj".
 * showDialog asks for confirmation and posts message 2 to the same handler on confirm.
 */
package com.renvanix.mobilestation.view.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.common.ComQuoteItem;
import com.renvelia.global.widget.MessageDialog;
import com.renvanix.mobilestation.R;

import java.util.List;

public class AppAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given and read on every call, so the owner's changes to it appear after
     * notifyDataSetChanged.
     */
    private List<ComQuoteItem> list;
    private Handler handler;

    public AppAdapter(Context context, List<ComQuoteItem> list, Handler handler){
        this.context = context;
        this.list = list;
        this.handler = handler;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ComQuoteItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_set, null);
            viewHolder = new ViewHolder();
            viewHolder.appNameTv = (TextView) convertView.findViewById(R.id.app_name_tv);
            viewHolder.roleTv = (TextView) convertView.findViewById(R.id.app_role_tv);
            viewHolder.stateImg = (ImageView) convertView.findViewById(R.id.app_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.appNameTv.setText(getItem(position).getItemName());

        // A type 2 item with code "OTCKDM" gets the station role text, and other type 2 items get
        // the express role. Type 1 gets transport, and every other type gets customer.
        if(getItem(position).getItemType() == 2){
            if(getItem(position).getItemCode().equals("OTCKDM")){
                viewHolder.roleTv.setText(R.string.express_station_txt);
            }else{
                viewHolder.roleTv.setText(R.string.express_user_txt);
            }

        }else if(getItem(position).getItemType() == 1){
            viewHolder.roleTv.setText(R.string.transport_user_txt);
        }else{
            viewHolder.roleTv.setText(R.string.customer_user_txt);
        }




        // Shows the selected icon when the stored flag is true, and the add icon when it is false
        // or unset.
        if (SPUtils.getBoolean(getItem(position).getItemCode(),false)) {
            viewHolder.stateImg.setImageResource(R.drawable.icon_app_selected);
        } else {
            viewHolder.stateImg.setImageResource(R.drawable.app_icon_add);
        }
        // The item goes into the icon's tag so the one shared onClickListener can tell which row
        // was tapped. It is set again on every bind because rows are recycled.
        viewHolder.stateImg.setTag(getItem(position));
        viewHolder.stateImg.setOnClickListener(onClickListener);

        return convertView;
    }

    public class ViewHolder {
        private TextView appNameTv;
        private TextView roleTv;
        private ImageView stateImg;
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ComQuoteItem quoteItem = (ComQuoteItem)v.getTag();
            // An app whose flag is already set only shows a toast.
            if (SPUtils.getBoolean(quoteItem.getItemCode(),false)) {
                ToastUtils.toastShort(R.string.app_is_exist);
                return;
            } else {
                Message msg = null;
                // Type 1 and type 2 items send the same message, what 1, with the item serialized
                // under "obj". Items of any other type send nothing.
                if(quoteItem.getItemType() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", quoteItem);
                    msg = new Message();
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }else if(quoteItem.getItemType() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("obj", quoteItem);
                    msg = new Message();
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

        }
    };

    /**
     * Confirm sends empty message 2 to the handler and then dismisses. Cancel only dismisses.
     */
    public void showDialog(String msg) {
            final MessageDialog dialog = new MessageDialog(context, msg, context.getResources().getString(R.string.update_now), context.getResources().getString(R.string.cmd_cancel));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    handler.sendEmptyMessage(2);
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
    }


}
