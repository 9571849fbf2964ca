/*
 * Backs an expandable list in which the group rows come from apps, and each group's children come
 * from transport_apps or express_apps. Callers fill the three lists through the add methods or the
 * live getters. The adapter itself never calls notifyDataSetChanged, so callers must refresh the
 * list after changing data. Group rows show the name, the code and an up or down arrow. Child rows
 * show the name, a user label and a delete icon.
 */
package com.renvanix.mobilestation.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.common.ComQuoteItem;
import com.renvanix.mobilestation.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalAppAdapter extends BaseExpandableListAdapter {
    private List<ComQuoteItem> apps = new ArrayList<>();
    private List<ComQuoteItem> transport_apps = new ArrayList<>();
    private List<ComQuoteItem> express_apps = new ArrayList<>();

    private Context context;

    public PersonalAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return apps.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is chosen by matching the group name against the transport and express
        // strings. getChildView chooses the list by item type instead, so a group's name and type
        // must point to the same list. For example, type 1 with a transport name reads
        // transport_apps both times.
        if (apps.get(groupPosition).getItemName().contains(context.getString(R.string.app_main_transport))) {
            return transport_apps.size();
        } else if (apps.get(groupPosition).getItemName().contains(context.getString(R.string.app_main_express))) {
            return express_apps.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null, and the id methods below return 0, so code that needs the items reads them
        // through the list getters instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder groupHolder = null;
        if (convertView == null) {
            // Inflated with no parent, and a ViewHolder is stored in the tag so recycled rows skip
            // the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_adapter,
                    null);
            groupHolder = new ViewHolder();

            groupHolder.Name = (TextView) convertView.findViewById(R.id.name);
            groupHolder.Type = (TextView) convertView.findViewById(R.id.type);
            groupHolder.Status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ViewHolder) convertView.getTag();
        }
        fillHolder(groupHolder, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_child,
                    null);
            groupHolder = new ViewHolder();

            groupHolder.Name = (TextView) convertView.findViewById(R.id.name);
            groupHolder.Type = (TextView) convertView.findViewById(R.id.type);
            groupHolder.Status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(groupHolder);
        }

        // item type 1 is transport, 2 is express; fillChild takes 0 for transport, 1 for express
        if (apps.get(groupPosition).getItemType() == 1) {
            // The holder comes from the tag whether the row is new or recycled; a group whose type
            // is neither 1 nor 2 returns the row unfilled.
            groupHolder = (ViewHolder) convertView.getTag();
            fillChild(groupHolder, childPosition, 0);
        } else if (apps.get(groupPosition).getItemType() == 2) {
            groupHolder = (ViewHolder) convertView.getTag();
            fillChild(groupHolder, childPosition, 1);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Empties all three lists; the shown list keeps its old rows until the caller refreshes it.
     */
    public void clearData() {
        apps.clear();
        transport_apps.clear();
        express_apps.clear();

    }

    public void addItem(ComQuoteItem item) {
        apps.add(item);
    }

    public void addExpressItem(ComQuoteItem item) {
        express_apps.add(item);
    }

    public void addTransportItem(ComQuoteItem item) {
        transport_apps.add(item);
    }

    public void addList(List<ComQuoteItem> list) {
        apps.addAll(list);
    }

    public void addTransportList(List<ComQuoteItem> list) {
        transport_apps.addAll(list);
    }

    public void addexpressList(List<ComQuoteItem> list) {
        express_apps.addAll(list);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change what the adapter
     * shows.
     */
    public List<ComQuoteItem> getApps() {
        return apps;
    }

    public List<ComQuoteItem> getTransport_apps() {
        return transport_apps;
    }

    public List<ComQuoteItem> getExpress_apps() {
        return express_apps;
    }

    private final class ViewHolder {
        public TextView Name;
        public TextView Type;
        public ImageView Status;
        public LinearLayout ChildGroup;
    }


    /**
     * Type 1 reads express_apps and type 0 reads transport_apps; any other type leaves the holder
     * untouched. The position must be within the chosen list.
     */
    private void fillChild(ViewHolder holder, int position, int type) {
        ComQuoteItem item = null;

        switch (type) {

            case 1:
                item = express_apps.get(position);
                holder.Name.setText(item.getItemName());
                holder.Type.setText(R.string.express_user_txt);
                holder.Status.setBackgroundResource(R.drawable.app_icon_delete);
                break;
            case 0:
                item = transport_apps.get(position);
                holder.Name.setText(item.getItemName());
                holder.Type.setText(R.string.transport_user_txt);
                holder.Status.setBackgroundResource(R.drawable.app_icon_delete);
                break;
        }


    }

    /**
     * Skips filling when the holder is null, the position is out of range or the item is null,
     * leaving the row's previous content in place.
     */
    private void fillHolder(ViewHolder holder, int position, boolean isExpand) {
        if (holder == null || position < 0) {
            return;
        }

        if (position >= this.getGroupCount()) {
            return;
        }

        ComQuoteItem item = apps.get(position);
        if (item == null) {
            return;
        }

        holder.Name.setText(item.getItemName());
        // The second text shows the item code, not a type label as in the child rows.
        holder.Type.setText(item.getItemCode());
        // Shows the down icon when the group is expanded and the up icon when it is collapsed.
        if (isExpand) {
            holder.Status.setBackgroundResource(R.drawable.app_icon_down);
        } else {
            holder.Status.setBackgroundResource(R.drawable.app_icon_up);
        }

    }

    /**
     * For the status view, flips the item's stored flag, keyed by item code with false as the
     * default when absent, swapping the add and delete icons.
     */
    protected class PickClickListener implements View.OnClickListener {
        private ComQuoteItem comQuoteItem;

        public PickClickListener(ComQuoteItem comQuoteItem) {
            this.comQuoteItem = comQuoteItem;
        }

        @Override
        public void onClick(View v) {
            if (comQuoteItem == null) {
                return;
            }
            // Only the status view toggles the flag; clicks on any other view id are ignored.
            switch (v.getId()) {
                case R.id.status:

                    // For example, an item code with no stored value reads as false, so the view
                    // gets the delete icon and true is stored; the next click stores false and
                    // shows the add icon.
                    if (SPUtils.getBoolean(comQuoteItem.getItemCode(), false)) {
                        v.setBackgroundResource(R.drawable.app_icon_add);
                        SPUtils.putBoolean(comQuoteItem.getItemCode(), false);
                    } else {
                        v.setBackgroundResource(R.drawable.app_icon_delete);
                        SPUtils.putBoolean(comQuoteItem.getItemCode(), true);
                    }
                    break;
            }
        }
    }
}
