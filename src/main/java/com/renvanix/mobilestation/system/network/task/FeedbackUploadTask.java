/*
 * Uploads feedback images as multipart files through the business management base and parses the
 * reply into FeedbackUploadRes. Callers set the local image paths with setList, and optionally a
 * user id with setUserId, before the request is built, because buildMessage reads the list and
 * getURLPath reads the user id. buildMessage loads each path into a bitmap with
 * Utils.CompressBitmapFromFile, using 480 and 480 as arguments. It then writes that bitmap to a
 * new temporary JPEG file and puts the file under a key made from the account username and the
 * list index.
 */
package com.renvanix.mobilestation.system.network.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseBusinessManagementTask;
import com.renvelia.global.utils.Utils;
import com.renvanix.mobilestation.system.network.request.FeedbackUploadReq;
import com.renvanix.mobilestation.system.network.response.FeedbackUploadRes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedbackUploadTask extends BaseBusinessManagementTask<FeedbackUploadReq, FeedbackUploadRes> {


    /**
     * These are the local image paths to upload. While this is null, buildMessage returns null.
     */
    private List<String> mList;
    /**
     * This holds the raw user id, which getUserId turns into a query suffix.
     */
    private String userId;

    public FeedbackUploadTask(FeedbackUploadReq reqBean, IResponseListener iResponseListener) {
        super(reqBean, iResponseListener);
    }

    @Override
    protected FeedbackUploadRes parseResponse(String responseText) throws Exception {
        return JSON.parseObject(responseText, FeedbackUploadRes.class);
    }

    @Override
    protected String getURLPath() {
        // With userId "42" this yields app/common/fileUpload2.do?userId=42. With a null or empty
        // id, it yields the bare path.
        return "app/common/fileUpload2.do" + getUserId();
    }

    @Override
    protected Map<String, Object> buildMessage(FeedbackUploadReq reqBean) {
        if (reqBean == null) {
            return null;
        }
        // Without a list, no parameters are built, the same as for a null request.
        if (getList() == null) {
            return null;
        }
        Map<String, Object> params = new ConcurrentHashMap<>();
        // Each image is written as a JPEG into its own temporary file, so the original file is
        // left untouched.
        for (int i = 0; i < getList().size(); i++) {
            String path = getList().get(i);
            File fileFrom;
            try {
                fileFrom = File.createTempFile("feedback_" + i + "_", ".jpg");
            } catch (IOException e) {
                e.printStackTrace();
                // If the temporary file cannot be created, this image is skipped, so the keys can
                // have gaps, for example u_0 and u_2.
                continue;
            }
            // When the bitmap is null or the write fails, the image is left out of the map.
            Bitmap bitmap = Utils.CompressBitmapFromFile(path, 480, 480);
            if (bitmap != null && bitmap2InputStream(bitmap, fileFrom)) {
                // For a username u with two images the keys are u_0 and u_1, and each value is the
                // File itself.
                params.put(reqBean.getAcctUsername() + "_" + i, fileFrom);
            }
        }
        return params;
    }


    // Writes the bitmap as JPEG into the given file; false if the file cannot be opened.
    private static boolean bitmap2InputStream(Bitmap bm, File to) {
        // The stream stays null until it opens, so the finally block closes only a stream that
        // exists.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(to);
            // Quality 100 is the top of Bitmap.compress's 0 to 100 range.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }

    @Override
    protected String getContentType() {
        return "image/*";
    }

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    public String getUserId() {
        // This builds the query suffix, including the question mark, that getURLPath appends to
        // the upload path.
        return TextUtils.isEmpty(userId) ? "" : "?userId=" + userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
