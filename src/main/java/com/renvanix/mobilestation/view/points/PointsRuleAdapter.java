/*
 * RecyclerView adapter whose holder keeps the content, date and points text views of an
 * item_points_detail row. getItemCount returns 0, so no rows are created or bound.
 */
package com.renvanix.mobilestation.view.points;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvanix.mobilestation.R;

public class PointsRuleAdapter extends RecyclerView.Adapter<PointsRuleAdapter.PointsRuleHolder> {

    private LayoutInflater mInflater;

    public PointsRuleAdapter(Context context){
        // The inflater comes from the given context's system service, so rows inflate with that
        // context's theme.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PointsRuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_points_detail, parent, false);
        return new PointsRuleHolder(view);
    }

    @Override
    public void onBindViewHolder(PointsRuleHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // The default gives every position view type 0, so all rows share one holder type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class PointsRuleHolder extends RecyclerView.ViewHolder {
        TextView mTvContent, mTvDate, mTvPoints;

        /**
         * Finds the three text views once per holder, so binding does not search the row again.
         */
        PointsRuleHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvPoints = (TextView) itemView.findViewById(R.id.tv_points);
        }
    }
}
