/*
 * Clips the image to a rounded rectangle whose corner radius is half the shorter side, so a square
 * view shows a circle. The path and rect are kept as fields and reset on each draw, so no new
 * objects are made per frame.
 */
package com.renvanix.mobilestation.system.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（头像）：按较短边的一半裁成圆形
 */
public class RoundAngleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // While the size is still zero there is nothing to clip, and the image draws normally.
        if (width > 0 && height > 0) {
            // For example, 100x60 gives radius 30, which is a pill shape, and 80x80 gives radius
            // 40, which is a circle.
            float radius = Math.min(width, height) / 2f;
            mRect.set(0, 0, width, height);
            mClipPath.reset();
            mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            // save and restore keep the clip to this view's own drawing.
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
