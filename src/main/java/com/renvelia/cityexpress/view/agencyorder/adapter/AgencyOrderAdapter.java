/*
 * Connects a list of agency order entries to a row layout through BaseQuickAdapter, which owns the
 * data list and view recycling; convert is the per-row binding hook called for each visible entry.
 */
package com.renvelia.cityexpress.view.agencyorder.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvelia.system.common.bean.AgencyOrderListInfo;

import java.util.List;

/**
 * 代单业务列表适配器
 */
public class AgencyOrderAdapter extends BaseQuickAdapter<AgencyOrderListInfo, BaseViewHolder> {

    /**
     * The layout id inflates every row and the list, which may be null, becomes the adapter's
     * backing data.
     */
    public AgencyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<AgencyOrderListInfo> infos) {
        super(layoutResId, infos);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AgencyOrderListInfo agencyOrderListInfo) {
    }


}
