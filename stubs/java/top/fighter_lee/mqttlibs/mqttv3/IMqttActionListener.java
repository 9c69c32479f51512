// Stand-in for mqttlibs' IMqttActionListener: the outcome of a connect, disconnect, publish or (un)subscribe.
package top.fighter_lee.mqttlibs.mqttv3;

public interface IMqttActionListener {

    void onSuccess(IMqttToken asyncActionToken);

    void onFailure(IMqttToken asyncActionToken, Throwable exception);
}
