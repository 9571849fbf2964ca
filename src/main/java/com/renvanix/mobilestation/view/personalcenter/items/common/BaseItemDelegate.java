/*
 * Base for personal-center item sections. The constructor inflates the subclass layout into a root
 * view that is not attached, then calls the subclass setup hook. Network task results are passed
 * on to the owning activity. Helpers start activities and run tasks, using that activity as the
 * context.
 */
package com.renvanix.mobilestation.view.personalcenter.items.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.BaseTask;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.base.BaseAppActivity;
import com.renvanix.mobilestation.view.personalcenter.interfaces.OnItemOpenOrCloseListener;

public abstract class BaseItemDelegate implements OnItemOpenOrCloseListener, IResponseListener {
    private View mRootView;
    protected BaseAppActivity mBaseActivity;

    public BaseItemDelegate(BaseAppActivity activity, ViewGroup parent) {
        mBaseActivity = activity;
        // attachToRoot is false, so the caller must add getRootView() to a parent itself.
        // getLayoutId runs from the base constructor, before any subclass field initializers.
        mRootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // Runs after mRootView is set, so initDelegate can look up views on the root right away.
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
    public void onTaskSuccess(BaseResponse result) {
        mBaseActivity.onTaskSuccess(result);
    }

    @Override
    public void onTaskError(long taskOrder, int errorCode, String errorMsg) {
        mBaseActivity.onTaskError(taskOrder, errorCode, errorMsg);
    }

    protected void startActivity(Class<?> clz) {
        getContext().startActivity(new Intent(getContext(), clz));
    }

    protected void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    protected void executeTask(BaseTask task) {
        // Does nothing, without any error, when there is no activity or no task.
        if (getContext() != null && task != null) {
            task.excute(getContext());
        }
    }
}
