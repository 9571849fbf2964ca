/*
 * Lists roster contacts sorted by pinyin, with a header over the first contact of each section,
 * and implements SectionIndexer so a section lookup can jump to that contact. updateListView
 * replaces the content and sorts it. getView then uses getSectionForPosition and
 * getPositionForSection to decide whether a row shows its catalog header. A section is identified
 * by the int value of a character taken from the start of a sort key.
 */
package com.renvanix.chat.activity.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.utils.ComparatorUtils;
import com.renvanix.chat.system.utils.StringUtil;
import com.renvanix.im.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SelcetContactsAdapter extends BaseAdapter implements SectionIndexer {
    private final Context mContext;
    private final List<RosterInfo> mList;
    private final ComparatorUtils.PinyinComparator pinyinComparator;

    public SelcetContactsAdapter(Context mContext) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
        this.pinyinComparator = new ComparatorUtils.PinyinComparator();
    }

    /**
     * Copies the given contacts into the adapter's own list, so later changes to the caller's list
     * have no effect here; null just empties it.
     */
    public void updateListView(List<RosterInfo> list) {
        mList.clear();
        if (null != list)
            mList.addAll(list);
        Collections.sort(mList, pinyinComparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mList is final and set in the constructor, so the null branch never fires.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public RosterInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.contact_item, null);
            mHolder = new ViewHolder();
            mHolder.name = (TextView) convertView.findViewById(R.id.name);
            mHolder.name.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            mHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            mHolder.tx = (ImageView) convertView.findViewById(R.id.tx);
            mHolder.list_item = convertView.findViewById(R.id.list_item);
            mHolder.list_item.setBackgroundResource(R.drawable.im_list_item_bg);
            mHolder.list_item.setFocusable(false);
            mHolder.list_item.setClickable(false);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        RosterInfo roster = getItem(position);
        String imageUrl = roster.getUserInfo().getHeadPortrait();
        if (!TextUtils.isEmpty(roster.getUserInfo().getHeadPortrait())) {
            if (roster.getUserInfo().getHeadPortrait().startsWith("http://"))
                imageUrl = roster.getUserInfo().getHeadPortrait();
            else
                imageUrl = EnvConfig.IMAGE_BASE_URL + roster.getUserInfo().getHeadPortrait();
        }

        ImageLoaderUtil.loadCircleImageViewLoding(mContext, imageUrl, mHolder.tx, R.drawable.im_icon_user,
                R.drawable.im_icon_user);
        mHolder.name.setText(roster.getUserInfo().getRealName());
        // A row shows the header only when it is the first row of its section, e.g. with sort keys
        // "Li", "Liu", "Ma" headers appear on rows 0 and 2. The header text is the whole sort key.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            mHolder.catalog.setVisibility(View.VISIBLE);
            mHolder.catalog.setText(roster.getUserInfo().getSortKey());
        } else {
            mHolder.catalog.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortKey = mList.get(i).getUserInfo().getSortKey();
            if (TextUtils.isEmpty(sortKey))
                continue;
            char firstLetter = sortKey.toUpperCase().charAt(0);
            if (firstLetter == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the first character of the sort key as an int, e.g. "Li" gives 76.
        String sortKey = mList.get(position).getUserInfo().getSortKey();
        if (TextUtils.isEmpty(sortKey)) {
            // An empty sort key falls back to the first letter of the real name.
            // getPositionForSection skips rows whose sort key is empty.
            return StringUtil.getFirstLetter(mList.get(position).getUserInfo().getRealName()).charAt(0);
        }
        return sortKey.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section array is supplied, so only the two position lookups above are usable.
        return null;
    }

    class ViewHolder {
        TextView catalog;
        TextView name;
        ImageView tx;
        View list_item;
    }
}
