/*
 * Shows each string of the given array as one row, by inflating item_protocol and putting the
 * string into its single TextView.
 */
package com.renvelia.system.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.cityexpress.R;

public class ProtocolAdapter extends RecyclerView.Adapter<ProtocolAdapter.Viewholder> {

    /**
     * Held by reference, not copied; its length is the row count, so a null array would throw in
     * getItemCount.
     */
    private String[] mData;

    public ProtocolAdapter(String[] data) {
        mData = data;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_protocol, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        // The position indexes straight into the array, one row per element.
        holder.mTv.setText(mData[position]);
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    class Viewholder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public Viewholder(View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tv_item_protocol);
        }
    }

}
