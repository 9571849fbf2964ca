/*
 * Shows a list of strings in a white, focusable popup, as a stand-alone dropdown. The caller fills
 * the list with setData and shows the popup at a position it chooses. A tap on a row closes the
 * popup and passes the row's position and text to the OnItemSelectListener given at construction.
 */
package com.renvelia.cityexpress.system.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvelia.cityexpress.R;

import java.util.List;

public class SpinnerPopupView extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listView;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * May be null, in which case a tap only closes the popup.
     */
    private OnItemSelectListener itemSelectListener;

    /**
     * The position is the index into the list last passed to setData.
     */
    public interface OnItemSelectListener{
        void onItemClick(int position, String text);
    }

    public SpinnerPopupView(Context context, OnItemSelectListener selectListener) {
        super(context);
        this.context = context;
        this.itemSelectListener = selectListener;
        init();
    }

    private void init() {
        this.setWidth(LayoutParams.WRAP_CONTENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);
        this.setFocusable(true);

        // Each row inflates item_custom_spinner, and the adapter writes the string into its
        // tv_custom_spinner TextView.
        arrayAdapter = new ArrayAdapter<>(context, R.layout.item_custom_spinner, R.id.tv_custom_spinner);
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);
        // The selector drawable gives the row highlight, and the divider is removed so rows sit
        // flush.
        listView.setSelector(context.getResources().getDrawable(R.drawable.btn_spinner_popup));
        listView.setDivider(null);
        this.setContentView(listView);
    }

    /**
     * Replaces all rows instead of appending, so each call shows exactly the given list in its
     * order.
     */
    public void setData(List<String> data) {
        arrayAdapter.clear();
        arrayAdapter.addAll(data);
        arrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes before the listener runs, so a listener that opens another popup is not
        // covered by this one.
        dismiss();
        if (itemSelectListener != null)
            itemSelectListener.onItemClick(position, arrayAdapter.getItem(position));
    }
}
