package tinker;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.renvelia.androidbase.utils.LogCat;

/**
 * 补丁下载服务：WelcomeActivity以Intent extra "url"启动，下载该地址的补丁包到应用私有目录
 */
public class TinkerService extends Service {

    private static final String LOG_TAG = "TinkerService";
    public static final String PATCH_FILE_NAME = "patch.apk";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                request.setDestinationInExternalFilesDir(this, null, PATCH_FILE_NAME);
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (manager != null) {
                    manager.enqueue(request);
                }
            } catch (Exception e) {
                LogCat.e(LOG_TAG, "patch download failed:" + e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
