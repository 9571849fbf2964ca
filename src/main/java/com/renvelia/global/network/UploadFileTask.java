/*
 * Uploads a list of image files to /customer/order/orderFileUpload as a multipart request. Callers
 * set the path list with setList before the base task builds the message. Each image is shrunk and
 * rewritten in place, then added as a part keyed by account name and index.
 */
package com.renvelia.global.network;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件上传接口
 */
public class UploadFileTask extends BaseStationTask<UploadFileReq, UploadFileRes> {

    /**
     * Local file paths to upload; while this is null, buildMessage returns null.
     */
    private List<String> mList;

	public UploadFileTask(UploadFileReq req, IResponseListener listener) {
        super(req, listener);
	}
	
	@Override
    protected UploadFileRes parseResponse(String jsonObj) throws Exception {
        return JSON.parseObject(jsonObj,UploadFileRes.class);
    }

	@Override
	protected String getURLPath() {
		return "/customer/order/orderFileUpload";
	}
	
	@Override
	protected Integer getMethod(){
        //multipart请求
        return 8;
    }
	
	@Override
	protected Map<String, Object> buildMessage(UploadFileReq req) {
        if(req == null) return null;
		if(mList == null) return null;
        Map<String, Object> multiPartMap = new ConcurrentHashMap<String, Object>();
        // Each path is compressed with bounds 480 by 480, written back over the original file as
        // JPEG at quality 100, and added under the key username_index. A file that fails to decode
        // or open is skipped, so keys can have gaps, e.g. user_0 and user_2 with no user_1.
        for(int i=0;i<mList.size();i++) {
			String url = getList().get(i);
			File file = new File(url);
			//压缩后写回原文件
			Bitmap bitmap = Utils.CompressBitmapFromFile(url,480,480);
			if((bitmap != null)&&(bitmap2InputStream(bitmap,file))) {
				multiPartMap.put(req.getAcctUsername()+"_"+Integer.toString(i), file);
			}
        }
        return multiPartMap;
    }

    @Override
    protected String getContentType() {
        return "image/*";
    }

    /**
     * Returns false only when the file cannot be opened for writing; a failure on close is
     * printed, and the method still returns true.
     */
    private static boolean bitmap2InputStream(Bitmap bm,File file) {
        boolean bRet = true;
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (FileNotFoundException e) {
            bRet = false;
        } finally{
            try {
                if(fOut!=null) fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bRet;
    }

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> list) {
        mList = list;
    }
}
