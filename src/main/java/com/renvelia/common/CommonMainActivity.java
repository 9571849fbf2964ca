/*
 * Base home screen for one business module: subclasses give the title, subtitle, top image and
 * module code and fill mItems, which initData shows as a three-column grid of CommonItem buttons.
 * initSliding finds the account's entry for the module code and sets the sliding switch from its
 * status. Toggling the switch sends UpdateKppTakeOrderStateTask, and the reply either flips the
 * cached status or, on error, puts the switch back. A scanning bar shows or hides one of two
 * button panels, chosen by the module code, whose buttons open scanning, chat or order query. On
 * resume and stop the screen broadcasts to close or open a floating window, skipping the open when
 * chat was started.
 */
package com.renvelia.common;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.SlidingSwitchButton;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.scan.activity.ScanActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.CompanyInfoList;
import com.renvelia.global.common.MobileMoudleRel;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.OpenToChatMainEvent;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.OptionKppReq;
import com.renvelia.global.network.UpdateKppTakeOrderStateTask;
import com.renvelia.system.scan.QueryOrderScanActivity;
import com.renvelia.tcstation.system.widget.MiStationScanningLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class CommonMainActivity extends BaseAppTitleActivity implements View.OnClickListener {
  private View mCityExpress;
  private View mCityExpressReceiving;
  private View mCityExpressCommunication;
  private View mCityExpressQuery;
  private View mTcys;
  private View mTcysCommunication;
  private View mTcysQuery;
  private TextView mTvTitle, mTvSubTitle;
  private ImageView mIvTop;
  private RecyclerView mRecyclerView;
  private SlidingSwitchButton mSwitchButton;
  private UpdateKppTakeOrderStateTask mUpdateKppTakeOrderStateTask;
  private MobileMoudleRel mMoudleRel;
  /**
   * Last state chosen with the switch; onTaskError sets the switch back to its opposite.
   */
  private boolean mState;
  private MiStationScanningLayout scanninglayout;
  private ImageView ivScanning;

  /**
   * Set by onClick when a communication button is tapped and read by onStop to skip opening the
   * floating window; every click resets it first.
   */
  private boolean isChat = false;

  /**
   * Filled by subclasses in addItems, which initData calls before handing the list to the grid
   * adapter.
   */
  protected List<CommonItem> mItems = new ArrayList<>();

  @StringRes
  protected abstract int getMainTitle();

  @StringRes
  protected abstract int getSubTitle();

  @DrawableRes
  protected abstract int getDrawableTop();

  protected abstract void addItems();

  /**
   * Compared case-insensitively with the account's module list in initSliding, and exactly against
   * OTCKD and OTCYSEX in initListener to pick the button panel.
   */
  protected abstract String getMoudleCode();

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_common_main;
  }

  @Override
  protected void initView() {
    mIvTop = findViewById(R.id.iv_top);
    mTvTitle = findViewById(R.id.tv_title);
    mTvSubTitle = findViewById(R.id.tv_sub_title);
    mRecyclerView = findViewById(R.id.rv_btn_group);
    mSwitchButton = findViewById(R.id.sliding_city_press);
    scanninglayout = findViewById(R.id.scanning_layout);
    ivScanning = findViewById(R.id.iv_scanning);
    mCityExpress = findViewById(R.id.ll_city_express);
    mCityExpressReceiving = findViewById(R.id.tv_city_express_receiving);
    mCityExpressCommunication = findViewById(R.id.tv_city_express_communication);
    mCityExpressQuery = findViewById(R.id.tv_city_express_query);
    mTcys = findViewById(R.id.ll_tcys);
    mTcysCommunication = findViewById(R.id.tv_tcys_communication);
    mTcysQuery = findViewById(R.id.tv_tcys_query);
  }

  @Override
  protected void initListener() {
    // The lambda parameter shadows the field; the field is set from it before the request so
    // onTaskError can restore the opposite state. Turning on without the app GPS setting only
    // warns; the request is still sent.
    mSwitchButton.setOnStateChangedListener(mState -> {
      if (mState) {
        if (!GPSManager.getInstance(context).getAppGPSoffState()) {
          ToastUtils.toastShort("请在设置中打开分享位置信息开关，否则无法进行接单！");
        }
      }
      this.mState = mState;
      updateState(mMoudleRel, mState ? 1 : 0);
    });
    // Any module code other than OTCKD toggles the tcys panel, but its buttons get listeners only
    // for OTCYSEX.
    boolean city = "OTCKD".equals(getMoudleCode());
    scanninglayout.setOnScanningClickListener(() -> {
      View view = city ? mCityExpress : mTcys;
      if (view.getVisibility() == View.VISIBLE) {
        view.setVisibility(View.GONE);
        ivScanning.setImageResource(R.drawable.icon_mi_open);
      } else {
        view.setVisibility(View.VISIBLE);
        ivScanning.setImageResource(R.drawable.icon_pick_up);
      }
    });

    if (city) {
      mCityExpressReceiving.setOnClickListener(this);
      mCityExpressCommunication.setOnClickListener(this);
      mCityExpressQuery.setOnClickListener(this);
    } else if ("OTCYSEX".equals(getMoudleCode())) {
      mTcysCommunication.setOnClickListener(this);
      mTcysQuery.setOnClickListener(this);
    }
  }

  @Override
  protected void initData() {
    setTitleFlag(TITLE_FLAG_SHOW_BACK);
    mIvTop.setBackgroundResource(getDrawableTop());
    mTvTitle.setText(getMainTitle());
    mTvSubTitle.setText(getSubTitle());
    initSliding();
    // addItems must run before the adapter is built, since the adapter receives mItems here.
    addItems();
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    CommonRvGroupAdapter adapter = new CommonRvGroupAdapter(this, mItems);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
  }

  private void initSliding() {
    // Non-personal users with company info read modules from the company; all others read their
    // own list. A missing stored type counts as personal.
    int intType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
    List<MobileMoudleRel> mobileMoudleRels = null;
    CompanyInfoList companyInfoList = AppContext.getInstance().getUserBean().getCompanyInfoList();
    if (intType != UserType.PERSONAL.getTypeValue() && companyInfoList != null) {
      mobileMoudleRels = companyInfoList.getMobileMoudleRels();
    } else {
      mobileMoudleRels = AppContext.getInstance().getUserBean().getMobileMoudleRels();
    }
    if (mobileMoudleRels == null || mobileMoudleRels.isEmpty()) {
      return;
    }
    // There is no break, so when several entries match the code, the last one wins.
    for (MobileMoudleRel bean : mobileMoudleRels) {
      if (getMoudleCode().equalsIgnoreCase(bean.getMoudleCode())) {
        mMoudleRel = bean;
      }
    }
    if (mMoudleRel == null) {
      return;
    }
    // The switch shows on only when the module status is exactly 1.
    mSwitchButton.setOnOffState(mMoudleRel.getMoudleStatus().intValue() == 1);
  }

  private void updateState(MobileMoudleRel mMoudleRel, int state) {
    // Without a matching module no request is sent, so the switch moves but the server is not
    // told.
    if (mMoudleRel == null) {
      return;
    }
    OptionKppReq dispatchReq = new OptionKppReq();
    dispatchReq.setAccountId(AppContext.getInstance().getAccountId());
    dispatchReq.setAcctUsername(AppContext.getInstance().getAccountUserName());
    dispatchReq.setMoudleCode(mMoudleRel.getMoudleCode());
    dispatchReq.setMoudleName(mMoudleRel.getMoudleName());
    dispatchReq.setMoudleStatus(state);
    mUpdateKppTakeOrderStateTask = new UpdateKppTakeOrderStateTask(dispatchReq, this);
    this.excuteTask(mUpdateKppTakeOrderStateTask);
  }

  @Override
  public void onTaskSuccess(BaseResponse response) {
    // Replies that arrive after finishing are dropped before the base handler runs.
    if (this.isFinishing())
      return;
    super.onTaskSuccess(response);
    if (mUpdateKppTakeOrderStateTask != null && mUpdateKppTakeOrderStateTask.match(response)) {
      BaseResBean bean = (BaseResBean) response;
      ToastUtils.toastShort(bean.getRetMsg());
      // The cached status is flipped between 1 and 0 rather than set from the switch, so it stays
      // in step only if each success follows one switch change.
      mMoudleRel.setMoudleStatus(mMoudleRel.getMoudleStatus().intValue() == 1 ? 0 : 1);
      GPSManager.getInstance(context).openGPSService();
    }
  }

  @Override
  public void onTaskError(long taskId, int retCode, String retMsg) {
    // Any task error, not only the state update, sets the switch opposite to the last chosen
    // state.
    super.onTaskError(taskId, retCode, retMsg);
    mSwitchButton.setOnOffState(!mState);
  }

  @Override
  public void onClick(View view) {
    Intent intent;
    // Reset on every click so only a communication tap suppresses the floating window in onStop.
    isChat = false;
    OnDoubleClickUtil.confiltClick(view);
    int id = view.getId();
    if (id == R.id.tv_city_express_receiving) {// 取件接单
      intent = new Intent(this, ScanActivity.class);
      startActivity(intent);
    } else if (id == R.id.tv_city_express_communication || id == R.id.tv_tcys_communication) {// 沟通
      isChat = true;
      EventBus.getDefault().post(new OpenToChatMainEvent());
    } else if (id == R.id.tv_city_express_query || id == R.id.tv_tcys_query) {// 查询
      intent = new Intent(this, QueryOrderScanActivity.class);
      startActivity(intent);
    }
  }

  @Override
  protected void onResume() {
    // The floating window is closed whenever this screen comes back to the front.
    closeFloat();
    isActive = true;
    super.onResume();
  }

  @Override
  protected void onStop() {
    //启动单号悬浮
    if (!isChat&&isAppOnForeground()) {
      // Opens the floating window only when the app is still in the foreground and the stop was
      // not caused by opening chat.
      openFloat();
    }
    super.onStop();
  }

  /**
   * closeFloat and openFloat send the same broadcast action and differ only in the msg extra, 1
   * versus 2; receivers of the action tell them apart by that value.
   */
  protected void closeFloat() {
    Intent intent = new Intent();
    intent.setAction("com.liang.lib.ACTIVE_NUMBER");
    intent.putExtra("msg", 1);
    this.sendBroadcast(intent);
  }

  protected void openFloat() {
    Intent intent = new Intent();
    intent.setAction("com.liang.lib.ACTIVE_NUMBER");
    intent.putExtra("msg", 2);
    this.sendBroadcast(intent);
  }
}
