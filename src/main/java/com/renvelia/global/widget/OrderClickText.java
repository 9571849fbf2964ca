/*
 * A clickable text span drawn in a resource color without underline. Tapping it starts
 * WebViewActivity with a "url" extra for the order agreement page under the station base URL.
 */
package com.renvelia.global.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvelia.global.R;
import com.renvelia.global.define.RuntimeConfig;

/***
 * 启动协议详情界面Widget
 ***/
public class OrderClickText extends ClickableSpan {

    private Context context;

    public OrderClickText(Context context) {
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color_2298f1));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The page address is built from the runtime base URL each time the span is tapped.
        intent.putExtra("url", RuntimeConfig.STATION_BASE_URL + "/recommendRegister/orderAgreement");
        context.startActivity(intent);
    }
}
