/*
 * Shows one button per operation of a single MiActionItem in a RecyclerView. Each click is
 * forwarded, with that item's bean, to the registered OnMiOrderEventListener. Labels and enabled
 * states come from the item's BtnOperationItem list, and its size sets the row count, so a null
 * item or list gives an empty view.
 */
package com.renvelia.tcstation.view.ordermanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvelia.cityexpress.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MiBtnOpsAdapter<T> extends RecyclerView.Adapter<MiBtnOpsAdapter.MiBtnOpsHolder> {

    private Context mContext;
    private MiActionItem<T> mMiActionItem;

    /**
     * Raw type, so a listener is accepted whatever bean type it expects. It must be set before a
     * click, or the click is only logged.
     */
    private MiBtnOpsAdapter.OnMiOrderEventListener mOnMiOrderEventListener;

    public void setOnMiOrderEventListener(OnMiOrderEventListener listener) {
        mOnMiOrderEventListener = listener;
    }

    public MiBtnOpsAdapter(Context context, MiActionItem<T> bean) {
        mContext = context;
        mMiActionItem = bean;
    }

    @Override
    public MiBtnOpsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mi_btn_operation, parent, false);
        return new MiBtnOpsHolder(view);
    }

    @Override
    public void onBindViewHolder(MiBtnOpsHolder holder, int position) {
        // Null when the position is out of range or the item or its list is missing; the holder
        // then keeps whatever text, listener and state it had before.
        MiActionItem.BtnOperationItem item = getBtnOperationItem(position);
        if (item != null) {
            // 1. Setting the cmd for item of button operation
            final MiActionManager.MiOrderEvent orderEvent = item.getOrderEvent();
            holder.mBtnOperation.setText(orderEvent.getName());
            // 2. Setting click event for item of button operation
            holder.mBtnOperation.setOnClickListener(v -> {
                if (mOnMiOrderEventListener != null) {
                    mOnMiOrderEventListener.onMiOrderEvent(orderEvent, mMiActionItem.getBean());
                } else {
                    Logger.e("OnMiOrderEventListener is null, please check it");
                }
            });
            // 3. Setting the enabling status for item of button operation
            holder.mBtnOperation.setEnabled(item.isEnabled());
        } else {
            Logger.e("NullPointerException: BtnOperationItem is null, please check it");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the item or its list is null, otherwise the list size.
        return mMiActionItem != null ? (mMiActionItem.getBtnOperationItems() != null ? mMiActionItem.getBtnOperationItems().size() : 0) : 0;
    }

    private MiActionItem.BtnOperationItem getBtnOperationItem(int position) {
        if (mMiActionItem != null) {
            List<MiActionItem.BtnOperationItem> list = mMiActionItem.getBtnOperationItems();
            if (list != null) {
                // For a list of 3, positions 0 to 2 return an item, while 3 is logged and gives
                // null.
                if (position >= 0 && position < list.size()) {
                    return list.get(position);
                } else {
                    Logger.e("IndexOutOfBoundsException: current position is %d, total size is %d, please check it", position, list.size());
                }
            }
        }
        return null;
    }

    static class MiBtnOpsHolder extends RecyclerView.ViewHolder {

        private Button mBtnOperation;

        MiBtnOpsHolder(View itemView) {
            super(itemView);
            mBtnOperation = (Button) itemView.findViewById(R.id.btn_operation);
        }
    }

    public interface OnMiOrderEventListener<T> {

        void onMiOrderEvent(MiActionManager.MiOrderEvent event, T bean);
    }
}
