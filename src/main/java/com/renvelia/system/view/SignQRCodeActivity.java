/*
 * Shows a sign-in QR code fetched from the server and refreshes it on demand. getQRCode sends a
 * request task; onTaskSuccess takes the returned string, encodes it on a background thread into a
 * 250dp square bitmap with the launcher icon, and posts the image to the UI thread. The code is
 * fetched on start, on each tap of the code area, and when a matching push event arrives over
 * EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.renvelia.system.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.event.PushEvent;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvelia.system.network.task.GetQRCodeInfoTask;
import com.renvelia.tcstation.system.network.request.TCStationBaseReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignQRCodeActivity extends BaseAppTitleActivity {
    private ImageView img_qr;
    private View mQRCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_qr_code;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so push events are handled only while
        // this screen exists.
        EventBus.getDefault().register(this);
        img_qr = (ImageView) findViewById(R.id.img_qr);
        mQRCode = findViewById(R.id.ll_qr_code);
    }

    @Override
    protected void initListener() {
        mQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	getQRCode();
            }
        });

    }
    
    @Override
    protected void initData() {
    	//设置标题
        setTitleText(R.string.sign_qr_code_txt);
        
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        
        getQRCode();
    }

    @Override
    public void onDestroy (){
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onTaskSuccess(final BaseResponse response) {
        super.onTaskSuccess(response);
        // Drops the response if the screen is closing, so no bitmap is built for a finished
        // activity.
        if (isFinishing()) {
            return;
        }

        // Treats every successful response as the QR info response, whose data string is the text
        // to encode.
        final BaseStringResBean bean = (BaseStringResBean) response;

        // Encoding and icon decoding run off the main thread; only setImageBitmap goes back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = QrcodeEncode.createQRImage(bean.getData(), DisplayUtils.dip2px(context, 250), DisplayUtils.dip2px(context, 250), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                // If encoding returns null the previous image stays on screen.
                if (null != bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            img_qr.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();


    }

    private void getQRCode() {
        TCStationBaseReq req = new TCStationBaseReq();

        excuteTask(new GetQRCodeInfoTask(req, this));
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(PushEvent event) {
        LogCat.d(LOG_TAG, "---event:" + JSON.toJSONString(event));
        // Only this remind code triggers a new fetch; other push events are just logged.
        if ("PUSH_MS_000004".equals(event.getRemindCode())) {
            //重新拉取二维码
            getQRCode();
        }
    }
}
