/*
 * Collects the goods details for an agency order (type, name, weight, quantity, optional
 * dimensions, original order number and, for one timeliness value, a pickup time) and turns them
 * into a platform price quote before opening the payment screen. The order request is shared with
 * AgencyOrderMainActivity and read in initData; this screen writes goods, access time, related
 * order number and quote fields into it. Pressing next first checks any typed original order
 * number with an asynchronous lookup, then validates the fields and builds the goods entry. It
 * then sends a price query, whose response in onTaskSuccess fills the quote and starts
 * AddAgencyOrderPaymentActivity. The goods type grid is filled from a Realm dictionary query and
 * rebuilt whenever those results change.
 */
package com.renvelia.tcstation.view.agencyorder.activity;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.QueryPlatFormExpressPriceReq;
import com.renvelia.cityexpress.system.network.response.QueryPlatFormExpressPriceRes;
import com.renvelia.cityexpress.system.network.task.QueryPlatFormExpressPriceTask;
import com.renvelia.common.AgencyGoodsInfoActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.database.DataDictionary;
import com.renvelia.global.utils.DictionaryUtils;
import com.renvelia.global.utils.EditTextLimitUtil;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.order.view.make.PriceAboutActivity;
import com.renvelia.system.common.bean.AddressInfo;
import com.renvelia.system.common.bean.GoodsInfo;
import com.renvelia.system.common.bean.PlatFormDetailModel;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;
import com.renvelia.system.network.task.QueryOrderExistByBusiNoTask;
import com.renvelia.system.scan.OrderScanActivity;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加代理订单货物信息界面
 */
public class AddAgencyGoodsInfoActivity extends AgencyGoodsInfoActivity implements View.OnClickListener {

    /**
     * Serves both as the request code for the scan screen and as the value passed to it under the
     * key "key_name_one"; onActivityResult reads the scanned number back under that same key.
     */
    public static final int REQUEST_CODE_ONE = 1;
    private RecyclerView mGoodsType;
    private TextInputLayout mGoodsWeightLayout;
    private TextInputLayout mGoodsNumLayout;
    private EditText mGoodsWeight;
    private TextView mGoodsValue;
    /**
     * Only the entries of mGoodsTypeList whose code has "0000" at positions 4 to 7; the grid
     * adapter indexes this list directly, so positions and tags refer to it, not to the Realm
     * results.
     */
    private List<DataDictionary> mGoodsTypeDic;
    /**
     * Live Realm results; realmChangeListener rebuilds mGoodsTypeDic from them each time they
     * change.
     */
    private RealmResults<DataDictionary> mGoodsTypeList;
    private GoodsTypeAdapter mGoodsTypeAdapter;
    private EditText mGoodsNum;
    private Button mNext; // 下一步按钮
    /**
     * Shared request object obtained from AgencyOrderMainActivity, so every value set here is seen
     * by the later payment screen.
     */
    private AgencyOrderReq mAgencyOrderReq; // 快递订单
    /**
     * Kept so onTaskSuccess can tell the price response apart from the order-existence response
     * with match().
     */
    private QueryPlatFormExpressPriceTask mPriceTask; // 平台公布价格任务
    private EditText mGoodsLength;
    private EditText mGoodsWidth;
    private EditText mGoodsHeight;
    private EditText mGoodsPin; // 物品名称
    private String mGoodsTypeName;
    /**
     * Index into mGoodsTypeDic of the highlighted type; getData resets it to 0 and the grid click
     * handler moves it.
     */
    private int selectPosition = 0;
    private String mGoodsTypeCode;
    private TextView mBulkyPriceDescription;
    private View mVolume;
    private View mScan;// 扫描
    private View mOriginalOrderNumberLayout;

    private EditText mOriginalOrderNumber;

    /**
     * Shared by the weight, quantity and dimension fields so they bring up a numeric keypad with a
     * decimal flag and accept only digits and the dot.
     */
    private KeyListener listener = new NumberKeyListener() {

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;// 数字键盘
        }

