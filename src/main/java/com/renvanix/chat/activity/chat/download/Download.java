/*
 * Queues chat file downloads with Android's DownloadManager, keyed by file id, and reports their
 * progress to listeners by polling. downLoadFile reuses the download id of a file already queued;
 * otherwise it enqueues a request to a checked local path and records the id in three shared
 * structures: file id to download id, download id to listener, and the list of active ids. A
 * single Timer polls queryDownloadStatus while any id is active. Finished or failed downloads are
 * dropped through removeListener, which cancels the timer once the list empties. Every method that
 * reads or changes these structures, including the poll, synchronizes on the same instance, so the
 * timer thread and callers don't interleave.
 */
package com.renvanix.chat.activity.chat.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.renvanix.chat.model.define.Constants;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.global.utils.PhotoUtils;
import com.renvanix.chat.IM;
import com.renvanix.chat.model.bean.FileInfo;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载
 */
public class Download {
    private String serviceString = Context.DOWNLOAD_SERVICE;

    private DownloadManager downloadManager;

    /**
     * Request address prefix; the file id is appended to it to form each download URL.
     */
    private String downUrl = EnvConfig.IM_BASE_URL + "/doucmentController/download.do?id=";
    private Timer timer;
    /**
     * One listener per DownloadManager id; a second call for the same file replaces it, so only
     * the latest caller gets callbacks.
     */
    private HashMap<Long, Downloadlistenter> listenters = new HashMap<Long, Downloadlistenter>();
    /**
     * File id to DownloadManager id; an entry here is what containsKey and downLoadFile treat as
     * already queued.
     */
    private HashMap<Integer, Long> keys = new HashMap<Integer, Long>();
    /**
     * Ids still being polled; when it becomes empty the timer is stopped.
     */
    private List<Long> ids = new ArrayList<>();

    /**
     * 判断是否下载过
     */
    public synchronized boolean containsKey(FileInfo file) {
        return keys.containsKey(file.getContent().getFileid());
    }

