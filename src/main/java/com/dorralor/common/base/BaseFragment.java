/*
 * Base fragment for MVP screens. onCreateView inflates the layout, binds ButterKnife fields, then
 * calls initData, initView and initEvents in that order. loadDataLazily runs once per instance, at
 * the first moment the fragment is both resumed and visible, from whichever of onResume or
 * setUserVisibleHint sees both hold. Progress calls are forwarded to the host activity when it
 * implements BaseView, toasts go through ToastUtils, and the presenter is detached when the view
 * is destroyed.
 */
package com.dorralor.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorralor.common.utils.ToastUtils;

/**
 * fragment基类: 绑定视图, 依次调用 initData, initView, initEvents; 第一次可见时调用 loadDataLazily
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {
    /**
     * Static, so every fragment shares it, and it holds the simple class name of the fragment
     * attached most recently.
     */
    public static String TAG;

    protected P presenter;
    protected Activity activity;
    /**
     * Set once and never reset, not even in onDestroyView, so a fragment whose view is recreated
     * does not load lazily again.
     */
    private boolean loaded;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract void initEvents();

    protected void loadDataLazily() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity; any other kind of context throws
        // ClassCastException here.
        activity = (Activity) context;
        TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initData and initView so that the annotated fields are filled
        // when those methods run.
        ButterKnife.bind(this, view);
        initData();
        initView(view);
        initEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a fragment that was already marked visible before it resumed, such as the
        // current page of a pager. isHidden keeps a fragment hidden through hide and show from
        // loading.
        if (!loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            loadDataLazily();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles a page that becomes visible after it has already resumed, as when a pager
        // switches to it. The resume check stops this from firing before onResume.
        if (isVisibleToUser && !loaded && isResumed()) {
            loaded = true;
            loadDataLazily();
        }
    }

    @Override
    public void onDestroyView() {
        // A subclass may never set the presenter, so the null check stays. Detaching cancels the
        // presenter's subscriptions before the view goes away.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    protected void launchActivity(Intent intent) {
        startActivity(intent);
    }

    protected void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(Class<?> c) {
        startActivity(new Intent(activity, c));
    }

    @Override
    public void showProgress(String message) {
        // When the host is not a BaseView, progress calls are silently dropped.
        if (activity instanceof BaseView) {
            ((BaseView) activity).showProgress(message);
        }
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        if (activity instanceof BaseView) {
            ((BaseView) activity).showProgress(message, cancelable);
        }
    }

    @Override
    public void dismissProgress() {
        if (activity instanceof BaseView) {
            ((BaseView) activity).dismissProgress();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg, activity);
    }

    @Override
    public void setStatus(int status) {
    }
}
