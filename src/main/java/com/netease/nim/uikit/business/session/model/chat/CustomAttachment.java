/*
 * Base for custom attachments that keeps the numeric type and leaves the body encoding to
 * subclasses. toJson wraps the subclass's packData output in the shared envelope, and fromJson
 * passes a non-null data object to parseData.
 */
package com.netease.nim.uikit.business.session.model.chat;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    CustomAttachment(int type) {
        this.type = type;
    }

    // 解析
    public void fromJson(JSONObject data) {
        // An envelope without "data" skips parsing, so subclass fields keep their defaults.
        if (data != null) {
            parseData(data);
        }
    }

    // 打包
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(this.type, packData());
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);
}
