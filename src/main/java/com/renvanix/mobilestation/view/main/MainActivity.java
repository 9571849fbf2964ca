/*
 * Home screen shown after login. It binds the toolbar, the navigation drawer (which hosts a
 * PersonalCenterFragment), the module tiles and an order-number search box, and routes clicks to
 * other activities. initData reads the user type and UserBean from AppContext and calls
 * serviceSharing, which fills `strings` with the enabled module codes. Those codes decide the
 * float-window service, the role tiles and how a chat launch intent is routed. The activity and a
 * ShareWeChatUtils instance are registered on EventBus in initListener and unregistered in
 * onDestroy. Each PushEvent is parsed by its remind code, stored in Realm, raised as a
 * notification and reflected in the bubble counts.
 */
package com.renvanix.mobilestation.view.main;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.view.main.CityExpressMainActivity;
import com.renvelia.common.GPSManager;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvelia.global.common.bean.message.AcceptOrderMsg;
import com.renvelia.global.common.bean.message.NewHaiFuVoucherMsg;
import com.renvelia.global.common.bean.message.OrderTrackBean;
import com.renvelia.global.common.bean.message.OrderTrackMsg;
import com.renvelia.global.common.bean.message.PayNeedMsg;
import com.renvelia.global.common.bean.message.RegisterCouponSumInfoBean;
import com.renvelia.global.common.bean.message.RewardMsg;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.common.bean.message.VerificationMsg;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.ChangeHeadPhotoEvent;
import com.renvelia.global.event.NoticeNumberEvent;
import com.renvelia.global.event.OpenRealNameVerifiedEvent;
import com.renvelia.global.event.OpenToAccountDetailEvent;
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.event.OpenToChatMainEvent;
import com.renvelia.global.event.OpenToGroupChatEvent;
import com.renvelia.global.event.OrderTrackEvent;
import com.renvelia.global.event.PickupAnswerNoticeEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.global.event.VerificationMsgEvent;
import com.renvelia.global.widget.GlideCircleTransform;
import com.renvelia.order.system.bean.OrderQueryRes;
import com.renvelia.order.system.events.UpdateAttentionEvent;
import com.renvelia.order.system.network.request.QueryOrderByBusiNoRequest;
import com.renvelia.order.system.network.response.OrderListResponse;
import com.renvelia.order.system.network.task.QueryOrderByBusiNoTask;
import com.renvelia.order.view.FreightInquiryActivity;
import com.renvelia.order.view.MyAttentionActivity;
import com.renvelia.order.view.implement.MapOrderExecutionDetailsActivity;
import com.renvelia.order.view.myorder.NewMyOrderActivity;
import com.renvelia.order.view.nmake.NCityExpressMakeOrderActivity;
import com.renvelia.order.view.nmake.NMakeOrderActivity;
import com.renvelia.system.event.MiConfirmBiddingEvent;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.view.main.MiStationMainActivity;
import com.renvelia.tcys.view.main.TcYsMainActivity;
import com.renvelia.wallet.system.utils.BindStatusCheckUtils;
import com.orhanobut.logger.Logger;
import com.renvanix.chat.IM;
import com.renvanix.chat.activity.ChatMainActivity;
import com.renvanix.chat.activity.chat.ChatActivity;
import com.renvanix.chat.system.event.LoginOffEvent;
import com.renvanix.chat.system.xmpp.core.ServiceManager;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.application.MobileStationApplicationLike;
import com.renvanix.mobilestation.system.events.BubbleNumberChangeEvent;
import com.renvanix.mobilestation.system.utils.ShareWeChatUtils;
import com.renvanix.mobilestation.system.widget.ObservableScrollView;
import com.renvanix.mobilestation.view.message.SystemMessageActivity;
import com.renvanix.mobilestation.view.personalcenter.PersonalCenterFragment;
import com.renvanix.mobilestation.view.personalcenter.StarLevelView;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemDelegateResultListener;
import com.renvanix.mobilestation.view.points.MemberLevelActivity;
import com.renvanix.mobilestation.view.points.MemberPointsActivity;
import com.renvanix.mobilestation.view.register.RealNameVerifiedActivity;
import com.renvanix.mobilestation.view.register.UpgradeAccountActivity;
import com.renvanix.mobilestation.view.userinfo.FeedbackActivity;
import com.renvanix.mobilestation.view.userinfo.PersonalCenterActivity;
import com.renvanix.mobilestation.view.userinfo.SettingActivity;
import com.renvanix.mobilestation.windows.FloatWindowService;

import ezy.assist.compat.SettingsCompat;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the screen, the activity serves as the click listener for every tile and drawer
 * button, the scroll listener for the main scroll view, and the editor-action listener for the
 * search box.
 */
public class MainActivity extends BaseAppActivity implements View.OnClickListener, ObservableScrollView.OnScrollListener, TextView.OnEditorActionListener {

