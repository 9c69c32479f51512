package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat with a centre's service and the app's usage log: the centre's hotline, the chat records that
 * the chat screen imports, the usage log entries. serviceJoins and say play
 * the centre's service staff.
 */
public class ChatApi {
    /** Usage log entries (LogDto) in the order they came. */
    public final List<JsonObject> logs = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> records = new HashMap<>();
    private final StubServer server;
    private final Gson gson = new Gson();

    ChatApi(StubServer server) {
        this.server = server;
        server.on("GET", "auth/applicant/helpPhone", r -> {
            Object[] center = server.state.center(r.qInt("centerId"));
            if (center == null) {
                throw new Fail("服务中心不存在");
            }
            return ((State.Center) center[1]).phone;
        });
        server.on("POST", "auth/basic/saveErrorInfo", r -> {
            logs.add(r.body);
            return null;
        });
        server.on("GET", "help/chat/history", r -> {
            List<Map<String, Object>> list = records.get(r.user().id);
            return list == null ? new ArrayList<>() : list;
        });
    }

    /** A staff member takes over the user's chat: published as the app's service assignment. */
    public void serviceJoins(int userId, String staff, String nickName) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("staff", staff);
        message.put("nickName", nickName);
        server.broker.publish("TOPIC/YUNXINCHAT/" + userId, gson.toJson(message));
    }

    /** A chat record from the staff member; attach (an order card) may be null for a text. */
    public void say(int userId, String staff, String text, Object attach) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("fromAccount", staff);
        msg.put("msgType", attach == null ? "TEXT" : "CUSTOM");
        msg.put("body", text);
        msg.put("attach", attach == null ? null : gson.toJson(attach));
        msg.put("msgTimestamp", System.currentTimeMillis());
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", userId);
        record.put("direction", 0);
        record.put("message", gson.toJson(msg));
        List<Map<String, Object>> list = records.get(userId);
        if (list == null) {
            records.put(userId, list = new ArrayList<>());
        }
        list.add(0, record);
    }
}
