/*
 * Loads one order's detail by id and fills a read-only screen. The screen shows fees, the
 * appointment date, the time since assignment with the courier name, sender and receiver addresses
 * and contacts, a goods list, insurance values, and distances from the device's last GPS fix.
 * initData sends a MobileUserOrderListDetailTask built from the order id extra and the account in
 * AppContext. It also reads the last known location and hides the edit buttons. onTaskSuccess
 * fills the views when a response matches that task; a null payload or a task error closes the
 * screen. The phone and chat buttons use contact fields that stay null until onTaskSuccess stores
 * them.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.content.Intent;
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
import com.renvelia.tcstation.system.common.bean.MobileUserOrderListDetailBeanExt;
import com.renvelia.cityexpress.system.network.request.MobileUserOrderListDetailReq;
import com.renvelia.tcstation.system.network.response.MobileUserOrderListDetailRes;
import com.renvelia.tcstation.system.network.task.MobileUserOrderListDetailTask;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 城配进站扫描订单界面(城配代办派单页面)
 */
public class UserInfoOrderDetailActivity extends BaseAppTitleActivity implements View.OnClickListener {
    /**
     * Intent extra key for the order id. When the extra is absent initData reads 0 and still sends
     * the request.
     */
    public static final String ORDER_ID = "orderId";

    // 用户详细信息布局:出发地详细地址,手机,在线状态，收货地详细地址、手机、在线状态
    private TextView mTakeTime, mTotalCostValue, mCostType, mVoluationMethod, mAppointTime;
    private Button mEditLine;
    private TextView mFromUserAdr, mFromUserName;
    private TextView mToUserAdr, mToUserName;
    private TextView mSendDistance, mGetDistance;
    private ImageButton mFromUserChat, mFromUserPhone, mToUserChat, mToUserPhone;
    private String mStartTel; // 发货人电话
    private String mStartUser; // 发货人IM账号
    private String mDestTel; // 收货人电话
    private String mDestUser; // 收货人IM账号
    /**
     * Last known GPS position as strings, captured once in initData. Both stay null if GPSMgr has
     * no fix, and they are passed as-is to BaiduMapUtil.getDistance.
     */
    private String currentLat;
    private String currentLng;

    // 物品清单布局:物品类型，名称，件数，重量，体积
    private Button mEditGoodsList, mEditQuotation;
    /**
     * Bound from the activity layout. The goods loop declares locals with the same names that
     * point into each inflated row instead.
     */
    private TextView mGoodsType, mGoodsName, mGoodsNumber, mGoodsWeight, mGoodsVolume;

    private LinearLayout mGoodsList; // 物品信息

    // 是否报价信息：
    private CheckBox mQuotationYes, mQuotationNo;
    private TextView mDeclaredValue, mQuotationFee; // 申报价值、保价费
    private TextView mAppointInfo;// 预约提示
    /**
     * Kept so that onTaskSuccess fills the screen only from the response that matches this
     * request.
     */
    private MobileUserOrderListDetailTask mTask;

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

        Intent intent = getIntent();
        int orderId = intent.getIntExtra(UserInfoOrderDetailActivity.ORDER_ID, 0);
        // 根据orderId获取订单详情
        MobileUserOrderListDetailReq req = new MobileUserOrderListDetailReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setOrderId(orderId);
        mTask = new MobileUserOrderListDetailTask(req, this);
        // Results come back through onTaskSuccess or onTaskError, which read and write the fields
        // above.
        excuteTask(mTask);

        // Takes the last fix GPSMgr already holds and requests no new location.
        LocationInfo lastLocInfo = GPSMgr.getInstance(context).getLocationInfo();
        if (lastLocInfo != null) {
            currentLat = String.valueOf(lastLocInfo.getLat());
            currentLng = String.valueOf(lastLocInfo.getLng());
        }
        
