// Stand-in for mqttlibs' DisconnectCommand: how long a disconnect waits for work in flight.
package top.fighter_lee.mqttlibs.connect;

public class DisconnectCommand {

    long quiesceTimeout;

    public DisconnectCommand setQuiesceTimeout(int quiesceTimeout) {
        this.quiesceTimeout = quiesceTimeout;
        return this;
    }
}
