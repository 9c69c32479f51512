// Stand-in for mqttlibs' MqttCallback: told of arrived messages, a lost connection and completed deliveries.
package top.fighter_lee.mqttlibs.mqttv3;

public interface MqttCallback {

    void connectionLost(Throwable cause);

    void messageArrived(String topic, MqttMessage message) throws Exception;

    void deliveryComplete(IMqttDeliveryToken token);
}
