/*
 * Runs the order payment confirmation screen. It gets the orders either from the launching intent
 * or by building a single order from a bill looked up by business number. It then queries the
 * wallet balance and the usable coupons, picks a coupon and shows the amount due. Every network
 * result arrives in onTaskSuccess, which matches the task fields one by one and chains the next
 * request. The fields tmpList, mShiFuMoney, mPayBean and mRewardMoney carry state from those steps
 * to the final pay call. Submitting leads to PayApi, a coupon-and-password dialog, an SMS-verified
 * friend payment, a cash-payment screen, or a tip request that adds a tip order before paying.
 */
package com.renvelia.wallet.view.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.MD5Util;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.cache.UserBean;
import com.renvelia.global.common.bean.ValidBillDtl;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.PaymentFailureEvent;
import com.renvelia.global.event.PaymentSuccessEvent;
import com.renvelia.global.network.QueryAccountReq;
import com.renvelia.global.network.QueryAccountRes;
import com.renvelia.global.network.QueryAccountTask;
import com.renvelia.order.system.network.request.QueryExpressTransportPayMoneyRequest;
import com.renvelia.global.network.QueryExpressTransportPayMoneyResponse;
import com.renvelia.global.network.QueryExpressTransportPayMoneyTaskPay;
import com.renvelia.global.network.RewardRequest;
import com.renvelia.global.network.RewardResponse;
import com.renvelia.global.network.RewardTask;
import com.renvelia.global.network.SendSmsVerifyCodeReq;
import com.renvelia.global.network.SendSmsVerifyCodeRes;
import com.renvelia.global.network.SendSmsVerifyCodeTask;
import com.renvelia.global.network.SmsValidateReq;
import com.renvelia.global.network.SmsValidateTask;
import com.renvelia.order.system.network.request.ThirdPartyPayReq;
import com.renvelia.global.network.ThirdPartyPayTaskPay;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.utils.TimeCountUtil;
import com.renvelia.global.widget.WebViewActivity;
import com.renvelia.pay.PayApi;
import com.renvelia.pay.config.event.PaySuccessEvent;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.base.BaseWalletActivity;
import com.renvelia.wallet.system.model.CashPaymentInfo;
import com.renvelia.wallet.system.model.GaBalanceInfo;
import com.renvelia.wallet.system.model.OrderInfoBean;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.HeilPayReq;
import com.renvelia.wallet.system.network.request.PayQuickReq;
import com.renvelia.wallet.system.network.request.QueryAccountBalanceReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;
import com.renvelia.wallet.system.network.response.QueryAccountBalanceRes;
import com.renvelia.wallet.system.network.task.HeilPayTask;
import com.renvelia.wallet.system.network.task.PayByCouponTask;
import com.renvelia.wallet.system.network.task.QueryAccountBalanceTask;
import com.renvelia.wallet.system.utils.PayUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：确认支付
 * ClassName:   AffirmOrderActivity
 *
 */
