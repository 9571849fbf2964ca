/*
 * A ListView adapter over scanned entries, each a BatchStockInResultBean with a checked flag, plus
 * a running selectCount. The count is adjusted step by step on add, toggle, select-all and delete
 * rather than recounted. Every notifyDataSetChanged also calls the OnSelectCountChangeListener,
 * which keeps the host screen's labels current. Rows bind their beans through view tags, so a
 * recycled row acts on the bean it now shows. Tapping the number opens the order detail screen.
 * Tapping the error icon either shows the message or asks the host BaseScanActivity for its
 * receipt dialog.
 */
package com.renvelia.system.scan;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.cityexpress.system.common.bean.StockInReq;
import com.renvelia.system.interfaces.OnSelectCountChangeListener;
import com.renvelia.tcstation.view.ordermanager.activity.ScanOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ScanOrderAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Backing list in display order; new entries are appended at the end.
     */
    private List<BatchStockInResultBean> stockInReqs = new ArrayList<>();
    /**
     * A reused buffer: getCheckedStockInReqs and deleteAllChecked clear and refill this same list,
     * so a list returned earlier changes on the next call.
     */
    private List<BatchStockInResultBean> checkedstockInReqs = new ArrayList<>();
    /**
     * A reused buffer refilled by getUnCheckedStockInReqs, with the same caveat.
     */
    private List<BatchStockInResultBean> unCheckedstockInReqs = new ArrayList<>();
    private Context context;
    private OnSelectCountChangeListener listener;
    /**
     * True while getView sets the checkbox state itself, so the change listener does not count it
     * as a user toggle.
     */
    private boolean isIntercept;//拦截监听改变的状态
    /**
     * Kept in step by each method that changes entries or their flags, not recomputed from the
     * flags.
     */
    private int selectCount;

    public ScanOrderAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<BatchStockInResultBean> getStockInReqs() {
        return stockInReqs;
    }

    public void setStockInReqs(List<BatchStockInResultBean> stockInReqs) {
        this.stockInReqs = stockInReqs;
    }


    public List<BatchStockInResultBean> getCheckedStockInReqs() {
        checkedstockInReqs.clear();
        for (BatchStockInResultBean stockInReq : stockInReqs) {
            if (stockInReq.isChecked()) {
                checkedstockInReqs.add(stockInReq);
            }
        }
        return checkedstockInReqs;
    }

    public List<BatchStockInResultBean> getUnCheckedStockInReqs() {
        unCheckedstockInReqs.clear();
        for (BatchStockInResultBean stockInReq : stockInReqs) {
            if (!stockInReq.isChecked()) {
                unCheckedstockInReqs.add(stockInReq);
            }
        }
        return unCheckedstockInReqs;
    }

    /**
     * Every entry is checked and the count jumps to the total; for example, 4 entries with 1
     * checked give a count of 4.
     */
    public void setAllChecked() {
        for (BatchStockInResultBean stockInReq : stockInReqs) {
            stockInReq.setChecked(true);
        }
        setSelectCount(getCount());
        notifyDataSetChanged();
    }

    /**
     * Checked entries are collected first and removed with removeAll, so the list is not changed
     * while it is iterated. Each one lowers the count, so a count of 3 with 2 deleted becomes 1.
     */
    public void deleteAllChecked() {
        checkedstockInReqs.clear();
        for (BatchStockInResultBean stockInReq : stockInReqs) {
            if (stockInReq.isChecked()) {
                checkedstockInReqs.add(stockInReq);
                selectCount--;
            }
        }
        stockInReqs.removeAll(checkedstockInReqs);
        notifyDataSetChanged();
    }

    /**
     * Lowers the count if the entry was checked. It does not notify by itself.
     */
    public void removeItem(int position) {
        if (stockInReqs.get(position).isChecked()) {
            selectCount--;
        }
        stockInReqs.remove(position);
    }

    public void setListener(OnSelectCountChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        // Only stores the value; callers trigger the listener through notifyDataSetChanged.
        if (selectCount == this.selectCount) {
            return;
        }
        this.selectCount = selectCount;
    }

    @Override
    public int getCount() {
        // Guards against a null list, since setStockInReqs accepts any reference.
        return stockInReqs != null ? stockInReqs.size() : 0;
    }

    @Override
    public BatchStockInResultBean getItem(int position) {
        return stockInReqs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.scan_order_adapter, null);
            holder = new ViewHolder();
            holder.order_no = (TextView) convertView.findViewById(R.id.order_no);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.errorMsg = (ImageView) convertView.findViewById(R.id.iv_error_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 防止加载越界
        if (position >= getCount()) {
            ToastUtils.toastShort(R.string.order_data_exception_two);
            return convertView;
        }
        final BatchStockInResultBean stockInReq = getItem(position);
        // The tags let listeners on a recycled view read the bean bound to it now, not the one
        // from its first use.
        holder.checkBox.setTag(stockInReq);
        holder.errorMsg.setTag(stockInReq);
        // The error icon shows only when the entry carries a message.
        holder.errorMsg.setVisibility(TextUtils.isEmpty(stockInReq.getMsg()) ? View.GONE : View.VISIBLE);
        holder.errorMsg.setOnClickListener(v -> {
            BatchStockInResultBean stockInReq1 = (BatchStockInResultBean) v.getTag();
            // This cast requires the adapter's context to be a BaseScanActivity.
            if (stockInReq1.isStockPayCode()) {
                ((BaseScanActivity) context).showDialog(stockInReq1.getOrderId());
            } else {
                ToastUtils.toastShort(stockInReq1.getMsg());
            }
        });
        // The listener is replaced on each bind. A user toggle adjusts the count, notifies the
        // host, then stores the new flag on the bean.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isIntercept) {
                return;
            }
            selectCount = isChecked ? selectCount + 1 : selectCount - 1;
            setSelectCount(selectCount);
            if (listener != null) {
                listener.onSelectCountChange();
            }
            BatchStockInResultBean stockInReq1 = (BatchStockInResultBean) buttonView.getTag();
            stockInReq1.setChecked(isChecked);
        });
        // The listener is already attached, so without this flag, restoring a recycled checkbox to
        // the bean's state would change the count.
        isIntercept = true;
        holder.checkBox.setChecked(stockInReq.isChecked());
        isIntercept = false;
        //有二次扫码的单号显示二次扫码的，否则显示订单号
        String busiNo = TextUtils.isEmpty(stockInReq.getScanBusiBookNo()) ? stockInReq.getBusiBookNo() : stockInReq.getScanBusiBookNo();
        holder.order_no.setText(busiNo);
        holder.order_no.setTag(stockInReq);
        // The detail screen receives the base number and the barcode tag.
        holder.order_no.setOnClickListener(v -> {
            StockInReq req = (StockInReq) v.getTag();
            if (req == null) {
                ToastUtils.toastShort(R.string.order_data_exception_two);
                return;
            }
            // 点击跳转
            Intent intent = new Intent(context, ScanOrderDetailActivity.class);
            intent.putExtra("busno", req.getBusiBookNo());
            intent.putExtra("busiNoTag", req.getBusiNoTag());
            context.startActivity(intent);
        });
        return convertView;
    }

    public void addDataByNo(BatchStockInResultBean stockIn) {
        if (stockIn == null) {
            return;
        }
        boolean has = false;
        // When the new entry has a scanned number, it is a silent duplicate if any entry has the
        // same scanned number, and it is rejected with a toast if an entry without one shares its
        // base number. Otherwise it is a duplicate when any entry has the same base number. For
        // example, with "X(1-3)" listed, a plain "X" is dropped, and with a plain "X" listed,
        // "X(2-3)" gets the toast.
        for (int i = 0; i < stockInReqs.size(); i++) {
            BatchStockInResultBean sin = stockInReqs.get(i);
            if (stockIn.getScanBusiBookNo() != null) {
                if (stockIn.getScanBusiBookNo().equals(sin.getScanBusiBookNo())) {
                    has = true;
                    break;
                } else if (sin.getScanBusiBookNo() == null && stockIn.getBusiBookNo().equals(sin.getBusiBookNo())) {
                    ToastUtils.toastShort(R.string.cmd_has_full_order_number);
                    has = true;
                    break;
                }
            } else {
                if (stockIn.getBusiBookNo().equals(sin.getBusiBookNo())) {
                    has = true;
                    break;
                }
            }
        }
        if (!has) {
            stockInReqs.add(stockIn);
            // Accepted entries are checked, so the count goes up by one before notifying.
            setSelectCount(++selectCount);
            notifyDataSetChanged();
        }
    }

    public void addData(List<BatchStockInResultBean> stockInReqs) {
        // Replaces the whole content; a null or empty list leaves it empty.
        this.stockInReqs.clear();
        if (stockInReqs != null && stockInReqs.size() > 0) {
            this.stockInReqs.addAll(stockInReqs);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Overridden so that every data change also refreshes the host's counters.
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectCountChange();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public static class ViewHolder {
        private TextView order_no;
        private CheckBox checkBox;
        private ImageView errorMsg;
    }
}
