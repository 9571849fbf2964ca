/*
 * Builds shareable content Uris for image files and decodes scaled bitmaps. getImageContentUri
 * prefers the media store row that matches a file's path. When no row matches but the file exists,
 * it falls back to a FileProvider Uri from getUriForFile. Decoding is passed to Utils.
 */
package com.renvelia.global.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册图片工具
 */
public class PhotoUtils {

    /**
     * 清单中FileProvider的authority后缀
     */
    public static final String FILE_PROVIDER = ".fileprovider";

    /**
     * 供相机等其他应用写入的文件Uri（FileProvider）
     */
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the app package name plus the suffix, so it must match the provider
        // authority declared in the manifest; otherwise FileProvider throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER, file);
    }

    /**
     * 图片文件在媒体库中的content Uri，不在媒体库时为其FileProvider Uri
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Matches the DATA column against the exact absolute path. A row with id 42 yields
        // EXTERNAL_CONTENT_URI with /42 appended.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only reached when no media row matched; a missing file returns null instead of a
        // provider Uri.
        if (!imageFile.exists()) {
            return null;
        }
        return getUriForFile(context, imageFile);
    }

    /**
     * 按目标宽高缩小解码图片
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return Utils.CompressBitmapFromFile(path, reqWidth, reqHeight);
    }
}
