/*
 * Hosts the personal center list and the bottom buttons for the WeChat tutorial page and logout.
 * Tapping a row header runs three steps in order: toggle the row (collapsing any other open row),
 * restyle its header, then notify the row's delegate. The last two read the open flag that the
 * first step just changed, so the order matters. mPreviousPosition tracks the single open row, so
 * at most one row is expanded at a time.
 */
package com.renvanix.mobilestation.view.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvelia.androidbase.widget.SpacingDecoration;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.widget.WebViewActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.system.application.MobileStationApplicationLike;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends Fragment {
    private RecyclerView mRvPersonalCenter;
    private PersonalCenterAdapter mPersonalCenterAdapter;

    /** 当前打开的条目的位置, -1 表示没有打开的条目 */
    private int mPreviousPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);

        initAdapter(view);
        initBottom(view);

        return view;
    }

    private void initAdapter(View view) {
        mRvPersonalCenter = view.findViewById(R.id.rv_personal_center);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Second argument is 10 dp converted to pixels; at density 3.0 this gives 30 px.
        RecyclerView.ItemDecoration itemDecoration = new SpacingDecoration(0,
                (int) (AppContext.getInstance().getContext().getResources().getDisplayMetrics().density * 10), false);
        mRvPersonalCenter.setLayoutManager(layoutManager);
        mRvPersonalCenter.addItemDecoration(itemDecoration);

        ItemManager itemManager = new ItemManager(getContext());
        mPersonalCenterAdapter = new PersonalCenterAdapter(R.layout.item_personal_center, itemManager.getItems());
        mPersonalCenterAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // 显示条目的内容
            showItemContent(position);

            // 更新 header 背景
            updateHeaderBackground(position);

            // 监听条的打开或关闭
            onItemOpenOrClose(position);
        });
        mPersonalCenterAdapter.bindToRecyclerView(mRvPersonalCenter);
    }

    private void initBottom(View view) {
        Button followWechatBtn = view.findViewById(R.id.btn_wechat_follow);
        followWechatBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The tutorial page is opened in the shared WebView activity via the "url" and
            // "url_title" extras.
            intent.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/focusOnWeChat");
            intent.putExtra("url_title", "关注公众号小教程");
            startActivity(intent);
        });

        Button logoutBtn = view.findViewById(R.id.btn_logout);
        logoutBtn.setOnClickListener(v -> MobileStationApplicationLike.getMobileStationApplication().logout());
    }

    /**
     * Example: with row 0 open, tapping row 2 closes row 0, opens row 2 and sets mPreviousPosition
     * to 2; tapping row 2 again closes it and resets mPreviousPosition to -1.
     */
    private void showItemContent(int position) {
        if (mPreviousPosition != position) {
            // 显示当前的, 收起之前的
            closeOthers();
        }

        // 把内容显示出来或收起
        PersonalCenterItem item = mPersonalCenterAdapter.getItem(position);
        View content = mPersonalCenterAdapter.getViewByPosition(position, R.id.fl_item_content);
        // The content view is null when the row is not currently laid out; the method then returns
        // without toggling the open flag.
        if (item == null || content == null) {
            return;
        }

        if (item.isOpen()) {
            content.setVisibility(View.GONE);
            item.setOpen(false);
            mPreviousPosition = -1;
        } else {
            content.setVisibility(View.VISIBLE);
            item.setOpen(true);
            mPreviousPosition = position;
        }

        mRvPersonalCenter.scrollToPosition(position);
    }

    /**
     * Clears the model flag first so an off-screen row shows as closed when it is reattached, then
     * updates its views only if the row is among the currently attached children.
     */
    private void closeOthers() {
        if (mPreviousPosition == -1) {
            return;
        }

        PersonalCenterItem item = mPersonalCenterAdapter.getItem(mPreviousPosition);
        if (item == null) {
            return;
        }
        item.setOpen(false);

        int childCount = mRvPersonalCenter.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = mRvPersonalCenter.getChildAt(i);
            // Children are matched by adapter position because the RecyclerView's child index
            // differs from the adapter position once the list scrolls.
            int position = mRvPersonalCenter.getChildViewHolder(itemView).getAdapterPosition();
            if (mPreviousPosition != position) {
                continue;
            }

            ImageView state = itemView.findViewById(R.id.iv_item_open_state);
            FrameLayout content = itemView.findViewById(R.id.fl_item_content);
            if (content != null) {
                state.setBackgroundResource(R.mipmap.icon_state_arrow_down);
                content.setVisibility(View.GONE);
            }

            break;
        }
    }

    /**
     * Only types with a registered listener are notified, which the adapter does when it first
     * binds that type's row.
     */
    private void onItemOpenOrClose(int position) {
        PersonalCenterItem item = mPersonalCenterAdapter.getItem(position);
        if (item == null) {
            return;
        }

        if (!mPersonalCenterAdapter.getOpenOrCloseListenerHashMap().containsKey(item.getItemType())) {
            return;
        }

        if (item.isOpen()) {
            mPersonalCenterAdapter.getOpenOrCloseListenerHashMap().get(item.getItemType()).onItemOpen();
        } else {
            mPersonalCenterAdapter.getOpenOrCloseListenerHashMap().get(item.getItemType()).onItemClose();
        }
    }

    /**
     * 内容打开的时候, 设置 header 的背景色为白色, 有圆角.
     * header 背景色为色为白色, 有外边距
     */
    private void updateHeaderBackground(int position) {
        // Runs after showItemContent, so isOpen already reflects the new state.
        PersonalCenterItem item = mPersonalCenterAdapter.getItem(position);
        if (item == null) {
            return;
        }

        View header = mPersonalCenterAdapter.getViewByPosition(position, R.id.rl_header);
        View state = mPersonalCenterAdapter.getViewByPosition(position, R.id.iv_item_open_state);
        if (header == null || state == null) {
            return;
        }

        if (item.isOpen()) {
            header.setBackgroundResource(R.drawable.shape_white_pc_top_round_bg);
            state.setBackgroundResource(R.mipmap.icon_state_arrow_up);
        } else {
            header.setBackgroundResource(R.drawable.shape_white_pc_item_bg);
            state.setBackgroundResource(R.mipmap.icon_state_arrow_down);
        }
    }
}
