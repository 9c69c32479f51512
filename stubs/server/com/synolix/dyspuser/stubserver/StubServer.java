package com.synolix.dyspuser.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the app's backend server: answers the paths of network/RetrofitService with the
 * envelope {code, message, data} (200 success, 401 lost token, 400 business failure), computed
 * from the state it keeps, and runs an MQTT broker beside it. Each area registers its paths in its
 * own class (AccountApi, ...).
 */
public class StubServer {
    public static final int OK = 200;
    public static final int TOKEN_INVALID = 401;
    public static final int FAILED = 400;
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    /** One path's work: returns the envelope's data (bytes: the reply is that file), or throws Fail. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refused request: the envelope carries its code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String message) {
            this(FAILED, message);
        }

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final State state;
    public final Broker broker = new Broker();
    public final MainApi mainApi;
    public final ChatApi chat;
    public final GoodsApi goodsApi;
    public final InfoApi infoApi;
    public final DeviceApi deviceApi;
    public final AlarmApi alarmApi;
    public final OrderApi orderApi;
    public final PickupApi pickup;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The one picture served for every picture the data file names: picture.png beside it. */
    private final byte[] picture;
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public StubServer(String dataFile) throws IOException {
        state = new State(dataFile);
        picture = Files.readAllBytes(Paths.get(dataFile).resolveSibling("picture.png"));
        new AccountApi(this);
        mainApi = new MainApi(this);
        chat = new ChatApi(this);
        goodsApi = new GoodsApi(this);
        infoApi = new InfoApi(this);
        deviceApi = new DeviceApi(this);
        alarmApi = new AlarmApi(this);
        orderApi = new OrderApi(this);
        pickup = new PickupApi(this);
    }

    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** Serves the picture under a path the data file names (the answers give it under baseUrl()). */
    public void picture(String path) {
        on("GET", path, r -> picture);
    }

    /** Starts the HTTP server and the broker (0 picks a free port) and returns the base URL. */
    public String start(int port, int mqttPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        broker.start(mqttPort);
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        broker.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = handlers.get(method + " " + path);
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        byte[] file = null;
        if (handler == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("message", "no such path: " + method + " " + path);
        } else {
            Req req = new Req(exchange, state);
            try {
                Object data = handler.handle(req);
                file = data instanceof byte[] ? (byte[]) data : null;
                envelope.put("code", OK);
                envelope.put("message", req.message);
                envelope.put("data", data);
            } catch (Fail fail) {
                status = fail.code == 404 ? 404 : 200;
                envelope.put("code", fail.code);
                envelope.put("message", fail.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                envelope.put("code", 500);
                envelope.put("message", String.valueOf(e));
            }
        }
        System.out.println("[stub-server] " + method + " " + exchange.getRequestURI() + " -> " + envelope.get("code"));
        byte[] out = file != null ? file : gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Arguments: [http port, default 8080] [data file, default stubs/server/data.json] [mqtt port, default 1883]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : DEFAULT_DATA;
        int mqttPort = args.length > 2 ? Integer.parseInt(args[2]) : 1883;
        StubServer server = new StubServer(data);
        System.out.println("[stub-server] backend at " + server.start(port, mqttPort)
                + ", MQTT broker at 127.0.0.1:" + server.broker.port());
    }
}
