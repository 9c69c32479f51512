// Stand-in for the NetEase IM SDK's MessageBuilder: builds messages in memory from what the app passes.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Locale;

public class MessageBuilder {

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new LocalMessage(sessionId, sessionType, null, null);
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalMessage(sessionId, sessionType, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
                                                MsgAttachment attachment) {
        return new LocalMessage(sessionId, sessionType, null, attachment);
    }

    /**
     * Unlike the SDK, which adds a location attachment, this returns a message with no attachment
     * whose content is the title and the coordinates.
     */
    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType,
                                                  double latitude, double longitude, String title) {
        String content = String.format(Locale.ROOT, "%s (%.6f, %.6f)", title, latitude, longitude);
        return new LocalMessage(sessionId, sessionType, content, null);
    }
}
