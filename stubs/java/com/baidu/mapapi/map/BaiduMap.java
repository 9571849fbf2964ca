// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, map status and my-location data it is given and calls the code's listeners (every marker-click listener set, in turn, until one takes the click); nothing is rendered.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), new Point(), 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private boolean loaded;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMyLocationClickListener myLocationClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        mapView.invalidate();
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.target, update.zoom);
    }

    /**
     * Jumps to the new centre and zoom at once, unlike the SDK, which animates the move.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.target, update.zoom);
    }

    /** Moves the map now; the status-change listener hears of it (start with the old status) once the caller is done. */
    void changeStatus(LatLng target, float zoom) {
        final MapStatus old = status;
        LatLng newTarget = target != null ? target : old.target;
        float newZoom = Float.isNaN(zoom) ? old.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        final MapStatus now = new MapStatus(newTarget, centre(), newZoom);
        status = now;
        mapView.invalidate();
        // The three callbacks run back to back in one posted task, whereas the SDK calls
        // onMapStatusChange repeatedly while the map moves.
        handler.post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeStart(old);
                statusChangeListener.onMapStatusChange(now);
                statusChangeListener.onMapStatusChangeFinish(now);
            }
        });
    }

    private Point centre() {
        return new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public final void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    /** The map view has its size: the map counts as loaded. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        }
    }

    /** A tap at a view point: the nearest marker within reach, else the my-location dot, gets the click. */
    void onTap(float x, float y, float reach) {
        Marker hit = null;
        float best = reach;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && overlay.visible) {
                PointF p = toScreen(((Marker) overlay).position);
                float d = (float) Math.hypot(p.x - x, p.y - y);
                if (d <= best || (hit != null && d == best && overlay.zIndex >= hit.zIndex)) {
                    best = d;
                    hit = (Marker) overlay;
                }
            }
        }
        if (hit != null) {
            for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                if (listener.onMarkerClick(hit)) {
                    break;
                }
            }
            return;
        }
        if (myLocationEnabled && myLocationData != null && myLocationClickListener != null) {
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            if (Math.hypot(p.x - x, p.y - y) <= reach) {
                myLocationClickListener.onMyLocationClick();
            }
        }
    }

    // Web Mercator projection around the current centre, 256 px per world tile at zoom 0.

    private double worldSize() {
        return 256 * Math.pow(2, status.zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng point) {
        double size = worldSize();
        double dx = (point.longitude - status.target.longitude) / 360 * size;
        double dy = (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * size;
        return new PointF((float) (mapView.getWidth() / 2.0 + dx), (float) (mapView.getHeight() / 2.0 + dy));
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double longitude = status.target.longitude + (x - mapView.getWidth() / 2.0) / size * 360;
        double my = mercatorY(status.target.latitude) + (y - mapView.getHeight() / 2.0) / size;
        double latitude = 90 - 360 * Math.atan(Math.exp((my - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, longitude);
    }

    MyLocationData myLocationShown() {
        return myLocationEnabled ? myLocationData : null;
    }
}
