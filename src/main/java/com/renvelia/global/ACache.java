/*
 * Keeps a registry of caches so each cache directory maps to one shared instance, and stores each
 * key as its own file: an 8-byte expiry time followed by the raw payload. Strings are stored as
 * UTF-8, Serializable objects through Java serialization, and bitmaps as PNG. Every typed put goes
 * through write and every typed get through read. A failed write removes the key's file, and read
 * deletes an expired file before returning null.
 */
package com.renvelia.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个key一个文件（在应用缓存目录下），可设置有效时间（秒），过期后读取为null
 */
public class ACache {

    /**
     * Subdirectory of the app cache directory that get(Context) uses.
     */
    private static final String DEFAULT_DIR = "ACache";
    /**
     * Sentinel written as the expiry header for entries that never expire; the puts cast it to
     * int, and write turns any non-positive saveTime back into it.
     */
    private static final long NO_EXPIRY = -1;
    /**
     * Keyed by absolute directory path and guarded by the synchronized get, so two callers asking
     * for the same directory share one instance and its instance lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    /**
     * Creates the directory if needed, so the first write normally finds it in place.
     */
    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_DIR);
    }

    public static synchronized ACache get(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, value, (int) NO_EXPIRY);
    }

    /**
     * @param saveTime 有效时间（秒）
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            write(key, value.getBytes("UTF-8"), saveTime);
        } catch (IOException e) {
            // On an encoding or file error the key's file is removed, so a partly written entry
            // does not stay behind.
            remove(key);
        }
    }

    public void put(String key, Serializable value) {
        put(key, value, (int) NO_EXPIRY);
    }

    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing flushes the object stream's buffered bytes into bos; calling toByteArray
            // before this could miss the tail.
            oos.close();
            write(key, bos.toByteArray(), saveTime);
        } catch (IOException e) {
            remove(key);
        }
    }

    public void put(String key, Bitmap value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; bitmaps are always stored
        // without expiry.
        value.compress(Bitmap.CompressFormat.PNG, 100, bos);
        try {
            write(key, bos.toByteArray(), (int) NO_EXPIRY);
        } catch (IOException e) {
            remove(key);
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            // Catches every exception, including a missing class or a corrupt payload, and reports
            // it as a miss.
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = read(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // Characters other than letters, digits, '_', '.' and '-' become '_', and the key's hash
        // in hex is appended, so keys that sanitize alike, such as "a/b" and "a:b", still map to
        // different files.
        return new File(cacheDir, key.replaceAll("[^A-Za-z0-9_.-]", "_") + "_" + Integer.toHexString(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data, int saveTime) throws IOException {
        // saveTime is in seconds, so 60 gives now plus 60000 ms. Multiplying by 1000L keeps the
        // product a long; an int product would overflow past 2147483 seconds. A zero or negative
        // saveTime yields NO_EXPIRY.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : NO_EXPIRY;
        // The directory may have been removed since construction, for example when the system
        // clears the app cache.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)));
        try {
            out.writeLong(expiry);
            out.write(data);
        } finally {
            out.close();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                long expiry = in.readLong();
                // An expired entry is found only when it is read; the stream is closed before the
                // delete so the file handle is released first.
                if (expiry != NO_EXPIRY && System.currentTimeMillis() > expiry) {
                    in.close();
                    file.delete();
                    return null;
                }
                // Payload length is the file size less the 8-byte expiry header.
                byte[] data = new byte[(int) file.length() - 8];
                in.readFully(data);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Read errors, including a file shorter than its header, are reported as a miss.
            return null;
        }
    }
}
