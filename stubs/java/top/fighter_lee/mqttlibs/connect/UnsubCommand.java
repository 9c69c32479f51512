// Stand-in for mqttlibs' UnsubCommand: the topic to unsubscribe from.
package top.fighter_lee.mqttlibs.connect;

public class UnsubCommand {

    String topic;

    public UnsubCommand setTopic(String topic) {
        this.topic = topic;
        return this;
    }
}
