// Stand-in for the NetEase IM SDK's MsgService: keeps the messages the app saves in memory, one store per signed-in
// account as the SDK does. The app signs the IM in only once a main screen has the IM credentials, so the store is
// the one of the app's signed-in user (its preference userId). Received messages that count as unread stay unread
// until the chat screen shows their conversation.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.dorralor.common.utils.SharedPreferencesUtil;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.synolix.dyspuser.DyspUserApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgService {

    private final Map<Integer, List<IMMessage>> stores = new HashMap<>();
    private final Set<IMMessage> read = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();

    public void saveMessageToLocal(IMMessage message, boolean notify) {
        synchronized (this) {
            messages().add(message);
        }
        if (notify) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Runnable observer : observers) {
                    observer.run();
                }
            });
        }
    }

    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (IMMessage message : messages()) {
            boolean counts = message.getConfig() == null || message.getConfig().enableUnreadCount;
            if (counts && message.getDirect() == MsgDirectionEnum.In && !read.contains(message)) {
                count++;
            }
        }
        return count;
    }

    /** The chat screen's list: the kept messages of one conversation, in order; they count as read from now on. */
    public synchronized List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage message : messages()) {
            if (sessionId != null && sessionId.equals(message.getSessionId())) {
                result.add(message);
                read.add(message);
            }
        }
        return result;
    }

    /** The store of the app's signed-in user. */
    private List<IMMessage> messages() {
        int userId = new SharedPreferencesUtil(DyspUserApp.getInstance()).getInt("userId");
        List<IMMessage> messages = stores.get(userId);
        if (messages == null) {
            stores.put(userId, messages = new ArrayList<>());
        }
        return messages;
    }

    /** The chat screen shows the backend's records anew each time it opens: the session's kept ones go first. */
    public synchronized void clearChattingHistory(String sessionId) {
        messages().removeIf(message -> sessionId != null && sessionId.equals(message.getSessionId()));
    }

    /** The chat screen hears through this when a message is saved with notify. */
    public void observeMessages(Runnable observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
