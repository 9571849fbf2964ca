/*
 * Static helpers for the chat module: a connectivity check, the chat storage folders, a listing of
 * cached images and the writing of base64 image data to disk. getDir finds a root folder from the
 * IM application context, trying the app's external files folder, then its internal files folder,
 * then an "im" folder on external storage. It then creates the named subfolder and returns its
 * path with a trailing separator. The image, voice, file and video getters wrap getDir.
 * getImagePathFromSD and GenerateImage both use the folder from getImagePath, so their paths can
 * be matched with judge.
 */
package com.renvanix.chat.system.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;

import com.renvelia.androidbase.utils.LogCat;
import com.renvanix.chat.IM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * IM 共通辅助函数：网络状态和聊天文件目录。Every directory path ends with "/" so a file name can be
 * appended directly.
 */
public class CommonUtils {

    private static final String LOG_TAG = "CommonUtils";

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context returns false instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null when there is no default network, and that case also
        // returns false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 聊天文件根目录：外部存储上的应用目录，没有外部存储时用内部目录。
     */
    private static String getDir(String name) {
        // The context is null when IM has no application yet; the code then skips to the external
        // storage fallback below.
        Context context = IM.getInstance().getApp();
        File root = null;
        if (context != null) {
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // internal files folder is used instead.
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), "im");
        }
        File dir = new File(root, name);
        // A failed mkdirs is only logged and the path is still returned, so a later write into it
        // fails there.
        if (!dir.exists() && !dir.mkdirs()) {
            LogCat.e(LOG_TAG, "mkdirs failed: " + dir.getPath());
        }
        // The trailing separator lets callers append a file name directly, e.g. ".../image/" +
        // "abc.jpg".
        return dir.getPath() + File.separator;
    }

    /**
     * 聊天图片缓存目录
     */
    public static String getImagePath() {
        return getDir("image");
    }

    /**
     * 语音文件目录
     */
    public static String getVoicePath() {
        return getDir("voice");
    }

    /**
     * 附件下载目录
     */
    public static String getFilePath() {
        return getDir("file");
    }

    /**
     * 视频下载目录
     */
    public static String getVideoPath() {
        return getDir("video");
    }

    /**
     * 用户保存图片的目录（相册）
     */
    public static String getSaveImagePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "im");
        if (!dir.exists() && !dir.mkdirs()) {
            // If the public Pictures/im folder cannot be created, saved images go to the private
            // "save" chat folder.
            return getDir("save");
        }
        return dir.getPath() + File.separator;
    }

    /**
     * 图片缓存目录中已有的全部文件路径
     */
    public static List<String> getImagePathFromSD() {
        List<String> paths = new ArrayList<String>();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // list.
        File[] files = new File(getImagePath()).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, so only plain files are listed.
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    /**
     * 路径是否在列表中
     */
    public static boolean judge(List<String> paths, String path) {
        // new File(path).getPath() normalises the input, e.g. "a//b" becomes "a/b", so it matches
        // the getPath strings from getImagePathFromSD.
        return paths != null && path != null && paths.contains(new File(path).getPath());
    }

    /**
     * 把 base64 图片数据写成图片缓存目录下的 name.jpg，返回文件路径；写入失败时该文件不存在。
     */
    public static String GenerateImage(String base64, String name) {
        // The path is built before any checks, so the same path is returned whether or not the
        // write succeeds.
        String path = getImagePath() + name + ".jpg";
        // With no data, nothing is written and the caller gets a path that may not exist.
        if (base64 == null) {
            return path;
        }
        FileOutputStream out = null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below handles.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            out = new FileOutputStream(path);
            out.write(bytes);
            out.flush();
        } catch (IOException | IllegalArgumentException e) {
            LogCat.e(LOG_TAG, "GenerateImage: " + e.getMessage());
            // The partly written file is removed, so an existing file at the returned path means
            // the write succeeded.
            new File(path).delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogCat.e(LOG_TAG, e.getMessage());
                }
            }
        }
        return path;
    }
}
