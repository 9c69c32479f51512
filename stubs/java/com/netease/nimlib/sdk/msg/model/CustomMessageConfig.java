// Stand-in for the NetEase IM SDK's CustomMessageConfig: whether a message counts as unread and roams.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {

    public boolean enableUnreadCount = true;
    public boolean enableRoaming = true;
}
