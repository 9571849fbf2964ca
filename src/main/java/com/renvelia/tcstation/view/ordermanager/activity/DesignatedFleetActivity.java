/*
 * Lists fleets fetched by QueryFleetListTask, filtered by the search box text, and lets the user
 * pick one to carry the order from the "order_data" extra. refresh builds a request from the
 * search text and runs it. onTaskSuccess stores the returned list, sortList inserts header rows
 * into it, and the inner adapter renders headers and fleet rows from that same shared list.
 * Tapping a row's assign button copies the fleet onto the order and opens
 * BroadcastBiddingActivity. The screen registers with EventBus in initView and closes itself when
 * any OrderStatusChangeEvent arrives.
 */
package com.renvelia.tcstation.view.ordermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.utils.OnDoubleClickUtil;
import com.renvelia.cityexpress.R;
import com.renvelia.global.base.BaseAppTitleActivity;
import com.renvelia.global.common.DeliverGoodsBean;
import com.renvelia.global.utils.StringUtil;
import com.renvelia.global.widget.FastScrollLinearLayoutManager;
import com.renvelia.system.common.bean.QueryFleetListBean;
import com.renvelia.system.event.OrderStatusChangeEvent;
import com.renvelia.system.network.request.QueryFleetListReq;
import com.renvelia.system.network.response.QueryFleetListRes;
import com.renvelia.system.network.task.QueryFleetListTask;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指定车队
 *
 */
public class DesignatedFleetActivity extends BaseAppTitleActivity implements TextView.OnEditorActionListener {
    private EditText mSearch;
    private DesignatedFleetAdapter mAdapter;
    private QueryFleetListTask mTask;
    /**
     * Shared with the adapter and null until the first response, which getItemCount reports as
     * zero rows; after sortList it holds header rows mixed in with fleets.
     */
    private List<QueryFleetListBean> list;
    /**
     * The order read from the intent; onClick writes the chosen fleet onto this same object before
     * passing it on.
     */
    private DeliverGoodsBean mOrderData;

    /**
     * Header row holder; the root of the inflated title layout must itself be a TextView for the
     * cast to hold.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        TitleViewHolder(View view) {
            super(view);
            this.textView = (TextView) view;
        }
    }

    /**
     * Fleet row holder that looks up its child views once so that binding does not repeat the
     * lookups.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView fleet;
        private TextView fleetName;
        private TextView fleetNumber;
        private ImageView attentionStatus;
        private Button assign;

        ItemViewHolder(View view) {
            super(view);
            this.fleet = (ImageView) view.findViewById(R.id.img_fleet);
            this.fleetName = (TextView) view.findViewById(R.id.tv_fleet_name);
            this.fleetNumber = (TextView) view.findViewById(R.id.tv_fleet_number);
            this.attentionStatus = (ImageView) view.findViewById(R.id.img_attention_status);
            this.assign = (Button) view.findViewById(R.id.btn_assign);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_designated_fleet;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; in between, onEvent can close the screen.
        EventBus.getDefault().register(this);

        setTitleText(R.string.designated_fleet_txt);
        mSearch = (EditText) findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        FastScrollLinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new DesignatedFleetAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The fleet_divider_item_decoration drawable replaces the decoration's default divider
        // between rows.
        Drawable divider = getResources().getDrawable(R.drawable.fleet_divider_item_decoration);
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        //搜索
        mSearch.setOnEditorActionListener(this);
    }

    @Override
    protected void initData() {
        // The order must be in place before any assign tap, since onClick writes onto it; refresh
        // then sends whatever text the search box holds at this point.
        mOrderData = (DeliverGoodsBean) getIntent().getSerializableExtra("order_data");
        refresh();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean actionStatus = false;
        // Only the keyboard's search action is handled and consumed; for other actions false is
        // returned, leaving them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            refresh();
            actionStatus = true;
        }
        return actionStatus;
    }

    /**
     * 接受订单状态改变消息通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Any status change closes this screen; MAIN thread mode makes finish run on the UI thread
        // whichever thread posted the event.
        finish();
    }

    @Override
    public void onTaskSuccess(BaseResponse baseResponse) {
        super.onTaskSuccess(baseResponse);
        // mTask holds the most recent request, so a response is used only when that task's match
        // accepts it; other responses reaching this shared callback are ignored here.
        if (mTask != null && mTask.match(baseResponse)) {
            QueryFleetListRes queryFleetListRes = (QueryFleetListRes) baseResponse;
            list = queryFleetListRes.getData();
            // Headers are inserted before notifying, so the positions the adapter sees already
            // include them.
            sortList();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        QueryFleetListReq queryFleetListReq = new QueryFleetListReq();
        // The search box text becomes the fleet-name filter; an empty box sends an empty name.
        queryFleetListReq.setFleetName(mSearch.getText().toString());
        // Replacing mTask makes onTaskSuccess check responses against this newest request.
        mTask = new QueryFleetListTask(queryFleetListReq, this);
        excuteTask(mTask);
    }


    /**
     * 将数据分类成“收藏的车队”、“其他车队”
     */
    private void sortList() {
        // Bit 0x02 records that the followed-fleets header was inserted and bit 0x04 the
        // other-fleets header, so each header is added at most once.
        int flag = 0;
        // size is reread on each pass, so the loop also reaches the fleet shifted right by an
        // insertion. Trace [A(1), B(1), C(0)]: i=0 inserts a header, giving [H, A, B, C]; i=1 and
        // i=2 mark A and B as items; i=3 inserts a header before C, giving [H, A, B, H, C]; i=4
        // marks C.
        for (int i = 0; i < list.size(); ++i) {
            QueryFleetListBean bean = list.get(i);
            if (bean.getAttFlag() == 1 && (flag & 0x02) == 0) {
                QueryFleetListBean title = new QueryFleetListBean();
                title.setItemViewType(DesignatedFleetAdapter.VIEW_TYPE_TITLE);
                flag |= 0x02;
                // Inserting at i pushes the current fleet to i+1, where the next pass marks it as
                // an item.
                list.add(i, title);
            } else if (bean.getAttFlag() == 0 && (flag & 0x04) == 0) {
                QueryFleetListBean title = new QueryFleetListBean();
                title.setItemViewType(DesignatedFleetAdapter.VIEW_TYPE_TITLE);
                flag |= 0x04;
                list.add(i, title);
            } else {
                // A header goes only before the first fleet of each flag value, so the list is
                // expected to arrive grouped; fleets with an attFlag other than 0 or 1 also end up
                // here with no header.
                bean.setItemViewType(DesignatedFleetAdapter.VIEW_TYPE_ITEM);
            }
        }
    }

