/*
 * Runs the real-name verification screen: the user enters a name, an ID number and a captcha, and
 * supplies three photos: ID front, ID back and a half-length photo. For each photo, the user picks
 * it from the album or takes it with the camera, then crops it, and onActivityResult uploads the
 * crop. The field id records which photo slot every later callback belongs to. Each upload's
 * returned file id is stored in a shared RealNameVerifiedReq, and the ID front and back are also
 * checked by the server. The final submit reuses that request and, after five failed attempts,
 * blocks further tries for two hours.
 */
package com.renvanix.mobilestation.view.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.event.RealNameVerifiedStateEvent;
import com.renvelia.global.network.UpdateFileReq;
import com.renvelia.global.utils.PhotoUtils;
import com.renvanix.chat.system.utils.ImageFileUtil;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.common.FileUploadBean;
import com.renvanix.mobilestation.system.common.IdentityBean;
import com.renvanix.mobilestation.system.network.request.CheckIdentityNegativeFileReq;
import com.renvanix.mobilestation.system.network.request.CheckIdentityNoReq;
import com.renvanix.mobilestation.system.network.request.CheckIdentityPositiveFileReq;
import com.renvanix.mobilestation.system.network.request.RealNameVerifiedReq;
import com.renvanix.mobilestation.system.network.response.CheckIdentityRes;
import com.renvanix.mobilestation.system.network.response.FileUploadRes;
import com.renvanix.mobilestation.system.network.response.IdentityRes;
import com.renvanix.mobilestation.system.network.response.RealNameVerifiedRes;
import com.renvanix.mobilestation.system.network.task.CheckIdentityNegativeFileTask;
import com.renvanix.mobilestation.system.network.task.CheckIdentityPositiveFileTask;
import com.renvanix.mobilestation.system.network.task.CheckIdentityTask;
import com.renvanix.mobilestation.system.network.task.FileUploadTask;
import com.renvanix.mobilestation.system.network.task.RealNameVerifiedTask;
import com.renvanix.mobilestation.system.utils.Code;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc: 实名认证
 */
