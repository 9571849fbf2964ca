/*
 * Shows three delivery options for one order, with the title and labels chosen by a boolean extra:
 * a delivery set or a confirmation set. Callers build the extras with makeBundle, and initData
 * reads them. If the order data is missing, the screen closes before anything else runs. Otherwise
 * initData registers an EventBus subscriber that closes the screen on any order status change, and
 * onDestroy unregisters it. In delivery mode the first option opens a confirmation dialog that
 * passes the order to OrderStockExecuteListener.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.bean.order.MobileStationOrderDetailBean;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.common.bean.order.MobileStationOrderListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.tcstation.view.ordermanager.listener.OrderStockExecuteListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 配送类型选择界面
 */
public class SelectDeliveryTypeActivity extends BaseAppTitleActivity implements View.OnClickListener{

    /**
     * The extra keys are shared by makeBundle and initData. Changing a key on one side only makes
     * initData see the defaults, false and null.
     */
    private static final String BUNDLE_KEY_DELIVERY_TYPE = "is_delivery";
    private static final String BUNDLE_KEY_ORDER_DATA = "order_data";


    /**
     * Selects which of the two label sets initData applies and what each option means in onClick.
     * A missing extra leaves it false, which gives the confirmation set.
     */
    private boolean isDelivery = false;

    private TextView tvFirst;
    private TextView tvSecond;
    private TextView tvThird;

    /**
     * Expected to be a MobileStationOrderListBean or a MobileStationOrderDetailBean. The dialog's
     * confirm handler casts it to one of the two.
     */
    private Serializable orderData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_delivery_type;
    }

    @Override
    protected void initView() {
        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvThird = findViewById(R.id.tv_third);
    }

    @Override
    protected void initListener() {
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        tvThird.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent i = getIntent();

        isDelivery = i.getBooleanExtra(BUNDLE_KEY_DELIVERY_TYPE, false);
        orderData = i.getSerializableExtra(BUNDLE_KEY_ORDER_DATA);

        // A missing order extra ends the screen here, before the subscriber is registered and
        // before any title or label is set.
        if (orderData == null) {
            ToastUtils.toastShort(R.string.error_system);
            finish();
            return;
        }

        // The subscriber is the anonymous listener object, not the activity itself, so the
        // activity needs no @Subscribe methods of its own.
        EventBus.getDefault().register(orderStatusChangeListener);

        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        if (isDelivery) {
            setTitleText(R.string.citytransport_delivery_type_title);
            tvFirst.setText(R.string.citytransport_delivery_type_delivery_directly);
            tvSecond.setText(R.string.citytransport_delivery_type_stock_in_scan);
            tvThird.setText(R.string.citytransport_delivery_type_order_confirm_scan);
        } else {
            setTitleText(R.string.citytransport_delivery_confirm_title);
            tvFirst.setText(R.string.citytransport_delivery_confirm_stock_out_scan);
            tvSecond.setText(R.string.citytransport_delivery_confirm_qrcode_scan);
            tvThird.setText(R.string.citytransport_delivery_confirm_sms);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(orderStatusChangeListener);
    }

    /**
     * Dispatches first on the view id and then on isDelivery. The three TextViews are the same in
     * both modes; only the action behind each one changes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_first) {
            if (isDelivery) {
                //直接配送
                showDeliveryDirectlyDialog();
            } else {
                //出库扫码

            }
        } else if (id == R.id.tv_second) {
            if (isDelivery) {
                //入库扫码

            } else {
                //二维码确认

            }
        } else if (id == R.id.tv_third) {
            if (isDelivery) {
                //订单确认扫码

            } else {
                //短信确认

            }
        }
    }


    /**
     * Builds the extras that initData reads. isDelivery true selects the delivery option set and
     * false the confirmation set. orderData must be non-null, or the screen closes at once.
     */
    public static Bundle makeBundle(boolean isDelivery, Serializable orderData) {
        Bundle b = new Bundle();
        b.putBoolean(BUNDLE_KEY_DELIVERY_TYPE, isDelivery);
        b.putSerializable(BUNDLE_KEY_ORDER_DATA, orderData);
        return b;
    }


    /**
     * Opens a dialog with a message and confirm and cancel labels. Confirm starts the stock
     * operation and cancel only closes the dialog.
     */
    private void showDeliveryDirectlyDialog() {
        final MessageDialog dialog = new MessageDialog(this, getString(R.string.citytransport_delivery_directly_message),
                getString(R.string.citytransport_cmd_delivery), getString(R.string.cmd_cancel));
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Picks the overload by runtime type. Anything that is not a list bean goes
                // through the detail-bean cast, so orderData must be one of those two types.
                if (orderData instanceof MobileStationOrderListBean) {
                    MobileStationOrderListBean mo = (MobileStationOrderListBean)orderData;
                    new OrderStockExecuteListener(SelectDeliveryTypeActivity.this)
                            .executeOrderStock(0, 1, mo);
                } else {
                    MobileStationOrderDetailBean mo = (MobileStationOrderDetailBean) orderData;

                    new OrderStockExecuteListener(SelectDeliveryTypeActivity.this)
                            .executeOrderStock(0, 1, mo);
                }

                // The dialog is dismissed right after the stock call is started, not when the call
                // finishes.
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Subscriber object that initData registers. Any non-null OrderStatusChangeEvent closes this
     * screen, whichever order it concerns. The isFinishing check stops a second finish when
     * several events arrive.
     */
    private final Object orderStatusChangeListener = new Object(){
        @Subscribe
        public void onEvent(OrderStatusChangeEvent event) {
            if (event == null) return;
            if (isFinishing()) return;
            finish();
        }
    };

}