        @Override
        protected char[] getAcceptedChars() {
            char[] numberChars = { '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.' };
            return numberChars;
        }
    };
    /**
     * Order-existence lookup task, created only when the original order number field is not empty.
     */
    private QueryOrderExistByBusiNoTask mBusiNoTask;

    @Override
    protected void initView() {

        // The parent sets up its own views first; the pickup-time views used later in initData
        // come from there.
        super.initView();// 调用父类的初始化方法
        mOriginalOrderNumberLayout = findViewById(R.id.ll_original_order_number);

        // The original order number row is shown on this screen and feeds both the existence check
        // and setMainBusiBookNo in next().
        mOriginalOrderNumberLayout.setVisibility(View.VISIBLE);
        mGoodsWeightLayout = (TextInputLayout) findViewById(R.id.til_goods_weight);
        mGoodsNumLayout = (TextInputLayout) findViewById(R.id.til_goods_num);
        mGoodsType = (RecyclerView) findViewById(R.id.rv_goods_type);
        mOriginalOrderNumber = (EditText) findViewById(R.id.et_original_order_number);
        mScan = findViewById(R.id.iv_scan);
        mGoodsNum = (EditText) findViewById(R.id.et_goods_num);
        mGoodsLength = (EditText) findViewById(R.id.et_goods_length);
        mGoodsWidth = (EditText) findViewById(R.id.et_goods_width);
        mGoodsHeight = (EditText) findViewById(R.id.et_goods_height);
        mGoodsPin = (EditText) findViewById(R.id.et_goods_pin);
        mGoodsValue = (TextView) findViewById(R.id.tv_goods_value);
        mGoodsWeight = (EditText) findViewById(R.id.et_goods_weight);
        mBulkyPriceDescription = (TextView) findViewById(R.id.tv_bulky_price_description);
        mVolume = findViewById(R.id.ll_volume);
        mNext = (Button) findViewById(R.id.btn_next);
    }

    @Override
    protected void initListener() {

        // 物品重量,数量,长宽高
        EditTextLimitUtil.setPricePoint(mGoodsWeight);
        EditTextLimitUtil.setPricePoint(mGoodsNum);
        EditTextLimitUtil.setPricePoint(mGoodsLength);
        EditTextLimitUtil.setPricePoint(mGoodsWidth);
        EditTextLimitUtil.setPricePoint(mGoodsHeight);
        // The dot is accepted on the quantity field too, so an entry like "2.5" can be typed;
        // next() then rejects it because parseIntOrZero returns 0 for it.
        mGoodsWeight.setKeyListener(listener);
        mGoodsNum.setKeyListener(listener);
        mGoodsLength.setKeyListener(listener);
        mGoodsWidth.setKeyListener(listener);
        mGoodsHeight.setKeyListener(listener);

        mNext.setOnClickListener(this);

        mGoodsValue.setOnClickListener(this);
        mScan.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        setTitleText(R.string.agency_order_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        // Must run before anything that reads the request, since the timeliness value and item
        // code used below both come from it.
        mAgencyOrderReq = AgencyOrderMainActivity.getAgencyOrderReq();
        mTimeLines = mAgencyOrderReq.getTimeLines();
        // Only for timeliness value 2 is the parent's data setup run and the pickup time row shown
        // and made clickable; next() applies the same test before requiring a pickup time.
        if (mTimeLines.intValue() == 2) {
            super.initData();
            mPickTime.setVisibility(View.VISIBLE);
            mGoodsPickTime.setOnClickListener(this);

        }

        // Starts the quantity at one so the quantity check in next() passes without user input.
        mGoodsNum.setText("1");
        Realm realm = AppContext.getGlobalRealm();
        mGoodsTypeList = DictionaryUtils.queryDictionary(this, realm, 3, mAgencyOrderReq.getItemCode());// 货物类型一级分类
        // Registered before the first read so later dictionary changes rebuild the grid through
        // realmChangeListener.
        mGoodsTypeList.addChangeListener(realmChangeListener);
        mGoodsTypeDic = new ArrayList<DataDictionary>();
        // When results are already present the list and the default selection are built now;
        // otherwise they wait for the change listener.
        if (!mGoodsTypeList.isEmpty()) {
            getData();
        }

        mGoodsType.setLayoutManager(new GridLayoutManager(this, 3));
        mGoodsType.setItemAnimator(new DefaultItemAnimator());
        mGoodsTypeAdapter = new GoodsTypeAdapter();
        mGoodsType.setAdapter(mGoodsTypeAdapter);
        realm.close();
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);// 防重复点击

        int id = v.getId();
        if (id == R.id.btn_next) { // 下一步
            // Does not validate directly; the check may go through a network lookup before next()
            // runs.
            checkOriginalOrderNumber();
        } else if (id == R.id.button) { // 物品类型底部item按钮
            // The tag is the adapter position set in onBindViewHolder; tapping the
            // already-selected type does nothing.
            if (selectPosition == ((Integer) v.getTag())) {
                return;
            }

            int oldPosition = selectPosition;
            selectPosition = (Integer) v.getTag();
            DataDictionary dataDictionary = mGoodsTypeDic.get(selectPosition);
            mGoodsTypeName = dataDictionary.getName();
            mGoodsTypeCode = dataDictionary.getCode();
            // Both the old and the new position are refreshed so exactly one button keeps the
            // checked background.
            mGoodsTypeAdapter.notifyItemChanged(oldPosition);
            mGoodsTypeAdapter.notifyItemChanged(selectPosition);
            // Choosing the big-piece type reveals the dimension inputs; any other type hides them,
            // and next() then ignores their contents.
            showVolume();
        } else if (id == R.id.tv_goods_value) { // 物品价值

            startActivity(new Intent(AddAgencyGoodsInfoActivity.this, PriceAboutActivity.class));
        } else if (id == R.id.iv_scan) {
            Intent intent = new Intent(this, OrderScanActivity.class);
            intent.putExtra("key_name_one", REQUEST_CODE_ONE);
            startActivityForResult(intent, REQUEST_CODE_ONE);// 扫描单号
        } else if (id == R.id.tv_goods_pick_time) {
            this.showPickTimeDialog();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the original order number unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ONE:
                mOriginalOrderNumber.setText(data.getStringExtra("key_name_one"));
                break;

        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Responses arriving after the screen started finishing are dropped, so no new screen is
        // opened and no toast is shown.
        if (isFinishing()) {
            return;
        }
        super.onTaskSuccess(response);
        // Price response: only the first quote in the list is used; its number, id, source type,
        // tax-included estimate and currency are copied onto the shared request before the payment
        // screen opens.
        if (mPriceTask != null && mPriceTask.match(response)) { // 公布价格

            List<PlatFormDetailModel> list = ((QueryPlatFormExpressPriceRes) response).getData().getQuoteDetailList(); // 获取公布价格
            if (list != null && list.size() != 0) {
                PlatFormDetailModel platFormDetailModel = list.get(0);
                mAgencyOrderReq.setQuoteNo(platFormDetailModel.getQuoteNo()); // 设置报价单号
                mAgencyOrderReq.setComQuoteId(String.valueOf(platFormDetailModel.getQuoteId()));
                mAgencyOrderReq.setQuotedType(platFormDetailModel.getQuoteType()); // 报价来源类型
                mAgencyOrderReq.setPredictValue(platFormDetailModel.getPredictValueAfterTax()); // 含税预估价
                mAgencyOrderReq.setPredictCurr(platFormDetailModel.getCurrency()); // 预估币别

                // 跳转到付款界面
                startActivity(new Intent(this, AddAgencyOrderPaymentActivity.class));
            } else {
                ToastUtils.toastShort(R.string.text_failed_to_obtain_platform_quote); // 获取公布价格失败
            }

        } else if (mBusiNoTask != null && mBusiNoTask.match(response)) { // 校验原单号,是否存在
            // The existence lookup gates validation: only a number the server reports as existing
            // lets next() run; otherwise the flow stops with a toast.
            boolean existYn = ((QueryOrderExistByBusiNoRes) response).isOrderExist();
            if (existYn) {
                next();
            } else {
                ToastUtils.toastShort(R.string.text_original_order_number_does_not_exist);
            }
        }
    }

    /**
     * Validates in a fixed order (weight, quantity, pickup time, then dimensions for big pieces),
     * stopping at the first failure with a toast and focus on the offending field, then builds a
     * single GoodsInfo and requests a quote.
     */
    private void next() {
        String goodsName = mGoodsPin.getText().toString().trim(); // 货物名称

        String goodWeiget = mGoodsWeight.getText().toString().trim(); // 重量
        // Weight must be present and parse above zero; for example "0" or "0.0" fails the second
        // test.
        if (TextUtils.isEmpty(goodWeiget)) {
            ToastUtils.toastShort(R.string.text_goods_weight_tip); // 请输入重量
            mGoodsWeight.requestFocus();
            return;
        } else if (StringUtils.parseFloat(goodWeiget) <= 0) {
            ToastUtils.toastShort(R.string.text_goods_weight_less_than_zero_tip);
            mGoodsWeight.requestFocus();
            return;
        }

        String goodsNumber = mGoodsNum.getText().toString().trim(); // 数量
        if (TextUtils.isEmpty(goodsNumber)) {
            ToastUtils.toastShort(R.string.text_goods_number_tip); // 请输入数量
            mGoodsNum.requestFocus();
            return;
        } else if (parseIntOrZero(goodsNumber) < 1) {
            ToastUtils.toastShort(R.string.text_goods_number_less_than_one_tip); // 数量不能小于1
            mGoodsNum.requestFocus();
            return;
        }

        // When pickup time applies, text equal to the hint string counts as not chosen, so the
        // user must pick a time before continuing.
        if (mTimeLines.intValue() == 2) {
            String pickTime = mGoodsPickTime.getText().toString().trim();

            if (TextUtils.isEmpty(pickTime) || pickTime.equalsIgnoreCase(getString(R.string.goods_info_pick_time_hint))) {
                ToastUtils.toastLong(getString(R.string.select_pickup_time));

                return;
            }

            mAgencyOrderReq.setAccessTime(pickTime);

        }

        String originalOrderNumber = mOriginalOrderNumber.getText().toString().trim();// 原订单号

        // An empty original order number leaves the request's related order field untouched.
        if (!TextUtils.isEmpty(originalOrderNumber)) {

            mAgencyOrderReq.setMainBusiBookNo(originalOrderNumber);// 所关联的订单,封装到请求参数中
        }

        List<GoodsInfo> goodsInfos = new ArrayList<>();
        GoodsInfo goodsInfo = new GoodsInfo();
        goodsInfo.setGoodsType(mGoodsTypeName); // 货物类型
        goodsInfo.setGoodsTypeCode(mGoodsTypeCode);
        goodsInfo.setGoodsName(goodsName); // 货物名称
        // Safe to parse here because the same trimmed string already passed parseIntOrZero with a
        // result of at least one.
        goodsInfo.setQty(Integer.valueOf(goodsNumber)); // 货物数量
        goodsInfo.setQtyUnit("\u4ef6");
        goodsInfo.setQtyUnitCode("011");
        // Weight is read again from the field and formatted by StringUtil.formatDouble rather than
        // reusing goodWeiget.
        goodsInfo.setWeight(StringUtil.formatDouble(mGoodsWeight.getText().toString().trim())); // 货物重量
        goodsInfo.setWeightUnit("kg");

        // The choice rests on the selected type name, matching the rule showVolume uses for the
        // visible dimension row.
        if (isShowVolume()) { // 大件时需要设置长宽高
            String length = mGoodsLength.getText().toString().trim(); // 长
            String width = mGoodsWidth.getText().toString().trim(); // 宽
            String height = mGoodsHeight.getText().toString().trim(); // 高
            // Missing, zero or unreadable dimensions stop the flow here. The goods list is not
            // yet stored on the request at this point, so nothing partial has been saved.
            if (StringUtils.parseFloat(length) <= 0) {
                ToastUtils.toastShort(R.string.text_goods_length_tip); // 请输入长度
                mGoodsLength.requestFocus();
                return;
            } else if (StringUtils.parseFloat(width) <= 0) {
                ToastUtils.toastShort(R.string.text_goods_width_tip); // 请输入宽度
                mGoodsWidth.requestFocus();
                return;
            } else if (StringUtils.parseFloat(height) <= 0) {
                ToastUtils.toastShort(R.string.text_goods_height_tip); // 请输入高度
                mGoodsHeight.requestFocus();
                return;
            }

            goodsInfo.setLength(Double.parseDouble(length));
            goodsInfo.setWidth(Double.parseDouble(width));
            goodsInfo.setHeight(Double.parseDouble(height));
        }

        // The request always receives a one-element goods list built from this screen.
        goodsInfos.add(goodsInfo);
        mAgencyOrderReq.setGoodsInfos(goodsInfos);

        getPlatformAnnouncedPrice(goodsInfo); // 获取平台公布价格
    }

    /**
     * Turns anything Integer.parseInt rejects into 0 so callers can treat malformed quantities
     * like values below one.
     */
    private static int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 获取平台公布价格
     * 
     * @param goodsInfo
     */
    private void getPlatformAnnouncedPrice(GoodsInfo goodsInfo) {
        QueryPlatFormExpressPriceReq mQueryPlatFormExpressPriceReq = new QueryPlatFormExpressPriceReq();
        mQueryPlatFormExpressPriceReq.setItemCode(mAgencyOrderReq.getItemCode());// 产品类型
        AddressInfo sendAddressInfo = mAgencyOrderReq.getSenderAddr(); // 发件人地址信息
        mQueryPlatFormExpressPriceReq.setFromProvinceCode(sendAddressInfo.getProvince()); // 发件省
        mQueryPlatFormExpressPriceReq.setFromCityCode(sendAddressInfo.getCity()); // 发件市
        mQueryPlatFormExpressPriceReq.setFromCountyCode(sendAddressInfo.getCounty()); // 发件区
        mQueryPlatFormExpressPriceReq.setShipLatitude(sendAddressInfo.getAddressLatitude()); // 发件纬度
        mQueryPlatFormExpressPriceReq.setShipLongitude(sendAddressInfo.getAddressLongitude()); // 发件经度
        AddressInfo receiverAddressInfo = mAgencyOrderReq.getReceiverAddr();// 收件人地址信息
        mQueryPlatFormExpressPriceReq.setArriveProvinceCode(receiverAddressInfo.getProvince()); // 收件省
        mQueryPlatFormExpressPriceReq.setArriveCityCode(receiverAddressInfo.getCity()); // 收件市

        mQueryPlatFormExpressPriceReq.setArriveCountyCode(receiverAddressInfo.getCounty()); // 收件区
        mQueryPlatFormExpressPriceReq.setCneeLatitude(receiverAddressInfo.getAddressLatitude()); // 收件纬度
        mQueryPlatFormExpressPriceReq.setCneeLongitude(receiverAddressInfo.getAddressLongitude()); // 收件经度

        // Dimensions are set only on the big-piece path, so for other types volume stays unset and
        // the quote uses weight alone.
        if (goodsInfo.getLength() != null && goodsInfo.getWidth() != null && goodsInfo.getHeight() != null) {
            BigDecimal length = BigDecimal.valueOf(goodsInfo.getLength()); // 长
            BigDecimal width = BigDecimal.valueOf(goodsInfo.getWidth()); // 宽
            BigDecimal height = BigDecimal.valueOf(goodsInfo.getHeight()); // 高
            BigDecimal volume = length.multiply(width).multiply(height);
            // Dimensions are taken as centimetres; for 50 × 40 × 30 the product 60000 times
            // 0.000001 gives 0.06 cubic metres.
            volume = volume.multiply(BigDecimal.valueOf(0.000001)); // 单位cm3 -> m3
            mQueryPlatFormExpressPriceReq.setVolume(volume);

        }
        // Weight comes from the already formatted value stored on the GoodsInfo.
        mQueryPlatFormExpressPriceReq.setWeight(BigDecimal.valueOf(goodsInfo.getWeight()));
        mQueryPlatFormExpressPriceReq.setTimeLines(mAgencyOrderReq.getTimeLines());

        // The task is stored in mPriceTask before running so onTaskSuccess can match its response.
        mPriceTask = new QueryPlatFormExpressPriceTask(mQueryPlatFormExpressPriceReq, this);
        excuteTask(mPriceTask);
    }

    /**
     * This rebuilds the visible type list from the dictionary results. When the list is not empty,
     * the selection is reset and the first entry's name and code become the selected type.
     */
    private void getData() {
        // Clearing first keeps repeated change notifications from adding duplicates.
        mGoodsTypeDic.clear();
        selectPosition = 0;

        for (DataDictionary dataDictionary : mGoodsTypeList) {
            // Expects every dictionary code to be at least eight characters long; only codes with
            // "0000" in positions 4 to 7 are kept as top-level types.
            if (dataDictionary.getCode().substring(4, 8).equals("0000")) {
                mGoodsTypeDic.add(dataDictionary);
            }
        }

        // With no matching entries the previous type name and code stay as they were and the
        // dimension row is not updated.
        if (!mGoodsTypeDic.isEmpty()) {
            DataDictionary dataDictionary = mGoodsTypeDic.get(0);
            mGoodsTypeName = dataDictionary.getName();
            mGoodsTypeCode = dataDictionary.getCode();
            showVolume();
        }
    }

    /**
     * Keeps the dimension row in step with the current type name; called after the default type is
     * set and after each grid selection.
     */
    private void showVolume() {
        if (isShowVolume()) {
            mVolume.setVisibility(View.VISIBLE);
        } else {
            mVolume.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the selected type name with the big-piece string resource; a null name, before any
     * type is chosen, gives false.
     */
    private boolean isShowVolume() {
        return getString(R.string.cmd_big_piece).equals(mGoodsTypeName);
    }

    /**
     * Rebuilds the list and resets the selection to the first entry on every dictionary change,
     * discarding any earlier user choice.
     */
    private RealmChangeListener realmChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            if (isFinishing())
                return;
            getData();
            // A full refresh is needed because the list size and the selected position may both
            // have changed.
            mGoodsTypeAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Grid of type buttons backed by mGoodsTypeDic; clicks go to the activity's onClick, which
     * tells the buttons apart by their tag.
     */
    private class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeViewHolder> {

        @Override
        public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_type, parent, false);
            return new GoodsTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GoodsTypeViewHolder holder, int position) {
            // The listener and tag are set on every bind because recycled holders move to new
            // positions.
            holder.button.setOnClickListener(AddAgencyGoodsInfoActivity.this);
            holder.button.setTag(position);
            holder.button.setText(getItem(position));
            // Highlights only the button whose position equals selectPosition; the others get the
            // unchecked background and gray text.
            if (position == selectPosition) {
                holder.button.setBackgroundResource(R.drawable.radiobutton_background_checked);
                holder.button.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.button.setBackgroundResource(R.drawable.radiobutton_background_unchecked);
                holder.button.setTextColor(getResources().getColor(R.color.gray));
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 before initData creates the list.
            return mGoodsTypeDic != null ? mGoodsTypeDic.size() : 0;
        }

        public String getItem(int position) {
            return mGoodsTypeDic.get(position).getName();
        }
    }

    /**
     * Holds the single button of a grid cell so binding needs no repeated view lookups.
     */
    private static class GoodsTypeViewHolder extends RecyclerView.ViewHolder {

        private Button button;

        GoodsTypeViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.button);
        }
    }

    /**
     * Entry point of the next button: a typed original order number is first checked on the server
     * and the response continues in onTaskSuccess, while an empty field goes straight to
     * validation.
     */
    private void checkOriginalOrderNumber() {
        String originalOrderNumber = mOriginalOrderNumber.getText().toString().trim();// 原订单号
        if (!TextUtils.isEmpty(originalOrderNumber)) {
            QueryOrderExistByBusiNoReq queryOrderExistByBusiNoReq = new QueryOrderExistByBusiNoReq();
            queryOrderExistByBusiNoReq.setBusiBookNo(originalOrderNumber);
            mBusiNoTask = new QueryOrderExistByBusiNoTask(queryOrderExistByBusiNoReq, this);
            excuteTask(mBusiNoTask);
        } else {
            next();

        }

    }

}