public class RealNameVerifiedActivity extends BaseAppTitleActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * 身份证号码框
     */
    private EditText mIdNumber;

    /**
     * 姓名框
     */
    private EditText mRealName;

    /**
     * 人像面 图片
     */
    private ImageView mIdFrontal;

    /**
     * 人像面 完成
     */
    private ImageView mFrontalFinished;

    /**
     * 国徽面 图片
     */
    private ImageView mIdNegative;

    /**
     * 国徽面 完成
     */
    private ImageView mNegativeFinished;

    /**
     * 手持身份证半身照 图片
     */
    private ImageView mHalfLengthPhoto;

    /**
     * 手持身份证半身照 完成
     */
    private ImageView mHalfLengthPhotoFinished;

    /**
     * 下一步
     */
    private Button mNext;

    /**
     * Popup that offers album, camera and cancel; it is null whenever no popup is shown, because
     * closePopupWindow clears it.
     */
    private PopupWindow dialog;

    /**
     * 身份证正面照片
     */
    private File mFrontal;

    /**
     * 身份证反面照片
     */
    private File mNegative;

    /**
     * 个人半身照片
     */
    private File mHalfPhoto;

    /**
     * Each task is kept in a field so that onTaskSuccess and onTaskError can use match to tell
     * which request a response or error handle belongs to.
     */
    private CheckIdentityTask checkIdentityTask;

    private String positiveReason;
    private String negativeReason;
    private String uploadReason;
    private String identno;
    private String realName;

    private RealNameVerifiedTask mPersonalSaveTask;

    /**
     * Built in initData, then filled step by step: file ids arrive as uploads succeed, and the
     * name and ID number are added on submit.
     */
    private RealNameVerifiedReq mRegisterAccountReq;

    private FileUploadTask mUploadTask;

    private CheckIdentityPositiveFileTask mPositiveFileTask;

    private CheckIdentityNegativeFileTask mNegativeFileTask;

    /**
     * Crop output locations, set in startPhotoZoom for the current slot and read back when the
     * crop result (request code 3) arrives.
     */
    private Uri mFrontalUri;
    private Uri mNegativelUri;
    private Uri mHalfPhotoUri;

    /**
     * Camera output file; onSaveInstanceState keeps its path so the camera result can still find
     * it if the activity is recreated meanwhile.
     */
    private File tempFile;

    /**
     * Current photo slot: 1 is the ID front, 2 the ID back, 3 the half-length photo. The pick,
     * crop, upload and error handlers all read it, so only the most recently tapped slot is
     * tracked.
     */
    private int id = 1;

    /**
     * Crop output paths inside the app directory; onActivityResult decodes and uploads whatever
     * file the URI built from these paths points to.
     */
    private static final String FRONTAL = SystemDefine.getAppPath() + "NEGATIVE.jpg";
    private static final String NEGATIVE = SystemDefine.getAppPath() + "NEGATIVE.jpg";
    private static final String HALF_PHOTO = SystemDefine.getAppPath() + "HALF_PHOTO.jpg";

    private EditText mVerificationCode;
    private ImageView mShowCode;
    /**
     * Text of the captcha currently shown, compared against the user's input on submit.
     */
    private String realCode;

    /**
     * The failure count lives only in memory, so it restarts at 0 whenever the activity is
     * created. currTime is the time of the last failure, stored under REAL_NAME_VERIFIED_ERR_TIME,
     * so the two-hour window outlasts a restart.
     */
    private int errorCount = 0;
    private long currTime = 0;
    private String REAL_NAME_VERIFIED_ERR_TIME = "real_name_verified_err_time";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_real_name_verfied;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.text_register_real_name_verified);
        setTitleFlag(TITLE_FLAG_SHOW_BACK);
        mIdNumber = (EditText) findViewById(R.id.et_id_number);
        mRealName = (EditText) findViewById(R.id.et_real_name);
        mIdFrontal = (ImageView) findViewById(R.id.iv_id_frontal);
        mFrontalFinished = (ImageView) findViewById(R.id.iv_id_frontal_finished);
        mIdNegative = (ImageView) findViewById(R.id.iv_id_negative);
        mNegativeFinished = (ImageView) findViewById(R.id.iv_id_negative_finished);
        mHalfLengthPhoto = (ImageView) findViewById(R.id.iv_id_half_length_photo);
        mHalfLengthPhotoFinished = (ImageView) findViewById(R.id.iv_id_half_length_photo_finished);
        mNext = (Button) findViewById(R.id.btn_register_next);
        mVerificationCode = (EditText) findViewById(R.id.et_verification_code);
        mShowCode = (ImageView) findViewById(R.id.iv_showCode);
    }

    @Override
    protected void initListener() {
        mIdFrontal.setOnClickListener(this);
        mIdNegative.setOnClickListener(this);
        mHalfLengthPhoto.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The server check only runs when the ID field loses focus and is not empty; its
                // answer is handled in onTaskSuccess.
                if (!b && !TextUtils.isEmpty(mIdNumber.getText())) {

                    LogCat.d("csl", "校验身份证后台是否存在");
                    checkIdentityTask = new CheckIdentityTask(new CheckIdentityNoReq(mIdNumber.getText().toString()), RealNameVerifiedActivity.this);
                    checkIdentityTask.excute(RealNameVerifiedActivity.this);
                }
            }
        });
        mShowCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        context = this;
        mRegisterAccountReq = new RealNameVerifiedReq();
        // Draws the captcha and stores its text; every refresh in this class repeats the same
        // createBitmap-then-getCode order.
        mShowCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode();
        //获取缓存
        currTime = SPUtils.getLong(REAL_NAME_VERIFIED_ERR_TIME, 0l);
    }

    @Override
    public void onClick(View v) {
        OnDoubleClickUtil.confiltClick(v);

        switch (v.getId()) {
            case R.id.iv_id_frontal:
                // The slot is set before the popup opens, because the gallery, camera and crop
                // results all arrive later and rely on it.
                id = 1;
                modifyHeadPortrait();
                break;
            case R.id.iv_id_negative:
                id = 2;
                modifyHeadPortrait();
                break;
            case R.id.iv_id_half_length_photo:
                id = 3;
                modifyHeadPortrait();
                break;
            case R.id.btn_register_next:
                long nowTimes = System.currentTimeMillis();
                // 2 * 60 * 60 * 1000 is 7,200,000 ms. If more than two hours have passed since the
                // last failure, the count is wiped before the lockout test.
                if ((nowTimes - currTime) > 2 * 60 * 60 * 1000) {//大于2小时
                    errorCount = 0;
                }

                // After five failures, submission stops and a dialog shows the unlock time, which
                // is the last failure time plus two hours.
                if (errorCount >= 5) {

                    String msgInfo = "";
                    Date nextTime = DateUtils.str2Date(DateUtils.getNextMillon(currTime + (2 * 60 * 60 * 1000), "yyyy-MM-dd HH:mm:ss"));
                    // Picks between two tip strings by the unlock hour. For example, a last
                    // failure at 23:00 unlocks at 01:00; the hour 1 is below 2, so the _next
                    // variant is used.
                    if (nextTime.getHours() < 2) {
                        msgInfo = String.format(getString(R.string.real_name_vf_err_tip_next), DateUtils.getNextMillon((2 * 60 * 60 * 1000 + currTime), null));
                    } else {
                        msgInfo = String.format(getString(R.string.real_name_vf_err_tip), DateUtils.getNextMillon((2 * 60 * 60 * 1000 + currTime), null));
                    }
                    showMessageDialog(msgInfo, clickListener);
                    return;
                }

                // Checks run in the order name, ID number, captcha, and each failed check returns
                // before any request is built.
                String realName = mRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.toastShort(R.string.text_register_real_name_not_null);
                    return;
                }

                String idNumber = mIdNumber.getText().toString().trim();
                if (TextUtils.isEmpty(idNumber)) {
                    ToastUtils.toastShort(R.string.text_register_id_number_not_correct);
                    return;
                }
                // The input is lower-cased before an exact equals, so a match requires realCode to
                // be lower-case as well.
                String verificationCode = mVerificationCode.getText().toString().trim().toLowerCase();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.toastShort(R.string.text_register_verification_code_not_null);
                    mVerificationCode.requestFocus();
                    return;
                }
                // A wrong captcha is replaced at once, so the same image cannot simply be guessed
                // again.
                if (!verificationCode.equals(realCode)) {
                    ToastUtils.toastShort(R.string.text_register_verification_code_failure);
                    // 重新生成
                    mShowCode.setImageBitmap(Code.getInstance().createBitmap());
                    realCode = Code.getInstance().getCode();
                    mVerificationCode.requestFocus();
                    return;
                }
                // Any file ids were already copied in by earlier upload successes; a slot whose
                // upload never succeeded is sent without its id.
                mRegisterAccountReq.setIdentno(idNumber);
                mRegisterAccountReq.setRealName(realName);
                mPersonalSaveTask = new RealNameVerifiedTask(mRegisterAccountReq, this);
                excuteTask(mPersonalSaveTask);
                break;
            case R.id.btn_select_from_album:
                gallery();
                break;
            case R.id.btn_take_picture:
                camera();
                break;
            case R.id.btn_cancel:
                closePopupWindow();
                break;
            case R.id.blank_view:
                closePopupWindow();
                break;
            case R.id.iv_showCode:
                mShowCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode();
                mVerificationCode.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    public void onTaskSuccess(BaseResponse response) {

        // Responses that arrive while the screen is closing are dropped without touching views.
        if (isFinishing()) return;

        if (checkIdentityTask != null && checkIdentityTask.match(response)) {
            LogCat.d("cls", "身份证号码不存在可以正常使用");
            // A false state means the ID number is already registered, so the field is cleared and
            // the user is warned.
            if (!((CheckIdentityRes) response).getData().isState()) {
                ToastUtils.toastLong(getString(R.string.identity_is_exist));
                mIdNumber.setText("");
            }
        } else if (mPositiveFileTask != null && mPositiveFileTask.match(response)) {
            // Keeps the identity values returned by the front-side check, and an empty
            // positiveReason marks that check as passed.
            IdentityBean bean = ((IdentityRes) response).getData();
            identno = bean.getIdentno();
            realName = bean.getRealName();
            positiveReason = "";
        } else if (mNegativeFileTask != null && mNegativeFileTask.match(response)) {
            negativeReason = "";
        } else if (mPersonalSaveTask != null && mPersonalSaveTask.match(response)) {

            RealNameVerifiedRes res = (RealNameVerifiedRes) response;
            // On success, posts the state event, saves the name, returns RESULT_OK and closes. On
            // failure, refreshes the captcha, counts one error and stores the failure time.
            if (res.getData().getState()) {
                EventBus.getDefault().post(new RealNameVerifiedStateEvent(1));
                //保存姓名
                AppContext.getInstance().saveRealName(mRealName.getText().toString());
                ToastUtils.toastLong("实名注册成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                mShowCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode();
                mVerificationCode.setText("");
                ToastUtils.toastLong(res.getData().getMessage());
                errorCount += 1;
                currTime = System.currentTimeMillis();
                /**保存时间到缓存**/
                SPUtils.putLong(REAL_NAME_VERIFIED_ERR_TIME, currTime);
            }

        } else if (mUploadTask != null) {
            // Reached by any response not matched above once an upload has started. The slot in id
            // decides where the returned file id goes and which server check follows.
            uploadReason = "";
            FileUploadRes fileUploadRes = (FileUploadRes) response;
            FileUploadBean fileUploadBean = fileUploadRes.getdata();
            if (id == 1) {
                CheckIdentityPositiveFileReq positiveFileReq = new CheckIdentityPositiveFileReq();
                // The area is the first two characters of the upper-cased account name; for
                // example, "gd123" gives "GD". A name shorter than two characters throws
                // StringIndexOutOfBoundsException.
                String city = AppContext.getInstance().getAccountUserName().toUpperCase().substring(0, 2);
                positiveFileReq.setArea(city);
                positiveFileReq.setIdentityPositiveFileId(fileUploadBean.getData());
                // The file id goes into the final request before the front-side check answers.
                mRegisterAccountReq.setIdentityPositiveFileId(fileUploadBean.getData());
                mPositiveFileTask = new CheckIdentityPositiveFileTask(positiveFileReq, this);
                excuteTask(mPositiveFileTask);
            } else if (id == 2) {
                CheckIdentityNegativeFileReq negativeFileReq = new CheckIdentityNegativeFileReq();
                String city = AppContext.getInstance().getAccountUserName().toUpperCase().substring(0, 2);
                negativeFileReq.setArea(city);
                negativeFileReq.setIdentityNegativeFileId(fileUploadBean.getData());
                mRegisterAccountReq.setIdentityNegativeFileId(fileUploadBean.getData());
                mNegativeFileTask = new CheckIdentityNegativeFileTask(negativeFileReq, this);
                excuteTask(mNegativeFileTask);
            } else {
                // The half-length photo gets no server check; its file id is only recorded.
                mRegisterAccountReq.setIdentityHalfFileId(fileUploadBean.getData());
            }
        }
        super.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long handler, int errorCode, String errorStr) {
        super.onTaskError(handler, errorCode, errorStr);

        // An error handle that matches a task stores that slot's re-upload prompt; an upload error
        // picks the prompt from id.
        if (mPositiveFileTask != null && mPositiveFileTask.match(handler)) {
            positiveReason = getString(R.string.text_register_again_upload_id_frontal);
        } else if (mNegativeFileTask != null && mNegativeFileTask.match(handler)) {
            negativeReason = getString(R.string.text_register_again_upload_id_negative);
        } else if (mUploadTask != null && mUploadTask.match(handler)) {
            uploadReason = id == 1 ? getString(R.string.text_register_again_upload_id_frontal) : id == 2 ? getString(R.string.text_register_again_upload_id_negative) : getString(R.string.text_register_again_upload_id_half_length_photo);
        }
    }

    /**
     * @Desc: 弹出选择图片方式的窗口, 已显示时关闭
     */
    private void modifyHeadPortrait() {
        // Tapping a photo while the popup is open closes it instead of stacking a second one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return;
        }
        View layout = View.inflate(this, R.layout.popupwindow_modify_head_portrait, null);
        // The blank area and all three buttons route back to onClick, where their ids are handled.
        layout.findViewById(R.id.blank_view).setOnClickListener(this);
        Button selectFromAlbum = (Button) layout.findViewById(R.id.btn_select_from_album);
        Button takePicture = (Button) layout.findViewById(R.id.btn_take_picture);
        Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
        selectFromAlbum.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        cancel.setOnClickListener(this);
        showNewDialog(layout);
    }

    /**
     * @param childView 弹窗内容
     */
    private void showNewDialog(View childView) {
        dialog = new PopupWindow(this);
        dialog.setOutsideTouchable(true);
        dialog.setFocusable(true);
        dialog.setTouchable(true);
        dialog.setContentView(childView);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setBackgroundDrawable(new BitmapDrawable());
        dialog.setAnimationStyle(android.R.style.Animation_Dialog);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity window to 0.6 while the popup shows; closePopupWindow sets it back to
        // 1.
        layoutParams.alpha = 0.6f;
        getWindow().setAttributes(layoutParams);

        // The screen position of the root layout is passed as the offsets for a bottom-gravity
        // popup.
        int[] location = new int[2];
        View background = findViewById(R.id.ll_real_name_verified);
        background.getLocationOnScreen(location);
        // With this listener, closing by an outside touch also goes through closePopupWindow and
        // so restores the window alpha.
        dialog.setOnDismissListener(this);
        dialog.showAtLocation(background, Gravity.BOTTOM, location[0], location[1]);
    }

    /**
     * 关闭PopupWindow
     */
    private void closePopupWindow() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.alpha = 1f;
            getWindow().setAttributes(wl);
        }
    }

    @Override
    public void onDismiss() {
        closePopupWindow();
    }

    /**
     * 从相册选择
     */
    public void gallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
        intentFromGallery.setType("image/*"); // 设置文件类型
        // Request code 1 is handled in onActivityResult, which passes the chosen image to
        // cropping.
        startActivityForResult(intentFromGallery, 1);
        closePopupWindow();
    }

    /**
     * 调用拍照
     */
    public void camera() {

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes into DCIM on external storage. The pattern uses 12-hour hh, so shots
        // twelve hours apart get the same name, and any existing file with that name is deleted
        // first.
        File phoneDir = Environment.getExternalStorageDirectory();
        File tempDiscussDir = new File(phoneDir, "/DCIM");
        tempDiscussDir.mkdirs();
        String path = phoneDir.toString() + "/DCIM";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
        tempFile = new File(path, sdf.format(new Date()) + ".jpg");
        if (tempFile.isFile()) {
            tempFile.delete();
        }
        // The camera app writes to this URI, and request code 2 is handled in onActivityResult.
        Uri capureUri = PhotoUtils.getUriForFile(this, tempFile);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, capureUri);
        startActivityForResult(intentFromCapture, 2);
        closePopupWindow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file path so a recreated activity can still crop the photo.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the slot keeps its earlier image and file id.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // The gallery result carries its URI in data, which goes straight to cropping.
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:
                // The camera result has no usable data; the photo is found through tempFile,
                // converted to a content URI.
                Uri uri = PhotoUtils.getImageContentUri(this, tempFile);
                startPhotoZoom(uri);
                break;
            case 3:
                if (data != null) {
                    // The crop output is read from files under the app path, so nothing is
                    // uploaded while SD storage is unavailable.
                    if (!ImageFileUtil.isCanUseSD()) {
                        ToastUtils.toastShort("SD卡不可用！");
                    } else {
                        UpdateFileReq updateFileReq = new UpdateFileReq();
                        // The file type sent is the slot number as text: "1", "2" or "3".
                        updateFileReq.setFileType(String.valueOf(id));
                        if (id == 1) {
                            // For the current slot, the crop file is decoded as a preview sized
                            // 180 by 97.5 dp, marked finished, and attached to the upload, whose
                            // result arrives in onTaskSuccess.
                            mFrontal = new File(mFrontalUri.getPath());
                            mIdFrontal.setImageBitmap(PhotoUtils.decodeBitmapFromFile(mFrontalUri.getPath(),
                                    DisplayUtils.dip2px(context, 180), DisplayUtils.dip2px(context, 97.5f)));
                            mFrontalFinished.setImageResource(R.drawable.register_upload_finished);
                            updateFileReq.setMultipartFile(mFrontal);
                        } else if (id == 2) {
                            mNegative = new File(mNegativelUri.getPath());
                            mIdNegative.setImageBitmap(PhotoUtils.decodeBitmapFromFile(mNegativelUri.getPath(),
                                    DisplayUtils.dip2px(context, 180), DisplayUtils.dip2px(context, 97.5f)));
                            mNegativeFinished.setImageResource(R.drawable.register_upload_finished);
                            updateFileReq.setMultipartFile(mNegative);
                        } else {
                            mHalfPhoto = new File(mHalfPhotoUri.getPath());
                            mHalfLengthPhoto.setImageBitmap(PhotoUtils.decodeBitmapFromFile(mHalfPhotoUri.getPath(),
                                    DisplayUtils.dip2px(context, 180), DisplayUtils.dip2px(context, 97.5f)));
                            mHalfLengthPhotoFinished.setImageResource(R.drawable.register_upload_finished);
                            updateFileReq.setMultipartFile(mHalfPhoto);
                        }
                        mUploadTask = new FileUploadTask(updateFileReq, this);
                        excuteTask(mUploadTask);
                    }
                }
                // The camera temp file is deleted after every crop result, whether or not the crop
                // returned data.
                try {
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Request code 3 brings the cropped image back to onActivityResult, with its output
        // location chosen by the current slot.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        if (id == 1) {
            mFrontalUri = Uri.fromFile(new File(FRONTAL));
        } else if (id == 2) {
            mNegativelUri = Uri.fromFile(new File(NEGATIVE));
        } else {
            mHalfPhotoUri = Uri.fromFile(new File(HALF_PHOTO));
        }
        // The output URI is picked by slot, matching the field that case 3 later reads for the
        // same id.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, id == 1 ? mFrontalUri : id == 2 ? mNegativelUri : mHalfPhotoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }


    /**
     * Listener for the lockout dialog; it only dismisses the dialog.
     */
    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
}
