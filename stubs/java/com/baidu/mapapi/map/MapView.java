// Stand-in for the Baidu map SDK's MapView: an ordinary View holding a BaiduMap; no map is drawn, only a plain ground with a dot per marker. Taps reach marker listeners and drags move the map centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFE9EEF2);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing, unlike the SDK, where onResume and onPause resume and pause map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * Ignores the flag, as no zoom buttons exist here; the SDK's MapView shows or hides them.
     */
    public void showZoomControls(boolean show) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            post(map::onLoaded);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xFFD32F2F);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && overlay.visible) {
                PointF p = map.toScreen(((Marker) overlay).position);
                canvas.drawCircle(p.x, p.y, 6 * dp, paint);
            }
        }
        MyLocationData me = map.myLocationShown();
        if (me != null) {
            paint.setColor(0xFF1976D2);
            PointF p = map.toScreen(new com.baidu.mapapi.model.LatLng(me.latitude, me.longitude));
            canvas.drawCircle(p.x, p.y, 7 * dp, paint);
        }
    }

    /**
     * Handles only one-finger drags and taps, with no pinch or double-tap zoom as in the SDK; a
     * drag moves the map only once the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.changeStatus(map.fromScreen(getWidth() / 2f - (event.getX() - downX),
                            getHeight() / 2f - (event.getY() - downY)), Float.NaN);
                } else {
                    map.onTap(event.getX(), event.getY(), 24 * dp);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
