/*
 * Reads an asset fully into memory in 4096-byte chunks and decodes it as UTF-8 once at the end.
 */
package com.renvelia.global.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * JSON工具
 */
public class JsonUtils {

    /**
     * 读取assets中的JSON文件，失败返回空字符串
     */
    public static String getAssetsJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // Decoding the whole buffer at once avoids splitting a multi-byte character across
                // chunk boundaries.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A failure in close also lands here, so content already read is discarded and the
            // caller gets the empty string.
            return "";
        }
    }
}
