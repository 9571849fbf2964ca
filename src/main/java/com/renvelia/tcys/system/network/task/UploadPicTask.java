/*
 * Uploads one picture. buildMessage sends the request as JSON under "jsonStr" and the image under
 * "file". The image is the file at fileName, loaded through Utils.CompressBitmapFromFile with 480
 * and 480 as arguments, then JPEG-encoded by bitmap2InputStream. The server reply is parsed into a
 * BaseResBean.
 */
package com.renvelia.tcys.system.network.task;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.utils.Utils;
import com.renvelia.tcys.system.network.request.MobileStationUploadPicReq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * @see 上传图片
 */
public class UploadPicTask extends BaseStationTask<MobileStationUploadPicReq, BaseResBean> {


    /**
     * Only buildMessage reads this field, so setFileName has to be called before the base task
     * builds the message.
     */
    private String fileName;
    public UploadPicTask(MobileStationUploadPicReq taskReq, IResponseListener listener) {
        super(taskReq, listener);
    }

    @Override
    protected BaseResBean parseResponse(String response) throws Exception {
        return JSON.parseObject(response, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return  "/attachment/picFileUpload";
    }



    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    protected Map<String, Object> buildMessage(MobileStationUploadPicReq taskReq) {
        if (taskReq == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // The whole request object is serialized by fastjson and sent as one form value, beside
        // the file part.
        String json = JSON.toJSONString(taskReq);
        map.put("jsonStr", json);

        Bitmap bitmap =  Utils.CompressBitmapFromFile(fileName,480, 480);
        map.put("file", bitmap2InputStream(bitmap));
        return map;
    }

    @Override
    protected Integer getMethod(){
        return  8;
    }

    // Lowers the JPEG quality in steps of 10 until the result is at most 200 KB
    private static InputStream bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int per = 100;
        while (true) {
            bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
            // Integer division: 205,000 bytes gives 200 and is accepted, while 206,848 bytes gives
            // 202 and triggers another pass at 10 points lower quality.
            int size = baos.toByteArray().length / 1024;
            if (size > 200) {
                per -= 10;
                // Clears the buffer so that the next compress call writes a fresh image instead of
                // appending to the rejected one.
                baos.reset();
            }else {
                break;
            }

        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bais;
    }
}
