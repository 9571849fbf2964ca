/*
 * Backs an expandable list of apps with three lists. apps holds the group rows, and transport_apps
 * and express_apps hold the children shown under the transport and express groups. Callers fill
 * the lists through the add methods, and clearData empties all three. The getters return the
 * adapter's own lists, not copies. Group rows show the item name, the code and an expand arrow.
 * Child rows show the name, a fixed role text, and an add or delete icon chosen from a boolean
 * stored in SPUtils under the item code.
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

public class AllAppAdapter extends BaseExpandableListAdapter {
    private Context context;

    private List<ComQuoteItem> apps = new ArrayList<>();
    private List<ComQuoteItem> transport_apps  = new ArrayList<>();
    private List<ComQuoteItem> express_apps  = new ArrayList<>();

    public AllAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }


    @Override
    public long getChildId(int arg0, int arg1) {
        return 0;
    }


    /**
     * Counts a group's children by whether its name contains the transport or express label
     * string, while getChildView picks the list by item type 1 or 2. The two agree for the headers
     * AllAppFragment builds, which use those labels with types 1 and 2.
     */
    @Override
    public int getChildrenCount(int position) {

        if(apps.get(position).getItemName().contains(context.getString(R.string.app_main_transport))){
            return transport_apps.size();
        }else if(apps.get(position).getItemName().contains(context.getString(R.string.app_main_express))){
            return express_apps.size();
        }
        return 0;
    }

    /**
     * Empties all three lists. Nothing here calls notifyDataSetChanged, so the caller must do that
     * afterwards.
     */
    public void clearData(){
        apps.clear();
        transport_apps.clear();
        express_apps.clear();
    }

    public void addItem(ComQuoteItem comQuoteItem) {
        apps.add(comQuoteItem);
    }

    public void addExpressItem(ComQuoteItem comQuoteItem) {
        express_apps.add(comQuoteItem);
    }

    public void addTransportItem(ComQuoteItem comQuoteItem) {
        transport_apps.add(comQuoteItem);
    }

    public void addList(List<ComQuoteItem> comQuoteItemList) {
        apps.addAll(comQuoteItemList);
    }

    public void addTransportList(List<ComQuoteItem> comQuoteItemList){
        transport_apps.addAll(comQuoteItemList);
    }

    public void addexpressList(List<ComQuoteItem> comQuoteItemList){
        express_apps.addAll(comQuoteItemList);
    }

    public List<ComQuoteItem> getApps(){
        return apps;
    }

    public List<ComQuoteItem> getTransport_apps(){
        return transport_apps;
    }

    public List<ComQuoteItem> getExpress_apps(){
        return express_apps;
    }

    @Override
    public Object getGroup(int arg0) {
        return null;
    }


    @Override
    public int getGroupCount() {
        return apps.size();
    }


    @Override
    public long getGroupId(int arg0) {
        return 0;
    }

    @Override
    public View getGroupView(final int position, boolean isExpand, View convertView, ViewGroup arg3) {
        ViewHolder viewHolder = null;
        // A new row inflates the group layout and keeps its views in a ViewHolder tag. A recycled
        // row reuses that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_adapter, null);
            viewHolder.Name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.Type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.Status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        fillHolder(viewHolder, position, isExpand);
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    private void fillHolder(ViewHolder holder, int position, boolean isExpand) {
        // Returns before touching the row when the holder is null, the position is outside apps or
        // the item is null, so the row keeps whatever it showed before.
        if (holder == null || position < 0 || position >= getGroupCount()) {
            return;
        }
        final ComQuoteItem comQuoteItem = apps.get(position);
        if (comQuoteItem == null) {
            return;
        }
        holder.Name.setText(comQuoteItem.getItemName());
        holder.Type.setText(comQuoteItem.getItemCode());
        // An expanded group gets the down icon and a collapsed one gets the up icon.
        if (isExpand) {
            holder.Status.setBackgroundResource(R.drawable.app_icon_down);
        } else {
            holder.Status.setBackgroundResource(R.drawable.app_icon_up);
        }
    }

    /**
     * Type 0 reads transport_apps and type 1 reads express_apps at the child position. Any other
     * type leaves the row untouched. The icon is delete when the stored flag for the item code is
     * true, and add when it is false or unset.
     */
    private void fillChild(ViewHolder holder, final int position, final int type) {
        switch (type) {
            case 0:
                final ComQuoteItem comQuoteItem = transport_apps.get(position);
                holder.Name.setText(comQuoteItem.getItemName());
                holder.Type.setText(R.string.transport_user_txt);
                if (SPUtils.getBoolean(comQuoteItem.getItemCode(),false)) {
                    holder.Status.setBackgroundResource(R.drawable.app_icon_delete);
                } else {
                    holder.Status.setBackgroundResource(R.drawable.app_icon_add);
                }
                break;
            case 1:
                final ComQuoteItem expressComQuoteItem = express_apps.get(position);
                holder.Name.setText(expressComQuoteItem.getItemName());
                holder.Type.setText(R.string.express_user_txt);
                if (SPUtils.getBoolean(expressComQuoteItem.getItemCode(),false)) {
                    holder.Status.setBackgroundResource(R.drawable.app_icon_delete);
                } else {
                    holder.Status.setBackgroundResource(R.drawable.app_icon_add);
                }
                break;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows inflate a different layout from group rows. The holder stored in the tag is
        // reused when the list passes back a recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_child, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.Name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.Type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.Status = (ImageView) convertView.findViewById(R.id.status);
            convertView.setTag(viewHolder);
        }
        // Group item type 1 selects the transport children and type 2 the express children. A
        // group of any other type gets its row back unfilled.
        if (apps.get(groupPosition).getItemType() == 1) {
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            fillChild(holder,childPosition,0);
        } else if (apps.get(groupPosition).getItemType() == 2) {
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            fillChild(holder,childPosition,1);
        }
        return convertView;
    }

    /**
     * Caches the views found in a row so that getGroupView and getChildView skip findViewById on
     * recycled rows.
     */
    private final class ViewHolder {
        public LinearLayout ChildGroup;
        public TextView Name, Type;
        public ImageView Status;
    }

    /**
     * Holds one item. When a view with id status is clicked, it flips that item's stored flag and
     * swaps the view's icon to match the new value. Clicks on other ids, or with a null item, do
     * nothing.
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
            // The status case below flips the stored flag, using false as the default to match
            // the icon shown in fillChild.
            switch (v.getId()) {
                case R.id.status:
                    if (SPUtils.getBoolean(comQuoteItem.getItemCode(),false)) {
                        v.setBackgroundResource(R.drawable.app_icon_add);
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),false);
                    } else {
                        v.setBackgroundResource(R.drawable.app_icon_delete);
                        SPUtils.putBoolean(comQuoteItem.getItemCode(),true);
                    }
                    break;
            }

        }
    }

}
