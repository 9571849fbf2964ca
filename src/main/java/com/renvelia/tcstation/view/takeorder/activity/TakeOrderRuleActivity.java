/*
 * An Android screen for editing the current account's order-receiving rule: start and destination
 * addresses picked on a map screen, a radius from a fixed list, a currency from a selection
 * screen, and minimum/maximum price, weight and volume. initData asks the server for the saved
 * rule, and a successful reply fills the form through updatePushRole. The address, currency and
 * radius choices live in fields that the screen results and the popup set, and sendTakeRuleTask
 * reads them. The accept button checks the inputs and sends the rule; a successful save shows the
 * server message and closes the screen.
 */
package com.renvelia.tcstation.view.takeorder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.widget.SpinnerPopupView;
import com.renvelia.cityexpress.view.map.GetAddressMapActivity;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.widget.ClearEditText;
import com.renvelia.system.common.bean.PushRole;
import com.renvelia.system.common.bean.map.AddressInfo;
import com.renvelia.system.view.SelectCurrencyActivity;
import com.renvelia.tcstation.system.network.request.MobileStationSetPushRuleReq;
import com.renvelia.tcstation.system.network.response.QueryPushRoleRes;
import com.renvelia.tcstation.system.network.task.QueryPushRoleTask;
import com.renvelia.tcstation.system.network.task.SetPushRuleTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单规则界面
 */
public class TakeOrderRuleActivity extends BaseAppTitleActivity {
    /**
     * Request codes tell onActivityResult which screen a result comes from; the two address codes
     * open the same map screen, so only the code decides whether the start or the destination is
     * set.
     */
    private static final int REQUEST_CODE_SELECT_FROM_ADDRESS = 0x100;
    private static final int REQUEST_CODE_SELECT_TO_ADDRESS = 0x101;

    // 币种选择
    private static final int REQUSET_CODE_SELECT_CURRENCY = 0x102;
    /**
     * The only radii the screen offers, in the order they appear in the dropdown; a dropdown
     * position is used directly as an index here.
     */
    private static final Integer[] RANG_ARRAY = new Integer[] { 500, 1000, 2000 };

    /**
     * Both stay null until a saved rule has an address or the map screen returns one; while null,
     * the request carries no coordinates for that end.
     */
    private AddressInfo fromAddressInfo;
    private AddressInfo toAddressInfo;
    /**
     * Set from the saved rule or the currency screen; the save button requires it only when a
     * price is entered.
     */
    private String selectedCurrencyCode;
    /**
     * Index into RANG_ARRAY; as an int field it starts at 0, so a user who never picks a radius
     * and has no matching saved value sends 500.
     */
    private int rangeSelectedIndex;

    private ImageView ivFromMap;
    private ImageView ivToMap;
    private TextView tvRange;
    private TextView tvCurrency;

    private ClearEditText etFromAddress;
    private ClearEditText etToAddress;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private EditText etMinWeight;
    private EditText etMaxWeight;
    private EditText etMinVolume;
    private EditText etMaxVolume;

    /**
     * Dropdown for the radius, whose item and dismiss callbacks update the radius text and its
     * arrow icon.
     */
    private SpinnerPopupView popupView;