public class AffirmOrderActivity extends BaseWalletActivity implements
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener,
        TextWatcher {

    private CheckBox mAcceptAgreement;                      // 接受协议
    private Button mSubmit;                                 // 提交
    private TextView mTv_orderMoney;                        // 订单金额
    private TextView mTv_orderNumber;                       // 订单号
    private TextView mTv_heilPayMoney;                      // （海付抵扣）
    private RadioButton mRg_platform;                       // 平台捐赠
    private RadioButton mRg_someonePay;                     // 找人代付
    private RadioButton mRbt_cashPay;                       // 现金支付
    private TextView mSomnoneToPay;                         // 找人代付描述
    private Button mSendCode;                               // 发送验证码
    private LinearLayout mLlGone;                           // 找人代付布局
    private EditText mTellPhone;                            // 手机号码
    private EditText mVersionCode;                          // 验证码
    private TextView mReducedMoney;                         // 优惠金额
    private TextView mTvAgreement;                         // 代付协议
    private TextView mTvPurchase;                           // 去购买
    /**
     * Separator that changPayStyle shows and hides together with mLlGone.
     */
    private View mVGone;
    private TextView mTv_shifu;                             // 实付金额
    private RelativeLayout rlHeilPay;                       // 海付布局
    private ToggleButton mToggleBt;                         // 打赏
    private RelativeLayout mRlEncourage;                    // 打赏布局
    private LinearLayout mLlEncourage;                      // 打赏vs布局
    private RadioButton mRBtReward1;                        // 打赏="1"
    private RadioButton mRBtReward2;                        // 打赏="5"
    private EditText mEtMoney;                              // 打赏="其他金额"
    /**
     * Container for the custom tip amount input; it is visible only while the third tip option is
     * checked.
     */
    private RelativeLayout mRlInputMoney;
    /**
     * Placeholder view next to the custom tip input; afterTextChanged shows it while the input is
     * empty and hides it otherwise.
     */
    private TextView mTvMoney;
    /**
     * Third tip option, which takes its amount from mEtMoney instead of a fixed value.
     */
    private RadioButton mRBtReward3;
    private RadioButton mRBtRMB;                            // 人民币
    private RadioButton mRBtIntegral;                       // 收获币
    /**
     * Group of main payment methods; initListener sends its changes to changPayStyle rather than
     * to this activity's own RadioGroup callback.
     */
    private RadioGroup mRadioGroup;
    /**
     * This group and the next are bound only in initViewStub, so they stay null until the tip
     * toggle is first switched on.
     */
    private RadioGroup mRgReward;
    private RadioGroup mRgReward2;
    private TextView mRbCourierName;
    private TextView mTvNubmerConfines;                      // 人民币/收货币 限额信息

    /**
     * Request code for QueryHeilPayActivity; onActivityResult branches only on the result codes
     * below, not on this value.
     */
    private static final int QUERY_HEIL_REQUESTCODE = 6666;
    /**
     * Result code meaning a coupon was chosen; the chosen coupon arrives in the "heiPayBena"
     * extra.
     */
    private static final int QUERY_HEIL_RESULTCODE = 6665;
    private static final int QUERY_NOT_USER_HEIL_RESULTCODE = 6655; // 没有使用海付换卷
    /**
     * Each task field below holds the most recently started task of its kind, so onTaskSuccess can
     * tell which request a response belongs to.
     */
    private QueryAccountTask mAccountTask;
    private SendSmsVerifyCodeTask mSmsTask;
    private SmsValidateTask smsValidateTask;
    private HeilPayTask mHeilPayTask;
    private ThirdPartyPayTaskPay mThirdPartyPayTask;
    private PayByCouponTask payByCouponTask;
    /**
     * Coupon selected for this payment, or null when none is used; toStartPay sends its id, or 0
     * when it is null.
     */
    private HeilPayBean mPayBean;
    /**
     * Token from the SMS send response; checkVerificationCode refuses to validate a code until it
     * is set.
     */
    private String tokenId;
    /**
     * Friend account name and real name from the account query, used by findSomeoneToPay.
     */
    private String mThirdAcctUserName;
    private String mThirdRealName;
    private String busiBookNo;
    /**
     * Set to -1 when the intent has no "cityCode"; requestHeilpay then asks for coupons across
     * cities, and a value of 0 with no product type disables coupons in the balance branch.
     */
    private int mCityCode;
    private String productType;
    private String mCurrencySymbol;
    private String mCurrencyName;
    /**
     * Coupon type sent in HeilPayReq; the values 1 and 2 also decide whether the coupon label can
     * be tapped and how the discount is shown.
     */
    private int mTestFlag;
    private BigDecimal amount;
    /**
     * Only read by getVerificationCode when tmpList is null.
     */
    private BigDecimal actualAmount;
    /**
     * The value 1 selects the cash-on-delivery flow, which skips the balance and coupon queries.
     */
    private int orderType;
    /**
     * Phone number read only in the cash-on-delivery flow and forwarded to PayApi.pay.
     */
    private String payTelephone;
    /**
     * Order total minus the coupon value, without any tip; it goes negative when the coupon is
     * worth more than the total, and the display and toStartPay treat that case as zero.
     */
    private double mShiFuMoney;

    /**
     * Bill from the business-number lookup; it is set only when the orders did not come in the
     * intent.
     */
    private ValidBillDtl validBillDtl;
    private QueryExpressTransportPayMoneyTaskPay queryExpressTransportPayMoneyTask;
    /**
     * Coupons from the coupon response whose status is 0; setHeilPayMoney picks one of them.
     */
    private ArrayList<HeilPayBean> mHeilPayData;

    private QueryAccountBalanceTask queryAccountBalanceTask;
    /**
     * Orders being paid; toStartPay sends them to PayApi as JSON, and the tip order is appended
     * here after a reward response.
     */
    private ArrayList<OrderInfoBean> tmpList;
    /**
     * Value of the chosen coupon, starting at -1; setShiFuMoney shows the plain discount label
     * while it is -1.
     */
    double maxHeilPayMoney = -1;

    private ArrayList<GaBalanceInfo> gaBalanceInfos;
    /**
     * Account used for the coupon list and for PayApi; queryAccountBalance overwrites it with the
     * request's account name.
     */
    private String acctUsername;
    private boolean isAllOrderPay = false; // 订单列表是否由 intent 传入
    private boolean isCompany; // 公司账号还是个人账号

    // 打赏
    private String mRevUserName; // 收件人姓名
    private String mRevUser; // 收件人
    /**
     * Current tip amount, added to the displayed amount due and to the amount passed to PayApi.
     */
    private BigDecimal mRewardMoney = new BigDecimal(0);
    private RewardTask mRewardTask;
    /**
     * Tip order built in gotoReward and filled in sendRewardQuest; its bill number is set once the
     * reward response arrives.
     */
    private OrderInfoBean mOrderBean;
    /**
     * Running sum of each order's maxPriceDiff, or the bill's hafuAmount; it is passed to the
     * coupon list and sent with coupon requests for "OTCKD".
     */
    private BigDecimal maxValue = new BigDecimal(0);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_affirm_order_pay;
    }

    /**
     * Binds the views that always exist in the layout; the tip views sit inside a ViewStub and are
     * bound later in initViewStub.
     */
    @Override
    protected void initView() {
        mTv_orderMoney = (TextView) findViewById(R.id.tv_affirm_order_money);
        mTv_orderNumber = (TextView) findViewById(R.id.tv_affirm_order_number);
        mTv_heilPayMoney = (TextView) findViewById(R.id.tv_affirm_heil_pay_money);
        mTv_shifu = (TextView) findViewById(R.id.tv_affirm_shifu_money);
        mLlGone = (LinearLayout) findViewById(R.id.ll_gone);
        mVGone = findViewById(R.id.v_gone);
        mSubmit = (Button) findViewById(R.id.bt_affirm_submit);
        mVersionCode = (EditText) findViewById(R.id.et_affirm_verification_code);
        mRg_platform = (RadioButton) findViewById(R.id.rb_affirm_donation_platform);
        mRg_someonePay = (RadioButton) findViewById(R.id.rb_affirm_someone_to_pay);
        mRbt_cashPay = (RadioButton) findViewById(R.id.rbt_cash_pay);
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mSomnoneToPay = (TextView) findViewById(R.id.tv_find_someone_to_pay_hint);
        mAcceptAgreement = (CheckBox) findViewById(R.id.accept_affirm_agreement);
        mSendCode = (Button) findViewById(R.id.btn_send_verification_code);
        mTellPhone = (EditText) findViewById(R.id.et_input_pay_tell_phone);
        mReducedMoney = (TextView) findViewById(R.id.tv_affirm_reduced_money);
        mTvAgreement = (TextView) findViewById(R.id.tv_agreement);
        mTvPurchase = (TextView) findViewById(R.id.tv_goto_purchase);
        rlHeilPay = (RelativeLayout) findViewById(R.id.rl_heil_pay);
        mRlEncourage = (RelativeLayout) findViewById(R.id.rl_encourage);
        mToggleBt = (ToggleButton) findViewById(R.id.toggle_bt_encourage);
    }

    /**
     * The payment-method group needs an anonymous listener because this activity's own RadioGroup
     * callback is already used for the two tip groups.
     */
    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                changPayStyle(checkedId);
            }
        });
        mSubmit.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);
        mTvPurchase.setOnClickListener(this);
        mTv_heilPayMoney.setOnClickListener(this);

        // The tip toggle reports to onCheckedChanged(CompoundButton, boolean) on this activity.
        mToggleBt.setOnCheckedChangeListener(this);
    }

    /**
     * The platform option hides the friend-pay phone and code inputs and checks again whether
     * tipping is allowed. The friend-pay option shows those inputs and locks the tip toggle off.
     */
    private void changPayStyle(int checkedId) {
        if (checkedId == R.id.rb_affirm_donation_platform) {
            mLlGone.setVisibility(View.GONE);
            mVGone.setVisibility(View.GONE);
            updateRewardToggle();
        } else if (checkedId == R.id.rb_affirm_someone_to_pay) {
            mLlGone.setVisibility(View.VISIBLE);
            mVGone.setVisibility(View.VISIBLE);
            mToggleBt.setEnabled(false);
            if (mToggleBt.isChecked()) {
                // Unchecking fires onCheckedChanged, which hides the tip panel; the next two lines
                // reset the tip and refresh the amount due as well.
                mToggleBt.setChecked(false);
                mRewardMoney = new BigDecimal(0);
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            }
        }
    }

    /**
     * Sets up the data in one of three ways. Cash on delivery fills the screen from the intent and
     * returns early. Orders passed in the intent go straight to the balance query. Otherwise the
     * bill is looked up by business number and the balance query follows from its response. Each
     * path that reaches a coupon response ends in setHeilPayMoney, or in the amount due being the
     * full total.
     */
    @Override
    protected void initData() {
        setTitleText(R.string.text_order_pay);
        EventBus.getDefault().register(this);

        // Null when the intent has no "all_order_infos" extra, which sends the code to the
        // business-number path below.
        tmpList = (ArrayList<OrderInfoBean>) getIntent().getSerializableExtra("all_order_infos");
        mTestFlag = getIntent().getIntExtra("testFlag", 0);
        mCityCode = getIntent().getIntExtra("cityCode", -1);
        orderType = getIntent().getIntExtra("select_payment_type", 0);
        // 货到付款支付
        if (orderType == 1) {
            setTitleText(R.string.cmd_collection_of_goods);
            payTelephone = getIntent().getStringExtra("intent_key_payment_telephone");
            if (tmpList != null && !tmpList.isEmpty()) {
                // Must run before formatMoneyText, because it sets the currency symbol that
                // formatMoneyText prints.
                getCurrency();
                mTv_orderMoney.setText(formatMoneyText(getOrdersTotalAmount()));
                busiBookNo = tmpList.get(0).getSystemBusinessNo();
                mTv_orderNumber.setText(busiBookNo);
                cashPayment();
                // When no user type is stored, the personal default applies and the personal
                // account name is used; a company user gets the company account name.
                acctUsername = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue())
                        == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() :
                        AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName();
                // No coupon or tip applies in this flow, so the amount due is just the order
                // total.
                mShiFuMoney = getOrdersTotalAmount();
                mTv_shifu.setText(formatMoneyText(mShiFuMoney));
            } else {
                ToastUtils.toastShort("获取支付数据失败");
            }
            return;
        }

        // 交易支付
        if (tmpList != null) {
            isAllOrderPay = true;
            amount = new BigDecimal(getOrdersTotalAmount());
            actualAmount = amount;
            for (OrderInfoBean bean : tmpList) {
                if (bean.getSystemBusinessNo() == null) {
                    ToastUtils.toastShort(R.string.text_no_busi_code);
                    finish();
                }
                bean.setNeedConfirmPay(true);  // 付款时，需要校验付款金额是否改变过
                // Example: two orders with maxPriceDiff 2.00 and 3.50 give maxValue 5.50; orders
                // with a null value add nothing.
                if (bean.getMaxPriceDiff() != null) {
                    maxValue = maxValue.add(bean.getMaxPriceDiff());
                }
                // 海付抵扣产品类型
                if (!"OTCKD".equals(bean.getProductType())
                        && !"OTCZS".equals(bean.getProductType())
                        && !"OTCYSEX".equals(bean.getProductType())) {
                    bean.setBusinessType(9);
                }
            }
            // The currency symbol and name come from the first order only, so every amount on the
            // screen is shown in that currency.
            getCurrency();
            productType = tmpList.get(0).getProductType();
            busiBookNo = tmpList.get(0).getSystemBusinessNo();
            mTv_orderNumber.setText(busiBookNo);
            mTv_orderMoney.setText(formatMoneyText(getOrdersTotalAmount()));
        }

        // Here the default is the company value, so a missing stored user type makes isCompany
        // true.
        isCompany = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.COMPANY.getTypeValue()) == UserType.COMPANY.getTypeValue();
        // 公司账号
        if (isCompany) {
            rlHeilPay.setVisibility(View.GONE);
        }
        // Only the intent-list path sets isAllOrderPay; the other path needs the bill before it
        // can query the balance.
        if (!isAllOrderPay) {
            busiBookNo = getIntent().getStringExtra("busiBookNo");
            mTv_orderNumber.setText(busiBookNo);
            queryExpressTransportPayMoney();
        } else {
            queryAccountBalance();
        }
        updateRewardToggle();
    }

    /* 设置是否具有打赏功能 */
    public void updateRewardToggle() {
        mRevUserName = getIntent().getStringExtra("revUserName");
        mRevUser = getIntent().getStringExtra("revUser");
        String acctUsername = AppContext.getInstance().getUserBean().getAcctUsername();
        if (mRevUser == null || acctUsername.equals(mRevUser)) {
            mToggleBt.setEnabled(false);
        } else {
            mToggleBt.setEnabled(true);
        }
    }

    /**
     * Runs the chain of requests. The balance response leads to the coupon request. The account
     * lookup leads to the SMS send. A validated code leads to the friend payment. A reward
     * response leads to PayApi. The bill, coupon-pay and friend-pay responses either set up the
     * screen or finish it.
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        if (mHeilPayTask != null && mHeilPayTask.match(response)) {
            HeilPayRes res = (HeilPayRes) response;
            mHeilPayData = new ArrayList<>();
            int sellingCount = 0;
            // Coupons with status 0 can be used; status 3 is only counted, to choose the label
            // shown when no usable coupon exists.
            for (HeilPayBean bean : res.getData()) {
                if (bean.getStatus() == 0) {
                    mHeilPayData.add(bean);
                } else if (bean.getStatus() == 3) {
                    sellingCount++;
                }
            }
            if (mHeilPayData.size() != 0) {
                setHeilPayMoney();
            } else {
                // With counted status-3 coupons the label stays tappable and opens the coupon
                // list; otherwise it is disabled.
                if (sellingCount > 0) {
                    mTv_heilPayMoney.setText(R.string.text_user_sell_haifu);
                    mTv_heilPayMoney.setEnabled(true);
                } else {
                    mTv_heilPayMoney.setText(R.string.text_no_heil_pay);
                    mTv_heilPayMoney.setEnabled(false);
                }
                mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
                mShiFuMoney = getOrdersTotalAmount();
                mTv_shifu.setText(formatMoneyText(mShiFuMoney));
                // Several orders cannot be paid by a friend, so that option is disabled.
                if (tmpList.size() > 1) {
                    mRg_someonePay.setEnabled(false);
                    mSomnoneToPay.setText(R.string.text_batch_pay);
                }
            }
        } else if (mAccountTask != null && mAccountTask.match(response)) {
            QueryAccountRes res = (QueryAccountRes) response;
            if (res != null) {
                mThirdAcctUserName = res.getAcctUserName();
                mThirdRealName = res.getRealName();
                // Finding the friend's account is the first half of the Send button; the SMS code
                // goes to the typed phone only after this succeeds.
                getVerificationCode(mTellPhone.getText().toString().trim());
            } else {
                ToastUtils.toastShort(R.string.text_query_replace_error);
            }
        } else if (mSmsTask != null && mSmsTask.match(response)) {
            SendSmsVerifyCodeRes res = (SendSmsVerifyCodeRes) response;
            tokenId = res.getData().getTokenId();
            // Starts a 60-second countdown on the send button, ticking once per second (60 * 1000
            // ms total, 1000 ms step).
            new TimeCountUtil<>(this, 60 * 1000L, 1000L, mSendCode, R.color.blue_text_color).start();//发送验证码倒计时60s
            ToastUtils.toastShort(res.getRetMsg());
        } else if (smsValidateTask != null && smsValidateTask.match(response)) {
            findSomeoneToPay();
        } else if (queryExpressTransportPayMoneyTask != null && queryExpressTransportPayMoneyTask.match(response)) {// 物流服务
            QueryExpressTransportPayMoneyResponse queryResponse = (QueryExpressTransportPayMoneyResponse) response;
            if (queryResponse.getData() != null) {
                validBillDtl = queryResponse.getData();
                actualAmount = validBillDtl.getAmtAfterTax();
                amount = validBillDtl.getAmtAfterTax();
                if (validBillDtl.getDocNo() == null) {
                    paymentFailureFinish();
                }
                // Wraps the bill in a single OrderInfoBean and replaces tmpList with it, so the
                // rest of the screen handles both paths the same way.
                OrderInfoBean bean = new OrderInfoBean();
                bean.setAmount(validBillDtl.getAmtAfterTax().toString());
                bean.setRecPscCode(validBillDtl.getGFUserFromCode());
                bean.setDocNo(validBillDtl.getDocNo());
                bean.setType(1);
                bean.setCurrencyCode(validBillDtl.getCurrencyCode());
                bean.setNeedConfirmPay(true); // 付款时，需要校验付款金额是否改变过
                bean.setSystemBusinessNo(busiBookNo);
                bean.setCityCode(validBillDtl.getCityCode());
                bean.setMaxPriceDiff(validBillDtl.getHafuAmount());
                if (validBillDtl.getHafuAmount() != null) {
                    maxValue = maxValue.add(validBillDtl.getHafuAmount());
                }
                productType = validBillDtl.getProductType();
                if (!"OTCKD".equals(productType)
                        && !"OTCZS".equals(productType)
                        && !"OTCYSEX".equals(productType)) {
                    bean.setBusinessType(9);
                }
                bean.setProductType(productType);
                ArrayList<OrderInfoBean> list = new ArrayList<>();
                list.add(bean);
                tmpList = list;
                // City and currency are taken from the bill, replacing any values from the intent.
                mCityCode = validBillDtl.getCityCode();
                getCurrency();
                mTv_orderMoney.setText(String.format(getString(R.string.text_pay_amount_specifier), mCurrencySymbol, validBillDtl.getAmtAfterTax()));

                if (validBillDtl.getTestFlag() == null || validBillDtl.getTestFlag() == 0) {
                    mTestFlag = 1; // 海付
                } else if (validBillDtl.getTestFlag() == 1){
                    mTestFlag = 2; // 海付抵扣
                }
                // The balance query runs only after the bill is known, because queryAccountBalance
                // reads the account from validBillDtl.
                queryAccountBalance();
            } else {
                ToastUtils.toastShort(R.string.text_no_acquire_busibookno);
                paymentFailureFinish();
            }
        } else if (payByCouponTask != null && payByCouponTask.match(response)) {
            ToastUtils.toastShort(R.string.text_pay_accomplish);
            paymentSuccessFinish();
        } else if (mThirdPartyPayTask != null && mThirdPartyPayTask.match(response)) {
            ToastUtils.toastShort(R.string.text_friend_pay_succeed);
            paymentSuccessFinish();
        } else if (queryAccountBalanceTask != null && queryAccountBalanceTask.match(response)) {
            // An empty or missing balance list only shows a toast, and no coupon request follows.
            QueryAccountBalanceRes ress = (QueryAccountBalanceRes) response;
            gaBalanceInfos = ress.getData();
            if (gaBalanceInfos != null && !gaBalanceInfos.isEmpty()) {
                // Company accounts see the full total as the amount due here, but the coupon
                // request below still runs unless the next check returns first.
                if (isCompany) {
                    mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
                    mShiFuMoney = getOrdersTotalAmount();
                    mTv_shifu.setText(formatMoneyText(mShiFuMoney));
                }
                // A city code of 0 with no product type means coupons cannot apply: the friend
                // option is disabled, the full total is due, and the method returns without a
                // coupon request.
                if (mCityCode == 0 && TextUtils.isEmpty(productType)) {
                    mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
                    mRg_someonePay.setEnabled(false);
                    mSomnoneToPay.setText(R.string.text_not_payment);
                    mShiFuMoney = getOrdersTotalAmount();
                    mTv_shifu.setText(formatMoneyText(mShiFuMoney));
                    mTv_heilPayMoney.setText(R.string.text_cannot_user_haifu);
                    mTv_heilPayMoney.setEnabled(false);
                    return;
                }
                requestHeilpay();
            } else {
                ToastUtils.toastShort(R.string.wallet_account_info_error);
            }
        } else if (mRewardTask != null && mRewardTask.match(response)) {
            RewardResponse rewardResponse = (RewardResponse) response;
            // Removes any tip order from an earlier attempt (business type 2), so retrying does
            // not add a second one. The break stops the for-each loop right after removal, before
            // the list change could break its iteration.
            for (OrderInfoBean bean : tmpList) {
                if (bean.getBusinessType() == 2) {
                    tmpList.remove(bean);
                    break;
                }
            }
            mOrderBean.setDocNo(rewardResponse.getBiilNo());
            mOrderBean.setBusinessType(2);
            tmpList.add(mOrderBean);
            // Type 0 sends the order list, now including the tip order, to the online payment
            // screen.
            toStartPay(0);
        }
    }

    @Override
    public void onTaskError(long id, int ret, String msg) {
        super.onTaskError(id, ret, msg);
        // Only a failed bill lookup closes the screen, and it does so without posting a failure
        // event; other errors are left to the base class.
        if (queryExpressTransportPayMoneyTask != null && queryExpressTransportPayMoneyTask.match(id)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_affirm_submit) {
            // 提交
            if (tmpList != null && !mTv_shifu.getText().toString().equals("")) {
                int i = 0;
                for (OrderInfoBean bean : tmpList) {
                    // The amounts are compared as strings, so only an amount written exactly as
                    // "0.00" counts as zero; if every order is "0.00", payment is refused.
                    if (bean.getAmount().equals("0.00")) {
                        i++;
                    }
                }
                if(i == tmpList.size()) {
                    ToastUtils.toastShort(R.string.text_pay_money_zero);
                    return;
                }
                pressPay();
            }
        } else if (id == R.id.btn_send_verification_code) {
            // 发送验证码
            queryAccount();
        } else if (id == R.id.tv_affirm_heil_pay_money) {
            // 海付卷
            Intent intent = new Intent(this, QueryHeilPayActivity.class);
            intent.putExtra("acctusername", acctUsername);
            intent.putExtra("productType", productType);
            intent.putExtra("cityCode", mCityCode);
            intent.putExtra("maxValue", maxValue.doubleValue());
            startActivityForResult(intent, QUERY_HEIL_REQUESTCODE);
        } else if (id == R.id.tv_agreement) {
            // 协议
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", RuntimeConfig.PAY_BASE_URL + "/GeneralAccount/register/agreementForQuickPay.do");
            startActivity(intent);
        } else if (id == R.id.tv_goto_purchase) {
            // 去购买
            Intent intent = new Intent(this, HeilPayMarketActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Branches only on the result code; any other result, such as leaving the list with back,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == QUERY_HEIL_RESULTCODE) {
            // The extra must be present under this code, because the coupon's value is read right
            // away.
            mPayBean = (HeilPayBean) data.getSerializableExtra("heiPayBena");
            maxHeilPayMoney = mPayBean.getValue();
            mTv_heilPayMoney.setText(String.format(getString(R.string.text_haifu_already_money),
                    maxHeilPayMoney, mCurrencyName));
            mSomnoneToPay.setText(R.string.text_shifu_no_pay);
            // Using a coupon forces the platform payment method and disables the friend-payment
            // option.
            mRg_platform.setChecked(true);
            mRg_someonePay.setEnabled(false);
            setShiFuMoney();
        } else if (resultCode == QUERY_NOT_USER_HEIL_RESULTCODE) {
            mPayBean = null;
            mTv_heilPayMoney.setText(R.string.text_not_used_heil);
            mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
            mShiFuMoney = getOrdersTotalAmount();
            if (mToggleBt.isChecked()) {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            } else {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney));
            }
            if (tmpList.size() > 1) {
                mRg_someonePay.setEnabled(false);
                mSomnoneToPay.setText(R.string.text_batch_pay);
            } else {
                mRg_someonePay.setEnabled(true);
                mSomnoneToPay.setText(R.string.cmd_find_someone_to_pay_tip);
            }
        }
    }

    // 支付成功完成
    private void paymentSuccessFinish() {
        PaymentSuccessEvent messageEvent = new PaymentSuccessEvent(
                busiBookNo);
        EventBus.getDefault().post(messageEvent);

        finish();
    }

    // 支付失败取消
    private void paymentFailureFinish() {
        PaymentFailureEvent messageEvent = new PaymentFailureEvent();
        EventBus.getDefault().post(messageEvent);

        finish();
    }

    // 获取支付成功
    @Subscribe
    public void cashPaymentEvent(PaymentSuccessEvent event) {
        finish();
    }

    /**
     * The pay module's success event is delivered on the main thread; RESULT_OK is set before the
     * shared success event is posted and the screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // 支付成功通知订单支付成功
        setResult(RESULT_OK);
        paymentSuccessFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询金额，付款时之前会去查询价格
     */
    private void queryExpressTransportPayMoney() {
        QueryExpressTransportPayMoneyRequest request = new QueryExpressTransportPayMoneyRequest();
        request.setBusiBookNo(busiBookNo);
        // The response is handled by the bill branch of onTaskSuccess; a failure closes the screen
        // in onTaskError.
        queryExpressTransportPayMoneyTask = new QueryExpressTransportPayMoneyTaskPay(request, this);
        excuteTask(queryExpressTransportPayMoneyTask);
    }

    /**
     * 查询账户余额
     */
    private void queryAccountBalance() {
        // The account name is set only in the bill path; the intent-list path sends the request
        // without one.
        QueryAccountBalanceReq req = new QueryAccountBalanceReq();
        if (!isAllOrderPay) {
            req.setAcctUsername(validBillDtl.getGFUserToCode());
        }
        queryAccountBalanceTask = new QueryAccountBalanceTask(req, this);
        // acctUsername takes whatever the request holds, so it stays unset unless the bill path
        // filled it.
        acctUsername = req.getAcctUsername();
        excuteTask(queryAccountBalanceTask);
    }

    /**
     * 查询可用海付券
     */
    private void requestHeilpay() {
        HeilPayReq req = new HeilPayReq();
        req.setType(mTestFlag);
        req.setStatus(10);
        req.setCityCode(mCityCode);
        req.setMultiCity(mCityCode == -1 ? true : false);
        req.setProductType(productType);
        if ("OTCKD".equals(productType)) {
            req.setMaxValue(maxValue);
        }
        if (!isAllOrderPay) {
            if (validBillDtl != null) {
                req.setAcctUsername(validBillDtl.getGFUserToCode());
            }
        }
        mHeilPayTask = new HeilPayTask(req, this);
        excuteTask(mHeilPayTask);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phone) {
        if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
            SendSmsVerifyCodeReq req = new SendSmsVerifyCodeReq();
            String accountRealName = AppContext.getInstance().getAccountRealName();
            if (TextUtils.isEmpty(accountRealName)) {
                req.setFriendsfName(AppContext.getInstance().getUserBean().getTelephone());
            } else {
                req.setFriendsfName(AppContext.getInstance().getAccountRealName());
            }
            req.setAmountOfMoney(tmpList != null ? String.valueOf(mShiFuMoney) : StringUtil.formatFloatString(actualAmount));
            req.setReceiveNo(phone);
            req.setSystem("CustomerApp");
            req.setModel("7");
            mSmsTask = new SendSmsVerifyCodeTask(req, this);
            excuteTask(mSmsTask);
        } else {
            ToastUtils.toastShort(R.string.phone_format_msg);
        }
    }

    /**
     * 货到付款
     */
    private void cashPayment() {
        mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
        mRbt_cashPay.setVisibility(View.VISIBLE);
        rlHeilPay.setVisibility(View.GONE);
        mRg_someonePay.setVisibility(View.GONE);
        mSomnoneToPay.setVisibility(View.GONE);
        mRlEncourage.setVisibility(View.GONE);
    }

    /**
     * 检测验证码
     */
    private void checkVerificationCode() {
        String phone = mTellPhone.getText().toString().trim();
        String code = mVersionCode.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && StringUtils.isMobileNO(phone)) {
            if (!TextUtils.isEmpty(code) && code.length() >= 6) {
                if (!TextUtils.isEmpty(tokenId)) {
                    SmsValidateReq req = new SmsValidateReq();
                    req.setTokenId(tokenId);
                    req.setVerifyCode(code);
                    smsValidateTask = new SmsValidateTask(req, this);
                    excuteTask(smsValidateTask);
                } else {
                    ToastUtils.toastShort(R.string.sms_verify_error);
                }
            } else {
                ToastUtils.toastShort(R.string.yzm_hint_txt);
            }
        } else {
            ToastUtils.toastShort(R.string.phone_format_msg);
        }
    }

    /**
     * Adds up the order amounts parsed as doubles; for example "12.50" and "7.25" give 19.75. A
     * null list gives 0, and a non-numeric amount string throws NumberFormatException.
     */
    private double getOrdersTotalAmount() {
        double amount = 0;
        if (tmpList != null) {
            double amount2;
            for (OrderInfoBean bean : tmpList) {
                amount2 = Double.parseDouble(bean.getAmount());
                amount += amount2;
            }
        }
        return amount;
    }

    /**
     * Uses mCurrencySymbol, which is still null until getCurrency has run on a non-empty list.
     */
    private String formatMoneyText(double money) {
        return String.format(getString(R.string.text_pay_amount_specifier), mCurrencySymbol, money);
    }

    /**
     * 设置海付卷
     */
    private void setHeilPayMoney() {
        mSomnoneToPay.setText(R.string.text_shifu_no_pay);
        mRg_someonePay.setEnabled(false);
        // For coupon type 1 the label stays tappable so the user can change the coupon; type 2
        // locks it.
        if (mTestFlag == 1) {
            mTv_heilPayMoney.setEnabled(true);
        } else if (mTestFlag == 2) {
            mTv_heilPayMoney.setEnabled(false);
        }
        ArrayList<HeilPayBean> lowCouponsList = new ArrayList<>(); // 高于订单金额的海付券列表
        double maxHeilValue = mHeilPayData.get(0).getValue();
        int maxValue = 0; // 金额最大索引
        int count = 0;

        for (int i = 0; i < mHeilPayData.size(); i++) {
            HeilPayBean bean = mHeilPayData.get(i);
            // 高于订单金额的海付券列表
            if (bean.getValue() > getOrdersTotalAmount()) {
                lowCouponsList.add(bean);
                count++;
            }
            if (maxHeilValue < bean.getValue()) {
                maxHeilValue = bean.getValue();
                maxValue = i;
            }
        }
        mPayBean = mHeilPayData.get(maxValue);
        maxHeilPayMoney = maxHeilValue;
        // 如果高于总计金额的海付券大于一张
        if (count > 1) {
            // 取第一张海付卷的金额
            double money = lowCouponsList.get(0).getValue();
            int s = 0;
            for (int i = 0; i < lowCouponsList.size(); i++) {
                HeilPayBean bean = lowCouponsList.get(i);
                // 取高于总计金额的海付卷中最小的值
                if (money > bean.getValue()) {
                    money = bean.getValue();
                    s = i;
                }
            }
            mPayBean = lowCouponsList.get(s);
            maxHeilPayMoney = money;
        }
        // Type 1 shows the chosen coupon's value, while type 2 shows a fixed label.
        if (mTestFlag == 1) {
            mTv_heilPayMoney.setText(String.format(getString(R.string.text_haifu_already_money),
                    maxHeilPayMoney, mCurrencyName));
        } else if (mTestFlag == 2) {
            mTv_heilPayMoney.setText(getString(R.string.text_haifu_dedicated));
        }
        setShiFuMoney();
    }

    /**
     * 设置实付金额
     */
    private void setShiFuMoney() {
        mShiFuMoney = getOrdersTotalAmount() - maxHeilPayMoney;
        if (mShiFuMoney <= 0) {
            if (mToggleBt.isChecked()) {
                // Here the tip is shown as its plain number, without the currency format used in
                // the other branches.
                mTv_shifu.setText(mRewardMoney + "");
            } else {
                mTv_shifu.setText(String.format(getString(R.string.text_pay_amount_specifier),
                        mCurrencySymbol, 0));
            }
        } else {
            if (mToggleBt.isChecked()) {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            } else {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney));
            }
        }
        if (maxHeilPayMoney == -1) {
            mReducedMoney.setText(String.format(getString(R.string.text_discounts), mCurrencySymbol));
        } else if (mTestFlag == 1) {
            mReducedMoney.setText(String.format(getString(R.string.text_already_discount), formatMoneyText(maxHeilPayMoney)));
        } else if (mTestFlag == 2) {
            mReducedMoney.setText(String.format(getString(R.string.text_already_discount), formatMoneyText(getOrdersTotalAmount())));
        }
    }


    /**
     * Looks up the account that belongs to the friend's phone; a successful response continues to
     * getVerificationCode.
     */
    private void queryAccount() {
        String phone = mTellPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.toastShort(R.string.text_friend_phone);
        } else {
            if (StringUtils.isMobileNO(phone)) {
                QueryAccountReq req = new QueryAccountReq();
                req.setAccountId(AppContext.getInstance().getAccountId());
                req.setPhoneNumber(phone);
                mAccountTask = new QueryAccountTask(req, this);
                excuteTask(mAccountTask);
            } else {
                ToastUtils.toastShort(R.string.phone_format_msg);
            }
        }
    }

    /**
     * Requires the agreement checkbox first. In the cash-on-delivery flow, the platform option
     * pays through PayApi with type 1, and the cash option opens CashPaymentActivity. Otherwise,
     * an amount due of zero or less with no tip uses the password dialog. The platform option then
     * pays directly or goes through the tip request, and the friend option verifies the SMS code.
     */
    private void pressPay() {
        if (!mAcceptAgreement.isChecked()) {
            ToastUtils.toastShort(R.string.text_accept_protocol);
            return;
        }

        // 货到付款 - 现金
        if (orderType == 1) {
            if (mRg_platform.isChecked()) {
                toStartPay(1);
            } else if (mRbt_cashPay.isChecked()) {
                Intent intent = new Intent(this, CashPaymentActivity.class);
                CashPaymentInfo cashPaymentInfo = new CashPaymentInfo();
                cashPaymentInfo.setBusiBookNo(busiBookNo);
                // The amount is formatted with two decimals, for example 19.75 becomes "19.75";
                // this screen stays open until a PaymentSuccessEvent arrives.
                cashPaymentInfo.setAmount(String.format("%.2f", mShiFuMoney));
                cashPaymentInfo.setOrderPriceCurr(tmpList.get(0).getCurrencyCode());
                intent.putExtra("intent_key_cash_payment_bean", cashPaymentInfo);
                startActivity(intent);
            }
            return;
        }

        // A coupon covering the whole amount with no tip means no money is owed, so payment uses
        // the coupon and password alone.
        if (mShiFuMoney <= 0 && !mToggleBt.isChecked()) {
            dialogShow();
        } else {
            //平台捐赠
            if (mRg_platform.isChecked()) {
                if (mToggleBt.isChecked()) {
                    gotoReward();
                } else {
                    toStartPay(0);
                }
            } else if (mRg_someonePay.isChecked()) {
                checkVerificationCode();
            }
        }
    }

    /**
     * Passes the coupon id (0 when none), the amount as max(due, 0) plus tip, and the orders as
     * JSON to PayApi. Example: due -5 with tip 1 gives 1; due 12.5 with tip 5 gives 17.5.
     * acctUsername must not be null here because of the startsWith call.
     */
    public void toStartPay(int type) {
        PayUtils payUtils = new PayUtils();
        payUtils.initPayment(acctUsername);
        PayApi.pay(this, mPayBean != null ? mPayBean.getId() : 0L, formatMoneyText(Math.max(mShiFuMoney, 0) + mRewardMoney.doubleValue()),
                JSON.toJSONString(tmpList), !acctUsername.startsWith("X"), type, payTelephone);
    }

    @Override
    public void onBackPressed() {
        // super closes the screen; the failure event is then posted so the screens waiting for the
        // outcome learn that the payment was abandoned.
        super.onBackPressed();
        paymentFailureFinish();
    }

    @Override
    public void clickBack(View v) {
        super.clickBack(v);
        paymentFailureFinish();
    }

    /**
     * 自定义Dialog
     */
    private void dialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_pay_order, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Button pressButton = (Button) dialogView.findViewById(R.id.bt_dialog_press);
        Button noButton = (Button) dialogView.findViewById(R.id.bt_dialog_no);

        pressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = ((EditText) dialogView.findViewById(R.id.et_dialog_password)).getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.toastShort(R.string.text_input_password);
                } else {
                    PayQuickReq request = new PayQuickReq();
                    request.setPasswordPayMD5(MD5Util.getMD5String(text));
                    request.setAllOrderInfoBean(tmpList);
                    request.setIdCoupon(mPayBean.getId());
                    if (!TextUtils.isEmpty(acctUsername)) {
                        request.setOpreateGiifiCode(acctUsername);
                    }
                    payByCouponTask = new PayByCouponTask(request, AffirmOrderActivity.this);
                    excuteTask(payByCouponTask);
                    dialog.dismiss();
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 找人带付
     */
    private void findSomeoneToPay() {
        // Only the first order's bill number is used, which matches friend payment being disabled
        // whenever several orders are present.
        ThirdPartyPayReq req = new ThirdPartyPayReq();
        req.setValidBillno(tmpList.get(0).getDocNo());
        req.setgFUser3FToCode(mThirdAcctUserName);
        req.setgFUser3FToName(mThirdRealName);
        req.setType(1);
        mThirdPartyPayTask = new ThirdPartyPayTaskPay(req, this);
        excuteTask(mThirdPartyPayTask);
    }

    /**
     * Switching the tip on inflates the ViewStub the first time. After that, findViewById no
     * longer finds the stub, so the inflated panel is just shown again. The tip starts at 1 and
     * friend payment is disabled. Switching it off re-enables friend payment only when no coupon
     * is selected, sets the tip to zero and re-enables submit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.toggle_bt_encourage) { // 打赏
            if (isChecked) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.vs_reward);
                if (viewStub != null) {
                    viewStub.inflate();
                    initViewStub();
                } else {
                    mLlEncourage.setVisibility(View.VISIBLE);
                }
                mRg_someonePay.setEnabled(false);
                // Checking the first option can also fire the tip group listener, which sets the
                // same tip of 1.
                mRBtReward1.setChecked(true);
                mRewardMoney = new BigDecimal(1);
                // 显示 实付金额
                if (mShiFuMoney <= 0) {
                    mTv_shifu.setText(formatMoneyText(mRewardMoney.doubleValue()));
                } else {
                    mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
                }
            } else {
                mRg_someonePay.setEnabled(mPayBean == null ? true : false);
                mLlEncourage.setVisibility(View.GONE);
                mRewardMoney = new BigDecimal(0);
                // 显示 实付金额
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
                setBtSubmitEnabled(true);
            }
        }
    }

    /**
     * Must run after the stub is inflated, since all of these views live in the inflated layout;
     * it also fills in the recipient name and the limit text.
     */
    private void initViewStub() {
        mRBtReward1 = (RadioButton) findViewById(R.id.rbt_reward1);
        mRBtReward2 = (RadioButton) findViewById(R.id.rbt_reward2);
        mRBtReward3 = (RadioButton) findViewById(R.id.rbt_reward3);
        mEtMoney = (EditText) findViewById(R.id.et_money_amount);
        mRlInputMoney = (RelativeLayout) findViewById(R.id.rl_input_money);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mRBtRMB = (RadioButton) findViewById(R.id.rb_encourage_rmb);
        mRBtIntegral = (RadioButton) findViewById(R.id.rb_encourage_integral);
        mRgReward = (RadioGroup) findViewById(R.id.rg_reward);
        mRgReward2 = (RadioGroup) findViewById(R.id.rg_reward2);
        mTvNubmerConfines = (TextView) findViewById(R.id.tv_number_confines);
        mLlEncourage = (LinearLayout) findViewById(R.id.ll_encourage);
        mRbCourierName = (TextView) findViewById(R.id.rb_courier_name);

        mRBtReward1.setOnClickListener(this);
        mRBtReward2.setOnClickListener(this);
        mRBtReward3.setOnClickListener(this);

        mRgReward.setOnCheckedChangeListener(this);
        mRgReward2.setOnCheckedChangeListener(this);
        mEtMoney.addTextChangedListener(this);

        mRbCourierName.setText(mRevUserName);
        mTvNubmerConfines
                .setText(getResources()
                        .getString(R.string.text_encourage_rmb_confines));
    }

    /**
     * Handles both tip groups. The currency option resets the option labels and the input, and
     * each amount option sets the tip and refreshes the amount due.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.rb_encourage_rmb) {// 人民币
            mEtMoney.setHint(getResources().getString(R.string.input_money));
            setEncourageMoney(true);
            // Clearing the input fires afterTextChanged, which disables submit for an empty input;
            // the call after this turns submit back on.
            mEtMoney.setText(null);
            mTvMoney.setVisibility(View.VISIBLE);
            setBtSubmitEnabled(true);
            mTvNubmerConfines.setText(getResources().getString(
                    R.string.text_encourage_rmb_confines));
        } else if (checkedId == R.id.rbt_reward1) {
            setBtSubmitEnabled(true);
            // 不显示输入金额框
            mRlInputMoney.setVisibility(View.GONE);
            mRewardMoney = new BigDecimal(1);
            if (mShiFuMoney <= 0) {
                mTv_shifu.setText(formatMoneyText(mRewardMoney.doubleValue()));
            } else {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            }
        } else if (checkedId == R.id.rbt_reward2) {
            setBtSubmitEnabled(true);
            mRlInputMoney.setVisibility(View.GONE);
            mRewardMoney = new BigDecimal(5);
            if (mShiFuMoney <= 0) {
                mTv_shifu.setText(formatMoneyText(mRewardMoney.doubleValue()));
            } else {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            }
        } else if (checkedId == R.id.rbt_reward3) {
            // 显示输入金额框
            mRlInputMoney.setVisibility(View.VISIBLE);
            mRewardMoney = new BigDecimal(0);
            if (mShiFuMoney <= 0) {
                mTv_shifu.setText(formatMoneyText(mRewardMoney.doubleValue()));
            } else {
                mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
            }

            String money = mEtMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(money)) {
                otherMoney(money);
            } else {
                setBtSubmitEnabled(false);
            }
        }
    }

    /**
     * 其他金额
     */
    private void otherMoney(String money) {
        boolean flag = false;
        if (money.endsWith(".") || money.equals("0.0")) {
            setBtSubmitEnabled(false);
            return;
        }
        Double input = Double.valueOf(money);
        int result = Double.compare(10.0, input);
        if (money.length() <= 3) {
            if (result == 0 || result == 1) {
                flag = true;
                setBtSubmitEnabled(true);
                mRewardMoney = new BigDecimal(input);
                if (mShiFuMoney <= 0) {
                    mTv_shifu.setText(formatMoneyText(mRewardMoney.doubleValue()));
                } else {
                    mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
                }
            }
        }
        setBtSubmitEnabled(flag);
    }

    /**
     * 设置提交不可点状态
     */
    private void setBtSubmitEnabled(Boolean b) {
        if (b) {
            mEtMoney.setTextColor(ContextCompat.getColor(this, R.color.black));
            mSubmit.setEnabled(true);
            mSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_text_color));
        } else {
            mEtMoney.setTextColor(ContextCompat.getColor(this, R.color.red));
            mSubmit.setEnabled(false);
            mSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * true labels the two fixed tip options with money amounts; false labels them with integral
     * amounts.
     */
    private void setEncourageMoney(Boolean flag) {
        if (flag) {
            mRBtReward1.setText(getResources()
                    .getString(R.string.text_one_money));
            mRBtReward2.setText(getResources().getString(
                    R.string.text_five_money));
        } else {
            mRBtReward1.setText(getResources().getString(
                    R.string.text_ten_integral));
            mRBtReward2.setText(getResources().getString(
                    R.string.text_fifty_integral));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Ignored while the integral option is checked. An empty input sets the tip to zero and
     * disables submit; any other text is checked by otherMoney.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mRBtIntegral.isChecked()) {
            return;
        }

        if (TextUtils.isEmpty(s)) {
            mTvMoney.setVisibility(View.VISIBLE);
            setBtSubmitEnabled(false);
            mRewardMoney = new BigDecimal(0);
            mTv_shifu.setText(formatMoneyText(mShiFuMoney + mRewardMoney.doubleValue()));
        } else {
            mTvMoney.setVisibility(View.GONE);
        }

        String money = s.toString();
        if (!TextUtils.isEmpty(s)) {
            otherMoney(money);
        }
    }

    /**
     * Only the RMB option sends a request. The current user goes in as the To side and the tip
     * recipient as the From side, with the amount taken from whichever option is checked. An empty
     * custom input stops with a toast, and the payment continues in the reward branch of
     * onTaskSuccess.
     */
    private void gotoReward() {
        UserBean userBean = AppContext.getInstance().getUserBean();
        if (mRBtRMB.isChecked()) {// 支付人名币方式
            RewardRequest request = new RewardRequest();
            request.setGfUserToCode(userBean.getAcctUsername());
            request.setGfUserToName(userBean.getRealName());
            mOrderBean = new OrderInfoBean();
            mOrderBean.setNeedConfirmPay(true);
            request.setCurrencyCode("142");// 人名币
            if (mRBtReward1.isChecked()) {
                sendRewardQuest(request, new BigDecimal(1));
            }
            if (mRBtReward2.isChecked()) {
                sendRewardQuest(request, new BigDecimal(5));
            }
            if (mRBtReward3.isChecked()) {
                String text = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.toastShort(R.string.input_please_money);
                    return;
                }
                sendRewardQuest(request, new BigDecimal(text));
            }
        }
    }

    /**
     * The parameter shadows the field, so the amount is copied into the field for toStartPay to
     * add. The tip order and the request both carry the business number and the recipient.
     */
    private void sendRewardQuest(RewardRequest request, BigDecimal mRewardMoney) {
        this.mRewardMoney = mRewardMoney;
        request.setAmount(this.mRewardMoney);
        mOrderBean.setAmount(String.valueOf(this.mRewardMoney));
        mOrderBean.setSystemBusinessNo(busiBookNo);
        mOrderBean.setRecPscCode(mRevUser);
        request.setGfUserFromCode(mRevUser);
        request.setGfUserFromName(mRevUserName);
        request.setOrderNo(busiBookNo);
        mRewardTask = new RewardTask(request, this);
        excuteTask(mRewardTask);
    }

    /**
     * Reads the currency from the first order; with a null or empty list the previous symbol and
     * name are kept.
     */
    private void getCurrency() {
        if (tmpList != null && !tmpList.isEmpty()) {
            OrderInfoBean orderBean = tmpList.get(0);
            mCurrencySymbol = CurrencyUtils.getCurrencySymbol(orderBean.getCurrencyCode());
            mCurrencyName = CurrencyUtils.getCurrency(orderBean.getCurrencyCode());
        }
    }
}
