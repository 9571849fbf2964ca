/*
 * Shows one row per ComQuoteItem, with a name, a role label and a toggle. Whether the toggle is
 * checked comes from SPUtils boolean flags keyed by the item code plus "_express" or "_transport".
 * Tapping a toggle does not change any state here. Instead it posts a Message to the Handler
 * passed in by the owner, carrying the item under "obj" and a what code chosen from the current
 * flag, and leaves the update and the row rebuild to the owner.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.common.ComQuoteItem;
import com.renvanix.mobilestation.R;

import java.util.List;

public class AppChangeAdapter extends BaseAdapter {

    private Context context;

    private List<ComQuoteItem> list;

    private Handler handler;

    /**
     * The list is kept by reference, so getCount and getItem see any later changes the owner makes
     * to it.
     */
    AppChangeAdapter(Context context, List<ComQuoteItem> list, Handler handler) {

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

    /**
     * Reuses a recycled row through the ViewHolder stored in its tag. When convertView is null it
     * inflates a new row with no parent, and callers that always pass null get a fresh row every
     * time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_accpet, null);

            viewHolder = new ViewHolder();

            viewHolder.appNameTv = (TextView) convertView.findViewById(R.id.app_name_tv);

            viewHolder.roleTv = (TextView) convertView.findViewById(R.id.app_role_tv);

            viewHolder.stateImg = (ToggleButton) convertView.findViewById(R.id.change_btn);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        ComQuoteItem comQuoteItem = getItem(position);

        // Only ids 30, 40 and 33 set the two labels; any other id leaves them as inflated, or as a
        // recycled row last had them.
        if (comQuoteItem.getId() == 30) {

            viewHolder.appNameTv.setText(comQuoteItem.getItemName());
            viewHolder.roleTv.setText(R.string.express_user_txt);

        } else if (comQuoteItem.getId() == 40) {

            // Id 40 shows a fixed string resource as its name rather than the item's own name.
            viewHolder.appNameTv.setText(R.string.tckd_txt);
            viewHolder.roleTv.setText(R.string.express_station_txt);

        } else if (comQuoteItem.getId() == 33) {

            viewHolder.appNameTv.setText(comQuoteItem.getItemName());
            viewHolder.roleTv.setText(R.string.transport_user_txt);

        }

        // The toggle is checked when either flag is true. For example, code "X" with "X_express"
        // false and "X_transport" true is checked.
        String key = comQuoteItem.getItemCode() + "_express";

        if (SPUtils.getBoolean(key, false)) {

            viewHolder.stateImg.setChecked(true);

        } else if (SPUtils.getBoolean(comQuoteItem.getItemCode() + "_transport", false)) {

            viewHolder.stateImg.setChecked(true);

        } else {

            viewHolder.stateImg.setChecked(false);
        }

        // The row's item goes into the button's tag so the one shared listener can tell which row
        // was tapped.
        viewHolder.stateImg.setTag(comQuoteItem);

        viewHolder.stateImg.setOnClickListener(onClickListener);

        return convertView;
    }


    public class ViewHolder {

        private TextView appNameTv;

        private TextView roleTv;

        private ToggleButton stateImg;
    }


    /**
     * Picks what 2 when the flag matching the item type is already true, and what 1 when it is
     * false. Type 2 reads "_express" and type 1 reads "_transport". Any other type sends the
     * message with the default what 0.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ComQuoteItem comQuoteItem = (ComQuoteItem) view.getTag();

            Bundle bundle = new Bundle();

            bundle.putSerializable("obj", comQuoteItem);

            Message msg = new Message();
            // The receiver reads the item back from the same "obj" key.
            msg.setData(bundle);

            if(comQuoteItem.getItemType() == 2){

                if(SPUtils.getBoolean(comQuoteItem.getItemCode()+"_express",false)) {

                    msg.what = 2;

                } else {

                    msg.what = 1;
                }

            } else if(comQuoteItem.getItemType() == 1){

                if(SPUtils.getBoolean(comQuoteItem.getItemCode()+"_transport",false)) {

                    msg.what = 2;

                } else {

                    msg.what = 1;
                }
            }

            handler.sendMessage(msg);


        }
    };
}
