package com.synolix.dyspuser.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.synolix.dyspuser.stubserver.State.Account;
import com.synolix.dyspuser.stubserver.StubServer.Fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start, home and mine screens: the app's release and its file, banners, the unread flags of
 * the message entry, the pickup services of the user's centre and the device records. Control
 * methods play the operator (release) and the rest of the system (notices, orders placed elsewhere,
 * which OrderApi keeps).
 */
public class MainApi {
    public static final String APK_PATH = "app/dysp-user.apk";

    private final State state;
    private final JsonObject data;
    private String version;
    private int flag;
    private String updateContent;
    private byte[] apk;
    /** User ids with unread system notices, and with unread operation logs. */
    private final Set<Integer> unreadSys = new HashSet<>();
    private final Set<Integer> unreadOperate = new HashSet<>();
    private final StubServer server;
    public final Map<Integer, JsonObject> deviceRecords = new HashMap<>();

    MainApi(StubServer server) {
        this.server = server;
        state = server.state;
        data = state.data.getAsJsonObject("main");
        JsonObject release = data.getAsJsonObject("release");
        release(release.get("version").getAsString(), release.get("flag").getAsInt(),
                release.get("updateContent").getAsString(), null);

        server.on("GET", "auth/appConfig/getOne", r -> {
            if (r.qInt("id") != 2) {
                throw new Fail("配置不存在");
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("version", version);
            bean.put("flag", flag);
            bean.put("updateContent", updateContent);
            bean.put("url", server.baseUrl() + APK_PATH);
            return bean;
        });
        server.on("GET", APK_PATH, r -> {
            if (apk == null) {
                throw new Fail(404, "文件不存在");
            }
            return apk;
        });
        for (JsonElement banner : data.getAsJsonArray("banners")) {
            server.picture(banner.getAsJsonObject().get("url").getAsString());
        }
        server.on("POST", "news/applicant/banner/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement banner : data.getAsJsonArray("banners")) {
                if (banner.getAsJsonObject().get("location").getAsInt() == r.bInt("location")) {
                    // the data file names its picture by path, given under this server's address
                    JsonObject shown = banner.getAsJsonObject().deepCopy();
                    shown.addProperty("url", server.baseUrl() + shown.get("url").getAsString());
                    list.add(shown);
                }
            }
            Map<String, Object> bean = new HashMap<>();
            bean.put("list", list);
            return bean;
        });
        server.on("GET", "msg/applicant/sysMsg/findFlag", r -> {
            Account account = r.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", account.id);
            bean.put("userId", account.id);
            bean.put("userRole", 2);
            bean.put("sysFlag", unreadSys.contains(account.id) ? 0 : 1);
            bean.put("operateFlag", unreadOperate.contains(account.id) ? 0 : 1);
            return bean;
        });
        server.on("GET", "help/applicant/help/isAvailable", r -> {
            Account account = r.user();
            Object[] center = state.center(account.centerId);
            if (center == null) {
                throw new Fail("请先选择默认服务中心");
            }
            JsonElement open = data.getAsJsonObject("pickupCenters").get(r.q("tag"));
            if (open == null || !open.getAsJsonArray().contains(new JsonPrimitive(account.centerId))) {
                throw new Fail("您的服务中心暂未开通该服务");
            }
            return center[1];
        });
        server.on("POST", "auth/deviceRecord/edit", r -> {
            deviceRecords.put(r.user().id, r.body);
            return null;
        });
    }

    /** The operator publishes a release: the version the app compares, 0 optional or 1 forced, and its file. */
    public void release(String version, int flag, String updateContent, byte[] apk) {
        this.version = version;
        this.flag = flag;
        this.updateContent = updateContent;
        this.apk = apk;
    }

    /** A system notice (or an operation log) reaches the user, unread until read() is called. */
    public void notice(Account account, boolean system) {
        (system ? unreadSys : unreadOperate).add(account.id);
    }

    public void read(Account account, boolean system) {
        (system ? unreadSys : unreadOperate).remove(account.id);
    }

    /** An order the user placed on another screen (kept by OrderApi); returns its code. */
    public String order(Account account, int orderType, int status, double price) {
        JsonObject details = new JsonObject();
        details.addProperty("price", price);
        return server.orderApi.addOrder(account, orderType, status, details).code;
    }
}
