/*
 * Uploads one image file along with a MobileStationUploadPicReq to /attachment/picFileUpload as a
 * two-part message. setFileName has to be called before the base task calls buildMessage, because
 * that method reads fileName. buildMessage places the request JSON under "jsonStr" and an
 * in-memory JPEG stream under "file".
 */
package com.renvelia.cityexpress.system.network.task;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.MobileStationUploadPicReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:签收图片上传任务
 */
public class UploadPicTask extends BaseStationTask<MobileStationUploadPicReq, BaseResBean>{

    /**
     * Path of the image on disk; it is read only in buildMessage.
     */
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public UploadPicTask(MobileStationUploadPicReq request, IResponseListener iResponseListener) {
        super(request, iResponseListener);
    }

    @Override
    protected BaseResBean parseResponse(String result) throws Exception {
        return JSON.parseObject(result, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/attachment/picFileUpload";
    }

    @Override
    protected Map<String, Object> buildMessage(MobileStationUploadPicReq baseReqBean) {
        // A null request gives a null map, and no image is loaded.
        if(baseReqBean == null){
            return null;
        }

        Map<String,Object> map = new HashMap<>();
        map.put("jsonStr", JSON.toJSONString(baseReqBean));

        // Utils.CompressBitmapFromFile is called with fileName, 480 and 480, and its bitmap is
        // re-encoded as JPEG by bitmap2InputStream.
        map.put("file",bitmap2InputStream(Utils.CompressBitmapFromFile(fileName,480,480)));

        // 返回键值
        return map;
    }

    @Override
    protected Integer getMethod() {
        // multipart upload
        return 8;
    }

    /**
     * 压缩到 200kb以内
     */
    private static InputStream bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 on each pass until size/1024 is at most 200, using
        // integer division. For example, 600 KB at 100, 350 KB at 90 and 190 KB at 80 stops at
        // quality 80.
        int options = 100;

        bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 200) {
            // reset empties the buffer so each attempt replaces the previous bytes instead of
            // appending to them.
            baos.reset();
            options = options - 10;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        // The input stream wraps a copy from toByteArray, so closing baos afterwards leaves it
        // readable.
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }


}
