/*
 * A dialog whose content is a single spinning ProgressBar, shown in the CustomDialog style with a
 * transparent window background.
 */
package com.renvanix.chat.system.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.renvanix.im.R;

/**
 * 图片加载中的等待框：透明背景上的一个转圈。
 */
public class ImageLoadingDialog extends Dialog {

    public ImageLoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // With a transparent window background, only the spinner is visible and no dialog
            // frame is shown.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
