/*
 * Runs an order screen with three tabs (take, broadcast, assign) over a pager of fragments, plus a
 * map mode that swaps the pager's content for one map fragment. In map mode, tab clicks reach that
 * fragment through a callback instead of changing pages. initView must run before initListener and
 * initData, since both use the views it looks up. The view mode and the map tab live in static
 * fields, so they carry over to later instances of the screen. Four EventBus subscribers update
 * the tab badges and a connection tip banner, and onDestroy unregisters all of them.
 */
package com.renvelia.tcstation.view.takeorder.activity;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.NetworkKit;
import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.map.BMBaseFragment;
import com.renvelia.cityexpress.system.map.BackHandledInterface;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.IMConnectionStatusEvent;
import com.renvelia.global.event.NewAssignOrderEvent;
import com.renvelia.global.event.NewOrderEvent;
import com.renvelia.global.event.NewTakeOrderEvent;
import com.renvelia.global.event.StartImServiceEvent;
import com.renvelia.global.widget.CustomTabNewView;
import com.renvelia.global.widget.FragmentAdapter;
import com.renvelia.global.widget.NoScrollViewPager;
import com.renvelia.tcstation.view.takeorder.fragment.AssignOrderFragment;
import com.renvelia.tcstation.view.takeorder.fragment.BroadcastOrderFragment;
import com.renvelia.tcstation.view.takeorder.fragment.OrderMapFragment;
import com.renvelia.tcstation.view.takeorder.fragment.TakeOrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单页面
 */
@Deprecated
public class TakeOrderActivity extends BaseAppTitleActivity implements BackHandledInterface {

    /** 主控件组成成分 */
    private TextView tvTitleText;
    /**
     * Tip banner parts, looked up in initTipView; showTip switches between a connecting look
     * (progress bar) and a disconnected look (icon plus button).
     */
    private ImageView ivTitleBack;
    private LinearLayout tipBox;
    private TextView tvTip;
    private ImageView iv_tip;
    private ProgressBar pb_conn;
    private Button btn_conn;
    private ImageView ivTitleChat;
    private ImageView ivTitleRule;
    private ImageView ivTitleMap;

    /**
     * Hidden in initData and on every page change; only startHeaderAnimation makes it visible,
     * after its animation ends.
     */
    private View headerView;

    /** 表示图标的频道 */
    private final List<CustomTabNewView> tabArray = new ArrayList<CustomTabNewView>();
    /** fragment ViewPager */
    private NoScrollViewPager viewPager;
    /**
     * Replaced with a new adapter each time initFragment rebuilds the pager.
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * Holds the three list fragments in list mode or the single map fragment in map mode; cleared
     * at the start of each rebuild.
     */
    private final List<BaseFragment> fragmentArray = new ArrayList<BaseFragment>();

    /**
     * Assigned only when the list mode is built; they stay as they were while the map mode is
     * showing.
     */
    private BroadcastOrderFragment broadcastOrderFragment = null;
    private TakeOrderFragment takeOrderFragment = null;

    /** 抢单列表、抢单地图 */
    public static final String VIEW_MODEL_LIST = "view_model_list";
    public static final String VIEW_MODEL_MAP = "view_model_map";
    /**
     * Static and not final, so a mode chosen here applies to the next instance too; initFragment
     * builds nothing if it holds neither constant.
     */
    public static String ORDER_VIEW_MODEL = VIEW_MODEL_LIST;
    /** 当前选中Tab，用于模式切换的状态保持 */
    public static int ORDER_MAP_SELECT_TAB = 0;

    /**
     * In map mode the pager shows only one page, so tab clicks call this with the tab index rather
     * than changing pages.
     */
    public interface TabSelectInterface {
        public void onOrderTypeTabSelect(int position);
    }

