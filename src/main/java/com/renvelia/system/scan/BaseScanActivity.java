/*
 * Collects order numbers either from the camera through ZBar or from a text field, depending on
 * the saved "sp_camera_state" flag read in initView. Both paths end in add, which normalises the
 * number, builds a checked BatchStockInResultBean and hands it to ScanOrderAdapter, whose
 * callbacks refresh the selected and total labels. Subclasses decide what the scan_all button does
 * through receipt and which storage key is used through getProductType. The list outlives the
 * screen: onStop writes the shown numbers to SharedPreferences under the account user name plus
 * product type, and initData reads them back and re-adds them.
 */
package com.renvelia.system.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.MessageDialog;
import com.renvelia.system.interfaces.OnSelectCountChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 抽象类，子类可定制自己的业务代码。
 */
public abstract class BaseScanActivity extends BaseAppTitleActivity implements ZBarScannerView.ResultHandler, View.OnClickListener, OnSelectCountChangeListener, TextView.OnEditorActionListener {
    protected TextView scan_all;
    protected TextView add;
    protected ListView order_list;
    protected TextView select_all;
    protected EditText editText;
    protected TextView delete;
    protected ScanOrderAdapter scanOrderAdapter;
    protected ZBarScannerView mScannerView;
    protected View mViewOne;// 扫描上面部分
    protected View mViewTwo;// 扫描列表部分
    /**
     * Every camera call in this class is guarded by this flag, because mScannerView is only
     * created when it is true and stays null otherwise.
     */
    private boolean mCameraState;// 扫描界面切换
    private TextView mSelectOrderNumber;
    private TextView mTotalOrderNumber;
    /**
     * Order numbers saved for this account and product type; filled from preferences in initData
     * and rebuilt from the adapter in onStop.
     */
    private Set<String> set;
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.10f;
    //振动时间
    private static final long VIBRATE_DURATION = 200L;
    private MediaPlayer mediaPlayer;
    /**
     * Rewinds after each play so the next start replays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> mediaPlayer.seekTo(0);
    private MessageDialog dialog;
    // 收款弹窗当前对应的订单
    private Integer receiptOrderId;

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set again on each resume before the camera starts; in text-entry
        // mode there is no scanner view, hence the guard.
        if (mCameraState) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraState) {
            mScannerView.stopCamera();
        }
    }

    /**
     * Appended to the account user name to form the preferences key, so each subclass keeps its
     * own saved list.
     */
    protected abstract int getProductType();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blind_scan;
    }

    /**
     * Runs when the scan_all button is tapped; each subclass defines what happens to the list.
     */
    protected abstract void receipt();

    @Override
    protected void initView() {
        editText = (EditText) findViewById(R.id.et_scan_msg);
        // This flag drives the branches here and in initListener; false hides the camera frame and
        // puts focus in the text field for typed input.
        mCameraState = SPUtils.getBoolean("sp_camera_state", false);
        ViewGroup mContentFrame = (ViewGroup) findViewById(R.id.content_frame);
        if (mCameraState) {
            mScannerView = new ZBarScannerView(this);
            mContentFrame.addView(mScannerView);
        } else {
            mContentFrame.setVisibility(View.GONE);
            editText.requestFocus();
        }
        mViewOne = findViewById(R.id.ll_order_number);
        mViewTwo = findViewById(R.id.rl_order_list);
        order_list = (ListView) findViewById(R.id.order_list);
        scan_all = (TextView) findViewById(R.id.scan_all);
        add = (TextView) findViewById(R.id.add);
        select_all = (TextView) findViewById(R.id.select_all);
        delete = (TextView) findViewById(R.id.delete);
        mSelectOrderNumber = (TextView) findViewById(R.id.tv_select_order_number);
        mTotalOrderNumber = (TextView) findViewById(R.id.tv_total_order_number);
        // Must be true before initBeepSound, which does nothing otherwise.
        playBeep = true;
        initBeepSound();
    }

    @Override
    protected void initListener() {
        scan_all.setOnClickListener(this);
        add.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
        editText.setOnEditorActionListener(this);

        // The text watcher is attached only in text-entry mode, where the field is the sole input.
        if (!mCameraState) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A single change that inserts two or more characters at once, such as a
                    // pasted value, is submitted at once; a normal keystroke reports count 1 and
                    // waits for the Done key. Clearing the field in confirm reports count 0, so it
                    // does not trigger again.
                    if (count >= 2) {
                        confirm();
                        // Focus is requested again after 500 ms so the next input lands in the
                        // field once confirm has run.
                        editText.postDelayed(() -> {
                            editText.requestFocus();
                        }, 500);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_all) {
            receipt();
        } else if (v.getId() == R.id.add) {
            confirm();
        } else if (v.getId() == R.id.select_all) {
            scanOrderAdapter.setAllChecked();
        } else if (v.getId() == R.id.delete) {
            scanOrderAdapter.deleteAllChecked();
        }
    }

    @Override
    protected void initData() {
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        scanOrderAdapter = new ScanOrderAdapter(this);
        scanOrderAdapter.setListener(this);
        order_list.setAdapter(scanOrderAdapter);
        // The key is the user name followed by the product type, so type 110 appends "110".
        // Restored numbers are re-added with no barcode format, so their tag comes from
        // StringUtil.formatBarcodeFormat(null).
        set = SPUtils.getStringSet(AppContext.getInstance().getAccountUserName() + getProductType(), null);
        if (set == null) {
            set = new HashSet<>();
        }
        for (String orderNo : set) {
            add(orderNo, null);
        }
        //设置扫描格式
        if (mCameraState) {
            // Camera decoding is limited to QR, Code 39 and Code 128.
            List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
            formats.add(BarcodeFormat.QRCODE);
            formats.add(BarcodeFormat.CODE39);
            formats.add(BarcodeFormat.CODE128);
            mScannerView.setFormats(formats);
        }
        // The labels are set once after restoring; later changes arrive through
        // onSelectCountChange.
        mSelectOrderNumber.setText(getString(R.string.cmd_scan_select_order_number, scanOrderAdapter.getSelectCount()));
        mTotalOrderNumber.setText(getString(R.string.cmd_scan_total_order_number, scanOrderAdapter.getCount()));
    }

    @SuppressLint("MissingPermission")
    protected void playBeepSoundAndVibrate() {
        // mediaPlayer is null when the beep failed to load, and then only the vibration happens.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // On any failure while loading or preparing, the descriptor is closed and the player
            // released and set to null. playBeepSoundAndVibrate then skips the sound rather than
            // using a half-initialised player.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (Exception e) {
                try {
                    file.close();
                } catch (Exception ignored) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


    @Override
    protected void onStop() {
        // The saved set is rebuilt on each stop. It is cleared and the key removed, then each
        // entry adds its full scanned number when it has one and its base order number otherwise,
        // and the set is written back. Being a set, it stores each number once.
        set.clear();
        //清除扫描界面缓存数据
        SPUtils.remove(AppContext.getInstance().getAccountUserName() + getProductType());

        for (BatchStockInResultBean result : scanOrderAdapter.getStockInReqs()) {
            if (TextUtils.isEmpty(result.getScanBusiBookNo())) {
                set.add(result.getBusiBookNo());
            } else {
                set.add(result.getScanBusiBookNo());
            }
        }

        SPUtils.putStringSet(AppContext.getInstance().getAccountUserName() + getProductType(), set);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The player is kept for the activity's whole lifetime, so it is released here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSelectCountChange() {
        mSelectOrderNumber.setText(getString(R.string.cmd_scan_select_order_number, scanOrderAdapter.getSelectCount()));
        mTotalOrderNumber.setText(getString(R.string.cmd_scan_total_order_number, scanOrderAdapter.getCount()));
    }

    /**
     * An empty field shows a toast and is left as is. Otherwise the field is cleared after add,
     * even when the adapter rejects the number as a duplicate.
     */
    protected void confirm() {
        String orderNum = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(orderNum)) {
            add(orderNum, null);
            editText.setText("");
        } else {
            ToastUtils.toastShort(R.string.cmd_order_number_cannot_be_empty);
        }
    }

    protected void add(String orderNo, String barcodeFormat) {
        // 把输入法和全角的括号转成半角括号
        orderNo = orderNo.replace('（', '(').replace('）', ')');

        BatchStockInResultBean stockIn = new BatchStockInResultBean();
        stockIn.setBusiNoTag(StringUtil.formatBarcodeFormat(barcodeFormat));
        // New entries start checked, and the adapter counts them as selected when it accepts them.
        stockIn.setChecked(true);
        // For a value StringUtil.isOrderNumber accepts, the first 13 characters become the base
        // number, and the numbers between "(" and "-" and between "-" and ")" become box number
        // and total. For example, "1234567890123(2-5)" yields base "1234567890123" and box 2 of 5,
        // and the whole string is kept as the scanned number. Other values are stored only as the
        // base number, which changes how addDataByNo detects duplicates.
        if (StringUtil.isOrderNumber(orderNo)) {
            stockIn.setBusiBookNo(orderNo.substring(0, 13));
            stockIn.setBoxNum(Integer.parseInt(orderNo.substring(orderNo.indexOf("(") + 1, orderNo.indexOf("-"))));
            stockIn.setTotalBoxCount(Integer.parseInt(orderNo.substring(orderNo.indexOf("-") + 1, orderNo.indexOf(")"))));
            stockIn.setScanBusiBookNo(orderNo);
        } else {
            stockIn.setBusiBookNo(orderNo);
        }
        scanOrderAdapter.addDataByNo(stockIn);
    }

    @Override
    public void handleResult(Result rawResult) {
        // The scanner view hands over one result and then waits for resumeCameraPreview. The 300
        // ms delay spaces out consecutive reads.
        playBeepSoundAndVibrate();
        add(rawResult.getContents(), rawResult.getBarcodeFormat().getName());
        // 稍后恢复相机预览以继续扫描
        new Handler().postDelayed(() -> {
            mScannerView.resumeCameraPreview(BaseScanActivity.this);
        }, 300);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled and consumed; other actions return false and get the
        // default handling. The keyboard is hidden using the window token of the focused view.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            confirm();
            return true;
        }
        return false;
    }

    /**
     * Subclasses override this to supply the screen opened from the receipt dialog; the base
     * returns null.
     */
    protected Intent getReceiptIntent(Integer orderId) {
        return null;
    }

    /**
     * ScanOrderAdapter calls this when the error icon of an entry flagged as a stock pay code is
     * tapped.
     */
    public void showDialog(Integer orderId) {
        receiptOrderId = orderId;
        if (dialog == null) {
            dialog = new MessageDialog(context, context.getString(R.string.cmd_scan_receipt_tip), context.getString(R.string.cmd_receivables), context.getString(R.string.cmd_close));
            dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    startActivity(getReceiptIntent(receiptOrderId));
                    dialog.dismiss();
                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
