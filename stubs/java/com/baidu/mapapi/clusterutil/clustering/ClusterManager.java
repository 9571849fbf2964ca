// Stand-in for the Baidu map demo's ClusterManager: groups its items on a grid of about 100 dp at the map's zoom, has the renderer put them on the map, and hands marker taps to the cluster listeners.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double CELL_DP = 100;

    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private DefaultClusterRenderer<T> mRenderer;
    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;
    private float mClusteredZoom = Float.NaN;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
        mRenderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        mRenderer.onClustersChanged(new LinkedHashSet<Cluster<T>>());
        mRenderer = renderer;
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
    }

    public void clearItems() {
        mItems.clear();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    /** Regroups all items at the map's current zoom and redraws them. */
    public void cluster() {
        // Groups and redraws at once on the calling thread, whereas the public ClusterManager
        // clusters in a background task. Items share a cluster here only when they fall in the
        // same fixed grid cell, not by their distance from one another.
        float zoom = mMap.getMapStatus().zoom;
        mClusteredZoom = zoom;
        double cell = CELL_DP / (256 * Math.pow(2, zoom));
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng p = item.getPosition();
            if (p == null) {
                continue;
            }
            double x = (p.longitude + 180) / 360;
            double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            String key = (long) Math.floor(x / cell) + ":" + (long) Math.floor(y / cell);
            StaticCluster<T> c = cells.get(key);
            if (c == null) {
                c = new StaticCluster<>();
                cells.put(key, c);
            }
            c.items.add(item);
        }
        Set<Cluster<T>> clusters = new LinkedHashSet<Cluster<T>>(cells.values());
        mRenderer.onClustersChanged(clusters);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        if (status != null && status.zoom != mClusteredZoom && !Float.isNaN(mClusteredZoom)) {
            cluster();
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        onMapStatusChange(status);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mRenderer.getCluster(marker);
        if (cluster != null) {
            return mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
        }
        T item = mRenderer.getClusterItem(marker);
        return item != null && mOnClusterItemClickListener != null && mOnClusterItemClickListener.onClusterItemClick(item);
    }

    /** A group of items; its position is their mean position. */
    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final ArrayList<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
