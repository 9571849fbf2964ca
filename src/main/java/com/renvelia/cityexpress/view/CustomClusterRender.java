/*
 * Draws Baidu map cluster markers as a count bubble on one of three background images chosen by a
 * type code. For each cluster the bucket count is looked up in the inherited icon cache, and only
 * a miss builds a new bitmap. The bitmap is made by rendering a TextView with the count off screen
 * and copying its drawing cache. Font size and padding are adjusted so the number fits the
 * background.
 */
package com.renvelia.cityexpress.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvelia.cityexpress.R;

public class CustomClusterRender extends DefaultClusterRenderer<MakerItem> {

    private final Context mContext;
    /**
     * Chooses the cluster background: 0 uses icon_maker_aa, 1 uses icon_maker_cc and 40 uses
     * icon_maker_bb; any other value builds no icon.
     */
    private int mType = 0;

    public CustomClusterRender(Context context, BaiduMap map, ClusterManager<MakerItem> clusterManager, int type) {
        super(context, map, clusterManager);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MakerItem> cluster, MarkerOptions markerOptions) {
        // Clusters that fall in the same bucket share one cached descriptor, so each bucket's
        // bitmap is built at most once per renderer.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = mIcons.get(bucket);

        if (descriptor == null) {
            String text = "";
            int resourceId = 0;
            if(mType == 0){
                text = String.valueOf(bucket);
                resourceId = R.drawable.icon_maker_aa;
                descriptor = makeIcon(text, resourceId);
            }
            else if(mType == 1){
                text = String.valueOf(bucket);
                resourceId = R.drawable.icon_maker_cc;
                descriptor = makeIcon(text, resourceId);
            }
            else if(mType == 40){
                text = String.valueOf(bucket);
                resourceId = R.drawable.icon_maker_bb;
                descriptor = makeIcon(text, resourceId);
            }

            mIcons.put(bucket, descriptor);
        }
        markerOptions.icon(descriptor);
    }

    /**
     * text must be a decimal integer, because it is parsed back to pick the font size; bucket 150
     * gives "150" and 14 dip text, and bucket 20 gives 18 dip.
     */
    protected BitmapDescriptor makeIcon(String text, int resourceId) {
        int num = Integer.valueOf(text);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(resourceId);
        if(num > 99){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);//三位数以上用小字号
        }else{
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        textView.setDrawingCacheEnabled(true);
        // An UNSPECIFIED spec in both directions measures the text and background at their natural
        // size.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(measureSpec, measureSpec);
        // The view is laid out in a fixed 33 by 42 dip box, so the drawing cache has that size
        // whatever the measured size is.
        textView.layout(0, 0, DisplayUtils.dip2px(mContext, 33), DisplayUtils.dip2px(mContext, 42));
        // Padding is set from the unpadded measured size; measured 60 by 40 px gives 10 px at top
        // and bottom, and otherwise half the difference goes left and right while a negative 8 dip
        // top padding lifts the text.
        if(textView.getMeasuredWidth() > textView.getMeasuredHeight()){
            textView.setPadding(0,
                    (int) ((textView.getMeasuredWidth() - textView.getMeasuredHeight()) * 0.5),
                    0,
                    (int) ((textView.getMeasuredWidth() - textView.getMeasuredHeight()) * 0.5));
        }else{
            textView.setPadding(
                    (int) ((textView.getMeasuredHeight() - textView.getMeasuredWidth()) * 0.5),
                    - DisplayUtils.dip2px(mContext, 8),
                    (int) ((textView.getMeasuredHeight() - textView.getMeasuredWidth()) * 0.5),
                    0);
        }

        // The bitmap is copied from the drawing cache before the cache is destroyed, and that copy
        // is what gets wrapped in the descriptor.
        Bitmap bm = Bitmap.createBitmap(textView.getDrawingCache());
        textView.destroyDrawingCache();
        return BitmapDescriptorFactory.fromBitmap(bm);
    }

}
