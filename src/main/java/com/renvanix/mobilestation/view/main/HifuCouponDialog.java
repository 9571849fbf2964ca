/*
 * Shows a full-screen coupon dialog. Its text fields are filled through the public setters after
 * construction. Its invite button appears only when the global Realm holds a system message for
 * the current account that has both an image and a link. The constructor binds the views, runs
 * that query and wires the buttons. The invite button opens a share board with the two WeChat
 * targets. Picking one posts a ShareWeChatEvent with the message's link, title, text and image URL
 * on the default EventBus for a subscriber to handle. The check button opens the wallet home
 * activity, and the close, check and invite buttons all dismiss the dialog through cancel().
 */
package com.renvanix.mobilestation.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.event.ShareWeChatEvent;
import com.renvelia.wallet.view.activity.WalletHomeHaiFuActivity;
import com.renvanix.mobilestation.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

public class HifuCouponDialog extends Dialog {

    /**
     * Used to resolve strings and to start activities; share() also casts it to Activity for the
     * install check and the share board, so the dialog needs an Activity context for sharing.
     */
    private Context mContext;

    private ImageView mIvClose;
    private TextView mTvCouponTitle1;
    private TextView mTvCouponTitle2;
    private TextView mTvTotalAmount1;
    private TextView mTvTotalAmount2;
    private TextView mTvCurr1;
    private TextView mTvCurr2;
    private TextView mTvUseDetail;
    private Button mBtnInvite;
    private Button mBtnCheck;
    private TextView mTvValidDetail1;
    private TextView mTvValidDetail2;


    public HifuCouponDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.mContext = context;
        // The layout must be set before initView(), because every findViewById there searches this
        // content view.
        setContentView(R.layout.dialog_hifu_coupon);
        setCancelable(true);
        initView();
    }

    private void initView() {
        mTvCouponTitle1 = this.findViewById(R.id.tv_coupon_title1);
        mTvCouponTitle2 = this.findViewById(R.id.tv_coupon_title2);
        mTvTotalAmount1 = this.findViewById(R.id.tv_total_amount1);
        mTvTotalAmount2 = this.findViewById(R.id.tv_total_amount2);
        mTvValidDetail1 = this.findViewById(R.id.tv_valid_detail1);
        mTvValidDetail2 = this.findViewById(R.id.tv_valid_detail2);
        mTvCurr1 = this.findViewById(R.id.tv_curr1);
        mTvCurr2 = this.findViewById(R.id.tv_curr2);
        mTvUseDetail = this.findViewById(R.id.tv_use_detail);
        mBtnInvite = this.findViewById(R.id.btn_invite);
        mBtnCheck = this.findViewById(R.id.btn_check);
        mIvClose = this.findViewById(R.id.iv_close);

        // Runs after mBtnInvite is bound, because the query result decides that button's
        // visibility and click handler.
        doShare();

        // Opens the wallet home screen from the dialog's context, then dismisses the dialog.
        mBtnCheck.setOnClickListener(view -> {
            mContext.startActivity(new Intent(mContext, WalletHomeHaiFuActivity.class));
            cancel();
        });

        mIvClose.setOnClickListener(view -> {
            cancel();
        });
    }

    private void doShare() {
        Realm realm = AppContext.getGlobalRealm();
        // Selects messages addressed to the current account's user name with isImage and isLink
        // both equal to 1, sorted oldest first by msgTime, so first() is the earliest match.
        RealmResults<SystemMessage> findAll =
                realm
                        .where(SystemMessage.class)
                        .equalTo("_to", AppContext.getInstance().getAccountUserName())
                        .equalTo("isImage", 1)
                        .equalTo("isLink", 1)
                        .findAllSorted("msgTime", Sort.ASCENDING);
        if (findAll == null) {
            mBtnInvite.setVisibility(View.GONE);
            return;
        } else {
            // With no match yet, the button stays hidden and a change listener waits for the
            // results to update; on a change it shows the button for the first result.
            if (findAll.size() == 0) {
                mBtnInvite.setVisibility(View.GONE);
                findAll.addChangeListener(new RealmChangeListener<RealmResults<SystemMessage>>() {
                    @Override
                    public void onChange(RealmResults<SystemMessage> element) {
                        if (element != null) {
                            doShare(element.first());
                        }
                    }
                });
            } else {
                // At least one match exists, so the earliest message becomes the share content.
                doShare(findAll.first());
            }
        }

        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Shows the invite button and binds it to the given message; a null message hides the button
     * instead.
     */
    private void doShare(SystemMessage systemMessage) {
        if (systemMessage != null) {
            mBtnInvite.setVisibility(View.VISIBLE);
            mBtnInvite.setOnClickListener(view -> {
                share(systemMessage);
                cancel();
            });
        } else {
            mBtnInvite.setVisibility(View.GONE);
        }
    }


    /**
     * The setters write straight into views bound in the constructor, so they work at any time
     * after construction.
     */
    public void setCouponTitle1(String couponTitle1) {
        mTvCouponTitle1.setText(couponTitle1);
    }

    public void setCouponTitle2(String couponTitle2) {
        mTvCouponTitle2.setText(couponTitle2);
    }

    /**
     * The amount is shown as a plain integer with no formatting; for example, 50 shows as "50"
     * next to the currency code.
     */
    public void setTotalAmount1(String currCode, int amount) {
        mTvCurr1.setText(currCode);
        mTvTotalAmount1.setText(String.valueOf(amount));
    }

    /**
     * The number is substituted into the valid-date string resource, the same way setValidDetail2
     * does for the second coupon.
     */
    public void setValidDetail1(int date) {
        mTvValidDetail1.setText(mContext.getString(R.string.hifu_register_valid_date, date));
    }


    public void setValidDetail2(int date) {
        mTvValidDetail2.setText(mContext.getString(R.string.hifu_register_valid_date, date));
    }

    public void setTotalAmount2(String currCode, int amount) {
        mTvCurr2.setText(currCode);
        mTvTotalAmount2.setText(String.valueOf(amount));
    }

    /**
     * The rate and the currency code are passed, in that order, as the format arguments of the
     * use-detail string.
     */
    public void setUseDetail(int rate, String currCode) {
        mTvUseDetail.setText(mContext.getString(R.string.hifu_use_detail, rate, currCode));
    }

    /**
     * Leaves a toast and returns when WeChat is not installed, so the share board only opens when
     * the app is present.
     */
    private void share(SystemMessage systemMessage) {
        // 安装判断
        if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort(R.string.cmd_not_install_wx);
            return;
        }

        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(mContext.getString(R.string.cmd_select_to_share))
                .setIndicatorVisibility(false);
        // The board lists WeChat Moments and WeChat chat; the chosen platform travels in the event
        // so the subscriber knows where to share.
        new ShareAction((Activity) mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                        try {
                            ShareWeChatEvent event = new ShareWeChatEvent();
                            // Tag 1 and the activity are set together with the content fields; the
                            // subscriber receives all of them in one event.
                            event.setTag(1);
                            event.setActivity((Activity) mContext);
                            event.setLink(systemMessage.getUrl());
                            event.setTitle(systemMessage.getTitle());
                            event.setDesc(systemMessage.getMessage());
                            event.setImgUrl(systemMessage.getImageUrl());
                            event.setShare_media(platform);
                            // Any exception while building or posting the event is caught and
                            // printed, so a failed share does not propagate out of the board
                            // callback.
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).open(config);
    }
}