    public synchronized long downLoadFile(FileInfo file, Downloadlistenter downloadlistenter, int fileTypr) {
        // Already queued: rebind the listener to the existing download instead of enqueuing a
        // duplicate.
        if (keys.containsKey(file.getContent().getFileid())) {
            long id = keys.get(file.getContent().getFileid());
            listenters.put(id, downloadlistenter);
            return id;
        } else {
            // The manager is only fetched here, so remove and the poller use the instance set by
            // an earlier downLoadFile call.
            downloadManager = (DownloadManager) IM.getInstance().getApp().getSystemService(serviceString);
            String netPath = downUrl + file.getContent().getFileid();
            Uri resource = Uri.parse(netPath);
            LogCat.d("tag", netPath);
            try {
                DownloadManager.Request request = new DownloadManager.Request(resource);

                // 6: 视频, 4: 语音, 其他: 普通文件
                String localPath;
                if (fileTypr == Constants.MESSAGE_TYPE_VIDEO) {
                    localPath = resolveLocalPath(CommonUtils.getVideoPath(), file.getContent().getOrgName());

                } else if (fileTypr == Constants.MESSAGE_TYPE_AUDIO) {
                    localPath = resolveLocalPath(CommonUtils.getVoicePath(), file.getContent().getOrgName());

                } else {
                    localPath = resolveLocalPath(CommonUtils.getFilePath(), file.getContent().getOrgName());


                }
                LogCat.d("tag", localPath);
                request.setDestinationUri(PhotoUtils.getUriForFile(IM.getInstance().getApp(), new File(localPath)));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                long id = downloadManager.enqueue(request);
                // Records are written only after enqueue returns, so a rejected path leaves
                // nothing tracked for this file.
                keys.put(file.getContent().getFileid(), id);
                listenters.put(id, downloadlistenter);
                ids.add(id);

                // Polling starts once; the first poll runs after 1000 ms, then every 400 ms, on
                // the timer's own thread.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            queryDownloadStatus();
                        }
                    }, 1000, 400);
                }
                return id;
            } catch (Exception e) {
                // Any failure, including the IOException from resolveLocalPath, is logged and
                // yields -1 instead of an id.
                LogCat.d("Download", e.getMessage());
            }
            return -1;
        }
    }

    /**
     * Joins baseDir and name, and rejects names whose canonical path leaves baseDir. Example:
     * baseDir "/d/v/" with "a.mp4" gives "/d/v/a.mp4", which starts with prefix "/d/v/";
     * "../a.mp4" resolves to "/d/a.mp4", so IOException is thrown. The joined path, not the
     * canonical one, is returned.
     */
    private static String resolveLocalPath(String baseDir, String name) throws IOException {
        String localPath = baseDir + name;
        String base = new File(baseDir).getCanonicalPath();
        // Ending the prefix with a separator stops a sibling such as "/d/vx" from passing as
        // inside "/d/v".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String target = new File(localPath).getCanonicalPath();
        if (!target.startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return localPath;
    }

    public synchronized void remove(FileInfo file) {
        // Returns without action if the file is not tracked, because keys.get returns
        // null.
        Long id = keys.get(file.getContent().getFileid());
        if (id == null || id == 0) return;
        // Cancels the system download before the local records are dropped.
        downloadManager.remove(id);
        removeListener(file);
    }

    public synchronized void removeListener(FileInfo file) {
        long id = keys.get(file.getContent().getFileid());
        // id is a primitive long, so it is boxed to Long and removed by value, not used as an
        // index.
        ids.remove(id);
        // Stops the poller once nothing is tracked; the next downLoadFile call creates a new
        // timer.
        if (ids.size() == 0) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        keys.remove(Integer.valueOf(file.getContent().getFileid()));
        listenters.remove(id);
    }

    public synchronized void removeListener(long listenter) {
        // Boxed to Long, so this removes the matching value rather than an index.
        ids.remove(listenter);
        if (ids.size() == 0) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Reverse lookup from download id to file id; the break leaves the loop right after the
        // removal, before the iteration continues.
        for (Map.Entry<Integer, Long> entry : keys.entrySet()) {
            int mapKEY = entry.getKey();
            if (entry.getValue().equals(listenter)) {
                keys.remove(mapKEY);
                break;
            }
        }
        listenters.remove(listenter);
    }

    private synchronized void queryDownloadStatus() {
        //通过ID向下载管理查询下载情况，返回一个cursor
        DownloadManager.Query query = new DownloadManager.Query();
        // Copies all active ids into one filter so a single query returns a row per tracked
        // download.
        long[] ds = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            ds[i] = ids.get(i);
        }
        ;
        query.setFilterById(ds);
        Cursor c = downloadManager.query(query);
        if (c == null) {
            return;
        } else {
            while (c.moveToNext()) {
                Long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                int sizeIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int size = c.getInt(sizeIndex);
                int downloaded = c.getInt(downloadedIndex);
                String downLoadsize = title + "\n" + "Downloaded " + downloaded + " / " + size;
                LogCat.d("tag", downLoadsize);
                if (!listenters.containsKey(id)) {
                    return;
                }

                LogCat.d("csl", downLoadsize);
                switch (status) {
                    // A paused row calls onPaused, then falls through to the running case and
                    // calls onLoading, as pending rows do.
                    case DownloadManager.STATUS_PAUSED:
                        LogCat.d("csl", "STATUS_PAUSED");
                        listenters.get(id).onPaused();
                    case DownloadManager.STATUS_PENDING:
                        LogCat.d("csl", "STATUS_PENDING");
                    case DownloadManager.STATUS_RUNNING:
                        LogCat.d("csl", "STATUS_RUNNING");
                        listenters.get(id).onLoading(downloaded, size);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        LogCat.d("csl", "下载完成");
                        listenters.get(id).onSuccess();
                        // Untracks the id and may stop the timer; this re-enters the monitor
                        // already held by this synchronized method.
                        removeListener(id);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        LogCat.d("csl", "STATUS_FAILED");
                        // A failed download is removed from the manager before the listener is
                        // told, then untracked the same way as a success.
                        downloadManager.remove(id);
                        listenters.get(id).onFailed();
                        removeListener(id);
                        break;
                }
            }
            c.close();
        }
    }

    private static Download ourInstance;

    /**
     * Lazily creates one shared instance, checking again inside the class lock so concurrent first
     * calls build only one.
     */
    public static Download getInstance() {
        if (ourInstance == null) {
            synchronized (Download.class) {
                if (ourInstance == null) {
                    ourInstance = new Download();
                }
            }
        }
        return ourInstance;
    }
}
