/*
 * Extends the SDK message interface with a setter for the message time.
 */
package com.netease.nim.uikit.business.session.model.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MyImmessage extends IMMessage {
    public void setTime(long time);
}
