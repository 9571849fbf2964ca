/*
 * Lists the user's HaiFu vouchers in a paged RecyclerView with pull-to-refresh and load-more, and
 * handles voucher actions: gifting through a WeChat share, selling through a dialog and cancelling
 * a frozen voucher. requestHaiFu sends a HeilPayTask with a start offset, and
 * onTaskSuccess/onTaskError route each response by matching it against the latest task of each
 * kind. Gifting runs in a fixed order: onHaiFuDonation stores the coupon, value and link, the
 * share board callback stores the platform and sends the freeze request, and the freeze success
 * posts a ShareWeChatEvent. Completed actions, payment events and one kind of push all end in
 * haiFuRefresh, which reloads from offset 0.
 */
package com.renvelia.wallet.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.event.ShareWeChatEvent;
import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.event.HaiFuAmountEvent;
import com.renvelia.wallet.system.event.HaiFuDonationEvent;
import com.renvelia.wallet.system.event.HaiFuSellEvent;
import com.renvelia.wallet.system.event.HeiFuMarketEvent;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.HaiFuCancelFrozenReq;
import com.renvelia.wallet.system.network.request.HaiFuDonationFrozenReq;
import com.renvelia.wallet.system.network.request.HeilPayReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;
import com.renvelia.wallet.system.network.task.HaiFuCancelFrozenTask;
import com.renvelia.wallet.system.network.task.HaiFuDonationFrozenTask;
import com.renvelia.wallet.system.network.task.HeilPayTask;
import com.renvelia.wallet.view.activity.HaiFuDonationActivity;
import com.renvelia.wallet.view.activity.HeilPayMarketActivity;
import com.renvelia.wallet.view.adapter.HaiFuAdapter;
import com.renvelia.wallet.view.widget.SellHeilPayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletHomeHaiFuFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnDismissListener, SellHeilPayDialog.onDismissListenerDialog, OnRefreshListener, OnLoadmoreListener {

    private RecyclerView mRecyclerView;
    private ImageView mIvBanner;
    private List<HeilPayBean> mHeilPayData;
    private HaiFuAdapter mAdapter;
    private HeilPayTask mHeilPayTask;
    /**
     * Platform picked on the share board; it is stored before the freeze request and read when
     * that request succeeds.
     */
    private SHARE_MEDIA share_media;
    /**
     * Value of the voucher being gifted, inserted into the share message text.
     */
    private double mHaiFuValue;
    /**
     * Shared by the gift, freeze and cancel-freeze flows; onHaiFuDonation or onHaiFuSellEvent sets
     * it just before the request that reads it.
     */
    private String couponNo;
    /**
     * Share link built in onHaiFuDonation and read only after the freeze request succeeds.
     */
    private String mHtmlUrl;
    private HaiFuDonationFrozenTask haiFuDonationFrozenTask;
    private HaiFuCancelFrozenTask haiFuCancelFrozenTask;
    private View mLlHaiFu;
    private SmartRefreshLayout mSmartRefresh;
    /**
     * Count of records added since the last reset, used as the next page's start offset; after two
     * pages of 10 it is 20, so load-more asks from record 20.
     */
    private int mDataSize;
    /**
     * True while no list request is pending; requestHaiFu clears it and success or error of the
     * list task sets it back.
     */
    private boolean isRefreshHaiFu = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wallet_home_haifu;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.iv_heil_show_main);
        mIvBanner = (ImageView) view.findViewById(R.id.iv_banner);
        mLlHaiFu = view.findViewById(R.id.ll_haifu);
        mSmartRefresh = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initListener(View view) {
        mLlHaiFu.setOnClickListener(this);
        mIvBanner.setOnClickListener(this);
    }

    @Override
    protected void initData(View view) {
        // Registration comes before any event can refresh the list, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mHeilPayData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HaiFuAdapter(R.layout.item_used_heilpay, mHeilPayData);
        // The footer is inflated without a parent; its history link opens the same donation screen
        // as the HaiFu block.
        View footerView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_see_history_haifu, null, false);
        footerView.findViewById(R.id.tv_history_haifu).setOnClickListener(this);
        mAdapter.addFooterView(footerView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.item_empty_tv);
        // The first page is requested from offset 0 before the refresh and load-more listeners are
        // attached.
        requestHaiFu(0);

        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadmoreListener(this);
        mSmartRefresh.setEnableLoadmore(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        // The banner opens the market screen, while both the HaiFu block and the footer link open
        // the donation screen; any other id returns without starting anything.
        if (id == R.id.iv_banner) {
            intent = new Intent(getBaseActivity(), HeilPayMarketActivity.class);
        } else if (id == R.id.ll_haifu) {
            intent = new Intent(getBaseActivity(), HaiFuDonationActivity.class);
        } else if (id == R.id.tv_history_haifu) {
            intent = new Intent(getBaseActivity(), HaiFuDonationActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // Responses are told apart by matching against the most recently created task of each
        // kind.
        if (mHeilPayTask != null && mHeilPayTask.match(response)) {
            // Reopens the request guard so the next refresh or load-more can be sent.
            isRefreshHaiFu = true;
            HeilPayRes heilPayRes = (HeilPayRes) response;
            // The response's ext value is broadcast as a HaiFuAmountEvent to other subscribers.
            EventBus.getDefault().post(new HaiFuAmountEvent(heilPayRes.getExt()));
            int recordCount = heilPayRes.getRecordCount();
            // Old items are dropped only when this page answers a pull-to-refresh; a load-more
            // page is appended to what is already shown.
            if (mSmartRefresh.isRefreshing()) {
                mHeilPayData.clear();
                mAdapter.notifyDataSetChanged();
            }
            ArrayList<HeilPayBean> data = heilPayRes.getData();
            // The offset grows by the page size, e.g. 0, then 10 after the first page, then 20
            // after the second.
            mDataSize += data.size();
            mAdapter.addData(data);
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }

            // item count includes the footer view
            if (mAdapter.getItemCount() == recordCount + 1) {
                mSmartRefresh.setLoadmoreFinished(true);
            }
            // With the footer counted, a count of 1 means no voucher rows, and only then is the
            // HaiFu block shown.
            mLlHaiFu.setVisibility((mAdapter.getItemCount() == 1) ? View.VISIBLE : View.GONE);
        } else if (haiFuDonationFrozenTask != null && haiFuDonationFrozenTask.match(response)) {
            // Freeze success builds the share content from the stored link, the title, the
            // formatted value message, the voucher icon and the chosen platform, and posts it for
            // an EventBus subscriber to perform the share.
            Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voucher);
            ShareWeChatEvent shareWeChatEvent = new ShareWeChatEvent();
            shareWeChatEvent.setTag(0);
            shareWeChatEvent.setActivity(getBaseActivity());
            shareWeChatEvent.setLink(mHtmlUrl);
            shareWeChatEvent.setTitle(getString(R.string.text_give_haifu_title));
            // String.valueOf on a double gives e.g. "50.0" for a value of 50, and that text fills
            // the message format.
            String haiFuValue = String.format(getString(R.string.text_give_haifu_message), String.valueOf(mHaiFuValue));
            shareWeChatEvent.setDesc(haiFuValue);
            shareWeChatEvent.setImgBitmap(imgBitmap);
            shareWeChatEvent.setShare_media(share_media);
            EventBus.getDefault().post(shareWeChatEvent);
            haiFuRefresh();
        } else if (haiFuCancelFrozenTask != null && haiFuCancelFrozenTask.match(response)) {
            haiFuRefresh();
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMesage) {
        super.onTaskError(taskId, errorCode, errorMesage);
        // Only list task errors are handled here: the guard and the refresh/load-more indicators
        // are reset and loaded items are kept.
        if (mHeilPayTask != null && mHeilPayTask.match(taskId)) {
            isRefreshHaiFu = true;
            if (mSmartRefresh.isRefreshing()) {
                mSmartRefresh.finishRefresh();
            }
            if (mSmartRefresh.isLoading()) {
                mSmartRefresh.finishLoadmore();
            }
            mLlHaiFu.setVisibility((mAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh re-enables load-more and restarts the offset at 0; if a list request is still
        // pending, requestHaiFu sends nothing, and the pending response then clears and refills
        // the list because the layout is still refreshing.
        mSmartRefresh.setLoadmoreFinished(false);
        mDataSize = 0;
        requestHaiFu(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more continues from the number of records loaded so far.
        requestHaiFu(mDataSize);
    }

    public static WalletHomeHaiFuFragment newInstance() {
        return new WalletHomeHaiFuFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also releases the UMShareAPI instance tied to the hosting activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(getBaseActivity()).release();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores full window opacity after the sell dialog, which dimmed it to 0.5, is
        // dismissed.
        setBackgroundAlpha(getBaseActivity(), 1);
    }

    @Override
    public void onDismissDialog() {
        // The sell dialog's own callback reloads the list from the start.
        haiFuRefresh();
    }


    @Subscribe
    public void onEvent(PaymentSuccessEvent paymentSuccessEvent) {
        haiFuRefresh();
    }

    @Subscribe
    public void onHaiFuEvent(HeiFuMarketEvent heiFuMarketEvent) {
        haiFuRefresh();
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        haiFuRefresh();
    }

    @Subscribe
    public void onEvent(PushEvent pushEvent) {
        // Only a push with this remind code whose message text contains the given fragment
        // triggers a reload; the message is matched as plain text, not parsed.
        if ("PUSH_MS_000003".equals(pushEvent.getRemindCode()) && pushEvent.getMessage().contains("\"model\":5")) {
            haiFuRefresh();
        }
    }


    @Subscribe
    public void onHaiFuDonation(HaiFuDonationEvent haiFuDonationEvent) {
        // Gifting stops with a toast when WeChat is missing, before any coupon, value or link is
        // stored.
        if (!UMShareAPI.get(getBaseActivity()).isInstall(getBaseActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort(R.string.cmd_not_install_wx);
            return;
        }
        couponNo = haiFuDonationEvent.getHeilPayBean().getCouponNo();
        mHaiFuValue = haiFuDonationEvent.getHeilPayBean().getValue();
        // The sign is the MD5 of the coupon number joined with the system code and sign key; it
        // goes into the receive-coupon page URL together with the coupon number and system code.
        String md5 = MD5Util.getMD5String(couponNo + "&YOUR_SYSTEM_CODE&YOUR_SIGN_KEY");
        mHtmlUrl = RuntimeConfig.PAY_BASE_URL + "/receiveCouponPage?couponNo=" + couponNo + "&systemCode=YOUR_SYSTEM_CODE&signMessage=" + md5;

        // The board offers only WeChat Moments and WeChat chat and serves just to pick a platform
        // through clickCallback; the actual share is posted later as ShareWeChatEvent.
        new ShareAction(getBaseActivity()).withText("hello").setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN).setShareboardclickCallback(clickCallback).open();
    }

    private ShareBoardlistener clickCallback = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The qualified this is needed because the parameter has the same name as the field.
            WalletHomeHaiFuFragment.this.share_media = share_media;
            frozenHaiFuVoucher();
        }
    };

    @Subscribe
    public void onHaiFuSellEvent(HaiFuSellEvent haiFuSellEvent) {
        HeilPayBean heilPayBean = haiFuSellEvent.getHeilPayBean();
        // A voucher with market status 2 and status 3 cannot be changed, status 5 leads to the
        // cancel-freeze confirmation, and any other status opens the sell dialog with that status.
        if (heilPayBean.getCouponMarketStatus() == 2 && heilPayBean.getStatus() == 3) {
            ToastUtils.toastShort(getString(R.string.text_not_modify));
            return;
        }
        if (heilPayBean.getStatus() == 5) {
            couponNo = haiFuSellEvent.getHeilPayBean().getCouponNo();
            cancelFrozenHaiFuVoucherDialog();
            return;
        }
        SellHeilPayDialog sellHeilPayDialog = new SellHeilPayDialog(getBaseActivity(), heilPayBean, heilPayBean.getStatus());
        sellHeilPayDialog.show();
        // Two listeners are set: the window-level dismiss restores opacity, and the dialog's own
        // callback reloads the list.
        sellHeilPayDialog.setOnDismissListener(this);
        setBackgroundAlpha(getBaseActivity(), 0.5f);
        sellHeilPayDialog.setOnDismissListenerDialog(this);

    }

    /**
     * 取消冻结确认弹窗
     */
    private void cancelFrozenHaiFuVoucherDialog() {
        // Confirm sends the cancel-freeze request for the couponNo stored by onHaiFuSellEvent and
        // closes the sheet; cancel only closes it.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_bottom_message, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getBaseActivity());
        dialog.setContentView(view);
        view.findViewById(R.id.tv_popu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_popu_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFrozenHaiFuVoucher();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestHaiFu(int startRecord) {
        // A new list request is skipped while the previous one has not finished.
        if (!isRefreshHaiFu) {
            return;
        }
        HeilPayReq heilPayReq = new HeilPayReq();
        heilPayReq.setType(1);
        // startRecord is a record offset, not a page number: 0 for the first page, mDataSize for
        // later ones.
        heilPayReq.setStartRecord(startRecord);
        mHeilPayTask = new HeilPayTask(heilPayReq, this);
        getBaseActivity().excuteTask(mHeilPayTask);
        // The guard is cleared after dispatch and reopened in onTaskSuccess or onTaskError.
        isRefreshHaiFu = false;
    }

    /**
     * 冻结海付
     */
    public void frozenHaiFuVoucher() {
        // Uses the couponNo stored by onHaiFuDonation; success posts the share event and reloads
        // the list.
        HaiFuDonationFrozenReq haiFuDonationFrozenReq = new HaiFuDonationFrozenReq();
        haiFuDonationFrozenReq.setCouponNo(couponNo);
        haiFuDonationFrozenTask = new HaiFuDonationFrozenTask(haiFuDonationFrozenReq, this);
        getBaseActivity().excuteTask(haiFuDonationFrozenTask);
    }

    /**
     * 取消冻结海付
     */
    public void cancelFrozenHaiFuVoucher() {
        HaiFuCancelFrozenReq haiFuCancelFrozenReq = new HaiFuCancelFrozenReq();
        // Uses the couponNo stored by onHaiFuSellEvent for a status 5 voucher; success reloads the
        // list.
        haiFuCancelFrozenReq.setCouponNo(couponNo);
        haiFuCancelFrozenTask = new HaiFuCancelFrozenTask(haiFuCancelFrozenReq, this);
        getBaseActivity().excuteTask(haiFuCancelFrozenTask);
    }

    /**
     * 刷新海付
     */
    public void haiFuRefresh() {
        // The null check skips clearing when initData has not yet created the list.
        if (mHeilPayData != null) {
            mHeilPayData.clear();
            mAdapter.notifyDataSetChanged();
            mSmartRefresh.setLoadmoreFinished(false);
        }
        mDataSize = 0;
        // Forcing the guard open makes the reload go out even while an earlier list request is
        // pending.
        isRefreshHaiFu = true;
        requestHaiFu(0);
    }

    /**
     * Changes the whole activity window's alpha: 1 is fully opaque and 0.5 dims it while the sell
     * dialog is shown.
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
