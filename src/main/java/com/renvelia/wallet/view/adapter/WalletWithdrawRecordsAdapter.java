/*
 * Lists withdrawal applications in a RecyclerView, with a single placeholder row when the list is
 * null or empty. upData replaces the list reference and refreshes the view. getItemViewType
 * decides between the placeholder and an item, getItemCount returns one row for the placeholder,
 * and onBindViewHolder fills an item from getItem, showing the refusal reason only for status 2.
 */
package com.renvelia.wallet.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.WalletWithdrawRecordsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */

public class WalletWithdrawRecordsAdapter extends RecyclerView.Adapter<WalletWithdrawRecordsAdapter.WalletWithdrawRecordsViewHolder> {

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Starts as an empty list, so the placeholder shows before the first upData.
     */
    private List<WalletWithdrawRecordsBean> data = new ArrayList<>();

    public void upData(List<WalletWithdrawRecordsBean> data) {
        // Stores the given list itself, so later changes to it appear on the next bind; null is
        // accepted and shows the placeholder.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public WalletWithdrawRecordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == VIEW_TYPE_EMPTY ? R.layout.item_empty_tv : R.layout.item_application_for_withdrawal;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new WalletWithdrawRecordsViewHolder(v);

    }

    @Override
    public void onBindViewHolder(WalletWithdrawRecordsViewHolder holder, int position) {
        // The placeholder layout lacks the item views, and getItem would fail on an empty or null
        // list, so binding stops here.
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            return;
        }
        WalletWithdrawRecordsBean item = getItem(position);
        holder.applicationTime.setText(item.getPostTime());
        holder.inputAmount.setText(item.getAmount());
        holder.paymentMethod.setText(item.getBankAcctTypeDesc());
        holder.paymentAccount.setText(item.getBankAcctCode());//手机号码或者银行卡
        holder.paymentAccountName.setText(item.getReceiveName());
        holder.applicationState.setText(item.getStatusDesc());
        // 状态 2：显示拒绝原因
        if (item.getStatus() == 2) {
            // Refused applications show the reason block and its divider; both are hidden
            // otherwise so a recycled holder never keeps another row's reason.
            holder.llReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText(item.getRefuseReason());
            holder.viewReason.setVisibility(View.VISIBLE);
        } else {
            holder.llReason.setVisibility(View.GONE);
            holder.viewReason.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        if (data == null) {
            // The constant's value 1 serves as the row count, giving one placeholder row for a
            // null or empty list.
            return VIEW_TYPE_ITEM;
        } else if (data.size() == 0) {
            return VIEW_TYPE_ITEM;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getItemCount: a null or empty list yields the one placeholder row at position 0.
        if (data == null || data.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    static class WalletWithdrawRecordsViewHolder extends RecyclerView.ViewHolder {
        private TextView applicationTime;
        private TextView inputAmount;
        private TextView currency;
        private TextView paymentMethod;
        private TextView paymentAccount;
        private TextView paymentAccountName;
        private TextView applicationState;
        private TextView tvReason;
        private RelativeLayout llReason;
        private View viewReason;

        WalletWithdrawRecordsViewHolder(View itemView) {
            super(itemView);
            applicationTime = (TextView) itemView.findViewById(R.id.tv_application_time);
            inputAmount = (TextView) itemView.findViewById(R.id.tv_input_amount);
            currency = (TextView) itemView.findViewById(R.id.tv_currency);
            paymentMethod = (TextView) itemView.findViewById(R.id.tv_payment_method);
            paymentAccount = (TextView) itemView.findViewById(R.id.tv_payment_account);
            paymentAccountName = (TextView) itemView.findViewById(R.id.tv_payment_account_name);
            applicationState = (TextView) itemView.findViewById(R.id.tv_application_state);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            llReason = (RelativeLayout) itemView.findViewById(R.id.ll_reason);
            viewReason = itemView.findViewById(R.id.view_reason);
        }
    }

    /**
     * Reads the list directly, so only positions 0 to size-1 are valid; onBindViewHolder calls it
     * only for item rows.
     */
    public WalletWithdrawRecordsBean getItem(int position) {
        return data.get(position);
    }

}
