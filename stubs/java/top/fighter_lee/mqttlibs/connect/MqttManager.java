// Stand-in for mqttlibs' MqttManager: hands every call on to an Eclipse Paho MqttAsyncClient (in-memory
// persistence). Calls made while a connect is in progress wait for it. Results and arriving messages are
// reported on the main thread.
package top.fighter_lee.mqttlibs.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import top.fighter_lee.mqttlibs.mqttv3.IMqttActionListener;
import top.fighter_lee.mqttlibs.mqttv3.MqttCallback;
import top.fighter_lee.mqttlibs.mqttv3.MqttException;
import top.fighter_lee.mqttlibs.mqttv3.MqttMessage;

public class MqttManager {

    private static final String TAG = "MqttManager";
    private static MqttManager instance;

    private final List<MqttCallback> listeners = new CopyOnWriteArrayList<>();
    private final List<Waiting> waiting = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private MqttAsyncClient client;
    private boolean connecting;

    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void registerMessageListener(MqttCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public synchronized boolean isKeepConnect() {
        return client != null && client.isConnected();
    }

    public synchronized void connect(ConnectCommand command, IMqttActionListener listener) throws MqttException {
        String uri = "tcp://" + command.server + ":" + command.port;
        try {
            // An idle client for another broker URI or client id is closed and rebuilt. One for
            // the same pair, or one mid-connect, is kept.
            if (client != null && !connecting && !client.isConnected()
                    && !(client.getServerURI().equals(uri) && client.getClientId().equals(command.clientId))) {
                client.close();
                client = null;
            }
            if (client == null) {
                client = new MqttAsyncClient(uri, command.clientId, new MemoryPersistence());
                client.setCallback(forward);
            }
            if (connecting || client.isConnected()) {
                // one connection serves every caller: this one hears when it is up
                run(() -> report(listener, null, null), listener);
                return;
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(command.userName);
            if (command.password != null) {
                options.setPassword(command.password.toCharArray());
            }
            options.setKeepAliveInterval(command.keepAlive);
            options.setConnectionTimeout(command.timeout);
            options.setCleanSession(command.cleanSession);
            // The flag is set before connect and cleared only in connected() or the catch below,
            // so run queues every call made in between.
            connecting = true;
            client.connect(options, null, new org.eclipse.paho.client.mqttv3.IMqttActionListener() {
                @Override
                public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
                    report(listener, null, null);
                    // Queued calls run here in Paho's callback, after connected() has released the
                    // lock. A call that throws is reported to its own listener.
                    for (Waiting w : connected()) {
                        try {
                            w.call.run();
                        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                            report(w.listener, null, e);
                        }
                    }
                }

                @Override
                public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
                    report(listener, null, exception);
                    for (Waiting w : connected()) {
                        report(w.listener, null, exception);
                    }
                }
            });
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            connecting = false;
            throw new MqttException(e);
        }
    }

    public void disConnect(DisconnectCommand command, IMqttActionListener listener) throws MqttException {
        run(() -> client.disconnect(command.quiesceTimeout, null, forward(listener)), listener);
    }

    public void pub(PubCommand command, IMqttActionListener listener) throws MqttException {
        byte[] payload = command.message.getBytes(StandardCharsets.UTF_8);
        run(() -> client.publish(command.topic, payload, command.qos, command.retained, null, forward(listener)),
                listener);
    }

    public void sub(SubCommand command, IMqttActionListener listener) throws MqttException {
        // Paho wants one QoS per topic: the last QoS given serves the topics beyond it
        int[] qos = Arrays.copyOf(command.qos, command.topics.length);
        for (int i = command.qos.length; i < qos.length; i++) {
            qos[i] = command.qos[command.qos.length - 1];
        }
        run(() -> client.subscribe(command.topics, qos, null, forward(listener)), listener);
    }

    public void unSub(UnsubCommand command, IMqttActionListener listener) throws MqttException {
        run(() -> client.unsubscribe(command.topic, null, forward(listener)), listener);
    }

    private synchronized void run(Call call, IMqttActionListener listener) throws MqttException {
        if (connecting) {
            waiting.add(new Waiting(call, listener));
            return;
        }
        try {
            if (client == null) {
                throw new org.eclipse.paho.client.mqttv3.MqttException(
                        org.eclipse.paho.client.mqttv3.MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            call.run();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    private synchronized List<Waiting> connected() {
        connecting = false;
        List<Waiting> ready = new ArrayList<>(waiting);
        waiting.clear();
        return ready;
    }

    private org.eclipse.paho.client.mqttv3.IMqttActionListener forward(IMqttActionListener listener) {
        return new org.eclipse.paho.client.mqttv3.IMqttActionListener() {
            @Override
            public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
                report(listener, token.getTopics(), null);
            }

            @Override
            public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
                report(listener, token.getTopics(), exception);
            }
        };
    }

    private void report(IMqttActionListener listener, String[] topics, Throwable failure) {
        if (listener == null) {
            return;
        }
        // Listeners hear on the handler's looper, not on Paho's threads.
        handler.post(() -> {
            if (failure == null) {
                listener.onSuccess(() -> topics);
            } else {
                listener.onFailure(() -> topics, failure);
            }
        });
    }

    private final org.eclipse.paho.client.mqttv3.MqttCallback forward = new org.eclipse.paho.client.mqttv3.MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            handler.post(() -> {
                for (MqttCallback l : listeners) {
                    l.connectionLost(cause);
                }
            });
        }

        @Override
        public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
            MqttMessage arrived = new MqttMessage(message);
            handler.post(() -> {
                for (MqttCallback l : listeners) {
                    try {
                        l.messageArrived(topic, arrived);
                    } catch (Exception e) {
                        Log.e(TAG, "messageArrived on " + topic, e);
                    }
                }
            });
        }

        @Override
        public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
            String[] topics = token.getTopics();
            handler.post(() -> {
                for (MqttCallback l : listeners) {
                    l.deliveryComplete(() -> topics);
                }
            });
        }
    };

    private interface Call {
        void run() throws org.eclipse.paho.client.mqttv3.MqttException;
    }

    private static class Waiting {
        final Call call;
        final IMqttActionListener listener;

        Waiting(Call call, IMqttActionListener listener) {
            this.call = call;
            this.listener = listener;
        }
    }
}
