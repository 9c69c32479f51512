/*
 * App-level activity base. initActivity creates the preferences helper and then calls
 * initPresenter, so subclasses create their presenter there before initView runs. tologin handles
 * a lost session by clearing the stored last phone, opening LoginActivity and finishing this
 * screen. It also keeps an RxJava 1 subscription group that is created on the first add and
 * released by removeSubscription.
 */
package com.synolix.dyspuser.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorralor.common.base.BaseActivity;
import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.utils.SharedPreUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 应用内activity基类: presenter在initView之前创建, 本地存储, 登录失效跳转登录页
 */
public abstract class DyspBaseActivity<P extends BasePresenterImpl> extends BaseActivity<P> {
    protected SharedPreferencesUtil sharedPreferences;
    private CompositeSubscription subscriptions;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        sharedPreferences = new SharedPreferencesUtil(this);
        initPresenter();
    }

    /**
     * 创建presenter
     */
    protected void initPresenter() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void tologin(String msg) {
        // The server's token-expired text is not toasted; any other message is.
        if (!"token 失效".equals(msg))
            ToastUtils.show(msg, context);
        SharedPreUtil.saveString(DyspConstants.LAST_PHONE, "");
        Intent intent = new Intent(context, LoginActivity.class);
        // With no stored token, login starts plainly; with a stored token, it starts for a result
        // under REQUEST_TO_LOGIN.
        if (TextUtils.isEmpty(sharedPreferences.getString(DyspConstants.TOKEN))) {
            startActivityDirect(intent);
        } else {
            startActivityForResultDirect(intent, DyspConstants.REQUEST_TO_LOGIN);
        }
        // This screen is closed in both cases.
        finish();
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void removeSubscription() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Setting the group to null lets a later addSubscription start a fresh one, because an
            // unsubscribed CompositeSubscription immediately unsubscribes anything added to it.
            subscriptions = null;
        }
    }
}
