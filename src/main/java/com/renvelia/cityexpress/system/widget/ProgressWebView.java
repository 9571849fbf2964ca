/*
 * Shows a thin horizontal progress bar along the top of a WebView while a page loads. The
 * constructor adds the bar as a child view and installs its own chrome client, whose progress
 * callback fills the bar and hides it at 100. Scroll changes move the bar to the new scroll offset
 * so it stays at the top of the visible area.
 */
package com.renvelia.cityexpress.system.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
        mProgressBar = new ProgressBar(context, null,  android.R.attr.progressBarStyleHorizontal);
        // The bar is 8 pixels tall, not dp, so it looks thinner on denser screens.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        Drawable drawable = context.getResources().getDrawable(R.drawable.web_progress_bar_states);
        mProgressBar.setProgressDrawable(drawable);
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * Replacing this client with another setWebChromeClient call stops the bar from updating.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A finished load hides the bar, and the next progress value below 100 shows it again.
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The cast relies on the bar holding AbsoluteLayout.LayoutParams once it is added to the
        // WebView, which is an AbsoluteLayout subclass.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        // Children of the WebView scroll with its content, so the bar is placed at the current
        // scroll offset to keep it in view.
        lp.x = left;
        lp.y = top;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }
}
