// Stand-in for the NetEase IM SDK's NIMClient: hands out the in-memory services (sign-in, messages) that take the
// place of the chat service, which can't be had here.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService();
    private static final MsgService MSG_SERVICE = new MsgService();

    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return service.cast(AUTH_SERVICE);
        }
        if (service == MsgService.class) {
            return service.cast(MSG_SERVICE);
        }
        throw new IllegalArgumentException("no such service: " + service.getName());
    }
}
