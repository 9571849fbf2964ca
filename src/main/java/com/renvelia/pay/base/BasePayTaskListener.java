/*
 * Wraps BaseTaskListener so that a loading dialog opened at construction is dismissed before the
 * success, failure or network-error callback runs. Creating the listener opens the dialog, so it
 * should be created only when its request is about to be queued.
 */
package com.renvelia.pay.base;

import com.android.volley.VolleyError;
import com.renvelia.pay.config.PayConfigContract;
import com.renvelia.pay.task.BaseResponse;
import com.renvelia.pay.utils.LoadingUtils;

/**
 * 收银台的请求回调：传入view时请求期间显示加载框
 */
public abstract class BasePayTaskListener<T> extends BaseTaskListener<T> {

    private final PayConfigContract.View view;

    /**
     * Without a view, no dialog is shown or dismissed.
     */
    public BasePayTaskListener() {
        this(null);
    }

    public BasePayTaskListener(PayConfigContract.View view) {
        this.view = view;
        if (view != null) {
            LoadingUtils.loading(view.getActivity());
        }
    }

    @Override
    public void onResponse(BaseResponse<T> response) {
        // Dismissing before dispatch means the dialog is closed even if the callback throws.
        dismiss();
        super.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismiss();
        super.onErrorResponse(error);
    }

    private void dismiss() {
        if (view != null) {
            LoadingUtils.dismiss(view.getActivity());
        }
    }
}
