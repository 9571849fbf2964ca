/*
 * Binds ClickItem entries to rows of the given layout. It fills the icon and label through views
 * the holder has already looked up.
 */
package com.renvanix.mobilestation.view.personalcenter.items.common;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvanix.mobilestation.R;

import java.util.List;

public class ClickItemAdapter extends BaseQuickAdapter<ClickItem, ClickItemAdapter.ClickItemHolder> {

    public ClickItemAdapter(int layoutResId, @Nullable List<ClickItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ClickItemHolder helper, ClickItem item) {
        helper.mIvClickItem.setImageDrawable(item.getDrawable());
        helper.mTvClickItem.setText(item.getText());
        // A disabled item is drawn at 40% opacity and gets no child click listener, so the
        // delegate's item-child listener never fires for it.
        if (!item.isEnabled()) {
            helper.mIvClickItem.setAlpha(0.4f); // 设置透明度为 40%
            helper.mTvClickItem.setAlpha(0.4f); // 设置透明度为 40%
        } else {
            helper.addOnClickListener(R.id.rl_click_item);
        }
    }

    /**
     * Looks up the icon and label views once per holder, so convert does not search the row on
     * every bind.
     */
    class ClickItemHolder extends BaseViewHolder {

        private ImageView mIvClickItem;
        private TextView mTvClickItem;

        public ClickItemHolder(View view) {
            super(view);
            mIvClickItem = (ImageView) view.findViewById(R.id.iv_click_item);
            mTvClickItem = (TextView) view.findViewById(R.id.tv_click_item);
        }
    }
}
