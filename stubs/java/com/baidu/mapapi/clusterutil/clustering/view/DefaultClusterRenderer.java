// Stand-in for the Baidu map demo's DefaultClusterRenderer: puts one marker per cluster (or per lone item) on the map and remembers which marker stands for what.
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};

    /** Cluster icons by bucket; its own class so that a subclass of the raw type still reads BitmapDescriptors. */
    protected static final class IconCache extends SparseArray<BitmapDescriptor> {
    }

    /** Cluster icons cached by bucket, for subclasses. */
    protected final IconCache mIcons = new IconCache();

    private final BaiduMap mMap;
    private final Map<Marker, Cluster<T>> mClusterMarkers = new HashMap<>();
    private final Map<Marker, T> mItemMarkers = new HashMap<>();

    public DefaultClusterRenderer(Context context, BaiduMap map, ClusterManager<T> clusterManager) {
        mMap = map;
    }

    /**
     * Removes every marker and adds new ones on each call, without the public renderer's marker
     * reuse or animation.
     */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : mClusterMarkers.keySet()) {
            marker.remove();
        }
        for (Marker marker : mItemMarkers.keySet()) {
            marker.remove();
        }
        mClusterMarkers.clear();
        mItemMarkers.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                mClusterMarkers.put((Marker) mMap.addOverlay(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor());
                    onBeforeClusterItemRendered(item, options);
                    mItemMarkers.put((Marker) mMap.addOverlay(options), item);
                }
            }
        }
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > 1;
    }

    /** The cluster's size below 10, else the largest of 10, 20, 50, 100, 200, 500, 1000 not above it. */
    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size < BUCKETS[0]) {
            return size;
        }
        int bucket = BUCKETS[0];
        for (int b : BUCKETS) {
            if (size >= b) {
                bucket = b;
            }
        }
        return bucket;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /**
     * Does nothing here, so a cluster marker gets no icon unless a subclass sets one. The public
     * renderer gives it a cached icon showing its bucket.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    public Cluster<T> getCluster(Marker marker) {
        return mClusterMarkers.get(marker);
    }

    public T getClusterItem(Marker marker) {
        return mItemMarkers.get(marker);
    }
}
