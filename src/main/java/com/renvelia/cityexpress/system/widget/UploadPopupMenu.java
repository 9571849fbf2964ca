/*
 * Offers a bottom popup to take a photo with the camera or pick one from the gallery, starting the
 * matching activity for result on the owning Activity. The camera choice first creates an empty
 * MediaStore image entry and passes its URI as the capture target. The Activity later reads that
 * URI back with getCameraUri when the PHOTO_CAMERA result arrives. Gallery results come back as
 * PHOTO_ALBUM with the chosen image in the result intent. Every button closes the popup, and so
 * does a tap above the panel.
 */
package com.renvelia.cityexpress.system.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvelia.cityexpress.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadPopupMenu extends PopupWindow implements View.OnClickListener {

    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * These request codes come back to the Activity's onActivityResult; this class sends
     * PHOTO_ALBUM and PHOTO_CAMERA.
     */
    public static final int PHOTO_ALBUM = 1000;
    public static final int PHOTO_CAMERA = 1001;
    public static final int PHOTO_CLIPPING = 1002;

    private View menuLayout;
    private TextView tv_take_photo;
    private TextView tv_pick_photo;
    private TextView tv_cancel;
    private Activity activity;
    /**
     * Set only when the camera option is chosen, and reset to null each time popup() runs, so an
     * earlier capture target is not reused.
     */
    private Uri cameraUri;

    public UploadPopupMenu(Activity activity) {
        super(activity);
        this.activity = activity;

        initMenuLayout();
        initPopMenu();
        initView();
    }

    /**
     * Anchored to the bottom of the window that holds parent, with no offset.
     */
    public void popup(View parent){
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        cameraUri = null;
    }

    /**
     * Returns null unless the camera option was chosen after the latest popup() call.
     */
    public Uri getCameraUri(){
        return cameraUri;
    }

    private void initMenuLayout(){
        menuLayout = LayoutInflater.from(activity).inflate(R.layout.popup_menu_upload, null);
        // A release above popup_layout's top edge dismisses, so the dimmed area acts as a cancel.
        menuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = menuLayout.findViewById(R.id.popup_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is needed for the matching ACTION_UP to reach this
                // listener.
                return true;
            }
        });
    }

    private void initPopMenu(){
        this.setContentView(menuLayout);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(android.R.style.Animation_InputMethod);//设置弹出窗体动画效果
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));//实例化一个ColorDrawable颜色为半透明
        // Lets the popup work with the soft keyboard, resizing its content when the keyboard
        // shows.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView(){
        tv_take_photo = (TextView) menuLayout.findViewById(R.id.tv_camera);
        tv_take_photo.setOnClickListener(this);

        tv_pick_photo = (TextView) menuLayout.findViewById(R.id.tv_gallery);
        tv_pick_photo.setOnClickListener(this);

        tv_cancel = (TextView) menuLayout.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                // The name is the current local time as 14 digits plus ".jpg", so two taps within
                // the same second give the same title.
                String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                ContentValues values = new ContentValues();  //使用内容提供者
                values.put(MediaStore.Images.ImageColumns.TITLE, filename);
                // Inserting a row first gives the camera app a content URI to write the full-size
                // image into, and the caller opens that same URI later.
                cameraUri = activity.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                photographFromCamera();
                break;
            case R.id.tv_gallery:
                photographFromAlbum();
                break;
            case R.id.tv_cancel:
                // Cancel starts nothing and falls through to the dismiss below.
                break;
        }
        // Runs for every option, so the popup is already closed when the started activity returns.
        dismiss();
    }

    private void photographFromAlbum() {
        // ACTION_PICK over the external images collection, restricted to image types, lets the
        // user choose an existing picture.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        activity.startActivityForResult(intent, PHOTO_ALBUM);
    }

    private void photographFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera saves the photo to cameraUri, and the result intent
        // may carry no image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, PHOTO_CAMERA);
    }

}
