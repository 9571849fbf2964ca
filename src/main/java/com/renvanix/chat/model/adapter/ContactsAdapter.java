/*
 * List adapter for the contact roster. updateListView copies the records and sorts them by pinyin.
 * getView binds the avatar, the name and an alphabet header. The SectionIndexer methods decide
 * which rows carry that header. A row's section is the first character of its sort key, or of the
 * first letter of its real name when the key is empty. The header shows only on the first row of
 * each section, and tapping a row opens that contact's account detail screen.
 */
package com.renvanix.chat.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvelia.global.utils.ImageLoaderUtil;
import com.renvanix.chat.activity.contact.AccountDetailActivity;
import com.renvanix.chat.model.define.EnvConfig;
import com.renvanix.chat.system.database.RosterInfo;
import com.renvanix.chat.system.utils.ComparatorUtils;
import com.renvanix.chat.system.utils.StringUtil;
import com.renvanix.im.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;

    /**
     * 按拼音排序的比较器
     */

    private final ComparatorUtils.PinyinComparator pinyinComparator;

    private final List<RosterInfo> mList;

    public ContactsAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        pinyinComparator = new ComparatorUtils.PinyinComparator();
    }

    /**
     * Copies the given records into the adapter's own list, so later changes to the caller's list
     * show only after the next call; null empties the list. Sorting before notifying keeps each
     * section's rows adjacent, which the header logic depends on.
     */
    public void updateListView(List<RosterInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        Collections.sort(mList, pinyinComparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New row views are inflated and their children cached in a ViewHolder tag, so recycled
        // views skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.contact_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.tx = (ImageView) convertView.findViewById(R.id.tx);
            viewHolder.list_item = convertView.findViewById(R.id.list_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RosterInfo user = getItem(position);
        String headUrl = user.getUserInfo().getHeadPortrait();
        if (!TextUtils.isEmpty(user.getUserInfo().getHeadPortrait())
                && !user.getUserInfo().getHeadPortrait().startsWith("http://")) {
            headUrl = EnvConfig.IMAGE_BASE_URL + user.getUserInfo().getHeadPortrait();
        }
        ImageLoaderUtil.loadCircleImageViewLoding(mContext, headUrl, viewHolder.tx, R.drawable.im_icon_user,
                R.drawable.im_icon_user);
        viewHolder.name.setText(user.getUserInfo().getRealName());
        // Example: with sort keys AN, AO and BAI at positions 0 to 2, position 1 is in section
        // 'A', whose first position is 0, so its header is hidden. Position 2 is the first 'B' row
        // and shows BAI as its header.
        int catalog = getSectionForPosition(position);
        if (position == getPositionForSection(catalog)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(user.getUserInfo().getSortKey());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and captures this position's record, so a
        // recycled row opens the contact it now shows.
        viewHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AccountDetailActivity.class);
                intent.putExtras(AccountDetailActivity.makeBundle(user.getUserInfo().getImAccount()));
                mContext.startActivity(intent);
            }
        });
        return convertView;

    }

    class ViewHolder {
        TextView catalog;//目录
        ImageView tx;
        TextView name;
        View list_item;

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the top and returns the first index whose section character matches, or -1 when
     * none does. The scan is linear in the list size and runs once per bound row.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortKey = mList.get(i).getUserInfo().getSortKey();
            // 无拼音时与 getSectionForPosition 一样取名字首字母
            String sortStr = TextUtils.isEmpty(sortKey)
                    ? StringUtil.getFirstLetter(mList.get(i).getUserInfo().getRealName())
                    : sortKey.toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the section as a character code, so a sort key starting with B gives 66. Without a
     * sort key, the first letter comes from StringUtil.getFirstLetter applied to the real name.
     */
    @Override
    public int getSectionForPosition(int position) {
        String sortKey = mList.get(position).getUserInfo().getSortKey();
        if(TextUtils.isEmpty(sortKey)){
            String realName = mList.get(position).getUserInfo().getRealName();
            String firstLetter = StringUtil.getFirstLetter(realName);
            return firstLetter.charAt(0);
        }
        return sortKey.charAt(0);
    }
}
