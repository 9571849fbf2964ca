/*
 * Builds two QR-code cards, snapshots each card layout into a bitmap and writes it as a JPEG into
 * a "transport" folder on external storage, so the first card can be saved to the gallery by
 * long-press or shared through the system chooser. The first QR encodes a WeChat welcome URL with
 * the personal or company account id and is built on a pool thread as soon as initData runs. The
 * second QR encodes a recommend-register URL that needs a recommend uid from the server, so it is
 * built only in onTaskSuccess. Both paths go back to the UI thread to set the image and take the
 * snapshot, then hand the snapshot to the pool again for the disk write. The list of file names
 * links saving and sharing by index, and sharing finds a file only after saveImage has written it.
 */
package com.renvanix.mobilestation.view.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.FileUtils;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.utils.QrcodeEncode;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.RecommendUidReq;
import com.renvanix.mobilestation.system.network.response.RecommendUidRes;
import com.renvanix.mobilestation.system.network.task.RecommendUidTask;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码分享
 */

public class ShareTwoCodeActivity extends BaseAppTitleActivity implements View.OnClickListener {
    /**
     * img_qr_one shows the WeChat QR inside ll_one, and img_qr shows the recommend-register QR
     * inside ll_two; the two containers are what get snapshotted.
     */
    private ImageView img_qr_one,img_qr;
    private View ll_one,ll_two;
    /**
     * Snapshots of ll_one and ll_two; each stays null until its QR bitmap has been drawn, which is
     * what the long-press handler checks.
     */
    private Bitmap img_one,img_two;

    // 分享图片文件名
    private List<String> strings = new ArrayList<>();
    // 线程池
    private ExecutorService executorService = Executors.newScheduledThreadPool(3);

    //接口请求
    private RecommendUidTask recommendUidTask;

