/*
 * Shows a list of CommonItem entries as icon-and-text buttons in a RecyclerView, inflating one row
 * layout per holder. Each tap is reported to the hosting CommonMainActivity first and then starts
 * that item's activity. The adapter keeps the caller's list itself, so the row count always
 * follows that list's current size.
 */
package com.renvelia.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.cityexpress.R;

import java.util.ArrayList;
import java.util.List;

public class CommonRvGroupAdapter extends RecyclerView.Adapter<CommonRvGroupAdapter.GroupItem>
{
    private List<CommonItem> mItems = new ArrayList<CommonItem>();
    private CommonMainActivity mContext;

    public CommonRvGroupAdapter(CommonMainActivity context, List<CommonItem> items)
    {
        mContext = context;
        // The reference is kept, not copied, so the caller's later edits to the list show up once
        // the adapter is notified.
        mItems = items;
    }

    @Override
    public GroupItem onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_rv_btn, parent, false);
        return new GroupItem(view);
    }

    @Override
    public void onBindViewHolder(GroupItem holder, int position)
    {
        final CommonItem item = mItems.get(position);
        // A null entry is skipped, so nothing is bound to that row.
        if(item == null)
            return;

        holder.mIvContent.setBackgroundDrawable(item.getDrawable());
        holder.mTvContent.setText(item.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The activity hears about the click before the item starts its own activity, so
                // it can react before navigation.
                mContext.onClick(v);

                item.startActivity();
            }
        });


    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    static class GroupItem extends RecyclerView.ViewHolder
    {
        private ImageView mIvContent;
        private TextView mTvContent;

        public GroupItem(View view)
        {
            super(view);
            mIvContent = (ImageView)view.findViewById(R.id.iv_common_rv_item);
            mTvContent = (TextView)view.findViewById(R.id.tv_common_rv_item);
        }
    }
}