    private DrawerLayout mDrawer;
    private Button mMyWallet;
    private Button mMyCollection;
    private Button mRealName;
    private Button mMyFeedback;
    private Button mMySetting;
    private Button mWexin;
    private View mHeaderMain;
    private ImageView mHeader;
    private TextView mPhoneNum;
    private TextView mAccountName;
    private TextView mTvMembershipLevel;
    private TextView mTvMembershipPoints;
    private Toolbar mToolbar;
    private ObservableScrollView mObservableScrollView;
    private TextView mUserOrder;
    private TextView mFreightInspection;
    private EditText mSearch;
    private TextView mMyReceiver;
    private TextView mMySend;
    private TextView mJoin;
    private ImageView mCourier;
    private ImageView miStation;
    private ImageView mDriver;
    private View driver;
    private View mNewsAndShare;
    private Button mNews;
    private Button mShare;
    private ImageView mCityExpress;
    private ImageView mCitySpecialDelivery;
    private ImageView mCityTransportation;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always falls outside the 1000 ms window.
     */
    private long exitTime;
    /**
     * Drawable resources that initData tints one by one with the textview_txt_color state list.
     */
    private int[] mDrawables = {R.drawable.icon_my_wallet_normal, R.drawable.ico_my_collection_normal, R.drawable.icon_vf_real_name_normal, R.drawable.icon_feedback_normal, R.drawable.icon_setting_normal, R.drawable.icon_weixin};
    /**
     * User type read from SharedPreferences and compared with UserType values. It defaults to the
     * personal type when no value is stored.
     */
    private int mUserType;
    /**
     * Last state passed to startAnimation for the news/share bar. It lets the code skip calls that
     * repeat the current state.
     */
    private boolean isScroll;
    /**
     * Fraction reached by the last news/share fade. It scales both the duration and the alpha
     * change of the next fade, and stays 1.0 before KitKat because no update listener is attached
     * there.
     */
    private float mStartAlpha = 1.0f;
    /**
     * Module codes from the user's MobileMoudleRel list whose isOn is 1, built by serviceSharing.
     * An empty list disables the float window and the courier, station and driver tiles.
     */
    private List<String> strings;
    /**
     * Created on first use and then reused. Each show() call builds a new dialog from the same
     * builder.
     */
    private AlertDialog.Builder floatWinBuilder;
    /**
     * Badge showing the number of unread SystemMessage rows for the current account.
     */
    private TextView mBubble;
    /**
     * Most recent order-number search task. onTaskSuccess uses it to recognise which response
     * belongs to the search.
     */
    private QueryOrderByBusiNoTask queryOrderListTask;
    private ShareWeChatUtils mShareWeChatUtils;
    /**
     * Badge on the received-orders entry, counting distinct orders that have type "2" track
     * messages.
     */
    private TextView mBubleReceiver;
    /**
     * Badge on the sent-orders entry, counting distinct orders that have type "1" track messages.
     */
    private TextView mBubbleSend;
    private StarLevelView mStarLevelView;

    /**
     * Receivers of forwarded activity results and of UpdateAttentionEvent notifications, called in
     * the order they were added.
     */
    private List<OnItemDelegateResultListener> mOnItemDelegateResultListeners = new ArrayList<>();

    /**
     * Adds a result listener. A null listener is ignored, and a listener added twice is called
     * twice. Nothing removes listeners, so they stay for the life of the activity.
     */
    public void addOnItemDelegateResultListener(OnItemDelegateResultListener onItemDelegateResultListener) {
        if (onItemDelegateResultListener != null) {
            mOnItemDelegateResultListeners.add(onItemDelegateResultListener);
        }
    }

    /**
     * Binds every view by id and installs the toolbar as the action bar with its title hidden. The
     * drawer toggle is created with its indicator disabled, so the navigation icon comes from
     * updateHederIcon and the toolbar click handler from initListener. The sidebar fragment is
     * loaded last.
     */
    @Override
    protected void initView() {
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mMyWallet = (Button) findViewById(R.id.nav_my_wallet);
        mMyCollection = (Button) findViewById(R.id.nav_my_collection);
        mRealName = (Button) findViewById(R.id.nav_real_name);
        mMyFeedback = (Button) findViewById(R.id.nav_my_feedback);
        mMySetting = (Button) findViewById(R.id.nav_my_setting);
        mWexin = (Button) findViewById(R.id.nav_wexin);
        mHeaderMain = findViewById(R.id.nav_header_main);
        mHeader = (ImageView) findViewById(R.id.img_header);
        mPhoneNum = (TextView) findViewById(R.id.tv_phone_num);
        mAccountName = (TextView) findViewById(R.id.tv_account_name);
        mTvMembershipLevel = (TextView) findViewById(R.id.tv_membership_level);
        mTvMembershipPoints = (TextView) findViewById(R.id.tv_membership_points);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mObservableScrollView = (ObservableScrollView) findViewById(R.id.observable_scroll_view);
        mUserOrder = (TextView) findViewById(R.id.tv_user_order);
        mFreightInspection = (TextView) findViewById(R.id.tv_freight_inspection);
        mCityExpress = (ImageView) findViewById(R.id.iv_city_express);
        mCitySpecialDelivery = (ImageView) findViewById(R.id.iv_city_special_delivery);
        mCityTransportation = (ImageView) findViewById(R.id.iv_city_transportation);
        mSearch = (EditText) findViewById(R.id.et_search);
        mMyReceiver = (TextView) findViewById(R.id.tv_my_receiver);
        mMySend = (TextView) findViewById(R.id.tv_my_send);
        mJoin = (TextView) findViewById(R.id.tv_join);
        mCourier = (ImageView) findViewById(R.id.iv_courier);
        miStation = (ImageView) findViewById(R.id.iv_mi_station);
        mDriver = (ImageView) findViewById(R.id.iv_driver);
        driver = findViewById(R.id.tv_driver);
        mNewsAndShare = findViewById(R.id.ll_news_and_share);
        mBubble = (TextView) findViewById(R.id.tv_bubble_bg);
        mBubleReceiver = (TextView) findViewById(R.id.tv_bubble_receiver);
        mBubbleSend = (TextView) findViewById(R.id.tv_bubble_send);
        mNews = (Button) findViewById(R.id.btn_news);
        mShare = (Button) findViewById(R.id.btn_share);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle is still added as a drawer listener so it receives drawer open and close
        // callbacks. syncState aligns it with the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        mStarLevelView = (StarLevelView) findViewById(R.id.star_level);

        loadSidebar();
    }

