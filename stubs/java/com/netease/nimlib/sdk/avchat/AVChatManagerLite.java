// Stand-in for the NetEase IM SDK's AVChatManagerLite: voice rooms kept in memory, as the real-time voice service
// can't be had here. A room is created under the name the app passes (409 if it exists) and gets the next chat
// id; joining needs the voice module enabled (403) and the room to exist (404). The phone is a room's one member:
// when it leaves (or disables the voice module while in it) the room is released and its name can be used again.
// Outcomes arrive on the main thread.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AVChatManagerLite {

    private final Map<String, Long> rooms = new HashMap<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Set<String> recording = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastChatId;
    private String joined;
    private boolean rtcEnabled;

    public synchronized void createRoom(String roomName, String extraMessage, AVChatCallback<AVChatChannelInfo> callback) {
        if (TextUtils.isEmpty(roomName)) {
            fail(callback, 400);
        } else if (rooms.containsKey(roomName)) {
            fail(callback, 409);
        } else {
            rooms.put(roomName, ++lastChatId);
            succeed(callback, new AVChatChannelInfo(roomName));
        }
    }

    public synchronized void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        if (!rtcEnabled) {
            fail(callback, 403);
        } else if (roomName == null || !rooms.containsKey(roomName)) {
            fail(callback, 404);
        } else {
            joined = roomName;
            succeed(callback, new AVChatData(rooms.get(roomName)));
        }
    }

    public synchronized void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        if (roomName == null || !roomName.equals(joined)) {
            fail(callback, 404);
        } else {
            rooms.remove(joined);
            joined = null;
            succeed(callback, null);
        }
    }

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        if (joined != null) {
            rooms.remove(joined);
        }
        joined = null;
        recording.clear();
        parameters.clear();
        return true;
    }

    public synchronized void setChannelProfile(int profile) {
        parameters.put("channel_profile", profile);
    }

    public synchronized void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public synchronized boolean startAVRecording(String account) {
        return rtcEnabled && recording.add(String.valueOf(account));
    }

    public synchronized boolean stopAVRecording(String account) {
        return recording.remove(String.valueOf(account));
    }

    private <T> void succeed(AVChatCallback<T> callback, T value) {
        handler.post(() -> callback.onSuccess(value));
    }

    private void fail(AVChatCallback<?> callback, int code) {
        handler.post(() -> callback.onFailed(code));
    }
}
