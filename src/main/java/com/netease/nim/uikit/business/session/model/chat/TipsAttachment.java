/*
 * Tip attachment whose body is a single text field, written and read under "content", so a tip
 * travels as {"type": n, "data": {"content": ...}}.
 */
package com.netease.nim.uikit.business.session.model.chat;

import com.alibaba.fastjson.JSONObject;

public class TipsAttachment extends CustomAttachment {
    private String content;
    public TipsAttachment(int type) {
        super(type);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content",content);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves content null.
        content = data.getString("content");
    }

    public void setContent(String content) {
        this.content = content;
    }
}
