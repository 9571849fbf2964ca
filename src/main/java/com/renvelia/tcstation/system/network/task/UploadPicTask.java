/*
 * Uploads a picture as a multipart request with two parts. One part holds the request bean
 * serialized to JSON. The other holds the image at fileName, shrunk by
 * Utils.CompressBitmapFromFile and re-encoded as JPEG into an InputStream. buildMessage reads
 * fileName, so setFileName has to come first. The reply is parsed into BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.utils.Utils;
import com.renvelia.tcstation.system.network.request.MobileStationUploadPicReq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片
 */
public class UploadPicTask extends BaseStationTask<MobileStationUploadPicReq, BaseResBean> {

    /**
     * Path of the image to upload; it stays null until setFileName is called.
     */
    private String fileName;
    /**
     * 构造函数
     */
    public UploadPicTask(MobileStationUploadPicReq req, IResponseListener listener) {
        super(req, listener);
    }

    public void setFileName(String fileName){
        this.fileName=fileName;
    }

    /**
     * 解析数据
     */
    @Override
    protected BaseResBean parseResponse(String str) throws Exception {
        return  JSON.parseObject(str,BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/attachment/picFileUpload";
    }

    @Override
    protected Map<String, Object> buildMessage(MobileStationUploadPicReq requestBean) {
        if(requestBean == null) {
            return null;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("jsonStr", JSON.toJSONString(requestBean));
        paramsMap.put("file", bitmap2InputStream(Utils.CompressBitmapFromFile(fileName,480,480)));
        return paramsMap;
    }

    // 以 multipart 方式提交
    @Override
    protected Integer getMethod() {
        return 8;
    }


    // 压缩为 JPEG，逐步降低质量直到不超过 200KB
    private static InputStream bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        Bitmap.CompressFormat cf = Bitmap.CompressFormat.JPEG;
        bm.compress(cf, quality, baos);
        // Sizes are compared in whole kilobytes with integer division. For example, 205,000 bytes
        // gives 200 and ends the loop, while 210,000 bytes gives 205 and triggers another pass.
        // Quality steps 100, 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 200) {
            // Reset empties the buffer, so each pass holds only the newest encoding instead of
            // appending to the previous one.
            baos.reset();
            quality -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // toByteArray returns a copy, so closing baos afterwards leaves the returned stream
        // readable.
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }
}
