/*
 * Shows a paged, pull-to-refresh list of agency orders for the current account, filtered by one
 * condition picked from a popup. The label in queryContentTv decides which request field query
 * fills: typed text for receiver or shipper, mStartTime and mEndTime for time, or the area code
 * for destination. The time and city dialogs call back into onChange and onViewClick to fill those
 * fields. onRefresh and onLoadmore both call query, and onTaskSuccess either replaces or extends
 * the shared mOrderListInfos list. Tapping a row opens its detail; its print button builds one
 * label per goods piece and opens the QR print screen.
 */
package com.renvelia.cityexpress.view.agencyorder.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.cityexpress.system.network.response.AgencyOrderListRes;
import com.renvelia.cityexpress.system.network.task.AgencyOrderListTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.CustomTimeDialog;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.system.common.bean.AgencyOrderListInfo;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.print.QrcodePrintActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for the time dialog, view clicks, the city dialog and refresh
 * or load-more, so every one of those events comes back to a method below.
 */
public class AgencyOrderMainActivity extends BaseAppTitleActivity implements CustomTimeDialog.ChangeListenerInterface,View.OnClickListener,NewCityDialog.ClickListenerInterface,OnRefreshLoadmoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mBaseQuickAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private List<AgencyOrderListInfo> mOrderListInfos;
    private AgencyOrderListTask mOrderListTask;
    private View mQuery;
    private EditText mQueryContent;
    private CustomTimeDialog mDialog;
    /**
     * mStartTime is set by onChange with flag 1 and mEndTime with flag 2; resetTime sets both to
     * empty strings when the condition is switched, so they are null only before the first switch
     * or pick.
     */
    private String mStartTime;
    private String mEndTime;
    private TextView queryContentTv;
    private PopupWindow popupWindow;
    private Button receiveBtn;
    private Button sendBtn;
    private Button timeBtn;
    private Button adrBtn;
    private NewCityDialog mCityDialog ;
    /**
     * Area code from the city dialog; query passes it to Integer.valueOf, so it must be a decimal
     * number whenever it is not empty. resetTime does not clear it, but query reads it only under
     * the destination condition.
     */
    private String code;
    /**
     * Static, so it is shared across instances and is null until initData runs; each initData call
     * replaces it with a fresh empty request.
     */
    private static AgencyOrderReq sAgencyOrderReq;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agency_order;
    }

    @Override
    protected void initView() {
        queryContentTv = (TextView) findViewById(R.id.query_condition_tv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mQuery = findViewById(R.id.right_layout);
        mQueryContent = (EditText) findViewById(R.id.query_content_edit);
        mOrderListInfos = new ArrayList<>();
        // The adapter wraps mOrderListInfos itself, so clearing that list in onTaskSuccess and
        // indexing it by position in the click handlers both act on the rows that are shown.
        mBaseQuickAdapter = new BaseQuickAdapter<AgencyOrderListInfo, BaseViewHolder>(R.layout.item_agency_order, mOrderListInfos) {
            @Override
            protected void convert(BaseViewHolder helper, AgencyOrderListInfo item) {
                // The literal is the receiver of equals, so a null product type gives false and
                // shows the tckd label, as does any other value.
                boolean type = "OTCZS".equals(item.getProductType());
                // The routing line is hidden when route info is empty; addOnClickListener on
                // btn_add_mosaic is what sends its taps to the item-child listener in
                // initListener.
                helper.setVisible(R.id.btn_add_mosaic, true).
                        setVisible(R.id.tv_customer_city_delivery, true).
                        setVisible(R.id.tv_routing_information, !TextUtils.isEmpty(item.getOrderRouteInfo())).
                        setText(R.id.tv_customer_city_delivery, type ? R.string.tczs_txt : R.string.tckd_txt).
                        setText(R.id.tv_routing_information, item.getOrderRouteInfo()).
                        setText(R.id.agency_order_id_tv,item.getBusiBookNo()).
                        setText(R.id.agency_order_price_tv, StringUtil.formatFloatString(item.getPredictValue())).
                        setText(R.id.agency_order_coin_tv, CurrencyUtils.getCurrency(item.getPredictCurr())).
                        setText(R.id.agency_order_receive_user_tv,item.getCneeCustLinkMan()).
                        setText(R.id.agency_order_receive_phone_tv,item.getCneeCustLinkTel()).
                        setText(R.id.agency_order_receive_adr_tv,item.getCneeCustAddr()).
                        setText(R.id.agency_order_send_user_tv,item.getShipCustLinkMan()).
                        setText(R.id.agency_order_send_phone_tv,item.getShipCustLinkTel()).
                        setText(R.id.agency_order_send_adr_tv,item.getShipCustAddr()).
                        setText(R.id.agency_order_take_user_tv,item.getRevUser()).
                        setText(R.id.agency_order_detail_tv, MessageFormat.format("描述：{0}", item.getOrderRemark())).
                        addOnClickListener(R.id.btn_add_mosaic);
                if (!TextUtils.isEmpty(item.getOrderRouteInfo())){
                    helper.setText(R.id.tv_routing_information, item.getOrderRouteInfo());
                }
            }
        };
        FastScrollLinearLayoutManager manager = new FastScrollLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mBaseQuickAdapter.bindToRecyclerView(mRecyclerView);
        // initListener fetches this empty view and its tv_empty_view child, so initView must run
        // before initListener.
        mBaseQuickAdapter.setEmptyView(R.layout.item_empty_view);
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Row taps open the detail screen and pass only the row's mobileBookingFormId.
        mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AgencyOrderMainActivity.this,AgencyOrderDetailActivity.class);
            intent.putExtra("mobileBookingFormId",mOrderListInfos.get(position).getMobileBookingFormId());
            startActivity(intent);
        });
        // Only btn_add_mosaic is registered as a child view, so this handler is the print button.
        mBaseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AgencyOrderListInfo accessTimeBean = mOrderListInfos.get(position);
            // 订单号
            String busiBookNo = accessTimeBean.getBusiBookNo();
            // 获取商品数量
            int bfGoodsQty = StringUtil.formatInt(accessTimeBean.getBfGoodsQty());
            // One PrintBean per goods piece. For example, with bfGoodsQty 3 the loop runs for i =
            // 1, 2, 3, and each label formats busi_book_no_txt with the order number, i and 3. A
            // quantity of 0 or less produces an empty list, which is still sent to the print
            // screen.
            ArrayList<PrintBean> list = new ArrayList<>();
            for (int i = 1; i <= bfGoodsQty; i++) {
                PrintBean printBean = new PrintBean();
                printBean.setBusiBookNo(getString(R.string.busi_book_no_txt, busiBookNo, i, bfGoodsQty));
                printBean.setPhone(accessTimeBean.getCneeCustLinkTel());
                printBean.setName(accessTimeBean.getCneeCustLinkMan());
                printBean.setRouteInfo(accessTimeBean.getOrderRouteInfo());
                int orderCategory = accessTimeBean.getOrderCategory();
                printBean.setSendGoodsType(orderCategory);
                // Only category 2 gets dates. The pickup date is the access day and the send date
                // is the next day, both as yyyy/MM/dd. Other categories, or an access time that
                // getAccessTime returns as null, leave both dates unset.
                if (orderCategory == 2) {
                    // The first three array elements are passed in order as the date arguments of
                    // getCurDay and getNextDay.
                    int[] accessTime = StringUtil.getAccessTime(accessTimeBean.getAccesstime());
                    if (accessTime != null) {
                        printBean.setPickupTime(DateUtils.getCurDay(accessTime[0], accessTime[1], accessTime[2], "yyyy/MM/dd"));
                        printBean.setSendTime(DateUtils.getNextDay(accessTime[0], accessTime[1], accessTime[2], 1, "yyyy/MM/dd"));
                    }
                }
                list.add(printBean);
            }
            Intent intent = new Intent(context, QrcodePrintActivity.class);
            intent.putExtras(QrcodePrintActivity.makeBundle(list));
            startActivity(intent);
        });
        // Tapping the empty view goes through onClick and refreshes, so a failed or empty load can
        // be retried.
        mBaseQuickAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mQuery.setOnClickListener(this);
        queryContentTv.setOnClickListener(this);
        // The edit field's own clicks open the time or city dialog when that condition is active;
        // for typed conditions onClick does nothing with them.
        mQueryContent.setOnClickListener(this);

    }


    /**
     * startRecord is the offset of the first row wanted: 0 from onRefresh, or the current item
     * count from onLoadmore. For example, after two pages of 10, load more asks for startRecord
     * 20.
     */
    private void query(int startRecord) {
        String queryContent = mQueryContent.getText().toString().trim();
        AgencyOrderListReq req = new AgencyOrderListReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        req.setStartRecord(startRecord);
        req.setPageSize(10);

        // The condition is chosen by comparing the label's text with resource strings. A label
        // that matches none of the four sends only account and paging fields. Receiver and shipper
        // send the trimmed text even when it is empty. Time sends the stored times, not the edit
        // text.
        String queryContentCondition = queryContentTv.getText().toString().trim();
        if (queryContentCondition.equals(getResources().getString(R.string.cityexpress_receive_user_txt))) { //收件人名称或电话条件
            req.setReceiverName(queryContent);
        } else if (queryContentCondition.equals(getResources().getString(R.string.cityexpress_send_user_txt))) { //发件人名称或电话条件
            req.setShipperName(queryContent);
        } else if (queryContentCondition.equals(getResources().getString(R.string.cityexpress_time_txt))) { //时间条件
            req.setStartTime(mStartTime);
            req.setEndTime(mEndTime);
        } else if (queryContentCondition.equals(getResources().getString(R.string.cityexpress_destination_txt))) {
            // An empty code, such as before any city is picked, sends no area filter rather than
            // failing on Integer.valueOf.
            if (!TextUtils.isEmpty(code)) {
                req.setAreaId(Integer.valueOf(code)); //目的地查询
            }
        }

        // The task is kept in a field so onTaskSuccess can tell its response apart from others
        // with match.
        mOrderListTask = new AgencyOrderListTask(req, this);
        excuteTask(mOrderListTask);
    }

    @Override
    public void onTaskSuccess(BaseResponse result) {
        // Results that arrive while the activity is finishing are dropped before any view is
        // touched.
        if (isFinishing()) return;
        super.onTaskSuccess(result);
        if (mOrderListTask.match(result)) {
            AgencyOrderListRes orderListRes = (AgencyOrderListRes) result;
            int recordCount = orderListRes.getRecordCount();
            // Old rows are cleared only for a pull-to-refresh; a load-more response is appended
            // after the existing rows.
            if (mRefreshLayout.isRefreshing()) {
                mOrderListInfos.clear();
                mBaseQuickAdapter.notifyDataSetChanged();
            }
            List<AgencyOrderListInfo> data = orderListRes.getData();
            if (data != null && !data.isEmpty()) {
                mBaseQuickAdapter.addData(data);
            }
            // Whichever indicator is active is stopped, so the next refresh or load-more gesture
            // can start.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            } else if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore();
            }
            // When the shown count reaches the server's total, load more is turned off. For
            // example, with recordCount 23, pages of 10, 10 and 3 bring the count to 23 and stop
            // further loading. onRefresh turns it back on.
            if (mBaseQuickAdapter.getItemCount() == recordCount) {
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onTaskError(long id, int code, String msg) {
        if(isFinishing()) return;
        // Both indicators are stopped on failure as well, so the list can be pulled again; the
        // error message itself is left to the base class.
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }else if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }
        super.onTaskError(id, code, msg);
    }

    @Override
    public void clickRightButton(View v) {
        super.clickRightButton(v);
        // The plus icon set in initData is the right button, and it opens the screen for adding a
        // new agency order.
        if(v.getId() == R.id.iv_right_button){
            startActivity(new Intent(this,AddAgencyOrderUserInfoActivity.class));
        }
    }

    @Override
    protected void initData() {
        setTitleText(R.string.agency_order_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT | TITLE_FLAG_SHOW_RIGHT_BUTTON);
        setRightButton(R.drawable.icon_add_price);
        sAgencyOrderReq = new AgencyOrderReq();
        // autoRefresh goes through onRefresh, so the first page is loaded with whatever condition
        // the label holds at start.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 显示PopupWindow查询条件
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_show_condition, null);
        // A new focusable popup is built on every tap of the condition label, and its four buttons
        // report back to onClick.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        receiveBtn = (Button) contentView.findViewById(R.id.receive_user_btn);
        receiveBtn.setOnClickListener(this);
        sendBtn = (Button) contentView.findViewById(R.id.send_user_btn);
        sendBtn.setOnClickListener(this);
        timeBtn = (Button) contentView.findViewById(R.id.time_btn);
        timeBtn.setOnClickListener(this);
        adrBtn = (Button) contentView.findViewById(R.id.condition_btn);
        adrBtn.setOnClickListener(this);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;// 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());// 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.showAsDropDown(view);
    }

    /**
     * Returns null if initData has not run yet.
     */
    public static AgencyOrderReq getAgencyOrderReq(){
        return sAgencyOrderReq;
    }

    @Override
    public void onChange(String time, int flag) {
        if (flag == 1) {
            mStartTime = time;
        } else if (flag == 2) {
            mEndTime = time;
        }
    }

    /**
     * 时间选择控件回调接口
     */
    @Override
    public void onViewClick() {
        // Only the end time is checked for emptiness here. An empty or unparsable start time
        // skips the order check, so an end date alone is accepted.
        if (TextUtils.isEmpty(mEndTime)) {
            ToastUtils.toastShort(R.string.text_end_time_not_blank_tip);
            return;
        }
        // An empty or unparsable start time gives a null startDate, which skips the order check.
        Date startDate = DateUtils.str2Date(mStartTime, "yyyy-MM-dd");
        Date endDate = DateUtils.str2Date(mEndTime, "yyyy-MM-dd");
        if (startDate != null && startDate.after(endDate)) {
            ToastUtils.toastShort(R.string.text_end_time_not_before_tip);
        } else {
            // The joined text is only shown to the user; query reads mStartTime and mEndTime
            // directly under the time condition.
            mQueryContent.setText(mStartTime + "-" + mEndTime);
            mDialog.dismiss();
        }
    }

    private void resetTime() {
        // Empty strings rather than null, so a time query sent before a new pick carries empty
        // times.
        mStartTime = "";
        mEndTime = "";
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The search area does not call query itself; autoRefresh goes through onRefresh, which
        // resets load more and asks from offset 0.
        if (i == R.id.right_layout) {
            mRefreshLayout.autoRefresh();
        } else if (i == R.id.query_condition_tv) {
            showPopupWindow(v);
        } else if (i == R.id.query_content_edit) {
            String content = queryContentTv.getText().toString().trim();
            if (content.equals(getResources().getString(R.string.citytransport_time_txt))) {
                // The time dialog is created once and reused, so its listener is set only on
                // creation.
                if (mDialog == null) {
                    mDialog = new CustomTimeDialog(AgencyOrderMainActivity.this);
                    mDialog.setOnChangeListener(this);
                }
                mDialog.show();
            } else if (content.equals(getResources().getString(R.string.citytransport_destination_txt))) {
                // The city dialog is created once with flag 1, but its listener is set again
                // before every show.
                if (mCityDialog == null) {
                    mCityDialog = new NewCityDialog(context);
                    mCityDialog.setFlag(1);
                }
                mCityDialog.setOnChangeListener(this);
                mCityDialog.show();
            }
        } else if (i == R.id.receive_user_btn) {
            // Receiver and shipper accept typed text. Time and destination, below, make the field
            // untypeable so that a tap opens a dialog. Each choice clears the old input and times.
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(true);
            mQueryContent.setFocusableInTouchMode(true);
            // query compares this label with the cityexpress resource strings, so a filter applies
            // only if the button text equals one of them.
            queryContentTv.setText(receiveBtn.getText().toString());
            popupWindow.dismiss();
        } else if (i == R.id.send_user_btn) {
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(true);
            mQueryContent.setFocusableInTouchMode(true);
            queryContentTv.setText(sendBtn.getText().toString());
            popupWindow.dismiss();
        } else if (i == R.id.time_btn) {
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(false);
            mQueryContent.setFocusableInTouchMode(false);
            queryContentTv.setText(timeBtn.getText().toString());
            popupWindow.dismiss();
        } else if (i == R.id.condition_btn) {
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(false);
            mQueryContent.setFocusableInTouchMode(false);
            queryContentTv.setText(adrBtn.getText().toString());
            popupWindow.dismiss();
        } else if (i == R.id.tv_empty_view) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * [目的地编码回调] <br/>
     *
     * @param area1Name 省市区1名称
     * @param area1Code 省市区1编码
     * @param area2Name 省市区2名称
     * @param area2Code 省市区2编码
     * @param area3Name 省市区3名称
     * @param area3Code 省市区3编码
     */
    @Override
    public void onChange(String area1Name, String area1Code, String area2Name, String area2Code, String area3Name, String area3Code) {
        // area1 is ignored. The finest level named wins: with an empty area3Name the code is
        // area2Code, otherwise area3Code.
        mQueryContent.setText(area2Name + " " + area3Name);
        if (TextUtils.isEmpty(area3Name)){
            code = area2Code;
        }else {
            code = area3Code;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another screen can bring this one forward with isRefresh true to reload from the first
        // page; the flag defaults to false.
        if (intent.getBooleanExtra("isRefresh",false)){
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load more is reset first; otherwise the finished state left by the last full list would
        // block paging on the new results.
        mRefreshLayout.setLoadmoreFinished(false);
        query(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The count of rows already shown is the offset, so each page follows the last.
        query(mBaseQuickAdapter.getItemCount());
    }
}
