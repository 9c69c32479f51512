// Stand-in for mqttlibs' IMqttToken: the topics of the finished Eclipse Paho action.
package top.fighter_lee.mqttlibs.mqttv3;

public interface IMqttToken {

    String[] getTopics();
}
