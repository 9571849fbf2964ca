/*
 * Shows video thumbnails in ImageViews and keeps decoded frames in a memory cache keyed by path.
 * showThumbByAsynctack sets a cached bitmap at once, or starts an AsyncTask that extracts a frame
 * off the UI thread, caches it and sets it on the view. The view's tag holds the requested path,
 * so a late result is applied only if the view still asks for that path.
 */
package com.renvanix.chat.activity.chat.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

public class VideoThumbLoader {
    private LruCache<String, Bitmap> lruCache;
    private ImageView imgView;
    private String path;


    /**
     * 初始化LruCache实例
     */
    @SuppressLint("NewApi")
    public VideoThumbLoader() {
        //设置缓存的空间大小
        int choseMemory=(int) (Runtime.getRuntime().maxMemory()/4);
        // The budget is a quarter of the heap limit in bytes, and sizeOf counts each bitmap's byte
        // size, so a 256 MB limit allows 64 MB of thumbnails.
        lruCache = new LruCache<String, Bitmap>(choseMemory) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * 往缓存中添加图片之前，先判断是否已存在
     */
    public void addVideoThumbToCache(String key, Bitmap bitmap) {
        // Null frames are never cached, and an existing entry is kept rather than replaced.
        if (bitmap != null && getVideoThumbToCache(key) == null) {
            lruCache.put(key, bitmap);
        }
    }

    /**
     * 从缓存中获取图片
     */
    public Bitmap getVideoThumbToCache(String key) {
        return lruCache.get(key);
    }

    /**
     * 先查缓存，没有则用异步任务加载相应的缩略图
     */
    public void showThumbByAsynctack(String path,ImageView imageView) {
        // The tag is set before either branch so that a pending task for an earlier path won't
        // overwrite this view.
        imageView.setTag(path);
        if (getVideoThumbToCache(path) == null) {
            new MyBobAsynctack(imageView,path).execute(path);
        }else {
            imageView.setImageBitmap(getVideoThumbToCache(path));
        }
    }

    /**
     * 获取视频的第一帧图片
     */
    public  Bitmap getVideoThumbnail(String videoPath){
        Bitmap bitmap =null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();//得到视频的第一帧图片
        try{
            retriever.setDataSource(videoPath);
            // An IllegalArgumentException or other RuntimeException leaves bitmap null, so callers
            // must handle null.
            bitmap= retriever.getFrameAtTime();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (RuntimeException e){
            e.printStackTrace();
        }finally {
            try{
                // Release runs in finally so the retriever is freed even when extraction fails.
                retriever.release();
            }catch (RuntimeException | java.io.IOException e){
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 获取视频缩略图的异步任务类
     *
     */
    class MyBobAsynctack extends AsyncTask<String, Void, Bitmap> {
        private ImageView imgView;
        private String path;

        public MyBobAsynctack(ImageView imgView,String path) {
           this.imgView = imgView;
           this.path=path;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs on a background thread; the result may be null, which addVideoThumbToCache
            // ignores.
            Bitmap videoThumbBitmap = getVideoThumbnail(params[0]);
            if (getVideoThumbToCache(params[0])==null){
                addVideoThumbToCache(path,videoThumbBitmap);
            }
            return videoThumbBitmap;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            // Skips the update when the view has since been tagged with another path.
            if(imgView.getTag().equals(path)){
                imgView.setImageBitmap(result);
            }
        }
    }
}
