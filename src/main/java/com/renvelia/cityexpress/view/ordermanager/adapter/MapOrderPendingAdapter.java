/*
 * Builds one ViewPager page per GiMiRouteStop entry, showing its address and a see-offer button.
 * newView inflates the page, fills it from the entry at that position, and attaches a click
 * listener that carries the page position. Tapping see-offer hands that position to the
 * OnSeeOfferListener the owner set.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.system.common.bean.GiMiRouteStop;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;

/**
 * 地图发货待揽件
 */
public class MapOrderPendingAdapter extends AbstractViewPagerAdapter {
    private String LOG_TAG = MapOrderPendingDispatchAdapter.class.getSimpleName();
    private Context context;
    private String away_from_you;
    private String startAddress;
    private String meters;
    private int updatePosition;
    private int REQ_GET_ATTENTION_STATION = 1;
    private int itemId;
    private int startcId;
    private int startpId;

    private OnSeeOfferListener mOnSeeOfferListener;

    public MapOrderPendingAdapter(Context context) {
        this.context = context;
    }

    /**
     * This must be set before any see-offer tap, because onClick calls the listener without a null
     * check.
     */
    public void setOnSeeOfferListener(OnSeeOfferListener onSeeOfferListener) {

        this.mOnSeeOfferListener = onSeeOfferListener;
    }

    @Override
    public View newView(final int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_mappending, null);
        ViewHolder holder = new ViewHolder();
        holder.address = (TextView) view.findViewById(R.id.address);
        holder.myaddress = (TextView) view.findViewById(R.id.myaddress);
        holder.seeOffer = (TextView) view.findViewById(R.id.tv_see_offer);

        // The base instantiateItem replaces this tag with the position once the page is added.
        view.setTag(holder);
        fillSendHolder(holder, position);
        return view;
    }

    private void fillSendHolder(ViewHolder holderViews, int position) {

        if (holderViews == null || position < 0 || position >= getCount()) {
            return;
        }

        // The base type is raw here, so items come back as Object and are cast. The data list must
        // hold only GiMiRouteStop entries.
        GiMiRouteStop bean = (GiMiRouteStop) getItem(position);

        if (bean == null) {
            return;
        }
        holderViews.address.setText(bean.getAddress());

        PickOrderClickListener listener = new PickOrderClickListener(bean, position);

        // Only the see-offer view gets this listener.
        holderViews.seeOffer.setOnClickListener(listener);

    }

    /**
     * Captures the bean and position when the page is built. Since the pager rebuilds every page
     * on each refresh, these stay in step with the data.
     */
    public class PickOrderClickListener implements View.OnClickListener {

        private GiMiRouteStop bean;

        private int position;

        PickOrderClickListener(GiMiRouteStop bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (bean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }

            if (v.getId() == R.id.tv_see_offer) {
                mOnSeeOfferListener.seeOffer(position);
            }

        }
    }
    private final class ViewHolder {

        private TextView address;
        private TextView myaddress;
        private TextView seeOffer;
    }
}
