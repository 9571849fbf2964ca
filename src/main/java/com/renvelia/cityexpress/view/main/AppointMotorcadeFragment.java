/*
 * Fragment for the appoint motorcade tab that only supplies its layout to BaseFragment; the view,
 * listener and data hooks add no behaviour.
 */
package com.renvelia.cityexpress.view.main;

import android.view.View;

import com.renvelia.androidbase.view.BaseFragment;
import com.renvelia.cityexpress.R;

public class AppointMotorcadeFragment extends BaseFragment {
    @Override
    protected int getLayoutResId() {
        // BaseFragment inflates this layout before calling the init hooks below.
        return R.layout.fragment_appoint_motorcade;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initData(View view) {

    }
}
