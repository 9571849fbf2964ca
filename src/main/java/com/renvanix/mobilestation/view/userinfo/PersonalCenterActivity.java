/*
 * Shows the signed-in user's profile from AppContext's user bean and lets the user replace the
 * avatar. Tapping the head row opens a bottom PopupWindow and dims the window. Picking album or
 * camera starts request 1 or 2, and the resulting image URI goes to a crop activity (request 3)
 * that returns a 250x250 bitmap. That bitmap is written to avatar.jpg under the app path and
 * uploaded with ChangeAvatarTask. On a matching success response the new image URL is stored in
 * the user bean, the view is refreshed and a ChangeHeadPhotoEvent is posted.
 */
package com.renvanix.mobilestation.view.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.ResponseCode;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.event.ChangeHeadPhotoEvent;
import com.renvelia.global.utils.PhotoUtils;
import com.renvanix.chat.system.utils.ImageFileUtil;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.network.request.ChangeAvatarReq;
import com.renvanix.mobilestation.system.network.response.ChangeAvatarRes;
import com.renvanix.mobilestation.system.network.task.ChangeAvatarTask;
import com.renvanix.mobilestation.system.widget.RoundAngleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心界面
 */
public class PersonalCenterActivity extends BaseAppTitleActivity implements View.OnClickListener,PopupWindow.OnDismissListener{
	private View headPortrait;
	private View modifyPassword;
	private RoundAngleImageView mHeadPortrait;
	private TextView mRealName;
	private TextView mPhone;
	private TextView mAccount;
	private TextView mRegion;
	private View region;
	/**
	 * Null whenever no popup is open; it is also the signal that the window dimming must be
	 * undone.
	 */
	private PopupWindow dialog;
	/**
	 * Camera output target, set by camera() and read back when request 2 returns; it survives
	 * activity recreation through the instance-state methods below.
	 */
	private File tempFile;

	/**
	 * Last upload submitted; onTaskSuccess uses it to ignore responses belonging to other tasks.
	 */
	private ChangeAvatarTask mTask;

