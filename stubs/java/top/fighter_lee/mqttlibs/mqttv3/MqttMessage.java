// Stand-in for mqttlibs' MqttMessage: an arrived Eclipse Paho message (payload, QoS, retained flag);
// toString() gives the payload as text.
package top.fighter_lee.mqttlibs.mqttv3;

public class MqttMessage extends org.eclipse.paho.client.mqttv3.MqttMessage {

    public MqttMessage(org.eclipse.paho.client.mqttv3.MqttMessage message) {
        super(message.getPayload());
        setQos(message.getQos());
        setRetained(message.isRetained());
    }
}