        // All three edit buttons are hidden, so the screen shows the order without editing.
        mEditLine.setVisibility(View.GONE);
        mEditGoodsList.setVisibility(View.GONE);
        mEditQuotation.setVisibility(View.GONE);
   }

    @SuppressWarnings("deprecation")
    @Override
    public void onTaskSuccess(BaseResponse bean) {
        // A response that arrives while finishing is dropped entirely, including the call to
        // super.
        if (isFinishing()) {
            return;
        }
        
        // A response that does not match skips the filling step but still reaches
        // super.onTaskSuccess at the end.
        if (mTask != null && mTask.match(bean)) {
            MobileUserOrderListDetailRes res = (MobileUserOrderListDetailRes) bean;
            MobileUserOrderListDetailBeanExt data = res.getData();
            
            // Null data closes the screen. The waiting dialog is dismissed here because this early
            // return skips super.onTaskSuccess.
            if (null == data) {
            	dismissWaitingDlg();
            	finish();
            	return;
            }
            
            // 页面数据填充
            int payType = data.getPayType();
            String payTypeStr = StringUtil.formatPayType(context, payType);
            mCostType.setText(payTypeStr); // 收货方/发货方付

            String value = StringUtil.formatFloatString(data.getPredictValue());
            String currency = CurrencyUtils.getCurrency(data.getPredictCurr());
            // Joins the formatted value and the currency text with nothing between them.
            mTotalCostValue.setText(MessageFormat.format("{0}{1}", value, currency)); // 预估总费用

            Date assignDate = data.getAssignDate();
            if (assignDate != null) { // 预约送达时间：yyyy-MM-dd
                // Formats only the date part, using the default time zone. The elapsed-time
                // formatter below uses UTC instead.
                mAppointTime.setText(StringUtil.format(new SimpleDateFormat("yyyy-MM-dd").format(assignDate)));
                
                // Elapsed time since assignDate, counted as whole days plus a time of day formatted
                // in UTC. Example: 26 hours shows as "1天 02:00:00"; 2 hours shows as "02:00:00".
                // A future assignDate counts as no elapsed time.
                long takeTime = Math.max(0L, System.currentTimeMillis() - assignDate.getTime());
                long days = takeTime / (24L * 60L * 60L * 1000L);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
                // The duration is formatted as if it were an instant after the epoch, so UTC stops
                // the local offset from shifting the hours. Under UTC+8, a 2-hour duration would
                // otherwise print as 10:00:00.
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = fmt.format(new Date(takeTime));
                String tim;
                if (days == 0) {
                    tim = time;
                } else {
                    tim = days + "天 " + time;
                }
                
                // 待取货时间与骑士信息
                String timeStr = tim; // 待取货时间
                String nameStr = data.getAssignRevUser(); // 骑士名

                // tim is never empty at this point, so the hint depends on a non-empty courier
                // name. Otherwise mAppointInfo keeps its layout text.
                if (!TextUtils.isEmpty(timeStr) && !TextUtils.isEmpty(nameStr)) {
                    String str = getString(R.string.cityexpress_appoint_state_txt, timeStr, nameStr);
                    // indexOf finds the first occurrence of each inserted value in the formatted
                    // string. If a value also appears earlier in the template text, the span lands
                    // on that earlier copy.
                    int[] a = {str.indexOf(timeStr), str.indexOf(nameStr)};

                    SpannableStringBuilder builder;
                    builder = new SpannableStringBuilder(str);
                    ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);

                    int start = a[0];
                    // Each substring gets its own span object, because attaching one span object a
                    // second time moves it instead of copying it. EXCLUSIVE_INCLUSIVE also colours
                    // any text later inserted at the span's end.
                    builder.setSpan(red, start, start + timeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    ForegroundColorSpan green = new ForegroundColorSpan(Color.RED);

                    start = a[1];
                    builder.setSpan(green, start, start + nameStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    mAppointInfo.setText(builder);// 待取货提示
                }
            }
            
            mVoluationMethod.setText(data.getQuoteDesc());
            mFromUserAdr.setText(data.getStartAddress());
            mFromUserName.setText(data.getStartLinkMan());
            mToUserAdr.setText(data.getDestAddress());
            mToUserName.setText(data.getDestLinkMan());

            mStartTel = data.getStartTel();
            mDestTel = data.getDestTel();
            mStartUser = data.getStartUser();
            mDestUser = data.getDestUser();

            // 物品清单
            List<MobileGoodsInfo> mList = data.getGoodsInfoList();
            // The goods list must be non-null. An empty list adds no rows.
            int num = mList.size();
            for (int i = 0; i < num; i++) {
                MobileGoodsInfo bean2 = mList.get(i);

                LayoutInflater vi = LayoutInflater.from(context);
                // Inflating with a null parent drops the row root's layout params, so addView
                // gives the row the LinearLayout defaults.
                View goodsView = vi.inflate(R.layout.layout_goods_detail, null);

                TextView mGoodsType = (TextView) goodsView.findViewById(R.id.tv_goods_type);
                TextView mGoodsName = (TextView) goodsView.findViewById(R.id.tv_goods_name);
                TextView mGoodsNumber = (TextView) goodsView.findViewById(R.id.tv_goods_number);
                TextView mGoodsWeight = (TextView) goodsView.findViewById(R.id.tv_goods_weight);
                TextView mGoodsVolume = (TextView) goodsView.findViewById(R.id.tv_goods_volume);

                mGoodsType.setText(StringUtil.format(bean2.getGoodsTypeName()));
                mGoodsName.setText(StringUtil.format(bean2.getGoodsName()));

                // Each amount is the formatted number followed directly by its unit name. For
                // example, a quantity of 3 with a unit name gives "3" plus that name.
                String qty = MessageFormat.format("{0}{1}", StringUtil.formatInt(bean2.getGoodsQty()), bean2.getGoodsQtyUnitName());
                mGoodsNumber.setText(qty);

                String weight = MessageFormat.format("{0}{1}", StringUtil.formatFloat(bean2.getGoodsWeight()), bean2.getGoodsWeightUnitName());
                mGoodsWeight.setText(weight);

                String volume = MessageFormat.format("{0}{1}", StringUtil.formatFloat(bean2.getGoodsVolume()), bean2.getGoodsVolumeUnitName());
                mGoodsVolume.setText(volume);
                
                // Rows are appended to whatever the container already holds.
                mGoodsList.addView(goodsView);
            }

            // needInsure is a Boolean, so both null and false check the "no" box. Only one box is
            // checked here; the other keeps its layout state.
            CheckBox c = data.getNeedInsure() != null && data.getNeedInsure() ? mQuotationYes : mQuotationNo;
            c.setChecked(true);

            // The declared value and the premium both take their currency from predictCurr, the
            // same currency as the estimated total.
            String goodsValue = MessageFormat.format("{0}{1}", StringUtil.formatFloat(data.getGoodsValue()), CurrencyUtils.getCurrency(data.getPredictCurr()));
            mDeclaredValue.setText(goodsValue);

            goodsValue = MessageFormat.format("{0}{1}", StringUtil.formatFloat(data.getPremiumValue()), CurrencyUtils.getCurrency(data.getPredictCurr()));
            mQuotationFee.setText(goodsValue);
            
            // 计算距离
            String shopLat = data.getStartLatitude().toString();
            String shopLng = data.getStartLongitude().toString();

            mSendDistance.setText(getDistance(shopLat, shopLng));

            String userLat = data.getDestLatitude().toString();
            String userLng = data.getDestLongitude().toString();

            mGetDistance.setText(getDistance(userLat, userLng));
        }
        
        // Reached for matched and unmatched responses alike, except for the null-data return
        // above.
        super.onTaskSuccess(bean);
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        // Errors that arrive while finishing are ignored. Otherwise the base class handles the
        // error and the screen closes, so a failed load never stays on screen.
        if (isFinishing()) {
            return;
        }
        
        super.onTaskError(taskId, errorCode, errorMessage);
        finish();
    }
    

    /**
     * 获取经纬度的距离
     * 
     */
    private String getDistance(String destLat, String destLng) {
        // Whatever string BaiduMapUtil returns is dropped into the resource's format pattern.
        // currentLat and currentLng are null when no fix was available.
        String str = BaiduMapUtil.getDistance(currentLat, currentLng, destLat, destLng);
        String resTxt = getString(R.string.citytransport_order_detail_distance);
        str = String.format(resTxt, str);
        return str;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each button passes its stored phone number or IM account. These are null until
        // onTaskSuccess has filled them in.
        String str = null;
        if (id == R.id.imgbtn_from_user_phone) {
            str = mStartTel;
            PhoneUtils.phoneCall(UserInfoOrderDetailActivity.this, str);
        } else if (id == R.id.imgbtn_to_user_phone) {
            str = mDestTel;
            PhoneUtils.phoneCall(UserInfoOrderDetailActivity.this, str);
        } else if (id == R.id.imgbtn_from_user_chat) {
            str = mStartUser;
            ChatUtils.chat(str);
        } else if (id == R.id.imgbtn_to_user_chat) {
            str = mDestUser;
            ChatUtils.chat(str);
        }
    }
}