	@Override
	protected int getLayoutResId() {
		// The feature is requested here because window features must be requested before content
		// is set, and the constant only exists from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
		}
		return R.layout.activity_personal_center;
	}

	@Override
	protected void initView() {
		setTitleText(R.string.text_my_data);
		setTitleFlag(TITLE_FLAG_SHOW_BACK);
		headPortrait = this.findViewById(R.id.ll_head_portrait);
		headPortrait.setOnClickListener(this);
		modifyPassword = this.findViewById(R.id.ll_modify_password);
		region = findViewById(R.id.ll_region);
		modifyPassword.setOnClickListener(this);

		mHeadPortrait = (RoundAngleImageView) this.findViewById(R.id.img_header);
		mRealName = (TextView) findViewById(R.id.tv_realName);
		mPhone = (TextView) findViewById(R.id.tv_phone);
		mAccount = (TextView) findViewById(R.id.tv_account);

		mRegion = (TextView) this.findViewById(R.id.tv_region);
	}
	@Override
	protected void initData() {
		Glide.with(this).load(AppContext.getInstance().getUserBean().getUserImg())
				.error(R.drawable.icon_header_default).into(mHeadPortrait);
		mRealName.setText(AppContext.getInstance().getUserBean().getRealName());
		mPhone.setText(AppContext.getInstance().getUserBean().getTelephone());
		// A personal user, which is also the default when the type preference is missing, sees the
		// login name; any other type sees the company account name.
		mAccount.setText((SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue())
				?AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().
				getCompanyInfoList().getCompanyAccountName());
		// The region row is revealed only for a non-empty address, and its text is the address
		// directly followed by the detail address with no separator, e.g. "A" and "B" give "AB".
		if(!TextUtils.isEmpty(AppContext.getInstance().getUserBean().getAddress())){
			region.setVisibility(View.VISIBLE);
			mRegion.setText(new StringBuilder(AppContext.getInstance().getUserBean().getAddress())
					.append(AppContext.getInstance().getUserBean().getDetailAdd()));
		}
	}


	@Override
	protected void initListener() {
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// One listener serves both the activity rows and the popup's views, because
		// modifyHeadPortrait registers this activity on the popup buttons and blank area.
		switch (v.getId()) {
		case R.id.ll_head_portrait:	//更改头像
			modifyHeadPortrait();
			break;
		case R.id.ll_modify_password:	//修改密码
			startActivity(new Intent(PersonalCenterActivity.this,ModifyPasswordActivity.class));
			break;
		//相册
		case R.id.btn_select_from_album:
			gallery();
			break;	
		//拍照
		case R.id.btn_take_picture:
			camera();
			break;
		case R.id.btn_cancel:
		case R.id.blank_view:
			closePopupWindow();
			break;
		default:
			break;
		}
	}

	//修改头像
	private void modifyHeadPortrait(){
		// A second tap on the head row while the popup is open closes it instead of opening
		// another; the dismiss listener restores the window alpha.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}else{
			View v = View.inflate(PersonalCenterActivity.this, R.layout.popupwindow_modify_head_portrait, null);
			//点击空白处PopupWindow消失
			v.findViewById(R.id.blank_view).setOnClickListener(this);
			Button selectFromAlum = (Button) v.findViewById(R.id.btn_select_from_album);//相册
			Button takePicture = (Button) v.findViewById(R.id.btn_take_picture);//拍照
			Button cancel = (Button) v.findViewById(R.id.btn_cancel);//取消
			selectFromAlum.setOnClickListener(this);
			takePicture.setOnClickListener(this);
			cancel.setOnClickListener(this);
			//新建一个dialog
			showNewDialog(v);
		}
	}
	private void showNewDialog(View v) {
		//生成新的dialog
		dialog = new PopupWindow(PersonalCenterActivity.this);
		dialog.setOutsideTouchable(true);
		dialog.setFocusable(true);
		dialog.setTouchable(true);
		dialog.setContentView(v);
		dialog.setWidth(LayoutParams.MATCH_PARENT);//fill_parent
		dialog.setBackgroundDrawable(new BitmapDrawable());//设置背景，点击外部可关闭
		dialog.setAnimationStyle(android.R.style.Animation_Dialog);
		dialog.setHeight(LayoutParams.WRAP_CONTENT);
		// Dims the whole activity to 60% opacity while the popup shows; closePopupWindow sets it
		// back to 1.0.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
		int[] location = new int[2]; 
		View vv = findViewById(R.id.ll_personal_center);	
		vv.getLocationOnScreen(location); //获取view 的左上角的坐标，放入int[] 数组中
		dialog.setOnDismissListener(this);
		// Anchored to the page's root layout at the bottom, using that view's screen coordinates
		// as offsets.
		dialog.showAtLocation(vv,Gravity.BOTTOM, location[0],location[1]);
	}
	//关闭PopupWindow
	private void closePopupWindow(){
		// Button clicks and the dismiss listener both route here, so the null check makes a call
		// after the popup is already cleared do nothing.
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
	       	WindowManager.LayoutParams lp = getWindow().getAttributes();
	       	lp.alpha = 1.0f;
	       	getWindow().setAttributes(lp);
		}
	}
	//PopupWindow消失监听器
	@Override
	public void onDismiss() {
		closePopupWindow();
	}


	//相册
	public void gallery() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The popup is closed only after the picker has been launched; the chosen image comes back
		// in onActivityResult under request 1.
		startActivityForResult(intent, 1);
		closePopupWindow();
	}
	//拍照
	public void camera() {
		// 启动手机相机应用程序
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		File sdDir = Environment.getExternalStorageDirectory();// 目录  
		// The photo goes into DCIM under external storage, and the directory is created first so
		// the camera can write there.
		File file = new File(sdDir, "/DCIM");
		file.mkdirs();
		String path = sdDir.toString()+"/DCIM";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.SIMPLIFIED_CHINESE);
		tempFile = new File(path, sdf.format(new Date())+ ".jpg");
		// A file with the same timestamp name is removed so the camera writes a fresh image.
		if(tempFile.isFile()){  
	        tempFile.delete();  
	    }  
		// Passing an output URI makes the camera write the full image to tempFile rather than
		// return it in the result intent.
		camera.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(PersonalCenterActivity.this, tempFile));
		startActivityForResult(camera, 2);
		closePopupWindow();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
		// Any cancelled or failed result, including a cancelled crop, stops here, so nothing is
		// uploaded.
		if (resultCode != Activity.RESULT_OK) {
			return;
		} 
		Uri uri = null;
		// Requests 1 and 2 only produce a source URI and fall through to cropping; request 3
		// handles the upload and returns.
		switch (requestCode) {
		// 获取图库图片
		case 1:
			if (data == null) {
				return;
			}
			uri = data.getData();
			break;
		case 2:	
			// Relies on tempFile still being set, which is why it is saved and restored across
			// recreation.
			uri = PhotoUtils.getImageContentUri(PersonalCenterActivity.this,tempFile);
			break;
			
		case 3:
			if (data != null) {
                // Because the crop was started with return-data true, the cropped bitmap arrives
                // in the "data" extra.
                Bitmap photo = data.getParcelableExtra("data");
                if(ImageFileUtil.isCanUseSD()){
                	// The same avatar.jpg is overwritten on each change, and onTaskSuccess decodes
                	// it from this path.
                	ImageFileUtil.writeBitmapJpgToSD(SystemDefine.getAppPath() + "avatar.jpg", photo, true);
                	final File file = new File(SystemDefine.getAppPath() + "avatar.jpg");
                    ChangeAvatarReq req = new ChangeAvatarReq();
                    req.setAccountId(String.valueOf(AppContext.getInstance().getAccountId()));
                    req.setMultipartFile(file);
                    mTask = new ChangeAvatarTask(req,PersonalCenterActivity.this);
                    excuteTask(mTask);
                }else{
                    ToastUtils.toastShort("SD卡不可用！");
                }
			}
			// The camera temp file is removed once cropping has returned, whether or not the
			// upload started.
			try {
				if (tempFile != null) {
					tempFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		default:
			return;
		}
		// Crops to a 1:1 aspect with a 250x250 output and returns under request 3.
		startPhotoZoom(uri,1,1,250,250);
		
	}

	/**
	 * 
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri,int inputX, int inputY,int outputX,int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 设置裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX",inputX);
		intent.putExtra("aspectY",inputY);
		intent.putExtra("outputX",outputX);
		intent.putExtra("outputY",outputY);
		intent.putExtra("scale",true);		// 黑边
		// return-data asks for the bitmap in the result intent, which request 3 reads instead of a
		// file.
		intent.putExtra("return-data", true);
		intent	.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());	// 格式
		intent.putExtra("noFaceDetection", true);	// 关闭人脸识别
		startActivityForResult(intent, 3);

	}

	@Override
	public void onTaskSuccess(BaseResponse response) {
		// Responses that arrive after the activity has begun finishing are dropped before any view
		// is touched.
		if(isFinishing()) return;
		// Only the response belonging to this activity's upload task is handled here; other
		// responses go straight to the base class.
		if(mTask != null && mTask.match(response)){
            ChangeAvatarRes res = (ChangeAvatarRes) response;
            if(res.getRetCode() == ResponseCode.RESPONSE_CODE_SUCCESS){
                // The returned data is stored as the user's image URL, so later screens reading
                // the user bean see the new avatar.
                AppContext.getInstance().getUserBean().setUserImg(res.getData());

				Glide.with(this).load(AppContext.getInstance().getUserBean().getUserImg())
						.error(R.drawable.icon_header_default).into(mHeadPortrait);

                // Also shows the locally saved avatar.jpg directly, so the header reflects the
                // cropped image at once.
                mHeadPortrait.setImageBitmap(BitmapFactory.decodeFile(SystemDefine.getAppPath() + "avatar.jpg"));

                //通知其他页面更换头像
                EventBus.getDefault().post(new ChangeHeadPhotoEvent());

            }
        }
		// The base class still receives every response, matched or not.
		super.onTaskSuccess(response);
	}

	@Override
	public void onTaskError(long taskId, int code, String message) {
		if(isFinishing()) return;
		// Errors after finishing are dropped; otherwise the base class handles them.
		super.onTaskError(taskId, code, message);
	}

	@Override
	public void clickBack(View view) {
		onBackPressed();
	}
}
