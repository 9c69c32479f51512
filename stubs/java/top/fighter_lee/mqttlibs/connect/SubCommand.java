// Stand-in for mqttlibs' SubCommand: topics to subscribe to and their QoS.
package top.fighter_lee.mqttlibs.connect;

public class SubCommand {

    String[] topics;
    int[] qos;

    public SubCommand setTopic(String[] topics) {
        this.topics = topics;
        return this;
    }

    public SubCommand setQos(int[] qos) {
        this.qos = qos;
        return this;
    }
}
