/*
 * Hosts four OrderManagerFragment tabs in a ViewPager tied to a TabLayout. The fragments are
 * created with the arguments 1, 2, 4 and 6, and the tab titles come from a string array resource.
 * The activity stays subscribed to EventBus from initView until onDestroy. On the main thread it
 * reacts to payment, order status and push events, either by refreshing the tabs the event
 * concerns or by forwarding the event to the executing tab. Back presses go first to the fragment
 * on the current page.
 */
package com.renvelia.cityexpress.view.ordermanager.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.ordermanager.fragment.OrderManagerFragment;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.widget.CommonFragmentAdapter;
import com.renvelia.system.event.OrderStatusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManagerMainActivity extends BaseAppTitleActivity {

	private OrderManagerFragment allOrderFragment;
	private OrderManagerFragment toBeExecuteOrderFragment;
	private OrderManagerFragment executingOrderFragment;
	private OrderManagerFragment deliveryFailureOrderFragment;
	private CommonFragmentAdapter fragmentAdapter;
	/**
	 * Adapter order follows the add order in initData, so pages 0 to 3 map to allOrderFragment,
	 * toBeExecuteOrderFragment, executingOrderFragment and deliveryFailureOrderFragment.
	 */
	private final List<BaseFragment> fragmentArray = new ArrayList<>();
	private TabLayout mTabLayout;
	private ViewPager viewPager;

	@Override protected int getLayoutResId() {
		return R.layout.activity_user_order_main;
	}

	@Override protected void initView() {
		setTitleText(R.string.order_mgr_txt);
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.vp_single_turn);
		EventBus.getDefault().register(this);
	}

	@Override protected void initListener() {

	}

	@Override protected void initData() {
		allOrderFragment = OrderManagerFragment.newInstance(1);
		fragmentArray.add(allOrderFragment);

		toBeExecuteOrderFragment = OrderManagerFragment.newInstance(2);
		fragmentArray.add(toBeExecuteOrderFragment);

		executingOrderFragment = OrderManagerFragment.newInstance(4);
		fragmentArray.add(executingOrderFragment);

		deliveryFailureOrderFragment = OrderManagerFragment.newInstance(6);
		fragmentArray.add(deliveryFailureOrderFragment);

		fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentArray, context, R.array.express_order_manager_tab_name);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.addOnPageChangeListener(new CustomPageChangeListener());
		// With four pages, a limit of 4 keeps every fragment attached, so refresh calls from the
		// event handlers also reach tabs that are not on screen.
		viewPager.setOffscreenPageLimit(4);
		mTabLayout.setupWithViewPager(viewPager);
	}

	@Override public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PaymentSuccessEvent event) {
		// Only the all-orders tab is refreshed after a payment.
		allOrderFragment.refresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OrderStatusChangeEvent event) {
		// Each status code maps to a set of tabs to refresh. allOrderFragment is refreshed for
		// every listed code except 16 and 18, which are handed to executingOrderFragment instead;
		// unlisted codes are ignored.
		switch (event.getOrderStatus()) {
			case 4:
				allOrderFragment.refresh();
				executingOrderFragment.refresh();
				break;
			case 5:
				allOrderFragment.refresh();
				toBeExecuteOrderFragment.refresh();
				executingOrderFragment.refresh();
				break;
			case 8:
				allOrderFragment.refresh();
				executingOrderFragment.refresh();
				break;
			case 11:
				allOrderFragment.refresh();
				toBeExecuteOrderFragment.refresh();
				break;
			case 12:
				allOrderFragment.refresh();
				executingOrderFragment.refresh();
				deliveryFailureOrderFragment.refresh();
				break;
			case 15:
				allOrderFragment.refresh();
				toBeExecuteOrderFragment.refresh();
				break;
			case 16:
				executingOrderFragment.sendVerifyCode(event);
				break;
			case 18:
				// An order id of -1 selects the option() overload that takes no argument, instead
				// of passing the event on.
				if (event.getOrderId() != -1) {
					executingOrderFragment.option(event);
				} else {
					executingOrderFragment.option();
				}
				break;
			case 28:
				allOrderFragment.refresh();
				toBeExecuteOrderFragment.refresh();
				executingOrderFragment.refresh();
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(PushEvent event) {
		final String remindCode = event.getRemindCode();
		// Matches the remind code case-insensitively and the message by plain substring search for
		// the model values 18 to 21, with no JSON parsing. A message containing "model": 18 with a
		// space would therefore not match.
		if ("PUSH_MS_000003".equalsIgnoreCase(remindCode) &&
				(event.getMessage().contains("\"model\":18") ||
						event.getMessage().contains("\"model\":19") ||
						event.getMessage().contains("\"model\":20") ||
						event.getMessage().contains("\"model\":21"))) {
			allOrderFragment.refresh();
			toBeExecuteOrderFragment.refresh();
			executingOrderFragment.refresh();
		}
	}

	@Override public void onBackPressed() {
		// If the current page's fragment returns false from onBackPressed, the activity handles
		// back as usual; true means the fragment consumed it.
		BaseFragment fragment = (BaseFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
		if (!fragment.onBackPressed()) {
			super.onBackPressed();
		}
	}

	public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override public void onPageScrollStateChanged(int state) {
		}

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override public void onPageSelected(int position) {
			// Calls onBackPressed on the newly selected page's fragment and ignores the result, so
			// a page switch never closes the activity.
			BaseFragment baseFragment = (BaseFragment) fragmentAdapter.getItem(position);
			baseFragment.onBackPressed();
		}
	}

}
