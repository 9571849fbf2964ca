package com.renvelia.wallet.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.view.BaseActivity;
import com.renvelia.wallet.R;
import com.renvelia.wallet.system.model.payment.HeilPayBean;
import com.renvelia.wallet.system.network.request.ModifyHeiPaySellPriceReq;
import com.renvelia.wallet.system.network.request.SellHeilPayCouponReq;
import com.renvelia.wallet.system.network.task.ModifyHeiPaySellPriceTask;
import com.renvelia.wallet.system.network.task.SellHeilPayCouponTask;
import com.renvelia.wallet.view.activity.HaiFuManageActivity;

import java.math.BigDecimal;

/**
 * 海付券出售对话框。type：0 出售可用的券；3 修改在售券的售价；2 确认取消待支付的购买；4 提示有待支付的购买（去管理）。
 * 出售/改价成功或确认取消后回调onDismissListenerDialog。
 */
public class SellHeilPayDialog extends Dialog implements View.OnClickListener, IResponseListener {

    public static final int TYPE_SELL = 0;
    public static final int TYPE_CANCEL_PURCHASE = 2;
    public static final int TYPE_MODIFY_PRICE = 3;
    public static final int TYPE_UNPAID_PURCHASE = 4;

    private final Context context;
    private final HeilPayBean bean;
    private final int type;
    private EditText etPrice;
    private onDismissListenerDialog onDismissListenerDialog;

    public interface onDismissListenerDialog {
        void onDismissDialog();
    }

    public SellHeilPayDialog(Context context, HeilPayBean bean, int type) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.type = type;
        setContentView(R.layout.dialog_sell_heil_pay);
        TextView tvTitle = (TextView) findViewById(R.id.tv_sell_title);
        TextView tvMessage = (TextView) findViewById(R.id.tv_sell_message);
        etPrice = (EditText) findViewById(R.id.et_sell_price);
        findViewById(R.id.btn_sell_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sell_confirm).setOnClickListener(this);

        if (isPriceType()) {
            tvTitle.setText(type == TYPE_MODIFY_PRICE ? R.string.sell_haifu_modify_title : R.string.sell_haifu_title);
            tvMessage.setText(context.getString(R.string.sell_haifu_value, String.valueOf(bean.getValue())));
        } else {
            tvTitle.setText(R.string.sell_haifu_prompt_title);
            tvMessage.setText(type == TYPE_CANCEL_PURCHASE ? R.string.sell_haifu_cancel_purchase : R.string.sell_haifu_unpaid);
            etPrice.setVisibility(View.GONE);
        }
    }

    private boolean isPriceType() {
        return bean != null && (type == TYPE_SELL || type == TYPE_MODIFY_PRICE);
    }

    public void setOnDismissListenerDialog(onDismissListenerDialog onDismissListenerDialog) {
        this.onDismissListenerDialog = onDismissListenerDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sell_cancel) {
            dismiss();
        } else if (v.getId() == R.id.btn_sell_confirm) {
            if (isPriceType()) {
                submitPrice();
            } else if (type == TYPE_CANCEL_PURCHASE) {
                notifyDone();
            } else {
                context.startActivity(new Intent(context, HaiFuManageActivity.class));
                dismiss();
            }
        }
    }

    private void submitPrice() {
        String text = etPrice.getText().toString().trim();
        BigDecimal price = null;
        try {
            price = TextUtils.isEmpty(text) ? null : new BigDecimal(text);
        } catch (NumberFormatException e) {
            price = null;
        }
        if (price == null || price.signum() <= 0) {
            ToastUtils.toastShort(R.string.sell_haifu_price_error);
            return;
        }
        BaseActivity activity = (BaseActivity) context;
        if (type == TYPE_MODIFY_PRICE) {
            ModifyHeiPaySellPriceReq req = new ModifyHeiPaySellPriceReq();
            req.setCouponMarketDocNo(bean.getCouponMarketDocNo());
            req.setPrice(price);
            activity.excuteTask(new ModifyHeiPaySellPriceTask(req, this));
        } else {
            SellHeilPayCouponReq req = new SellHeilPayCouponReq();
            req.setCouponNo(bean.getCouponNo());
            req.setPrice(price);
            activity.excuteTask(new SellHeilPayCouponTask(req, this));
        }
    }

    private void notifyDone() {
        dismiss();
        if (onDismissListenerDialog != null) {
            onDismissListenerDialog.onDismissDialog();
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        ((BaseActivity) context).dismissWaitingDlg();
        ToastUtils.toastShort(R.string.sell_haifu_success);
        notifyDone();
    }

    @Override
    public void onTaskError(long reqId, int errorCode, String message) {
        ((BaseActivity) context).dismissWaitingDlg();
        ToastUtils.toastShort(message);
    }
}
