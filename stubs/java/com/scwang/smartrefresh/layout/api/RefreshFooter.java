// Stand-in for SmartRefreshLayout 1.0.x's RefreshFooter: the view shown below the content while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library's RefreshFooter also has getSpinnerStyle and onFinish; this stub has only these two
 * methods.
 */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);
}