    /**
     * Stays null until the map mode has been built once; CustomClickListener calls it only in map
     * mode, after initFragment has set it.
     */
    private TabSelectInterface mTabSelectInterface;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_take_order;
    }

    @Override
    protected void initView() {
        // Add order fixes the indices 0 take, 1 broadcast, 2 assign, which the badge subscribers
        // and changeTabStatus depend on.
        CustomTabNewView ctvTakeOrder = (CustomTabNewView) findViewById(R.id.ctv_take_order);
        tabArray.add(ctvTakeOrder);
        ctvTakeOrder.setOnClickListener(new CustomClickListener(0));
        CustomTabNewView ctvHubBroadcast = (CustomTabNewView) findViewById(R.id.ctv_hub_broadcast);
        tabArray.add(ctvHubBroadcast);
        ctvHubBroadcast.setOnClickListener(new CustomClickListener(1));
        CustomTabNewView ctvHubAssign = (CustomTabNewView) findViewById(R.id.ctv_hub_assign);
        tabArray.add(ctvHubAssign);
        ctvHubAssign.setOnClickListener(new CustomClickListener(2));
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_take_order);

        headerView = findViewById(R.id.tv_notify_header);
        tvTitleText = (TextView) findViewById(R.id.tv_title_text);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        ivTitleChat = (ImageView) findViewById(R.id.iv_title_chat);
        ivTitleRule = (ImageView) findViewById(R.id.iv_title_rule);
        ivTitleMap = (ImageView) findViewById(R.id.iv_title_map);

        // Also registers the connection subscriber, so status events are handled from view setup
        // on.
        initTipView();
    }

    @Override
    protected void initListener() {
        ivTitleMap.setOnClickListener(clickListener);
        ivTitleRule.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleChat.setVisibility(View.GONE);
        ivTitleRule.setVisibility(View.GONE);
        ivTitleMap.setVisibility(View.GONE);
        tvTitleText.setText(R.string.citytransport_take_order_title_text);
        headerView.setVisibility(View.GONE);
        // 初始化fragment
        initFragment();
        // tabArray is already filled by initView, so the badge subscribers can index it as soon as
        // they are registered.
        EventBus.getDefault().register(takeOrderEventListener);
        EventBus.getDefault().register(newOrderEventListener);
        EventBus.getDefault().register(assignEventListener);
    }

    private void initTipView() {
        tipBox = (LinearLayout) findViewById(R.id.tipBox);
        tvTip = (TextView) this.findViewById(R.id.tv_tip);
        pb_conn = (ProgressBar) this.findViewById(R.id.pb_conn);
        iv_tip = (ImageView) this.findViewById(R.id.iv_tip);
        btn_conn = (Button) this.findViewById(R.id.btn_conn);
        btn_conn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as reconnect when a network is up and otherwise opens system settings,
                // matching the label showTip puts on the button.
                if (NetworkKit.isNetworkAvailable(TakeOrderActivity.this)) {
                    EventBus.getDefault().post(new StartImServiceEvent());
                } else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });

        EventBus.getDefault().register(imConnectionStatus);
        // The message kept in the static event field shows a status that was posted before this
        // screen opened.
        if (!TextUtils.isEmpty(IMConnectionStatusEvent.message))
            showTip(IMConnectionStatusEvent.message);
    }

    /**
     * Delivered on the main thread because showTip changes views.
     */
    private Object imConnectionStatus = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(IMConnectionStatusEvent event) {
            showTip(event.getMessage());

        }
    };

    /**
     * A null or empty message hides the banner instead of showing it blank.
     */
    public void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            closeTip();
            return;
        }

        // The static connection flag picks the look: while connecting, a progress bar and no
        // button; otherwise a warning icon and the button.
        if (IMConnectionStatusEvent.isConnection) {
            tipBox.setBackgroundColor(0xffdde6ed);
            pb_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.GONE);
            btn_conn.setVisibility(View.GONE);
        } else {
            tipBox.setBackgroundColor(0xffedd9dd);
            btn_conn.setVisibility(View.VISIBLE);
            iv_tip.setVisibility(View.VISIBLE);
            pb_conn.setVisibility(View.GONE);

        }
        // The button label is checked against the network again on each call, whatever the
        // connection flag says.
        if (NetworkKit.isNetworkAvailable(this)) {
            btn_conn.setText(getString(R.string.reconnection));
        } else {
            btn_conn.setText(getString(R.string.setting));
        }
        tipBox.setVisibility(View.VISIBLE);
        tvTip.setText(msg);
    }

    public void closeTip() {
        tipBox.setVisibility(View.GONE);
    }

    public void setTabSelectCallBack(TabSelectInterface mCallBack) {
        this.mTabSelectInterface = mCallBack;
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Starting from an empty list and pager keeps a mode switch from leaving the old mode's
        // pages behind.
        fragmentArray.clear();
        viewPager.removeAllViews();
        if (ORDER_VIEW_MODEL.equals(VIEW_MODEL_LIST)) {
            ivTitleMap.setImageResource(R.drawable.icon_map);
            viewPager.setNoScroll(false);
            broadcastOrderFragment = new BroadcastOrderFragment();
            takeOrderFragment = new TakeOrderFragment();
            fragmentArray.add(takeOrderFragment);
            fragmentArray.add(broadcastOrderFragment);
            fragmentArray.add(new AssignOrderFragment());
            fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new CustomPageChangeListener());
            // With three fragments the limit is 2, so every tab stays loaded and swiping does not
            // rebuild them.
            viewPager.setOffscreenPageLimit(fragmentArray.size() - 1);
            changeTabStatus(0);
        } else if (ORDER_VIEW_MODEL.equals(VIEW_MODEL_MAP)) {
            ivTitleMap.setImageResource(R.drawable.icon_list);
            // Swiping is off because this mode has only one page.
            viewPager.setNoScroll(true);
            OrderMapFragment mapfragment = new OrderMapFragment();
            // The map fragment becomes the tab callback before any tab click can reach it.
            setTabSelectCallBack(mapfragment);
            fragmentArray.add(mapfragment);
            fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentArray);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new CustomPageChangeListener());
            // Restores the last map tab; for example, if tab 2 was chosen in map mode, switching
            // back to the map highlights tab 2 again, while list mode always starts on tab 0.
            changeTabStatus(ORDER_MAP_SELECT_TAB);
        }
    }

    /**
     * Flips the static mode, then rebuilds the pager for it.
     */
    private void swtichViewModel() {
        if (ORDER_VIEW_MODEL.equals(VIEW_MODEL_LIST)) {
            ORDER_VIEW_MODEL = VIEW_MODEL_MAP;
        } else if (ORDER_VIEW_MODEL.equals(VIEW_MODEL_MAP)) {
            ORDER_VIEW_MODEL = VIEW_MODEL_LIST;
        }
        initFragment();
    }

    /** 封装监听事件 */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_map) {
                swtichViewModel();
            } else if (id == R.id.iv_title_rule) {
                Intent intent = new Intent(TakeOrderActivity.this, TakeOrderRuleActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Badge rule shared by all three subscribers: a count of 0 or less clears the badge, 1 to 99
     * shows the number, and 150 shows "99+". Only the tab index differs (here 1, broadcast).
     */
    private Object newOrderEventListener = new Object() {
        @Subscribe
        public void onEvent(NewOrderEvent event) {
            LogCat.d(LOG_TAG, "---Broadcast new order event receive.");
            if (event.getOrderNum() > 0) {
                if (event.getOrderNum() > 99) {
                    tabArray.get(1).setNumText("99+");
                } else {
                    tabArray.get(1).setNumText(event.getOrderNum() + "");
                }
            } else {
                tabArray.get(1).setNumText("");
            }

        }
    };

    /**
     * Same badge rule for tab 2 (assign).
     */
    private Object assignEventListener = new Object() {
        @Subscribe
        public void onEvent(NewAssignOrderEvent event) {
            LogCat.d(LOG_TAG, "---Assign new order event receive.");

            if (event.getOrderNum() > 0) {
                if (event.getOrderNum() > 99) {
                    tabArray.get(2).setNumText("99+");
                } else {
                    tabArray.get(2).setNumText(event.getOrderNum() + "");
                }
            } else {
                tabArray.get(2).setNumText("");
            }

        }
    };

    /**
     * Same badge rule for tab 0 (take).
     */
    private Object takeOrderEventListener = new Object() {
        @Subscribe
        public void onEvent(NewTakeOrderEvent event) {
            LogCat.d(LOG_TAG, "---take new order event receive.");

            if (event.getOrderNum() > 0) {
                if (event.getOrderNum() > 99) {
                    tabArray.get(0).setNumText("99+");
                } else {
                    tabArray.get(0).setNumText(event.getOrderNum() + "");
                }
            } else {
                tabArray.get(0).setNumText("");
            }
        }
    };

    /** Tab选中事件处理 */
    public class CustomClickListener implements View.OnClickListener {

        /**
         * Fixed per tab at construction and used as both page index and tab index.
         */
        private int index = 0;

        public CustomClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // In map mode the tab is highlighted and saved here, because no page change follows;
            // in list mode setCurrentItem triggers onPageSelected, which updates the tabs.
            if (ORDER_VIEW_MODEL.equals(VIEW_MODEL_MAP)) {
                changeTabStatus(index);
                ORDER_MAP_SELECT_TAB = index;
                mTabSelectInterface.onOrderTypeTabSelect(index);
            } else {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /** 定义页面变化事件监听器。 */
    public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Keeps tab focus in step with both swipes and tab clicks, and hides the header on any
            // page change.
            changeTabStatus(arg0);
            headerView.setVisibility(View.GONE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Exactly one tab gets focus; choosing tab 0 also clears its notify marker.
     */
    private void changeTabStatus(final int posotion) {
        if (posotion == 0) {
            tabArray.get(0).setNotifyVisibility(false);
        }
        for (int i = 0; i < tabArray.size(); i++) {
            tabArray.get(i).changeFocus(i == posotion);
        }
    }

    private void startHeaderAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.translate_0_to_1);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                headerView.setVisibility(View.VISIBLE);
            }
        });
        // The header is made visible only in onAnimationEnd, so it stays hidden while the
        // translation runs.
        headerView.startAnimation(operatingAnim);
    }

    /**
     * Left empty; the BackHandledInterface callback does nothing here.
     */
    @Override
    public void setSelectedFragment(BMBaseFragment selectedFragment) {
    }

    @Override
    public void onDestroy() {
        // Unregisters all four subscribers so the bus keeps no reference to the destroyed screen;
        // the badge subscribers were registered in initData, the connection one in initTipView.
        super.onDestroy();
        EventBus.getDefault().unregister(newOrderEventListener);
        EventBus.getDefault().unregister(assignEventListener);
        EventBus.getDefault().unregister(takeOrderEventListener);
        EventBus.getDefault().unregister(imConnectionStatus);
    }
}
