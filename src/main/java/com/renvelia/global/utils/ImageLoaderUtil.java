/*
 * Wraps Glide calls that load a URL or resource into an ImageView. They can add loading and error
 * drawables, a size cap, or a circle or rounded-corner transform. Each call starts a new Glide
 * request bound to the given Context. The rounded-corner path converts dp to pixels before passing
 * the sizes to RoundRectTransform.
 */
package com.renvelia.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renvelia.global.widget.GlideCircleTransform;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderUtil {

    public static void loadImageView(String url, ImageView imageView) {
        // Takes the Context from the view itself, so callers need not pass one.
        loadImageView(imageView.getContext(), url, imageView);
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageView(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * @param loadingRes 加载中的图片
     * @param errorRes   加载失败的图片
     */
    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int loadingRes, int errorRes) {
        Glide.with(context).load(url).placeholder(loadingRes).error(errorRes).into(imageView);
    }

    /**
     * @param maxWH 图片最大宽高（像素）
     */
    public static void loadImageViewLodingMaxWH(Context context, String url, ImageView imageView, int maxWH,
                                                int loadingRes, int errorRes) {
        // override caps the bitmap at maxWH on each side, and fitCenter scales the image to fit
        // that square while keeping its aspect ratio; with maxWH 200, an 800x400 image becomes
        // 200x100.
        Glide.with(context).load(url).placeholder(loadingRes).error(errorRes).override(maxWH, maxWH).fitCenter().into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircleImageViewLoding(Context context, String url, ImageView imageView, int loadingRes, int errorRes) {
        Glide.with(context).load(url).placeholder(loadingRes).error(errorRes)
                .transform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 圆形图片，宽高取尺寸资源
     */
    public static void loadCircleImageViewLoding(Context context, String url, int widthRes, int heightRes, ImageView imageView,
                                                 int loadingRes, int errorRes) {
        // getDimensionPixelSize turns each dimension resource into whole pixels for the current
        // density.
        int width = context.getResources().getDimensionPixelSize(widthRes);
        int height = context.getResources().getDimensionPixelSize(heightRes);
        Glide.with(context).load(url).placeholder(loadingRes).error(errorRes).override(width, height)
                .transform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radiusDp 圆角半径（dp）
     * @param sizeDp   图片宽高（dp）
     */
    public static void loadCircleImageRoundRect(Context context, String url, ImageView imageView, int loadingRes, int errorRes,
                                                int radiusDp, int sizeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 45 dp at density 1.5 gives 67.5 and is stored as 67 px; the
        // radius stays a float, so 4 dp at that density gives 6.0 px.
        int size = (int) (sizeDp * density);
        Glide.with(context).load(url).placeholder(loadingRes).error(errorRes).override(size, size)
                .transform(new RoundRectTransform(context, radiusDp * density)).into(imageView);
    }

    /**
     * Glide圆角变换
     */
    private static class RoundRectTransform extends BitmapTransformation {

        private final float radius;

        RoundRectTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output takes the source bitmap's size, not outWidth and outHeight.
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP would repeat edge pixels beyond the bitmap, but the rectangle equals the
            // bitmap bounds, so the shader only paints the source into the rounded shape. Pixels
            // cut off at the corners stay transparent in the ARGB_8888 result.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so appending the radius keeps cached results
            // for different radii apart.
            return getClass().getName() + radius;
        }
    }
}