    /**
     * Reads the activity's list directly rather than holding a copy; each row's type comes from
     * the itemViewType that sortList stored on the bean.
     */
    private class DesignatedFleetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * These values are stored on beans by sortList and returned by getItemViewType;
         * onCreateViewHolder builds a holder only for these two.
         */
        private static final int VIEW_TYPE_TITLE = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // The context is kept from the parent because Glide in bindItemHolder and
            // startActivity in onClick both use it.
            context = parent.getContext();
            switch (viewType) {
                case VIEW_TYPE_TITLE:
                    View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designated_fleet_title, parent, false);
                    viewHolder = new TitleViewHolder(titleView);
                    break;
                case VIEW_TYPE_ITEM:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_designated_fleet, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                bindItemHolder(itemViewHolder, position);
            } else if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                bindTitleHolder(titleViewHolder, position);
            }
        }

        private void bindTitleHolder(TitleViewHolder holder, int position) {
            QueryFleetListBean bean = getItem(position);
            // The header label follows the attFlag of the fleet that sortList placed right after
            // the header.
            QueryFleetListBean next = getItem(position + 1);
            holder.textView.setText(next.getAttFlag() == 1 ? "收藏的车队" : "其他车队");
        }

        private void bindItemHolder(ItemViewHolder holder, int position) {
            QueryFleetListBean bean = getItem(position);
            // Glide shows icon_courier_one when the image fails to load.
            Glide.with(context).load(bean.getHeadImgUrl()).error(R.drawable.icon_courier_one).into(holder.fleet);
            holder.fleetName.setText(StringUtil.format(bean.getFleetName()));

            // Followed fleets show the marker; other fleets clear it.
            if (bean.getAttFlag() == 1) {
                holder.attentionStatus.setImageResource(R.drawable.icon_attention_true);
            } else {
                holder.attentionStatus.setImageDrawable(null);
            }

            // The bean rides on the button's tag so that one shared listener knows which fleet was
            // tapped; recycled rows get both tag and listener reset here.
            holder.assign.setTag(bean);
            holder.assign.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Row types come from the beans themselves, so header and fleet rows share positions
            // in the one list.
            QueryFleetListBean queryFleetListBean = getItem(position);
            return queryFleetListBean.getItemViewType();
        }

        public QueryFleetListBean getItem(int position) {
            QueryFleetListBean fleetListBean = null;
            if (list != null) {
                // With no list yet this returns null; getItemCount is then zero, so no position is
                // asked for.
                fleetListBean = list.get(position);
            }
            return fleetListBean;
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves.
            return position;
        }

        @Override
        public void onClick(View view) {
            OnDoubleClickUtil.confiltClick(view);
            // The tag set in bindItemHolder identifies the tapped fleet.
            QueryFleetListBean bean = (QueryFleetListBean) view.getTag();
            Intent intent = new Intent(context, BroadcastBiddingActivity.class);
            Bundle bundle = new Bundle();
            // Name, account id and account are written onto mOrderData itself, so a later tap
            // overwrites the earlier choice before the order is sent on.
            mOrderData.setFleetName(bean.getFleetName());
            mOrderData.setFleetAccountId(bean.getFleetAccountId());
            mOrderData.setFleetAccount(bean.getFleetAccount());
            bundle.putSerializable("order_data", mOrderData);
            intent.putExtras(bundle);
            // BroadcastBiddingActivity reads the same "order_data" key; this screen stays open
            // until an OrderStatusChangeEvent finishes it.
            context.startActivity(intent);
        }
    }
}
