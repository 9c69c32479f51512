/*
 * Base fragment that builds a preferences helper when its view is created and handles a lost
 * session. On logout it shows the message, clears the saved last phone and opens LoginActivity. It
 * then finishes the host activity.
 */
package com.synolix.dyspuser.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorralor.common.base.BaseFragment;
import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.utils.SharedPreferencesUtil;
import com.dorralor.common.utils.ToastUtils;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.DyspUserApp;
import com.synolix.dyspuser.ui.login.LoginActivity;
import com.synolix.dyspuser.utils.SharedPreUtil;

public abstract class DyspBaseFragment<P extends BasePresenterImpl> extends BaseFragment<P> {
    protected SharedPreferencesUtil sharedPreferences;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created anew on each onCreateView, so it is null until the first view exists, and
        // tologin depends on it.
        sharedPreferences=new SharedPreferencesUtil(DyspUserApp.getInstance());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void tologin(String msg) {
        // The exact message "token 失效" is not shown as a toast; any other message is.
        if (!"token 失效".equals(msg))
            ToastUtils.show(msg, activity);
        new SharedPreUtil();
        // Saving an empty string clears the last phone on every logout.
        SharedPreUtil.saveString(DyspConstants.LAST_PHONE, "");
        // With no stored token, login opens as a plain launch; otherwise it is launched for result
        // with REQUEST_TO_LOGIN (2000).
        if (TextUtils.isEmpty(sharedPreferences.getString(DyspConstants.TOKEN))) {
            Intent intent=new Intent(activity,LoginActivity.class);
            launchActivity(intent);
        } else {
            Intent intent=new Intent(activity,LoginActivity.class);
            launchActivityForResult(intent, DyspConstants.REQUEST_TO_LOGIN);
        }
        // The host activity is finished in both cases; if getActivity() is null after detach, the
        // exception is caught and only printed.
        try{
            getActivity().finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
