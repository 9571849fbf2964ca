/*
 * Drives a personal-center card that shows Hifu balance, limit, bill amounts and a record-count
 * badge. Three network tasks feed it, and onTaskSuccess routes each response by asking each task
 * in turn whether the response is its own. The account query started in initDelegate sets
 * isOpenHaiFuAccount. That flag picks the card's title, whether the bill block shows, and where
 * the HeilPay amount is written. Opening the item runs the HeilPay and Hifu info queries, and
 * closing it cancels the HeilPay task. Taps open wallet screens, and the bill screen is told which
 * list to show through an int extra.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.cache.UserBean;
import com.renvelia.wallet.system.model.HifuSumInfoBean;
import com.renvelia.wallet.system.network.request.HeilPayReq;
import com.renvelia.wallet.system.network.request.QueryAccountInfoReq;
import com.renvelia.wallet.system.network.request.QueryHaiFuInfoReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;
import com.renvelia.wallet.system.network.response.QueryAccountInfoRes;
import com.renvelia.wallet.system.network.response.QueryHaiFuInfoRes;
import com.renvelia.wallet.system.network.task.HeilPayTask;
import com.renvelia.wallet.system.network.task.QueryAccountInfoTask;
import com.renvelia.wallet.system.network.task.QueryHaiFuInfoTask;
import com.renvelia.wallet.view.activity.HaiFuAccountBillActivity;
import com.renvelia.wallet.view.activity.HeilPayMarketActivity;
import com.renvelia.wallet.view.activity.WalletHomeHaiFuActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

import java.math.BigDecimal;

public class HifuDelegate extends BaseItemDelegate implements View.OnClickListener {

  private TextView mTvInSearching;
  private TextView mTvHifuBalance;
  private TextView mTvHifuNumber;
  private TextView tvTitle;
  private ConstraintLayout clBill;
  private ConstraintLayout clHaifu;
  private TextView tvTotalMoney;
  private TextView tvHaifuMoney;
  private TextView tvAlreadyBillMoney;
  private TextView tvNoComeBillMoney;

  /**
   * Kept from the constructor so string resources and intents can be built from the activity.
   */
  private Context context;

  private HeilPayTask mHeilPayTask;
  private QueryAccountInfoTask mQueryAccountInfoTask;
  private QueryHaiFuInfoTask queryHaiFuInfoTask;
  /**
   * False until an account response reports Hifu open; read by onItemOpen and by the HeilPay
   * branch of onTaskSuccess.
   */
  private boolean isOpenHaiFuAccount;
  /**
   * Tracks whether the item is currently open, so an account response can tell whether it must
   * start the Hifu info query itself.
   */
  private boolean isItemOpen;

  public HifuDelegate(BaseAppActivity activity, ViewGroup viewGroup) {
    super(activity, viewGroup);
    context = activity;
  }

  /**
   * The account query started here decides isOpenHaiFuAccount, which onItemOpen reads; if the item
   * is already open when that response arrives, the Hifu info query starts then.
   */
  @Override protected void initDelegate() {
    mTvInSearching = (TextView) getRootView().findViewById(R.id.tv_in_searching);
    mTvHifuBalance = (TextView) getRootView().findViewById(R.id.tv_hifu_balance);
    mTvHifuNumber = (TextView) getRootView().findViewById(R.id.tv_haifu_number);
    TextView tvHifuTicket = (TextView) getRootView().findViewById(R.id.tv_hifu_ticket);
    TextView tvHifuMarket = (TextView) getRootView().findViewById(R.id.tv_hifu_market);
    tvTitle = (TextView) getRootView().findViewById(R.id.tv_title_text);
    clBill = (ConstraintLayout) getRootView().findViewById(R.id.cl_bill);
    clHaifu = (ConstraintLayout) getRootView().findViewById(R.id.cl_haifu);
    tvTotalMoney = (TextView) getRootView().findViewById(R.id.tv_total_money);
    tvHaifuMoney = (TextView) getRootView().findViewById(R.id.tv_haifu_money);
    TextView tvAlreadyBill = (TextView) getRootView().findViewById(R.id.tv_already_bill);
    tvAlreadyBillMoney = (TextView) getRootView().findViewById(R.id.tv_already_bill_money);
    TextView tvNoBill = (TextView) getRootView().findViewById(R.id.tv_no_bill);
    tvNoComeBillMoney = (TextView) getRootView().findViewById(R.id.tv_no_bill_money);
    tvHifuTicket.setOnClickListener(v -> clickHifuTicket());
    tvHifuMarket.setOnClickListener(v -> clickHifuMarket());
    tvAlreadyBill.setOnClickListener(this);
    tvNoBill.setOnClickListener(this);
    //如果关联过公司,就不显示企业账户信息
    if (checkCompany()) {
      clHaifu.setVisibility(View.GONE);
      clBill.setBackgroundResource(R.drawable.shape_white_pc_bottom_round_bg);
    } else {
      clHaifu.setVisibility(View.VISIBLE);
    }
    // Started once per delegate init; its result is handled in the last branch of onTaskSuccess.
    QueryAccountInfoReq accountInfoReq = new QueryAccountInfoReq();
    mQueryAccountInfoTask = new QueryAccountInfoTask(accountInfoReq, this);
    mQueryAccountInfoTask.excute(getContext());
  }

  @Override public void onItemOpen() {
    isItemOpen = true;
    // Each opening re-queries Hifu info, but only once the account is known to be open; before
    // that, the account response starts the query instead.
    if (isOpenHaiFuAccount) {
      queryHaiFuInfo();
    }
    // Company users get no HeilPay query, so for them the badge is not set through this path.
    if (!checkCompany()) {
      HeilPayReq heilPayReq = new HeilPayReq();
      mHeilPayTask = new HeilPayTask(heilPayReq, this);
      mHeilPayTask.excute(getContext());
    }
  }

  /**
   * Replaces queryHaiFuInfoTask on every call, so the field holds the latest task and
   * onTaskSuccess matches responses against that one.
   */
  private void queryHaiFuInfo() {
    QueryHaiFuInfoReq haiFuInfoReq = new QueryHaiFuInfoReq();
    queryHaiFuInfoTask = new QueryHaiFuInfoTask(haiFuInfoReq, this);
    queryHaiFuInfoTask.excute(getContext());
  }

  /**
   * Only the HeilPay task is cancelled here.
   */
  @Override public void onItemClose() {
    isItemOpen = false;
    if (mHeilPayTask != null) {
      mHeilPayTask.cancel();
    }
  }

  @Override public void onTaskSuccess(BaseResponse response) {
    super.onTaskSuccess(response);
    // Runs before the response type is checked, so any success response hides the searching hint.
    if (mTvInSearching.getVisibility() == View.VISIBLE) {
      mTvInSearching.setVisibility(View.GONE);
    }
    // Branches are tried in the order HeilPay, Hifu info, account; a response that matches none
    // changes nothing past the searching hint.
    if (mHeilPayTask != null && mHeilPayTask.match(response)) {
      HeilPayRes res = (HeilPayRes) response;
      int recordCount = res.getRecordCount();
      // With Hifu open, the amount goes into the formatted money field of the account block;
      // otherwise it is shown raw as the balance.
      if (isOpenHaiFuAccount) {
        setMoneyText(tvHaifuMoney, res.getExt());
      } else {
        mTvHifuBalance.setVisibility(View.VISIBLE);
        mTvHifuBalance.setText(String.valueOf(res.getExt()));
      }
      // A count of zero or less hides the badge and skips the rest; 1 to 99 show as the number (42
      // shows "42"), and anything above 99 (say 150) shows the text_ninety_nine string instead.
      if (recordCount <= 0) {
        mTvHifuNumber.setVisibility(View.GONE);
        return;
      }
      mTvHifuNumber.setVisibility(View.VISIBLE);
      if (recordCount <= 99) {
        mTvHifuNumber.setText(String.valueOf(recordCount));
      } else {
        mTvHifuNumber.setText(R.string.text_ninety_nine);
      }
    } else if (queryHaiFuInfoTask != null && queryHaiFuInfoTask.match(response)) {
      //获取嗨付信息
      QueryHaiFuInfoRes res = (QueryHaiFuInfoRes) response;
      // With no data the Hifu fields keep their previous text.
      HifuSumInfoBean hifuInfoBean = res.getData();
      if (hifuInfoBean == null) {
        return;
      }
      tvTotalMoney.setVisibility(View.VISIBLE);
      tvTotalMoney.setText(
          String.format(context.getString(R.string.text_total_amount), String.valueOf(hifuInfoBean.getHifuLimit())));
      mTvHifuBalance.setVisibility(View.VISIBLE);
      mTvHifuBalance.setText(String.valueOf(hifuInfoBean.getHifuBalance()));
      // A repaid bill leaves the already-billed amount as it was; the unsettled amount is written
      // either way.
      if (!hifuInfoBean.isRepayed()) {//已出账单
        setMoneyText(tvAlreadyBillMoney, hifuInfoBean.getRepayRemain());
      }
      setMoneyText(tvNoComeBillMoney, hifuInfoBean.getBill_unsettled());
    } else if (mQueryAccountInfoTask != null && mQueryAccountInfoTask.match(response)) {
      QueryAccountInfoRes res = (QueryAccountInfoRes) response;
      if (res.getData() == null) {
        return;
      }
      // A null data payload returns above and leaves the flag as it was.
      isOpenHaiFuAccount = res.getData().isHifuOpen();
      // Open accounts show the bill block with the usable-sum title; closed ones hide it and use
      // the balance title.
      if (isOpenHaiFuAccount) {
        clBill.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.text_usable_sum);
        if (isItemOpen) {
          queryHaiFuInfo();
        }
      } else {
        clBill.setVisibility(View.GONE);
        tvTitle.setText(R.string.hifu_balance);
      }
    }
  }

  /**
   * Fills the text_money template with String.valueOf of the amount, so a null amount prints as
   * "null".
   */
  private void setMoneyText(TextView view, BigDecimal money) {
    view.setText(String.format(context.getString(R.string.text_money), String.valueOf(money)));
  }

  /**
   * True when a user is cached and has a non-null company list, even an empty one; false when
   * there is no user.
   */
  private boolean checkCompany() {
    UserBean userBean = AppContext.getInstance().getUserBean();
    return userBean != null && userBean.getCompanyInfoList() != null;
  }

  private void clickHifuTicket() {
    startActivity(WalletHomeHaiFuActivity.class);
  }

  private void clickHifuMarket() {
    startActivity(HeilPayMarketActivity.class);
  }

  /**
   * Both bill labels open the same activity and differ only in the haifu_bill_type extra: 0 for
   * tv_already_bill, 1 for tv_no_bill.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_already_bill:
        Intent intent = new Intent(context, HaiFuAccountBillActivity.class);
        intent.putExtra("haifu_bill_type", 0);
        startActivity(intent);
        break;
      case R.id.tv_no_bill:
        Intent intent1 = new Intent(context, HaiFuAccountBillActivity.class);
        intent1.putExtra("haifu_bill_type", 1);
        startActivity(intent1);
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.pc_hifu;
  }
}
