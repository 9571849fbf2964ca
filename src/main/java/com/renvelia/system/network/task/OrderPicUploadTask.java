package com.renvelia.system.network.task;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.global.utils.Utils;
import com.renvelia.system.network.request.OrderPicUploadReq;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderPicUploadTask extends BaseStationTask<OrderPicUploadReq, BaseResBean> {
    /**
     * Local file paths; this stays null until setList is called, and buildMessage reads it without
     * a null check.
     */
    private List<String> list;

    public OrderPicUploadTask(OrderPicUploadReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected Map<String, Object> buildMessage(OrderPicUploadReq parameter) {
        if (parameter == null) {
            return null;
        }
        Map<String, Object> map = new ConcurrentHashMap<String, Object>();
        // Images that fail to load or write are skipped without shifting later indices, so for
        // paths A, B and C with B failing, the keys end in _0 and _2.
        for (int i = 0; i < getList().size(); i++) {
            String s = getList().get(i);
            File file = new File(s);
            Bitmap bitmap = Utils.CompressBitmapFromFile(s, 480, 480);
            if (null != bitmap) {
                if (bitmap2InputStream(bitmap, file)) {
                    // For busiBookNo A1 and acctUsername u, the third image is keyed A1_u_2.
                    map.put(parameter.getBusiBookNo() + "_" + parameter.getAcctUsername() + "_" + i, file);
                }
            }
        }
        return map;
    }

    @Override
    protected Integer getMethod() {
        return 8;
    }
    @Override
    protected String getContentType() {
        return "image/*";
    }

    @Override
    protected BaseResBean parseResponse(String json) {
        return JSON.parseObject(json, BaseResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/orderManage/orderPicUpload";
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * bitmap转file对象
     *
     * @param bm
     * @param file
     */
    private static boolean bitmap2InputStream(Bitmap bm, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Opening the stream truncates the source file, so the decoded bitmap is re-encoded as
            // JPEG at quality 100 over the original image on disk.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