    /**
     * Path suffix placed between RuntimeConfig.WX_URL and the account id, so the encoded text
     * reads WX_URL + "/weChat/applytobe/welcome?recommendAccountId=" + id.
     */
    public static final String URL = "/weChat/applytobe/welcome?recommendAccountId="; // 微信端二维码URL结尾

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        img_qr_one = (ImageView) findViewById(R.id.img_qr_one);
        img_qr = (ImageView) findViewById(R.id.img_qr);
    }

    @Override
    protected void initListener() {

        // 长按保存图片到相册
        ll_one.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Before the first QR has been rendered there is nothing to save; returning false
                // leaves the long press unhandled.
                if (img_one != null) {
                    // 直接保存相册
                    FileUtils.saveImageToGallery(AppContext.getInstance().getContext(),img_one);
                    ToastUtils.toastShort("二维码已经保存到相册！");
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void initData() {

        setTitleText(R.string.share_two_code_title_txt);
        setTitleFlag(TITLE_FLAG_SHOW_BACK | TITLE_FLAG_SHOW_RIGHT_BUTTON);

        // Index 0 is written from ll_one and is the image the right button shares; index 1 is
        // written from ll_two.
        strings.add("share_one.jpg");
        strings.add("share_two.jpg");

        setRightButton(R.drawable.icon_share_qrcode);

        // Reading the account and encoding an 800x800 QR run on the pool so the UI thread is not
        // blocked.
        executorService.execute(() -> {

            String accountID;

            // The user type comes from SharedPreferences and defaults to personal, so a missing
            // value takes the personal account id.
            if (SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue())
                    == UserType.PERSONAL.getTypeValue()){
                // 个人
                accountID = AppContext.getInstance().getAccountIdString();
            } else {
                // 企业
                try {
                    // Any exception while reading the company account id ends the screen with a
                    // toast, and no QR is built.
                    accountID = String.valueOf(
                            AppContext.getInstance().getCompanyInfoList().getCompanyAccountId());
                } catch (Exception e){
                    ToastUtils.toastShort("获取企业ID出错");
                    finish();
                    return;
                }
            }


            // 直接使用微信URL拼接生成二维码
            final Bitmap bitmap = QrcodeEncode.createQRImage(RuntimeConfig.WX_URL  + URL + accountID,
                    800, 800,
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // A null bitmap means nothing is shown or saved, so img_one stays null and long-press
            // does nothing.
            if (bitmap != null) {

                // View changes and drawing must happen on the UI thread; the snapshot is taken
                // after the QR image is set so it appears in the saved card.
                ShareTwoCodeActivity.this.runOnUiThread(() -> {

                    //显示二维码
                    img_qr_one.setImageBitmap(bitmap);
                    // convertViewToBitmap uses ll_one's current width and height, so the layout
                    // must already have been measured.
                    img_one = convertViewToBitmap(ll_one);
                    saveImage(img_one, strings.get(0));
                });

            }

        });

        // 推荐注册二维码：先取推荐码，返回后在 onTaskSuccess 中生成
        RecommendUidReq recommendUidReq = new RecommendUidReq();
        // The request always carries the personal account id, whatever the user type.
        recommendUidReq.setAccountId(AppContext.getInstance().getAccountIdString());
        // Kept in a field so onTaskSuccess can tell this task's response apart from others.
        recommendUidTask = new RecommendUidTask(recommendUidReq, this);
        excuteTask(recommendUidTask);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // A response that arrives while the screen is closing is ignored, so no QR work starts.
        if (isFinishing()) {
            return;
        }

        // match decides whether the response belongs to this request; other responses fall through
        // without effect.
        if (recommendUidTask != null && recommendUidTask.match(response)) {

            final RecommendUidRes recommendUidRes = ((RecommendUidRes) response);

            // 开启线程
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    //生成推荐注册二维码
                    final Bitmap bitmap = QrcodeEncode.createQRImage(RuntimeConfig.STATION_BASE_URL + "/recommendRegister?recommendUid=" +
                            recommendUidRes.getData() + "&recommendFrom=1", 800, 800,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                    // The encoded text is STATION_BASE_URL + "/recommendRegister?recommendUid=" +
                    // the returned data + "&recommendFrom=1"; a null bitmap leaves img_two null.
                    if (bitmap != null) {

                        ShareTwoCodeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示二维码
                                img_qr.setImageBitmap(bitmap);
                                // Saved as share_two.jpg; the right button shares only index 0, so
                                // this file is written but not sent from there.
                                img_two = convertViewToBitmap(ll_two);
                                saveImage(img_two,strings.get(1));
                            }
                        });

                    }
                }
            });

            return;
        }

    }

    @Override
    public void clickRightButton(View v) {
        super.clickRightButton(v);
        // Only the title bar's right icon triggers sharing, and only when UMShareAPI reports
        // WeChat as installed; otherwise a toast is shown and nothing is sent.
        if (v.getId() == R.id.iv_right_button) {

            // 判断微信是否安装
            if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)){
                ToastUtils.toastShort(R.string.cmd_not_install_wx);
                return;
            }

            //分享图片
            share(strings.get(0));
        }
    }

    /**
     * 分享单张图片
     */

    private void share(String path) {
        // Resolves the same "transport" folder under external storage that saveImage writes to.
        File dirs;
        if(Environment.getExternalStorageDirectory().equals(Environment.MEDIA_MOUNTED)){
            dirs = new File(Environment.getExternalStorageDirectory().toString() + "/transport");
        }else{
            dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/transport");
        }
        // If nothing has been saved yet the folder is absent and the call does nothing.
        if(dirs.exists()){
            getQrAndShare(dirs,path);
        }
    }

    //多张分享
    private void share(List<String> path) {
        // Resolves the same "transport" folder as the single-image share.
        File dirs;
        if(Environment.getExternalStorageDirectory().equals(Environment.MEDIA_MOUNTED)){
            dirs = new File("" + Environment.getExternalStorageDirectory().toString() + "/transport");
        }else{
            dirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/transport");
        }

        if(dirs.exists()){
            getQrAndShare(dirs,path);
        }
    }

    //单张分享
    private void getQrAndShare(File dir,String path){
        // An empty folder means no image exists yet, so there is nothing to share.
        File[] files = dir.listFiles();
        if(files.length == 0) {
            return;
        }

        File shareImage = null;
        // Keeps the last listed file whose name occurs in path (a substring test), e.g. path
        // "share_one.jpg" matches the file share_one.jpg.
        for(File f : files) {
            if (path.contains(f.getName())) {
                shareImage = f;
            }
        }

        // No matching file, e.g. the snapshot was not saved yet, means no chooser is opened.
        if (shareImage == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(shareImage);
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.text_share_to)));
    }

    //多张分享
    private void getQrAndShare(File dir,List<String> path){

        // An empty folder ends the call before any intent is built.
        File[] files = dir.listFiles();
        if(files.length == 0) {
            return;
        }

        List<File> shareFiles = new ArrayList<>();

        // List.contains compares with equals, so only files whose name is exactly one of the given
        // names are collected.
        for(File f : files){
            if (path.contains(f.getName())){
                shareFiles.add(f);
            }
        }


        ArrayList<Uri> uri = new ArrayList<Uri>();

        for(File file : shareFiles){
            uri.add(Uri.fromFile(file));
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.text_share_to)));
    }

    /**
     * 保存图片文件到指定目录  开线程
     * @param mBitmap  二维码对应的bitmap
     */
    private void saveImage(Bitmap mBitmap,String path){
        // The bitmap was captured on the UI thread; compressing and writing it happen on the pool.
        executorService.execute(() -> {

            // 保存的地址
            File dir = new File(Environment.getExternalStorageDirectory(),"transport");

            // mkdir creates only the last folder level; its result is not checked before the
            // write.
            if(!dir.exists()){
                dir.mkdir();
            }
            // FileOutputStream truncates an existing file, so a second save with the same name
            // replaces the earlier image.
            File storePath = new File(dir,path);

            FileOutputStream fos = null;
            try{
                fos = new FileOutputStream(storePath);
                // JPEG at quality 100; the white fill from convertViewToBitmap makes parts the
                // view does not paint come out white.
                mBitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                fos.flush();
                fos.close();
            }catch(IOException e){
                // A write failure is only printed, and the screen is not told.
                e.printStackTrace();
            }

        });
    }

    @Override
    public void onClick(View v) {
        // No view id has a branch of its own below; each click goes only through
        // OnDoubleClickUtil.confiltClick.
        OnDoubleClickUtil.confiltClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * ====================================================================
     * 私有方法
     * ====================================================================
     */
    /**
     * 把一个View转换成图片
     */
    private Bitmap convertViewToBitmap(View view) {

        // 构建bitmap
        int imgWidth = view.getWidth();
        // Size in pixels of the laid-out view; the pixel array and bitmap below take exactly this
        // size.
        int imgHeight = view.getHeight();

        // One int per pixel, e.g. a 600x900 view needs 540000 entries.
        int pixels[] = new int[imgWidth * imgHeight];
        // Opaque white background, so the view is drawn over white rather than over transparency.
        int color = Color.parseColor("#FFFFFFFF");
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = color;
        }

        // createBitmap from a pixel array gives an immutable bitmap, so it is copied as mutable so
        // that a Canvas can draw into it.
        Bitmap bitmap = Bitmap.createBitmap(pixels, imgWidth, imgHeight, Bitmap.Config.ARGB_8888)
                .copy(Bitmap.Config.ARGB_8888, true);

        // 将控件渲染到bitmap中
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and its children, including the QR image, over the white fill.
        view.draw(canvas);

        return bitmap;
    }

}
