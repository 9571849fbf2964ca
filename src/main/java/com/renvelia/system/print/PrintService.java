/*
 * Prints a series of bitmaps on a Bluetooth printer as a background service and reports progress
 * as PrintEvent posts on EventBus. A start intent gives a printer address and a bitmap count, and
 * the bitmaps are read from ACache into printBitmaps. A message with what 2 on the handler then
 * either prints the first bitmap at once or opens the connection first, in which case OnOpen
 * starts printing. Each TaskPrint runs on the executor and posts message 1 a second later; the
 * handler then prints the next bitmap, or after the last posts PRINT_SUCCESS and resets the list
 * and counter. A failed open or a closed connection clears the pending bitmaps.
 */
package com.renvelia.system.print;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.global.ACache;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.system.event.PrintEvent;
import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Pos;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class PrintService extends Service implements IOCallBack {

    private ExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(30);

    private Pos mPos = new Pos();
    private BTPrinting mBt = new BTPrinting();
    /**
     * Bitmap the next TaskPrint sends; it is set before each task is submitted.
     */
    private Bitmap printBitmap;
    private ArrayList<Bitmap> printBitmaps = new ArrayList<>();
    /**
     * Index of the next bitmap after the first. It starts at 1 because the first is always taken
     * at index 0, and it is reset to 1 when a run finishes.
     */
    private int printCountTemp = 1;
    private String mAddress;
    /**
     * Number of cache keys to read, from the "bitmapSize" extra; 0 when absent, which adds
     * nothing.
     */
    private int mBitmapSize;

    @SuppressLint("HandlerLeak")
    private Handler printHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
//		打印结束处理
                case 1:
                    // Example: with three bitmaps the counter starts at 1, so bitmaps 1 and 2
                    // follow the first and the counter reaches 3, which ends the run.
                    if (printCountTemp < printBitmaps.size()) {
                        printBitmap = printBitmaps.get(printCountTemp);
                        printCountTemp++;
                        scheduledExecutorService.submit(new PrintService.TaskPrint());
                    } else {
                        postEvent(SystemDefine.PRINT_SUCCESS);
                        printCountTemp = 1;
                        printBitmaps.clear();
                    }
                    break;
                case 2:
//                    打印前的准备操作：连接已打开则提交打印，否则先打开连接
                    if (printBitmaps.isEmpty()) {
                        postEvent(SystemDefine.PRINT_NOT_GET_DATA);
                        return;
                    }
                    if (mPos.GetIO().IsOpened()){
                        printBitmap = printBitmaps.get(0);
                        scheduledExecutorService.submit(new PrintService.TaskPrint());
                        postEvent(SystemDefine.PRINT_UNDERWAY);
                    } else {
                        // Uses the address saved from the last start intent that carried one.
                        scheduledExecutorService.submit(new PrintService.TaskOpen(mAddress, PrintService.this));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without extras there is no count or address, so nothing is started.
        if (intent == null || intent.getExtras() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        mBitmapSize = extras.getInt("bitmapSize", 0);
        // An open connection needs no address, so the "address" extra is read only when the
        // connection is closed.
        if (mPos.GetIO().IsOpened()){
            // run() is called directly, so the cache read happens on the calling thread, not on
            // the executor.
            new getCacheBitmap().run();
        } else {
            String address = extras.getString("address");
            if (TextUtils.isEmpty(address)){
                postEvent(SystemDefine.PRINT_BLUETOOTH_UNUNITED);
                return super.onStartCommand(intent, flags, startId);
            }
            mAddress = address;
            new getCacheBitmap().run();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void postEvent(int status){
        PrintEvent event = new PrintEvent();
        event.setPrintStatus(status);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pos writes through the BTPrinting transport, whose open and close callbacks come back to
        // this service.
        mPos.Set(mBt);
        mBt.SetCallBack(this);
    }

    @Override
    public void onDestroy() {
        // Closing is queued on the executor rather than done on the calling thread.
        scheduledExecutorService.submit(new PrintService.TaskClose(mBt));
        super.onDestroy();
    }

    /**
     * Called once TaskOpen has connected; printing starts with index 0 if bitmaps are waiting.
     */
    @Override
    public void OnOpen() {
        postEvent(SystemDefine.PRINT_UNDERWAY);
        if (!printBitmaps.isEmpty()){
            printBitmap = printBitmaps.get(0);
            scheduledExecutorService.submit(new PrintService.TaskPrint());
        }
    }

    @Override
    public void OnOpenFailed() {
        if (!printBitmaps.isEmpty()){
            printBitmaps.clear();
        }
        postEvent(SystemDefine.PRINT_BLUETOOTH_CONNECT_ERRO);
    }

    @Override
    public void OnClose() {
        if (!printBitmaps.isEmpty()){
            printBitmaps.clear();
        }
        postEvent(SystemDefine.PRINT_BLUETOOTH_CLOSE);
        ToastUtils.toastShort(R.string.cityexpress_cmd_Printer_link_close);
    }

    private class TaskPrint implements Runnable {
        public void run() {
            // The connection can drop between submit and run, so it is checked again here.
            if (mPos.GetIO().IsOpened()) {
                mPos.POS_S_Align(1);
                mPos.POS_PrintPicture(printBitmap, 384, 1, 0);
                mPos.POS_FeedLine();
                mPos.POS_FeedLine();
                mPos.POS_FeedLine();
                mPos.POS_Beep(1,5);
                Message message = new Message();
                message.what = 1;
                // Message 1 reaches the handler one second after this bitmap is sent, and the
                // handler then moves on to the next one.
                printHandler.sendMessageDelayed(message, 1 * 1000);
            } else {
                postEvent(SystemDefine.PRINT_BLUETOOTH_CONNECT_ERRO);
            }
        }
    }

    /**
     * Closes the given transport when run on the executor.
     */
    private class TaskClose implements Runnable {
        BTPrinting bt = null;

        TaskClose(BTPrinting bt) {
            this.bt = bt;
        }

        public void run() {
            bt.Close();
        }
    }

    /**
     * Opens the connection off the main thread; the outcome arrives through OnOpen or
     * OnOpenFailed.
     */
    private class TaskOpen implements Runnable {
        String address = null;
        Context context = null;

        TaskOpen(String address, Context context) {
            this.address = address;
            this.context = context;
        }

        public void run() {
            mBt.Open(address, context);
        }
    }

    private class getCacheBitmap implements Runnable {
        @Override
        public void run() {
            // Missing cache entries are skipped, so the list holds only the bitmaps that were
            // found.
            boolean printing = !printBitmaps.isEmpty();
            // Keys run from "printBitmaps0" up to one below the count, so a count of 2 reads
            // "printBitmaps0" and "printBitmaps1".
            for (int i=0; i <mBitmapSize; i++){
                Bitmap bitmap = ACache.get(PrintService.this).getAsBitmap("printBitmaps"+i);
                if (bitmap != null) {
                    printBitmaps.add(bitmap);
                }
            }
            // When a run is already under way, the new bitmaps are appended to its list and
            // reached through printCountTemp, so no second start message is sent.
            if (printing) {
                return;
            }
            Message message = new Message();
            message.what = 2;
            printHandler.sendMessage(message);
        }
    }
}
