// Stand-in for mqttlibs' ConnectCommand: where and how MqttManager connects (broker host and port, client id,
// credentials, keep-alive, timeout, clean session).
package top.fighter_lee.mqttlibs.connect;

public class ConnectCommand {

    private static final ConnectCommand INSTANCE = new ConnectCommand();

    String clientId;
    String server;
    int port = 1883;
    String userName;
    String password;
    int keepAlive = 60;
    int timeout = 30;
    boolean cleanSession = true;

    public static ConnectCommand getInstance() {
        return INSTANCE;
    }

    public ConnectCommand setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public ConnectCommand setServer(String server) {
        this.server = server;
        return this;
    }

    public ConnectCommand setPort(int port) {
        this.port = port;
        return this;
    }

    public ConnectCommand setUserNameAndPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
        return this;
    }

    public ConnectCommand setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public ConnectCommand setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public ConnectCommand setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
        return this;
    }
}
