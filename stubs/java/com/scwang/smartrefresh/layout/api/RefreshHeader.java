// Stand-in for SmartRefreshLayout 1.0.x's RefreshHeader: the view shown above the content while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library's RefreshHeader also has getSpinnerStyle and onFinish; this stub has only these two
 * methods.
 */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
