// Stand-in for mqttlibs' IMqttDeliveryToken: the token of a delivered publish.
package top.fighter_lee.mqttlibs.mqttv3;

public interface IMqttDeliveryToken extends IMqttToken {
}
