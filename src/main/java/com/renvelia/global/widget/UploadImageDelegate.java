/*
 * Manages a grid of images picked for upload, backed by mPhotoItems, which holds user images first
 * and at most one add cell last. Tapping the add cell opens a camera or gallery chooser. The
 * host's onActivityResult passes results to onImageSelected, which inserts the new file before the
 * add cell. Every change ends in refresh, which rebuilds mPhotoList from item paths, adds or
 * removes the add cell against mMaxCount, and notifies the adapter.
 */
package com.renvelia.global.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renvelia.global.R;
import com.renvelia.global.utils.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片网格：末尾的添加格可拍照或从相册选择（最多maxCount张），点击图片查看，图片可删除；
 * 宿主Activity在onActivityResult中把REQUEST_FROM_CAMERA、REQUEST_FROM_GALLERY交给onImageSelected
 */
public class UploadImageDelegate implements OnImageSelectListener {

    /**
     * Request codes the host passes through from onActivityResult. Other request codes leave no
     * file and are ignored.
     */
    public static final int REQUEST_FROM_CAMERA = 0x1101;
    public static final int REQUEST_FROM_GALLERY = 0x1102;

    private final Activity mActivity;
    private final int mMaxCount;
    private final List<PhotoAdapter.PhotoItem> mPhotoItems = new ArrayList<>();
    /**
     * Paths derived from mPhotoItems and rebuilt in place by refresh, so the list returned by
     * getPhotoList stays current.
     */
    private final List<String> mPhotoList = new ArrayList<>();
    private final PhotoAdapter mAdapter;
    /**
     * Set when the camera is chosen and read when its result arrives.
     */
    private File mCameraFile;

    public UploadImageDelegate(Activity activity, RecyclerView recyclerView, int maxCount) {
        mActivity = activity;
        mMaxCount = maxCount;
        mAdapter = new PhotoAdapter(activity, mPhotoItems);
        mAdapter.setOnPhotoClickListener(new PhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position) {
                clickPhoto(position);
            }
        });
        mAdapter.setOnPhotoRemoveListener(new PhotoAdapter.OnPhotoRemovedListener() {
            @Override
            public void onPhotoRemoved() {
                // Rebuilds the paths and the add cell after the adapter reports a removal.
                refresh();
            }
        });
        if (recyclerView.getLayoutManager() == null) {
            // One span per allowed image puts every cell in a single row. A layout manager already
            // set on the view is kept.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, maxCount));
        }
        recyclerView.setAdapter(mAdapter);
        refresh();
    }

    /**
     * 已选图片的文件路径
     */
    public List<String> getPhotoList() {
        return mPhotoList;
    }

    @Override
    public void onImageSelected(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_FROM_CAMERA) {
            // The camera writes to the file chosen in choosePhoto. If the capture failed, the file
            // is missing and the exists check stops here.
            file = mCameraFile;
        } else if (requestCode == REQUEST_FROM_GALLERY && data != null && data.getData() != null) {
            file = copyToCache(data.getData());
        }
        if (file == null || !file.exists()) {
            return;
        }
        PhotoAdapter.PhotoItem item = new PhotoAdapter.PhotoItem(PhotoAdapter.PhotoItem.TYPE_USER_IMAGE);
        item.setUri(Uri.fromFile(file));
        // Inserting at the user image count keeps the add cell last. With two images and the add
        // cell, the new item goes to index 2.
        mPhotoItems.add(userImageCount(), item);
        refresh();
    }

    private void clickPhoto(int position) {
        // Guards against stale positions from the adapter.
        if (position < 0 || position >= mPhotoItems.size()) {
            return;
        }
        PhotoAdapter.PhotoItem item = mPhotoItems.get(position);
        if (item.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
            choosePhoto();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Rebuilds a FileProvider Uri from the stored file path, because a file Uri cannot be
            // granted to the viewer. The path must lie under a root the provider is configured
            // for.
            intent.setDataAndType(PhotoUtils.getUriForFile(mActivity, new File(item.getUri().getPath())), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(intent);
        }
    }

    private void choosePhoto() {
        String[] items = {mActivity.getString(R.string.base_photo_camera), mActivity.getString(R.string.base_photo_gallery)};
        new AlertDialog.Builder(mActivity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // A timestamped file in the external cache receives the photo, and the camera
                    // app gets write access through its FileProvider Uri.
                    mCameraFile = new File(mActivity.getExternalCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtils.getUriForFile(mActivity, mCameraFile));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    mActivity.startActivityForResult(intent, REQUEST_FROM_CAMERA);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    mActivity.startActivityForResult(intent, REQUEST_FROM_GALLERY);
                }
            }
        }).show();
    }

    /**
     * 相册图片复制到缓存目录（上传时会压缩写回）
     */
    private File copyToCache(Uri uri) {
        // Copies the picked image into a file of its own so later steps work on a plain path.
        File file = new File(mActivity.getExternalCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            // openInputStream may return null, which is treated like a failed copy.
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        } catch (IOException e) {
            // Any read or write failure returns null, which onImageSelected treats as no
            // selection.
            return null;
        }
    }

    private int userImageCount() {
        int count = 0;
        for (PhotoAdapter.PhotoItem item : mPhotoItems) {
            if (item.getType() == PhotoAdapter.PhotoItem.TYPE_USER_IMAGE) {
                count++;
            }
        }
        return count;
    }

    /**
     * 更新路径列表与添加格
     */
    private void refresh() {
        mPhotoList.clear();
        PhotoAdapter.PhotoItem addItem = null;
        for (PhotoAdapter.PhotoItem item : mPhotoItems) {
            if (item.getType() == PhotoAdapter.PhotoItem.TYPE_USER_IMAGE) {
                mPhotoList.add(item.getUri().getPath());
            } else if (item.getType() == PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO) {
                addItem = item;
            }
        }
        // With maxCount 3, two paths and no add cell add one; three paths with an add cell remove
        // it.
        if (mPhotoList.size() < mMaxCount && addItem == null) {
            addItem = new PhotoAdapter.PhotoItem(PhotoAdapter.PhotoItem.TYPE_TAKE_PHOTO);
            addItem.setDrawableRes(android.R.drawable.ic_menu_camera);
            mPhotoItems.add(addItem);
        } else if (mPhotoList.size() >= mMaxCount && addItem != null) {
            mPhotoItems.remove(addItem);
        }
        mAdapter.notifyDataSetChanged();
    }
}
