/*
 * Builds one printable label view per PrintBean passed in the intent, renders each label into a
 * bitmap cached in ACache, and starts PrintService with the Bluetooth address and the label count.
 * initData inflates the labels into ll_print, then calls startPrint after a delay; startPrint
 * checks Bluetooth, then either renders through CacheBitmap or goes straight to handler message 1,
 * which starts the service. Status comes back as PrintEvent on EventBus: printEvent updates the
 * confirm button, opens BluetoothDeviceActivity to choose a device, or on success leaves through
 * jumpNext. Shared state links these steps: printCountTemp tells makeBitmap which label to render,
 * isLoadBitmap lets a later start skip rendering, and mAddress carries the chosen device from
 * onActivityResult to the handler.
 */
package com.renvelia.system.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.StringUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.utils.BluetoothManager;
import com.renvelia.global.ACache;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.system.common.bean.PrintBean;
import com.renvelia.system.event.PrintEvent;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码打印
 * 1、打印数据集合转化为图片集合并缓存
 * 2、蓝牙连接打印（BluetoothDeviceActivity），连接成功后打印服务循环打印
 * 3、打印完成后跳转至下一页面
 */
public class QrcodePrintActivity extends BaseAppTitleActivity {
    /**
     * Key for the ArrayList of PrintBean parcelables that makeBundle writes and initData reads.
     */
    public static final String BUNDLE_KEY_PRINT_ORDER = "print_order";   //打印数据
    /**
     * Key for an optional fully qualified activity class name that jumpNext starts when this
     * screen is left.
     */
    public static final String BUNDLE_KEY_NEXT_FLAG = "next_flag";       //下一页面

    /**
     * Compared with PrintBean.getSendGoodsType() in initializeViews: ZERO shows no day icon,
     * SAME_DAY shows icon_today, and NEXT_DAY shows icon_next_day plus the pickup and send times.
     */
    public static final int SEND_GOODS_TYPE_ZERO = 0;
    public static final int SEND_GOODS_TYPE_SAME_DAY = 1;
    public static final int SEND_GOODS_TYPE_NEXT_DAY = 2;

    private TextView tvPrintCancel;
    private TextView tvPrintConfirm;
    private TextView tvPrintCount;
    private LinearLayout ll_print;

    /**
     * Read from the intent, and a null value finishes the activity. Its size sets the number of
     * label views, the cache keys printBitmaps0 to printBitmaps(size-1), and the bitmapSize passed
     * to the service.
     */
    private ArrayList<Parcelable> printOrder;
    /**
     * Set in onActivityResult from the device picker and read by handler message 1, which sets it
     * back to null once the service has started.
     */
    private String mAddress;
    private String mNextFlag;
    private Bitmap printBitmap;
    /**
     * Index of the label being rendered. CacheBitmap writes it before each makeBitmap call, and
     * makeBitmap reads the ll_print child at this index.
     */
    private int printCountTemp = 0;
    /**
     * Becomes true once every label is cached, so startPrint skips rendering. A PRINT_NOT_GET_DATA
     * event resets it to false, which forces the next start to render again.
     */
    private Boolean isLoadBitmap = false;
    /**
     * Created only in onActivityResult, and dismissed by printEvent on any status.
     */
    private ProgressDialog progressDialog;

    private String telephone;

    /**
     *下一页面--城运跳转城运所有单列表
     */
    public final static String JUMP_CITYEXPRESS_AGENCY_ORDER_MAIN_ACTIVITY_FLAG = "com.renvelia.cityexpress.view.agencyorder.activity.AgencyOrderMainActivity";

