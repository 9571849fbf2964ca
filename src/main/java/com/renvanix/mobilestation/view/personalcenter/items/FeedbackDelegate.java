/*
 * Collects a feedback message of up to 200 characters and up to four photos, then submits it
 * through two network tasks. Photos come from a multi-image picker or the camera. Both are
 * launched on the host activity with request codes 1 and 2, and the results come back through
 * onItemDelegateResult. Each photo is stored twice: as an adapter item in mFeedbackPhotoItems and
 * as a file path in mPhotoList, and the two lists are kept in step. On submit, photos are uploaded
 * first when there are any. The attachment id from that upload is then added to the text request,
 * and a successful text submission clears the form.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppActivity;
import com.renvelia.global.utils.PhotoUtils;
import com.renvelia.global.widget.PhotoAdapter;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.FeedbackReq;
import com.renvanix.mobilestation.system.network.request.FeedbackUploadReq;
import com.renvanix.mobilestation.system.network.response.FeedbackUploadRes;
import com.renvanix.mobilestation.system.network.task.FeedbackTask;
import com.renvanix.mobilestation.system.network.task.FeedbackUploadTask;
import com.renvanix.mobilestation.view.main.MainActivity;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemDelegateResultListener;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.nereo.imagechoose.MultiImageSelectorActivity;

/**
 * 意见反馈
 */
public class FeedbackDelegate extends BaseItemDelegate implements View.OnClickListener, OnItemDelegateResultListener {

    // 最大文本长度
    private static final int sMaxFeedbackTextNum = 200;
    /**
     * Largest number of photo items the grid holds; once this many photos are present the
     * add-photo placeholder is removed.
     */
    private static final int sMaxCount = 4;
    /**
     * Upper bound passed to the image picker, which is asked for this minus the photos already
     * chosen.
     */
    private static final int sMaxPhotoSize = 4;
    // 反馈内容
    private EditText mEtFeedbackContent;
    // 文本长度限制
    private TextView mTvFeedbackLimit;
    // 图片最大限制
    private TextView mTvPhotoLimit;
    private RecyclerView mRvFeedbackPhotos;
    private Button mBtnSubmit;

    private PhotoAdapter mPhotoAdapter;
    /**
     * Photo items (type 1) followed by one add-photo placeholder (type 2) at the end while fewer
     * than sMaxCount photos are present.
     */
    private List<PhotoAdapter.PhotoItem> mFeedbackPhotoItems;
    /**
     * Camera output file chosen in camera() and read back when request code 2 returns, so it must
     * stay set between those two calls.
     */
    private File mTempFile;
    /**
     * Attachment id returned by the upload; cleared with the photos once the feedback is sent.
     */
    private String mAppendix;
    private BottomSheetDialog mPhotoDialog;
    /**
     * Local paths of the chosen photos, in the same order as the photo items; this is the list the
     * upload task sends.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * Kept so onTaskSuccess can tell an upload response from a feedback response by calling match.
     */
    private FeedbackUploadTask mUploadTask;
    private FeedbackTask mFeedbackTask;

    /**
     * The constructor casts the host to MainActivity to register for activity results, so this
     * delegate works only inside that activity. initListener and initData use the views found in
     * initDelegate, so they run after the super call.
     */
    public FeedbackDelegate(BaseAppActivity context, ViewGroup parent) {
        super(context, parent);

        initListener();
        initData();
        ((MainActivity) mBaseActivity).addOnItemDelegateResultListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_feedback;
    }

    @Override
    protected void initDelegate() {

        mEtFeedbackContent = (EditText) getRootView().findViewById(R.id.et_feedback_content);
        mTvFeedbackLimit = (TextView) getRootView().findViewById(R.id.tv_feedback_limit);
        mTvPhotoLimit = (TextView) getRootView().findViewById(R.id.tv_tv_feedback_photo_limit);
        mRvFeedbackPhotos = (RecyclerView) getRootView().findViewById(R.id.rv_feedback_photos);
        mBtnSubmit = (Button) getRootView().findViewById(R.id.btn_submit);
        mFeedbackPhotoItems = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(getContext(), mFeedbackPhotoItems);
        // 设置图片列表
        GridLayoutManager glm = new GridLayoutManager(getContext(), 4);
        // Spacing of 2 dp converted to pixels, for example 6 px at density 3.0.
        SpacingDecoration spacingDecoration = new SpacingDecoration((int) (2 * AppContext.getInstance().getContext().getResources().getDisplayMetrics().density), 0, false);
        mRvFeedbackPhotos.setLayoutManager(glm);
        mRvFeedbackPhotos.addItemDecoration(spacingDecoration);
        mRvFeedbackPhotos.setAdapter(mPhotoAdapter);

        // 拍照对话框
        mPhotoDialog = new BottomSheetDialog(mBaseActivity);
        View layoutSheetPhoto = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_take_photo, null);
        mPhotoDialog.setContentView(layoutSheetPhoto);
        Button btnSelectFromAlbum = (Button) layoutSheetPhoto.getRootView().findViewById(R.id.btn_select_from_album);
        Button btnTakePicture = (Button) layoutSheetPhoto.getRootView().findViewById(R.id.btn_take_picture);
        Button btnCancel = (Button) layoutSheetPhoto.getRootView().findViewById(R.id.btn_cancel);
        btnSelectFromAlbum.setOnClickListener(this);
        btnTakePicture.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onItemOpen() {

    }

