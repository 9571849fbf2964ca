/*
 * Builds one ViewPager page per CustomerListBean, showing the user name, distance, address and a
 * station-type label. Each page has phone, chat, see-offer and whole-item touch targets. newView
 * inflates and fills the page, and one PickOrderClickListener per page, holding the bean and
 * position, serves all four targets by branching on the clicked view's id. A phone tap calls the
 * bean's telephone, a chat tap posts an OpenToChatEvent on the default EventBus, and a see-offer
 * tap passes the position to the OnSeeOfferListener the owner set.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.system.common.bean.CustomerListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图发货待抢单
 */
public class MapOrderPendingDispatchAdapter extends AbstractViewPagerAdapter {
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

    private List<CustomerListBean> beanList = new ArrayList<>();

    private OnSeeOfferListener mOnSeeOfferListener;

    public MapOrderPendingDispatchAdapter(Context context) {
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_pending_dispatch_map, null);
        ViewHolder holder = new ViewHolder();
        holder.userName = (TextView) view.findViewById(R.id.courier_name);
        holder.pickPhone = (TextView) view.findViewById(R.id.tv_pick_phone);
        holder.pickChat = (TextView) view.findViewById(R.id.tv_pick_chat);
        holder.distance = (TextView) view.findViewById(R.id.tv_courier_distance);
        holder.custAdd = (TextView) view.findViewById(R.id.tv_cust_add);
        holder.seeOffer = (TextView) view.findViewById(R.id.tv_see_offer);
        holder.scopeName = (TextView) view.findViewById(R.id.tv_scope_name);
        holder.view = view.findViewById(R.id.ll_item);

        // The base instantiateItem replaces this tag with the position once the page is added.
        view.setTag(holder);
        fillSendHolder(holder, position);
        return view;
    }

    private void fillSendHolder(ViewHolder holderViews, int position) {

        if (holderViews == null || position < 0 || position >= getCount()) {
            return;
        }

        // Items come back as Object from the raw base type and are cast, so the data list must
        // hold only CustomerListBean entries.
        CustomerListBean bean = (CustomerListBean) getItem(position);

        if (bean == null) {
            return;
        }
        holderViews.userName.setText(bean.getUserName());
        // The text joins the away-from-you label, the raw distance value and the metres label with
        // no separators. For example, a distance of 350 gives that label, then 350, then the
        // metres label.
        holderViews.distance.setText(context.getString(R.string.away_from_you)+bean.getDistance()+context.getString(R.string.metres));
        holderViews.custAdd.setText(bean.getAddress());

        String scopeName = "";
        // For type "M", an empty route plan id gives express_station_txt and a non-empty one gives
        // express_move_station_txt. Any other type gives frog_station_txt.
        if(bean.getType().equals("M")) {
            scopeName = TextUtils.isEmpty(bean.getIdGiMiRoutePlan()) ? context.getString(R.string.express_station_txt): context.getString(R.string.express_move_station_txt);
        }else {
            scopeName = context.getString(R.string.frog_station_txt);
        }
        holderViews.scopeName.setText(scopeName);

        PickOrderClickListener listener = new PickOrderClickListener(bean, position);

        holderViews.pickPhone.setOnClickListener(listener);
        holderViews.pickChat.setOnClickListener(listener);
        holderViews.seeOffer.setOnClickListener(listener);
        // The whole item shares this listener, but its id matches no branch in onClick, so a tap
        // outside the three buttons runs no action.
        holderViews.view.setOnClickListener(listener);
    }

    public class PickOrderClickListener implements View.OnClickListener {

        private CustomerListBean bean;

        private int position;

        PickOrderClickListener(CustomerListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if (bean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }

            // One listener serves four views, so the clicked view's id picks the action.
            int id = v.getId();
            if (id == R.id.tv_see_offer) {
                mOnSeeOfferListener.seeOffer(position);
            } else if (id == R.id.tv_pick_phone) {
                PhoneUtils.phoneCall(context, bean.getTelephone());
            } else if (id == R.id.tv_pick_chat) {
                String userCode = bean.getUserCode();
                // An empty user code shows the error toast instead of posting a chat event.
                if (TextUtils.isEmpty(userCode)) {
                    ToastUtils.toastShort(R.string.cityexpress_error_im_account);
                } else {
                    // The adapter opens nothing itself; whichever subscriber on the default bus
                    // receives this event handles the chat.
                    EventBus.getDefault().post(new OpenToChatEvent(userCode,""));
                }
            }

        }
    }

    private final class ViewHolder {

        private TextView userName;
        //整个item的view
        private View view;
        //站点类型
        private TextView scopeName;
        //货主联系手机
        private TextView pickPhone;
        //发起聊天
        private TextView pickChat;
        //距离
        private TextView distance;
        //地址
        private TextView custAdd;
        //查看报价
        private TextView seeOffer;
    }



}
