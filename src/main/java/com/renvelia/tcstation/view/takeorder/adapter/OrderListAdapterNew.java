/*
 * Drives the take-order list on BaseMultiChoiceAdapter, binding each OrderItemViewNew row from the
 * order at its adapter position, with a checkbox that follows the per-row choice state. Batch mode
 * starts in enableChoice, which applies the single allowed operation flag or asks the user in a
 * dialog, and optionalChoice then marks the starting row chosen and all others unchosen. Checkbox
 * changes write the choice state back, and a tap on tv_multi_choice gathers the chosen orders and
 * either batch-accepts them or opens RefuseAssignOrderActivity, telling the open/close listener
 * that batch mode has ended.
 */
package com.renvelia.tcstation.view.takeorder.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.system.adapter.BaseMultiChoiceAdapter;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.interfaces.OnOpenOrCloseChoiceListener;
import com.renvelia.cityexpress.system.widget.OrderItemViewNew;
import com.renvelia.tcstation.view.order.activity.OrderDetailActivity;
import com.renvelia.tcstation.view.order.activity.RefuseAssignOrderActivity;
import com.renvelia.tcstation.view.order.listener.OrderBatchAcceptListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *        接单列表适配器
 */
public class OrderListAdapterNew extends BaseMultiChoiceAdapter<MobileStationOrderListBean,OrderItemViewNew>
        implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,BaseMultiChoiceAdapter.OnItemClickListener{

    /**
     * 0, 1 or 2 copied from the constructor's type; type 3 or any other value leaves it at 0. It
     * picks each row's mode and is handed to OrderDetailActivity.
     */
    private int orderDetailType;
    /**
     * Called without a null check in optionalChoice and multiChoice, so it must be set before
     * batch mode is used.
     */
    private OnOpenOrCloseChoiceListener onOpenOrCloseChoiceListener;

    /**
     * Operation flags: multiChoice batch-accepts for 8 and opens RefuseAssignOrderActivity for 9.
     * Their indexes also pick labels from operateStrList.
     */
    private int[] operateFlagList = {8, 9};
    private String[] operateStrList;
    /**
     * Scratch map rebuilt by each enableChoice call, from an index into operateStrList to the flag
     * offered at that index.
     */
    private SparseIntArray intArray;

    public OrderListAdapterNew(@LayoutRes int layoutResId,int type,Context cxt) {
        super(layoutResId,cxt);
        // Row taps arrive in onItemClick on this adapter.
        setOnItemClickListener(this);

        // Dialog labels; entry i names operateFlagList[i], so the array needs at least as many
        // entries as flags offered.
        operateStrList = cxt.getResources().getStringArray(R.array.take_order_op_name);
        intArray = new SparseIntArray();

        switch (type){
            case 0:
                orderDetailType = 0;
                break;
            case 1:
                orderDetailType = 1;
                break;
            case 2:
                orderDetailType = 2;
                break;
            case 3:
                return;
        }
    }

    /**
     * 接单列表（类型0），数据由调用方给出
     */
    public OrderListAdapterNew(@LayoutRes int layoutResId, List<MobileStationOrderListBean> data, Context cxt) {
        // Fixes the type to 0, then swaps in the caller's list.
        this(layoutResId, 0, cxt);
        replaceData(data);
    }

    /**
     * 删除
     * @param orderId
     */
    public void removeDataById(int orderId){
        boolean isRemove = false;
        Iterator<MobileStationOrderListBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            MobileStationOrderListBean bean = iterator.next();
            // Null entries are skipped so getOrderId is never called on them.
            if (bean == null) continue;
            if (bean.getOrderId() == orderId){
                // Removal goes through the list, not the iterator, so the loop stops right after
                // it instead of advancing the iterator again; only the first order with this id is
                // removed.
                getData().remove(bean);
                isRemove = true;
                break;
            }
        }
        // The list is refreshed only when something was actually removed.
        if (isRemove) notifyDataSetChanged();
    }

    /**
     * 删除
     * @param docNo
     */
    public void removeDataByDocNo(String docNo){
        // A null or empty number removes nothing.
        if (TextUtils.isEmpty(docNo)) return;
        boolean isRemove = false;
        Iterator<MobileStationOrderListBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            MobileStationOrderListBean bean = iterator.next();
            if (bean == null) continue;
            // Calling equals on docNo means a null getBusiBookNo() value just fails to match
            // instead of throwing.
            if (docNo.equals(bean.getBusiBookNo())){
                getData().remove(bean);
                isRemove = true;
                break;
            }
        }
        if (isRemove) notifyDataSetChanged();
    }

    /**
     * 通过Id获取数据对象
     * @param orderId
     * @return
     */
    public MobileStationOrderListBean getDataById(int orderId){
        // Returns the first order with a matching id, or null when none matches or the list is
        // empty.
        for (MobileStationOrderListBean bean:getData()) {
            if (bean == null) continue;
            if (bean.getOrderId() == orderId){
                return bean;
            }
        }
        return null;
    }

    /**
     * 清除所有数据
     */
    public void clearData(){
        getData().clear();
        notifyDataSetChanged();
    }

    public void setOnOpenOrCloseChoiceListener(OnOpenOrCloseChoiceListener listener){
        this.onOpenOrCloseChoiceListener = listener;
    }

    @Override
    protected void convert(final OrderItemViewNew helper, MobileStationOrderListBean item) {
        // The row is bound by its adapter position; initializeViews reads the order again through
        // getItem rather than using item.
        int position = helper.getAdapterPosition();
        initializeViews(helper,position);
    }

    private void initializeViews(final OrderItemViewNew helper, int position){
        // Types 0 and 2 pass mode 6 and type 1 passes 5; this adapter, which implements the click
        // and checked-change callbacks, is passed along too.
        if (orderDetailType == 0){
            helper.init(false,false,position, 6,this,null,null,getItem(position));
        }else if (orderDetailType == 1){

            helper.init(false,false,position, 5,this,null,null,getItem(position));
        }else if (orderDetailType == 2){
            helper.init(false,false,position, 6,this,null,null,getItem(position));
        }

        helper.loadData(getItem(position));
        // onCheckedChanged reads this tag back as an Integer to know which row's choice state to
        // change.
        helper.setCheckBoxTag(position);//这里需要保存当前的Position
        // State 2 hides the checkbox; any other value shows it, ticked only for 1.
        int isChoice = getChoiceState(position);
        if (isChoice != 2){
            helper.setCheckBoxShow(true);
            helper.setCheckBoxState(isChoice == 1);//根据设置状态查看是否显示选中
        }else {
            helper.setCheckBoxShow(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_multi_choice is handled; other ids fall through with no action.
        OnDoubleClickUtil.confiltClick(v);
        switch (v.getId()){
            case R.id.tv_multi_choice:
                multiChoice();
                break;
        }
    }

    /**
     * 如果是多选，判断能选择的按钮类型
     * @param position
     */
    @Override
    protected void enableChoice(int position) {
        // Cleared first so flags from an earlier call do not linger.
        intArray.clear();
        for (int i = 0; i < operateFlagList.length; i++) {
            // For type 0 the loop stores only index 0 (flag 8) and stops; other types store both,
            // giving {0→8, 1→9}.
            if (orderDetailType == 0){
                //接单列表统一走接单
                intArray.put(i, operateFlagList[i]);
                break;
            }else {
                intArray.put(i, operateFlagList[i]);
            }
        }
        int size = intArray.size();

        // Example: type 0 gives size 1, so flag 8 is applied at once; type 1 or 2 gives size 2 and
        // the user picks in showDialog.
        if (size > 1){
            showDialog(intArray,position);
        }else if (size == 1){
            setChoiceType(intArray.valueAt(0));
            canChoice(position);
        }else{
            ToastUtils.toastShort("此订单无法进行批量操作");
        }
    }

    @Override
    protected void optionalChoice(int position) {
        int type = getChoiceType();
        int size = getItemCount();
        // The listener hears that batch mode is open, with the chosen flag, before the rows'
        // states are set.
        onOpenOrCloseChoiceListener.onOpenOrCloseChoice(true,type);
        for (int j = 0; j < size; j++) {
            MobileStationOrderListBean bean = getItem(j);
            if (position == j){
                // the item that started the multi choice is selected
                initChoiceState(j, 1);
            }else if ((type & 8) == type){
                initChoiceState(j, 0);
            }else if ((type & 9) == type){
                initChoiceState(j, 0);
            }
        }
    }

    private void multiChoice(){
        List<MobileStationOrderListBean> orderList = new ArrayList<>();
        for (MobileStationOrderListBean orderListBean : getData()) {
            // Collects orders whose choice state is 1, finding each one's position with indexOf.
            if (getChoiceState(getData().indexOf(orderListBean)) == 1){
                orderList.add(orderListBean);
            }
        }
        // With nothing chosen a toast is shown and batch mode stays open.
        if (orderList.isEmpty()){
            ToastUtils.toastShort("请选择订单进行批量接单！");
            return;
        }
        // Both flags close batch mode through the listener before acting; any other choice type
        // does nothing with the list.
        switch (getChoiceType()){
            case 8:
                onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false,0);
                new OrderBatchAcceptListener(context).batchAcceptOrder(orderList);
                break;
            case 9:
                onOpenOrCloseChoiceListener.onOpenOrCloseChoice(false,0);
                Intent dispatchIntent = new Intent(context, RefuseAssignOrderActivity.class);
                // The chosen orders go to RefuseAssignOrderActivity in a bundle tagged
                // "model_multi".
                dispatchIntent.putExtras(RefuseAssignOrderActivity.makeBundle("model_multi",orderList));
                context.startActivity(dispatchIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_order:
                LogCat.d("onCheckedChanged","--- cb tag:" + buttonView.getTag());
                // The tag was set to the row position in initializeViews; a checkbox without that
                // tag would throw here on the cast.
                int position = (Integer) buttonView.getTag();
                // Ticked stores 1, unticked 0.
                putChoiceState(position, isChecked ? 1 : 0);
                break;
            case R.id.cb_multi_choice:
                if (isChecked){
                    allChoice();
                }else{
                    reverseChoice();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        Intent orderDetailIntent = new Intent(context, OrderDetailActivity.class);
        // The detail screen gets the tapped order together with orderDetailType.
        orderDetailIntent.putExtras(OrderDetailActivity.makeBundle(getItem(pos),orderDetailType));
        context.startActivity(orderDetailIntent);
    }

    /**
     * 显示批量操作弹窗
     * @param operateArray
     * @param position
     */
    private void showDialog(SparseIntArray operateArray,final int position){
        // Labels and flags are kept in two lists in the same order, so the dialog's which index
        // selects both.
        final List<String> strList = new ArrayList<>();
        final List<Integer> intList = new ArrayList<>();
        for (int i = 0; i < operateArray.size(); i++) {
            // The key is the index into operateFlagList, which also indexes the label array.
            strList.add(operateStrList[operateArray.keyAt(i)]);
            intList.add(operateArray.valueAt(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择批量操作")
                .setItems(strList.toArray(new String[strList.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an item applies its flag and starts choosing from the row that
                        // opened the dialog; cancel only closes the dialog.
                        setChoiceType(intList.get(which));
                        canChoice(position);
                    }
                })
                .setNegativeButton(R.string.cmd_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 通过运单状态获取订单状态
     * @param takeType
     * @return
     */
    private int getOrderStatue(int takeType) {
        // Maps takeType to an order status: 1 gives 2, 25, 26 and 40 give 5, anything else keeps
        // 1; for example 26 → 5 and 3 → 1.
        int status = 1;
        if (takeType == 1) {
            status = 2;
        } else if (takeType == 40 || takeType == 25) {
            status = 5;
        } else if (takeType == 26) {
            status = 5;
        }
        return status;
    }
}
