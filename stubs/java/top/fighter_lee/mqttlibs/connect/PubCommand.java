// Stand-in for mqttlibs' PubCommand: one message to publish (topic, text, QoS, retained).
package top.fighter_lee.mqttlibs.connect;

public class PubCommand {

    String topic;
    String message;
    int qos;
    boolean retained;

    public PubCommand setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public PubCommand setMessage(String message) {
        this.message = message;
        return this;
    }

    public PubCommand setQos(int qos) {
        this.qos = qos;
        return this;
    }

    public PubCommand setRetained(boolean retained) {
        this.retained = retained;
        return this;
    }
}
