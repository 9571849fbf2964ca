/*
 * Screen where a courier attaches up to four delivery photos to an order and uploads them.
 * mPhotoItems backs the PhotoAdapter grid and holds server and local photos in front of a trailing
 * take-photo tile; the tile is dropped when four photos are present and appended again when one is
 * removed. mPhotoList holds only the file paths of local photos still to upload. Photos come from
 * the gallery picker (request 1) or the camera (request 2) through onActivityResult into addUri,
 * and previously uploaded ones arrive through onTaskSuccess. The submit button sends mPhotoList,
 * and the screen closes once the upload succeeds.
 */
package com.renvelia.system.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.network.request.QueryGoodsPhotoReq;
import com.renvelia.cityexpress.system.network.response.QueryGoodsPhotoRes;
import com.renvelia.cityexpress.system.network.task.QueryGoodsPhotoTask;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.PhotoUtils;
import com.renvelia.global.widget.PhotoAdapter;
import com.renvelia.system.network.request.OrderPicUploadReq;
import com.renvelia.system.network.task.OrderPicUploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 送货时填写图片界面
 */

public class DeliverPhotoActivity extends BaseAppTitleActivity implements View.OnClickListener,
        PhotoAdapter.OnPhotoClickListener, PhotoAdapter.OnPhotoRemovedListener {

    /**
     * This cap covers photos of every type, server or local; it limits gallery selection and
     * decides when the take-photo tile is removed.
     */
    private static final int sMaxCount = 4;     // 最大图片数

    private RecyclerView mRvGoodsPhotos;        // 相片列表
    private TextView mTvDescription;            // 送货拍照描述
    private Button mBtnCmdYes;                  // 提交按钮

    private BottomSheetDialog mPhotoDialog;     // 选择图片窗口
    /**
     * Set before the camera launches and read when its result returns; onSaveInstanceState keeps
     * the path in case the activity is recreated meanwhile.
     */
    private File mTempFile;                     // 拍照的图片文件

    private String mBusiBookNo;                 // 定单编号
    /**
     * Shared with the adapter, so each change must be followed by notifyDataSetChanged. The order
     * is photos first, with the take-photo tile last.
     */
    private List<PhotoAdapter.PhotoItem> mPhotoItems = new ArrayList<>();
    /**
     * Holds paths of local user images only; server photos never enter this list, so the upload
     * sends only new photos.
     */
    private List<String> mPhotoList = new ArrayList<>();        // 待上传的图片路径
    private PhotoAdapter mPhotoAdapter;                         // 列表适配器

    private QueryGoodsPhotoTask mQueryGoodsPhotoTask;           // 获取已上传图片接口
    private OrderPicUploadTask mOrderPicUploadTask;             // 上传图片接口

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deliver_photo;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.cmd_deliver_photo);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);

        mTvDescription = (TextView) findViewById(R.id.tv_delivery_photo);
        mRvGoodsPhotos = (RecyclerView) findViewById(R.id.rv_goods_photos);
        mBtnCmdYes = (Button) findViewById(R.id.cmd_yes);

        // 列表
        mPhotoAdapter = new PhotoAdapter(this, mPhotoItems);
        // Four columns match sMaxCount, so the grid never holds more than one row: either four
        // photos, or three photos plus the tile.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // The spacing is 5dp converted to pixels, e.g. a density of 2.0 gives 10px.
        float density = AppContext.getInstance().getContext().getResources().getDisplayMetrics().density;
        SpacingDecoration spacingDecoration = new SpacingDecoration(
                (int)(density*5), 0, false);
        mRvGoodsPhotos.setLayoutManager(gridLayoutManager);
        mRvGoodsPhotos.addItemDecoration(spacingDecoration);
        mRvGoodsPhotos.setAdapter(mPhotoAdapter);

        // Dialog
        mPhotoDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_take_photo, null);
        mPhotoDialog.setContentView(sheetView);
        Button selectBtn = (Button) sheetView.findViewById(R.id.btn_select_from_album);
        Button takePhotoBtn = (Button) sheetView.findViewById(R.id.btn_take_picture);
        Button cancelBtn = (Button) sheetView.findViewById(R.id.btn_cancel);
        selectBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        mBtnCmdYes.setOnClickListener(this);
        mPhotoAdapter.setOnPhotoClickListener(this);
        mPhotoAdapter.setOnPhotoRemoveListener(this);
    }

    @Override
    protected void initData() {
        // The order number from the caller; both the photo query and the upload use it.
        mBusiBookNo = getIntent().getStringExtra("orderNo");
        // Order matters here. The button starts hidden because mPhotoList is empty, the tile goes
        // in first so later inserts land before it, and then the server query starts.
        checkBtnYesState();
        addTakePhotoItem();
        getServerPhotos();
    }

    /**
     * 获取服务端已上传的图片
     */
    private void getServerPhotos() {
        QueryGoodsPhotoReq req = new QueryGoodsPhotoReq();
        req.setBusiBookNo(mBusiBookNo);
        mQueryGoodsPhotoTask = new QueryGoodsPhotoTask(req, this);
        excuteTask(mQueryGoodsPhotoTask);
    }

    /**
     * 添加一个拍照项
     */
    private void addTakePhotoItem() {
        PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO);
        photoItem.setDrawableRes(R.drawable.icon_photo);
        mPhotoItems.add(photoItem);
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * 根据内容URI获取文件的绝对路径
     */
    private String getPhotoFullFileName(Uri uri) {
        if (uri == null) { return null; }

        String uriString = uri.toString();
        if (uriString.startsWith("file://")) {
            return uriString.substring(7);
        }

        // Other URIs are resolved through the MediaStore DATA column; the result stays null when
        // the query returns no cursor or no row.
        String []proj = {MediaStore.Images.Media.DATA};
        String fileName = null;

        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(proj[0]);
                fileName = cursor.getString(index);
            }
            cursor.close();
        }

        return fileName;
    }

    /**
     * 按钮单击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                mPhotoDialog.cancel();
                break;
            case R.id.btn_select_from_album:
                // The sheet closes right after launching the picker or camera; the chosen image
                // arrives later through onActivityResult.
                gallery();  // 从相册选择
                mPhotoDialog.cancel();
                break;
            case R.id.btn_take_picture:
                camera();   // 拍照
                mPhotoDialog.cancel();
                break;
            case R.id.cmd_yes:
                OrderPicUploadReq orderPicUploadReq = new OrderPicUploadReq();
                orderPicUploadReq.setBusiBookNo(mBusiBookNo);

                // 如果无待上传的图片,提示用户选择图片
                if (mPhotoList.isEmpty()) {
                    // Only local photos count here, so an order that has only server photos gets
                    // this toast instead of an upload.
                    ToastUtils.toastShort(R.string.cmd_select_upload_picture);
                    return;
                }
                mOrderPicUploadTask = new OrderPicUploadTask(orderPicUploadReq, this);
                mOrderPicUploadTask.setList(mPhotoList);
                excuteTask(mOrderPicUploadTask);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTempFile != null) {
            outState.putString("tempFile", mTempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target so that a requestCode 2 result arriving after recreation can
        // still find mTempFile.
        String tempPath = savedInstanceState.getString("tempFile");
        if (tempPath != null) {
            mTempFile = new File(tempPath);
        }
    }

    /**
     * 页面跳转结束通知刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or camera results are ignored, leaving the grid and both lists
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 处理相册选择图片
        if (requestCode == 1 && data != null) {
            ArrayList<String> arr = data.getStringArrayListExtra("select_result");
            for (String s : arr) {
                addUri(Uri.parse("file://" + s));
            }
        } else if (requestCode == 2) {     // 处理拍照图片
            // The camera has written to the file chosen in camera(), so that file's URI is added
            // directly.
            addUri(Uri.fromFile(mTempFile));
        }
    }

    /**
     * 添加一个待上传的图片
     */
    private void addUri(Uri uri) {
        if (uri == null) {
            return;
        }

        // The path is added to mPhotoList and the item to mPhotoItems together, which keeps the
        // upload list in step with the local tiles.
        mPhotoList.add(getPhotoFullFileName(uri));
        PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(PhotoAdapter.PhotoItem.TYPE_USER_IMAGE);
        photoItem.setUri(uri);
        addPhotoItem(photoItem);

        mPhotoAdapter.notifyDataSetChanged();
        checkDescription();
        checkBtnYesState();
    }

    /**
     * 请求服务器后返回的通知函数
     */
    @Override
    public void onTaskSuccess(BaseResponse response) {
        // 处理查询已上传图片
        if (mQueryGoodsPhotoTask != null && mQueryGoodsPhotoTask.match(response)) {
            QueryGoodsPhotoRes resResult = (QueryGoodsPhotoRes) response;
            List<String> links = resResult.getData();
            // When there are no earlier photos, only the waiting dialog is closed, and the grid
            // keeps its tile and any local photos.
            if (links == null || links.size() == 0) {
                dismissWaitingDlg();
                return;
            }
            for (String link : links) {
                Uri uri = Uri.parse(link);
                // Server photos are shown and count toward sMaxCount, but they are not added to
                // mPhotoList, so they are not uploaded again.
                PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(PhotoAdapter.PhotoItem.TYPE_FROM_SERVER);
                photoItem.setUri(uri);
                addPhotoItem(photoItem);
            }
            mPhotoAdapter.notifyDataSetChanged();
            checkDescription();
            dismissWaitingDlg();
        } else if (mOrderPicUploadTask != null && mOrderPicUploadTask.match(response)) {    // 处理上传图片
            dismissWaitingDlg();
            ToastUtils.toastLong("\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");
            mPhotoItems.clear();        // 清空本页
            mPhotoList.clear();
            finish();
        }
    }

    /**
     * 图片单击事件
     */
    @Override
    public void onPhotoClick(int position) {
        // position indexes mPhotoItems: the tile opens the photo-source sheet, and any photo opens
        // the viewer.
        int type = mPhotoItems.get(position).getType();
        switch (type) {
            case PhotoAdapter.PhotoItem.TYPE_USER_IMAGE:        // 本地图片
            case PhotoAdapter.PhotoItem.TYPE_FROM_SERVER:        // 服务器图片
                showPhoto(position);
                break;
            case PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO:        // 拍照图片
                mPhotoDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 图片删除事件
     */
    @Override
    public void onPhotoRemoved() {
        // Three remaining photos means one of four was removed, and the tile was absent at four,
        // so it is appended again at the end.
        if (getPhotoTotalCount() == sMaxCount - 1) {
            addTakePhotoItem();
        }
        // mPhotoList is rebuilt from the remaining local items rather than edited, so it mirrors
        // the grid after any removal.
        mPhotoList.clear();
        List<PhotoAdapter.PhotoItem> photos = getUserPhotos();
        if (photos == null) {
            return;
        }
        for (PhotoAdapter.PhotoItem photo : photos) {
            if (photo.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
                continue;
            }
            String fileName = getPhotoFullFileName(photo.getUri());
            mPhotoList.add(fileName);
        }

        checkDescription();
        checkBtnYesState();
    }

    /**
     * 显示图片
     */
    private void showPhoto(int position) {
        Intent showIntent = new Intent(this, ShowPhotoActivity.class);
        ArrayList<Uri> photoUris = new ArrayList<>();
        // The tile is skipped, and since it always sits last, the position from onPhotoClick still
        // points at the same photo in photoUris.
        for (PhotoAdapter.PhotoItem photoItem : mPhotoItems) {
            if (photoItem.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
                continue;
            }
            if (photoItem.getUri() != null) {
                photoUris.add(photoItem.getUri());
            }
        }
        showIntent.putExtra("photoUris", photoUris);
        showIntent.putExtra("index", position);
        startActivity(showIntent);
    }

    /**
     * 从相册选取
     */
    public void gallery() {
        Intent galleryIntent = new Intent(DeliverPhotoActivity.this, MultiImageSelectorActivity.class);
        galleryIntent.putExtra("show_camera", true);             // 是否显示拍照
        galleryIntent.putExtra("show_text", false);              // 是否显示确认文字
        // Only the remaining slots may be picked, e.g. one server photo plus one local photo
        // allows 4 - 2 = 2.
        galleryIntent.putExtra("max_select_count", sMaxCount - getPhotoTotalCount());
        galleryIntent.putExtra("select_count_mode", 1);
        startActivityForResult(galleryIntent, 1);
    }

    /**
     * 拍照
     */
    public void camera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 设置图片目录
        File filePath = Environment.getExternalStorageDirectory();
        // Photos are stored under DCIM on external storage, and the folder is created first if it
        // is absent.
        new File(filePath, "/DCIM").mkdirs();
        filePath = new File(filePath.toString() + "/DCIM");

        // 新建文件
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
        // The name comes from the current date and time; any existing file with that name is
        // deleted before the camera writes to it.
        File photo = new File(filePath, sdf.format(new Date()) + ".jpg");
        mTempFile = photo;
        if (mTempFile.isFile()) {
            mTempFile.delete();
        }

        // The camera writes the full image to this URI, which PhotoUtils builds from the file; the
        // result is read back through mTempFile.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(this, photo));
        takePictureIntent.putExtra("aspectX", 1);
        takePictureIntent.putExtra("aspectY", 1);
        startActivityForResult(takePictureIntent, 2);
    }

    /**
     * 向数据集添加一个图片
     */
    private void addPhotoItem(PhotoAdapter.PhotoItem item) {
        // Inserting at the photo count places the new item just before the tile. E.g. with three
        // photos at 0-2 and the tile at 3, the new photo goes to 3 and the tile moves to 4. The
        // count then reaches 4, so index 4, the tile, is removed.
        mPhotoItems.add(getPhotoTotalCount(), item);
        if (getPhotoTotalCount() == sMaxCount) {  // 选择图片已达上限；移除拍照图片
            mPhotoItems.remove(sMaxCount);
        }
    }

    /**
     * 获取已选取图片总数
     */
    private int getPhotoTotalCount() {
        int count = 0;
        if (mPhotoItems == null || mPhotoItems.size() == 0) {
            return 0;
        }
        // Every item except the take-photo tile is counted, so server and local photos count
        // together.
        for (PhotoAdapter.PhotoItem photoItem : mPhotoItems) {
            if (photoItem.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
                continue;
            }
            ++count;
        }

        return count;
    }

    /**
     * 获取用户选择的图片列表
     */
    private List<PhotoAdapter.PhotoItem> getUserPhotos() {
        // Returns null rather than an empty list when the grid is empty, and onPhotoRemoved checks
        // for that null.
        if (mPhotoItems == null || mPhotoItems.size() == 0) {
            return null;
        }

        List<PhotoAdapter.PhotoItem> userList = new ArrayList<>();
        for (PhotoAdapter.PhotoItem photoItem : mPhotoItems) {
            if (photoItem.getType() == PhotoAdapter.PhotoItem.TYPE_USER_IMAGE) {
                userList.add(photoItem);
            }
        }

        return userList;
    }

    /**
     * 检查按钮显示状态
     */
    private void checkBtnYesState() {
        // Submit is visible only while local photos are waiting to be uploaded.
        mBtnCmdYes.setVisibility(mPhotoList.size() > 0 ? View.VISIBLE: View.GONE);
    }

    /**
     * 检查描述文本
     */
    private void checkDescription() {
        // 选择图片已达上限,且拍照图标不存在,修改文字描述
        boolean canSelect = false;
        // Size 4 means either four photos with the tile removed (delivered text) or three photos
        // plus the tile (delivery text); every other size shows the delivery text.
        if (mPhotoItems.size() == 4) {   // 选择图片已达上限
            for (PhotoAdapter.PhotoItem photoItem : mPhotoItems) {
                if (photoItem.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
                    canSelect = true;
                    break;
                }
            }
            mTvDescription.setText(getString(
                    canSelect ? R.string.text_delivery_photo : R.string.text_delivered_photo));
        } else {        // 选择图片未达上限
            mTvDescription.setText(getString(R.string.text_delivery_photo));
        }
    }
}
