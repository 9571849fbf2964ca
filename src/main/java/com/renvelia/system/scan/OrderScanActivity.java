/*
 * Acts as a one-shot lookup screen that reuses the base scan layout with both order panels hidden.
 * The first number scanned or typed goes back to the caller in the "key_name_one" string extra
 * with RESULT_OK, and the activity finishes. An incoming "key_name_one" int extra, defaulting to
 * 1, only picks the title. A camera result that is a recognised order number is cut to its
 * 13-character base number, while typed text is returned trimmed and uncut.
 */
package com.renvelia.system.scan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.utils.StringUtil;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class OrderScanActivity extends BaseScanActivity implements ZBarScannerView.ResultHandler {

    public static final int SCAN_FLAG_ONE = 1;//原单扫描用的此界面
    public static final int SCAN_FLAG_TWO = 2;//搜索用的此界面
    private int mScanFlag = SCAN_FLAG_ONE;

    @Override
    protected void initData() {
        super.initData();
        mViewOne.setVisibility(View.GONE);
        mViewTwo.setVisibility(View.GONE);
        // Values other than 1 and 2 leave the title unchanged.
        mScanFlag = getIntent().getIntExtra("key_name_one", 1);
        switch (mScanFlag) {
            case SCAN_FLAG_ONE:
                setTitleText(R.string.original_order_scan);
                break;
            case SCAN_FLAG_TWO:
                setTitleText(R.string.order_search);
                break;
        }
    }

    @Override
    protected void confirm() {
        // Unlike the base, nothing is added to the list, and the field is not cleared because the
        // screen finishes right after.
        String orderNum = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(orderNum)) {
            result(orderNum);
        } else {
            ToastUtils.toastShort(R.string.cmd_order_number_cannot_be_empty);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        playBeepSoundAndVibrate();
        // The camera preview is not resumed, since a single result closes the screen.
        String resultStr = rawResult.getContents();
        // 把输入法和全角的括号转成半角括号
        resultStr = resultStr.replace('（', '(').replace('）', ')');
        String order;
        if (StringUtil.isOrderNumber(resultStr)) {
            order = resultStr.substring(0, 13);
        } else {
            order = resultStr;
        }
        result(order);
    }

    private void result(String orderNum) {
        Intent intent = new Intent();
        intent.putExtra("key_name_one", orderNum);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getProductType() {
        // 0 gives this screen its own saved-list key; the base still restores and saves the list
        // under it, even though the list panel is hidden.
        return 0;
    }

    @Override
    protected void receipt() {

    }
}
