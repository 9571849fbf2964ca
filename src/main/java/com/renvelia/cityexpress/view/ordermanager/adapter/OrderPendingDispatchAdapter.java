/*
 * Binds a list of nearby users into RecyclerView rows through BaseQuickAdapter, filling name,
 * distance, address, avatar and a label derived from the user's numeric scope. Each bound row gets
 * one PickOrderClickListener that is shared by the phone, chat and see-offer buttons and by the
 * row itself. The listener dispatches on the clicked view id to a phone call, an EventBus chat
 * event, the OnSeeOfferListener callback or the user detail screen. The Context is captured from
 * the parent in onCreateViewHolder, so binding and click handling both depend on a holder having
 * been created first.
 */
package com.renvelia.cityexpress.view.ordermanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.LogCat;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.androidbase.utils.ToastUtils;
import com.renvelia.cityexpress.R;
import com.renvelia.cityexpress.view.ordermanager.listener.OnSeeOfferListener;
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderPendingDispatchAdapter extends BaseQuickAdapter<QueryUsersByLocationBean, OrderPendingDispatchAdapter.ViewHolder> {
    private static final String LOG_TAG = OrderPendingDispatchAdapter.class.getSimpleName();

    /**
     * Receives the adapter position of the row whose see-offer button was clicked; it is supplied
     * only through setOnSeeOfferListener.
     */
    private OnSeeOfferListener mOnSeeOfferListener;
    /**
     * Taken from the RecyclerView's parent when holders are created, and used for string lookups,
     * image loading, phone calls and starting the detail activity.
     */
    private Context context;


    public OrderPendingDispatchAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setOnSeeOfferListener(OnSeeOfferListener onSeeOfferListener){
        mOnSeeOfferListener = onSeeOfferListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context before delegating, because fillHolder and the click listener
        // read this field rather than a holder's own view.
        this.context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(ViewHolder holder, QueryUsersByLocationBean programBean) {
        fillHolder(holder, programBean);
    }

    private void fillHolder(ViewHolder holder, QueryUsersByLocationBean order) {
        // A holder that is not attached to a valid adapter position is skipped, so a stale
        // position is never captured into the click listener.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= getItemCount())
            return;
        if (order == null)
            return;
        holder.userName.setText(order.getUserName());
        // The distance is placed between two string resources, so a distance of 350 renders as the
        // away_from_you text, then 350, then the metres text.
        holder.distance.setText(context.getString(R.string.away_from_you)+order.getDistance()+context.getString(R.string.metres));
        holder.custAdd.setText(order.getAddress());
        ImageLoaderUtil.loadImageViewLoding(context,order.getUserImg(),holder.courierImage,R.drawable.icon_courier_one,R.drawable.icon_courier_one);
        // The position is fixed at bind time, which means a see-offer click reports the position
        // that the row had when it was last bound.
        PickOrderClickListener clickListener = new PickOrderClickListener(order, position);
        holder.pickPhone.setOnClickListener(clickListener);
        holder.pickChat.setOnClickListener(clickListener);
        holder.seeOffer.setOnClickListener(clickListener);
        holder.view.setOnClickListener(clickListener);

        // Scope codes 1 to 5 each map to a label, and any other code leaves the label empty, which
        // also clears text left over from a recycled row.
        String scopeName = "";
        if(order.getScope() == 1){
            scopeName = context.getString(R.string.express_user_txt);
        }else if(order.getScope() == 2){
            scopeName = context.getString(R.string.transport_user_txt);
        }else if(order.getScope() == 3){
            scopeName = context.getString(R.string.frog_station_txt);
        }else if(order.getScope() == 4){
            scopeName = context.getString(R.string.express_station_txt);
        }else if(order.getScope() == 5){
            scopeName = context.getString(R.string.express_move_station_txt);
        }

        holder.scopeName.setText(scopeName);

    }


    /**
     * Built fresh on every bind, so the bean and position it holds always match the row's latest
     * data.
     */
    public class PickOrderClickListener implements View.OnClickListener {

        private QueryUsersByLocationBean bean;
        private int position;

        PickOrderClickListener(QueryUsersByLocationBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            OnDoubleClickUtil.confiltClick(v);

            if (bean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_see_offer) {
              // Hands the bound position to the registered listener rather than the bean.
              mOnSeeOfferListener.seeOffer(position);//查看报价

            } else if (id == R.id.tv_pick_phone) {//拨打电话
                PhoneUtils.phoneCall(context,bean.getTelephone());

            } else if (id == R.id.tv_pick_chat) {//聊天
                String imAcct;
                // Scope 3 users are reached by their account username and all other scopes by
                // their user code. An empty id shows a toast and posts no event.
                if(bean.getScope() == 3){
                    imAcct = bean.getAcctUsername();
                }else{
                    imAcct = bean.getUserCode();
                }
                if (TextUtils.isEmpty(imAcct)) {
                    ToastUtils.toastShort(R.string.cityexpress_error_im_account);//非法IM帐号
                    return;
                }
                // The chat target is posted on the default EventBus, with an empty string as the
                // second argument.
                EventBus.getDefault().post(new OpenToChatEvent(imAcct,""));


            } else if (id == R.id.ll_item) {//跳转详情
                Intent intent = new Intent(context, UserInfoDetailActivity.class);
                // The whole bean is attached as an extra under the key "bean" for the detail
                // screen.
                intent.putExtra("bean", bean);
                context.startActivity(intent);

            }


        }

    }

    /**
     * Resolves every child view once when it is constructed, so binding never has to search the
     * row's view tree again.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView userName;
        private TextView pickPhone;
        private TextView pickChat;
        private TextView distance;
        private TextView custAdd;
        private TextView seeOffer;
      private TextView scopeName;
      private ImageView courierImage;

      private View view;

        public ViewHolder(View rootView) {
            super(rootView);
            this.userName = (TextView) rootView.findViewById(R.id.courier_name);
            this.pickPhone = (TextView) rootView.findViewById(R.id.tv_pick_phone);
            this.pickChat = (TextView) rootView.findViewById(R.id.tv_pick_chat);
            this.distance = (TextView) rootView.findViewById(R.id.tv_courier_distance);
            this.custAdd = (TextView) rootView.findViewById(R.id.tv_cust_add);
            this.seeOffer = (TextView) rootView.findViewById(R.id.tv_see_offer);
            this.scopeName = (TextView) rootView.findViewById(R.id.tv_scope_name);
            this.courierImage = (ImageView) rootView.findViewById(R.id.courier_image);
            this.view = rootView.findViewById(R.id.ll_item);

        }
    }
}
