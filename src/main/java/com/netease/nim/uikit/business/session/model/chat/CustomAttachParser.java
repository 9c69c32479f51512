/*
 * Converts custom chat attachments to and from a JSON envelope of the form {"type": n, "data":
 * {...}}. packData builds the envelope when an attachment is sent. parse reads the envelope back,
 * picks a concrete attachment class by the numeric type and hands it the inner data object.
 */
package com.netease.nim.uikit.business.session.model.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {


    public static String packData(int type, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        // Without data the envelope carries only the type, so type 1 with null data gives
        // {"type":1}.
        if (data != null) {
            json.put("data", data);
        }

        return json.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "type" makes getInteger return null, and unboxing it throws. A null json
            // string does the same, and the catch below turns either case into a null result.
            final int type = object.getInteger("type");
            final JSONObject data = object.getJSONObject("data");

            // Only type 1 is mapped, to an order attachment, and any other type leaves the result
            // null.
            switch (type) {
                case 1:
                    attachment = new OrderAttachment(type);
                    break;
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }

        } catch (Exception e) {
            // 解析失败时返回 null
        }

        return attachment;
    }
}
