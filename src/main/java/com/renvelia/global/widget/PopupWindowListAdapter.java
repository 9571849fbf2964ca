/*
 * Supplies rows for a list of maps; each row is a button showing the map's "title" value with a
 * separator line below it. Row views are reused through a ViewHolder stored as the view's tag.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.renvelia.global.R;

import java.util.List;
import java.util.Map;

public class PopupWindowListAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> lists;

    public PopupWindowListAdapter(Context context, List<Map<String, Object>> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow, null);

            holder = new ViewHolder();

            holder.selectItemBtn = (Button) convertView.findViewById(R.id.item_select_btn);
            // The line's visibility is set on every getView call, because a recycled view may come
            // from the last row. INVISIBLE keeps its space, so the last row keeps its height.
            holder.lineView = convertView.findViewById(R.id.item_select_line);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // 设置最后一条无分割线
        holder.lineView.setVisibility(position == lists.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        fillHolder(holder, position);

        return convertView;
    }

    private final class ViewHolder {

        public Button selectItemBtn;
        public View lineView;
    }

    private void fillHolder(ViewHolder holder, int position) {

        if (null == holder || position < 0) {
            return;
        }

        if (position >= this.getCount()) {
            return;
        }

        // Each map needs a non-null "title" value; it is shown through toString, so any object
        // type works.
        holder.selectItemBtn.setText(lists.get(position).get("title").toString());
    }
}
