// Stand-in for mqttlibs' MqttException: Eclipse Paho's MqttException (reason code and cause) as the app catches it.
package top.fighter_lee.mqttlibs.mqttv3;

public class MqttException extends org.eclipse.paho.client.mqttv3.MqttException {

    public MqttException(org.eclipse.paho.client.mqttv3.MqttException cause) {
        super(cause.getReasonCode(), cause.getCause() != null ? cause.getCause() : cause);
    }
}
