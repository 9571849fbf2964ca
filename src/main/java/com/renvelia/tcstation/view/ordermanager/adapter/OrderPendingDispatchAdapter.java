/*
 * A BaseQuickAdapter list of nearby users to dispatch an order to, with one row per user showing
 * name, distance, address, avatar and a scope label. The context is taken from the parent when
 * view holders are created, then used for strings, image loading and click actions. One click
 * listener per row serves the phone, chat, offer and row views and chooses its action by view id.
 * The offer button's action calls back into UserOrderPendingDispatchActivity, so the list must
 * live in that activity.
 */
package com.renvelia.tcstation.view.ordermanager.adapter;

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
import com.renvelia.global.event.OpenToChatEvent;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.PhoneUtils;
import com.renvelia.system.common.bean.QueryUsersByLocationBean;
import com.renvelia.tcstation.view.ordermanager.activity.UserInfoDetailActivity;
import com.renvelia.tcstation.view.ordermanager.activity.UserOrderPendingDispatchActivity;

import org.greenrobot.eventbus.EventBus;

public class OrderPendingDispatchAdapter extends BaseQuickAdapter<QueryUsersByLocationBean, OrderPendingDispatchAdapter.ViewHolder> {

    private final static String     LOG_TAG = "OrderPendingDispatchAdapter";
    private Context context;
    /**
     * A value of 16 swaps the offer button label to the transfer text; any other value keeps the
     * layout's label.
     */
    private int isSeeOffer = 0;


    public OrderPendingDispatchAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public OrderPendingDispatchAdapter(@LayoutRes int layoutResId, int isSeeOffer) {
        super(layoutResId);
        this.isSeeOffer = isSeeOffer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here, before any convert call, so fillHolder and the click listener always have
        // a context.
        this.context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(ViewHolder holder, QueryUsersByLocationBean data) {
        fillHolder(holder, data);
    }

    /**
     * @param holder
     * @param bean
     * @return void
     * @desc 填充内容
     */
    private void fillHolder(ViewHolder holder, QueryUsersByLocationBean bean) {

        // Binding stops when the holder's adapter position is -1 or not below getItemCount().
        int position = holder.getAdapterPosition();

        if (position < 0) {
            return;
        }

        if (position >= getItemCount()) {
            return;
        }

        if (bean == null)
            return;


        // Only set for 16; since isSeeOffer is fixed per adapter, recycled rows never need the
        // label reset.
        if (this.isSeeOffer == 16) {
            holder.seeOffer.setText(R.string.cmd_transfer);
        }

        //姓名
        holder.userName.setText(bean.getUserName());

        // Built as the prefix string, then the raw distance, then the unit string, e.g. prefix +
        // "350" + unit.
        holder.distance.setText(this.context.getString(R.string.away_from_you) + bean.getDistance() + this.context.getString(R.string.metres));
        holder.custAdd.setText(bean.getAddress());


        ImageLoaderUtil.loadImageViewLoding(this.context, bean.getUserImg(), holder.courierImage, R.drawable.icon_courier_one, R.drawable.icon_courier_one);

        // A new listener is made per bind so it holds this row's bean and position, not a recycled
        // row's.
        PickOrderClickListener pickConfirmClickListener = new PickOrderClickListener(bean, position);

        holder.pickPhone.setOnClickListener(pickConfirmClickListener);
        holder.pickChat.setOnClickListener(pickConfirmClickListener);
        holder.seeOffer.setOnClickListener(pickConfirmClickListener);
        holder.view.setOnClickListener(pickConfirmClickListener);
        int scope = bean.getScope();

        String text = "";
        // Scopes 1 to 4 map to their labels; any other scope sets empty text, which also clears a
        // recycled row's old label.
        if (scope == 1) {
            text = this.context.getString(R.string.express_user_txt);
        } else if (scope == 2) {
            text = this.context.getString(R.string.transport_user_txt);
        } else if (scope == 3) {
            text = this.context.getString(R.string.frog_station_txt);
        } else if (scope == 4) {
            text = this.context.getString(R.string.express_station_txt);
        }

        holder.scopeName.setText(text);
    }

    public class PickOrderClickListener implements View.OnClickListener {
        private QueryUsersByLocationBean bean;
        private int position;

        PickOrderClickListener(QueryUsersByLocationBean orderDetail, int position) {
            this.bean = orderDetail;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Called before the null check, so it runs for every click.
            OnDoubleClickUtil.confiltClick(v);
            if (bean == null) {
                LogCat.e(LOG_TAG, "==== order list bean null ====");
                return;
            }

            int id = v.getId();
            // The cast requires the context to be a UserOrderPendingDispatchActivity; any other
            // host throws ClassCastException.
            if (id == R.id.tv_see_offer) { //查看/转派报价
                ((UserOrderPendingDispatchActivity) context).seeOffer(position);
            } else if (id == R.id.tv_pick_phone) {
                PhoneUtils.phoneCall(context, bean.getTelephone());
            } else if (id == R.id.tv_pick_chat) {
                String username = "";
                // Scope 3 users chat by account username, all others by user code; an empty name
                // shows an error toast and no chat opens.
                if (bean.getScope() == 3) {
                    username = bean.getAcctUsername();
                } else {
                    username = bean.getUserCode();
                }

                if (TextUtils.isEmpty(username)) {
                    ToastUtils.toastShort(R.string.cityexpress_error_im_account);
                    return;
                }
                // The chat screen is opened indirectly, through an event posted on the default
                // EventBus.
                EventBus.getDefault().post(new OpenToChatEvent(username, ""));
            } else if (id == R.id.ll_item) {
                // The row opens the user detail screen with the whole bean passed as an extra.
                Intent intent = new Intent(context, UserInfoDetailActivity.class);
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Looks up each row's views once when the holder is built; fillHolder reads these fields on
     * each bind.
     */
    public static class ViewHolder extends BaseViewHolder {
        private TextView userName;
        private TextView pickPhone;
        private TextView pickChat;

        private TextView seeOffer;

        private TextView distance;
        private TextView custAdd;//客户地址
        private TextView scopeName;//认证类型
        private ImageView courierImage;//头像
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.courier_name);
            pickPhone = (TextView) itemView.findViewById(R.id.tv_pick_phone);
            pickChat = (TextView) itemView.findViewById(R.id.tv_pick_chat);
            distance = (TextView) itemView.findViewById(R.id.tv_courier_distance);
            custAdd = (TextView) itemView.findViewById(R.id.tv_cust_add);
            seeOffer = (TextView) itemView.findViewById(R.id.tv_see_offer);
            scopeName = (TextView) itemView.findViewById(R.id.tv_scope_name);
            courierImage = (ImageView) itemView.findViewById(R.id.courier_image);
            view = itemView.findViewById(R.id.ll_item);
        }
    }

}