    @Override
    public void onItemClose() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Empty text only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(mEtFeedbackContent.getText().toString())) {
                    ToastUtils.toastShort(R.string.text_feedback_content);
                } else {
                    // With photos, the text request is not sent here; onTaskSuccess sends it after
                    // the upload returns an attachment id.
                    if (mPhotoList.size() > 0) {
                        uploadFiles();
                    } else {
                        uploadFeedBack();
                    }
                }
                break;
            case R.id.btn_select_from_album:
                gallery();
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

    @Override
    public void onItemDelegateResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker or camera adds nothing, including a half-written camera file.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1 && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            Iterator<String> iter = pathList.iterator();
            while (iter.hasNext()) {
                addUri(Uri.parse("file://" + iter.next()));
            }

        } else if (requestCode == 2) {
            // Request code 2 comes from camera(); the picture was written to mTempFile, so no
            // intent data is needed.
            Uri data_ = Uri.fromFile(mTempFile);
            addUri(data_);
        }
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        super.onTaskSuccess(response);

        // Upload finished: the attachment id is stored and the path list is emptied before the
        // text request is chained.
        if (mUploadTask != null && mUploadTask.match(response)) {
            FeedbackUploadRes fur = (FeedbackUploadRes) response;
            mAppendix = fur.getObject().getAttachmentId();
            mPhotoList.clear();
            uploadFeedBack();
        } else {
            // Any other response is treated as the feedback reply once a feedback task exists, and
            // the form is reset.
            if (mFeedbackTask != null) {
                ToastUtils.toastLong("提交成功");
                mEtFeedbackContent.setText("");
                clearPhotoItems();
            }
        }
    }

    private void initListener() {
        // Caps the text at sMaxFeedbackTextNum by cutting the overflow from the end of the text
        // just inserted, and keeps the counter label in step.
        mEtFeedbackContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int start;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remembers the inserted run and where it starts, because afterTextChanged
                // receives only the whole text.
                temp = s.subSequence(start, start + count);
                this.start = start;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int length = s.length();
                if (length > sMaxFeedbackTextNum) {
                    // Example: 195 characters with 10 pasted at index 50 gives length 205. The
                    // delete range is 55 to 60, so the last 5 pasted characters are dropped and
                    // 200 remain.
                    s.delete(start + temp.length() - (length - sMaxFeedbackTextNum), start + temp.length());
                    // Setting the text fires the watcher again, but the length is then 200 and
                    // takes the else branch.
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
                // Reaching 3 after a removal means the count just dropped from the maximum, when
                // no placeholder was present, so one is added back.
                if (getFeedbackPhotoCount() == 3) {
                    addTakePhotoItem();
                }

                // Rebuilds the path list from the remaining photo items so the removed photo is
                // not uploaded.
                mPhotoList.clear();
                for (PhotoAdapter.PhotoItem pi : mFeedbackPhotoItems) {
                    if (pi.getType() != 2) {
                        mPhotoList.add(getPhotoFullFileName(pi.getUri()));
                    }
                }
            }
        });

        mPhotoAdapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                PhotoAdapter.PhotoItem pi = mFeedbackPhotoItems.get(position);
                // The placeholder opens the album or camera sheet; a real photo opens in an
                // external image viewer.
                if (pi.getType() == 2) {
                    mPhotoDialog.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = pi.getUri();
                    // A file: Uri is converted by PhotoUtils.getUriForFile, and read permission is
                    // granted so the viewer app can open it.
                    if ("file".equals(uri.getScheme())) {
                        uri = PhotoUtils.getUriForFile(getContext(), new File(uri.getPath()));
                    }
                    intent.setDataAndType(uri, "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }

            }
        });

        mBtnSubmit.setOnClickListener(this);
    }

    private void initData() {
        // 初始化文本和其他数据
        setFeedbackLimit(0);
        setPhotoLimit(0);

        // 添加拍照Item
        addTakePhotoItem();
    }

    /**
     * 添加拍照Item
     */
    private void addTakePhotoItem() {
        PhotoAdapter.PhotoItem pi = new PhotoAdapter.PhotoItem(2);
        pi.setDrawableRes(R.drawable.icon_photo);
        mFeedbackPhotoItems.add(pi);

        mPhotoAdapter.notifyDataSetChanged();
    }


    /**
     * 添加照片Item
     */
    private void addPhotoItem(PhotoAdapter.PhotoItem photoItem) {
        // Inserts just before the placeholder. Example: with 3 photos plus placeholder, the new
        // photo goes to index 3. The count becomes 4, so index 4, the placeholder, is removed.
        mFeedbackPhotoItems.add(getFeedbackPhotoCount(), photoItem);

        if (getFeedbackPhotoCount() == sMaxCount) {
            mFeedbackPhotoItems.remove(sMaxCount);
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts only photo items, skipping the type 2 placeholder; returns 0 for a null or empty
     * list.
     */
    private int getFeedbackPhotoCount() {
        int count = 0;
        if (mFeedbackPhotoItems != null && mFeedbackPhotoItems.size() != 0) {
            for (PhotoAdapter.PhotoItem pi : mFeedbackPhotoItems) {
                if (pi.getType() != 2) {
                    count++;
                }
            }
        }
        return count;
    }

    private void addUri(Uri uri) {
        if (uri == null) {
            return;
        }

        // The path is added alongside the item so the upload list matches the grid.
        mPhotoList.add(getPhotoFullFileName(uri));
        PhotoAdapter.PhotoItem pi = new PhotoAdapter.PhotoItem(1);
        pi.setUri(uri);

        addPhotoItem(pi);
        setPhotoLimit(getFeedbackPhotoCount());
        mPhotoAdapter.notifyDataSetChanged();
    }

    private int getPhotoTotalCount() {
        int count = 0;
        if (mFeedbackPhotoItems != null && mFeedbackPhotoItems.size() != 0) {
            for (PhotoAdapter.PhotoItem pi : mFeedbackPhotoItems) {
                if (pi.getType() != 2) {
                    count++;
                }
            }
        }
        return count;
    }

    private void setFeedbackLimit(int limit) {
        mTvFeedbackLimit.setText(getContext().getString(R.string.text_feedback_length_limit, limit));
    }

    private void setPhotoLimit(int current) {
        mTvPhotoLimit.setText(getContext().getString(R.string.text_feedback_picture_limit, current));
    }

    /**
     * 清空照片Item
     */
    private void clearPhotoItems() {
        // Also resets the attachment id so the next submission does not reuse the previous upload.
        mFeedbackPhotoItems.clear();
        mAppendix = null;
        setPhotoLimit(0);
        addTakePhotoItem();
    }

    private void gallery() {
        // 启动相册
        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("show_text", false);
        // Example: with 1 photo already added, the picker allows 3 more.
        intent.putExtra("max_select_count", sMaxPhotoSize - getPhotoTotalCount());
        intent.putExtra("select_count_mode", 1);
        mBaseActivity.startActivityForResult(intent, 1);
    }

    private void camera() {
        // 启动相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to a timestamped .jpg in the DCIM folder of external storage,
        // created if absent.
        File dir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(dir, "/DCIM");
        cameraFolder.mkdirs();

        // 以时间命名图片文件
        String dir1 = dir.toString() + "/DCIM";
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
        String date = sDateFormat.format(new Date());
        mTempFile = new File(dir1, date + ".jpg");
        // Removes an older file of the same name so the camera writes a fresh one.
        if (mTempFile.exists() && mTempFile.isFile()) {
            mTempFile.delete();
        }

        // The camera gets a Uri from PhotoUtils.getUriForFile for mTempFile, and
        // onItemDelegateResult reads the same file back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(getContext(), mTempFile));
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        mBaseActivity.startActivityForResult(intent, 2);
    }

    /**
     * 获得绝对路径
     */
    private String getPhotoFullFileName(Uri uri) {
        String path = null;
        if (uri == null) {
            return path;
        }

        String uriS = uri.toString();
        if (uriS.startsWith("file://")) {
            path = uriS.substring(7);
        } else {
            // Other Uris are resolved through the MediaStore DATA column; the result is null when
            // no row is found.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = mBaseActivity.getContentResolver().query(uri, proj, null, null, null);
            if (actualimagecursor != null) {
                int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                if (actualimagecursor.moveToFirst()) {
                    path = actualimagecursor.getString(actual_image_column_index);
                    actualimagecursor.close();
                }
            }
        }

        return path;
    }

    /**
     * Sends every path in mPhotoList with the account user name; its response is handled in
     * onTaskSuccess.
     */
    private void uploadFiles() {
        FeedbackUploadReq fur = new FeedbackUploadReq();
        fur.setUserId(AppContext.getInstance().getAccountUserName());
        mUploadTask = new FeedbackUploadTask(fur, this);
        mUploadTask.setList(mPhotoList);
        mUploadTask.setUserId(AppContext.getInstance().getAccountUserName());
        mBaseActivity.excuteTask(mUploadTask);
    }

    private void uploadFeedBack() {
        FeedbackReq fr = new FeedbackReq();
        fr.setAccountO2ID(AppContext.getInstance().getAccountUserName());
        fr.setContent(mEtFeedbackContent.getText().toString());
        // The attachment id is set only when a photo upload preceded this request.
        if (mAppendix != null) {
            fr.setAppendix(mAppendix);
        }

        mFeedbackTask = new FeedbackTask(fr, this);
        mBaseActivity.excuteTask(mFeedbackTask);
    }
}
