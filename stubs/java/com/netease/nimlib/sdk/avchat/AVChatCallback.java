// Stand-in for the NetEase IM SDK's AVChatCallback: the outcome of a voice-room request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
