/*
 * Shows a paged, pull-to-refresh list of agency orders loaded through AgencyOrderListTask,
 * filtered by one condition picked from a popup: receiver name, shipper name, date range or
 * destination area. The label in queryContentTv decides which request field query() fills, either
 * from the edit box text, from the start and end date fields, or from the area code set by the
 * city dialog. A refresh asks for record 0 and clears the list when the answer arrives. A
 * load-more asks from the adapter's current item count and appends. Tapping a row opens the order
 * detail, and the row's button builds print entries and opens the QR print screen.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.CurrencyUtils;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.CustomTimeDialog;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.global.widget.NewCityDialog;
import com.renvelia.system.common.bean.AgencyOrderListInfo;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.print.QrcodePrintActivity;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;
import com.renvelia.tcstation.system.network.response.AgencyOrderListRes;
import com.renvelia.tcstation.system.network.task.AgencyOrderListTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgencyOrderMainActivity extends BaseAppTitleActivity implements CustomTimeDialog.ChangeListenerInterface, View.OnClickListener,NewCityDialog.ClickListenerInterface, OnRefreshLoadmoreListener{

    private PopupWindow popupWindow;
    private TextView queryContentTv;
    private EditText mQueryContent;
    private Button receiveBtn,sendBtn,timeBtn,adrBtn;

    /**
     * 开始时间(格式化为yyyy-MM-dd)
     */
    private String mStartTime;
    /**
     * 结束时间(格式化为yyyy-MM-dd)
     */
    private String mEndTime;
    private CustomTimeDialog mDialog;
    private NewCityDialog mCityDialog;
    /**
     * Set only by the city dialog's onChange, preferring the district code over the city code.
     * query() parses it with Integer.valueOf, so it must hold a decimal integer whenever it is not
     * empty.
     */
    private String code; //区域编码

    //列表相关属性
    private SmartRefreshLayout mRefreshLayout;

    //任务列表数据
    private List<AgencyOrderListInfo> mOrderListInfos;

    //任务列表适配器
    private BaseQuickAdapter mBaseQuickAdapter;

    //查询条件视图
    private View mQuery;
    /**
     * Static, so it outlives this instance. initData replaces it with a fresh request each time an
     * instance starts, and other screens read it through getAgencyOrderReq().
     */
    private static AgencyOrderReq sAgencyOrderReq;
    /**
     * Set only from the "isRefresh" extra in onNewIntent. When true, onBackPressed posts the
     * status-change event.
     */
    private boolean isRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agency_order;
    }

    @Override
    protected void initView() {
        queryContentTv =findViewById(R.id.query_condition_tv);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView =findViewById(R.id.recycler_view);
        mQuery = findViewById(R.id.right_layout);

        mQueryContent =(EditText)findViewById(R.id.query_content_edit);

        mOrderListInfos = new ArrayList<>();
        mBaseQuickAdapter = new BaseQuickAdapter<AgencyOrderListInfo, BaseViewHolder>(R.layout.item_agency_order,mOrderListInfos) {

            @Override
            protected void convert(BaseViewHolder helper, AgencyOrderListInfo item) {
                // The route text view is shown only when the order has route info. A product type
                // of exactly "OTCZS" picks one label, and any other value, null included, picks
                // the other. The btn_add_mosaic click goes to the item-child listener.
                helper.setVisible(R.id.btn_add_mosaic,true).setVisible(R.id.tv_customer_city_delivery,true)
                      .setVisible(R.id.tv_routing_information,!TextUtils.isEmpty(item.getOrderRouteInfo()))
                    .setText(R.id.tv_customer_city_delivery,"OTCZS".equals(item.getProductType()) ?
                            R.string.tczs_txt:R.string.tckd_txt)
                      .setText(R.id.tv_routing_information,item.getOrderRouteInfo())
                        .setText(R.id.agency_order_id_tv,item.getBusiBookNo())
                        .setText(R.id.agency_order_price_tv,StringUtil.formatFloatString(item.getPredictValue()))
                        .setText(R.id.agency_order_coin_tv, CurrencyUtils.getCurrency(item.getPredictCurr()))
                        .setText(R.id.agency_order_receive_user_tv,item.getCneeCustLinkMan())
                        .setText(R.id.agency_order_receive_phone_tv,item.getCneeCustLinkTel())
                        .setText(R.id.agency_order_receive_adr_tv,item.getCneeCustAddr())
                        .setText(R.id.agency_order_send_user_tv,item.getShipCustLinkMan())
                        .setText(R.id.agency_order_send_phone_tv,item.getShipCustLinkTel())
                        .setText(R.id.agency_order_send_adr_tv,item.getShipCustAddr())
                        .setText(R.id.agency_order_take_user_tv,item.getRevUser())
                        .setText(R.id.agency_order_detail_tv, MessageFormat.format("描述：{0}", item.getOrderRemark()))
                .addOnClickListener(R.id.btn_add_mosaic);
                if(!TextUtils.isEmpty(item.getOrderRouteInfo())){
                  helper.setText(R.id.tv_routing_information,item.getOrderRouteInfo());
                }
            }
        };

        FastScrollLinearLayoutManager layoutManager=new FastScrollLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mBaseQuickAdapter.bindToRecyclerView(recyclerView);
        mBaseQuickAdapter.setEmptyView(R.layout.item_empty_view);
        // Load-more starts enabled. onSuccess turns it off once every record is shown, and
        // onRefresh turns it on again.
        mRefreshLayout.setEnableLoadmore(true);
    }

    @Override
    protected void initListener() {
        // The empty view's text acts as a retry. onClick sends it to autoRefresh() with the
        // current filter.
        mBaseQuickAdapter.getEmptyView().findViewById(R.id.tv_empty_view).setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);

        mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AgencyOrderDetailActivity.class);
            // mOrderListInfos is the list handed to the adapter's constructor and filled through
            // addData, so a click position indexes the same rows that are shown.
            intent.putExtra("mobileBookingFormId", mOrderListInfos.get(position).getMobileBookingFormId());
            startActivity(intent);
        });

        mBaseQuickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AgencyOrderListInfo orderListBean = mOrderListInfos.get(position);
            // One print entry per goods piece. For a quantity of 3, the loop builds entries
            // numbered 1/3, 2/3 and 3/3 through busi_book_no_txt. A quantity of 0 builds none, and
            // the print screen still opens with an empty list.
            int printCount = StringUtil.formatInt(orderListBean.getBfGoodsQty());
            //1、创建二维码内容对象，打印需要显示的内容和与打印个数一致的二维码
            ArrayList<PrintBean> list = new ArrayList<>();
            for (int i = 1; i <= printCount; i++) {
                PrintBean printBean = new PrintBean();
                printBean.setBusiBookNo(getString(R.string.busi_book_no_txt, orderListBean.getBusiBookNo(), i, printCount));
                printBean.setPhone(orderListBean.getCneeCustLinkTel());
                printBean.setName(orderListBean.getCneeCustLinkMan());
                printBean.setRouteInfo(orderListBean.getOrderRouteInfo());
                int orderCategory = orderListBean.getOrderCategory();
                printBean.setSendGoodsType(orderCategory);
                // Only category 2 gets dates. The access time is parsed into year, month and day;
                // pickup is that day and send is the next day, both as yyyy/MM/dd. If parsing
                // returns null, both stay unset.
                if (orderCategory == 2) {
                    int[] array = StringUtil.getAccessTime(orderListBean.getAccesstime());
                    if (array != null) {
                        printBean.setPickupTime(DateUtils.getCurDay(array[0], array[1], array[2], "yyyy/MM/dd"));
                        printBean.setSendTime(DateUtils.getNextDay(array[0], array[1], array[2], 1, "yyyy/MM/dd"));
                    }
                }
                list.add(printBean);
            }
            //2、启动二维码打印界面进行打印
            Intent intent = new Intent(context, QrcodePrintActivity.class);
            intent.putExtras(QrcodePrintActivity.makeBundle(list));
            startActivity(intent);
        });
        mQuery.setOnClickListener(this);
        queryContentTv.setOnClickListener(this);
        mQueryContent.setOnClickListener(this);
    }

    /**
     * 查询列表
     */
    private void query(int startRecord) {
        // Trimmed free text. It is used only for the receiver and shipper filters; the date and
        // area filters use their own fields.
        String content = mQueryContent.getText().toString().trim();
        //请求参数对象设置
        AgencyOrderListReq req = new AgencyOrderListReq();
        //设置用户登录ID
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());

        req.setStartRecord(startRecord);
        // Fixed page of 10. startRecord is the offset: 0 on refresh, the loaded count on
        // load-more.
        req.setPageSize(10);

        String query = queryContentTv.getText().toString().trim();
        // Exactly one filter field is set, chosen by comparing the label with string resources. If
        // the label matches none of the four, only the account and paging fields are sent.
        if(query.equals(getResources().getString(R.string.cityexpress_receive_user_txt))){
            req.setReceiverName(content);
        }else if(query.equals(getResources().getString(R.string.cityexpress_send_user_txt))){
            req.setShipperName(content);
        }else if(query.equals(getResources().getString(R.string.cityexpress_time_txt))){
            req.setStartTime(mStartTime);
            req.setEndTime(mEndTime);
        }else if(query.equals(getResources().getString(R.string.cityexpress_destination_txt))){
            // With no area picked, the request carries no area filter.
            if(!TextUtils.isEmpty(code))
                req.setAreaId(Integer.valueOf(code));
        }

        // The task is kept in a field so onTaskSuccess can use match() to check a response against
        // the latest query. Each query replaces it.
        mOrderListTask = new AgencyOrderListTask(req, this);
        excuteTask(mOrderListTask);
    }

    private AgencyOrderListTask mOrderListTask;
    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        // Responses that arrive after the screen has started finishing are dropped before any view
        // is touched.
        if(isFinishing()){
            return;
        }
        super.onTaskSuccess(baseResponse);
        if(mOrderListTask.match(baseResponse)){
            AgencyOrderListRes res = (AgencyOrderListRes)baseResponse;
            int total = res.getRecordCount();
            // The list is cleared only for a pull-to-refresh, so a load-more page is appended to
            // the rows already shown.
            if(mRefreshLayout.isRefreshing()){
                mOrderListInfos.clear();
                mBaseQuickAdapter.notifyDataSetChanged();
            }

            List<AgencyOrderListInfo> list = res.getData();
            if(null != list && !list.isEmpty()){
                mBaseQuickAdapter.addData(list);
            }
            // Whichever animation started this query is stopped.
            if(mRefreshLayout.isRefreshing()){
                mRefreshLayout.finishRefresh();
            }else if(mRefreshLayout.isLoading()){
                mRefreshLayout.finishLoadmore();
            }
            // Load-more is closed once the shown count reaches the server's total. With a total of
            // 23, the pages of 10, 10 and 3 reach 23 on the third page.
            if(mBaseQuickAdapter.getItemCount() == total){
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void onTaskError(long taskId, int errorCode, String errorMessage) {
        if(isFinishing()){
            return;
        }
        // Stops the spinner on failure too; without this the layout would stay in its refreshing
        // or loading state.
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }else if(mRefreshLayout.isLoading()){
            mRefreshLayout.finishLoadmore();
        }

        super.onTaskError(taskId, errorCode, errorMessage);
    }

    @Override
    public void clickRightButton(View view) {
        super.clickRightButton(view);
        // The base class handles the click first. Only the add icon opens the screen that starts a
        // new agency order.
        if(view.getId() == R.id.iv_right_button) {
            //添加任务活动
            Intent i = new Intent(this, AddAgencyOrderUserInfoActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void initData() {
        setTitleText(R.string.agency_order_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT | TITLE_FLAG_SHOW_RIGHT_BUTTON);
        setRightButton(R.drawable.icon_add_price);

        sAgencyOrderReq = new AgencyOrderReq();
        // Fires onRefresh, so the first page loads through the same path as a pull-down.
        mRefreshLayout.autoRefresh();
    }


    /**
     * A new popup is built on every tap, and the four button fields are reassigned to its views.
     * Their clicks reach onClick, which switches the filter and dismisses this popup.
     */
    private void showPopupWindow(View view){

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_show_condition,null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        receiveBtn=(Button)contentView.findViewById(R.id.receive_user_btn);
        receiveBtn.setOnClickListener(this);
        sendBtn=(Button)contentView.findViewById(R.id.send_user_btn);
        sendBtn.setOnClickListener(this);
        timeBtn=(Button)contentView.findViewById(R.id.time_btn);
        timeBtn.setOnClickListener(this);
        adrBtn=(Button)contentView.findViewById(R.id.condition_btn);
        adrBtn.setOnClickListener(this);

        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(view);
    }

    public static AgencyOrderReq getAgencyOrderReq(){
        return sAgencyOrderReq;
    }

    @Override
    public void onChange(String time, int type) {
        // Type 1 is the start date and type 2 is the end date; any other type is ignored.
        if(type == 1){
            mStartTime = time;
        }else if(type == 2){
            mEndTime = time;
        }
    }

    /**
     * 确定按钮监听
     */
    @Override
    public void onViewClick() {
        // The end date is required; the start date is not. The order check runs only when the
        // start parses to a non-null date, and a start after the end keeps the dialog open.
        if(TextUtils.isEmpty(mEndTime)){
            ToastUtils.toastShort(R.string.text_end_time_not_blank_tip);
        }else{
            Date startDate = DateUtils.str2Date(mStartTime, "yyyy-MM-dd");
            Date endDate = DateUtils.str2Date(mEndTime, "yyyy-MM-dd");
            if(startDate != null && startDate.after(endDate)){
                //结束时间不能早于开始时间
                ToastUtils.toastShort(R.string.text_end_time_not_before_tip);
                return;
            }

            // Display only. query() reads mStartTime and mEndTime, not this text.
            mQueryContent.setText(mStartTime + "-" + mEndTime);
            mDialog.dismiss();
        }
    }

    /**
     * 重置开始时间，结束时间
     */
    private void resetTime(){
        // Called whenever the filter kind changes, so a date range picked earlier is not carried
        // into the next query.
        mStartTime = "";
        mEndTime = "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The query button and the empty-view retry both reload from record 0 with the current
        // filter.
        if(id == R.id.right_layout||id==R.id.tv_empty_view){
            //状态改变，走筛选流程
            mRefreshLayout.autoRefresh();
        }else if(id==R.id.query_condition_tv ){
            showPopupWindow(v);
        }else if(id==R.id.query_content_edit){
            String query = queryContentTv.getText().toString().trim();
            if(query.equals(getResources().getString(R.string.citytransport_time_txt))){
                // Each dialog is built once and reused on later taps.
                if(mDialog == null){
                    mDialog = new CustomTimeDialog(context);
                    mDialog.setOnChangeListener(this);
                }
                mDialog.show();
            }else if(query.equals(getResources().getString(R.string.citytransport_destination_txt))){
                if(mCityDialog == null){
                    mCityDialog = new NewCityDialog(context);
                    mCityDialog.setFlag(1);
                }
                mCityDialog.setOnChangeListener(this);
                mCityDialog.show();
            }
        }else if(id==R.id.receive_user_btn){
            // The receiver and shipper filters take typed text, so the box stays editable. The
            // time and destination branches below make it unfocusable, so a tap opens a dialog
            // instead of the keyboard.
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(true);
            mQueryContent.setFocusableInTouchMode(true);
            queryContentTv.setText(receiveBtn.getText().toString());
            popupWindow.dismiss();
        }else if(id==R.id.send_user_btn){
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(true);
            mQueryContent.setFocusableInTouchMode(true);
            queryContentTv.setText(sendBtn.getText().toString());
            popupWindow.dismiss();
        }else if(id==R.id.time_btn){
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(false);
            mQueryContent.setFocusableInTouchMode(false);
            queryContentTv.setText(timeBtn.getText().toString());
            popupWindow.dismiss();
        }else if(id==R.id.condition_btn){
            resetTime();
            mQueryContent.setText("");
            mQueryContent.setCursorVisible(false);
            mQueryContent.setFocusableInTouchMode(false);
            queryContentTv.setText(adrBtn.getText().toString());
            popupWindow.dismiss();
        }

    }

    @Override
    public void onChange(String provinceName, String provinceCode, String cityName, String cityCode,
                         String districtName, String districtCode) {
        //格式：城市 区县
        mQueryContent.setText(cityName+" "+districtName);
        // An empty district code means only a city was chosen, so the city code becomes the area
        // filter.
        if(TextUtils.isEmpty(districtCode)){
            code = cityCode;//城市
        }else{
            code = districtCode;//区县
        }
    }

    @Override
    public void onBackPressed() {
        // Posted sticky with status 5, so a subscriber that registers after this screen closes
        // still receives it.
        if(isRefresh){
            OrderStatusChangeEvent statusChangeEvent = new OrderStatusChangeEvent();
            statusChangeEvent.setOrderStatus(5);
            EventBus.getDefault().postSticky(statusChangeEvent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Defaults to false, so an intent without the extra also switches off the event that
        // onBackPressed posts.
        isRefresh = intent.getBooleanExtra("isRefresh",false);
        if(isRefresh){
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 下拉刷新回调
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts the list over, so load-more closed by a previous full page must be
        // reopened.
        mRefreshLayout.setLoadmoreFinished(false);
        query(0);
    }

    /**
     * 上拉加载回调
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The offset equals the rows already shown. With 20 items loaded, the next request starts
        // at record 20.
        query(mBaseQuickAdapter.getItemCount());
    }
}
