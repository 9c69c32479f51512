/*
 * Event that carries an MQTT message's type and text, posted over EventBus.
 */
package com.synolix.dyspuser.event;

/**
 * MQTT消息事件 (EventBus)
 */
public class MqttEvent {
    private final String type;
    private final String message;

    public MqttEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
