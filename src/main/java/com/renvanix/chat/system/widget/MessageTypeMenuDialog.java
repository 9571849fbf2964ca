/*
 * Shows a small fixed-width list of message categories near the bottom-left of the screen. Each
 * row gives a category name and a new-message marker when the category's count is above zero. The
 * dialog and its MenuAdapter share mData, which is the list object the caller passed in.
 * updateList replaces its contents in place and notifies the adapter so the list is redrawn.
 */
package com.renvanix.chat.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvanix.chat.model.bean.MsgTypeItem;
import com.renvanix.im.R;

import java.util.List;

/**
 * 主界面信息分类菜单
 */

public class MessageTypeMenuDialog extends Dialog{

    private Context mContext;
    private List<MsgTypeItem> mData;
    private ListView listView;
    private final MenuAdapter adapter;

    public MessageTypeMenuDialog(Context context, List<MsgTypeItem> mList){
        super(context, R.style.CustomDialog);
        mData=mList;
        mContext=context;
        setContentView(R.layout.app_dialog_msg_type_meun);
        Window window=getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and offsets come from dimension resources; with BOTTOM|LEFT gravity, x moves the
        // window right from the left edge and y raises it from the bottom.
        lp.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dip154);
        lp.x = mContext.getResources().getDimensionPixelOffset(R.dimen.dip40);
        lp.y = mContext.getResources().getDimensionPixelOffset(R.dimen.dip44);
        window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        listView=(ListView)findViewById(R.id.listView);
        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
    }

    public void updateList(List<MsgTypeItem> mList){
        // The shared list is cleared and refilled rather than replaced, so the adapter keeps
        // reading the same object; the caller's original list changes as well.
        mData.clear();
        if(!mList.isEmpty())
            mData.addAll(mList);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }

    /**
     * Holds a row's views in the row's tag so that reused rows skip the view lookups.
     */
    class HoldeView {
        TextView tvName;
        TextView tvNum;
        ImageView iv_message_new;
    }

    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public MsgTypeItem getItem(int position) {
            return mData != null ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getCount() == 0) return null;
            HoldeView holdeView;
            // A null convertView means no recycled row is available, so a row is inflated and
            // given a new holder; otherwise the holder stored on the recycled row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.app_item_msg_type, null);
                holdeView = new HoldeView();
                holdeView.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holdeView.iv_message_new = (ImageView) convertView.findViewById(R.id.iv_message_new);
                convertView.setTag(holdeView);
            } else {
                holdeView = (HoldeView) convertView.getTag();
            }
            holdeView.tvName.setText(getItem(position).getTypeName());
            // The marker is shown only for a positive count; zero or a negative count hides it and
            // leaves no space.
            holdeView.iv_message_new.setVisibility(getItem(position).getTypeNum() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
