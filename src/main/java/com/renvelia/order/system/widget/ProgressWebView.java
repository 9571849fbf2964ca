/*
 * A WebView with a thin horizontal progress bar drawn over its top edge. The constructor adds the
 * bar as a child and installs the inner WebChromeClient, which shows and advances the bar while a
 * page loads and hides it at 100. onScrollChanged moves the bar with the scroll offset so it stays
 * at the top of the visible area.
 */
package com.renvelia.order.system.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renvelia.cityexpress.R;

public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;


    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 8 high; layout params take raw pixels, not dp.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        mProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.web_progress_bar_states));
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100, which matches the ProgressBar's default maximum. Only
            // 100 hides the bar; any lower value shows it again, so a new load after a finished
            // one brings the bar back.
            if (newProgress == 100) {
                // 网页加载完毕，关闭ProgressBar
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    // 网页开始加载，打开ProgressBar
                    mProgressBar.setVisibility(VISIBLE);
                // 设置ProgressBar的加载进度
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        // WebView is an AbsoluteLayout, so its child carries AbsoluteLayout params. Setting x and
        // y to the scroll offset keeps the bar pinned to the visible top instead of letting it
        // scroll away: for example, t = 500 puts the bar at y = 500.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldL, oldT);
    }

}
