/*
 * Loads one order by its id and fills a read-only detail screen with the cost, the assignment
 * time, both addresses, the goods, the insurance and the distances from the device's location.
 * initData sends the request and records the current location. onTaskSuccess renders the response
 * and keeps the contact numbers and chat users, which onClick later uses for calls and chats. A
 * response without an order body, or any task error, closes the screen, and the edit buttons are
 * hidden.
 */
package com.renvelia.tcys.view.ordermanager.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileGoodsInfo;
import com.renvelia.global.utils.ChatUtils;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.gps.BaiduMapUtil;
import com.renvelia.gps.GPSMgr;
import com.renvelia.gps.bean.LocationInfo;
import com.renvelia.system.common.bean.MobileUserOrderListDetailBean;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListDetailReq;
import com.renvelia.cityexpress.system.network.response.MobileUserOrderListDetailRes;
import com.renvelia.cityexpress.system.network.task.MobileUserOrderListDetailTask;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 用户信息的订单详细
 */
public class UserInfoOrderDetailActivity extends BaseAppTitleActivity implements View
        .OnClickListener {

    /**
     * Intent extra key for the order id; when the extra is missing, the request is sent with id 0.
     */
    public static final String ORDER_ID = "orderId";

    private TextView mTakeTime, mTotalCostValue, mCostType, mVoluationMethod, mAppointTime,
            mFromUserAdr, mGoodsType, mGoodsName, mGoodsNumber,
            mGoodsWeight, mGoodsVolume, mDeclaredValue, mQuotationFee, mFromUserName,
            mToUserAdr, mToUserName, mSendDistance, mGetDistance, mAppointInfo;
    private ImageButton mFromUserChat, mFromUserPhone, mToUserChat, mToUserPhone;
    private Button mEditLine, mEditGoodsList, mEditQuotation;
    private LinearLayout mGoodsList;
    private CheckBox mQuotationYes, mQuotationNo;

    /**
     * Copied from the last detail response and null until it arrives; onClick passes them to the
     * call and chat helpers as they stand.
     */
    private String mStartTel, mDestTel, mStartUser, mDestUser;
    private MobileUserOrderListDetailTask mTask;
    /**
     * String forms of the location known when initData ran; they stay null if no location was
     * known then, and nothing here refreshes them.
     */
    private String currentLat, currentLng;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo_order_detail;
    }

    @Override
    protected void initView() {
        mTakeTime = (TextView) findViewById(R.id.user_order_detail_take_time_tv);
        mTotalCostValue = (TextView) findViewById(R.id.tv_total_cost_value);
        mCostType = (TextView) findViewById(R.id.tv_cost_type);
        mVoluationMethod = (TextView) findViewById(R.id.tv_voluation_method);
        mAppointTime = (TextView) findViewById(R.id.user_order_detail_appoint_time_tv);

        mEditLine = (Button) findViewById(R.id.edit_line_btn);
        mFromUserAdr = (TextView) findViewById(R.id.tv_from_user_adr);
        mFromUserName = (TextView) findViewById(R.id.tv_from_user_name);
        mToUserAdr = (TextView) findViewById(R.id.tv_to_user_adr);
        mToUserName = (TextView) findViewById(R.id.tv_to_user_name);
        mSendDistance = (TextView) findViewById(R.id.tv_send_distance);
        mGetDistance = (TextView) findViewById(R.id.tv_get_distance);

        mFromUserChat = (ImageButton) findViewById(R.id.imgbtn_from_user_chat);
        mFromUserPhone = (ImageButton) findViewById(R.id.imgbtn_from_user_phone);
        mToUserChat = (ImageButton) findViewById(R.id.imgbtn_to_user_chat);
        mToUserPhone = (ImageButton) findViewById(R.id.imgbtn_to_user_phone);

        mEditGoodsList = (Button) findViewById(R.id.edit_goods_list_btn);
        mEditQuotation = (Button) findViewById(R.id.edit_quotation_btn);

        mGoodsType = (TextView) findViewById(R.id.tv_goods_type);
        mGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mGoodsNumber = (TextView) findViewById(R.id.tv_goods_number);
        mGoodsWeight = (TextView) findViewById(R.id.tv_goods_weight);
        mGoodsVolume = (TextView) findViewById(R.id.tv_goods_volume);

        mQuotationYes = (CheckBox) findViewById(R.id.cb_quotation_yes);
        mQuotationNo = (CheckBox) findViewById(R.id.cb_quotation_no);
        mDeclaredValue = (TextView) findViewById(R.id.tv_declared_value);
        mQuotationFee = (TextView) findViewById(R.id.tv_quotation_fee);
        mAppointInfo = (TextView) findViewById(R.id.tv_appoint_info);

        mGoodsList = (LinearLayout) findViewById(R.id.ll_goods_layout);
    }

    @Override
    protected void initListener() {
        mFromUserChat.setOnClickListener(this);
        mFromUserPhone.setOnClickListener(this);
        mToUserChat.setOnClickListener(this);
        mToUserPhone.setOnClickListener(this);
        mEditLine.setOnClickListener(this);
        mEditGoodsList.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText(R.string.order_dispatch_detail_title);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        int orderId = getIntent().getIntExtra(ORDER_ID, 0);
        MobileUserOrderListDetailReq req = new MobileUserOrderListDetailReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        mTask = new MobileUserOrderListDetailTask(req, this);
        excuteTask(mTask);

        // The location is read once here, and getDistance uses this single reading for both the
        // pickup and the delivery distance.
        LocationInfo locationInfo = GPSMgr.getInstance(context).getLocationInfo();
        if (locationInfo != null) {
            currentLat = String.valueOf(locationInfo.getLat());
            currentLng = String.valueOf(locationInfo.getLng());
        }
        // All three edit buttons are hidden, and mEditQuotation also gets no click listener in
        // initListener.
        mEditLine.setVisibility(View.GONE);
        mEditGoodsList.setVisibility(View.GONE);
        mEditQuotation.setVisibility(View.GONE);
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // A response that arrives while the screen is closing is dropped, and the base class never
        // sees it.
        if (isFinishing()) {
            return;
        }

        if (mTask != null && mTask.match(response)) {
            MobileUserOrderListDetailBean bean = ((MobileUserOrderListDetailRes) response)
                    .getData();
            // A response without an order body closes the screen and returns before the base class
            // is called.
            if (bean == null) {
                dismissWaitingDlg();
                finish();
                return;
            }
            mCostType.setText(StringUtil.formatPayType(
                    context,
                    bean.getPayType()));
            // The amount text and currency text are joined with no separator; quantities, weights,
            // volumes, the declared value and the premium below are built the same way.
            String costResult = MessageFormat.format("{0}{1}",
                    StringUtil.formatFloatString(bean.getPredictValue()),
                    CurrencyUtils.getCurrency(bean.getPredictCurr()));
            mTotalCostValue.setText(costResult);

            Date date = bean.getAssignDate();
            // Without an assignment date, both the appointment date and the elapsed-time line are
            // left unset.
            if (date != null) {
                // Only the date part is shown here, formatted in the device's default time zone,
                // unlike the elapsed time below.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                mAppointTime.setText(StringUtil.format(time));

                // The time since assignment is split into whole days and the remainder, which is
                // formatted as a UTC time of day. For example, 1 day 2 h 3 min 4 s gives
                // "02:03:04" with one whole day. A future date counts as no time passed.
                long dateDiff = Math.max(0L, System.currentTimeMillis() - date.getTime());
                SimpleDateFormat appointFormat = new SimpleDateFormat("HH:mm:ss");
                appointFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String dateday = appointFormat.format(new Date(dateDiff));
                long day = dateDiff / (24L * 60 * 60 * 1000);
                // With zero whole days, only "HH:mm:ss" remains; otherwise the day count is put
                // in front of the rest, such as "1天 02:03:04".
                String timeStr = day == 0 ? dateday : day + "天 " + dateday;

                String username = bean.getAssignRevUser();
                // The highlighted line is built only when both the elapsed time and the assigned
                // user are non-empty; otherwise mAppointInfo keeps whatever text it had.
                if (!TextUtils.isEmpty(timeStr) && !TextUtils.isEmpty(username)) {
                    String info = getString(R.string.cityexpress_appoint_state_txt, timeStr,
                            username);
                    // indexOf returns the first occurrence in the formatted text, so if the same
                    // characters also appear earlier in the template, that earlier spot is the one
                    // coloured.
                    int timeIndex = info.indexOf(timeStr);
                    int nameIndex = info.indexOf(username);
                    int[] indexArray = new int[]{timeIndex, nameIndex};
                    SpannableStringBuilder style = new SpannableStringBuilder(info);
                    // Each span colours exactly the inserted value red; with EXCLUSIVE_INCLUSIVE,
                    // text inserted directly after a value would take the colour, while text
                    // inserted before it would not.
                    style.setSpan(new ForegroundColorSpan(Color.RED),
                            indexArray[0], indexArray[0] + timeStr.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(Color.RED),
                            indexArray[1], indexArray[1] + username.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mAppointInfo.setText(style);
                }
            }

            mVoluationMethod.setText(bean.getQuoteDesc());

            mFromUserAdr.setText(bean.getStartAddress());
            mFromUserName.setText(bean.getStartLinkMan());
            mToUserAdr.setText(bean.getDestAddress());
            mToUserName.setText(bean.getDestLinkMan());

            mStartTel = bean.getStartTel();
            mDestTel = bean.getDestTel();
            mStartUser = bean.getStartUser();
            mDestUser = bean.getDestUser();

            List<MobileGoodsInfo> goodsInfoList = bean.getGoodsInfoList();
            // goodsInfoList must be non-null, since size is called on it directly; an empty list
            // adds no rows.
            int size = goodsInfoList.size();
            // One row per goods item is inflated from layout_goods_detail, filled and appended to
            // mGoodsList in list order, after any views the container already holds.
            for (int i = 0; i < size; i++) {
                MobileGoodsInfo goodsInfo = goodsInfoList.get(i);
                View goodsLayout = LayoutInflater.from(context).inflate(R.layout
                        .layout_goods_detail, null);
                TextView goodsType = (TextView) goodsLayout.findViewById(R.id.tv_goods_type);
                TextView goodsName = (TextView) goodsLayout.findViewById(R.id.tv_goods_name);
                TextView goodsNumber = (TextView) goodsLayout.findViewById(R.id.tv_goods_number);
                TextView goodsWeight = (TextView) goodsLayout.findViewById(R.id.tv_goods_weight);
                TextView goodsVolume = (TextView) goodsLayout.findViewById(R.id.tv_goods_volume);
                goodsType.setText(StringUtil.format(goodsInfo.getGoodsTypeName()));
                goodsName.setText(StringUtil.format(goodsInfo.getGoodsName()));
                String goodsNumberResult = MessageFormat.format("{0}{1}",
                        StringUtil.formatInt(goodsInfo.getGoodsQty()),
                        goodsInfo.getGoodsQtyUnitName());
                goodsNumber.setText(goodsNumberResult);
                String goodsWeightResult = MessageFormat.format("{0}{1}",
                        StringUtil.formatFloat(goodsInfo.getGoodsWeight()),
                        goodsInfo.getGoodsWeightUnitName());
                goodsWeight.setText(goodsWeightResult);
                String goodsVolumeResult = MessageFormat.format("{0}{1}",
                        StringUtil.formatFloat(goodsInfo.getGoodsVolume()),
                        goodsInfo.getGoodsVolumeUnitName());
                goodsVolume.setText(goodsVolumeResult);
                mGoodsList.addView(goodsLayout);
            }

            // needInsure is a nullable Boolean, and null counts as no, so a missing flag checks
            // the No box.
            CheckBox cb = bean.getNeedInsure() != null && bean.getNeedInsure() ? mQuotationYes :
                    mQuotationNo;
            cb.setChecked(true);

            // The declared value and the premium are both labelled with the predicted-cost
            // currency, the only currency field read in this method.
            String declaredValueResult = MessageFormat.format("{0}{1}",
                    StringUtil.formatFloat(bean.getGoodsValue()),
                    CurrencyUtils.getCurrency(bean.getPredictCurr()));
            mDeclaredValue.setText(declaredValueResult);
            String quotationFeeResult = MessageFormat.format("{0}{1}",
                    StringUtil.formatFloat(bean.getPremiumValue()),
                    CurrencyUtils.getCurrency(bean.getPredictCurr()));
            mQuotationFee.setText(quotationFeeResult);

            // toString is called on each coordinate, so all four must be non-null; both distances
            // are measured from the location recorded in initData.
            mSendDistance.setText(getDistance(bean.getStartLatitude().toString(), bean
                    .getStartLongitude().toString()));
            mGetDistance.setText(getDistance(bean.getDestLatitude().toString(), bean
                    .getDestLongitude().toString()));
        }
        // Every response that reaches this point, matched or not, is also passed to the base
        // class.
        super.onTaskSuccess(response);
    }

    /**
     * Any task error is handled by the base class and then closes the screen, unless the screen is
     * already closing.
     */
    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        if (isFinishing()) {
            return;
        }
        super.onTaskError(taskId, errorCode, errorMsg);
        finish();
    }

    /**
     * Hands the current location and the given point to the map helper, then puts the text it
     * returns into the distance template.
     */
    private String getDistance(String startLat, String startLng) {
        String info = BaiduMapUtil.getDistance(currentLat, currentLng, startLat, startLng);
        return String.format(getString(R.string.citytransport_order_detail_distance), info);
    }

    /**
     * Calls and chats use the contacts saved from the detail response; a tap before that response
     * arrives passes null values.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgbtn_from_user_phone) {
            PhoneUtils.phoneCall(this, mStartTel);
        } else if (id == R.id.imgbtn_to_user_phone) {
            PhoneUtils.phoneCall(this, mDestTel);
        } else if (id == R.id.imgbtn_from_user_chat) {
            ChatUtils.chat(mStartUser);
        } else if (id == R.id.imgbtn_to_user_chat) {
            ChatUtils.chat(mDestUser);
        }
    }
}
