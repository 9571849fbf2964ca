/*
 * Base for one personal-center item that owns its own inflated view and forwards network callbacks
 * to the host activity. The constructor stores the activity, inflates getLayoutId() and then calls
 * initDelegate. Subclass field initializers run only after this super constructor returns, so they
 * are not yet set inside getLayoutId or initDelegate.
 */
package com.renvanix.mobilestation.view.personalcenter.items;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.base.BaseAppActivity;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemOpenOrCloseListener;

public abstract class BaseItemDelegate implements OnItemOpenOrCloseListener, IResponseListener {

    private View mRootView;
    BaseAppActivity mBaseActivity;

    public BaseItemDelegate(BaseAppActivity baseActivity, ViewGroup viewGroup) {
        mBaseActivity = baseActivity;

        // attachToRoot is false, so viewGroup only supplies layout params and the caller must add
        // getRootView() to a parent itself.
        mRootView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);

        initDelegate();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initDelegate();

    public View getRootView() {
        return mRootView;
    }

    protected Context getContext() {
        return mBaseActivity;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // Both callbacks pass straight to the activity, which keeps the activity's response and
        // error handling.
        mBaseActivity.onTaskSuccess(response);
    }

    @Override
    public void onTaskError(long requestId, int statusCode, String errorMsg) {
        mBaseActivity.onTaskError(requestId, statusCode, errorMsg);
    }

    /**
     * Starts from the activity Context, so no NEW_TASK flag is needed.
     */
    protected void startActivity(Class clz) {
        getContext().startActivity(new Intent(getContext(), clz));
    }

    protected void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }
}
