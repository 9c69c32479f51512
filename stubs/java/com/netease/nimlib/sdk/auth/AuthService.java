// Stand-in for the NetEase IM SDK's AuthService: signs in locally. A sign-in with an account and a token succeeds
// and is remembered until logout; one without fails with code 401.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {

    private String account;

    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new InvocationFuture<>(null, 401);
        }
        account = info.getAccount();
        return new InvocationFuture<>(info, 0);
    }

    public synchronized void logout() {
        account = null;
    }
}
