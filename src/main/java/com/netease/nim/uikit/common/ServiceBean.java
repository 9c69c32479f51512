/*
 * Staff assignment message content: the assigned staff account and its nickname, with getters
 * only.
 */
package com.netease.nim.uikit.common;

/**
 * 客服分配消息 (TOPIC/YUNXINCHAT): 客服账号和昵称
 */
public class ServiceBean {
    private String staff;
    private String nickName;

    public String getStaff() {
        return staff;
    }

    public String getNickName() {
        return nickName;
    }
}
