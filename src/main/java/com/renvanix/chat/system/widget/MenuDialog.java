/*
 * Shows a list of strings as a menu sheet at the bottom of the screen, spanning its full width,
 * with a transparent background, a window animation and a cancel view that closes it. Taps on
 * items go to the listener the caller passes to setOnItemClickListener. The dialog does not close
 * itself on an item tap.
 */
package com.renvanix.chat.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvelia.androidbase.utils.DisplayUtils;
import com.renvanix.im.R;

import java.util.List;

public class MenuDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private ListView listView;
    private View tvCancel;

    public MenuDialog(Context context, List<String> mList){
        super(context, R.style.CustomProgressDialog);
        mContext=context;
        setContentView(R.layout.dialog_more);
        Window window=getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the screen width is taken, so the sheet fills the width while its height follows
        // the layout.
        int[] size = DisplayUtils.getScreenSize(context);
        lp.width = size[0];
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        tvCancel=findViewById(R.id.tvCancel);
        listView=(ListView)findViewById(R.id.listView);
        // Each string fills the tvButton view of one item_more_tv row.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(mContext,R.layout.item_more_tv,
                R.id.tvButton,mList);
        listView.setAdapter(adapter);
        tvCancel.setOnClickListener(this);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        listView.setOnItemClickListener(listener);
    }
    public void setCancelBtnVisibility(int visibility){
        tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        }
    }
}
