/*
 * Lists the user's coupon market records together with one coupon they have published for payment,
 * and turns the adapter's button taps into market actions. ManageMyCouponMarketTask loads pages
 * filtered by the status from the arguments; it starts by itself only for
 * HaiFuManageActivity.STATUS_ALL. refObject gathers the pages, and its size is the next offset.
 * Cancelling a sale, cancelling a purchase or confirming the price dialog clears refObject, posts
 * HeiFuMarketEvent on EventBus and reloads from the start. While a dialog is open the window is
 * dimmed to half alpha, and the pay button hands a single order to PayApi.
 */
package com.renvelia.wallet.view.payment.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.pay.PayApi;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.event.HeiFuMarketEvent;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.model.payment.HaiFuManageResBean;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.CancelPurchaseCouponReq;
import com.renvelia.wallet.system.network.request.CancelSellHeilPayCouponReq;
import com.renvelia.wallet.system.network.request.ManageMyCouponMarketReq;
import com.renvelia.wallet.system.network.response.HaiFuManageResponse;
import com.renvelia.wallet.system.network.task.CancelPurchaseCouponTask;
import com.renvelia.wallet.system.network.task.CancelSellHeilPayCouponTask;
import com.renvelia.wallet.system.network.task.ManageMyCouponMarketTask;
import com.renvelia.wallet.system.utils.PayUtils;
import com.renvelia.wallet.view.activity.HaiFuManageActivity;
import com.renvelia.wallet.view.adapter.ManageMyCouponAdapter;
import com.renvelia.wallet.view.widget.SellHeilPayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//海付券 交易管理
public class HaiFuManageFragment extends BaseFragment implements ManageMyCouponAdapter.OnButtonClickListener, SellHeilPayDialog.onDismissListenerDialog, DialogInterface.OnDismissListener, OnRefreshListener, OnLoadmoreListener {
    /**
     * Latest list query, used to tell its responses and errors apart from those of the cancel
     * tasks.
     */
    private ManageMyCouponMarketTask manageMyCouponMarketTask;
    private RecyclerView mRecycler;
    private ManageMyCouponAdapter adapter;
    /**
     * Null until the first page arrives, then holds the accumulated records; its size is the
     * offset of the next request.
     */
    private List<HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean> refObject;
    /**
     * Status filter read from the arguments, 0 when none were given; each request sends it.
     */
    private int requestStatus;
    public static final String HAIFU_FRAGMENT_STATUS = "HAIFU_FRAGMENT_STATUS";
    private CancelSellHeilPayCouponTask cancelSellHeilPayCouponTask;
    private CancelPurchaseCouponTask cancelPurchaseCouponTask;
    /**
     * Kept in a field so the cancel-purchase success handler can dismiss it.
     */
    private SellHeilPayDialog sellHeilPayDialog;
    /**
     * Currency symbol of the published coupon, refreshed by each list response that includes one
     * and used for the payment amount text.
     */
    private String mCurrencySymbol;
    private SmartRefreshLayout mSmartRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hai_fu_manage;
    }

    @Override
    protected void initView(View contentView) {
        mRecycler = contentView.findViewById(R.id.rv_hai_fu_manage);
        mSmartRefresh = contentView.findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initData(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            requestStatus = bundle.getInt(HAIFU_FRAGMENT_STATUS, 0);
        }

        FastScrollLinearLayoutManager mLayoutManager = new FastScrollLinearLayoutManager(getBaseActivity());
        mLayoutManager.setOrientation(FastScrollLinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
        adapter = new ManageMyCouponAdapter(getActivity());
        mRecycler.setAdapter(adapter);
        adapter.setOnButtonClickListener(this);
        // Only the all-status page loads on creation; other pages wait for a pull gesture or an
        // outside call to requestManageMyCoupon.
        if (requestStatus == HaiFuManageActivity.STATUS_ALL) {
            requestManageMyCoupon(requestStatus);
        }
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
    }

    /**
     * The parameter shadows the field and is the value sent. The offset is the refObject size, and
     * no start record is set before the first page.
     */
    public void requestManageMyCoupon(int requestStatus) {
        ManageMyCouponMarketReq manageMyCouponMarketReq = new ManageMyCouponMarketReq();
        manageMyCouponMarketReq.setStatus(requestStatus);
        if (refObject != null) {
            manageMyCouponMarketReq.setStartRecord(refObject.size());
        }
        manageMyCouponMarketTask = new ManageMyCouponMarketTask(manageMyCouponMarketReq, this);
        getBaseActivity().excuteTask(manageMyCouponMarketTask);
    }

    /**
     * Empties the records so the next request starts at offset 0, and re-enables load-more; the
     * adapter is not notified here.
     */
    public void clearData() {
        if (refObject != null) {
            refObject.clear();
            mSmartRefresh.setLoadmoreFinished(false);
        }
    }

    public static HaiFuManageFragment newInstance(int status) {
        final HaiFuManageFragment haiFuManageFragment = new HaiFuManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(HaiFuManageFragment.HAIFU_FRAGMENT_STATUS, status);
        haiFuManageFragment.setArguments(bundle);
        return haiFuManageFragment;
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
        // Errors are matched by task id: for the list query only the indicator is closed, while
        // the cancel tasks show the server message.
        if (manageMyCouponMarketTask != null && manageMyCouponMarketTask.match(taskId)) {
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            } else if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
        } else if (cancelSellHeilPayCouponTask != null && cancelSellHeilPayCouponTask.match(taskId)) {
            ToastUtils.toastShort(errorMsg);
        } else if (cancelPurchaseCouponTask != null && cancelPurchaseCouponTask.match(taskId)) {
            ToastUtils.toastShort(errorMsg);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (manageMyCouponMarketTask != null && manageMyCouponMarketTask.match(response)) {
            final HaiFuManageResponse haiFuManageResponse = (HaiFuManageResponse) response;

            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            } else if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }

            // The first page's list object becomes refObject itself, and later pages are appended
            // to it.
            if (refObject == null) {
                refObject = haiFuManageResponse.getData().getCouponMarketRecordsAbountMe().getRefObject();
            } else {
                refObject.addAll(haiFuManageResponse.getData().getCouponMarketRecordsAbountMe().getRefObject());
            }

            //给adapter 传下在售海付券信息
            adapter.upData(haiFuManageResponse.getData().getCouponPublishedPayingOfMine(), refObject);
            if(haiFuManageResponse.getData().getCouponPublishedPayingOfMine() != null){
                mCurrencySymbol = CurrencyUtils.getCurrencySymbol(haiFuManageResponse.getData().getCouponPublishedPayingOfMine().getPriceCurrencyCode());
            }
            // Load-more stops only when no published coupon comes back and all records are held,
            // e.g. a total count of 25 reached after pages of 10, 10 and 5.
            if (haiFuManageResponse.getData().getCouponPublishedPayingOfMine() == null && refObject.size() == haiFuManageResponse.getTotalCount()) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
        } else {
            // 取消售卖海付券
            if (cancelSellHeilPayCouponTask != null && cancelSellHeilPayCouponTask.match(response)) {
                // Clearing first makes the reload start at offset 0; the event lets other
                // HeiFuMarketEvent subscribers refresh too.
                clearData();
                EventBus.getDefault().post(new HeiFuMarketEvent());
                requestManageMyCoupon(requestStatus);
                return;
            }
            // 取消购买海付券
            if (cancelPurchaseCouponTask != null && cancelPurchaseCouponTask.match(response)) {
                // Dismissing also fires the platform dismiss listener, onDismiss, which restores
                // the window alpha.
                sellHeilPayDialog.dismiss();

                // Clearing makes the reload below start at offset 0.
                if (refObject != null) {
                    refObject.clear();
                }
                EventBus.getDefault().post(new HeiFuMarketEvent());
                requestManageMyCoupon(requestStatus);
                return;
            }

        }
    }

    @Override
    public void onButtonClick(HaiFuManageResBean.CouponMarketRecordsAbountMeBean.RefObjectBean refObject, int type) {
        if (type == 1) {  //取消售卖
            CancelSellHeilPayCouponReq cancelSellHeilPayCouponReq = new CancelSellHeilPayCouponReq();
            cancelSellHeilPayCouponReq.setCouponMarketDocNo(refObject.getCouponMarketDocNo());
            cancelSellHeilPayCouponTask = new CancelSellHeilPayCouponTask(cancelSellHeilPayCouponReq, this);
            getBaseActivity().excuteTask(cancelSellHeilPayCouponTask);

        } else if (type == 2) {
            // The dialog receives only the record's value and market document number.
            HeilPayBean bean = new HeilPayBean();
            bean.setValue(refObject.getValue());
            bean.setCouponMarketDocNo(refObject.getCouponMarketDocNo());
            SellHeilPayDialog dialog = new SellHeilPayDialog(getBaseActivity(), bean, SellHeilPayDialog.TYPE_MODIFY_PRICE);
            dialog.show();
            // Two listeners are set: the platform one restores brightness, and the dialog's own
            // callback goes to onDismissDialog, which reloads the list.
            dialog.setOnDismissListener(this);
            setBackgroundAlpha(getActivity(), 0.5f);
            dialog.setOnDismissListenerDialog(this);

        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the whole activity window; 0.5 dims it behind a dialog and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onButtonClick(final HaiFuManageResBean.CouponPublishedPayingOfMine refObject, int type) {
        if (type == 1) {
            sellHeilPayDialog = new SellHeilPayDialog(getBaseActivity(), null, SellHeilPayDialog.TYPE_CANCEL_PURCHASE);
            sellHeilPayDialog.show();
            sellHeilPayDialog.setOnDismissListener(this);
            setBackgroundAlpha(getActivity(), 0.5f);
            // This anonymous callback takes the place of the fragment's onDismissDialog for this
            // dialog, so confirming sends the cancel request; the reload comes from the success
            // handler.
            sellHeilPayDialog.setOnDismissListenerDialog(new SellHeilPayDialog.onDismissListenerDialog() {
                @Override
                public void onDismissDialog() {
                    CancelPurchaseCouponReq cancelPurchaseCouponReq = new CancelPurchaseCouponReq();
                    cancelPurchaseCouponReq.setDocNo(refObject.getCouponMarketDocNo());
                    cancelPurchaseCouponTask = new CancelPurchaseCouponTask(cancelPurchaseCouponReq, HaiFuManageFragment.this);
                    getBaseActivity().excuteTask(cancelPurchaseCouponTask);
                }
            });

        } else if (type == 2) {//发起支付
                // One order covers the whole coupon; the amount is text from String.valueOf, e.g.
                // a price of 12.5 gives "12.5".
                OrderInfoBean orderInfoBean = new OrderInfoBean();
                //支付金额
                orderInfoBean.setAmount(String.valueOf(refObject.getPrice()));
                //收款单号 = 有效单号
                orderInfoBean.setDocNo(refObject.getValidbillDocNo());
                orderInfoBean.setSystemBusinessNo(refObject.getCouponMarketDocNo());
                orderInfoBean.setBusinessType(4);
                orderInfoBean.setNeedConfirmPay(true);
                orderInfoBean.setRecPscCode(refObject.getRecGeneralAcctCode());
                ArrayList<OrderInfoBean> list = new ArrayList<>();
                list.add(orderInfoBean);
                // initPayment runs on a fresh PayUtils before PayApi.pay is called.
                PayUtils payUtils = new PayUtils();
                payUtils.initPayment();
                // fastjson serializes the order list as a JSON array; the displayed amount comes
                // from formatMoneyText.
                PayApi.pay(getBaseActivity(), 0, formatMoneyText(refObject.getPrice()), JSON.toJSONString(list), true);
        }
    }

    /**
     * 生成要支付金额的显示文字（币种符号 + 金额）
     */
    private String formatMoneyText(double price) {
        // The price is a double, so the amount specifier in the format string must be a
        // floating-point one or String.format throws IllegalFormatConversionException; the symbol
        // is whatever mCurrencySymbol last held.
        return String.format(getString(R.string.text_pay_amount_specifier), mCurrencySymbol, price);
    }

    /**
     * 对话框确认后的回调：恢复亮度并刷新列表
     */
    @Override
    public void onDismissDialog() {
        // Restores full window brightness before reloading.
        setBackgroundAlpha(getActivity(), 1f);
        // refObject is cleared here, so this request reloads the list from the start.
        clearData();
        requestManageMyCoupon(requestStatus);
        // The event is posted after the reload request has been issued.
        HeiFuMarketEvent event = new HeiFuMarketEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * dialog 不显示后设置恢复原来的亮度
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        setBackgroundAlpha(getActivity(), 1f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is created in initData, so this call relies on initData having run.
        adapter.removeTime();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the request makes the offset 0, and the notify empties the rows at once.
        if (refObject != null) {
            refObject.clear();
            adapter.notifyDataSetChanged();
        }
        mSmartRefresh.setLoadmoreFinished(false);
        requestManageMyCoupon(requestStatus);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The next page starts at the current refObject size.
        requestManageMyCoupon(requestStatus);
    }

    @Override
    protected void initListener(View contentView) {

    }

}