    /**
     *下一页面--城转跳转城转所有单列表
     */
    public final static String JUMP_TCSTATION_AGENCY_ORDER_MAIN_ACTIVITY_FLAG = "com.renvelia.tcstation.view.agencyorder.activity.AgencyOrderMainActivity";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode_print_tcys;
    }

    @Override
    protected void initView() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_CHAT);
        setTitleText(R.string.citytransport_qrcode_print_title_text);
        tvPrintCancel = (TextView) findViewById(R.id.tv_print_cancel);
        tvPrintConfirm = (TextView) findViewById(R.id.tv_print_confirm);
        tvPrintCount = (TextView) findViewById(R.id.tv_print_count);
        ll_print = (LinearLayout) findViewById(R.id.ll_print);
    }

    @Override
    protected void initListener() {
        // Both buttons share clickListener, which picks its action from the view id.
        tvPrintCancel.setOnClickListener(clickListener);
        tvPrintConfirm.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        // Registration lets printEvent receive PrintEvent. It happens before the null check, so
        // onDestroy's unregister also balances the early finish() path.
        EventBus.getDefault().register(this);
        printOrder = getIntent().getParcelableArrayListExtra(BUNDLE_KEY_PRINT_ORDER);
        mNextFlag = getIntent().getStringExtra(BUNDLE_KEY_NEXT_FLAG);

        // 当前状态变为准备打印， 设置不能按
        setPrintText(getString(R.string.cityexpress_cmd_prepare_print), false);

        // Only null is rejected. An empty list builds no views, shows a count of 0, and lets
        // CacheBitmap skip its loop and start the service with bitmapSize 0.
        if (printOrder == null) {
            ToastUtils.toastShort(R.string.citytransport_qrcode_print_empty_data);
            finish();
            return;
        }

        ViewHolder mHolder;
        View mView;

        // Views are appended in list order, so ll_print child i, printOrder.get(i) and cache key
        // "printBitmaps"+i all refer to the same order.
        for (int i = 0; i < printOrder.size(); i++) {
            mHolder = new ViewHolder();
            // With sp_print_mode true, the layout with the extra _s views is inflated and the _s
            // holder fields are filled. Otherwise those fields stay null, so every _s access here
            // sits behind the same flag.
            if (SPUtils.getBoolean("sp_print_mode", false)) {
                // 双联打印布局
                mView = View.inflate(this, R.layout.item_print_tcys_max, null);
                mHolder.tv_order_num_s =  mView.findViewById(R.id.tv_order_num_s);
                mHolder.iv_order_qrcode_s = mView.findViewById(R.id.iv_order_qrcode_s);
                mHolder.tv_pickup_time_s =  mView.findViewById(R.id.tv_pickup_time_s);
                mHolder.tv_send_time_s =  mView.findViewById(R.id.tv_send_time_s);
                mHolder.iv_send_time_s =  mView.findViewById(R.id.iv_send_time_s);
            } else { // 单联打印布局
                mView = View.inflate(this, R.layout.item_print_tcys, null);
            }
            // These ids are looked up in both layouts, so each layout must contain them.
            mHolder.tv_order_num =  mView.findViewById(R.id.tv_order_num);
            mHolder.tv_name =  mView.findViewById(R.id.tv_name);
            mHolder.tv_phone_num =  mView.findViewById(R.id.tv_phone_num);
            mHolder.tv_route_info =  mView.findViewById(R.id.tv_route_info);
            mHolder.iv_order_qrcode =  mView.findViewById(R.id.iv_order_qrcode);
            mHolder.tv_pickup_time =  mView.findViewById(R.id.tv_pickup_time);
            mHolder.tv_send_time =  mView.findViewById(R.id.tv_send_time);
            mHolder.iv_send_time =  mView.findViewById(R.id.iv_send_time);

            // Every entry is cast to PrintBean, so a Parcelable of any other type throws
            // ClassCastException here.
            initializeViews((PrintBean) printOrder.get(i), mHolder);
            ll_print.addView(mView);
        }

        // MessageFormat formats the int in the default locale, so 12 shows as "12", but 1234 may
        // show with a grouping separator, such as "1,234".
        tvPrintCount.setText(MessageFormat.format("{0}", printOrder.size()));

        //延迟等待界面切换完成打印
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay gives the labels time to be laid out. If a view still has zero size
                // when rendered, createBitmap throws, CacheBitmap catches it, and message 2
                // retries after 800 ms.
                startPrint();
            }
        }, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK restores the print button. The request code is not
        // checked, so results from other activities take this path too. In the RESULT_OK branch,
        // data is used without a null check.
        if (Activity.RESULT_OK == resultCode) {
            // 蓝牙设置页设置完成，取设置数据并开始打印
            setPrintText(getString(R.string.cityexpress_cmd_prepare_print), false);
            // The "adr" extra from the picker is shown in the dialog and kept in mAddress for the
            // service start.
            String address = data.getStringExtra("adr");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在连接 " + address);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            mAddress = address;
            // Skips startPrint's Bluetooth and isLoadBitmap checks and starts the service at once
            // with the new address.
            sendHandlerMessage(1);
        } else {
            // 蓝牙设置页未完成设置，恢复打印按钮
            setPrintText(getString(R.string.cityexpress_cmd_print), true);

        }
    }

    /**
     * The order number uses the text_collect_delivery template for collect-delivery orders and the
     * raw busiBookNo otherwise. The QR size depends on send type and print mode: ZERO uses dip200
     * for the main code. SAME_DAY and NEXT_DAY use dip150 in single mode, and dip225 for the main
     * code with dip150 for the second copy in dual mode.
     */
    private void initializeViews(PrintBean printBean, ViewHolder holder) {
        // Formatted even for orders that are not collect-delivery, because the same string is
        // reused for the _s order number in each case.
        String string = String.format(getString(R.string.text_collect_delivery), printBean.getBusiBookNo());
        holder.tv_order_num.setText(printBean.isCollectDelivery() ? string : printBean.getBusiBookNo());
        holder.tv_name.setText(StringUtil.formatName(printBean.getName()));
        // A phone number that passes isTelephoneNO and has 8 or more characters shows only its
        // first and last three characters, so "13812345678" passes "138" and "678" to the
        // template. Such a number with fewer than 8 characters leaves tv_phone_num as inflated.
        if (StringUtils.isTelephoneNO(printBean.getPhone())) {
            String phone = printBean.getPhone();
            if(phone.length()>=8){
                holder.tv_phone_num.setText(String.format(getString(R.string.text_telephone_conceal), phone.substring(0,3), phone.substring(phone.length()-3)));
            }
        } else {
            holder.tv_phone_num.setText(StringUtils.hideMobileNO(printBean.getPhone()));
        }
        // Read once for the switch; showSendTimeIv and timeViewGone each read the same preference
        // again.
        boolean isPrintMode = SPUtils.getBoolean("sp_print_mode", false);

        switch (printBean.getSendGoodsType()) {
            // Dual mode breaks early with both day icons GONE. Single mode sets the icon
            // INVISIBLE, which keeps its layout space.
            case SEND_GOODS_TYPE_ZERO:
                timeViewGone(holder);
                QrcodeEncode.encode(printBean.getBusiBookNo(),
                        context.getResources().getDimensionPixelSize(R.dimen.dip200),
                        holder.iv_order_qrcode,
                        0);

                if (isPrintMode) {
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip150),
                            holder.iv_order_qrcode_s,
                            0);
                    holder.iv_send_time_s.setVisibility(View.GONE);
                    holder.tv_order_num_s.setText(printBean.isCollectDelivery() ? string : printBean.getBusiBookNo());
                    holder.iv_send_time.setVisibility(View.GONE);
                    break;
                }
                holder.iv_send_time.setVisibility(View.INVISIBLE);

                break;

            // Hides the time lines and shows the today icon on both copies when dual mode is on.
            case SEND_GOODS_TYPE_SAME_DAY:
                timeViewGone(holder);
                holder.iv_send_time.setVisibility(View.VISIBLE);
                holder.iv_send_time.setImageResource(R.drawable.icon_today);

                if (isPrintMode) {
                    holder.iv_send_time_s.setImageResource(R.drawable.icon_today);
                    holder.iv_send_time_s.setVisibility(View.VISIBLE);
                    holder.tv_order_num_s.setText(printBean.isCollectDelivery() ? string : printBean.getBusiBookNo());
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip150),
                            holder.iv_order_qrcode_s,
                            0);
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip225),
                            holder.iv_order_qrcode,
                            0);

                } else {
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip150),
                            holder.iv_order_qrcode,
                            0);
                }
                break;

            // The pickup and send time lines appear only when both values are non-empty. The break
            // inside that block skips the hiding call below.
            case SEND_GOODS_TYPE_NEXT_DAY:
                showSendTimeIv(holder, R.drawable.icon_next_day);
                if (isPrintMode) {
                    holder.tv_order_num_s.setText(printBean.isCollectDelivery() ? string : printBean.getBusiBookNo());
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip150),
                            holder.iv_order_qrcode_s,
                            0);
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip225),
                            holder.iv_order_qrcode,
                            0);
                } else {
                    QrcodeEncode.encode(printBean.getBusiBookNo(),
                            context.getResources().getDimensionPixelSize(R.dimen.dip150),
                            holder.iv_order_qrcode,
                            0);
                }

                if (!TextUtils.isEmpty(printBean.getPickupTime()) && !TextUtils.isEmpty(printBean.getSendTime())) {
                    holder.tv_pickup_time.setVisibility(View.VISIBLE);
                    holder.tv_send_time.setVisibility(View.VISIBLE);
                    holder.tv_pickup_time.setText(String.format(getString(R.string.text_pickup_goods_time), printBean.getPickupTime()));
                    holder.tv_send_time.setText(String.format(getString(R.string.text_send_goods_time), printBean.getSendTime()));
                    if (isPrintMode) {
                        holder.tv_pickup_time_s.setVisibility(View.VISIBLE);
                        holder.tv_send_time_s.setVisibility(View.VISIBLE);
                        holder.tv_pickup_time_s.setText(String.format(getString(R.string.text_pickup_goods_time), printBean.getPickupTime()));
                        holder.tv_send_time_s.setText(String.format(getString(R.string.text_send_goods_time), printBean.getSendTime()));
                    }
                    break;

                }
                // 延时服务开始时间、结束时间，为null时不显示
                timeViewGone(holder);
                break;

            // Unknown send types get no QR code and keep the inflated visibility of the icons and
            // time lines.
            default:
                break;
        }

        // Null or empty route info clears the field explicitly, since setText would otherwise
        // receive a null.
        if (TextUtils.isEmpty(printBean.getRouteInfo())) {
            holder.tv_route_info.setText("");
        } else {
            holder.tv_route_info.setText(printBean.getRouteInfo());
        }

    }

    /**
     * Shows the given icon on the main copy, and also on the second copy when sp_print_mode is on.
     */
    private void showSendTimeIv(ViewHolder mHolder, int icon) {
        mHolder.iv_send_time.setVisibility(View.VISIBLE);
        mHolder.iv_send_time.setImageResource(icon);
        if (SPUtils.getBoolean("sp_print_mode", false)) {
            mHolder.iv_send_time_s.setImageResource(icon);
            mHolder.iv_send_time_s.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the pickup and send time lines, including the second copy's lines in dual mode.
     */
    private void timeViewGone(ViewHolder holder) {
        holder.tv_pickup_time.setVisibility(View.GONE);
        holder.tv_send_time.setVisibility(View.GONE);
        if (SPUtils.getBoolean("sp_print_mode", false)) {
            holder.tv_pickup_time_s.setVisibility(View.GONE);
            holder.tv_send_time_s.setVisibility(View.GONE);
        }
    }

    /**
     * The only place that sets the confirm button. A disabled button gets the gray color
     * background, and an enabled one gets the btn_blue_bg drawable. Callers pass false while
     * preparing or printing, which blocks repeat taps.
     */
    private void setPrintText(String text, Boolean enable) {
        tvPrintConfirm.setText(text);
        tvPrintConfirm.setEnabled(enable);
        if (enable) {
            tvPrintConfirm.setBackgroundResource(R.drawable.btn_blue_bg);
        } else {
            tvPrintConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        }
    }

    /**
     * Delivered on the main thread because the handler touches views and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printEvent(PrintEvent printEvent) {
        // Dismissed before the switch, so even statuses that return early close the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // 根据打印状态更新打印按钮状态
        Boolean enable = false;
        String str = "";
        switch (printEvent.getPrintStatus()) {
            // 打印未选择机器时状态
            case SystemDefine.PRINT_BLUETOOTH_UNUNITED:
                // 跳转至蓝牙选择界面
                startActivityForResult(new Intent(QrcodePrintActivity.this, BluetoothDeviceActivity.class), 1);
                return;
            // 打印连接失败
            case SystemDefine.PRINT_BLUETOOTH_CONNECT_ERRO:
                ToastUtils.toastShort(com.renvelia.cityexpress.R.string.cityexpress_cmd_Printer_link_failed);
                str = getString(com.renvelia.cityexpress.R.string.cityexpress_cmd_print);
                enable = true;
                break;
            // 打印中
            case SystemDefine.PRINT_UNDERWAY:
                str = getString(com.renvelia.cityexpress.R.string.cityexpress_cmd_print_underway);
                enable = false;
                break;
            // 打印完成
            case SystemDefine.PRINT_SUCCESS:
                // The next screen is started before finish(), while this activity's context is
                // still valid.
                jumpNext();
                finish();
                return;
            // 打印失败
            case SystemDefine.PRINT_BLUETOOTH_CLOSE:
                str = getString(com.renvelia.cityexpress.R.string.cityexpress_cmd_print);
                enable = true;
                break;
            // 打印打印二维码图片失败 - 取缓存二维码图片失败
            case SystemDefine.PRINT_NOT_GET_DATA:
                // Clearing the flag makes the next startPrint render and cache every label again.
                isLoadBitmap = false;
                str = getString(com.renvelia.cityexpress.R.string.cityexpress_cmd_print);
                enable = true;
                break;
            default:
                return;
        }
        setPrintText(str, enable);
    }

    /**
     * 构造打印数据
     * @param printOrders 打印数据
     * @param flag        打印结束后，要执行的操作
     */
    public static Bundle makeBundle(ArrayList<PrintBean> printOrders, String flag) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_KEY_PRINT_ORDER, printOrders);
        bundle.putString(BUNDLE_KEY_NEXT_FLAG, flag);
        return bundle;
    }

    /**
     * 构造打印数据
     * @param printOrders 打印数据
     */
    public static Bundle makeBundle(ArrayList<PrintBean> printOrders) {
        // Without a next flag, jumpNext does nothing, so leaving the screen only finishes it.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_KEY_PRINT_ORDER, printOrders);
        return bundle;
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Cancel leaves without printing, but still opens the next screen if a flag was given.
            if (id == R.id.tv_print_cancel) {
                jumpNext();
                finish();
                return;
            }
            if (id == R.id.tv_print_confirm) {
                OnDoubleClickUtil.confiltClick(view);
                startPrint();
            }
        }
    };

    /**
     * Created on the main thread, so messages run there. Message 1 starts PrintService, and
     * message 2 retries startPrint after 800 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 启动打印服务
                    Bundle bundle = new Bundle();
                    // Null when the message comes from startPrint, unless onActivityResult has
                    // just set an address.
                    bundle.putString("address", mAddress);
                    // The count matches the keys written by CacheBitmap, printBitmaps0 to
                    // printBitmaps(size-1).
                    bundle.putInt("bitmapSize", printOrder.size());
                    Intent closeIntent = new Intent(getApplicationContext(), PrintService.class);
                    closeIntent.putExtras(bundle);
                    startService(closeIntent);
                    // Cleared after each start, so a later start through startPrint passes a null
                    // address.
                    mAddress = null;
                    break;

                case 2:
                    // 二维码转换图片缓存错误，延迟重试
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPrint();
                        }
                    }, 800);
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each failure path shows a toast and re-enables the button, so the user can tap print again.
     */
    private void startPrint() {
        // 检查是否支持打印功能
        if (BluetoothManager.isBluetoothSupported()) {
            // 检查是否开启打印功能
            if (BluetoothManager.isBluetoothEnabled()) {
                // 开始加载二维码图片
                if (isLoadBitmap) {
                    // 图片已缓存，开始打印
                    sendHandlerMessage(1);
                } else {
                    // 缓存二维码图片
                    new CacheBitmap().run();
                }
            } else {
                // 当前手机未开启打印功能
                ToastUtils.toastShort(R.string.citytransport_bluetooth_not_open);
                setPrintText(getString(R.string.cityexpress_cmd_print), true);
            }
        } else {
            // 当前手机不支持打印功能
            ToastUtils.toastShort(R.string.citytransport_now_device_not_support_bluetooth);
            setPrintText(getString(R.string.cityexpress_cmd_print), true);
        }
    }

    /**
     * In dual mode each ll_print child is cast to RelativeLayout and only its first child is
     * rendered; a failed cast throws, and CacheBitmap catches it. In single mode the whole child
     * is rendered.
     */
    private Bitmap makeBitmap() throws Exception {
        View childAt;
        if (SPUtils.getBoolean("sp_print_mode", false)) {
            childAt = ((RelativeLayout) ll_print.getChildAt(printCountTemp)).getChildAt(0);
        } else {childAt = ll_print.getChildAt(printCountTemp);}
        printBitmap = convertViewToBitmap(childAt);
        return printBitmap;
    }

    /**
     * Fills an int array of width times height with opaque white, so transparent parts of the
     * label print as white. A 384 by 600 view needs 230400 ints, and a view with zero width or
     * height makes createBitmap throw.
     */
    private Bitmap convertViewToBitmap(View view) throws Exception {
        Bitmap printBitmap;
        int mPixels[] = new int[view.getWidth() * view.getHeight()];
        int backColor  = Color.parseColor("#FFFFFFFF");
        for (int i = 0; i < mPixels.length; i++) mPixels[i] = backColor;
        printBitmap = Bitmap.createBitmap(mPixels, view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bitmaps built from a pixel array are immutable, and Canvas needs a mutable one, hence
        // the copy.
        printBitmap = printBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(printBitmap);
        view.draw(canvas);
        return printBitmap;
    }


    /**
     * Runs on the calling thread, because run() is called directly. On a null bitmap or any
     * exception, it sends message 2 and stops, leaving the keys cached so far in place. After the
     * last label, it sets isLoadBitmap and sends message 1.
     */
    private class CacheBitmap implements Runnable {
        @Override
        public void run() {
            try {
                int length = printOrder.size();
                for (int i = 0; i < length; i++) {
                    printCountTemp = i;
                    Bitmap bitmap = QrcodePrintActivity.this.makeBitmap();

                    if (bitmap == null) {     // 二维码生成为null
                        sendHandlerMessage(2);  // 延迟重试打印
                        return;
                    }

                    // The third label, i = 2, is stored under "printBitmaps2".
                    ACache.get(QrcodePrintActivity.this).put("printBitmaps" + i, bitmap);
                }
            } catch (Exception e) {
                //打印二维码不成功
                sendHandlerMessage(2);  // 延迟重试打印
                return;
            }
            //缓存bitmap成功，开始打印
            isLoadBitmap = true;
            sendHandlerMessage(1);
        }
    }

    /**
     * Posting through cacheHandler means the message is handled on a later pass of the main loop,
     * not inside the caller.
     */
    private void sendHandlerMessage(int what) {
        Message message = new Message();
        message.what = what;
        cacheHandler.sendMessage(message);
    }

    @Override
    public void onBackPressed() {
        // Back, cancel and a successful print all open the next screen before leaving.
        jumpNext();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickBack(View v) {
        // The title bar's back button follows the same path as the system back key, including
        // jumpNext.
        onBackPressed();
    }

    /**
     * mNextFlag must be a fully qualified class name, such as the two JUMP constants, resolved
     * against this app's context. A null or empty flag does nothing.
     */
    private void jumpNext() {
        if (TextUtils.isEmpty(mNextFlag)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, mNextFlag);
        startActivity(intent);
    }


    /**
     * Holds the label's views. The _s fields are set only for the dual layout and stay null
     * otherwise.
     */
    protected static class ViewHolder {
        private TextView tv_order_num;//单号
        private TextView tv_name;//收件人
        private TextView tv_phone_num;//收件人电话
        private TextView tv_route_info;//电子路由码信息
        private ImageView iv_order_qrcode;//条码
        private TextView tv_pickup_time;//上门揽件时间
        private TextView tv_send_time;//寄件时间
        private ImageView iv_send_time;//寄件时间图标
        private TextView tv_order_num_s;//单号
        private ImageView iv_order_qrcode_s;//条码
        private TextView tv_pickup_time_s;//上门揽件时间
        private TextView tv_send_time_s;//寄件时间
        private ImageView iv_send_time_s;//寄件时间图标
    }


}
