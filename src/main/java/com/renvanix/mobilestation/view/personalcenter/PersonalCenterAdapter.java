/*
 * Binds personal center rows to an expandable layout whose body is supplied by a per-type delegate
 * view. Each ItemType gets one delegate, created on first bind and cached, and that delegate is
 * also registered as the type's open/close listener for the fragment to call. Open state lives on
 * PersonalCenterItem and is reapplied to the arrow and body whenever a row's view is attached to
 * or detached from the window, so recycled views match the model.
 */
package com.renvanix.mobilestation.view.personalcenter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.global.base.BaseAppActivity;
import com.renvanix.mobilestation.R;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemOpenOrCloseListener;
import com.renvanix.mobilestation.view.personalcenter.items.FavoriteDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.FeedbackDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.GeneralAccountDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.HifuDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.PersonalIncomeDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.RegisterDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.SettingsDelegate;
import com.renvanix.mobilestation.view.personalcenter.items.common.BaseItemDelegate;

import java.util.HashMap;
import java.util.List;

public class PersonalCenterAdapter extends BaseQuickAdapter<PersonalCenterItem, PersonalCenterAdapter.PersonalCenterHolder> {
    /** 保存对条目监听的map */
    private HashMap<ItemManager.ItemType, OnItemOpenOrCloseListener> mOpenOrCloseListenerHashMap = new HashMap<>();

    /**
     * One delegate per item type; its root view is moved between holders as rows are rebound
     * instead of being re-created.
     */
    private HashMap<ItemManager.ItemType, BaseItemDelegate> mItemDelegateCaches = new HashMap<>();

    public PersonalCenterAdapter(int layoutResId, @Nullable List<PersonalCenterItem> data) {
        super(layoutResId, data);
    }

    /**
     * Null type or listener is ignored, leaving any existing registration untouched.
     */
    public void addOnItemOpenOrCloseListener(ItemManager.ItemType itemType, OnItemOpenOrCloseListener listener) {
        if (itemType == null || listener == null) {
            return;
        }

        mOpenOrCloseListenerHashMap.put(itemType, listener);
    }

    public HashMap<ItemManager.ItemType, OnItemOpenOrCloseListener> getOpenOrCloseListenerHashMap() {
        return mOpenOrCloseListenerHashMap;
    }

    @Override
    public void onViewAttachedToWindow(PersonalCenterHolder holder) {
        // keep the content's visibility in sync with the item's open state
        setItemContentVisibility(holder);

        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(PersonalCenterHolder holder) {
        // Reapplying state on detach as well keeps the row consistent if its holder is reattached
        // without a new bind.
        setItemContentVisibility(holder);

        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void convert(PersonalCenterHolder helper, PersonalCenterItem item) {
        helper.mIvIcon.setImageDrawable(item.getItemDrawable());
        helper.mTvItem.setText(item.getItemText());

        BaseItemDelegate itemDelegate;
        // A cached delegate's root view may still sit inside another holder's content frame; a
        // View cannot have two parents, so it is detached from that parent before being added
        // below.
        if (mItemDelegateCaches.containsKey(item.getItemType())) {
            itemDelegate = mItemDelegateCaches.get(item.getItemType());

            ViewGroup parent = (ViewGroup) itemDelegate.getRootView().getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        } else {
            switch (item.getItemType()) {
                case PERSONAL_CENTER:
                    // The activity cast requires this adapter's context to be a BaseAppActivity;
                    // each delegate inflates into this holder's content frame.
                    itemDelegate = new GeneralAccountDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case HIFU:
                    itemDelegate = new HifuDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case PERSONAL_INCOME:
                    itemDelegate = new PersonalIncomeDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case FAVORITE:
                    itemDelegate = new FavoriteDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case SETTINGS:
                    itemDelegate = new SettingsDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case REGISTER:
                    itemDelegate = new RegisterDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                case FEEDBACK:
                    itemDelegate = new FeedbackDelegate((BaseAppActivity) mContext, helper.mFlItemContent);
                    break;
                default:
                    itemDelegate = null;
                    break;
            }

            // Caching and listener registration happen only on first creation, so each type
            // registers exactly once.
            mItemDelegateCaches.put(item.getItemType(), itemDelegate);

            addOnItemOpenOrCloseListener(item.getItemType(), itemDelegate);
        }

        // Clears whatever delegate view this recycled holder showed for a previous type before
        // adding the current one.
        helper.mFlItemContent.removeAllViews();
        helper.mFlItemContent.addView(itemDelegate.getRootView());

        // Header clicks are routed to the adapter's item child click listener, which the fragment
        // uses to toggle the row.
        helper.addOnClickListener(R.id.rl_header);
    }

    private void setItemContentVisibility(PersonalCenterHolder holder) {
        // getItem gives null when the holder has no valid adapter position, in which case the
        // views are left as they are.
        PersonalCenterItem item = getItem(holder.getAdapterPosition());
        if (item == null) {
            return;
        }
        if (item.isOpen()) {
            holder.mIvState.setBackgroundResource(R.mipmap.icon_state_arrow_up);
            holder.mFlItemContent.setVisibility(View.VISIBLE);
        } else {
            holder.mIvState.setBackgroundResource(R.mipmap.icon_state_arrow_down);
            holder.mFlItemContent.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's subviews once per holder so binds avoid repeated lookups.
     */
    public static class PersonalCenterHolder extends BaseViewHolder {
        private ImageView mIvIcon;
        private TextView mTvItem;
        private ImageView mIvState;
        private FrameLayout mFlItemContent;

        public PersonalCenterHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.iv_item_icon);
            mTvItem = view.findViewById(R.id.tv_item_text);
            mIvState = view.findViewById(R.id.iv_item_open_state);
            mFlItemContent = view.findViewById(R.id.fl_item_content);
        }
    }
}
