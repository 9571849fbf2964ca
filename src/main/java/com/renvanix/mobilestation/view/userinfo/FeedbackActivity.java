/*
 * Collects feedback text of at most 200 characters and up to four photos, then sends them in one
 * or two network tasks. Photos come from the gallery or the camera through a bottom sheet, and
 * each result reaches onActivityResult. There a display item is added to mFeedbackPhotoItems and a
 * file path to mPhotoList. On submit with photos, uploadFiles runs first, and its success handler
 * stores the returned attachment id before calling uploadFeedBack. Without photos, uploadFeedBack
 * runs at once, and after it succeeds the text and photos return to the starting state.
 */
package com.renvanix.mobilestation.view.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.utils.PhotoUtils;
import com.renvelia.global.widget.PhotoAdapter;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.FeedbackReq;
import com.renvanix.mobilestation.system.network.request.FeedbackUploadReq;
import com.renvanix.mobilestation.system.network.response.FeedbackUploadRes;
import com.renvanix.mobilestation.system.network.task.FeedbackTask;
import com.renvanix.mobilestation.system.network.task.FeedbackUploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * APP意见反馈
 */
public class FeedbackActivity extends BaseAppTitleActivity implements View.OnClickListener {

    // 意见输入框
    private EditText mEtFeedbackContent;
    private Button mBtnSubmit;
    /**
     * Character limit enforced by the text watcher and shown in the counter label.
     */
    private static final int sMaxFeedbackTextNum = 200;
    /**
     * Photo limit; when reached, addPhotoItem removes the add button so the grid offers no further
     * picks.
     */
    private static final int sMaxPhotoSize = 4;
    private TextView mTvFeedbackLimit;
    private TextView mTvPhotoLimit;

    private RecyclerView mRvFeedbackPhotos;
    private BottomSheetDialog mPhotoDialog;
    /**
     * Adapter data for the photo grid: the chosen photos (type 1) in order, followed by the type-2
     * add button while fewer than sMaxPhotoSize photos are present.
     */
    private List<PhotoAdapter.PhotoItem> mFeedbackPhotoItems = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    /**
     * Target file of the last camera request, read in onActivityResult for request code 2 and kept
     * across recreation through the saved instance state.
     */
    private File mTempFile;
    private FeedbackTask   mFeedbackTask;
    /**
     * Attachment id returned by the upload task; it is sent with the feedback when not null and
     * cleared once the feedback succeeds.
     */
    private String         mAppendix;
    private FeedbackUploadTask mUploadTask;
    /**
     * File-system paths of the chosen photos, sent by uploadFiles; rebuilt from
     * mFeedbackPhotoItems when a photo is removed and cleared after the upload succeeds.
     */
    private List<String> mPhotoList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleText(R.string.text_my_feedback);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mEtFeedbackContent = findViewById(R.id.et_feedback_content);
        mTvFeedbackLimit = findViewById(R.id.tv_feedback_limit);
        mTvPhotoLimit = findViewById(R.id.tv_tv_feedback_photo_limit);
        mRvFeedbackPhotos = findViewById(R.id.rv_feedback_photos);
        mBtnSubmit = (Button)findViewById(R.id.btn_submit);

        mPhotoAdapter = new PhotoAdapter(context, mFeedbackPhotoItems);
        // Four columns, so four photos, or three photos plus the add button, share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRvFeedbackPhotos.setLayoutManager(gridLayoutManager);
        mRvFeedbackPhotos.setAdapter(mPhotoAdapter);

        mPhotoDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_take_photo, null);
        mPhotoDialog.setContentView(dialogView);
        Button btnSelectFromAlbum = dialogView.findViewById(R.id.btn_select_from_album);
        Button btnTakePicture = dialogView.findViewById(R.id.btn_take_picture);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // All three sheet buttons go to onClick, which dispatches by view id.
        btnSelectFromAlbum.setOnClickListener(this);
        btnTakePicture.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
                     private CharSequence temp;
                     private int start;

                     @Override
                     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                     }

                     @Override
                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                         // Remembers the text just inserted and where it starts, so
                         // afterTextChanged can trim the tail of that insertion rather than the
                         // end of the whole text.
                         temp = s.subSequence(start, start + count);
                         this.start = start;
                     }

                     @Override
                     public void afterTextChanged(Editable s) {
                         int length = s.length();
                         if (length > sMaxFeedbackTextNum) {
                             // Removes only the overflow, taken from the end of the inserted text.
                             // Example: 198 characters, 5 pasted at position 50, length 203: the
                             // range 52 to 55 is deleted, keeping the first 2 pasted characters
                             // and 200 in total.
                             s.delete(start + temp.length() - (length - sMaxFeedbackTextNum), start + temp.length());
                             // Setting the text re-enters this watcher, which then takes the else
                             // branch because the length is exactly 200; the cursor is then put at
                             // the end.
                             mEtFeedbackContent.setText(s);
                             mEtFeedbackContent.setSelection(sMaxFeedbackTextNum);
                             setFeedbackLimit(sMaxFeedbackTextNum);
                         } else {
                             setFeedbackLimit(s.length());
                         }
                     }
                 });

        mPhotoAdapter.setOnPhotoRemoveListener(new PhotoAdapter.OnPhotoRemovedListener() {
            @Override
            public void onPhotoRemoved() {
                setPhotoLimit(getFeedbackPhotoCount());
                // A count of three after a removal means four photos were present, when
                // addPhotoItem had dropped the add button, so it is appended again.
                if(getFeedbackPhotoCount() == (sMaxPhotoSize - 1)){
                    addTakePhotoItem();
                }

                // mPhotoList is rebuilt from the photo items still in the grid, so the upload
                // sends only what is still shown.
                mPhotoList.clear();
                for(PhotoAdapter.PhotoItem p : mFeedbackPhotoItems){
                    // 类型2为添加照片按钮
                    if(p.getType() != 2 ){
                        mPhotoList.add(getPhotoFullFileName(p.getUri()));
                    }
                }
            }
        });

        mPhotoAdapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                PhotoAdapter.PhotoItem item = mFeedbackPhotoItems.get(position);
                // The add-photo item opens the source chooser; any other item is opened in an
                // external image viewer.
                if (item.getType() == 2) {
                    mPhotoDialog.show();
                } else {
                    Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                    Uri viewUri = item.getUri();
                    // Camera photos carry a file Uri, which is converted through
                    // PhotoUtils.getUriForFile before being handed to another app, together with
                    // read permission on the intent.
                    if ("file".equals(viewUri.getScheme())) {
                        viewUri = PhotoUtils.getUriForFile(FeedbackActivity.this, new File(viewUri.getPath()));
                    }
                    mediaIntent.setDataAndType(viewUri, "image/*");
                    mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(mediaIntent);
                }
            }
        });

        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts with both counters at 0 and a grid holding only the add button.
        setFeedbackLimit(0);
        setPhotoLimit(0);

        addTakePhotoItem();
    }


    /**
     * Appends the type-2 add-photo item at the end of the list and refreshes the grid; it is
     * called after the list is cleared or when a removal leaves room again.
     */
    private void addTakePhotoItem() {
        PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(2);
        photoItem.setDrawableRes(R.drawable.icon_photo);
        mFeedbackPhotoItems.add(photoItem);
        mPhotoAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved so a camera result delivered after the activity is recreated can still
        // find the file.
        if (mTempFile != null) {
            outState.putString("feedback_temp_file", mTempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tempPath = savedInstanceState.getString("feedback_temp_file");
        if (tempPath != null) {
            mTempFile = new File(tempPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks add nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        Uri imageUri = null;
        if (requestCode == 1) {//相册回调
            if (data != null) {
                imageUri = data.getData();
            }
        } else if (requestCode == 2) {//拍照回调
            // The camera writes to mTempFile, so the Uri is that file's own
            // instead of one from the result intent.
            imageUri = Uri.fromFile(mTempFile);
        }

        // Each accepted image goes into both lists: its path into mPhotoList for upload, and a
        // type-1 item into the grid before the counter is refreshed.
        if (imageUri != null) {
            mPhotoList.add(getPhotoFullFileName(imageUri));
            PhotoAdapter.PhotoItem photoItem = new PhotoAdapter.PhotoItem(1);
            photoItem.setUri(imageUri);
            addPhotoItem(photoItem);//添加图片到mFeedbackPhotoItems，刷新UI
            setPhotoLimit(getFeedbackPhotoCount());
            mPhotoAdapter.notifyDataSetChanged();
        }
    }




    /**
     * 添加照片到mFeedbackPhotoItems，并刷新UI
     *
     * @param photoItem
     */
    private void addPhotoItem(PhotoAdapter.PhotoItem photoItem) {
        // Inserting at the photo count puts the new photo just before the add button, which stays
        // last. Example: with three photos and the button, the new photo goes to index 3; the
        // count becomes 4, so index 4, the button, is removed.
        mFeedbackPhotoItems.add(getFeedbackPhotoCount(), photoItem);
        if (getFeedbackPhotoCount() == sMaxPhotoSize) {
            mFeedbackPhotoItems.remove(sMaxPhotoSize);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获得添加的照片数量，即除掉添加照片按钮后的图片数量
     */
    private int getFeedbackPhotoCount() {
        // Counts every item except the type-2 add button; an empty list gives 0.
        int count = 0;
        if (mFeedbackPhotoItems != null) {
            if (mFeedbackPhotoItems.size() == 0) {
                return 0;
            }
            for (PhotoAdapter.PhotoItem photoItem : mFeedbackPhotoItems) {
                if (photoItem.getType() != 2) {
                    count += 1;
                }
            }
        }
        return count;
    }



    @Override
    public void onTaskSuccess(BaseResponse result) {
        super.onTaskSuccess(result);
        // The upload result is handled first: its attachment id is stored and the feedback request
        // is sent next, so a submit with photos runs two tasks in sequence.
        if(mUploadTask!=null && mUploadTask.match(result)){
            mAppendix = ((FeedbackUploadRes)result).getObject().getAttachmentId();
            mPhotoList.clear();
            uploadFeedBack();
        }else if (mFeedbackTask != null) {//上传成功
            ToastUtils.toastLong("提交成功");
            mEtFeedbackContent.setText("");
            clearPhotoItems();
        }
    }

    //上传成功后，清除mFeedbackPhotoItems中的照片,并刷新界面
    private void clearPhotoItems() {
        // Resets to the starting state: no photos, no attachment id, counter at 0 and only the add
        // button.
        mFeedbackPhotoItems.clear();
        mAppendix = null;
        setPhotoLimit(0);
        addTakePhotoItem();
    }


    @Override
    public void onTaskError(long taskId, int errorCode, String errorMsg) {
        super.onTaskError(taskId, errorCode, errorMsg);
    }

    /**
     * 输入限制-字符串限制为200
     *
     * @param length
     */
    private void setFeedbackLimit(int length) {
        mTvFeedbackLimit.setText(getString(R.string.text_feedback_length_limit, length));
    }

    /**
     * 照片限制-图片限制为4张
     *
     * @param length
     */
    private void setPhotoLimit(int length) {
        mTvPhotoLimit.setText(getString(R.string.text_feedback_picture_limit, length));
    }



    public void gallery(){
        // Request code 1 routes the picked image to the gallery branch of onActivityResult, where
        // its Uri is turned into a path by getPhotoFullFileName.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        startActivityForResult(intent, 1);
    }
    /**
     * 拍照
     */
    public void camera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written under DCIM in external storage, named from the current time to the
        // second; an existing file with that name is deleted first.
        File storageDir = Environment.getExternalStorageDirectory();
        File newFile = new File(storageDir, "/DCIM");
        newFile.mkdirs();
        String filePath = storageDir.toString() + "/DCIM";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
        String fileName = sdf.format(new Date());
        mTempFile = new File(filePath, fileName + ".jpg");
        if(mTempFile.isFile()){
            mTempFile.delete();
        }
        // The camera app writes into the Uri given as EXTRA_OUTPUT; request code 2 selects the
        // camera branch in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(this, mTempFile));
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        startActivityForResult(intent, 2);
    }

    /**
     * Turns an image Uri into a file-system path: a file Uri gives its path directly, and any
     * other Uri is looked up through the DATA column of the content resolver. A null Uri, no
     * cursor or no row gives null.
     */
    private String getPhotoFullFileName(Uri uri) {
        String imagePath = null;
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
            cursor.close();
        }
        return imagePath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Text is required and photos are optional. With photos the upload runs first and its
            // success handler sends the feedback; without them the feedback is sent at once.
            case R.id.btn_submit:
                //提交
                String content = mEtFeedbackContent.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.toastShort(R.string.text_feedback_content);
                    return;
                }

                if(mPhotoList.size()>0){
                    uploadFiles();
                }else{
                    uploadFeedBack();
                }
                break;
            case R.id.btn_select_from_album:
                gallery();
                // The sheet is closed once the chosen source has been started.
                mPhotoDialog.cancel();
                break;
            case R.id.btn_take_picture:
                camera();
                mPhotoDialog.cancel();
                break;
            case R.id.btn_cancel:
                mPhotoDialog.cancel();
                break;
            default:
                break;
        }
    }

    /**
     * 上传文件
     */
    private void uploadFiles(){
         /* 提交信息 */
        FeedbackUploadReq uploadReq = new FeedbackUploadReq();
        // The user id is the logged-in account name, set on both the request and the task.
        uploadReq.setUserId(AppContext.getInstance().getAccountUserName());

        this.mUploadTask = new FeedbackUploadTask(uploadReq, this);
        // The current path list is passed to the task; onTaskSuccess clears mPhotoList after the
        // upload succeeds.
        this.mUploadTask.setList(this.mPhotoList);
        this.mUploadTask.setUserId(AppContext.getInstance().getAccountUserName());
        excuteTask(this.mUploadTask);
    }

    /**
     * 意见反馈
     */
    private void uploadFeedBack(){
        FeedbackReq     req = new FeedbackReq();
        req.setAccountO2ID(AppContext.getInstance().getAccountUserName());
        req.setContent(mEtFeedbackContent.getText().toString());
        // An attachment id exists only after a successful photo upload, so a text-only submit
        // leaves it unset.
        if(mAppendix!=null)
            req.setAppendix(mAppendix);
        // Keeping the task in a field lets onTaskSuccess treat a non-upload success as the
        // feedback result.
        mFeedbackTask = new FeedbackTask(req, this);
        excuteTask(mFeedbackTask);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }
}
