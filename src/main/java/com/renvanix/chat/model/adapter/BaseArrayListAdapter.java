/*
 * Shared base for list adapters: it holds the context, an inflater and the item list, and answers
 * count, item and id lookups from that list.
 */
package com.renvanix.chat.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 说明:列表数据适配器基类，子类只需实现 getView。
 */
public abstract class BaseArrayListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Kept by reference, not copied; null counts as an empty list.
     */
    protected List<?> mList;

    public BaseArrayListAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items move.
        return position;
    }
}
