/*
 * Draws markers for clusters of MiMakerItem on a Baidu map. For each cluster it takes the bucket
 * count from the base renderer and uses the cached icon for that bucket if one exists. Otherwise
 * it renders the count as white text on a marker drawable and turns the view into a bitmap.
 */
package com.renvelia.tcstation.view.ordermanager;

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

public class MiCustomClusterRender extends DefaultClusterRenderer {

    private final Context mContext;

    public MiCustomClusterRender(Context context, BaiduMap map, ClusterManager<MiMakerItem> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {

        int bucket = getBucket(cluster);
        // mIcons is the icon cache kept by the base renderer, looked up by bucket.
        BitmapDescriptor bitmapDescriptor = mIcons.get(bucket);

        markerOptions.icon(bitmapDescriptor == null ? makeIcon(String.valueOf(bucket), R.drawable.icon_maker_aa) : bitmapDescriptor);
    }

    protected BitmapDescriptor makeIcon(String strNumber, int resId) {

        int number = Integer.valueOf(strNumber);

        TextView iconView = new TextView(mContext);
        iconView.setGravity(Gravity.CENTER);
        iconView.setText(strNumber);
        iconView.setTextColor(Color.WHITE);
        iconView.setBackgroundResource(resId);
        // Numbers above 99 use 14sp text; up to 99 uses 18sp.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, number > 99 ? 14 : 18);
        iconView.setDrawingCacheEnabled(true);

        // Measures with unspecified specs to get the text's natural size, then lays the view out
        // in a fixed 33 by 42 dp box.
        iconView.measure(View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED),  View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED));
        iconView.layout(0, 0,  DisplayUtils.dip2px(mContext, 33),  DisplayUtils.dip2px(mContext, 42));

        // Pads the shorter side by half the difference: measured 60 wide and 40 high gives 10 px
        // top and bottom. Otherwise left and right each get half of height minus width, and the
        // top gets -8 dp.
        if (iconView.getMeasuredWidth() > iconView.getMeasuredHeight()) {
            iconView.setPadding(0, (int) (0.5 * (iconView.getMeasuredWidth() - iconView.getMeasuredHeight())),
                    0, (int) (0.5 * (iconView.getMeasuredWidth() - iconView.getMeasuredHeight())));
        } else {
            iconView.setPadding((int) (0.5 * (iconView.getMeasuredHeight() - iconView.getMeasuredWidth())), - DisplayUtils.dip2px(mContext, 8),
                    (int) (0.5 * (iconView.getMeasuredHeight() - iconView.getMeasuredWidth())), 0);
        }

        // Takes the bitmap from the drawing cache enabled above before that cache is destroyed.
        Bitmap bitmap = Bitmap.createBitmap(iconView.getDrawingCache());
        iconView.destroyDrawingCache();

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
