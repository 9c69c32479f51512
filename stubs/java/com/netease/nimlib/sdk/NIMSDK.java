// Stand-in for the NetEase IM SDK's NIMSDK: short way to the sign-in service.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

public class NIMSDK {

    public static AuthService getAuthService() {
        return NIMClient.getService(AuthService.class);
    }
}
