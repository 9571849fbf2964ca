/*
 * Binds SystemMessage items to two row layouts. Type 1 rows show formatted text, and type 2 rows
 * show a loaded image with a formatted description. Both share the title, time, link and unread
 * indicators.
 */
package com.renvanix.mobilestation.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.androidbase.utils.DateUtils;
import com.renvelia.global.common.bean.message.SystemMessage;
import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvelia.global.utils.StringUtil;
import com.renvanix.mobilestation.R;

/**
 * @Description 系统消息列表适配器
 */
class SystemMessageAdapter extends BaseMultiItemQuickAdapter<SystemMessage, BaseViewHolder> {

    private Context context;

    SystemMessageAdapter(Context context) {
        super(null);
        this.context = context;
        // Item types 1 and 2 map to these layouts, and convert fills each one by the same numbers.
        addItemType(1, R.layout.system_message_item_one);
        addItemType(2, R.layout.system_message_item_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessage item) {
        // A missing or empty title falls back to the generic system message string.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title, R.string.system_message);
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_time, DateUtils.date2Str(item.getMsgTime()));

        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_message, StringUtil.format(item.getMessage()));
                break;

            case 2:
                ImageLoaderUtil.loadImageViewLoding(context, item.getImageUrl(), (ImageView) helper.getView(R.id.img_message),
                        R.drawable.icon_system_message_loading, R.drawable.icon_system_message_loading);
                helper.setText(R.id.tv_describe, StringUtil.format(item.getMessage()));
                break;
        }

        // setGone shows the view when given true, so the divider and details link appear only when
        // isLink is 1, and the unread marker only while isRead is false.
        helper.setGone(R.id.view_one, item.getIsLink() == 1 ? true : false);
        helper.setGone(R.id.tv_details, item.getIsLink() == 1 ? true : false);
        helper.setGone(R.id.iv_is_read, item.isRead() ? false : true);
    }
}