    /**
     * Both tasks are kept so onTaskSuccess can tell which request a response belongs to.
     */
    private QueryPushRoleTask queryPushRoleTask;
    private SetPushRuleTask setPushRuleTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_take_order_rule;
    }

    @Override
    protected void initView() {
        ivFromMap = (ImageView) findViewById(R.id.iv_from_map);
        ivToMap = (ImageView) findViewById(R.id.iv_to_map);
        tvRange = (TextView) findViewById(R.id.tv_range);
        tvCurrency = (TextView) findViewById(R.id.tv_currency);

        etFromAddress = (ClearEditText) findViewById(R.id.et_from_address);
        etToAddress = (ClearEditText) findViewById(R.id.et_to_address);
        etMinPrice = (EditText) findViewById(R.id.et_min_price);
        etMaxPrice = (EditText) findViewById(R.id.et_max_price);
        etMinWeight = (EditText) findViewById(R.id.et_min_weight);
        etMaxWeight = (EditText) findViewById(R.id.et_max_weight);
        etMinVolume = (EditText) findViewById(R.id.et_min_volume);
        etMaxVolume = (EditText) findViewById(R.id.et_max_volume);

        popupView = new SpinnerPopupView(this, itemSelectListener);
    }

    @Override
    protected void initListener() {
        tvRange.setOnClickListener(clickListener);
        tvCurrency.setOnClickListener(clickListener);
        popupView.setOnDismissListener(dismissListener);
        findViewById(R.id.btn_accept_rule).setOnClickListener(clickListener);
        ivFromMap.setOnClickListener(clickListener);
        ivToMap.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        setTitleText(R.string.citytransport_order_rule_title);

        etFromAddress.setShowClearAlways(true);
        etToAddress.setShowClearAlways(true);

        // 查询接单规则
        BaseReqBean req = new BaseReqBean();
        // The query carries only the account id; its reply arrives in onTaskSuccess.
        req.setAccountId(AppContext.getInstance().getAccountId());
        queryPushRoleTask = new QueryPushRoleTask(req, this);
        excuteTask(queryPushRoleTask);
    }

    /**
     * 判断EditText是否为空
     */
    private boolean isEditTextEmpty(EditText editText) {
        // A missing view counts as empty, so the save checks reject it instead of reading it.
        if (editText == null) {
            return true;
        }
        final String editable = editText.getText().toString();
        return TextUtils.isEmpty(editable);
    }

    /**
     * 发送接单规则设置的请求
     */
    private void sendTakeRuleTask() {
        // 先判断最小价格是否大于最大价格
        String minPrice = etMinPrice.getText().toString();
        String maxPrice = etMaxPrice.getText().toString();
        // Only rejects when both prices are filled, so a lone minimum or maximum passes; equal
        // values are rejected too, e.g. 100 and 100.
        if (StringUtils.parseInt(minPrice) >= StringUtils.parseInt(maxPrice) && !TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            ToastUtils.toastShort(R.string.citytransport_order_rule_price_input_error);
            return;
        }

        // 判断最小重量是否大于最大重量
        String minWeight = etMinWeight.getText().toString();
        String maxWeight = etMaxWeight.getText().toString();
        // The click handler has already refused empty weights, so both are filled here; min >= max
        // fails, e.g. 5 and 5 or 8 and 3.
        if (StringUtils.parseInt(minWeight) >= StringUtils.parseInt(maxWeight)) {
            ToastUtils.toastShort(R.string.citytransport_order_rule_weight_input_error);
            return;
        }
        // 判断最小体积是否大于最大体积
        String minVolume = etMinVolume.getText().toString();
        String maxVolume = etMaxVolume.getText().toString();
        // Same rule as weight: the minimum must be strictly below the maximum.
        if (StringUtils.parseInt(minVolume) >= StringUtils.parseInt(maxVolume)) {
            ToastUtils.toastShort(R.string.citytransport_order_rule_volume_input_error);
            return;
        }

        // 设置接单规则
        MobileStationSetPushRuleReq req = new MobileStationSetPushRuleReq();
        req.setAccountId(AppContext.getInstance().getAccountId());
        req.setAcctUsername(AppContext.getInstance().getAccountUserName());
        // An address is sent only when it was loaded or picked; typing into the address field
        // alone sets no AddressInfo, so the typed text is not sent.
        if (fromAddressInfo != null) {
            req.setStartAddress(fromAddressInfo.getAddress());
            req.setStartLatitude(fromAddressInfo.getLatitude());
            req.setStartLongitude(fromAddressInfo.getLongitude());
        }
        if (toAddressInfo != null) {
            req.setDestAddress(toAddressInfo.getAddress());
            req.setDestLatitude(toAddressInfo.getLatitude());
            req.setDestLongitude(toAddressInfo.getLongitude());
        }
        // Sends the radius value itself, e.g. index 1 sends 1000, with the meter unit string set
        // below.
        req.setLengthValue(RANG_ARRAY[rangeSelectedIndex]);
        req.setPriceMin(minPrice);
        req.setPriceMax(maxPrice);
        req.setWeightMin(minWeight);
        req.setWeightMax(maxWeight);
        req.setVolumeMin(minVolume);
        req.setVolumeMax(maxVolume);
        // May be null when no price was entered, since the click handler requires a currency only
        // when a price is filled.
        req.setCurrencyCode(selectedCurrencyCode);
        req.setWeightUnit(getString(R.string.unit_weight_kg));
        req.setVolumeUnit(getString(R.string.unit_volume_m));
        req.setLengthUnit(getString(R.string.unit_m));
        setPushRuleTask = new SetPushRuleTask(req, this);
        excuteTask(setPushRuleTask);
    }

    /**
     * 更新界面数据
     */
    private void updatePushRole(PushRole pushRole) {
        // A reply without data leaves the form as it is.
        if (pushRole == null) {
            return;
        }
        if (!TextUtils.isEmpty(pushRole.getStartAddress())) {
            fromAddressInfo = new AddressInfo();
            fromAddressInfo.setAddress(pushRole.getStartAddress());
            fromAddressInfo.setLatitude(pushRole.getStartLatitude());
            fromAddressInfo.setLongitude(pushRole.getStartLongitude());
            etFromAddress.setText(pushRole.getStartAddress());
        }
        if (!TextUtils.isEmpty(pushRole.getDestAddress())) {
            toAddressInfo = new AddressInfo();
            toAddressInfo.setAddress(pushRole.getDestAddress());
            toAddressInfo.setLatitude(pushRole.getDestLatitude());
            toAddressInfo.setLongitude(pushRole.getDestLongitude());
            etToAddress.setText(pushRole.getDestAddress());
        }

        // 挂单半径只显示RANG_ARRAY中存在的值
        if (pushRole.getLengthValue() > 0) {
            for (int i = 0; i < RANG_ARRAY.length; i++) {
                int value = RANG_ARRAY[i];
                if (value == pushRole.getLengthValue()) {
                    rangeSelectedIndex = i;
                    tvRange.setText(pushRole.getLengthValue() + pushRole.getLengthUnit());
                    break;
                }
            }
        }

        // Name and code are taken together so the displayed currency and the one sent on save stay
        // the same.
        if (!TextUtils.isEmpty(pushRole.getCurrencyCode())) {
            tvCurrency.setText(pushRole.getCurrencyName());
            selectedCurrencyCode = pushRole.getCurrencyCode();
        }
        // Prices are shown as stored. Weight and volume are written back through parseInt, so a
        // stored "12.5" or an empty field shows as whatever parseInt returns, and saving without
        // edits sends that text rather than the original.
        etMinPrice.setText(pushRole.getPriceMin());
        etMaxPrice.setText(pushRole.getPriceMax());
        etMinWeight.setText(String.valueOf(StringUtils.parseInt(pushRole.getWeightMin())));
        etMaxWeight.setText(String.valueOf(StringUtils.parseInt(pushRole.getWeightMax())));
        etMinVolume.setText(String.valueOf(StringUtils.parseInt(pushRole.getVolumeMin())));
        etMaxVolume.setText(String.valueOf(StringUtils.parseInt(pushRole.getVolumeMax())));
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Replies that arrive after the screen has begun closing are dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }

        super.onTaskSuccess(response);

        // 保存接单规则成功
        if (setPushRuleTask != null && setPushRuleTask.match(response)) {
            ToastUtils.toastShort(response.getResponseMessage());
            finish();
            return;
        }

        // 查询接单规则成功
        if (queryPushRoleTask != null && queryPushRoleTask.match(response)) {
            // The cast relies on the matched query task producing a QueryPushRoleRes.
            QueryPushRoleRes res = (QueryPushRoleRes) response;
            updatePushRole(res.getData());
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each pick is handled only with RESULT_OK; a cancelled pick for any of these codes falls
        // to the final branch and leaves the current choice in place.
        if (REQUEST_CODE_SELECT_FROM_ADDRESS == requestCode && RESULT_OK == resultCode) {
            fromAddressInfo = (AddressInfo) data.getSerializableExtra("address_key");
            // A null address from the map screen clears both the field and the stored AddressInfo.
            etFromAddress.setText(fromAddressInfo == null ? "" : fromAddressInfo.getAddress());
            LogCat.d(LOG_TAG, "Selected start address: %s", fromAddressInfo == null ? "" : fromAddressInfo.toString());
        } else if (REQUEST_CODE_SELECT_TO_ADDRESS == requestCode && RESULT_OK == resultCode) {
            toAddressInfo = (AddressInfo) data.getSerializableExtra("address_key");
            etToAddress.setText(toAddressInfo == null ? "" : toAddressInfo.getAddress());
            LogCat.d(LOG_TAG, "Selected dest address: %s", toAddressInfo == null ? "" : toAddressInfo.toString());
        } else if (REQUSET_CODE_SELECT_CURRENCY == requestCode && RESULT_OK == resultCode) {
            // The code is what gets sent; the name is only shown.
            selectedCurrencyCode = data.getStringExtra("currency_code");
            String currencyName = data.getStringExtra("currency_name");
            tvCurrency.setText(currencyName);
            LogCat.d(LOG_TAG, "Selected currency: code >> %s, name >> %s", selectedCurrencyCode, currencyName);
        } else {
            // Results with other codes, or cancelled results, go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            int id = v.getId();
            if (id == R.id.tv_range) {
                // Labels are built in RANG_ARRAY order so the popup position chosen later is the
                // matching RANG_ARRAY index, e.g. "2000" plus the meter unit at position 2.
                List<String> dataList = new ArrayList<>();
                for (int value : RANG_ARRAY) {
                    dataList.add(value + getResources().getString(R.string.unit_m));
                }
                popupView.setData(dataList);
                // The popup is as wide as the radius text so it lines up beneath it; the up arrow
                // shows while it is open and dismissListener switches it back.
                popupView.setWidth(tvRange.getWidth());
                popupView.showAsDropDown(tvRange);
                tvRange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
            } else if (id == R.id.iv_from_map) {
                intent = new Intent(TakeOrderRuleActivity.this, GetAddressMapActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_FROM_ADDRESS);
            } else if (id == R.id.iv_to_map) {
                intent = new Intent(TakeOrderRuleActivity.this, GetAddressMapActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_TO_ADDRESS);
            } else if (id == R.id.btn_accept_rule) {
                // Weight is checked first, then volume, then currency; only the first failing
                // check shows a toast. Example: weights filled, volumes filled, minimum price
                // "10", no currency → currency error; with a currency set, sendTakeRuleTask runs
                // and its own range checks follow.
                if (isEditTextEmpty(etMinWeight) || isEditTextEmpty(etMaxWeight)) {
                    ToastUtils.toastShort(R.string.citytransport_order_rule_weight_empty_error);
                } else if (isEditTextEmpty(etMinVolume) || isEditTextEmpty(etMaxVolume)) {
                    ToastUtils.toastShort(R.string.citytransport_order_rule_volume_empty_error);
                } else if (!isEditTextEmpty(etMinPrice) || !isEditTextEmpty(etMaxPrice)) {
                    // 如果价格不为空，则需要选择币种
                    if (!TextUtils.isEmpty(selectedCurrencyCode)) {
                        sendTakeRuleTask();
                    } else {
                        ToastUtils.toastShort(R.string.citytransport_order_rule_currency_empty_error);
                    }
                } else {
                    // With both prices empty, no currency is needed.
                    sendTakeRuleTask();
                }
            } else if (id == R.id.tv_currency) {
                intent = new Intent(TakeOrderRuleActivity.this, SelectCurrencyActivity.class);
                startActivityForResult(intent, REQUSET_CODE_SELECT_CURRENCY);
            }
        }
    };

    private SpinnerPopupView.OnItemSelectListener itemSelectListener = new SpinnerPopupView.OnItemSelectListener() {
        @Override
        public void onItemClick(int position, String content) {
            // The popup position is stored as the index that sendTakeRuleTask reads from
            // RANG_ARRAY.
            rangeSelectedIndex = position;
            tvRange.setText(content);
        }
    };

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Runs on any dismissal, whether an item was picked or the popup was closed, so the
            // arrow always returns to pointing down.
            tvRange.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        }
    };
}
