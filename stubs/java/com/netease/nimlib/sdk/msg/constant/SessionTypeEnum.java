// Stand-in for the NetEase IM SDK's SessionTypeEnum: the kind of conversation (here one-to-one).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
