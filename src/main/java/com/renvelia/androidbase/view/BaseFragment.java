/*
 * Inflates the subclass layout without attaching it to the container, and runs the subclass init
 * steps from onViewCreated only when a layout id was given. isFragmentDestroy is cleared when a
 * layout is inflated and set in onDestroyView. Task callbacks close the hosting BaseActivity's
 * waiting dialog and, while the fragment is added, toast non-empty error messages.
 */
package com.renvelia.androidbase.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.androidbase.utils.ToastUtils;

/**
 * Fragment基类
 * onCreateView中加载getLayoutResId()，视图挂上（getView()可用）后在onViewCreated中依次调用initView、initListener、initData；
 * 网络任务通过getBaseActivity().excuteTask执行。
 */
public abstract class BaseFragment extends Fragment implements IResponseListener {

    protected static final String LOG_TAG = "BaseFragment";
    protected Context mContext;
    /** 视图是否已销毁（异步回调据此忽略结果） */
    protected boolean isFragmentDestroy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach; nothing here clears it on detach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResId = getLayoutResId();
        if (layoutResId == 0) {
            // With id 0 the default onCreateView applies and isFragmentDestroy keeps whatever
            // value it had before.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        isFragmentDestroy = false;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mirrors the check in onCreateView, so the init methods run only for a view this class
        // inflated.
        if (getLayoutResId() != 0) {
            initView(view);
            initListener(view);
            initData(view);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract void initListener(View view);

    protected abstract void initData(View view);

    @Override
    public void onDestroyView() {
        isFragmentDestroy = true;
        super.onDestroyView();
    }

    /**
     * 刷新数据，由子类实现
     */
    public void refresh() {
    }

    /**
     * 所在的Activity
     */
    public BaseActivity getBaseActivity() {
        // Unchecked cast: a host that isn't a BaseActivity throws ClassCastException, and null
        // comes back when the fragment is detached.
        return (BaseActivity) getActivity();
    }

    /**
     * 返回键处理，返回true表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onTaskSuccess(BaseResponse response) {
        // getBaseActivity is null after detach, so a late callback skips the dialog instead of
        // throwing NullPointerException.
        if (getBaseActivity() != null) {
            getBaseActivity().dismissWaitingDlg();
        }
    }

    @Override
    public void onTaskError(long reqId, int errorCode, String errorMessage) {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissWaitingDlg();
        }
        // isAdded stops a toast from appearing after the fragment has been removed.
        if (isAdded() && !TextUtils.isEmpty(errorMessage)) {
            ToastUtils.toastShort(errorMessage);
        }
    }
}
