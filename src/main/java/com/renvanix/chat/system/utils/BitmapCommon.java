/*
 * Decodes chat images at reduced size. A bounds-only pass reads the dimensions, then a second pass
 * decodes with a power-of-two sample chosen from MAX_SIZE.
 */
package com.renvanix.chat.system.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 聊天图片缩略
 */
public class BitmapCommon {

    /** 聊天窗口中图片的最大边长(像素) */
    private static final int MAX_SIZE = 320;

    /**
     * 按最大边长抽样解码图片文件；文件不是图片时返回 null。
     */
    public static Bitmap setBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving again still leaves either side at 320 or more. For a
        // 1280x960 image it stops at 4, giving 320x240. A file that is not an image reports no
        // size, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