    /**
     * Puts a new PersonalCenterFragment into the drawer container. commitAllowingStateLoss lets
     * the commit go through even after the activity state has been saved, at the risk of the
     * transaction not being restored.
     */
    private void loadSidebar() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame_content_drawer, new PersonalCenterFragment());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Subscribes this activity to EventBus and creates and subscribes the ShareWeChatUtils helper,
     * then wires every clickable view to onClick. Both subscriptions are undone in onDestroy.
     */
    @Override
    protected void initListener() {
        EventBus.getDefault().register(this);
        // The helper is stored in a field so onDestroy can unregister the same instance.
        EventBus.getDefault().register(mShareWeChatUtils = new ShareWeChatUtils());
        mHeaderMain.setOnClickListener(this);
        mRealName.setOnClickListener(this);
        mMyWallet.setOnClickListener(this);
        mMyCollection.setOnClickListener(this);
        mMyFeedback.setOnClickListener(this);
        mMySetting.setOnClickListener(this);
        mWexin.setOnClickListener(this);
        mFreightInspection.setOnClickListener(this);
        mCityExpress.setOnClickListener(this);
        mCitySpecialDelivery.setOnClickListener(this);
        mCityTransportation.setOnClickListener(this);
        mMyReceiver.setOnClickListener(this);
        mMySend.setOnClickListener(this);
        mBubleReceiver.setOnClickListener(this);
        mBubbleSend.setOnClickListener(this);
        mJoin.setOnClickListener(this);
        mCourier.setOnClickListener(this);
        miStation.setOnClickListener(this);
        mDriver.setOnClickListener(this);
        mNews.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mObservableScrollView.setOnScrollListener(this);
        mTvMembershipLevel.setOnClickListener(this);
        mTvMembershipPoints.setOnClickListener(this);
        // This handler is set after the drawer toggle was built, so it is the one that runs on a
        // navigation tap. It only opens the drawer and never closes it; closing is left to the
        // back key or a swipe.
        mToolbar.setNavigationOnClickListener(v -> {
            if (!mDrawer.isDrawerOpen(GravityCompat.START)) {
                mDrawer.openDrawer(GravityCompat.START);
            }
        });
        mSearch.setOnEditorActionListener(this);
    }

    /**
     * Sets up the screen from the cached user. A company user without company info is logged out
     * before anything else runs. Otherwise serviceSharing builds the module codes, the header
     * texts and avatar are filled, launch extras are routed, the badges are counted, the float
     * window is started, and the drawer icons and star level are updated.
     */
    @Override
    protected void initData() {
        mUserType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // A company account needs getCompanyInfoList, because the account-name line below reads
        // from it. Without it the user is logged out and the method returns.
        if (mUserType == UserType.COMPANY.getTypeValue()) {
            if (AppContext.getInstance().getUserBean() == null || AppContext.getInstance().getUserBean().getCompanyInfoList() == null) {
                ToastUtils.toastShort(R.string.user_message_error_txt);
                MobileStationApplicationLike.getMobileStationApplication().logout();
                return;
            }
        }
        // Must run before anything that reads `strings`, which includes the chat routing,
        // openFloatWinService and the role tiles. It also logs the user out when there is no
        // UserBean, which is why the method returns just after it.
        serviceSharing();
        if (AppContext.getInstance().getUserBean() == null) {
            return;
        }
        mPhoneNum.setText(AppContext.getInstance().getUserBean().getTelephone());
        // A personal user shows the account user name. A company user shows the company account
        // name, and the order entry switches to the business wording.
        if (mUserType == UserType.PERSONAL.getTypeValue()) {
            mAccountName.setText(AppContext.getInstance().getAccountUserName());
        } else {
            mAccountName.setText(AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
            mUserOrder.setText(R.string.business_place_order_txt);
        }
        updateHederIcon();
        // A "type" extra opens chat. If any module is enabled, all extras go to ChatMainActivity.
        // Otherwise only type 1 goes straight to ChatActivity, started with
        // FLAG_ACTIVITY_NEW_TASK, and a missing bundle cancels it.
        if (getIntent().hasExtra("type")) {
            if (strings.size() > 0) {
                Bundle bundle = getIntent().getExtras();
                Intent intent = new Intent(this, ChatMainActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                int type = getIntent().getIntExtra("type", 0);
                if (type == 1) {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle == null) return;
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }

        // The "order_reciver" extra holds a class name in this package. That class is started as
        // an explicit activity, so a push can open a chosen screen on top of this one.
        String broadcastIntent = getIntent().getStringExtra("order_reciver");
        if (broadcastIntent != null) {
            Intent pushSend = new Intent();
            pushSend.setClassName(this, broadcastIntent);
            startActivity(pushSend);
        }

        showBubbleNumber();
        showOrderTrackNumber();

        // Starts the float window only when at least one module is enabled. The service is stopped
        // again in onDestroy.
        openFloatWinService();

        // The real-name button is shown while the account has no real name.
        // RealNameVerifiedStateEvent can also show it later.
        if (TextUtils.isEmpty(AppContext.getInstance().getAccountRealName())) {
            mRealName.setVisibility(View.VISIBLE);
        }

        // Applies the textview_txt_color state list as a tint to the drawable of each resource in
        // mDrawables.
        for (int drawable : mDrawables) {
            DrawableCompat.setTintList(ContextCompat.getDrawable(this, drawable), ContextCompat.getColorStateList(this, R.color.textview_txt_color));
        }
        updateLevel();
    }

    /**
     * Shows the real-name button when the event carries state 1. Any other state leaves the button
     * as it is. No thread mode is given, so EventBus calls this on the thread that posted the
     * event.
     */
    @Subscribe
    public void onEvent(RealNameVerifiedStateEvent realNameVerifiedStateEvent) {
        if (realNameVerifiedStateEvent.getState() == 1) {
            mRealName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns at once when no module is enabled. Otherwise it starts FloatWindowService and
     * requests the overlay permission through SettingsCompat. If the permission is still missing
     * afterwards, it shows the dialog that leads to the system setting.
     */
    private void openFloatWinService() {
        if (strings.size() <= 0) return;
        startService(FloatWindowService.getIntent(getApplication()));
        SettingsCompat.setDrawOverlays(this, true);
        if (!SettingsCompat.canDrawOverlays(this)) {
            showOpenFloatWindowDialog();
        }
    }

    /**
     * 打开浮动窗口权限Dialog
     */
    public void showOpenFloatWindowDialog() {
        // The builder is created once. Its positive button dismisses the dialog and opens the
        // overlay-permission settings through SettingsCompat.manageDrawOverlays.
        if (floatWinBuilder == null) {
            floatWinBuilder = new AlertDialog.Builder(this);
            floatWinBuilder.setTitle(getResources().getString(R.string.tips_txt));
            floatWinBuilder.setMessage("需要开启浮动窗口权限,立即去设置");
            floatWinBuilder.setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                SettingsCompat.manageDrawOverlays(this);
            });
        }
        floatWinBuilder.show();
    }

    /**
     * Reacts to the IM connection reporting a login elsewhere by showing the off-line toast and
     * logging out of the application.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOffEvent loginOffEvent) {
        // The subscription already runs on the main thread, so runOnUiThread runs the block
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toastShort(getString(R.string.off_line_tip));
                MobileStationApplicationLike.getMobileStationApplication().logout();
            }
        });
    }

    /**
     * Opens the real-name verification screen. The drawer's real-name button posts this event
     * instead of starting the activity itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenRealNameVerifiedEvent openRealNameVerifiedEvent) {
        Intent intent = new Intent(this, RealNameVerifiedActivity.class);
        startActivity(intent);
    }

    /**
     * Handles one push message. Its JSON body is parsed into a message bean chosen by the remind
     * code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent pushEvent) {
        LogCat.d(LOG_TAG, "---event:" + JSON.toJSONString(pushEvent));
        String jsonData = pushEvent.getMessage();
        // Remind code "-1" carries badge-number changes only. PUSH_GPS_000002 is re-posted as a
        // NoticeNumberEvent, and the method returns before touching the bubble counter, Realm or
        // notifications.
        if("-1".equals(pushEvent.getRemindCode())) {
            //角标数字变化
            LogCat.d(LOG_TAG, "---event pushType:" + pushEvent.getRemindCode());
            switch (pushEvent.getPushType()) {
                case "PUSH_GPS_000002":
                    NoticeNumberEvent noticeNumberEvent = JSON.parseObject(jsonData, NoticeNumberEvent.class);
                    // 发送角标数字变化的消息
                    EventBus.getDefault().post(noticeNumberEvent);
                    break;
            }
            return;
        }
        // Every remind code except "3" adds one to SP_BUBBLE_NUMBER up front. Codes this switch
        // does not handle subtract it again in their default branch. For example, code "X" goes 5
        // → 6 → 5, so the stored count only grows for handled messages.
        if (!pushEvent.getRemindCode().equalsIgnoreCase("3")) {
            //小气泡
            SPUtils.putInt(SystemDefine.SP_BUBBLE_NUMBER, SPUtils.getInt(SystemDefine.SP_BUBBLE_NUMBER, 0) + 1);
        }
        LogCat.d(LOG_TAG, "---event remindCode:" + pushEvent.getRemindCode());
        String message = "";
        // One Realm instance serves the whole switch and is closed after it.
        Realm realm = AppContext.getGlobalRealm();
        switch (pushEvent.getRemindCode()) {
            // Wallet payment request: the message text is built from the booking number. It is
            // stored under the push message id, so copyToRealmOrUpdate replaces an earlier row
            // with the same id instead of adding a second one.
            case "PUSH_PAY_000001":
                //钱包支付
                PayNeedMsg payNeedMsg = JSON.parseObject(jsonData, PayNeedMsg.class);
                SystemMessage systemMessage = new SystemMessage();
                systemMessage.setId(pushEvent.getMessageId());
                message = getString(R.string.push_pay_message, payNeedMsg.getBookbusino());
                systemMessage.setMessage(message);
                systemMessage.setMsgTime(DateUtils.str2Date(payNeedMsg.getMsgTime()));
                systemMessage.setRemindCode(pushEvent.getRemindCode());
                systemMessage.set_to(AppContext.getInstance().getAccountUserName());
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(systemMessage);
                realm.commitTransaction();
                sendNotification(message);
                break;
            // Order accepted: the same JSON is stored as a SystemMessage and also parsed as a
            // PickupAnswerNoticeEvent, which is posted for other subscribers.
            case "PUSH_CS_ORDER_000001":
                AcceptOrderMsg acceptOrderMsg = JSON.parseObject(jsonData, AcceptOrderMsg.class);
                SystemMessage systemMessage2 = new SystemMessage();
                systemMessage2.setId(pushEvent.getMessageId());
                message = getString(R.string.push_orders_message, acceptOrderMsg.getBookbusino(), acceptOrderMsg.getRegisterType(), acceptOrderMsg.getRealName());
                systemMessage2.setMessage(message);
                systemMessage2.setMsgTime(DateUtils.str2Date(acceptOrderMsg.getMsgTime()));
                systemMessage2.setRemindCode(pushEvent.getRemindCode());
                systemMessage2.set_to(AppContext.getInstance().getAccountUserName());
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(systemMessage2);
                realm.commitTransaction();

                PickupAnswerNoticeEvent pickupAnswerNoticeEvent = JSON.parseObject(jsonData, PickupAnswerNoticeEvent.class);
                // 发送接单消息
                EventBus.getDefault().post(pickupAnswerNoticeEvent);
                sendNotification(message);
                break;
            case "PUSH_MS_000002":
                //返现奖励
                RewardMsg rewardMsg = JSON.parseObject(jsonData, RewardMsg.class);
                SystemMessage systemMessage3 = new SystemMessage();
                systemMessage3.setId(pushEvent.getMessageId());
                // Reward type "1" names the sending user and type "2" names the receiving user.
                // Any other type leaves message as "", and that empty text is still stored and
                // notified.
                if ("1".equals(rewardMsg.getType())) {
                    message = getString(R.string.push_reward_message_one, rewardMsg.getgFUserFromName(), rewardMsg.getAmount(), rewardMsg.getCurrencyName());
                } else if ("2".equals(rewardMsg.getType())) {
                    message = getString(R.string.push_reward_message_two, rewardMsg.getgFUserToName(), rewardMsg.getAmount(), rewardMsg.getCurrencyName());
                }
                systemMessage3.setMessage(message);
                systemMessage3.setMsgTime(DateUtils.str2Date(rewardMsg.getNotifyTime()));
                systemMessage3.setRemindCode(pushEvent.getRemindCode());
                systemMessage3.set_to(AppContext.getInstance().getAccountUserName());
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(systemMessage3);
                realm.commitTransaction();
                sendNotification(message);
                break;
            case "PUSH_MS_000003":
            case "PUSH_SH_000001":
                //短信验证码
                VerificationMsg verificationMsg = JSON.parseObject(jsonData, VerificationMsg.class);
                String content = verificationMsg.getSmsContent();
                SystemMessage systemMessage4 = new SystemMessage();
                systemMessage4.setId(pushEvent.getMessageId());
                systemMessage4.setMessage(content);
                systemMessage4.setMsgTime(DateUtils.str2Date(verificationMsg.getNotifyTime()));
                systemMessage4.setRemindCode(pushEvent.getRemindCode());
                systemMessage4.set_to(AppContext.getInstance().getAccountUserName());
                systemMessage4.setDeliverO2id(verificationMsg.getDeliverO2id());
                systemMessage4.setDeliverName(verificationMsg.getDeliverName());
                systemMessage4.setBusiBookNo(verificationMsg.getBusiBookNo());
                systemMessage4.setUrl(verificationMsg.getUrl());
                systemMessage4.setModel(verificationMsg.getModel());
                if (verificationMsg.getIsLink() != null) {
                    systemMessage4.setIsLink(verificationMsg.getIsLink());
                }
                if (verificationMsg.getIsTop() != null && verificationMsg.getIsTop() == 1) {
                    systemMessage4.setIsTop(verificationMsg.getIsTop());
                    systemMessage4.setTopStartTime(verificationMsg.getTopStartTime());
                    systemMessage4.setTopEndTime(verificationMsg.getTopEndTime());
                }
                if (verificationMsg.getIsImage() != null && verificationMsg.getIsImage() == 1) {
                    systemMessage4.setIsImage(verificationMsg.getIsImage());
                    systemMessage4.setImageUrl(verificationMsg.getImageUrl());
                }
                systemMessage4.setTitle(verificationMsg.getTitle());
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(systemMessage4);
                realm.commitTransaction();
                // The code is passed on so the notification shows it as content info.
                sendNotification(content, verificationMsg.getCode());
                String model = verificationMsg.getModel();
                // With no model, handling ends after storage and notification. With a model, a
                // VerificationMsgEvent is posted before the model-specific events below.
                if (TextUtils.isEmpty(model)) {
                    break;
                }
                VerificationMsgEvent verificationMsgEvent = JSON.parseObject(jsonData, VerificationMsgEvent.class);
                EventBus.getDefault().post(verificationMsgEvent);
                switch (model) {
                    case "10":
                        String busiBookNo = verificationMsg.getBusiBookNo();
                        // Model "10" with a booking number starting with "M" records the
                        // broadcast_bidding flag and posts MiConfirmBiddingEvent. Any other number
                        // falls through to the model "11" handling.
                        if(busiBookNo.startsWith("M")) {
                            SPUtils.putString("broadcast_bidding", "broadcast_bidding");
                            MiConfirmBiddingEvent event = new MiConfirmBiddingEvent(model, verificationMsgEvent.getBusiBookNo());
                            EventBus.getDefault().post(event);
                            break;
                        }
                        // other order numbers are handled like model "11"
                    case "11":
                        OrderStatusChangeEvent orderStatusChangeEvent = new OrderStatusChangeEvent();
                        // Models "11" and non-"M" "10" tell listeners about an order status change
                        // with the value 26.
                        orderStatusChangeEvent.setOrderStatus(26);
                        EventBus.getDefault().post(orderStatusChangeEvent);
                        break;
                }
                break;
            // Order track messages did not add to SP_BUBBLE_NUMBER above. They are inserted
            // asynchronously with copyToRealm (insert, not update), and OrderTrackEvent is posted
            // only once the write succeeds, so showOrderTrackNumber counts the new row.
            case "3":
                OrderTrackBean orderTrackBean = JSON.parseObject(jsonData, OrderTrackBean.class);
                OrderTrackMsg orderTrackMsg = new OrderTrackMsg();
                orderTrackMsg.setBusiBookNo(orderTrackBean.getBusiBookNo());
                orderTrackMsg.setMsg(orderTrackBean.getMsg());
                orderTrackMsg.setNotifyTime(orderTrackBean.getNotifyTime());
                orderTrackMsg.setType(orderTrackBean.getType());
                orderTrackMsg.setAccountId(orderTrackBean.getAccountId());
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealm(orderTrackMsg);
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new OrderTrackEvent());
                    }
                });
                break;
            // Voucher pushes branch again on their own model. Model 2 is stored and notified like
            // the other system messages. Model 3 shows the coupon dialog without storing anything.
            // Other models undo the bubble increment.
            case "PUSH_ZF_000001":
                NewHaiFuVoucherMsg newHaiFuVoucherMsg = JSON.parseObject(jsonData, NewHaiFuVoucherMsg.class);
                Logger.e("model: " + newHaiFuVoucherMsg.getModel());
                switch (newHaiFuVoucherMsg.getModel()) {
                    case 2:
                        //城际发券成功
                        SystemMessage systemMessage5 = new SystemMessage();
                        systemMessage5.setId(pushEvent.getMessageId());
                        systemMessage5.setRemindCode(pushEvent.getRemindCode());
                        systemMessage5.set_to(AppContext.getInstance().getAccountUserName());
                        message = newHaiFuVoucherMsg.getSmsContent();
                        systemMessage5.setMessage(message);
                        systemMessage5.setMsgTime(DateUtils.str2Date(newHaiFuVoucherMsg.getNotifyTime()));
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(systemMessage5);
                        realm.commitTransaction();
                        sendNotification(message);
                        break;
                    case 3:
                        //登陆发优惠券
                        List<RegisterCouponSumInfoBean> registerCouponSumInfoBeans = newHaiFuVoucherMsg.getRegisterCouponSumInfoBeanList();
                        if (registerCouponSumInfoBeans != null) {
                            HifuCouponDialog hifuCouponDialog = new HifuCouponDialog(this);
                            // Coupon beans of type 1 fill the first slot of the dialog and type 2
                            // the second, plus its usage line. Other types are skipped. If two
                            // beans share a type, the later one overwrites the earlier.
                            for (RegisterCouponSumInfoBean bean : registerCouponSumInfoBeans) {
                                if (bean.getType() == 1) {
                                    hifuCouponDialog.setCouponTitle1(bean.getTitle());
                                    hifuCouponDialog.setValidDetail1(bean.getValidDay());
                                    hifuCouponDialog.setTotalAmount1("￥", bean.getTotalAmount());
                                } else if (bean.getType() == 2) {
                                    hifuCouponDialog.setCouponTitle2(bean.getTitle());
                                    hifuCouponDialog.setValidDetail2(bean.getValidDay());
                                    hifuCouponDialog.setTotalAmount2("￥", bean.getTotalAmount());
                                    hifuCouponDialog.setUseDetail(bean.getValue(), bean.getTotalCountRemark());
                                }
                            }
                            hifuCouponDialog.show();
                        }
                        break;
                    default:
                        SPUtils.putInt(SystemDefine.SP_BUBBLE_NUMBER, SPUtils.getInt(SystemDefine.SP_BUBBLE_NUMBER, 0) - 1);
                        break;
                }
                break;
            default:
                SPUtils.putInt(SystemDefine.SP_BUBBLE_NUMBER, SPUtils.getInt(SystemDefine.SP_BUBBLE_NUMBER, 0) - 1);
                break;
        }
        // The check avoids closing an instance that is already closed. The BubbleNumberChangeEvent
        // after it makes showBubbleNumber recount unread rows from Realm.
        if (!realm.isClosed()) {
            realm.close();
        }
        EventBus.getDefault().post(new BubbleNumberChangeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeHeadPhotoEvent changeHeadPhotoEvent) {
        updateHederIcon();
    }

    /**
     * Loads the user's avatar twice, both cropped to a circle. A 20 dp copy becomes the toolbar
     * navigation icon through a SimpleTarget, and a copy at default size goes into the drawer
     * header image. Each uses its own placeholder and error drawable. It needs a non-null
     * UserBean, which initData checks before calling it.
     */
    private void updateHederIcon() {
        Glide.with(this)
                .load(AppContext.getInstance().getUserBean().getUserImg())
                .placeholder(R.drawable.icon_user)
                .error(R.drawable.icon_user)
                .override(DisplayUtils.dip2px(this, 20), DisplayUtils.dip2px(this, 20))
                .transform(new GlideCircleTransform(context))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mToolbar.setNavigationIcon(resource);
                    }
                });
        Glide.with(this)
                .load(AppContext.getInstance().getUserBean().getUserImg())
                .placeholder(R.drawable.icon_header_w_60)
                .error(R.drawable.icon_header_w_60)
                .transform(new GlideCircleTransform(context))
                .into(mHeader);
    }

    /**
     * Opens a chat by IM account when one is given, otherwise by account name. With neither, a
     * toast reports that the account does not exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenToChatEvent openToChatEvent) {
        if (!TextUtils.isEmpty(openToChatEvent.getImAccount())) {
            IM.openToCahtOfImAccout(this, openToChatEvent.getImAccount(), openToChatEvent.getTitleName());
        } else if (!TextUtils.isEmpty(openToChatEvent.getAccountName())) {
            IM.openToCaht(this, openToChatEvent.getAccountName());
        } else {
            ToastUtils.toastShort("通用帐号不存在");
        }
    }

    /**
     * Opens a group chat only when a group id is present. An empty id is ignored silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenToGroupChatEvent openToGroupChatEvent) {
        if (!TextUtils.isEmpty(openToGroupChatEvent.getGroupid())) {
            IM.openToCahtOfImGroupId(this, openToGroupChatEvent.getGroupid(), openToGroupChatEvent.getGroupName());
        }
    }

    /**
     * Opens the IM account details only when an account is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenToAccountDetailEvent openToAccountDetailEvent) {
        if (!TextUtils.isEmpty(openToAccountDetailEvent.getImAccount())) {
            IM.openToAccoutDetails(this, openToAccountDetailEvent.getImAccount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenToChatMainEvent openToChatMainEvent) {
        Intent intent = new Intent(this, ChatMainActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the IM background service through the chat library's ServiceManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartImServiceEvent startImServiceEvent) {
        //启动IM服务
        ServiceManager.startService(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BubbleNumberChangeEvent bubbleNumberChangeEvent) {
        showBubbleNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderTrackEvent orderTrackEvent) {
        showOrderTrackNumber();
    }

    /**
     * Fakes an activity result for every registered listener: request code 1, result code -1
     * (Activity.RESULT_OK) and no data. This lets listeners refresh their followed items the same
     * way they handle a real result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAttentionEvent updateAttentionEvent) {
        for (OnItemDelegateResultListener listener : mOnItemDelegateResultListeners) {
            listener.onItemDelegateResult(1, -1, null);
        }
    }

    /**
     * Removes both EventBus subscriptions and stops the float window service started in
     * openFloatWinService.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mShareWeChatUtils != null) {
            EventBus.getDefault().unregister(mShareWeChatUtils);
        }
        stopService(FloatWindowService.getIntent(getApplication()));
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view to OnDoubleClickUtil.confiltClick before the switch runs.
        OnDoubleClickUtil.confiltClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.nav_header_main:
                //个人中心
                intent = new Intent(this, PersonalCenterActivity.class);
                // From Lollipop on, the avatar, phone number and account name are shared elements,
                // matched by their transition names, in the transition to the personal center.
                // Older versions start the activity plainly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mHeader, ViewCompat.getTransitionName(mHeader)),
                                    Pair.create(mPhoneNum, ViewCompat.getTransitionName(mPhoneNum)), Pair.create(mAccountName, ViewCompat.getTransitionName(mAccountName)))
                                    .toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.tv_freight_inspection:
                //运费查询
                startActivity(new Intent(this, FreightInquiryActivity.class));
                break;
            // The city express and special delivery tiles both open the unified order screen with
            // item id 38 and type 2. Only quote_item_code differs: OTCKD or OTCZS.
            case R.id.iv_city_express:
                //产品统一入口
                intent = new Intent(context, NMakeOrderActivity.class);
                intent.putExtra("quote_item_code", "OTCKD");
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_type", 2);//2 城际业务（查询报价）
                context.startActivity(intent);
                break;
            case R.id.iv_city_special_delivery:
                intent = new Intent(context, NMakeOrderActivity.class);
                intent.putExtra("quote_item_code", "OTCZS");
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_type", 2);//2 城际业务（查询报价）
                context.startActivity(intent);
                break;
            case R.id.iv_city_transportation:
                intent = new Intent(this, NCityExpressMakeOrderActivity.class);
                intent.putExtra("quote_item_code", "OTCYSEX");
                startActivity(intent);
                //产品统一的入口
                break;
            case R.id.et_search:
                break;
            // The text entry and its badge lead to the same list. bundle_key_order_type false
            // selects received orders, and the sent case below passes true.
            case R.id.tv_my_receiver:
            case R.id.tv_bubble_receiver:
                //我收到的订单
                intent = new Intent(this, NewMyOrderActivity.class);
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
                intent.putExtra("bundle_key_order_type", false);
                startActivity(intent);
                break;
            case R.id.tv_my_send:
            case R.id.tv_bubble_send:
                //我发出的订单
                intent = new Intent(this, NewMyOrderActivity.class);
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_code", "OTCKD,OTCZS,OTCYSEX");
                intent.putExtra("bundle_key_order_type", true);
                startActivity(intent);
                break;
            case R.id.tv_join:
                //我要入驻
                showWaitingDlg(true);
                intent = new Intent(context, UpgradeAccountActivity.class);
                intent.putExtras(UpgradeAccountActivity.makeTopBundle(AppContext.getInstance().getAccountId(), AppContext.getInstance().getUserBean().getAuthTokenInfo()));
                startActivity(intent);
                break;
            case R.id.iv_courier:
                //快递员
                if (strings.contains("OTCKD")) {
                    intent = new Intent(this, CityExpressMainActivity.class);
                    intent.putExtra("role_type", 7);
                    startActivity(intent);
                }
                break;
            case R.id.iv_mi_station:
                //码站
                if (strings.contains("OTCKDM")) {
                    startActivity(new Intent(this, MiStationMainActivity.class));
                }
                break;
            case R.id.iv_driver:
                //司机
                if (strings.contains("OTCYSEX")) {
                    startActivity(new Intent(this, TcYsMainActivity.class));
                }
                break;
            case R.id.btn_news:
                //新闻
                startActivity(new Intent(this, SystemMessageActivity.class));
                break;
            case R.id.btn_share:
                // 分享
                startActivity(new Intent(this, ShareTwoCodeActivity.class));
                break;
            case R.id.tv_membership_level:
                //会员等级
                startActivity(new Intent(this, MemberLevelActivity.class));
                break;
            case R.id.tv_membership_points:
                //会员积分
                startActivity(new Intent(this, MemberPointsActivity.class));
                break;
            case R.id.nav_my_wallet:
                //我的钱包
                BindStatusCheckUtils.checkBindStatus(this);
                break;
            case R.id.nav_my_collection:
                //我的收藏
                intent = new Intent(this, MyAttentionActivity.class);
                intent.putExtra("quote_item_id", 38);
                intent.putExtra("quote_item_type", 2);
                intent.putExtra("quote_item_code", "OTCKD");
                startActivity(intent);
                break;
            case R.id.nav_my_feedback:
                //意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.nav_my_setting:
                //设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.nav_real_name:
                // 实名认证
                EventBus.getDefault().post(new OpenRealNameVerifiedEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Closes any waiting dialog left from the join flow. It also brings the news/share bar back to
     * visible if the user left while it was faded out during a scroll.
     */
    @Override
    protected void onResume() {
        dismissWaitingDlg();
        startAnimation(false);
        super.onResume();
    }

    /**
     * Back closes the open drawer first. Next, it pops a fragment back-stack entry if there is
     * one. With an empty stack, two presses within 1000 ms stop the GPS service and finish. For
     * example, a press at t=0 shows the toast, and a second at t=600 exits; at t=1500 the toast
     * shows again and the window restarts.
     */
    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                GPSManager.getInstance(this).stopGPSService();
                finish();
            }
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onScrollStateChanged(ObservableScrollView view, int scrollState) {
        // Any state other than idle counts as scrolling. Only a change between idle and scrolling
        // starts a fade.
        boolean scroll = scrollState != ObservableScrollView.SCROLL_STATE_IDLE;
        if (isScroll == scroll) {
            return;
        }
        startAnimation(scroll);
    }

    /**
     * Fades the news/share bar out while scrolling and back in when scrolling stops. Any running
     * fade is cancelled first. The update listener records how far that fade got in mStartAlpha,
     * and the next fade lasts mStartAlpha × 1000 ms and moves alpha by the same amount. For
     * example, a fade-out stopped at 0.4 leaves alpha 0.6, and the fade-in then adds 0.4 over 400
     * ms.
     */
    private void startAnimation(boolean scroll) {
        // Repeated here because onResume calls this directly, bypassing the check in
        // onScrollStateChanged.
        if (isScroll == scroll) {
            return;
        }
        isScroll = scroll;
        mNewsAndShare.animate().cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mNewsAndShare.animate().setUpdateListener(animation -> mStartAlpha = (float) animation.getAnimatedValue());
        }
        mNewsAndShare.animate().setDuration((long) (mStartAlpha * 1000));

        if (scroll) {
            mNewsAndShare.animate().alphaBy(-mStartAlpha);
        } else {
            mNewsAndShare.animate().alphaBy(mStartAlpha);
        }
    }

    /**
     * Collects the codes of enabled modules from the personal or the company relation list and
     * dims the role tiles whose code is missing. A null or empty list dims all three tiles.
     * Without a UserBean it logs the user out.
     */
    private void serviceSharing() {
        UserBean userBean = AppContext.getInstance().getUserBean();
        if (userBean != null) {
            List<MobileMoudleRel> relList = null;
            if (mUserType == UserType.PERSONAL.getTypeValue()) {
                relList = userBean.getMobileMoudleRels();
            } else {
                if (userBean.getCompanyInfoList() != null) {
                    relList = userBean.getCompanyInfoList().getMobileMoudleRels();
                }
            }
            strings = new ArrayList<>();
            if (relList != null && !relList.isEmpty()) {
                for (MobileMoudleRel mobileMoudleRel : relList) {
                    if (mobileMoudleRel.getIsOn() == 1) {
                        strings.add(mobileMoudleRel.getMoudleCode());
                    }
                }
                if (!strings.contains("OTCKD")) {
                    setDrawableAlpha(mCourier);
                }
                if (!strings.contains("OTCKDM")) {
                    setDrawableAlpha(miStation);
                }
                if (!strings.contains("OTCYSEX")) {
                    setDrawableAlpha(mDriver);
                }
            } else {
                setDrawableAlpha(mCourier);
                setDrawableAlpha(miStation);
                setDrawableAlpha(mDriver);
            }
            // For a company user, the join check switches to the user's own relation list. The
            // join entry hides once that list has three or more entries, whatever their isOn
            // values.
            if (mUserType == UserType.COMPANY.getTypeValue()) {
                relList = userBean.getMobileMoudleRels();
            }
            if (relList != null && relList.size() >= 3) {
                mJoin.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.toastShort(R.string.user_message_error_txt);
            MobileStationApplicationLike.getMobileStationApplication().logout();
        }

    }

    /**
     * Drops a tile's icon to 255 / 5 = 51, about 20% opacity. mutate() gives this view its own
     * drawable state, so other users of the same resource keep full opacity.
     */
    private void setDrawableAlpha(ImageView v) {
        Drawable drawable = v.getDrawable();
        Drawable newDrawable = drawable.mutate();
        newDrawable.setAlpha(255 / 5);//设置能见度
        v.setImageDrawable(drawable);
    }

    private void sendNotification(String message) {
        sendNotification(message, null);
    }

    /**
     * Builds a notification that opens SystemMessageActivity, cancels itself when tapped, and uses
     * the default sound, vibration and lights. It is posted with id 0, so each new push replaces
     * the previous notification instead of stacking. A non-empty verification code is shown as
     * content info.
     */
    private void sendNotification(String message, String verificationCodeText) {
        Intent messageIntent = new Intent(this, SystemMessageActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        if (!TextUtils.isEmpty(verificationCodeText)) {
            mBuilder.setContentInfo(getString(R.string.verification_code_text, verificationCodeText));
        }
        Notification notification = mBuilder.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(0, notification);
    }

    /**
     * Handles only the keyboard's search action. Non-empty text hides the keyboard, starts a query
     * by that booking number and consumes the action by returning true. Empty text shows a toast
     * and returns false, as does any other action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = v.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                InputMethodManager manager = ((InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                QueryOrderByBusiNoRequest queryOrderByPageRequest = new QueryOrderByBusiNoRequest();
                queryOrderByPageRequest.setBusiBookNo(text);
                // Stored so onTaskSuccess can tell this query's response apart from other tasks
                // run through the base activity.
                queryOrderListTask = new QueryOrderByBusiNoTask(queryOrderByPageRequest, this);
                excuteTask(queryOrderListTask);
                return true;
            } else {
                ToastUtils.toastShort(getString(R.string.busi_book_no_is_null));
            }
        }
        return false;
    }

    /**
     * Acts only on a response that matches the stored search task. A non-empty result opens the
     * map execution details for the first order, passing both its booking number and the whole
     * bean. An empty result shows an order-not-found toast.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if ((null != queryOrderListTask) && (queryOrderListTask.match(response))) {
            //暂取第一条数据跳转
            List<OrderQueryRes> bean = ((OrderListResponse) response).getData();
            if (bean != null && !bean.isEmpty()) {
                Intent intent = new Intent(this, MapOrderExecutionDetailsActivity.class);
                intent.putExtra("busi_bookno", bean.get(0).getBusiBookNo());
                intent.putExtra("orderListBean", bean.get(0));
                startActivity(intent);
            } else {
                ToastUtils.toastShort(R.string.order_not_exist);
            }
        }

    }

    @Override
    public void onTaskError(long respcd, int taskId, String errorMsg) {
        super.onTaskError(respcd, taskId, errorMsg);
    }

    /**
     * Counts SystemMessage rows addressed to the current account user name that are not yet read.
     * A positive count is shown on the badge, which is brought to the front so its siblings do not
     * cover it. Zero hides it. Each call opens and closes its own Realm instance.
     */
    private void showBubbleNumber() {
        Realm realm = AppContext.getGlobalRealm();
        long size = realm.where(SystemMessage.class).equalTo("_to", AppContext.getInstance().getAccountUserName()).equalTo("isRead", false).count();
        if (size > 0) {
            mBubble.setVisibility(View.VISIBLE);
            mBubble.bringToFront();
            mBubble.setText(String.valueOf(size));
        } else {
            mBubble.setVisibility(View.GONE);
        }
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Counts distinct orders with unread track messages. Sent orders (type "1") are keyed by the
     * company account id when company info exists, otherwise by the account id. Received orders
     * (type "2") always use the personal account id.
     */
    private void showOrderTrackNumber() {
        // 当前帐号的userCode
        int userCode = AppContext.getInstance().getAccountId();
        // 企业帐号，userCode=companyAccountId
        if (AppContext.getInstance().getUserBean() != null && AppContext.getInstance().getUserBean().getCompanyInfoList() != null) {
            userCode = AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountId();
        }
        Realm realm = AppContext.getGlobalRealm();
        // distinct on busiBookNo makes several messages about one order count once. For example,
        // three messages for two orders give 2.
        long send = realm.where(OrderTrackMsg.class).equalTo("type", "1").equalTo("accountId", userCode)
                .distinct("busiBookNo").where().count();

        long receiver = realm.where(OrderTrackMsg.class).equalTo("type", "2").equalTo("accountId",
                AppContext.getInstance().getAccountId()).distinct("busiBookNo").where().count();
        if (send > 0) {
            mBubbleSend.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 120 shows "99+", while 7 shows "7".
            mBubbleSend.setText(send > 99 ? "99+" : String.valueOf(send));
        } else {
            mBubbleSend.setVisibility(View.GONE);
        }
        if (receiver > 0) {
            mBubleReceiver.setVisibility(View.VISIBLE);
            mBubleReceiver.setText(receiver > 99 ? "99+" : String.valueOf(receiver));
        } else {
            mBubleReceiver.setVisibility(View.GONE);
        }
        if (!realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Company users get three stars and personal users with a real name get two. A personal user
     * without a real name, or a missing UserBean, leaves the star view unchanged.
     */
    private void updateLevel() {
        UserBean userBean = AppContext.getInstance().getUserBean();
        if (userBean != null) {
            if (userBean.getCompanyInfoList() != null) {
                // 企业
                // 3星
                mStarLevelView.setStarLevel(StarLevelView.LEVEL_THREE);
            } else {
                // 个人
                if (!TextUtils.isEmpty(userBean.getRealName())) {
                    // 2星
                    mStarLevelView.setStarLevel(StarLevelView.LEVEL_TWO);
                }
            }
        }
    }

    /**
     * Each activity result is forwarded, after the base handling, to every registered listener in
     * the order they were added, so fragments can react to screens they launched through this
     * activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (OnItemDelegateResultListener listener : mOnItemDelegateResultListeners) {
            listener.onItemDelegateResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }
}
