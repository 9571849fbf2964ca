package com.renvelia.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.TimeLableBean;
import com.renvelia.cityexpress.system.network.request.GetTimeLabelReq;
import com.renvelia.cityexpress.system.network.response.GetTimeLabelRes;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.widget.hours.SelectPickupTimeDialog;
import com.renvelia.order.system.network.task.GetTimeLabelTask;

import java.util.Date;

/**
 * Shared goods-info step of an agency order: the layout and the pickup-time row. The pickup window
 * (start and end of the day's pickup hours) comes from the time label of the current city; the
 * chosen time is shown in mGoodsPickTime. Subclasses show the row when their order needs it
 * (timeLines 2) and call initData for it.
 */
public abstract class AgencyGoodsInfoActivity extends BaseAppTitleActivity {

    /**
     * Pickup type of the order, set by the subclass from its order request.
     */
    protected Integer mTimeLines;
    /**
     * Pickup time row, hidden until the subclass shows it.
     */
    protected View mPickTime;
    /**
     * Shows the hint until a time is confirmed in the dialog; cancelling keeps the current text.
     */
    protected TextView mGoodsPickTime;

    /**
     * Both stay null until the time label arrives, and then hold today's date with the label's
     * hours.
     */
    private Date mStartDate;
    private Date mEndDate;
    private GetTimeLabelTask mTimeLabelTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_agency_goods_info;
    }

    @Override
    protected void initView() {
        mPickTime = findViewById(R.id.ll_goods_pick_time);
        mGoodsPickTime = (TextView) findViewById(R.id.tv_goods_pick_time);
        mGoodsPickTime.setText(R.string.goods_info_pick_time_hint);
    }

    /**
     * Loads the pickup window of the current city.
     */
    @Override
    protected void initData() {
        String cityId = LocationUtil.getCityId();
        // Without a city no request is sent, so the window stays null and the dialog refuses to
        // open.
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        GetTimeLabelReq req = new GetTimeLabelReq();
        // The city id must be all digits; Integer.valueOf throws NumberFormatException otherwise.
        req.setCityId(Integer.valueOf(cityId));
        req.setProductType("OTCKD");
        mTimeLabelTask = new GetTimeLabelTask(req, this);
        excuteTask(mTimeLabelTask);
    }

    /**
     * Lets the user pick a time inside the pickup window; the choice is written to mGoodsPickTime.
     */
    protected void showPickTimeDialog() {
        // Covers both the no-city case and a time label that has not arrived or came back without
        // data.
        if (mStartDate == null || mEndDate == null) {
            ToastUtils.toastLong(getString(R.string.time_label_error));
            return;
        }
        SelectPickupTimeDialog dialog = new SelectPickupTimeDialog(this, mTimeLines, mStartDate, mEndDate);
        dialog.setClicklistener(new SelectPickupTimeDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String pickUpTime) {
                mGoodsPickTime.setText(pickUpTime);
            }

            @Override
            public void doCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);
        // This callback receives every task's response; only the time label response sets the
        // window.
        if (mTimeLabelTask != null && mTimeLabelTask.match(response)) {
            TimeLableBean data = ((GetTimeLabelRes) response).getData();
            if (data == null) {
                // A null payload keeps whatever window was loaded before.
                return;
            }
            String today = DateUtils.getCurDateStr("yyyy-MM-dd");
            // The label carries hours only, so today's date is prefixed: a start of "08:30"
            // becomes today at 08:30.
            mStartDate = DateUtils.str2Date(today + " " + data.getStartDate(), "yyyy-MM-dd HH:mm");
            mEndDate = DateUtils.str2Date(today + " " + data.getEndDate(), "yyyy-MM-dd HH:mm");
        }
    }
}
